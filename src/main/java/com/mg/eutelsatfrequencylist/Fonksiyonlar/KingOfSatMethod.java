package com.mg.eutelsatfrequencylist.Fonksiyonlar;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import com.mg.eutelsatfrequencylist.Moduller.KingOfSatModul;
import com.mg.eutelsatfrequencylist.R;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * KingOfSat tables: column values, the frequency row of a channel and the online update.
 */
public class KingOfSatMethod {

    /**
     * Frequency page, one row of table.frq each: Pos, Satellite, Frequency, Pol, Txp (link), Beam
     * (link), Standard, Modulation, SR, FEC, Provider, Bitrate, NID, TID. Channel page, table.chan:
     * Tp (link of its transponder), Name, Country, Category, Package (link), Encryption, SID, Type,
     * VPID, APID, PMT, PCR, TXT, Update, History.
     */
    private static final String FREQ_URL = "https://www.kingofsat.net/freqs.html";
    private static final String CH_URL = "https://www.kingofsat.net/channels.html";

    public String[] getAllCol(List<KingOfSatModul> list, String col, String divide) {
        return new MutualMethod().getColumnValues(list, col, divide);
    }

    //Kanalin FreqId'sine ait frekans satirini verir; yoksa null
    public KingOfSatModul getFreq(KingOfSatModul channel) {
        for (Object row : MoveData.freqTable) {
            KingOfSatModul freq = (KingOfSatModul) row;
            if (freq.getFreqId() == channel.getFreqId()) return freq;
        }
        return null;
    }

    //Sorar, evet ise iki sayfayi indirip kingofsatfreq.csv ve kingofsatch.csv dosyalarini yeniden yazar
    public void textViewOnlineAskButton(Context context, Activity activity, View view, String message, String title) {
        new SpecialActivityMethods().askDialog(context, message, title, () -> new OnlineUpdate(context, activity, view).execute(FREQ_URL, CH_URL));
    }

    /**
     * Both pages are downloaded before the old files are removed, so a failed download keeps the
     * old lists. A channel's FreqId is the row number of the frequency whose transponder link it
     * names; a channel of no listed frequency is left out, as getFreq would find no row for it.
     */
    private static class OnlineUpdate extends AsyncTask<String, Void, Boolean> {
        private Context mContext;
        private View mView;
        private ProgressDialog pb;
        private CallMethod cm = new CallMethod();
        private CsvParse cp = new CsvParse();

        OnlineUpdate(Context context, Activity activity, View view) {
            this.mContext = context;
            this.mView = view;
            this.pb = cm.sam.createDialog(0, activity);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pb.show();
        }

        @Override
        protected Boolean doInBackground(String... urls) {
            try {
                Document freqPage = Jsoup.connect(urls[0]).timeout(30 * 1000).get();
                Document chPage = Jsoup.connect(urls[1]).timeout(30 * 1000).get();

                cm.isFileDelete(mContext, ConstVariable.mKingOfSatFreqCsv);
                cm.isFileDelete(mContext, ConstVariable.mKingOfSatChCsv);

                List<String> tpLinks = new ArrayList<>();
                for (Element tr : freqPage.select("table.frq tr:has(td)")) {
                    Elements td = tr.select("td");
                    tpLinks.add(td.get(4).select("a").attr("abs:href"));
                    cp.kingOfSatWriterFreq(mContext, tpLinks.size(), td.get(0).text(), td.get(1).text(), td.get(2).text(), td.get(3).text(),
                            td.get(4).text(), tpLinks.get(tpLinks.size() - 1), td.get(5).text(), td.get(5).select("a").attr("abs:href"),
                            td.get(6).text(), td.get(7).text(), td.get(8).text(), td.get(9).text(), td.get(10).text(), td.get(11).text(),
                            td.get(12).text(), td.get(13).text());
                }

                int channelId = 0;
                for (Element tr : chPage.select("table.chan tr:has(td)")) {
                    Elements td = tr.select("td");
                    int freqId = tpLinks.indexOf(td.get(0).select("a").attr("abs:href")) + 1;
                    if (freqId == 0) continue;
                    channelId++;
                    cp.kingOfSatWriterCh(mContext, freqId, channelId, td.get(1).text(), td.get(2).text(), td.get(3).text(), td.get(4).text(),
                            td.get(4).select("a").attr("abs:href"), td.get(5).text(), td.get(6).text(), td.get(7).text(), td.get(8).text(),
                            td.get(9).text(), td.get(10).text(), td.get(11).text(), td.get(12).text(), td.get(13).text(), td.get(14).text());
                }
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean ok) {
            super.onPostExecute(ok);
            pb.dismiss();
            cm.sam.showSnackBarMessage(mView, mContext.getString(ok ? R.string.adc_success : R.string.errorConnection));
        }
    }
}
