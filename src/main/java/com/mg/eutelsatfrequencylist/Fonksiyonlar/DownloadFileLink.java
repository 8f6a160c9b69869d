package com.mg.eutelsatfrequencylist.Fonksiyonlar;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.mg.eutelsatfrequencylist.R;

import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

/**
 * Replaces the local Eutelsat TV and radio CSVs with copies fetched over FTP, showing a progress
 * dialog while it runs.
 */
public class DownloadFileLink extends AsyncTask<Void, Integer, Void> {
    private ProgressDialog pDialog;
    protected Context context;
    CallMethod callMethod = new CallMethod();

    public DownloadFileLink(Context context) {
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        pDialog = callMethod.sam.createDialog(1, context);
        pDialog.show();
    }

    @Override
    protected Void doInBackground(final Void... params) {
        // The old files are deleted before connecting, so if the transfer fails, the previous
        // copies are already gone.
        callMethod.isFileDelete(context, ConstVariable.mEutelsatTVCsv);
        callMethod.isFileDelete(context, ConstVariable.mEutelsatRadioCsv);
        FTPClient mFTPClient = new FTPClient();
        FileOutputStream fos;
        try {
            // Progress is published only while successftpkontrol is true. This task only ever
            // clears the flag.
            if (MoveData.successftpkontrol)
                publishProgress(1);

            mFTPClient.connect(MoveData.hostname, MoveData.port);
            // A failed login or a negative reply does not stop the sequence; both retrievals are
            // still attempted.
            if (!mFTPClient.login(MoveData.username, MoveData.password)) {
                mFTPClient.logout();
            }
            if (MoveData.successftpkontrol)
                publishProgress(18);
            if (!(FTPReply.isPositiveCompletion(mFTPClient.getReplyCode()))) {
                mFTPClient.disconnect();
            }
            mFTPClient.enterLocalPassiveMode();
            if (MoveData.successftpkontrol)
                publishProgress(35);
            fos = new FileOutputStream(
                    callMethod.getFilePath(context) + ConstVariable.mEutelsatTVCsv);
            // path[0] names the TV file and path[1] the radio file, with ".csv" appended here.
            mFTPClient.retrieveFile(MoveData.path[0] + ".csv", fos);
            if (MoveData.successftpkontrol)
                publishProgress(65);
            fos = new FileOutputStream(
                    callMethod.getFilePath(context) + ConstVariable.mEutelsatRadioCsv);
            mFTPClient.retrieveFile(MoveData.path[1] + ".csv", fos);
            if (MoveData.successftpkontrol)
                publishProgress(85);
            fos.close();
            mFTPClient.logout();
            mFTPClient.disconnect();

            if (MoveData.successftpkontrol)
                publishProgress(100);

        } catch (IOException e) {
            e.printStackTrace();
            // Failure is recorded only in the shared flag. onPostExecute still runs, but it skips
            // the success toast.
            MoveData.successftpkontrol = false;
        }
        return null;
    }

    protected void onProgressUpdate(Integer... progress) {
        pDialog.setProgress(progress[0]);
    }

    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        SharedPreferences.Editor editor = MoveData.sharedPreferences.edit();
        // This preference is set to true whether or not the download succeeded.
        editor.putBoolean(ConstVariable.PREF_ALLOW_SDCARD, true);
        editor.apply();
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
        if (MoveData.successftpkontrol)
            callMethod.sam.showToastMessage(context.getString(R.string.adc_success), context);
    }
}
