/*
 * Gives the screens helpers for lists of EutelsatModul channel records, for the dialogs built on
 * them and for starting the parse tasks. getAllCol and selectedColumn support column filtering:
 * the first builds the sorted distinct tokens of one column, and the second tests a cell against a
 * chosen token. webviewThreeCustomDialog shows one channel and adds or removes its summary line in
 * the shared MoveData.sendlistEutelsat list, or opens its detail screen. The two ask dialogs start
 * EutelsatNewChannelParse or EutelsatChannelDetailsParse once the user confirms. dataSendActivity
 * reduces a channel list to distinct transponders and passes them to OnlyFreqListActivity.
 */
package com.mg.eutelsatfrequencylist.Fonksiyonlar;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mg.eutelsatfrequencylist.Activity.EutelsatChannelDetailActivity;
import com.mg.eutelsatfrequencylist.Activity.OnlyFreqListActivity;
import com.mg.eutelsatfrequencylist.Moduller.EutelsatModul;
import com.mg.eutelsatfrequencylist.Moduller.OnlyFreqModul;
import com.mg.eutelsatfrequencylist.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EutelsatMethod {

    //Kolonlarda ise yaramayan verileri ve tekrarlayan verileri kaldirır
    public String[] getAllCol(List<EutelsatModul> list, String col, String divide) {

        // Each record becomes a map keyed by column name, so the caller's col string picks the
        // field; col must be one of these exact keys.
        List<Map<String, String>> mapList = new ArrayList<>();
        for (EutelsatModul modul : list) {

            Map<String, String> map = new HashMap<>();
            map.put("Channel", modul.getChannelName());
            map.put("Package", modul.getPackage());
            map.put("ServiceType", modul.getServiceType());
            map.put("Encryption", modul.getEncryption());
            map.put("Language", modul.getLanguage());
            map.put("Theme", modul.getTheme());
            map.put("Format", modul.getFormat());
            map.put("AnalogueDigital", modul.getAnalogueDigital());
            map.put("DiffusionTime", modul.getDiffusionTime());
            map.put("Satellite", modul.getSatellite());
            map.put("OrbitalPosition", modul.getOrbitalPosition());
            map.put("Beam", modul.getBeam());
            map.put("Frequency", modul.getFrequency());
            map.put("Polarization", modul.getPolarization());
            map.put("SymbolRate", modul.getSymbolRate());
            map.put("dBW5349", modul.getdBW5349());
            map.put("dBW48", modul.getdBW48());
            map.put("dBW47", modul.getdBW47());
            map.put("dBW46", modul.getdBW46());
            map.put("dBW44", modul.getdBW44());
            map.put("dBW42", modul.getdBW42());
            map.put("dBW40", modul.getdBW40());
            map.put("Image", modul.getImage());

            mapList.add(map);
        }

        List<String> firstValues = new ArrayList<>();

        // Collects each distinct raw cell value of the column in first-seen order, using a linear
        // contains check.
        if (mapList.size() > 0) {
            firstValues.add(mapList.get(0).get(col));
            for (int i = 1; i < mapList.size(); i++) {
                if (!firstValues.contains(mapList.get(i).get(col))) {
                    firstValues.add(mapList.get(i).get(col));
                }
            }
            // Sorting orders the raw cell values before they are split into tokens.
            Collections.sort(firstValues);
        }

        List<String> channel = new ArrayList<>();
        if (firstValues.size() > 0) {
            // divide is passed to String.split, so it is read as a regular expression, not as a
            // literal separator.
            String[] menuArray = firstValues.get(0).split(divide);
            for (String mnArray : menuArray) {
                String track = mnArray.trim();
                // Trimmed tokens that are empty or the literal text "null" are dropped, so blank
                // cells and missing values add no filter option.
                if (!track.equals(" ") && !"".equals(track) && !track.equals("null")) {
                    channel.add(track);
                }
            }

            // This loop visits every raw value, including the first one split above, so tokens
            // repeat here; the pass below removes the repeats.
            for (String fValues : firstValues) {

                menuArray = fValues.split(divide);
                for (String mnArray : menuArray) {

                    String track = mnArray.trim();

                    if (!track.equals(" ") && !"".equals(track) && !track.equals("null")) {
                        channel.add(track);
                    }
                }
            }
            if (channel.size() > 0) {
                Collections.sort(channel);
            }
        }

        List<String> colChannel = new ArrayList<>();

        // Example with divide ",": cells "TF1, M6" and "M6" sort to ["M6", "TF1, M6"], give the
        // tokens M6, M6, TF1, M6, sort to M6, M6, M6, TF1 and return {"M6", "TF1"}.
        if (channel.size() > 0) {
            colChannel.add(channel.get(0));
            for (int i = 1; i < channel.size(); i++) {
                if (!colChannel.contains(channel.get(i))) {
                    colChannel.add(channel.get(i));
                }
            }
            String[] columns = new String[colChannel.size()];
            for (int i = 0; i < colChannel.size(); i++) {
                columns[i] = colChannel.get(i);
            }
            return columns;
        }
        // When no usable token exists, including an empty input list, the result is a one-element
        // array holding "null", never an empty array.
        return new String[]{"null"};
    }

    //verilen veri iceriginde eldeki veriyi kontrol eder
    public boolean selectedColumn(String content, String one) {
        // An empty or "null" token never matches. Equality ignores case but contains does not, so
        // content "Sport, News" with one "news" returns false, while one "News" returns true.
        if (!"".equalsIgnoreCase(one) && !one.equalsIgnoreCase("null")) {
            return one.equalsIgnoreCase(content) || content.contains(one);
        }
        return false;
    }

    //Kullanilan dialogu olusturup iceriklerin aktarimini yapar
    public void webviewThreeCustomDialog(final Context context, final Activity activity, String myData, String title, final EutelsatModul eutelsatcustomDialogModul) {

        // The dialog object is created first so the close icon and the three buttons can refer to
        // it.
        final AlertDialog kanalDetay = new AlertDialog.Builder(context).create();

        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.custom_alertdialog_layout, null);

        WebView cWebView = view.findViewById(R.id.c_webview);
        ImageView imageViewClose = view.findViewById(R.id.imageView_close);
        TextView textViewTitle = view.findViewById(R.id.tvCustomTitle);
        textViewTitle.setText(title);

        // myData is rendered as HTML in the dialog's WebView; title goes to the custom title
        // TextView.
        SpecialFragmentMethods wm = new SpecialFragmentMethods();
        wm.writeAdvancedData(cWebView, myData);

        imageViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpecialFragmentMethods fm = new SpecialFragmentMethods();
                fm.sendFirebaseAnalytics(context, "dialog_cancel", "dialog", "imageview");
                kanalDetay.cancel();
            }
        });

        kanalDetay.setView(view);

        // Builds the line stored in the shared send list, for example "Name - Digital\n11.075 H
        // 27.5 Satellite\n\n" when the frequency is "11.075 GHz" and the symbol rate is "27.5
        // Msym/s". Adding and removing compare this exact string, so the same record always builds
        // the same entry.
        final String sendSt = eutelsatcustomDialogModul.getChannelName()
                + " - " + eutelsatcustomDialogModul.getAnalogueDigital()
                + "\n" + eutelsatcustomDialogModul.getFrequency().replace(" GHz", "") + " "
                + eutelsatcustomDialogModul.getPolarization() + " "
                + eutelsatcustomDialogModul.getSymbolRate().replace(" Msym/s", "")
                + " " + eutelsatcustomDialogModul.getSatellite() + "\n\n";

        // The neutral button appends the line to MoveData.sendlistEutelsat.
        kanalDetay.setButton(AlertDialog.BUTTON_NEUTRAL, context.getString(R.string.adc_add), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MoveData.sendlistEutelsat.add(sendSt);
                SpecialFragmentMethods fm = new SpecialFragmentMethods();
                fm.sendFirebaseAnalytics(context, "dialog_add", "dialog", "button");
            }
        });

        // The negative button opens EutelsatChannelDetailActivity with a one-element parcelable
        // list under "kanalDetailInfo".
        kanalDetay.setButton(AlertDialog.BUTTON_NEGATIVE, context.getString(R.string.adc_details), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                SpecialFragmentMethods fm = new SpecialFragmentMethods();
                fm.sendFirebaseAnalytics(context, "dialog_details", "dialog", "button");

                ArrayList<EutelsatModul> sendKanal = new ArrayList<>();
                sendKanal.add(eutelsatcustomDialogModul);

                Intent sendInt = new Intent(activity, EutelsatChannelDetailActivity.class);
                Bundle sendB = new Bundle();
                sendB.putParcelableArrayList("kanalDetailInfo", sendKanal);
                sendInt.putExtras(sendB);
                activity.startActivity(sendInt);
            }
        });

        // The positive button removes the line from the shared list; a missing line leaves the
        // list as it is.
        kanalDetay.setButton(AlertDialog.BUTTON_POSITIVE, context.getString(R.string.adc_remove), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MoveData.sendlistEutelsat.remove(sendSt);
                SpecialFragmentMethods fm = new SpecialFragmentMethods();
                fm.sendFirebaseAnalytics(context, "dialog_remove", "dialog", "button");
            }
        });

        // AlertDialog creates its buttons during show(), so the getButton calls below must come
        // after this call.
        kanalDetay.show();

        // Only one of add and remove is usable: remove when the line is already in the list, add
        // when it is not.
        if (MoveData.sendlistEutelsat.contains(sendSt)) {
            kanalDetay.getButton(AlertDialog.BUTTON_POSITIVE).setVisibility(View.VISIBLE);
            kanalDetay.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
            kanalDetay.getButton(AlertDialog.BUTTON_NEUTRAL).setEnabled(false);
            kanalDetay.getButton(AlertDialog.BUTTON_NEUTRAL).setVisibility(View.INVISIBLE);
        } else {
            kanalDetay.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
            kanalDetay.getButton(AlertDialog.BUTTON_POSITIVE).setVisibility(View.INVISIBLE);
            kanalDetay.getButton(AlertDialog.BUTTON_NEUTRAL).setEnabled(true);
            kanalDetay.getButton(AlertDialog.BUTTON_NEUTRAL).setVisibility(View.VISIBLE);
        }
    }

    //TextView olusturup cevrimici dosyalari aktarma islemini yapar
    public void textViewOnlineAskButton(int select, final TextView textView, final String[] array, final Context context, String message, String title) {

        // The plain text message sits in a TextView with a wide left padding, used as the whole
        // dialog body.
        final TextView tv = new TextView(context);
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tv.setTextSize(14f);
        tv.setPadding(50,10,10,10);
        tv.setText(message);

        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setTitle(title);
        dialog.setView(tv);
        dialog.setButton(AlertDialog.BUTTON_NEUTRAL, context.getString(R.string.adc_yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // select 0 runs the new-channel parser and select 1 runs the channel-details
                // parser; any other value makes "yes" do nothing. Because execute takes String[]
                // varargs, the array arrives in doInBackground as its first element.
                if (select == 0) {
                    EutelsatNewChannelParse parser = new EutelsatNewChannelParse(textView, context);
                    parser.execute(array);
                }

                if (select == 1) {
                    EutelsatChannelDetailsParse detailParse = new EutelsatChannelDetailsParse(textView, context);
                    detailParse.execute(array);
                }
            }
        });

        // The "no" button only cancels, so no parse task is started.
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, context.getString(R.string.adc_no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        dialog.show();
    }

    //Webview olusturup cevrimici dosyalari aktarma islemini yapar
    public void webviewOnlineAskButton(int select, final TextView textView, final String[] array, final Context context, String message, String title) {

        WebView wv = new WebView(context);

        // Unlike textViewOnlineAskButton, the message is shown as HTML in a WebView; the buttons
        // behave the same.
        new SpecialFragmentMethods().writeAdvancedData(wv, message);

        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setTitle(title);
        dialog.setView(wv);
        dialog.setButton(AlertDialog.BUTTON_NEUTRAL, context.getString(R.string.adc_yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (select == 0) {
                    EutelsatNewChannelParse parser = new EutelsatNewChannelParse(textView, context);
                    parser.execute(array);
                }

                if (select == 1) {
                    EutelsatChannelDetailsParse detailParse = new EutelsatChannelDetailsParse(textView, context);
                    detailParse.execute(array);
                }
            }
        });

        dialog.setButton(AlertDialog.BUTTON_POSITIVE, context.getString(R.string.adc_no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        dialog.show();
    }

    //dataSendActivity fonksiyon alt islem gorev duzenleyici
    public void dataSendActivity(List<EutelsatModul> mList, Activity ctx, String satellite, Context context) {

        // An empty or null list shows a warning dialog instead of opening the frequency screen.
        if (mList == null || mList.isEmpty()) {
            new SpecialActivityMethods().webviewOneButton(context, context.getString(R.string.no_list), context.getString(R.string.action_warning));
        } else {
            data_send(mList, ctx, satellite);
        }
    }

    //Frekans listesini OnlyFreqListActivity ekranina aktarir
    private void data_send(List<EutelsatModul> mList, Activity ctx, String satellite) {

        ArrayList<OnlyFreqModul> sendFreq = onlyListFrequency(mList);

        Intent sendAct = new Intent(ctx, OnlyFreqListActivity.class);
        Bundle sendBund = new Bundle();
        // The target screen reads these keys: "freq" for the distinct transponders, "sat" for the
        // satellite label, and "addFEC" set to false.
        sendBund.putParcelableArrayList("freq", sendFreq);
        sendBund.putString("sat", satellite);
        sendBund.putBoolean("addFEC", false);
        sendAct.putExtras(sendBund);

        ctx.startActivity(sendAct);
    }

    //Verilerden sadece tekrarsiz frekans, polarizasyon ve sembol oranini aktarir
    private ArrayList<OnlyFreqModul> onlyListFrequency(List<EutelsatModul> mListEutelsat) {

        // Keeps the first record for each frequency, polarization and symbol rate combination, in
        // input order.
        List<String> checkFreqList = new ArrayList<>();
        ArrayList<OnlyFreqModul> onlyFMod = new ArrayList<>();

        for (EutelsatModul modul : mListEutelsat) {
            OnlyFreqModul freqModul = new OnlyFreqModul().modul(modul.getFrequency(), modul.getPolarization(), modul.getSymbolRate(), "");
            // The key joins the three fields with spaces, so records that differ only in other
            // columns, such as channel name, collapse to one transponder.
            String checkCode = modul.getFrequency() + " " + modul.getPolarization() + " " + modul.getSymbolRate();
            if (!checkFreqList.contains(checkCode)) {
                checkFreqList.add(checkCode);
                onlyFMod.add(freqModul);
            }
        }
        return onlyFMod;
    }
}
