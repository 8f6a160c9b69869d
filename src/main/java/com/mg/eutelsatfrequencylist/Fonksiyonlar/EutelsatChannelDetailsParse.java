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

/**
 * Only strings[0][0] is read. It selects the rows to load and is passed through to the CSV writer.
 * The result is one status line per row, in list order.
 */
public class EutelsatChannelDetailsParse extends AsyncTask<String[],Integer,ArrayList<String>>
{
    private TextView mTextView;
    private Context mContext;
    private CallMethod callMethod=new CallMethod<>();
    private ProgressDialog progressDialog;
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
        StringBuilder stringBuilder=new StringBuilder();
        for (String s : result)
        {
            stringBuilder.append(s).append("\n");
        }
        // Every line ends with a newline, including the last one.
        mTextView.setText(stringBuilder.toString());
    }
    @Override
    protected ArrayList<String> doInBackground(String[]... strings)
    {
        ArrayList<String> arrayList=new ArrayList<>();
        List<EutelsatModul> eutelsatNewTvAndRadioMainList=csvParse.getEutelsatNewTvAndRadioMain(mContext,strings[0][0]);
        // Progress is set to each row's index, not to a running count. For 120 rows indexed 1 to
        // 120, the bar ends exactly at its maximum of 120.
        progressDialog.setMax(eutelsatNewTvAndRadioMainList.size());
        for (EutelsatModul eutelsatModul : eutelsatNewTvAndRadioMainList)
        {
            arrayList.add(channelDetailsParse(eutelsatModul,strings[0][0]));
            publishProgress(eutelsatModul.getIndex());
        }
        return arrayList;
    }
    private String channelDetailsParse(EutelsatModul element,String channelNumb)
    {
        String index_String="";
        String channelName="";
        String _package="";
        String category="";
        String encryption="";
        String language="";
        String theme="";
        String format="";
        String analogueDigital="";
        String diffusionTime="";
        String satellite="";
        String orbitalPosition="";
        String frequency="";
        String polarization="";
        String symbolRate="";
        String isLine="";
        String vPid="";
        String aPid="";
        String provider="";
        String antennaRow4="";
        String antennaRow5="";
        String antennaRow6="";
        String antennaRow7="";
        String coverageMap="";
        // A failed fetch (IOException) and a page missing a div or row
        // (IndexOutOfBoundsException) both write the row with "null" page fields.
        try
        {
            index_String=String.valueOf(element.getIndex());
            channelName=element.getChannelName();
            _package=element.getPackage();
            String link;
            // Any link containing the host is used unchanged. Anything else, such as a relative
            // path like /x, gets the site prefix.
            if(!element.getLink().contains("www.eutelsat.com"))
            {
                link="http://www.eutelsat.com"+element.getLink();
            }
            else{
                link=element.getLink();
            }
            // The 30000 ms timeout is 30 seconds for the request. All fields below are read by
            // fixed row positions inside fixed div ids.
            Elements mainElement = Jsoup.connect(link).timeout(30000).execute().parse().body().select("div#main-channel");
            Element category1Element = mainElement.get(0).select("div#general-info").get(0);
            Elements category1Elements = category1Element.select("tr");
            category=category1Elements.get(0).child(1).text();
            encryption=element.getEncryption();
            language=element.getLanguage();
            theme=element.getTheme();
            format=category1Elements.get(4).child(1).text();
            analogueDigital=element.getAnalogueDigital();
            // TV sayfalarında yayın süresi bir satır aşağıda
            if(channelNumb.equalsIgnoreCase("TV"))
            {
                diffusionTime=category1Elements.get(6).child(1).text();
            }
            else
            {
                diffusionTime=category1Elements.get(5).child(1).text();
            }
            Element category2Element = mainElement.get(0).select("div#technical-info").get(0);
            Elements category2Elements = category2Element.select("tr");
            satellite=element.getSatellite();
            orbitalPosition=element.getOrbitalPosition();
            frequency=category2Elements.get(2).child(1).text();
            polarization=category2Elements.get(3).child(1).text();
            symbolRate=category2Elements.get(4).child(1).text();
            isLine=category2Elements.get(5).child(1).text();
            Element antenna=mainElement.get(0).select("div#table-antenna").get(0);
            Elements antennaElements=antenna.select("tr");
            // Antenna row 0 is never read; rows 1 to 7 are.
            vPid=antennaElements.get(1).child(1).text();
            aPid=antennaElements.get(2).child(1).text();
            provider=antennaElements.get(3).child(1).text();
            antennaRow4=antennaElements.get(4).child(1).text();
            antennaRow5=antennaElements.get(5).child(1).text();
            antennaRow6=antennaElements.get(6).child(1).text();
            antennaRow7=antennaElements.get(7).child(1).text();
            // If no img is found, attr gives an empty string.
            coverageMap= mainElement.get(0).select("div#coverage-map").get(0)
                    .select("img").attr("src");
            csvParse.eutelsatWriterChannelDetails(mContext,channelNumb,channelName,_package,
                    category,encryption,language,theme,
                    format,analogueDigital,diffusionTime,
                    satellite,orbitalPosition,frequency,polarization,
                    symbolRate,isLine,vPid,aPid,provider,
                    antennaRow4,antennaRow5,antennaRow6,antennaRow7,
                    coverageMap);
        }
        catch (IOException | IndexOutOfBoundsException i)
        {
            // The list's own fields (encryption, language, theme, analogueDigital, satellite and
            // orbitalPosition) are kept. Page fields are written as the text "null".
            csvParse.eutelsatWriterChannelDetails(mContext,channelNumb,channelName,_package,
                    "null",element.getEncryption(),element.getLanguage(),element.getTheme(),
                    "null",element.getAnalogueDigital(),"null",
                    element.getSatellite(),element.getOrbitalPosition(),"null","null",
                    "null","null","null","null","null",
                    "null","null","null","null",
                    "null");
            // %04d pads the index: 7 becomes 0007, while 12345 keeps all five digits.
            return String.format("%04d",Integer.parseInt(index_String))+": "+channelName+" => Error";
        }
        return String.format("%04d",Integer.parseInt(index_String))+": "+channelName+" => OK";
    }


}
