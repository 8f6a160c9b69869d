package com.mg.eutelsatfrequencylist.Fonksiyonlar;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import com.mg.eutelsatfrequencylist.Moduller.FlySatModul;
import com.mg.eutelsatfrequencylist.R;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * FlySat tables: column values, the frequency row of a channel and the online update.
 */
public class FlySatMethod {

    private static final String SAT_LIST_URL = "https://www.flysat.com/satlist.html";

    public String[] getAllCol(List<FlySatModul> list, String col, String divide) {
        return new MutualMethod().getColumnValues(list, col, divide);
    }

    //Kanalin FreqId'sine ait frekans satirini verir; yoksa null
    public FlySatModul getFreq(FlySatModul channel) {
        for (Object row : MoveData.freqTable) {
            FlySatModul freq = (FlySatModul) row;
            if (freq.getFreqId() == channel.getFreqId()) return freq;
        }
        return null;
    }

    //Sorar; evet ise FlySat sayfalarini indirip iki tabloyu yeniden yazar, sonucu view uzerinde bildirir
    public void textViewOnlineAskButton(Context context, Activity activity, View view, String message, String title) {
        new SpecialActivityMethods().askDialog(activity, message, title, () -> new FlySatOnlineParse(context, view).execute(SAT_LIST_URL));
    }

    /**
     * Reads the satellite list page, then each satellite page: a tr.freq row (txp, frequency,
     * polarization, symbol rate, fec, footprints with the beam link, mode, date, source, comments)
     * is followed by the tr.ch rows of its channels (name with the FlySat page link, vpid, apid,
     * package with its link, sid, type, type2, ca, resolution, website link). Only after every
     * page is read are the old files removed and both tables written again.
     */
    private static class FlySatOnlineParse extends AsyncTask<String, Void, Boolean> {

        private Context mContext;
        private View mView;
        private ProgressDialog pb;
        private List<FlySatModul> freqs = new ArrayList<>();
        private List<FlySatModul> chs = new ArrayList<>();

        FlySatOnlineParse(Context context, View view) {
            this.mContext = context;
            this.mView = view;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pb = new SpecialActivityMethods().createDialog(0, mContext);
            pb.show();
        }

        @Override
        protected Boolean doInBackground(String... urls) {
            try {
                int freqId = 0, chId = 0;
                Document list = Jsoup.connect(urls[0]).timeout(30 * 1000).get();
                for (Element sat : list.select("table#satlist tr")) {
                    String satellite = sat.child(0).text();
                    String orbital = sat.child(1).text();
                    Document page = Jsoup.connect(sat.child(0).selectFirst("a").absUrl("href")).timeout(30 * 1000).get();
                    for (Element tr : page.select("tr.freq, tr.ch")) {
                        Elements td = tr.children();
                        if (tr.hasClass("freq")) {
                            freqId++;
                            freqs.add(new FlySatModul().freq(freqId, td.get(0).text(), td.get(1).text(), td.get(2).text(), td.get(3).text(), td.get(4).text(),
                                    satellite, orbital, td.get(5).text(), td.get(6).text(), td.get(7).text(), td.get(8).text(), td.get(9).text(), td.get(5).select("a").attr("abs:href")));
                        } else {
                            chId++;
                            chs.add(new FlySatModul().ch(freqId, chId, td.get(0).text(), td.get(1).text(), td.get(2).text(), td.get(3).text(), td.get(4).text(),
                                    td.get(5).text(), td.get(6).text(), td.get(7).text(), td.get(8).text(), td.get(3).select("a").attr("abs:href"),
                                    td.get(9).select("a").attr("abs:href"), td.get(0).select("a").attr("abs:href")));
                        }
                    }
                }
            } catch (IOException ex) {
                Logger.getLogger(FlySatMethod.class.getName()).log(Level.SEVERE, null, ex);
                return false;
            }

            // Yazicilar dosyaya ekler; eski tablolar once silinir
            CallMethod callMethod = new CallMethod();
            callMethod.isFileDelete(mContext, ConstVariable.mFlySatFreqCsv);
            callMethod.isFileDelete(mContext, ConstVariable.mFlySatChCsv);
            CsvParse cp = new CsvParse();
            for (FlySatModul f : freqs) {
                cp.FlySatWriterFreq(mContext, f.getFreqId(), f.getTXP(), f.getFrequency(), f.getPolarization(), f.getSymbolRate(), f.getFEC(), f.getSatellite(),
                        f.getOrbitalPosition(), f.getFootPrints(), f.getModulation(), f.getDate(), f.getSource(), f.getComments(), f.getBeam());
            }
            for (FlySatModul c : chs) {
                cp.FlySatWriterCh(mContext, c.getFreqId(), c.getChannelId(), c.getChannelName(), c.getV_pid(), c.getApid_lang(), c.getPackage(), c.getSid(),
                        c.getType(), c.getType2(), c.getCaType(), c.getResolution(), c.getPackageLink(), c.getWebsite(), c.getFSatPg());
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean ok) {
            super.onPostExecute(ok);
            pb.dismiss();
            new SpecialActivityMethods().showSnackBarMessage(mView, mContext.getString(ok ? R.string.adc_success : R.string.errorConnection));
        }
    }
}
