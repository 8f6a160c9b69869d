/*
 * Loads satellite frequency and channel tables from '#'-separated files into the shared MoveData
 * lists, and appends user-entered rows to matching files in a local directory. Every reader gets
 * its source from reader(): mode 0 opens a bundled raw resource and mode 1 opens the file of the
 * same table under callMethod.getFilePath(context), so mode 1 reads back what the writers here
 * appended. Writers wrap every value and header in single quotes and readers strip all single
 * quotes; both sides address columns by position, so a writer's column order must match the
 * indexes its reader uses. The three frequency readers share MoveData.freqTable and csvTitleFreq,
 * and the three channel readers share channelTable and csvTitleCh; each clears the list before
 * reading, so only the provider read last stays loaded. Most readers handle a failed parse by
 * passing the local file name to callMethod.isFileDelete, constructing a BellekKontrol and showing
 * a toast.
 */
package com.mg.eutelsatfrequencylist.Fonksiyonlar;

import android.content.Context;
import android.widget.Toast;

import com.csvreader.CsvReader;
import com.csvreader.CsvWriter;
import com.mg.eutelsatfrequencylist.Moduller.EutelsatModul;
import com.mg.eutelsatfrequencylist.Moduller.FlySatModul;
import com.mg.eutelsatfrequencylist.Moduller.KingOfSatModul;
import com.mg.eutelsatfrequencylist.Moduller.LyngSatModul;
import com.mg.eutelsatfrequencylist.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Keeps no parsed data of its own: readers put rows into MoveData, getEutelsatNewTvAndRadioMain
 * returns a new list, and writers go straight to disk. Because of this, any instance can be used
 * for any call.
 */
public class CsvParse extends EncapsulateFieldsMethods {
    // *************************************************************************************************
    // Variables
    // *************************************************************************************************
    private CallMethod callMethod = new CallMethod();
    // *************************************************************************************************
    // Constructor
    // *************************************************************************************************
    public CsvParse() {
    }

    // *************************************************************************************************
    // CSV Create Methods
    // *************************************************************************************************
    private CsvReader reader(Context context, int mode, int originalFile, String csvFile, char separator) throws FileNotFoundException {
        // Chooses the source from mode. Mode 0 opens the raw resource given by originalFile. Mode
        // 1 opens the local copy named csvFile. Any other mode falls through to return null, and
        // the caller's first readHeaders() then throws NullPointerException.
        switch (mode) {
            case 0:
                InputStream inputStream = context.getResources().openRawResource(originalFile);
                // Both branches decode as UTF-8 explicitly, so non-ASCII channel names read the
                // same from the resource and from the local file, whatever the device's default
                // charset is.
                return new CsvReader(inputStream, separator, Charset.forName("UTF-8"));
            case 1:
                // No separator is inserted during concatenation, so the prefix and the constant
                // file name together must form the full path. The writers build their paths the
                // same way, which keeps reads and writes pointed at one file.
                String filePath = callMethod.getFilePath(context) + csvFile;
                // This constructor throws FileNotFoundException when the local copy does not exist
                // yet. Mode 0 never reaches the file system, so it cannot fail this way.
                return new CsvReader(filePath, separator, Charset.forName("UTF-8"));
        }
        // Reached only for modes other than 0 and 1.
        return null;
    }

    /**
     * Reads one Eutelsat detail file into MoveData.channel and returns the last sequence number it
     * used. count is the number to continue from. For example, count 0 with three data rows
     * numbers them 1, 2 and 3 and returns 3, and readTvAndRadio then passes that 3 on so the radio
     * rows start at 4.
     */
    private int eutelsatDetailModul(CsvReader reader, int count) throws IOException {
        // Must run before readRecord so the first line is taken as column names instead of being
        // parsed as a channel row.
        reader.readHeaders();
        // Every call overwrites this field, so after readTvAndRadio it holds the header row of the
        // radio file, not the TV file.
        MoveData.csvTitle = reader.getHeaders();
        // Header names keep their single quotes, for example 'Channel' as written by
        // eutelsatWriterChannelDetails. Each value is fetched by the header text found at a fixed
        // position, so the mapping is positional. A header row with fewer than 23 fields throws
        // ArrayIndexOutOfBoundsException here.
        String[] columnLabels = MoveData.csvTitle;
        while (reader.readRecord()) {
            // replace removes every apostrophe, not only the wrapping pair, so the stored field
            // 'Children's TV' reads as Childrens TV. trim then drops any spaces left at either
            // end.
            String channelName = reader.get(columnLabels[0]).replace("'", "").trim();
            String packages = reader.get(columnLabels[1]).replace("'", "").trim();
            String serviceType = reader.get(columnLabels[2]).replace("'", "").trim();
            String encryption = reader.get(columnLabels[3]).replace("'", "").trim();
            String language = reader.get(columnLabels[4]).replace("'", "").trim();
            String theme = reader.get(columnLabels[5]).replace("'", "").trim();
            String format = reader.get(columnLabels[6]).replace("'", "").trim();
            String analogueDigital = reader.get(columnLabels[7]).replace("'", "").trim();
            String diffusionTime = reader.get(columnLabels[8]).replace("'", "").trim();
            String satellite = reader.get(columnLabels[9]).replace("'", "").trim();
            String orbitalPosition = reader.get(columnLabels[10]).replace("'", "").trim();
            String beam = reader.get(columnLabels[11]).replace("'", "").trim();
            String frequency = reader.get(columnLabels[12]).replace("'", "").trim();
            String polarization = reader.get(columnLabels[13]).replace("'", "").trim();
            String symbolRate = reader.get(columnLabels[14]).replace("'", "").trim();
            // The seven dBW columns sit at indexes 15 through 21, in the same descending order
            // eutelsatWriterChannelDetails writes them.
            String dBW5349 = reader.get(columnLabels[15]).replace("'", "").trim();
            String dBW48 = reader.get(columnLabels[16]).replace("'", "").trim();
            String dBW47 = reader.get(columnLabels[17]).replace("'", "").trim();
            String dBW46 = reader.get(columnLabels[18]).replace("'", "").trim();
            String dBW44 = reader.get(columnLabels[19]).replace("'", "").trim();
            String dBW42 = reader.get(columnLabels[20]).replace("'", "").trim();
            String dBW40 = reader.get(columnLabels[21]).replace("'", "").trim();
            // Column 22 is the last field this method reads. Any extra columns in the file are
            // ignored.
            String image = reader.get(columnLabels[22]).replace("'", "").trim();
            // Incremented before use, so the first row gets count + 1 and the returned value
            // equals the last number assigned.
            count++;
            // The number is stored with each row, which lets the TV and radio rows in the one
            // shared list stay distinct by number.
            MoveData.channel.add(new EutelsatModul().detail(count, channelName, packages, serviceType, encryption, language, theme, format, analogueDigital, diffusionTime, satellite, orbitalPosition, beam, frequency, polarization,
                    symbolRate, dBW5349, dBW48, dBW47, dBW46, dBW44, dBW42, dBW40, image));
        }
        // Returns the input unchanged when the file has a header but no data rows, so the radio
        // numbering then starts where the TV numbering would have.
        return count;
    }

    // *************************************************************************************************
    // Create Channel Categories ArrayList
    // *************************************************************************************************
    public void readTvAndRadio(int modul, Context context) {
        // Clearing first makes a reload replace the channels from an earlier call instead of
        // appending to them.
        if (MoveData.channel.size() > 0) {
            MoveData.channel.clear();
        }
        // Both readers are declared outside the try so that finally can close whichever ones were
        // opened, even when the second open or a parse fails.
        CsvReader csvTV = null;
        CsvReader csvRadio = null;
        try {
            // *************************************************************************************************
            // eutelsat TV
            // *************************************************************************************************
            csvTV = reader(context, modul, R.raw.eutelsat, ConstVariable.mEutelsatTVCsv, '#');
            // *************************************************************************************************
            // eutelsat radio
            // *************************************************************************************************
            csvRadio = reader(context, modul, R.raw.eutelsat_radio, ConstVariable.mEutelsatRadioCsv, '#');
            // *************************************************************************************************
            // Create Eutelsat Details TV
            // *************************************************************************************************
            int orderNumber = eutelsatDetailModul(csvTV, 0);
            // *************************************************************************************************
            // Create Eutelsat Details Radio
            // *************************************************************************************************
            eutelsatDetailModul(csvRadio, orderNumber);
        } catch (Exception ex) {

            // Any failure lands here: a missing local file in mode 1, a short header row, or a
            // null reader from an unknown mode. Rows parsed before the failure stay in
            // MoveData.channel.
            ex.printStackTrace();
            // Both local copies are passed to isFileDelete, whichever of the two files actually
            // failed, and even when the data came from the raw resources.
            callMethod.isFileDelete(context, ConstVariable.mEutelsatTVCsv);
            callMethod.isFileDelete(context, ConstVariable.mEutelsatRadioCsv);
            // The BellekKontrol instance is not kept. Only the effect of its constructor matters
            // here.
            new BellekKontrol(context);
            // Toast.makeText needs a thread with a Looper. Reaching this handler from a plain
            // background thread would raise a new exception.
            Toast.makeText(context, context.getString(R.string.toast_error), Toast.LENGTH_LONG).show();
        } finally {
            // Closing in finally releases the resource stream or file handle on both the success
            // and the failure paths.
            if (csvTV != null) csvTV.close();
            if (csvRadio != null) csvRadio.close();
        }
    }

    // *************************************************************************************************
    // KingOfSat Frequency
    // *************************************************************************************************
    public void kingOfSatReaderFreq(int modul, Context context) {
        // Starts as null so finally can tell whether reader() produced an object to close.
        CsvReader products = null;
        try {
            // This list is shared with the FlySat and LyngSat frequency readers. It is cleared
            // before the source is opened, so a failed read leaves it empty or partly filled
            // rather than holding another provider's rows.
            MoveData.freqTable.clear();
            products = reader(context, modul, R.raw.kingofsatfreq, ConstVariable.mKingOfSatFreqCsv, '#');
            products.readHeaders();
            // Published as csvTitleFreq, the same field the FlySat and LyngSat frequency readers
            // overwrite.
            MoveData.csvTitleFreq = products.getHeaders();
            String[] columnLabels = MoveData.csvTitleFreq;
            while (products.readRecord()) {
                // This value is not trimmed, unlike in the FlySat readers. A padded id such as '
                // 12' makes parseInt throw NumberFormatException, which the Exception handler
                // below turns into deleting the local file.
                int freqId = Integer.parseInt(products.get(columnLabels[0]).replace("'", ""));
                String orbital = products.get(columnLabels[1]).replace("'", "");
                String satellite = products.get(columnLabels[2]).replace("'", "");
                String frequency = products.get(columnLabels[3]).replace("'", "");
                String polarization = products.get(columnLabels[4]).replace("'", "");
                String txp = products.get(columnLabels[5]).replace("'", "");
                String transponderLink = products.get(columnLabels[6]).replace("'", "");
                String beam = products.get(columnLabels[7]).replace("'", "");
                String beamLink = products.get(columnLabels[8]).replace("'", "");
                String standart = products.get(columnLabels[9]).replace("'", "");
                String modulation = products.get(columnLabels[10]).replace("'", "");
                String symbolRate = products.get(columnLabels[11]).replace("'", "");
                String fec = products.get(columnLabels[12]).replace("'", "");
                String provider = products.get(columnLabels[13]).replace("'", "");
                String bitrate = products.get(columnLabels[14]).replace("'", "");
                String networkId = products.get(columnLabels[15]).replace("'", "");
                String transponderId = products.get(columnLabels[16]).replace("'", "");
                // Arguments follow column indexes 0 through 16, the same order kingOfSatWriterFreq
                // uses for its header and values.
                MoveData.freqTable.add(new KingOfSatModul().KingOfSatFreq(freqId, orbital, satellite, frequency, polarization, txp, transponderLink, beam, beamLink, standart, modulation, symbolRate, fec, provider,
                        bitrate, networkId, transponderId));
            }
        } catch (IOException ex) {
            // IOException, including FileNotFoundException when the mode 1 local file is absent,
            // is only logged. The table stays empty and no file is deleted.
            Logger.getLogger(CsvParse.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception e) {
            // Reached by failures that are not IOExceptions: a non-numeric FreqId, a header row
            // shorter than 17 fields, or a null reader from an unknown mode. The local copy is
            // deleted even when the data came from the raw resource.
            callMethod.isFileDelete(context, ConstVariable.mKingOfSatFreqCsv);
            new BellekKontrol(context);
            Toast.makeText(context, context.getString(R.string.toast_error), Toast.LENGTH_LONG).show();
            Logger.getLogger(CsvParse.class.getName()).log(Level.SEVERE, null, e);
        } finally {
            // Runs after either handler, and also after a normal end of the loop.
            if (products != null) products.close();
        }
    }

    /**
     * Channel counterpart of kingOfSatReaderFreq, with the same mode handling and the same split
     * between logging IOException and deleting on other failures. It fills MoveData.channelTable
     * and csvTitleCh.
     */
    public void kingOfSatReaderCh(int modul, Context context) {
        CsvReader products = null;
        try {
            // Shared with the FlySat and LyngSat channel readers, so calling this method replaces
            // whatever channels they had loaded.
            MoveData.channelTable.clear();
            products = reader(context, modul, R.raw.kingofsatch, ConstVariable.mKingOfSatChCsv, '#');
            products.readHeaders();
            MoveData.csvTitleCh = products.getHeaders();
            String[] columnLabels = MoveData.csvTitleCh;
            while (products.readRecord()) {
                // Columns 0 and 1 must both parse as integers without trimming. Either one failing
                // sends the method to the delete-and-toast handler.
                int freqId = Integer.parseInt(products.get(columnLabels[0]).replace("'", ""));
                int channelId = Integer.parseInt(products.get(columnLabels[1]).replace("'", ""));
                String channelName = products.get(columnLabels[2]).replace("'", "");
                String country = products.get(columnLabels[3]).replace("'", "");
                String category = products.get(columnLabels[4]).replace("'", "");
                String pack = products.get(columnLabels[5]).replace("'", "");
                String packageLink = products.get(columnLabels[6]).replace("'", "");
                String encryption = products.get(columnLabels[7]).replace("'", "");
                String sid = products.get(columnLabels[8]).replace("'", "");
                String type = products.get(columnLabels[9]).replace("'", "");
                String vpid = products.get(columnLabels[10]).replace("'", "");
                String apid = products.get(columnLabels[11]).replace("'", "");
                String pmt = products.get(columnLabels[12]).replace("'", "");
                String pcr = products.get(columnLabels[13]).replace("'", "");
                String txt = products.get(columnLabels[14]).replace("'", "");
                String update = products.get(columnLabels[15]).replace("'", "");
                String history = products.get(columnLabels[16]).replace("'", "");
                // Seventeen fields, indexes 0 through 16, in the order kingOfSatWriterCh writes
                // them.
                MoveData.channelTable.add(new KingOfSatModul().KingOfSatCh(freqId, channelId, channelName, country, category, pack, packageLink, encryption, sid, type, vpid, apid, pmt, pcr, txt, update, history));
            }
        } catch (IOException ex) {
            // A missing local file or another read error is logged only, and channelTable stays
            // empty.
            Logger.getLogger(CsvParse.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception e) {
            // Parse failures and short header rows delete the local channel file, so the next mode
            // 1 read fails at open instead of at parse.
            callMethod.isFileDelete(context, ConstVariable.mKingOfSatChCsv);
            new BellekKontrol(context);
            Toast.makeText(context, context.getString(R.string.toast_error), Toast.LENGTH_LONG).show();
            Logger.getLogger(CsvParse.class.getName()).log(Level.SEVERE, null, e);
        } finally {
            if (products != null) products.close();
        }
    }

    // *************************************************************************************************
    // KingOfSat Frequency
    // *************************************************************************************************
    void kingOfSatWriterFreq(Context context, int freqId, String orbital, String satellite, String frequency, String polarization, String txp, String transponderLink, String beam, String beamLink,
                             String standart, String modulation, String symbolRate, String fec, String provider, String bitrate, String networkId, String transponderId) {
        // This is the same path kingOfSatReaderFreq opens in mode 1, so rows appended here appear
        // on the next read in that mode.
        String filePath = callMethod.getFilePath(context) + ConstVariable.mKingOfSatFreqCsv;
        // Checked before the FileWriter is created, because opening in append mode creates a
        // missing file and a later check would always be true. The result decides whether a header
        // row is written first.
        boolean isexist = callMethod.isFileExists(context, ConstVariable.mKingOfSatFreqCsv);
        try {
            // The append flag keeps the earlier rows. Each call adds one record, plus the header
            // row on the very first call.
            FileWriter fw = new FileWriter(filePath, true);
            // The delimiter must stay '#' to match the separator the readers pass to reader().
            CsvWriter products = new CsvWriter(fw, '#');
            // *************************************************************************************************
            // if (Table_name.csv) is not exists, csv title writer this method run.
            // *************************************************************************************************
            if (!isexist){
                // Header names are quoted like values, so the reader's header array holds 'FreqId'
                // with its quotes. This works because the reader looks columns up by position in
                // that same array.
                products.write("'FreqId'");
                products.write("'Orbital'");
                products.write("'Satellite'");
                products.write("'Frequency'");
                products.write("'Polarization'");
                products.write("'Txp'");
                products.write("'TransponderLink'");
                products.write("'Beam'");
                products.write("'BeamLink'");
                products.write("'Standart'");
                products.write("'Modulation'");
                products.write("'SymbolRate'");
                products.write("'Fec'");
                products.write("'Provider'");
                products.write("'Bitrate'");
                products.write("'NetworkId'");
                products.write("'TransponderId'");
                products.endRecord();
            }
            // *************************************************************************************************
            // written values.
            // *************************************************************************************************
            products.write("'" + freqId + "'");
            // Values are wrapped in single quotes without escaping any quote inside them. The
            // reader strips all single quotes, so a provider named Sky's reads back as Skys. A
            // null argument is written as the text null.
            products.write("'" + orbital + "'");
            products.write("'" + satellite + "'");
            products.write("'" + frequency + "'");
            products.write("'" + polarization + "'");
            products.write("'" + txp + "'");
            products.write("'" + transponderLink + "'");
            products.write("'" + beam + "'");
            products.write("'" + beamLink + "'");
            products.write("'" + standart + "'");
            products.write("'" + modulation + "'");
            products.write("'" + symbolRate + "'");
            products.write("'" + fec + "'");
            products.write("'" + provider + "'");
            products.write("'" + bitrate + "'");
            products.write("'" + networkId + "'");
            products.write("'" + transponderId + "'");
            // Ends the row with a line break. Without it, the next record written would continue
            // on the same line.
            products.endRecord();
            // *************************************************************************************************
            //  CSV Writer close is necessary.
            // *************************************************************************************************
            products.close();
        } catch (IOException ex) {
            // A failed write is only printed and the method returns normally, so callers cannot
            // tell whether the row was stored.
            ex.printStackTrace();
        }
    }

    // *************************************************************************************************
    // KingOfSat Channel
    // *************************************************************************************************
    void kingOfSatWriterCh(Context context, int freqId, int channelId, String channelName, String country, String category, String pack, String packageLink, String encryption, String sid, String type,
                           String vpid, String apid, String pmt, String pcr, String txt, String update, String history) {
        // This is the local channel file that kingOfSatReaderCh opens in mode 1.
        String filePath = callMethod.getFilePath(context) + ConstVariable.mKingOfSatChCsv;
        // The existence check has to happen before FileWriter creates the file, for the same
        // reason as in kingOfSatWriterFreq.
        boolean isexist = callMethod.isFileExists(context, ConstVariable.mKingOfSatChCsv);
        try {
            FileWriter fw = new FileWriter(filePath, true);
            CsvWriter products = new CsvWriter(fw, '#');
            // *************************************************************************************************
            // if (Table_name.csv) is not exists, csv title writer this method run.
            // *************************************************************************************************
            if (!isexist){
                // Seventeen header fields. The reader uses only their positions, so their text
                // does not affect parsing.
                products.write("'FreqId'");
                products.write("'ChannelId'");
                products.write("'ChannelName'");
                products.write("'Country'");
                products.write("'Category'");
                products.write("'Package'");
                products.write("'PackageLink'");
                products.write("'Encrytion'");
                products.write("'Sid'");
                products.write("'Type'");
                products.write("'Vpid'");
                products.write("'Apid'");
                products.write("'Pmt'");
                products.write("'Pcr'");
                products.write("'Txt'");
                products.write("'Update'");
                products.write("'History'");
                products.endRecord();
            }
            // *************************************************************************************************
            // written values.
            // *************************************************************************************************
            products.write("'" + freqId + "'");
            // channelId is column 1, after freqId. Both integers are written in quotes, and the
            // reader strips the quotes before parseInt.
            products.write("'" + channelId + "'");
            products.write("'" + channelName + "'");
            products.write("'" + country + "'");
            products.write("'" + category + "'");
            products.write("'" + pack + "'");
            products.write("'" + packageLink + "'");
            products.write("'" + encryption + "'");
            products.write("'" + sid + "'");
            products.write("'" + type + "'");
            products.write("'" + vpid + "'");
            products.write("'" + apid + "'");
            products.write("'" + pmt + "'");
            products.write("'" + pcr + "'");
            products.write("'" + txt + "'");
            products.write("'" + update + "'");
            products.write("'" + history + "'");
            // Ends the single appended row.
            products.endRecord();
            // *************************************************************************************************
            //  CSV Writer close is necessary.
            // *************************************************************************************************
            products.close();
        } catch (IOException ex) {
            // Errors are printed only and never reported to the caller.
            ex.printStackTrace();
        }
    }

    // *************************************************************************************************
    // NEW CHANNEL
    // *************************************************************************************************
    void eutelsatNewChannelParse(Context context, String modul, int index, String channel, String packet, String orbitalPosition, String satellite, String language, String analogueAndDigital, String encryption, String theme, String link) {
        String filePath;
        // The comparison ignores case, so "tv" and "TV" select the TV file. Any other string
        // selects the radio file, and a null modul throws NullPointerException.
        if (modul.equalsIgnoreCase("TV")) {
            filePath = callMethod.getFilePath(context) + ConstVariable.mEutelsatCtrlTvCsv;
        } else {
            filePath = callMethod.getFilePath(context) + ConstVariable.mEutelsatCtrlRadioCsv;
        }
        // Checked with File.exists before FileWriter creates the file. This decides whether the
        // header row is written.
        boolean isexist = new File(filePath).exists();
        try {
            // Appends to the control file that getEutelsatNewTvAndRadioMain reads, not to the
            // detail files that readTvAndRadio reads.
            FileWriter fw = new FileWriter(filePath, true);
            CsvWriter products = new CsvWriter(fw, '#');
            // *************************************************************************************************
            // if (Table_name.csv) is not exists, csv title writer this method run.
            // *************************************************************************************************
            if (!isexist){
                // Ten columns, read back by getEutelsatNewTvAndRadioMain in this order. The Index
                // column is parsed as an integer there, so it must stay first.
                products.write("'Index'");
                products.write("'Channel'");
                products.write("'Package'");
                products.write("'Orbital Position'");
                products.write("'Satellite'");
                products.write("'Language'");
                products.write("'Analogue/Digital'");
                products.write("'Encryption'");
                products.write("'Theme'");
                products.write("'Link'");
                products.endRecord();
            }
            // *************************************************************************************************
            // written values.
            // *************************************************************************************************
            products.write("'" + index + "'");
            // The text fields follow the index. Any apostrophe inside them is lost on reading,
            // because the reader removes all single quotes.
            products.write("'" + channel + "'");
            products.write("'" + packet + "'");
            products.write("'" + orbitalPosition + "'");
            products.write("'" + satellite + "'");
            products.write("'" + language + "'");
            products.write("'" + analogueAndDigital + "'");
            products.write("'" + encryption + "'");
            products.write("'" + theme + "'");
            products.write("'" + link + "'");
            // Ends the record. The header row, if written, was ended separately above.
            products.endRecord();
            // *************************************************************************************************
            //  CSV Writer close is necessary.
            // *************************************************************************************************
            products.close();
        } catch (IOException ex) {
            // Printed only. The caller gets no signal that the row was not stored.
            ex.printStackTrace();
        }
    }

    // *************************************************************************************************
    // UPDATE CHANNEL
    // *************************************************************************************************
    void eutelsatWriterChannelDetails(Context context, String modul, String channel, String packet, String serviceType, String encryption, String language, String theme, String format, String analogueDigital
            , String diffusionTime, String satellite, String orbitalPosition, String beam, String frequency, String polarization, String symbolRate, String _53to49dBW, String _48dBW, String _47dBW
            , String _46dBW, String _44dBW, String _42dBW, String _40dBW, String image) {
        // Chooses between the TV and radio detail files by the same case-insensitive test used by
        // the other methods that take modul. The row is appended, so no existing row is changed or
        // removed.
        String filePath;
        if (modul.equalsIgnoreCase("TV")) {
            filePath = callMethod.getFilePath(context) + ConstVariable.mEutelsatTVCsv;
        } else {
            filePath = callMethod.getFilePath(context) + ConstVariable.mEutelsatRadioCsv;
        }
        // Must be checked before the FileWriter is opened, because opening creates the file.
        boolean isexist = new File(filePath).exists();
        try {
            FileWriter fw = new FileWriter(filePath, true);
            // The '#' delimiter matches the separator readTvAndRadio passes to reader() for these
            // files.
            CsvWriter products = new CsvWriter(fw, '#');
            // *************************************************************************************************
            // if (Table_name.csv) is not exists, csv title writer this method run.
            // *************************************************************************************************
            if (!isexist){
                // Twenty-three columns in the order eutelsatDetailModul indexes them, from Channel
                // at 0 to Image at 22. The reader would reject a file whose header row is shorter.
                products.write("'Channel'");
                products.write("'Package'");
                products.write("'Service-Type'");
                products.write("'Encryption'");
                products.write("'Language'");
                products.write("'Theme'");
                products.write("'Format'");
                products.write("'Analogue/Digital'");
                products.write("'Diffusion Time'");
                products.write("'Satellite'");
                products.write("'Orbital Position'");
                products.write("'Beam'");
                products.write("'Frequency'");
                products.write("'Polarization'");
                products.write("'Symbol Rate'");
                products.write("'53-49 dBW'");
                products.write("'48 dBW'");
                products.write("'47 dBW'");
                products.write("'46 dBW'");
                products.write("'44 dBW'");
                products.write("'42 dBW'");
                products.write("'40 dBW'");
                products.write("'Image'");
                products.endRecord();
            }

            // *************************************************************************************************
            // written values.
            // *************************************************************************************************
            products.write("'" + channel + "'");
            // Values follow the header order exactly. The reader maps columns purely by position,
            // so swapping two writes would swap the fields when read back.
            products.write("'" + packet + "'");
            products.write("'" + serviceType + "'");
            products.write("'" + encryption + "'");
            products.write("'" + language + "'");
            products.write("'" + theme + "'");
            products.write("'" + format + "'");
            products.write("'" + analogueDigital + "'");
            products.write("'" + diffusionTime + "'");
            products.write("'" + satellite + "'");
            products.write("'" + orbitalPosition + "'");
            products.write("'" + beam + "'");
            products.write("'" + frequency + "'");
            products.write("'" + polarization + "'");
            products.write("'" + symbolRate + "'");
            // _53to49dBW fills column 15, then the six remaining dBW values follow in descending
            // order up to column 21.
            products.write("'" + _53to49dBW + "'");
            products.write("'" + _48dBW + "'");
            products.write("'" + _47dBW + "'");
            products.write("'" + _46dBW + "'");
            products.write("'" + _44dBW + "'");
            products.write("'" + _42dBW + "'");
            products.write("'" + _40dBW + "'");
            products.write("'" + image + "'");
            // Ends the row. The reader numbers rows by their position across the TV and radio
            // files, not by any value stored here.
            products.endRecord();
            // *************************************************************************************************
            //  CSV Writer close is necessary.
            // *************************************************************************************************
            products.close();
        } catch (IOException ex) {
            // Errors are printed only.
            ex.printStackTrace();
        }
    }

    // *************************************************************************************************
    // NEW EUTELSAT PARSE
    // *************************************************************************************************
    List<EutelsatModul> getEutelsatNewTvAndRadioMain(Context context, String modul) {
        // Builds a new list on each call rather than filling MoveData. The list is returned even
        // when reading fails, possibly empty or partial.
        List<EutelsatModul> channel = new ArrayList<>();
        CsvReader products = null;
        try {
            String filePath;
            // Uses the same TV or radio choice as eutelsatNewChannelParse, so both methods address
            // the same control file for a given modul.
            if (modul.equalsIgnoreCase("TV")) {
                filePath = callMethod.getFilePath(context) + ConstVariable.mEutelsatCtrlTvCsv;
            } else {
                filePath = callMethod.getFilePath(context) + ConstVariable.mEutelsatCtrlRadioCsv;
            }
            // Opens the file directly instead of through reader(), so there is no bundled resource
            // to fall back on, and a missing file throws FileNotFoundException.
            products = new CsvReader(filePath, '#', Charset.forName("UTF-8"));
            products.readHeaders();
            // These headers stay local and are not published to MoveData.
            String[] columnLabels = products.getHeaders();
            while (products.readRecord()) {
                // Neither handler below catches the NumberFormatException that a non-numeric or
                // padded index raises. It propagates to the caller, and finally still closes the
                // reader.
                int index = Integer.parseInt(products.get(columnLabels[0]).replace("'", ""));
                String newChannel = products.get(columnLabels[1]).replace("'", "");
                String packet = products.get(columnLabels[2]).replace("'", "");
                String orbitalPosition = products.get(columnLabels[3]).replace("'", "");
                String satellite = products.get(columnLabels[4]).replace("'", "");
                String language = products.get(columnLabels[5]).replace("'", "");
                String analogueAndDigital = products.get(columnLabels[6]).replace("'", "");
                String encryption = products.get(columnLabels[7]).replace("'", "");
                String theme = products.get(columnLabels[8]).replace("'", "");
                String link = products.get(columnLabels[9]).replace("'", "");
                // Ten fields at indexes 0 through 9, matching eutelsatNewChannelParse.
                channel.add(new EutelsatModul().newTvAndRadio(index, newChannel, packet, orbitalPosition, satellite, language, analogueAndDigital, encryption, theme, link));
            }
        } catch (FileNotFoundException ex) {
            // A missing file is logged and the empty list is returned. This is what happens until
            // eutelsatNewChannelParse has written to that file.
            Logger.getLogger(CsvParse.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            // Other read errors are logged, and the rows read so far are returned.
            Logger.getLogger(CsvParse.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            // Runs before the return, whichever path was taken.
            if (products != null) products.close();
        }
        return channel;
    }

    // *************************************************************************************************
    // FlySat Frequency
    // *************************************************************************************************
    public void flySatReaderFreq(int modul, Context context) {
        // Starts as null so finally can skip closing when reader() threw before returning.
        CsvReader products = null;
        try {
            // Replaces any frequencies that the KingOfSat or LyngSat reader loaded into the shared
            // list.
            MoveData.freqTable.clear();
            products = reader(context, modul, R.raw.flysatfreq, ConstVariable.mFlySatFreqCsv, '#');
            products.readHeaders();
            MoveData.csvTitleFreq = products.getHeaders();
            String[] columnLabels = MoveData.csvTitleFreq;
            while (products.readRecord()) {
                // Trimmed before parseInt, so ' 12' parses as 12. Non-digit text still throws
                // NumberFormatException and leads to the delete path.
                int freqId = Integer.parseInt(products.get(columnLabels[0]).replace("'", "").trim());
                String txp = products.get(columnLabels[1]).replace("'", "").trim();
                String frequency = products.get(columnLabels[2]).replace("'", "").trim();
                String polarization = products.get(columnLabels[3]).replace("'", "").trim();
                String symbolRate = products.get(columnLabels[4]).replace("'", "").trim();
                String fec = products.get(columnLabels[5]).replace("'", "").trim();
                String satellite = products.get(columnLabels[6]).replace("'", "").trim();
                String orbital = products.get(columnLabels[7]).replace("'", "").trim();
                String footPrints = products.get(columnLabels[8]).replace("'", "").trim();
                String mode = products.get(columnLabels[9]).replace("'", "").trim();
                String date = products.get(columnLabels[10]).replace("'", "").trim();
                String source = products.get(columnLabels[11]).replace("'", "").trim();
                String comments = products.get(columnLabels[12]).replace("'", "").trim();
                String beamLink = products.get(columnLabels[13]).replace("'", "").trim();
                // Fourteen fields at indexes 0 through 13, in the order FlySatWriterFreq writes
                // them.
                MoveData.freqTable.add(new FlySatModul().freq(freqId, txp, frequency, polarization, symbolRate, fec, satellite, orbital, footPrints, mode, date, source, comments, beamLink));
            }
        } catch (IOException ex) {
            // A missing local file in mode 1 is logged only, and freqTable stays empty.
            Logger.getLogger(CsvParse.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception e) {
            // Failures that are not IOExceptions delete the local FlySat frequency file, including
            // when the data came from the raw resource.
            callMethod.isFileDelete(context, ConstVariable.mFlySatFreqCsv);
            new BellekKontrol(context);
            Toast.makeText(context, context.getString(R.string.toast_error), Toast.LENGTH_LONG).show();
            Logger.getLogger(CsvParse.class.getName()).log(Level.SEVERE, null, e);
        } finally {
            if (products != null) products.close();
        }
    }

    public void flySatReaderCh(int modul, Context context) {
        CsvReader products = null;
        try {
            // Shared with the other two providers' channel readers.
            MoveData.channelTable.clear();
            products = reader(context, modul, R.raw.flysatch, ConstVariable.mFlySatChCsv, '#');
            products.readHeaders();
            MoveData.csvTitleCh = products.getHeaders();
            String[] columnLabels = MoveData.csvTitleCh;
            while (products.readRecord()) {
                // Both id columns are trimmed and must parse as integers.
                int freqId = Integer.parseInt(products.get(columnLabels[0]).replace("'", "").trim());
                int channelId = Integer.parseInt(products.get(columnLabels[1]).replace("'", "").trim());
                String channelName = products.get(columnLabels[2]).replace("'", "").trim();
                String vpid = products.get(columnLabels[3]).replace("'", "").trim();
                String apidLang = products.get(columnLabels[4]).replace("'", "").trim();
                String pack = products.get(columnLabels[5]).replace("'", "").trim();
                String sid = products.get(columnLabels[6]).replace("'", "").trim();
                String type = products.get(columnLabels[7]).replace("'", "").trim();
                String type2 = products.get(columnLabels[8]).replace("'", "").trim();
                String caType = products.get(columnLabels[9]).replace("'", "").trim();
                String resolution = products.get(columnLabels[10]).replace("'", "").trim();
                String packageLink = products.get(columnLabels[11]).replace("'", "").trim();
                String website = products.get(columnLabels[12]).replace("'", "").trim();
                String flySatPage = products.get(columnLabels[13]).replace("'", "").trim();
                // Fourteen fields at indexes 0 through 13, matching FlySatWriterCh.
                MoveData.channelTable.add(new FlySatModul().ch(freqId, channelId, channelName, vpid, apidLang, pack, sid, type, type2, caType, resolution, packageLink, website, flySatPage));
            }
        } catch (IOException ex) {
            // Only logs the exception, without deleting the file or showing a toast.
            Logger.getLogger(CsvParse.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception e) {
            // Deletes the local FlySat channel file, constructs a BellekKontrol and shows a toast.
            callMethod.isFileDelete(context, ConstVariable.mFlySatChCsv);
            new BellekKontrol(context);
            Toast.makeText(context, context.getString(R.string.toast_error), Toast.LENGTH_LONG).show();
            Logger.getLogger(CsvParse.class.getName()).log(Level.SEVERE, null, e);
        } finally {
            if (products != null) products.close();
        }
    }

    // *************************************************************************************************
    // FlySat Frequency Writer
    // *************************************************************************************************
    public void FlySatWriterFreq(Context context, int freqId, String txp, String frequency, String polarization, String symbolRate, String fec, String satellite, String orbital, String footPrints, String mode, String date, String source, String comments, String beamLink) {
        // Exceptions are returned by the FileWriter constructor in the eventexists that the file could not be opened, but will create the file, if it does not exist
        String filePath = callMethod.getFilePath(context) + ConstVariable.mFlySatFreqCsv;
        // Checked before the FileWriter is opened, because opening in append mode creates the file
        // and the header row would then never be written.
        boolean isexist = new File(filePath).exists();
        try {
            // Append mode adds one row per call after any existing rows.
            FileWriter fw = new FileWriter(filePath, true);
            // *************************************************************************************************
            // if (Table_name.csv) is not exists, csv title writer this method run.
            // *************************************************************************************************
            CsvWriter products = new CsvWriter(fw, '#');
            // Only a file that did not exist before this call gets the fourteen-column header row.
            if (!isexist) {
                products.write("'FreqId'");
                products.write("'Txp'");
                products.write("'Frequency'");
                products.write("'Polarization'");
                products.write("'SymbolRate'");
                products.write("'Fec'");
                products.write("'Satellite'");
                products.write("'Orbital'");
                products.write("'FootPrints'");
                products.write("'Mode'");
                products.write("'Date'");
                products.write("'Source'");
                products.write("'Comments'");
                products.write("'BeamLink'");
                products.endRecord();
            }
            // *************************************************************************************************
            // written values.
            // *************************************************************************************************
            products.write("'" + freqId + "'");
            // Each value is quoted without escaping, so text containing a single quote loses it
            // when read back.
            products.write("'" + txp + "'");
            products.write("'" + frequency + "'");
            products.write("'" + polarization + "'");
            products.write("'" + symbolRate + "'");
            products.write("'" + fec + "'");
            products.write("'" + satellite + "'");
            products.write("'" + orbital + "'");
            products.write("'" + footPrints + "'");
            products.write("'" + mode + "'");
            products.write("'" + date + "'");
            products.write("'" + source + "'");
            products.write("'" + comments + "'");
            products.write("'" + beamLink + "'");
            // Ends the appended row.
            products.endRecord();
            // *************************************************************************************************
            //  CSV Writer close is necessary.
            // *************************************************************************************************
            products.close();
        } catch (IOException ex) {
            // Errors are printed only.
            ex.printStackTrace();
        }
    }

    // *************************************************************************************************
    // FlySat Channel Writer
    // *************************************************************************************************
    public void FlySatWriterCh(Context context, int freqId, int channelId, String channelName, String vpid, String apidLang, String pack, String sid, String type, String type2, String caType, String resolution, String packageLink, String website, String flySatPage) {
        // Exceptions are returned by the FileWriter constructor in the eventexists that the file could not be opened, but will create the file, if it does not exist
        String filePath = callMethod.getFilePath(context) + ConstVariable.mFlySatChCsv;
        // Read before FileWriter creates the file, which is what lets the header row be written
        // exactly when the file is new.
        boolean isexist = new File(filePath).exists();
        try {
            // The same path flySatReaderCh opens in mode 1.
            FileWriter fw = new FileWriter(filePath, true);
            // *************************************************************************************************
            // if (Table_name.csv) is not exists, csv title writer this method run.
            // *************************************************************************************************
            CsvWriter products = new CsvWriter(fw, '#');
            // Writes the header row only for a new file, keeping the column count at fourteen.
            if (!isexist){
                products.write("'FreqId'");
                products.write("'ChannelId'");
                products.write("'ChannelName'");
                products.write("'Vpid'");
                products.write("'Apid_Lang'");
                products.write("'Package'");
                products.write("'Sid'");
                products.write("'Type'");
                products.write("'Type2'");
                products.write("'CaType'");
                products.write("'Resolution'");
                products.write("'PackageLink'");
                products.write("'Website'");
                products.write("'FlySatPage'");
                products.endRecord();
            }

            // *************************************************************************************************
            // written values.
            // *************************************************************************************************
            products.write("'" + freqId + "'");
            // Column order matches the reader's indexes: freqId at 0 and channelId at 1.
            products.write("'" + channelId + "'");
            products.write("'" + channelName + "'");
            products.write("'" + vpid + "'");
            products.write("'" + apidLang + "'");
            products.write("'" + pack + "'");
            products.write("'" + sid + "'");
            products.write("'" + type + "'");
            products.write("'" + type2 + "'");
            products.write("'" + caType + "'");
            products.write("'" + resolution + "'");
            products.write("'" + packageLink + "'");
            products.write("'" + website + "'");
            products.write("'" + flySatPage + "'");
            // Ends the appended row.
            products.endRecord();

            // *************************************************************************************************
            //  CSV Writer close is necessary.
            // *************************************************************************************************
            products.close();
        } catch (IOException ex) {
            // Failures are printed, and the caller cannot tell that the row is missing.
            ex.printStackTrace();
        }
    }

    // *************************************************************************************************
    // LyngSat Frequency
    // *************************************************************************************************
    public void lyngSatReaderFreq(int modul, Context context) {
        // Starts as null so finally closes only a reader that was actually created.
        CsvReader products = null;
        try {
            // Replaces frequencies loaded by the KingOfSat or FlySat readers.
            MoveData.freqTable.clear();
            products = reader(context, modul, R.raw.lyngsatfreq, ConstVariable.mLyngSatFreqCsv, '#');
            products.readHeaders();
            MoveData.csvTitleFreq = products.getHeaders();
            String[] columnLabels = MoveData.csvTitleFreq;
            while (products.readRecord()) {
                // This value is not trimmed, and neither handler below catches
                // NumberFormatException, so a bad id propagates out of the method. A null reader
                // from an unknown mode likewise escapes as NullPointerException, and finally still
                // runs in both cases.
                int freqId = Integer.parseInt(products.get(columnLabels[0]).replace("'", ""));
                String txp = products.get(columnLabels[1]).replace("'", "");
                String frequency = products.get(columnLabels[2]).replace("'", "");
                String polarization = products.get(columnLabels[3]).replace("'", "");
                String symbolRate = products.get(columnLabels[4]).replace("'", "");
                String fec = products.get(columnLabels[5]).replace("'", "");
                String satellite = products.get(columnLabels[6]).replace("'", "");
                String orbital = products.get(columnLabels[7]).replace("'", "");
                String beam = products.get(columnLabels[8]).replace("'", "");
                String dbw = products.get(columnLabels[9]).replace("'", "");
                String system = products.get(columnLabels[10]).replace("'", "");
                String mode = products.get(columnLabels[11]).replace("'", "");
                String onId = products.get(columnLabels[12]).replace("'", "");
                String tid = products.get(columnLabels[13]).replace("'", "");
                String cnLock = products.get(columnLabels[14]).replace("'", "");
                String source = products.get(columnLabels[15]).replace("'", "");
                String date = products.get(columnLabels[16]).replace("'", "");
                String beamLink = products.get(columnLabels[17]).replace("'", "");
                // Eighteen fields at indexes 0 through 17, matching lyngSatWriterFreq.
                MoveData.freqTable.add(new LyngSatModul().freq(freqId, txp, frequency, polarization, symbolRate, fec, satellite, orbital, beam, dbw, system, mode, onId, tid, cnLock, source, date, beamLink));
            }
        } catch (FileNotFoundException ex) {
            // Because FileNotFoundException is caught before IOException, a missing local file is
            // only logged and the file is not deleted.
            Logger.getLogger(CsvParse.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            // Only other IOExceptions reach this path, which deletes the local copy, constructs a
            // BellekKontrol and shows a toast.
            callMethod.isFileDelete(context, ConstVariable.mLyngSatFreqCsv);
            new BellekKontrol(context);
            Toast.makeText(context, context.getString(R.string.toast_error), Toast.LENGTH_LONG).show();
            Logger.getLogger(CsvParse.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            // Closes the reader on every path, including exceptions that escape the method.
            if (products != null) products.close();
        }
    }

    public void lyngSatReaderCh(int modul, Context context) {
        CsvReader products = null;
        try {
            // Shared with the KingOfSat and FlySat channel readers.
            MoveData.channelTable.clear();
            products = reader(context, modul, R.raw.lyngsatch, ConstVariable.mLyngSatChCsv, '#');
            products.readHeaders();
            MoveData.csvTitleCh = products.getHeaders();
            String[] columnLabels = MoveData.csvTitleCh;
            while (products.readRecord()) {
                // Both ids are untrimmed, and a parse failure propagates to the caller instead of
                // being handled here.
                int freqId = Integer.parseInt(products.get(columnLabels[0]).replace("'", ""));
                int channelId = Integer.parseInt(products.get(columnLabels[1]).replace("'", ""));
                String chNo = products.get(columnLabels[2]).replace("'", "");
                String channelName = products.get(columnLabels[3]).replace("'", "");
                String serviceType = products.get(columnLabels[4]).replace("'", "");
                String pack = products.get(columnLabels[5]).replace("'", "");
                String provider = products.get(columnLabels[6]).replace("'", "");
                String resolution = products.get(columnLabels[7]).replace("'", "");
                String encryption = products.get(columnLabels[8]).replace("'", "");
                String sid = products.get(columnLabels[9]).replace("'", "");
                String vpid = products.get(columnLabels[10]).replace("'", "");
                String apidLang = products.get(columnLabels[11]).replace("'", "");
                String type = products.get(columnLabels[12]).replace("'", "");
                String type2 = products.get(columnLabels[13]).replace("'", "");
                String date = products.get(columnLabels[14]).replace("'", "");
                String channelLink = products.get(columnLabels[15]).replace("'", "");
                String packageLink = products.get(columnLabels[16]).replace("'", "");
                String providerLink = products.get(columnLabels[17]).replace("'", "");
                String freeTvAndRadio = products.get(columnLabels[18]).replace("'", "");
                String streamTvAndRadio = products.get(columnLabels[19]).replace("'", "");
                String teletext = products.get(columnLabels[20]).replace("'", "");
                // Twenty-one fields at indexes 0 through 20, in the order lyngSatWriterCh writes
                // them. A shorter header row throws ArrayIndexOutOfBoundsException, which escapes
                // this method.
                MoveData.channelTable.add(new LyngSatModul().ch(freqId, channelId, chNo, channelName, serviceType, pack, provider, resolution, encryption, sid, vpid, apidLang, type, type2, date, channelLink, packageLink, providerLink, freeTvAndRadio, streamTvAndRadio, teletext));
            }
        } catch (FileNotFoundException ex) {
            // A missing local channel file is logged only.
            Logger.getLogger(CsvParse.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            // Other read errors delete the local LyngSat channel file and show a toast.
            callMethod.isFileDelete(context, ConstVariable.mLyngSatChCsv);
            new BellekKontrol(context);
            Toast.makeText(context, context.getString(R.string.toast_error), Toast.LENGTH_LONG).show();
            Logger.getLogger(CsvParse.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            if (products != null) products.close();
        }
    }

    // *************************************************************************************************
    // LyngSat Frequency Writer
    // *************************************************************************************************
    public void lyngSatWriterFreq(Context context, int freqId, String txp, String frequency, String polarization, String symbolRate, String fec, String satellite, String orbital, String beam, String dbw, String system, String mode, String onId, String tid, String cnLock, String source, String date, String beamLink) {
        // Exceptions are returned by the FileWriter constructor in the eventexists that the file could not be opened, but will create the file, if it does not exist
        String filePath = callMethod.getFilePath(context) + ConstVariable.mLyngSatFreqCsv;
        // Checked before the FileWriter is created, so the header row is written only for a file
        // that did not exist yet.
        boolean isexist = new File(filePath).exists();
        try {
            // Opens the same file lyngSatReaderFreq reads in mode 1, in append mode.
            FileWriter fw = new FileWriter(filePath, true);
            // *************************************************************************************************
            // if (Table_name.csv) is not exists, csv title writer this method run.
            // *************************************************************************************************
            CsvWriter products = new CsvWriter(fw, '#');
            // The header row fixes eighteen columns that the reader indexes from 0 to 17.
            if (!isexist){
                products.write("'FreqId'");
                products.write("'Txp'");
                products.write("'Frequency'");
                products.write("'Polarization'");
                products.write("'SymbolRate'");
                products.write("'Fec'");
                products.write("'Satellite'");
                products.write("'Orbital'");
                products.write("'Beam'");
                products.write("'dBW'");
                products.write("'System'");
                products.write("'Mode'");
                products.write("'OnId'");
                products.write("'Tid'");
                products.write("'CNLock'");
                products.write("'Source'");
                products.write("'Date'");
                products.write("'BeamLink'");
                products.endRecord();
            }

            // *************************************************************************************************
            // written values.
            // *************************************************************************************************
            products.write("'" + freqId + "'");
            // Values follow the header order. Each one is wrapped in single quotes, and null
            // arguments become the text null.
            products.write("'" + txp + "'");
            products.write("'" + frequency + "'");
            products.write("'" + polarization + "'");
            products.write("'" + symbolRate + "'");
            products.write("'" + fec + "'");
            products.write("'" + satellite + "'");
            products.write("'" + orbital + "'");
            products.write("'" + beam + "'");
            products.write("'" + dbw + "'");
            products.write("'" + system + "'");
            products.write("'" + mode + "'");
            products.write("'" + onId + "'");
            products.write("'" + tid + "'");
            products.write("'" + cnLock + "'");
            products.write("'" + source + "'");
            products.write("'" + date + "'");
            products.write("'" + beamLink + "'");
            // Ends the row.
            products.endRecord();
            // *************************************************************************************************
            //  CSV Writer close is necessary.
            // *************************************************************************************************
            products.close();
        } catch (IOException ex) {
            // Errors are printed only.
            ex.printStackTrace();
        }
    }

    // *************************************************************************************************
    // LyngSat Channel Writer
    // *************************************************************************************************
    public void lyngSatWriterCh(Context context, int freqId, int channelId, String chNo, String channelName, String serviceType, String pack, String provider, String resolution, String encryption, String sid, String vpid, String apidLang, String type, String type2, String date, String channelLink, String packageLink, String providerLink, String freeTvAndRadio, String streamTvAndRadio, String teletext) {
        // Exceptions are returned by the FileWriter constructor in the eventexists that the file could not be opened, but will create the file, if it does not exist
        String filePath = callMethod.getFilePath(context) + ConstVariable.mLyngSatChCsv;
        // Checked before FileWriter creates the file, for the same header decision as the other
        // writers.
        boolean isexist = new File(filePath).exists();
        try {
            // Appends to the file lyngSatReaderCh opens in mode 1.
            FileWriter fw = new FileWriter(filePath, true);
            // *************************************************************************************************
            // if (Table_name.csv) is not exists, csv title writer this method run.
            // *************************************************************************************************
            CsvWriter products = new CsvWriter(fw, '#');
            // Twenty-one header fields, matching the reader's highest index of 20.
            if (!isexist){
                products.write("'FreqId'");
                products.write("'ChannelId'");
                products.write("'ChNo'");
                products.write("'ChannelName'");
                products.write("'ServiceType'");
                products.write("'Package'");
                products.write("'Provider'");
                products.write("'Resolution'");
                products.write("'Encryption'");
                products.write("'Sid'");
                products.write("'Vpid'");
                products.write("'Apid_Lang'");
                products.write("'Type'");
                products.write("'Type2'");
                products.write("'Date'");
                products.write("'ChannelLink'");
                products.write("'PackageLink'");
                products.write("'ProviderLink'");
                products.write("'FreeTvAndRadio'");
                products.write("'StreamTvAndRadio'");
                products.write("'Teletext'");
                products.endRecord();
            }

            // *************************************************************************************************
            // written values.
            // *************************************************************************************************
            products.write("'" + freqId + "'");
            // channelId is written second, after freqId, as the reader expects both integers in
            // the first two columns.
            products.write("'" + channelId + "'");
            products.write("'" + chNo + "'");
            products.write("'" + channelName + "'");
            products.write("'" + serviceType + "'");
            products.write("'" + pack + "'");
            products.write("'" + provider + "'");
            products.write("'" + resolution + "'");
            products.write("'" + encryption + "'");
            products.write("'" + sid + "'");
            products.write("'" + vpid + "'");
            products.write("'" + apidLang + "'");
            products.write("'" + type + "'");
            products.write("'" + type2 + "'");
            products.write("'" + date + "'");
            products.write("'" + channelLink + "'");
            products.write("'" + packageLink + "'");
            products.write("'" + providerLink + "'");
            products.write("'" + freeTvAndRadio + "'");
            products.write("'" + streamTvAndRadio + "'");
            products.write("'" + teletext + "'");
            // Ends the appended record.
            products.endRecord();

            // *************************************************************************************************
            //  CSV Writer close is necessary.
            // *************************************************************************************************
            products.close();
        } catch (IOException ex) {
            // Errors are printed only. The method returns normally whether or not the row was
            // written.
            ex.printStackTrace();
        }
    }
}
