/*
 * Holds one channel record of the Eutelsat listing and passes it between Android components as a
 * Parcelable. Two instance factories each build and return a fresh object without touching the
 * receiver: newTvAndRadio fills the fields of a list row, and detail fills the full record.
 * writeToParcel writes one int and then 23 strings in a fixed order. CREATOR rebuilds an object by
 * reading them back in that same order through parce and readFromParcel. Values are stored and
 * read through the setters and getters inherited from EncapsulateFieldsMethods.
 */
package com.mg.eutelsatfrequencylist.Moduller;

import android.os.Parcel;
import android.os.Parcelable;

import com.mg.eutelsatfrequencylist.Fonksiyonlar.EncapsulateFieldsMethods;

public class EutelsatModul extends EncapsulateFieldsMethods implements Parcelable {

    /**
     * Builds a list row, so callers need some instance, such as new EutelsatModul(), just to reach
     * it. Service type, format, beam, frequency, symbol rate and the dBW values stay unset here.
     * link is set here but is not among the values writeToParcel writes, so it is absent after a
     * parcel round trip.
     */
    public EutelsatModul newTvAndRadio(int index, String channelName, String packages, String orbitalPosition,
                                       String satellite, String language, String analogueDigital,
                                       String encryption, String theme, String link){

        EutelsatModul modul = new EutelsatModul();
        modul.setIndex(index);
        modul.setChannelName(channelName);
        modul.setPackage(packages);
        modul.setOrbitalPosition(orbitalPosition);
        modul.setSatellite(satellite);
        modul.setLanguage(language);
        modul.setAnalogueDigital(analogueDigital);
        modul.setEncryption(encryption);
        modul.setTheme(theme);
        modul.setLink(link);
        return modul;
    }
    /**
     * Every value set here is part of the parcel layout: id as the index int, plus 23 strings. An
     * object built by detail therefore comes back from a Parcel with the same field values.
     */
    public EutelsatModul detail(int id, String channelName, String packages, String serviceType, String encryption, String language, String theme, String format,
                                String analogueDigital, String diffusionTime, String satellite, String orbitalPosition, String beam, String frequency,
                                String polarization, String symbolRate,
                                String dBW5349, String dBW48, String dBW47, String dBW46, String dBW44, String dBW42, String dBW40,
                                String image){

        EutelsatModul modul = new EutelsatModul();
        modul.setIndex(id);
        modul.setChannelName(channelName);
        modul.setPackage(packages);
        modul.setServiceType(serviceType);
        modul.setEncryption(encryption);
        modul.setLanguage(language);
        modul.setTheme(theme);
        modul.setFormat(format);
        modul.setAnalogueDigital(analogueDigital);
        modul.setDiffusionTime(diffusionTime);
        modul.setSatellite(satellite);
        modul.setOrbitalPosition(orbitalPosition);
        modul.setBeam(beam);
        modul.setFrequency(frequency);
        modul.setPolarization(polarization);
        modul.setSymbolRate(symbolRate);
        modul.setdBW5349(dBW5349);
        modul.setdBW48(dBW48);
        modul.setdBW47(dBW47);
        modul.setdBW46(dBW46);
        modul.setdBW44(dBW44);
        modul.setdBW42(dBW42);
        modul.setdBW40(dBW40);
        modul.setImage(image);

        return modul;
    }

    /**
     * Android calls createFromParcel with a Parcel positioned at data produced by writeToParcel.
     * newArray returns an array of the requested size whose entries are all null.
     */
    public static final Creator<EutelsatModul> CREATOR = new Creator<EutelsatModul>() {
        @Override
        public EutelsatModul createFromParcel(Parcel in) {
            // The temporary instance only serves to call the private parce, which returns a
            // separate new object.
            return new EutelsatModul().parce(in); }

        @Override
        public EutelsatModul[] newArray(int size) {
            return new EutelsatModul[size];
        }
    };

    /**
     * Creates the object that readFromParcel fills in place and hands it back to CREATOR.
     */
    private EutelsatModul parce(Parcel in){
        EutelsatModul modul = new EutelsatModul();
        readFromParcel(in, modul);
        return modul;}

    /**
     * Reads one int and then 23 strings. The order must match writeToParcel exactly, because
     * Parcel values carry no names and one swapped or missing read shifts every later field.
     * Example: reading frequency before beam would put the frequency string into beam and the beam
     * string into frequency.
     */
    private void readFromParcel(Parcel in, EutelsatModul modul){

        modul.setIndex(in.readInt());
        modul.setChannelName(in.readString());
        modul.setPackage(in.readString());
        modul.setServiceType(in.readString());
        modul.setEncryption(in.readString());
        modul.setLanguage(in.readString());
        modul.setTheme(in.readString());
        modul.setFormat(in.readString());
        modul.setAnalogueDigital(in.readString());
        modul.setDiffusionTime(in.readString());
        modul.setSatellite(in.readString());
        modul.setOrbitalPosition(in.readString());
        modul.setBeam(in.readString());
        modul.setFrequency(in.readString());
        modul.setPolarization(in.readString());
        modul.setSymbolRate(in.readString());
        modul.setdBW5349(in.readString());
        modul.setdBW48(in.readString());
        modul.setdBW47(in.readString());
        modul.setdBW46(in.readString());
        modul.setdBW44(in.readString());
        modul.setdBW42(in.readString());
        modul.setdBW40(in.readString());
        modul.setImage(in.readString());
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() { return 0; }

    /**
     * Writes the index as an int, then 23 strings; flags is not consulted. A null getter result is
     * written as a null string and read back as null. Any field added here needs a matching read
     * at the same position in readFromParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(getIndex());
        dest.writeString(getChannelName());
        dest.writeString(getPackage());
        dest.writeString(getServiceType());
        dest.writeString(getEncryption());
        dest.writeString(getLanguage());
        dest.writeString(getTheme());
        dest.writeString(getFormat());
        dest.writeString(getAnalogueDigital());
        dest.writeString(getDiffusionTime());
        dest.writeString(getSatellite());
        dest.writeString(getOrbitalPosition());
        dest.writeString(getBeam());
        dest.writeString(getFrequency());
        dest.writeString(getPolarization());
        dest.writeString(getSymbolRate());
        dest.writeString(getdBW5349());
        dest.writeString(getdBW48());
        dest.writeString(getdBW47());
        dest.writeString(getdBW46());
        dest.writeString(getdBW44());
        dest.writeString(getdBW42());
        dest.writeString(getdBW40());
        dest.writeString(getImage());
    }


}
