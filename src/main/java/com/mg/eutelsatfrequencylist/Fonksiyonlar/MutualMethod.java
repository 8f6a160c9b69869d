package com.mg.eutelsatfrequencylist.Fonksiyonlar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.mg.eutelsatfrequencylist.Activity.SendMessageActivity;
import com.mg.eutelsatfrequencylist.Moduller.EutelsatModul;
import com.mg.eutelsatfrequencylist.Moduller.OnlyFreqModul;
import com.mg.eutelsatfrequencylist.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Methods every screen shares: the storage folder and its files, list set-up, search, the send
 * and about screens, and the interstitial ad.
 */
public class MutualMethod {

    //Uygulamanin dosyalarinin tutuldugu klasoru verir, sonu / ile biter
    public String getFilePath(Context context) {
        File root = context.getExternalFilesDir(null);
        if (root == null) root = context.getFilesDir();
        return root.getAbsolutePath() + ConstVariable.mSdcardForlder;
    }

    public boolean isFileExists(Context context, String fileName) {
        return new File(getFilePath(context) + fileName).exists();
    }

    public boolean isFileDelete(Context context, String fileName) {
        File file = new File(getFilePath(context) + fileName);
        return file.exists() && file.delete();
    }

    public void fileWrite(String text, File file) throws IOException {
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8")) {
            writer.write(text);
        }
    }

    //Bellek takili ise klasoru kontrol eder, yoksa olusturur
    public boolean isMemoryControlAndFolderControlOrCreate(Context context) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) return false;
        File folder = new File(getFilePath(context));
        return folder.exists() || folder.mkdirs();
    }

    /**
     * The sorted distinct values of a column of the KingOfSat, LyngSat and FlySat tables, each
     * cell split at divide, as EutelsatMethod.getAllCol gives them for the Eutelsat table.
     */
    public String[] getColumnValues(List<? extends EncapsulateFieldsMethods> list, String col, String divide) {
        List<String> values = new ArrayList<>();
        for (EncapsulateFieldsMethods modul : list) {
            String cell;
            switch (col) {
                case "Satellite": cell = modul.getSatellite(); break;
                case "Package": cell = modul.getPackage(); break;
                case "Category": cell = modul.getCategory(); break;
                case "Country": cell = modul.getCountry(); break;
                case "Encryption": cell = modul.getEncryption(); break;
                case "Beam": cell = modul.getBeam(); break;
                default: cell = null; break;
            }
            if (cell == null) continue;
            for (String part : cell.split(divide)) {
                String track = part.trim();
                if (!"".equals(track) && !track.equals("null") && !values.contains(track)) {
                    values.add(track);
                }
            }
        }
        if (values.isEmpty()) return new String[]{"null"};
        Collections.sort(values);
        return values.toArray(new String[0]);
    }

    public void InitRecylerView(RecyclerView recyclerView, Context context) {
        recyclerView.setHasFixedSize(true);
        // One column on a phone, more where a row of 360 dp fits again.
        int columnWidth = (int) (360 * context.getResources().getDisplayMetrics().density);
        recyclerView.setLayoutManager(new AutoFitGridLayoutManager(context, columnWidth));
    }

    //Yuklenmis gecis reklami varsa gosterir
    public void interstitialAd(Activity activity) {
        if (MoveData.interstitialAd != null) {
            MoveData.interstitialAd.show(activity);
        }
    }

    public void SendMessageActivity(Activity activity, int select) {
        Intent intent = new Intent(activity, SendMessageActivity.class);
        intent.putExtra("select", select);
        activity.startActivity(intent);
    }

    //Hakkinda ve yardim sayfasini bir dialogda gosterir
    public void aboutFonks(Activity activity) {
        WebView webView = new WebView(activity);
        new SpecialFragmentMethods().writeAdvancedData(webView, aboutPage(activity));
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setTitle(activity.getString(R.string.action_about_help));
        dialog.setView(webView);
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, activity.getString(R.string.adc_ok), (d, which) -> d.cancel());
        dialog.show();
    }

    /**
     * The about and help page: an accordion of the about_titles with their about_contents.
     */
    public String aboutPage(Context context) {
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String[] titles = context.getResources().getStringArray(R.array.about_titles);
        String[] contents = context.getResources().getStringArray(R.array.about_contents);
        contents[0] = contents[0] + "<br/>" + context.getString(R.string.version) + ": " + version
                + "<br/><a href='" + ConstVariable.PrivacyPolicy + "'>" + context.getString(R.string.privacy_policy) + "</a>";
        return new BootStrap().CollapseGroup(titles, contents, 0);
    }

    //Arama kutusuna yazilan kanallari listeler; tab 2 grup, digerleri tum kanallar listesini doldurur
    public void searchChannel(SearchView searchView, final RecyclerView recyclerView, final List<EutelsatModul> list, Context context,
                              final String listType, final int tab, final int type, final AdapterView.OnItemClickListener listener) {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                List<EutelsatModul> found = channelsNamed(list, newText);
                if (tab == 2) MoveData.temp_channel_group = found;
                else MoveData.temp_channel_tv = found;
                recyclerView.setAdapter(new DataListAdapter<>(found, listType, type, listener));
                return true;
            }
        });
    }

    //Adinda aranan metin gecen kanallar (buyuk/kucuk harf farksiz), listedeki sirayla
    public <T extends EncapsulateFieldsMethods> List<T> channelsNamed(List<T> list, String text) {
        String search = text.toLowerCase().trim();
        List<T> found = new ArrayList<>();
        for (T modul : list) {
            if (modul.getChannelName() != null && modul.getChannelName().toLowerCase().contains(search)) {
                found.add(modul);
            }
        }
        return found;
    }

    //TP listesini secilen siraya gore dizip EditText'e yeniden yazar
    public void tpSortingDialog(final Context context, final ArrayList list, final EditText editText, final boolean addFEC) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.tp_sorting));
        builder.setItems(R.array.tp_sorting_items, (dialog, which) -> {
            List<OnlyFreqModul> sorted = new ArrayList<OnlyFreqModul>(list);
            Collections.sort(sorted, tpComparator(which));
            editText.setText(tpText(sorted, addFEC), TextView.BufferType.EDITABLE);
        });
        builder.show();
    }

    /**
     * 0: frequency ascending, 1: frequency descending, 2: polarization then frequency, 3: symbol
     * rate then frequency.
     */
    private Comparator<OnlyFreqModul> tpComparator(int which) {
        Comparator<OnlyFreqModul> byFreq = (a, b) -> Double.compare(number(a.getFrequency()), number(b.getFrequency()));
        switch (which) {
            case 1:
                return Collections.reverseOrder(byFreq);
            case 2:
                return (a, b) -> {
                    int c = String.valueOf(a.getPolarization()).compareTo(String.valueOf(b.getPolarization()));
                    return c != 0 ? c : byFreq.compare(a, b);
                };
            case 3:
                return (a, b) -> {
                    int c = Double.compare(number(a.getSymbolRate()), number(b.getSymbolRate()));
                    return c != 0 ? c : byFreq.compare(a, b);
                };
            default:
                return byFreq;
        }
    }

    //OnlyFreqListActivity ile ayni bicimde satirlari yazar
    private String tpText(List<OnlyFreqModul> list, boolean addFEC) {
        StringBuilder message = new StringBuilder();
        int i = 0;
        for (OnlyFreqModul stat : list) {
            message.append(String.format("%03d", i)).append(" : ").append(stat.getFrequency()).append(" ")
                    .append(stat.getPolarization()).append(" ").append(stat.getSymbolRate()).append(" ")
                    .append(addFEC ? stat.getFEC() : "").append("\n");
            i++;
        }
        return message.toString();
    }

    private double number(String text) {
        // "11.013 GHz" and "27.500 Msym/s" give their leading number; text without one sorts first.
        String digits = text == null ? "" : text.replaceAll("^[^0-9]*([0-9]+(\\.[0-9]+)?).*$", "$1");
        try {
            return Double.parseDouble(digits);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * After an app update the bundled tables may be newer than the copies in the storage folder:
     * once per version code the copies are removed and BellekKontrol copies the raw tables again.
     * The first copy, made before any version code was recorded, counts as made under this one.
     */
    public void updatingAppsAfterCopyOfList(Activity activity) {
        int versionCode = 0;
        try {
            versionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        int copiedUnder = MoveData.sharedPreferences.getInt(ConstVariable.PREF_UPDATE_WITH_CH_LIST, -1);
        if (copiedUnder != versionCode) {
            if (copiedUnder != -1) {
                String[] tables = {ConstVariable.mEutelsatTVCsv, ConstVariable.mEutelsatRadioCsv, ConstVariable.mKingOfSatFreqCsv,
                        ConstVariable.mKingOfSatChCsv, ConstVariable.mLyngSatFreqCsv, ConstVariable.mLyngSatChCsv,
                        ConstVariable.mFlySatFreqCsv, ConstVariable.mFlySatChCsv};
                for (String table : tables) isFileDelete(activity, table);
                new BellekKontrol(activity);
            }
            SharedPreferences.Editor editor = MoveData.sharedPreferences.edit();
            editor.putInt(ConstVariable.PREF_UPDATE_WITH_CH_LIST, versionCode);
            editor.apply();
        }
    }
}
