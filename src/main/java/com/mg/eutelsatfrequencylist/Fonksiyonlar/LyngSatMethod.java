package com.mg.eutelsatfrequencylist.Fonksiyonlar;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.mg.eutelsatfrequencylist.Activity.LyngSatChannelDetailLeftActivity;
import com.mg.eutelsatfrequencylist.Activity.LyngSatChannelDetailRightActivity;
import com.mg.eutelsatfrequencylist.Moduller.LyngSatModul;
import com.mg.eutelsatfrequencylist.R;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * LyngSat tables: column values, the frequency row of a channel, the detail screens and the online
 * update.
 */
public class LyngSatMethod {

    // Cevrimici guncellemenin okudugu uydu listesi; her satirda uydu sayfasinin linki ve yorungesi
    private static final String SATELLITES_URL = "https://www.lyngsat.com/";

    public String[] getAllCol(List<LyngSatModul> list, String col, String divide) {
        return new MutualMethod().getColumnValues(list, col, divide);
    }

    //Kanalin FreqId'sine ait frekans satirini verir; yoksa null
    public LyngSatModul getFreq(LyngSatModul channel) {
        for (Object row : MoveData.freqTable) {
            LyngSatModul freq = (LyngSatModul) row;
            if (freq.getFreqId() == channel.getFreqId()) return freq;
        }
        return null;
    }

    /**
     * Opens the channel one level deeper: an odd depth in LyngSatChannelDetailLeftActivity, an even
     * one in the Right one. The tab layout of the screen below goes on the matching stack, which
     * the opened activity pops on back.
     */
    public void openChannelDetail(Activity activity, LyngSatModul channel) {
        Class<?> detail;
        MoveData.LeftOrRightTabStatus++;
        if (MoveData.LeftOrRightTabStatus % 2 != 0) {
            MoveData.leftTablayout.push(MoveData.tabLayout);
            detail = LyngSatChannelDetailLeftActivity.class;
        } else {
            MoveData.rightTablayout.push(MoveData.tabLayout);
            detail = LyngSatChannelDetailRightActivity.class;
        }
        ArrayList<LyngSatModul> sendKanal = new ArrayList<>();
        sendKanal.add(channel);
        Intent intent = new Intent(activity, detail);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("kanalDetailInfo", sendKanal);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    //Sorar; evet denirse LyngSat sayfalarini indirip iki tabloyu yeniden yazar, sonucu view'da bildirir
    public void textViewOnlineAskButton(Context context, Activity activity, View view, String message, String title) {
        new SpecialActivityMethods().askDialog(activity, message, title, () -> new LyngSatListParse(context, view).execute(SATELLITES_URL));
    }

    /**
     * Downloads the satellite list and every satellite page first; only then are the old tables
     * removed and written again. A satellite page is one table: a tr.freq row (txp, frequency,
     * polarization, symbol rate, fec, beam, dBW, system, mode, onid, tid, c/n lock, source, date,
     * beam map link) followed by the tr.ch rows of its channels (chno, name + link, service type,
     * package + link, provider + link, resolution, encryption, sid, vpid, apid/lang, type, type2,
     * date, free tv/radio link, stream link, teletext).
     */
    private static class LyngSatListParse extends AsyncTask<String, Void, Boolean> {
        private final Context mContext;
        private final View mView;
        private final CallMethod cm = new CallMethod();
        private final CsvParse cp = new CsvParse();
        private ProgressDialog pb;
        private int freqId = 0, channelId = 0;

        LyngSatListParse(Context context, View view) {
            this.mContext = context;
            this.mView = view;
        }

        @Override
        protected void onPreExecute() {
            pb = cm.sam.createDialog(0, mContext);
            pb.show();
        }

        @Override
        protected Boolean doInBackground(String... urls) {
            try {
                Elements sats = Jsoup.connect(urls[0]).timeout(30 * 1000).get().select("tr:has(td a)");
                List<Document> pages = new ArrayList<>();
                for (Element sat : sats) {
                    pages.add(Jsoup.connect(sat.selectFirst("a").attr("abs:href")).timeout(30 * 1000).get());
                }
                // Hepsi indi: eski dosyalar silinir, yazicilar basliklari yeniden yazar
                cm.isFileDelete(mContext, ConstVariable.mLyngSatFreqCsv);
                cm.isFileDelete(mContext, ConstVariable.mLyngSatChCsv);
                for (int i = 0; i < pages.size(); i++) {
                    writeSatellite(pages.get(i), sats.get(i).selectFirst("a").text(), sats.get(i).child(1).text());
                }
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }

        private void writeSatellite(Document page, String satellite, String orbital) {
            for (Element tr : page.select("tr.freq, tr.ch")) {
                Elements td = tr.select("td");
                if (tr.hasClass("freq")) {
                    freqId++;
                    cp.lyngSatWriterFreq(mContext, freqId, td.get(0).text(), td.get(1).text(), td.get(2).text(),
                            td.get(3).text(), td.get(4).text(), satellite, orbital, td.get(5).text(), td.get(6).text(),
                            td.get(7).text(), td.get(8).text(), td.get(9).text(), td.get(10).text(), td.get(11).text(),
                            td.get(12).text(), td.get(13).text(), link(td.get(14)));
                } else {
                    channelId++;
                    cp.lyngSatWriterCh(mContext, freqId, channelId, td.get(0).text(), td.get(1).text(), td.get(2).text(),
                            td.get(3).text(), td.get(4).text(), td.get(5).text(), td.get(6).text(), td.get(7).text(),
                            td.get(8).text(), td.get(9).text(), td.get(10).text(), td.get(11).text(), td.get(12).text(),
                            link(td.get(1)), link(td.get(3)), link(td.get(4)), link(td.get(13)), link(td.get(14)),
                            td.get(15).text());
                }
            }
        }

        //Hucredeki linkin tam adresi; link yoksa bos
        private String link(Element td) {
            Element a = td.selectFirst("a");
            return a == null ? "" : a.attr("abs:href");
        }

        @Override
        protected void onPostExecute(Boolean ok) {
            pb.dismiss();
            cm.sam.showSnackBarMessage(mView, mContext.getString(ok ? R.string.adc_success : R.string.error_connection));
        }
    }
}
