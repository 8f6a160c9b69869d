/*
 * Carries the frequency, polarization, symbol rate and FEC strings of one entry as a Parcelable,
 * together with a nested list of the same type. modul builds a new object from those four values.
 * writeToParcel writes the four strings and then the nested list. CREATOR reads them back in the
 * same order.
 */
package com.mg.eutelsatfrequencylist.Moduller;

import android.os.Parcel;
import android.os.Parcelable;

import com.mg.eutelsatfrequencylist.Fonksiyonlar.EncapsulateFieldsMethods;

import java.util.ArrayList;
import java.util.List;

public class OnlyFreqModul extends EncapsulateFieldsMethods implements Parcelable {

    /**
     * The nested list is parcelled after the four strings. It starts empty, so writeTypedList
     * writes a count of zero unless elements are added.
     */
    private List<OnlyFreqModul> onlyFreqList = new ArrayList<>();

    public OnlyFreqModul modul(String frequency, String polarization,
                               String symbolRate, String fec){

        OnlyFreqModul model = new OnlyFreqModul();

        model.setFrequency(frequency);
        model.setPolarization(polarization);
        model.setSymbolRate(symbolRate);
        model.setFEC(fec);

        return model;
    }

    public static final Parcelable.Creator<OnlyFreqModul> CREATOR = new Parcelable.Creator<OnlyFreqModul>() {
        @Override
        public OnlyFreqModul createFromParcel(Parcel in) {

            return new OnlyFreqModul().parce(in);
        }

        @Override
        public OnlyFreqModul[] newArray(int size) {
            return new OnlyFreqModul[size];
        }
    };

    protected OnlyFreqModul parce(Parcel in){
        return onlyFreqReadFromParcel(in, new OnlyFreqModul());
    }
    /**
     * The readTypedList call must stay after the four strings and must run even for an empty list,
     * because it consumes the count and the elements that writeToParcel wrote. Each element is
     * rebuilt through CREATOR, so nested entries are read recursively.
     */
    private OnlyFreqModul onlyFreqReadFromParcel(Parcel in, OnlyFreqModul model){

        model.setFrequency(in.readString());
        model.setPolarization(in.readString());
        model.setSymbolRate(in.readString());
        model.setFEC(in.readString());

        in.readTypedList(onlyFreqList, OnlyFreqModul.CREATOR);

        return model;
    }

    @Override
    public int describeContents() { return 0; }

    /**
     * Writes the four strings, then the list as a count followed by each element's own
     * writeToParcel output.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getFrequency());
        dest.writeString(getPolarization());
        dest.writeString(getSymbolRate());
        dest.writeString(getFEC());

        dest.writeTypedList(onlyFreqList);

    }
}
