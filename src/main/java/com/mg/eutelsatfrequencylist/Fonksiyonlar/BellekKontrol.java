/*
 * Prepares the app's storage folder and fills it with eight bundled CSV lists. The constructor
 * first checks that external storage is mounted, records that in shared preferences and creates
 * the folder. Then, only when MoveData.getVersionMemoryControl() is true, it copies the raw
 * resources into that folder. The copy is skipped only if all eight target files already exist.
 */
package com.mg.eutelsatfrequencylist.Fonksiyonlar;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.mg.eutelsatfrequencylist.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BellekKontrol {

    private CallMethod callMethod;

    public BellekKontrol(Context context) {
        callMethod = new CallMethod();
        // Runs before the copy so that the folder exists when the files are written.
        bellekKontrol(context);
        if (MoveData.getVersionMemoryControl()) rawToSdcard(context);
    }


    private void rawToSdcard(Context context) {
        // Each path is the folder from getFilePath with a file name from ConstVariable appended.
        // The index i in the copy loop matches the raw resource opened for that same index.
        String[] path = new String[8];
        path[0] = callMethod.getFilePath(context) + ConstVariable.mEutelsatTVCsv;
        path[1] = callMethod.getFilePath(context) + ConstVariable.mEutelsatRadioCsv;
        path[2] = callMethod.getFilePath(context) + ConstVariable.mKingOfSatFreqCsv;
        path[3] = callMethod.getFilePath(context) + ConstVariable.mKingOfSatChCsv;
        path[4] = callMethod.getFilePath(context) + ConstVariable.mLyngSatFreqCsv;
        path[5] = callMethod.getFilePath(context) + ConstVariable.mLyngSatChCsv;
        path[6] = callMethod.getFilePath(context) + ConstVariable.mFlySatFreqCsv;
        path[7] = callMethod.getFilePath(context) + ConstVariable.mFlySatChCsv;

        boolean isEutelsat = new File(path[0]).exists();
        boolean isEutelsatRadio = new File(path[1]).exists();
        boolean isKingOfSatFreq = new File(path[2]).exists();
        boolean isKingOfSatCh = new File(path[3]).exists();
        boolean isLyngSatFreq = new File(path[4]).exists();
        boolean isLyngSatCh = new File(path[5]).exists();
        boolean isFlySatFreq = new File(path[6]).exists();
        boolean isFlySatCh = new File(path[7]).exists();

        // All or nothing: if even one file is missing, all eight are copied again.
        // FileOutputStream truncates, so existing files are overwritten.
        boolean isControl = isEutelsat && isEutelsatRadio && isKingOfSatFreq && isKingOfSatCh && isLyngSatFreq && isLyngSatCh && isFlySatFreq && isFlySatCh;

        if (!isControl) {
            for (int i = 0; i < 8; i++) {
                InputStream inputStream = null;
                switch (i) {
                    case 0:
                        inputStream = context.getResources().openRawResource(R.raw.eutelsat);
                        break;
                    case 1:
                        inputStream = context.getResources().openRawResource(R.raw.eutelsat_radio);
                        break;
                    case 2:
                        inputStream = context.getResources().openRawResource(R.raw.kingofsatfreq);
                        break;
                    case 3:
                        inputStream = context.getResources().openRawResource(R.raw.kingofsatch);
                        break;
                    case 4:
                        inputStream = context.getResources().openRawResource(R.raw.lyngsatfreq);
                        break;
                    case 5:
                        inputStream = context.getResources().openRawResource(R.raw.lyngsatch);
                        break;
                    case 6:
                        inputStream = context.getResources().openRawResource(R.raw.flysatfreq);
                        break;
                    case 7:
                        inputStream = context.getResources().openRawResource(R.raw.flysatch);
                        break;
                }

                File out = new File(path[i]);
                // Try-with-resources closes both the raw resource stream and the output file, even
                // when a write fails.
                try (InputStream rawIn = inputStream; OutputStream fileOut = new FileOutputStream(out)) {
                    byte[] bufferCopy = new byte[1024];
                    int bytesRead = 0;
                    // read returns -1 at the end of the resource, which stops the loop. Each pass
                    // writes only the bytes actually read.
                    while ((bytesRead = rawIn.read(bufferCopy)) > 0) {
                        fileOut.write(bufferCopy, 0, bytesRead);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    callMethod.sam.showToastMessage(context.getString(R.string.adc_sdcard), context);
                    // The first failure stops the whole copy after a toast. Files already written
                    // stay in place, and later ones are not attempted.
                    return;
                }

            }
        }
    }

    /**
     * When storage is not mounted, nothing happens: the preference keeps its earlier value and no
     * folder is made.
     */
    private void bellekKontrol(Context context) {
        String currentState = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(currentState)) {
            SharedPreferences.Editor editor = MoveData.sharedPreferences.edit();
            editor.putBoolean(ConstVariable.PREF_MEMORY_PERMISSION, true);
            editor.apply();

            File folder = new File(callMethod.getFilePath(context));
            if (!folder.exists()) {
                // mkdir creates only the last directory level, and its result is not checked.
                folder.mkdir();
            }
        }
    }

}
