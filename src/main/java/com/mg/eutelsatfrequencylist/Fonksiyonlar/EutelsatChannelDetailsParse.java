/*
 * Works in the background through a list of channels read by CsvParse. It downloads each channel's
 * web page with Jsoup, takes values from fixed table rows, and writes a detail row through
 * CsvParse. The list type given in strings[0][0] chooses the list that is read and also goes to
 * the row writer and to the diffusion-time row choice. onPreExecute must build the progress dialog
 * before the other methods run, since doInBackground sets its maximum and the later callbacks
 * update and dismiss it. Each channel produces a status line ending in OK or Error, and
 * onPostExecute joins these lines into the TextView.
 */
package com.mg.eutelsatfrequencylist.Fonksiyonlar;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.TextView;

import com.mg.eutelsatfrequencylist.Moduller.EutelsatModul;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class EutelsatChannelDetailsParse extends AsyncTask<String[],Integer,ArrayList<String>>
{
    /**
     * This TextView receives the joined status lines in onPostExecute, on the UI thread.
     */
    private TextView mTextView;
    private Context mContext;
    private CallMethod callMethod=new CallMethod<>();
    private ProgressDialog progressDialog;
    /**
     * The same CsvParse instance reads the source channel list in doInBackground and writes every
     * detail row in channelDetailsParse.
     */
    private CsvParse csvParse=new CsvParse();

    public EutelsatChannelDetailsParse(TextView textView, Context context)
    {
        this.mTextView=textView;
        this.mContext=context;
    }
    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        progressDialog=new SpecialActivityMethods().createDialog(1,mContext);
        progressDialog.dismiss();
        progressDialog.show();
    }
    @Override
    protected void onProgressUpdate(Integer... values)
    {
        super.onProgressUpdate(values);
        // values[0] is the channel's own index published by doInBackground, not a running count of
        // finished channels.
        progressDialog.setProgress(values[0]);
    }
    @Override
    protected void onPostExecute(ArrayList<String> result)
    {
        super.onPostExecute(result);
        writeResults(result);
        progressDialog.dismiss();
    }
    private void writeResults(ArrayList<String> result)
    {
        // Each line is followed by a newline, so two results give "0001: A => OK\n0002: B =>
        // Error\n". An empty result list sets empty text.
        StringBuilder stringBuilder=new StringBuilder();
        for (String s : result)
        {
            stringBuilder.append(s).append("\n");
        }
        mTextView.setText(stringBuilder.toString());
    }
    @Override
    protected ArrayList<String> doInBackground(String[]... strings)
    {
        ArrayList<String> result=new ArrayList<>();
        // strings[0][0] must exist, or this line throws before any work starts. If the list is
        // empty, the loop is skipped and an empty result is returned.
        List<EutelsatModul> eutelsatNewTvAndRadioMainList=csvParse.getEutelsatNewTvAndRadioMain(mContext,strings[0][0]);
        progressDialog.setMax(eutelsatNewTvAndRadioMainList.size());
        for (EutelsatModul eutelsatModul : eutelsatNewTvAndRadioMainList)
        {
            // Channels are fetched one after another, so each slow page adds up to the 30-second
            // timeout to the total run time.
            result.add(channelDetailsParse(eutelsatModul,strings[0][0]));
            publishProgress(eutelsatModul.getIndex());
        }
        return result;
    }
    private String channelDetailsParse(EutelsatModul channel,String listType)
    {
        // Empty defaults keep these locals initialised, so the name and package are still
        // available if the try block stops partway through.
        String index_String="";
        String channelName="";
        String _package="";
        String serviceType="";
        String encryption="";
        String language="";
        String theme="";
        String format="";
        String analogueDigital="";
        String diffusionTime="";
        String satellite="";
        String orbitalPosition="";
        String beam="";
        String frequency="";
        String polarization="";
        String symbolRate="";
        String _53to49dBW="";
        String _48dBW="";
        String _47dBW="";
        String _46dBW="";
        String _44dBW="";
        String _42dBW="";
        String _40dBW="";
        String coverageMap="";
        // A failed fetch (IOException) and a page missing a div or row
        // (IndexOutOfBoundsException) both write the row with "null" page fields.
        try
        {
            index_String=String.valueOf(channel.getIndex());
            channelName=channel.getChannelName();
            _package=channel.getPackage();
            String link;
            if(!channel.getLink().contains("www.eutelsat.com"))
            {
                link="http://www.eutelsat.com"+channel.getLink();
            }
            else{
                link=channel.getLink();
            }
            // The timeout is 30000 ms. If no div#main-channel exists, get(0) below throws
            // IndexOutOfBoundsException, which sends this channel to the error row.
            Elements mainElement = Jsoup.connect(link).timeout(30000).execute().parse().body().select("div#main-channel");
            Element generalInfo = mainElement.get(0).select("div#general-info").get(0);
            Elements generalInfoRows = generalInfo.select("tr");
            serviceType=generalInfoRows.get(0).child(1).text();
            // Encryption, language, theme and analogueDigital come from the list item rather than
            // from the page.
            encryption=channel.getEncryption();
            language=channel.getLanguage();
            theme=channel.getTheme();
            format=generalInfoRows.get(4).child(1).text();
            analogueDigital=channel.getAnalogueDigital();
            // TV sayfalarında yayın süresi bir satır aşağıda
            if(listType.equalsIgnoreCase("TV"))
            {
                diffusionTime=generalInfoRows.get(6).child(1).text();
            }
            else
            {
                diffusionTime=generalInfoRows.get(5).child(1).text();
            }
            Element technicalInfo = mainElement.get(0).select("div#technical-info").get(0);
            Elements technicalInfoRows = technicalInfo.select("tr");
            satellite=channel.getSatellite();
            orbitalPosition=channel.getOrbitalPosition();
            // Only rows 2 to 5 of the technical table are read. Satellite and orbital position
            // come from the list item.
            beam=technicalInfoRows.get(2).child(1).text();
            frequency=technicalInfoRows.get(3).child(1).text();
            polarization=technicalInfoRows.get(4).child(1).text();
            symbolRate=technicalInfoRows.get(5).child(1).text();
            Element antenna=mainElement.get(0).select("div#table-antenna").get(0);
            Elements antennaElements=antenna.select("tr");
            // Rows 1 to 7 of the antenna table map in order to the seven dBW values, and row 0 is
            // not read. A table with fewer than eight rows triggers the error path.
            _53to49dBW=antennaElements.get(1).child(1).text();
            _48dBW=antennaElements.get(2).child(1).text();
            _47dBW=antennaElements.get(3).child(1).text();
            _46dBW=antennaElements.get(4).child(1).text();
            _44dBW=antennaElements.get(5).child(1).text();
            _42dBW=antennaElements.get(6).child(1).text();
            _40dBW=antennaElements.get(7).child(1).text();
            // Elements.attr returns the src of the first matching img that has one, or an empty
            // string if there is none.
            coverageMap= mainElement.get(0).select("div#coverage-map").get(0)
                    .select("img").attr("src");
            // The row is written only after every value was read. On a handled failure, the catch
            // writes its own row instead, so the channel still gets exactly one row.
            csvParse.eutelsatWriterChannelDetails(mContext,listType,channelName,_package,
                    serviceType,encryption,language,theme,
                    format,analogueDigital,diffusionTime,
                    satellite,orbitalPosition,beam,frequency,
                    polarization,symbolRate,_53to49dBW,_48dBW,_47dBW,
                    _46dBW,_44dBW,_42dBW,_40dBW,
                    coverageMap);
        }
        catch (IOException | IndexOutOfBoundsException e)
        {
            // The list's own fields (encryption, language, theme, analogueDigital, satellite and
            // orbitalPosition) are kept. Page fields are written as the text "null".
            csvParse.eutelsatWriterChannelDetails(mContext,listType,channelName,_package,
                    "null",channel.getEncryption(),channel.getLanguage(),channel.getTheme(),
                    "null",channel.getAnalogueDigital(),"null",
                    channel.getSatellite(),channel.getOrbitalPosition(),"null","null",
                    "null","null","null","null","null",
                    "null","null","null","null",
                    "null");
            // index_String is set first in the try, so parsing it here succeeds. For example,
            // index 7 gives "0007: name => Error", and indexes above 9999 keep all their digits.
            return String.format("%04d",Integer.parseInt(index_String))+": "+channelName+" => Error";
        }
        return String.format("%04d",Integer.parseInt(index_String))+": "+channelName+" => OK";
    }


}
