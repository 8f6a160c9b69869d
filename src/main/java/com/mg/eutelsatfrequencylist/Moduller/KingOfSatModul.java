/*
 * Represents rows of this listing, either a frequency row or a channel row, and parcels channel
 * rows between Android components. KingOfSatFreq and KingOfSatCh are instance factories that
 * return new objects and leave the receiver unchanged. A channel row is tied to its frequency by
 * the shared freqId. The parcel layout is freqId and channelId as ints, then 15 channel strings.
 * writeToParcel and readFromParcel must keep that exact sequence.
 */
package com.mg.eutelsatfrequencylist.Moduller;

import android.os.Parcel;
import android.os.Parcelable;

import com.mg.eutelsatfrequencylist.Fonksiyonlar.EncapsulateFieldsMethods;

public class KingOfSatModul extends EncapsulateFieldsMethods implements Parcelable {

    /**
     * Builds a frequency row: std is stored through setStandart and tid through setTransponderId.
     * Among these values only freqId is part of the parcel layout, so transponder, beam,
     * modulation and the rest are dropped when a frequency row passes through a Parcel.
     */
    public KingOfSatModul KingOfSatFreq(int freqId, String orbitalPosition,
                                        String satellite, String frequency,
                                        String polarization, String txp,
                                        String transponderLink, String beam,
                                        String beamLink, String std,
                                        String modulation, String symbolRate,
                                        String fec, String provider,
                                        String bitrate, String networkId,
                                        String tid){

        KingOfSatModul modul = new KingOfSatModul();
        modul.setFreqId(freqId);
        modul.setOrbitalPosition(orbitalPosition);
        modul.setSatellite(satellite);
        modul.setFrequency(frequency);
        modul.setPolarization(polarization);
        modul.setTXP(txp);
        modul.setTransponderLink(transponderLink);
        modul.setBeam(beam);
        modul.setBeamLink(beamLink);
        modul.setStandart(std);
        modul.setModulation(modulation);
        modul.setSymbolRate(symbolRate);
        modul.setFEC(fec);
        modul.setProvider(provider);
        modul.setBitrate(bitrate);
        modul.setNetworkId(networkId);
        modul.setTransponderId(tid);

        return modul;
    }
    /**
     * Builds a channel row tied to its frequency through freqId.
     */
    public KingOfSatModul KingOfSatCh(int freqId, int channelId, String channelName,
                                        String country, String category,
                                        String packages, String packageLink,
                                        String encryption, String sid,
                                        String type, String vPid,
                                        String aPid, String pmt, String pcr,
                                        String txt,
                                        String update, String history){

        // All 17 arguments map one-to-one onto the parcel layout of 2 ints and 15 strings, so a
        // channel row round-trips intact. vPid goes to setV_pid, and aPid goes to setA_pid.
        KingOfSatModul modul = new KingOfSatModul();
        modul.setFreqId(freqId);
        modul.setChannelId(channelId);
        modul.setChannelName(channelName);
        modul.setCountry(country);
        modul.setCategory(category);
        modul.setPackage(packages);
        modul.setPackageLink(packageLink);
        modul.setEncryption(encryption);
        modul.setSid(sid);
        modul.setType(type);
        modul.setV_pid(vPid);
        modul.setA_pid(aPid);
        modul.setPMT(pmt);
        modul.setPCR(pcr);
        modul.setTXT(txt);
        modul.setUpdate(update);
        modul.setHistory(history);

        return modul;
    }

    /**
     * Android calls createFromParcel with a Parcel positioned at data produced by writeToParcel;
     * newArray returns an array of nulls of the given size.
     */
    public static final Creator<KingOfSatModul> CREATOR = new Creator<KingOfSatModul>() {
        @Override
        public KingOfSatModul createFromParcel(Parcel in) {
            // The temporary instance only gives access to the private parce, which fills and
            // returns a separate new object.
            return new KingOfSatModul().parce(in); }

        @Override
        public KingOfSatModul[] newArray(int size) {
            return new KingOfSatModul[size];
        }
    };

    private KingOfSatModul parce(Parcel in){
        return readFromParcel(in, new KingOfSatModul());}

    /**
     * Reads two ints and then 15 strings in the order writeToParcel writes them. Since Parcel
     * entries have no names, adding, removing or swapping a read without the same change in
     * writeToParcel misaligns every later field. Example: dropping the country read would put
     * category into country.
     */
    private KingOfSatModul readFromParcel(Parcel in, KingOfSatModul modul){

        modul.setFreqId(in.readInt());
        modul.setChannelId(in.readInt());
        modul.setChannelName(in.readString());
        modul.setCountry(in.readString());
        modul.setCategory(in.readString());
        modul.setPackage(in.readString());
        modul.setPackageLink(in.readString());
        modul.setEncryption(in.readString());
        modul.setSid(in.readString());
        modul.setType(in.readString());
        modul.setV_pid(in.readString());
        modul.setA_pid(in.readString());
        modul.setPMT(in.readString());
        modul.setPCR(in.readString());
        modul.setTXT(in.readString());
        modul.setUpdate(in.readString());
        modul.setHistory(in.readString());

        return modul;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() { return 0; }

    /**
     * Writes freqId and channelId as ints, then 15 strings; flags is not consulted. Null getter
     * results are written as null strings and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(getFreqId());
        dest.writeInt(getChannelId());
        dest.writeString(getChannelName());
        dest.writeString(getCountry());
        dest.writeString(getCategory());
        dest.writeString(getPackage());
        dest.writeString(getPackageLink());
        dest.writeString(getEncryption());
        dest.writeString(getSid());
        dest.writeString(getType());
        dest.writeString(getV_pid());
        dest.writeString(getA_pid());
        dest.writeString(getPMT());
        dest.writeString(getPCR());
        dest.writeString(getTXT());
        dest.writeString(getUpdate());
        dest.writeString(getHistory());
    }
}
