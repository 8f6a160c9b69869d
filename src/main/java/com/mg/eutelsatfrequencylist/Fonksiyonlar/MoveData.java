package com.mg.eutelsatfrequencylist.Fonksiyonlar;

import android.content.SharedPreferences;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.tabs.TabLayout;
import com.mg.eutelsatfrequencylist.Moduller.EutelsatModul;
import com.mg.eutelsatfrequencylist.Moduller.FlySatModul;
import com.mg.eutelsatfrequencylist.Moduller.KingOfSatModul;
import com.mg.eutelsatfrequencylist.Moduller.LyngSatModul;

import org.apache.commons.net.ftp.FTP;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Static state shared between the screens: the views of the current screen, the parsed tables,
 * the send lists and the FTP settings of the offline update.
 */
public class MoveData {

    public static SharedPreferences sharedPreferences;
    public static ActionBar actionBar;
    public static Toolbar toolBar;
    public static TabLayout tabLayout;
    public static ViewPager viewPager;

    /**
     * The LyngSat detail screens open each other in turn; each keeps the tab layout of the screen
     * below it here, and LeftOrRightTabStatus counts how deep the chain is.
     */
    public static Stack<TabLayout> leftTablayout = new Stack<>();
    public static Stack<TabLayout> rightTablayout = new Stack<>();
    public static int LeftOrRightTabStatus = 0;

    /**
     * Web addresses of the open detail screen, indexed by tab position.
     */
    public static String[] link = new String[4];

    /**
     * FTP server of the offline update. path holds the TV and radio file names without ".csv".
     */
    public static String hostname = "";
    public static int port = FTP.DEFAULT_PORT;
    public static String username = "";
    public static String password = "";
    public static String[] path = {"eutelsat", "eutelsat_radio"};
    public static boolean successftpkontrol = true;

    public static InterstitialAd interstitialAd;

    public static List<EutelsatModul> channel = new ArrayList<>();
    public static List<EutelsatModul> group_filtering = new ArrayList<>();
    public static List<EutelsatModul> temp_channel_tv = new ArrayList<>();
    public static List<EutelsatModul> temp_channel_group = new ArrayList<>();
    public static List freqTable = new ArrayList<>();
    public static List channelTable = new ArrayList<>();

    public static String[] csvTitle;
    public static String[] csvTitleFreq;
    public static String[] csvTitleCh;

    public static List<EutelsatModul> mEutelsatModulList;
    public static List<KingOfSatModul> mKingOfSatModulList;
    public static List<LyngSatModul> mLygnSatModulList;
    public static List<FlySatModul> mFlySatModulList;

    public static List<String> sendlistEutelsat = new ArrayList<>();
    public static List<String> sendlistKinq = new ArrayList<>();
    public static List<String> sendlistLygnSat = new ArrayList<>();
    public static List<String> sendlistFlySat = new ArrayList<>();

    /**
     * Code of the "what is new" text of this version; a new text gets a higher code.
     */
    public static int updateInfoCode = 1;

    /**
     * True once BellekKontrol found storage, so the tables live in the storage folder (CsvParse
     * mode 1) rather than in the raw resources (mode 0).
     */
    public static boolean getVersionMemoryControl() {
        return sharedPreferences != null && sharedPreferences.getBoolean(ConstVariable.PREF_MEMORY_PERMISSION, false);
    }

    /**
     * True while the "what is new" text of this version has not been shown yet.
     */
    public static boolean getUpdateInfoCodes() {
        return sharedPreferences != null && sharedPreferences.getInt(ConstVariable.PREF_UPDATE_INFO, 0) != updateInfoCode;
    }

    public static boolean isLyngsatExLinks() {
        return sharedPreferences != null && sharedPreferences.getBoolean(ConstVariable.PREF_LYNGSAT_EXLINK, false);
    }

    public static boolean isKingofsatExLinks() {
        return sharedPreferences != null && sharedPreferences.getBoolean(ConstVariable.PREF_KINGOFSAT_EXLINK, false);
    }

    public static boolean isFlysatExLinks() {
        return sharedPreferences != null && sharedPreferences.getBoolean(ConstVariable.PREF_FLYSAT_EXLINK, false);
    }

    public static boolean isPersonalized() {
        return sharedPreferences != null && sharedPreferences.getBoolean(ConstVariable.PREF_PERSONALIZED_KEY_AD, false);
    }
}
