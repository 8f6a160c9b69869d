/*
 * Represents rows of this listing, either a frequency row or a channel row, and parcels them
 * between Android components. freq and ch build and return new objects without using the receiver.
 * The two row kinds share freqId, and both also set date. The parcel layout is freqId and
 * channelId as ints, followed by 19 channel strings. CREATOR reads them back through parce and
 * readFromParcel in the order writeToParcel uses.
 */
package com.mg.eutelsatfrequencylist.Moduller;

import android.os.Parcel;
import android.os.Parcelable;

import com.mg.eutelsatfrequencylist.Fonksiyonlar.EncapsulateFieldsMethods;

public class LyngSatModul extends EncapsulateFieldsMethods implements Parcelable {

    /**
     * Builds a frequency row: onid is stored through setOnId, tid through setTid, and cnLock
     * through setCN_Lock. Only freqId and date from this row are part of the parcel layout, so the
     * other frequency values do not survive a Parcel round trip.
     */
    public LyngSatModul freq(int freqId, String txp, String frequency, String polarization,
                             String symbolRate, String fec, String satellite,
                             String orbitalPosition, String beam, String dBW,
                             String system, String modulation, String onid,
                             String tid, String cnLock, String source,
                             String date, String beamLink){

        LyngSatModul modul = new LyngSatModul();

        modul.setFreqId(freqId);
        modul.setTXP(txp);
        modul.setFrequency(frequency);
        modul.setPolarization(polarization);
        modul.setSymbolRate(symbolRate);
        modul.setFEC(fec);
        modul.setSatellite(satellite);
        modul.setOrbitalPosition(orbitalPosition);
        modul.setBeam(beam);
        modul.setdBW(dBW);
        modul.setSystem(system);
        modul.setModulation(modulation);
        modul.setOnId(onid);
        modul.setTid(tid);
        modul.setCN_Lock(cnLock);
        modul.setSource(source);
        modul.setDate(date);
        modul.setBeamLink(beamLink);

        return modul;
    }

    /**
     * Builds a channel row and returns a new object. The audioPid argument is stored through
     * setApid_lang.
     */
    public LyngSatModul ch(int freqId, int channelId, String chno, String channelName,
                           String serviceType, String packages, String provider,
                           String resolution, String encryption, String sid,
                           String videoPid, String audioPid, String type,
                           String type2, String date, String chLink,
                           String packageLink, String providerLink, String freeTvAndRadio,
                           String streamTvAndRadio, String teletext){

        // Every argument is stored and also written by writeToParcel, 2 ints and 19 strings in
        // all, so a channel row round-trips intact. chno goes to setChNo and videoPid to setV_pid.
        LyngSatModul modul = new LyngSatModul();
        modul.setFreqId(freqId);
        modul.setChannelId(channelId);
        modul.setChNo(chno);
        modul.setChannelName(channelName);
        modul.setServiceType(serviceType);
        modul.setPackage(packages);
        modul.setProvider(provider);
        modul.setResolution(resolution);
        modul.setEncryption(encryption);
        modul.setSid(sid);
        modul.setV_pid(videoPid);
        modul.setApid_lang(audioPid);
        modul.setType(type);
        modul.setType2(type2);
        modul.setDate(date);
        modul.setChLink(chLink);
        modul.setPackageLink(packageLink);
        modul.setProviderLink(providerLink);
        modul.setFreeTvAndRadio(freeTvAndRadio);
        modul.setStreamTvAndRadio(streamTvAndRadio);
        modul.setTeletext(teletext);

        return modul;
    }

    /**
     * Android calls createFromParcel with a Parcel positioned at data produced by writeToParcel;
     * newArray returns a null-filled array of the given size.
     */
    public static final Creator<LyngSatModul> CREATOR = new Creator<LyngSatModul>() {
        @Override
        public LyngSatModul createFromParcel(Parcel in) {
            // The temporary instance only serves to call the private parce, which returns another
            // new object.
            return new LyngSatModul().parce(in); }

        @Override
        public LyngSatModul[] newArray(int size) {
            return new LyngSatModul[size];
        }
    };

    private LyngSatModul parce(Parcel in){
        return readFromParcel(in, new LyngSatModul());}

    /**
     * Reads two ints and then 19 strings in the exact order writeToParcel writes them. Parcel
     * values are positional, so one extra, missing or swapped read shifts all later fields.
     * Example: swapping chNo and channelName would show the channel number as the name.
     */
    private LyngSatModul readFromParcel(Parcel in, LyngSatModul modul){

        modul.setFreqId(in.readInt());
        modul.setChannelId(in.readInt());
        modul.setChNo(in.readString());
        modul.setChannelName(in.readString());
        modul.setServiceType(in.readString());
        modul.setPackage(in.readString());
        modul.setProvider(in.readString());
        modul.setResolution(in.readString());
        modul.setEncryption(in.readString());
        modul.setSid(in.readString());
        modul.setV_pid(in.readString());
        modul.setApid_lang(in.readString());
        modul.setType(in.readString());
        modul.setType2(in.readString());
        modul.setDate(in.readString());
        modul.setChLink(in.readString());
        modul.setPackageLink(in.readString());
        modul.setProviderLink(in.readString());
        modul.setFreeTvAndRadio(in.readString());
        modul.setStreamTvAndRadio(in.readString());
        modul.setTeletext(in.readString());

        return modul;
    }

    /**
     * Returns 0 because the parcel contains no file descriptors.
     */
    @Override
    public int describeContents() { return 0; }

    /**
     * Writes freqId and channelId as ints, then 19 strings; flags is ignored. A null getter result
     * is written as a null string and read back as null. Any new field needs a read at the same
     * position in readFromParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(getFreqId());
        dest.writeInt(getChannelId());
        dest.writeString(getChNo());
        dest.writeString(getChannelName());
        dest.writeString(getServiceType());
        dest.writeString(getPackage());
        dest.writeString(getProvider());
        dest.writeString(getResolution());
        dest.writeString(getEncryption());
        dest.writeString(getSid());
        dest.writeString(getV_pid());
        dest.writeString(getApid_lang());
        dest.writeString(getType());
        dest.writeString(getType2());
        dest.writeString(getDate());
        dest.writeString(getChLink());
        dest.writeString(getPackageLink());
        dest.writeString(getProviderLink());
        dest.writeString(getFreeTvAndRadio());
        dest.writeString(getStreamTvAndRadio());
        dest.writeString(getTeletext());
    }
}
