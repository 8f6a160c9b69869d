/*
 * Holds one record of channel, frequency and transponder data in private fields, each read and
 * written only through its own public getter and setter pair. The setters store whatever they are
 * given, with no validation, trimming or conversion, and the getters return the stored value
 * unchanged. No rule links one field to another. Nearly every field is a String, so values that
 * look numeric, such as frequency, symbol rate or identifiers, stay as text. The five int fields
 * are Index, ChannelId, FreqId, UpdateNo and Img. No constructor is declared, so an instance
 * starts from Java defaults and its setters can be called in any order.
 */
package com.mg.eutelsatfrequencylist.Fonksiyonlar;

/*
    Bütün değişken türlerine ait değerleri kapsülleyen metotlar için oluşturuldu.
 */

public class EncapsulateFieldsMethods
{
    /**
     * Starts at 0 because Java zero-fills int fields. An int cannot be null, so a record whose
     * index was never set looks the same as one set to 0.
     */
    private int Index;
    /**
     * This field and the other String fields start as null. Each getter returns null until its
     * setter is called, so any caller that concatenates, compares or parses these values must
     * handle null itself.
     */
    private String ChannelName;
    private String ServiceType;
    private String Encryption;
    private String Language;
    private String Theme;
    private String Format;
    private String AnalogueDigital;
    private String DiffusionTime;
    private String Satellite;
    private String OrbitalPosition;
    private String Beam;
    private String Frequency;
    private String Polarization;
    private String SymbolRate;
    /**
     * The seven dBW-numbered fields from here down keep their values as text, exactly as supplied.
     * Nothing here checks that they are numbers or keeps them consistent with each other or with
     * the separate dBW field further down.
     */
    private String dBW5349;
    private String dBW48;
    private String dBW47;
    private String dBW46;
    private String dBW44;
    private String dBW42;
    private String dBW40;
    private String Image;
    private String Package;
    private String Link;
    /**
     * Like Index, ChannelId and FreqId are ints that default to 0, unlike the String identifiers
     * such as NetworkId or Sid, which default to null.
     */
    private int ChannelId;
    private int FreqId;
    private String FEC;
    private String V_pid;
    private String A_pid;
    private String Type;
    private String Country;
    private String TXP;
    /**
     * The name is spelled Standart in the field, getter and setter alike. Callers depend on
     * getStandart and setStandart, so renaming only the field is fine, but renaming an accessor
     * breaks every caller.
     */
    private String Standart;
    private String Modulation;
    private String Provider;
    private String Bitrate;
    private String NetworkId;
    private String TransponderId;
    private String Category;
    private String Sid;
    private String PMT;
    private String PCR;
    private String TXT;
    private String Update;
    private String History;
    private String PackageLink;
    private String BeamLink;
    private String TransponderLink;
    private String Title;
    private String Text;
    private String Apid_lang;
    /**
     * This field is separate from the seven numbered dBW fields above, and setting one never
     * changes the others.
     */
    private String dBW;
    /**
     * In an expression inside this class, a field named System takes precedence over the type
     * java.lang.System. Code added here that calls something like System.out would therefore fail
     * to compile unless it writes java.lang.System in full.
     */
    private String System;
    private String Resolution;
    private String ChNo;
    private String Type2;
    private String FreeTvAndRadio;
    private String StreamTvAndRadio;
    private String Teletext;
    private String OnId;
    private String Tid;
    private String CN_Lock;
    private String Source;
    /**
     * The date is held as plain text in whatever format the caller supplies. No date type or
     * parsing is involved.
     */
    private String Date;
    private String ProviderLink;
    private String ChLink;
    private String CaType;
    private String FootPrints;
    private String Website;
    private String FSatPg;
    private String Comments;
    private String Promotion;
    private int UpdateNo;
    /**
     * Img is an int, while Image above is a String. They are two unrelated fields, and setting one
     * leaves the other unchanged.
     */
    private int Img;

    /**
     * Returns 0 until setIndex has been called.
     */
    public int getIndex() {
        return Index;
    }

    public void setIndex(int index) {
        Index = index;
    }

    public String getChannelName() {
        return ChannelName;
    }

    /**
     * Here the field is assigned without "this." because the parameter's lowercase name differs
     * from the capitalised field, so ChannelName can only mean the field.
     */
    public void setChannelName(String channelName) {
        ChannelName = channelName;
    }

    public String getServiceType() {
        return ServiceType;
    }

    public void setServiceType(String serviceType) {
        ServiceType = serviceType;
    }

    public String getEncryption() {
        return Encryption;
    }

    public void setEncryption(String encryption) {
        Encryption = encryption;
    }

    public String getLanguage() {
        return Language;
    }

    public void setLanguage(String language) {
        Language = language;
    }

    public String getTheme() {
        return Theme;
    }

    public void setTheme(String theme) {
        Theme = theme;
    }

    public String getFormat() {
        return Format;
    }

    public void setFormat(String format) {
        Format = format;
    }

    public String getAnalogueDigital() {
        return AnalogueDigital;
    }

    public void setAnalogueDigital(String analogueDigital) {
        AnalogueDigital = analogueDigital;
    }

    public String getDiffusionTime() {
        return DiffusionTime;
    }

    public void setDiffusionTime(String diffusionTime) {
        DiffusionTime = diffusionTime;
    }

    public String getSatellite() {
        return Satellite;
    }

    public void setSatellite(String satellite) {
        Satellite = satellite;
    }

    public String getOrbitalPosition() {
        return OrbitalPosition;
    }

    public void setOrbitalPosition(String orbitalPosition) {
        OrbitalPosition = orbitalPosition;
    }

    public String getBeam() {
        return Beam;
    }

    public void setBeam(String beam) {
        Beam = beam;
    }

    public String getFrequency() {
        return Frequency;
    }

    public void setFrequency(String frequency) {
        Frequency = frequency;
    }

    public String getPolarization() {
        return Polarization;
    }

    public void setPolarization(String polarization) {
        Polarization = polarization;
    }

    public String getSymbolRate() {
        return SymbolRate;
    }

    public void setSymbolRate(String symbolRate) {
        SymbolRate = symbolRate;
    }

    /**
     * Callers must use the exact spelling getdBW5349, with a lowercase d after "get", because the
     * accessor follows the field name as written.
     */
    public String getdBW5349() {
        return dBW5349;
    }

    public void setdBW5349(String dBW5349) {
        // The "this." prefix is required because the parameter has the same name as the field.
        // Without it, the line would assign the parameter to itself and leave the field null.
        this.dBW5349 = dBW5349;
    }

    public String getdBW48() {
        return dBW48;
    }

    public void setdBW48(String dBW48) {
        this.dBW48 = dBW48;
    }

    public String getdBW47() {
        return dBW47;
    }

    public void setdBW47(String dBW47) {
        this.dBW47 = dBW47;
    }

    public String getdBW46() {
        return dBW46;
    }

    public void setdBW46(String dBW46) {
        this.dBW46 = dBW46;
    }

    public String getdBW44() {
        return dBW44;
    }

    public void setdBW44(String dBW44) {
        this.dBW44 = dBW44;
    }

    public String getdBW42() {
        return dBW42;
    }

    public void setdBW42(String dBW42) {
        this.dBW42 = dBW42;
    }

    public String getdBW40() {
        return dBW40;
    }

    public void setdBW40(String dBW40) {
        this.dBW40 = dBW40;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getPackage() {
        return Package;
    }

    /**
     * The parameter is named aPackage because package is a reserved word in Java and cannot be
     * used as a parameter name.
     */
    public void setPackage(String aPackage) {
        Package = aPackage;
    }

    public String getLink() {
        return Link;
    }

    public void setLink(String link) {
        Link = link;
    }

    public int getChannelId() {
        return ChannelId;
    }

    public void setChannelId(int channelId) {
        ChannelId = channelId;
    }

    public int getFreqId() {
        return FreqId;
    }

    public void setFreqId(int freqId) {
        FreqId = freqId;
    }

    public String getFEC() {
        return FEC;
    }

    public void setFEC(String FEC) {
        // The parameter shares the name FEC with the field, so "this." is what makes the
        // assignment reach the field. The same holds for TXP, PMT, PCR, TXT, CN_Lock, FSatPg and
        // the dBW setters.
        this.FEC = FEC;
    }

    public String getV_pid() {
        return V_pid;
    }

    public void setV_pid(String v_pid) {
        V_pid = v_pid;
    }

    public String getA_pid() {
        return A_pid;
    }

    public void setA_pid(String a_pid) {
        A_pid = a_pid;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getCountry() {
        return Country;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public String getTXP() {
        return TXP;
    }

    public void setTXP(String TXP) {
        this.TXP = TXP;
    }

    public String getStandart() {
        return Standart;
    }

    public void setStandart(String standart) {
        Standart = standart;
    }

    public String getModulation() {
        return Modulation;
    }

    public void setModulation(String modulation) {
        Modulation = modulation;
    }

    public String getProvider() {
        return Provider;
    }

    public void setProvider(String provider) {
        Provider = provider;
    }

    public String getBitrate() {
        return Bitrate;
    }

    public void setBitrate(String bitrate) {
        Bitrate = bitrate;
    }

    public String getNetworkId() {
        return NetworkId;
    }

    public void setNetworkId(String networkId) {
        NetworkId = networkId;
    }

    public String getTransponderId() {
        return TransponderId;
    }

    public void setTransponderId(String transponderId) {
        TransponderId = transponderId;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public String getSid() {
        return Sid;
    }

    public void setSid(String sid) {
        Sid = sid;
    }

    public String getPMT() {
        return PMT;
    }

    public void setPMT(String PMT) {
        this.PMT = PMT;
    }

    public String getPCR() {
        return PCR;
    }

    public void setPCR(String PCR) {
        this.PCR = PCR;
    }

    public String getTXT() {
        return TXT;
    }

    public void setTXT(String TXT) {
        this.TXT = TXT;
    }

    public String getUpdate() {
        return Update;
    }

    public void setUpdate(String update) {
        Update = update;
    }

    public String getHistory() {
        return History;
    }

    public void setHistory(String history) {
        History = history;
    }

    public String getPackageLink() {
        return PackageLink;
    }

    public void setPackageLink(String packageLink) {
        PackageLink = packageLink;
    }

    public String getBeamLink() {
        return BeamLink;
    }

    public void setBeamLink(String beamLink) {
        BeamLink = beamLink;
    }

    public String getTransponderLink() {
        return TransponderLink;
    }

    public void setTransponderLink(String transponderLink) {
        TransponderLink = transponderLink;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getText() {
        return Text;
    }

    public void setText(String text) {
        Text = text;
    }

    public String getApid_lang() {
        return Apid_lang;
    }

    public void setApid_lang(String apid_lang) {
        Apid_lang = apid_lang;
    }

    public String getdBW() {
        return dBW;
    }

    public void setdBW(String dBW) {
        this.dBW = dBW;
    }

    public String getSystem() {
        return System;
    }

    public void setSystem(String system) {
        // The name System here is the String field, not java.lang.System, so this line is only a
        // field assignment.
        System = system;
    }

    public String getResolution() {
        return Resolution;
    }

    public void setResolution(String resolution) {
        Resolution = resolution;
    }

    public String getChNo() {
        return ChNo;
    }

    public void setChNo(String chNo) {
        ChNo = chNo;
    }

    public String getType2() {
        return Type2;
    }

    public void setType2(String type2) {
        Type2 = type2;
    }

    public String getFreeTvAndRadio() {
        return FreeTvAndRadio;
    }

    public void setFreeTvAndRadio(String freeTvAndRadio) {
        FreeTvAndRadio = freeTvAndRadio;
    }

    public String getStreamTvAndRadio() {
        return StreamTvAndRadio;
    }

    public void setStreamTvAndRadio(String streamTvAndRadio) {
        StreamTvAndRadio = streamTvAndRadio;
    }

    public String getTeletext() {
        return Teletext;
    }

    public void setTeletext(String teletext) {
        Teletext = teletext;
    }

    public String getOnId() {
        return OnId;
    }

    public void setOnId(String onId) {
        OnId = onId;
    }

    public String getTid() {
        return Tid;
    }

    public void setTid(String tid) {
        Tid = tid;
    }

    public String getCN_Lock() {
        return CN_Lock;
    }

    public void setCN_Lock(String CN_Lock) {
        this.CN_Lock = CN_Lock;
    }

    public String getSource() {
        return Source;
    }

    public void setSource(String source) {
        Source = source;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getProviderLink() {
        return ProviderLink;
    }

    public void setProviderLink(String providerLink) {
        ProviderLink = providerLink;
    }

    public String getChLink() {
        return ChLink;
    }

    public void setChLink(String chLink) {
        ChLink = chLink;
    }

    public String getCaType() {
        return CaType;
    }

    public void setCaType(String caType) {
        CaType = caType;
    }

    public String getFootPrints() {
        return FootPrints;
    }

    public void setFootPrints(String footPrints) {
        FootPrints = footPrints;
    }

    public String getWebsite() {
        return Website;
    }

    public void setWebsite(String website) {
        Website = website;
    }

    public String getFSatPg() {
        return FSatPg;
    }

    public void setFSatPg(String FSatPg) {
        this.FSatPg = FSatPg;
    }

    public String getComments() {
        return Comments;
    }

    public void setComments(String comments) {
        Comments = comments;
    }

    public String getPromotion() {
        return Promotion;
    }

    public void setPromotion(String promotion) {
        Promotion = promotion;
    }

    public int getUpdateNo() {
        return UpdateNo;
    }

    public void setUpdateNo(int updateNo) {
        UpdateNo = updateNo;
    }

    public int getImg() {
        return Img;
    }

    public void setImg(int img) {
        // Stores into the int field Img. The String Image field is set only through setImage.
        Img = img;
    }
}
