/*
 * Turns a saved HTML channel list file into one CSV entry per channel on a background AsyncTask,
 * with a progress dialog running meanwhile. onPreExecute shows the dialog, doInBackground parses
 * the table rows and hands each channel to CsvParse, and onPostExecute writes one status line per
 * channel into the given TextView. The progress dialog is shared between the UI-thread callbacks
 * and the background loop, which sets its maximum to the number of rows.
 */
package com.mg.eutelsatfrequencylist.Fonksiyonlar;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class EutelsatNewChannelParse extends AsyncTask<String[], Integer, ArrayList<String>> {

    private ProgressDialog pb;
    private TextView mTextView;
    private Context mContext;
    private CallMethod cm;
    private CsvParse cp;

    EutelsatNewChannelParse(TextView mTextView, Context mContext) {
        this.cm = new CallMethod();
        this.cp = new CsvParse();
        this.mTextView = mTextView;
        this.mContext = mContext;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog is dismissed before show(), and it must exist before doInBackground calls
        // pb.setMax.
        pb = new SpecialActivityMethods().createDialog(1, mContext);
        pb.dismiss();
        pb.show();
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        // values[0] is the count passed by publishProgress in the row loop.
        pb.setProgress(values[0]);
    }

    @Override
    protected void onPostExecute(ArrayList<String> result) {
        super.onPostExecute(result);
        // The text is written before the dialog is dismissed.
        writeResults(result);
        pb.dismiss();
    }

    /**
     * Joins the status lines with a newline after each one; an empty result leaves the TextView
     * empty.
     */
    private void writeResults(ArrayList<String> result) {
        StringBuilder excelContent = new StringBuilder();
        for (int i = 0; i < result.size(); i++) {
            excelContent.append(result.get(i)).append("\n");
        }
        mTextView.setText(excelContent.toString());
    }

    @Override
    protected ArrayList<String> doInBackground(String[]... array) {

        // array[0] must hold at least three items: file name, charset for Jsoup, and list type.
        return newChannelParse(array[0][0], array[0][1], array[0][2]);
    }

    private ArrayList<String> newChannelParse(String fileName, String charsetName, String listType) {

        ArrayList<String> result = new ArrayList<>();
        // count numbers only rows that carry a class attribute, starting at 1; that row number
        // goes to the status line and to CsvParse.
        int count = 1;
        try {
            // The file is read from the app's file path returned by CallMethod, not downloaded
            // here.
            String mPath = cm.getFilePath(mContext) + fileName;
            String channelTag = "div#main-result";

            File input = new File(mPath);
            org.jsoup.nodes.Document doc = Jsoup.parse(input, charsetName);

            // Takes the rows of the first div#main-result, its first table.listresult, and that
            // table's first child. If any of these is absent, get(0) or child(0) throws an
            // IndexOutOfBoundsException, which ends the list with an error line below.
            Elements elems = doc.body().select(channelTag)
                    .get(0).select("table.listresult").get(0).child(0).select("tr");

            // The maximum is the count of all tr rows, including those skipped below, so the
            // progress bar tracks every row.
            pb.setMax(elems.size());

            for (Element element : elems) {

                // Only tr rows that have a class attribute are read as channels; other rows are
                // skipped.
                if (element.hasAttr("class")) {
                    String channel = element.child(0).text();

                    // The link is the href of the first element inside the first cell. Reading
                    // cells 0 to 7 needs eight child cells; a shorter row throws
                    // IndexOutOfBoundsException, which ends the loop through the catch below.
                    String link = element.child(0).child(0).attr("href");
                    String packet = element.child(1).text();
                    String orbitalPosition = element.child(2).text();
                    String satellite = element.child(3).text();
                    String language = element.child(4).text();
                    String analogueAndDigital = element.child(5).text();
                    String encryption = element.child(6).text();
                    String theme = element.child(7).text();
                    // Pads the number to four digits, so row 7 gives "0007 : name => OK".
                    String countNo = String.format("%04d", count);

                    result.add(countNo + " : " + channel + " => OK");

                    cp.eutelsatNewChannelParse(mContext, listType, count, channel, packet, orbitalPosition, satellite, language, analogueAndDigital, encryption, theme, link);
                    count++;
                }
                // Reports count after any increment for this row, so after the first channel row
                // the progress value is 2.
                publishProgress(count);
            }
        } catch (IOException | IndexOutOfBoundsException ex) {
            Logger.getLogger(EutelsatNewChannelParse.class.getName()).log(Level.SEVERE, null, ex);
            // Lines added before the failure stay in the list, and a single "fileName => Error"
            // line is added after them.
            result.add(fileName + " => Error");
        }
        return result;
    }
}
