/*
 * Represents rows of this listing, either a frequency row or a channel row, and passes channel
 * rows across Android components as a Parcelable. freq and ch are instance factories that ignore
 * the receiver and return new objects. Both set freqId, the one field the two row kinds share. The
 * parcel layout is freqId and channelId as ints, followed by 12 channel strings. CREATOR reads
 * these back through parce and readFromParcel in that order.
 */
package com.mg.eutelsatfrequencylist.Moduller;

import android.os.Parcel;
import android.os.Parcelable;

import com.mg.eutelsatfrequencylist.Fonksiyonlar.EncapsulateFieldsMethods;

public class FlySatModul extends EncapsulateFieldsMethods implements Parcelable {

    /**
     * Builds a frequency row. Apart from freqId, none of the values set here are written by
     * writeToParcel, so they are dropped if a frequency row is sent through a Parcel.
     */
    public FlySatModul freq(int freqId, String txp, String frequency, String polarization, String symbolRate, String fec,
                            String satellite, String orbitalPosition, String footprints, String modulation,
                            String date, String source, String comments, String beam){

        FlySatModul model = new FlySatModul();
        model.setFreqId(freqId);
        model.setTXP(txp);
        model.setFrequency(frequency);
        model.setPolarization(polarization);
        model.setSymbolRate(symbolRate);
        model.setFEC(fec);
        model.setSatellite(satellite);
        model.setOrbitalPosition(orbitalPosition);
        model.setFootPrints(footprints);
        model.setModulation(modulation);
        model.setDate(date);
        model.setSource(source);
        model.setComments(comments);
        model.setBeam(beam);

        return model;
    }

    /**
     * Channel row factory that returns a new object.
     */
    public FlySatModul ch(int freqId, int channelId, String channelName, String videoPid,
                          String audioPid,
                          String packages, String sid, String serviceType, String serviceType2,
                          String ca_system, String resolution, String packageLink,
                          String website, String flySatPage){

        // Each argument maps to one value written by writeToParcel, so a channel row keeps all its
        // fields across a parcel round trip. videoPid goes to setV_pid, ca_system to setCaType,
        // serviceType and serviceType2 to setType and setType2, and flySatPage to setFSatPg.
        FlySatModul model = new FlySatModul();
        model.setFreqId(freqId);
        model.setChannelId(channelId);
        model.setChannelName(channelName);
        model.setV_pid(videoPid);
        model.setApid_lang(audioPid);
        model.setPackage(packages);
        model.setSid(sid);
        model.setType(serviceType);
        model.setType2(serviceType2);
        model.setCaType(ca_system);
        model.setResolution(resolution);
        model.setPackageLink(packageLink);
        model.setWebsite(website);
        model.setFSatPg(flySatPage);

        return model;
    }

    /**
     * Android calls createFromParcel with a Parcel positioned at data produced by writeToParcel;
     * newArray returns an array of nulls.
     */
    public static final Creator<FlySatModul> CREATOR = new Creator<FlySatModul>() {
        @Override
        public FlySatModul createFromParcel(Parcel in) {
            // The temporary instance only reaches the private parce; the returned object is a
            // different new one.
            return new FlySatModul().parce(in); }

        @Override
        public FlySatModul[] newArray(int size) {
            return new FlySatModul[size];
        }
    };

    private FlySatModul parce(Parcel in){
        return readFromParcel(in, new FlySatModul());}

    /**
     * Reads freqId, channelId and then 12 strings in the exact order writeToParcel writes them.
     * Fields are unnamed in a Parcel, so reordering either side shifts every later value into the
     * wrong setter.
     */
    private FlySatModul readFromParcel(Parcel in, FlySatModul modul){

        modul.setFreqId(in.readInt());
        modul.setChannelId(in.readInt());
        modul.setChannelName(in.readString());
        modul.setV_pid(in.readString());
        modul.setApid_lang(in.readString());
        modul.setPackage(in.readString());
        modul.setSid(in.readString());
        modul.setType(in.readString());
        modul.setType2(in.readString());
        modul.setCaType(in.readString());
        modul.setResolution(in.readString());
        modul.setPackageLink(in.readString());
        modul.setWebsite(in.readString());
        modul.setFSatPg(in.readString());

        return modul;
    }

    /**
     * Returns 0 since the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() { return 0; }

    /**
     * Writes two ints, then 12 strings; flags is ignored. A getter returning null is written as a
     * null string, which readString returns as null on the reading side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(getFreqId());
        dest.writeInt(getChannelId());
        dest.writeString(getChannelName());
        dest.writeString(getV_pid());
        dest.writeString(getApid_lang());
        dest.writeString(getPackage());
        dest.writeString(getSid());
        dest.writeString(getType());
        dest.writeString(getType2());
        dest.writeString(getCaType());
        dest.writeString(getResolution());
        dest.writeString(getPackageLink());
        dest.writeString(getWebsite());
        dest.writeString(getFSatPg());
    }
}
