/*
 * Holds string constants shared across the app: folder and file names for stored lists, charset
 * names, a JavaScript snippet, preference keys and ad identifiers. Only the privacy-policy link
 * and the test-device id are final; the rest are mutable statics, so a change made anywhere is
 * seen by every reader.
 */
package com.mg.eutelsatfrequencylist.Fonksiyonlar;

public class ConstVariable {

    public static final String PrivacyPolicy = "http://apps.example/mymobileapss/privacypolicy.html";
    /**
     * The leading and trailing slashes let this folder name sit between a base path and a file
     * name without extra separators.
     */
    public static String mSdcardForlder = "/EutelsatFrequencyList/";
    public static String mEutelsatTxt = "eutelsat.txt";
    public static String mUpdateTxt = "update.txt";

    public static String mTV = "TV";
    public static String mRadio = "Radio";

    public static String mEutelsatRadioCsv = "eutelsat_radio.csv";
    public static String mEutelsatCtrlRadioCsv = "Eutelsat_radio_ctrl.csv";
    public static String mEutelsatTVCsv = "eutelsat.csv";
    public static String mEutelsatCtrlTvCsv = "Eutelsat_tv_ctrl.csv";

    public static String mTvHtml = "tv.html";
    public static String mRadioHtml = "radio.html";

    /**
     * Charset names in the form accepted by java.nio.charset.Charset lookups.
     */
    public static String mWindows1252 = "windows-1252";
    public static String mUTF8 = "UTF-8";

    /**
     * Run as a javascript: URL, this calls processHTML on the object exposed as window.HTMLOUT,
     * passing the html element's innerHTML wrapped in a head tag pair.
     */
    public static String JSHtmlOut = "javascript:window.HTMLOUT.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');";

    /**
     * Preference keys; each value equals its field name.
     */
    public static String PREF_ALLOW_SDCARD = "PREF_ALLOW_SDCARD";
    public static String PREF_LYNGSAT_EXLINK = "PREF_LYNGSAT_EXLINK";
    public static String PREF_FLYSAT_EXLINK = "PREF_FLYSAT_EXLINK";
    public static String PREF_KINGOFSAT_EXLINK = "PREF_KINGOFSAT_EXLINK";
    public static String PREF_UPDATE_INFO = "PREF_UPDATE_INFO";
    public static String PREF_UPDATE_WITH_CH_LIST = "PREF_UPDATE_WITH_CH_LIST";
    public static String PREF_UPDATE_VERSION = "PREF_UPDATE_VERSION";
    public static String PREF_MEMORY_PERMISSION = "PREF_MEMORY_PERMISSION";

    public static String PREF_PERSONALIZED_KEY_AD = "PREF_PERSONALIZED_KEY_AD";

    /**
     * Each list source has a frequency file and a channel file, told apart by the freq and ch
     * suffixes.
     */
    public static String mKingOfSatFreqCsv = "kingofsatfreq.csv";
    public static String mKingOfSatChCsv = "kingofsatch.csv";

    public static String mFlySatFreqCsv = "flysatfreq.csv";
    public static String mFlySatChCsv = "flysatch.csv";

    public static String mLyngSatChCsv = "lyngsatch.csv";
    public static String mLyngSatFreqCsv = "lyngsatfreq.csv";

    public static final String ASUS_TEST_DEVICE = "1d55dd7f-5a41-4f71-b80d-6ec04986e000";
    public static String AdmodUnit = "ca-app-pub-XXXXXXXXXXXXXXXX~APP_ID";
    public static String AdmobBannerAds = "ca-app-pub-XXXXXXXXXXXXXXXX/BANNER_UNIT_ID";
    public static String AdmobNativeAds = "ca-app-pub-XXXXXXXXXXXXXXXX/NATIVE_UNIT_ID";
    public static String AdmobInterstitialAds = "ca-app-pub-XXXXXXXXXXXXXXXX/INTERSTITIAL_UNIT_ID";
}
