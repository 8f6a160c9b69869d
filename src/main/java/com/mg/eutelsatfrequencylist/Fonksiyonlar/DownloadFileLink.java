/*
 * Downloads two CSV files over FTP in the background while a progress dialog is shown. Host, port,
 * credentials and the two remote names come from shared MoveData fields. Each file is written to a
 * ".part" file next to its target, and the old files are swapped for the new ones only after both
 * transfers succeed. Progress steps and the final toast appear only while
 * MoveData.successftpkontrol is true, and this task only ever sets that flag to false.
 * onPostExecute always closes the dialog and sets the sdcard preference, whether the transfer
 * worked or not.
 */
package com.mg.eutelsatfrequencylist.Fonksiyonlar;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.mg.eutelsatfrequencylist.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

public class DownloadFileLink extends AsyncTask<Void, Integer, Void> {
    private ProgressDialog pDialog;
    protected Context context;
    /**
     * Supplies the local file path, file deletion and the dialog and toast helpers.
     */
    CallMethod callMethod = new CallMethod();

    public DownloadFileLink(Context context) {
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Creates and shows the dialog on the UI thread before doInBackground starts, because
        // onProgressUpdate and onPostExecute both use it.
        pDialog = callMethod.sam.createDialog(1, context);
        pDialog.show();
    }

    @Override
    protected Void doInBackground(final Void... params) {
        // The new copies are fetched into ".part" files; the old files are replaced only once
        // both transfers have succeeded, so a failed transfer keeps the previous copies.
        String tvPart = callMethod.getFilePath(context) + ConstVariable.mEutelsatTVCsv + ".part";
        String radioPart = callMethod.getFilePath(context) + ConstVariable.mEutelsatRadioCsv + ".part";
        FTPClient mFTPClient = new FTPClient();
        FileOutputStream fos = null;
        try {
            if (MoveData.successftpkontrol)
                publishProgress(1);

            mFTPClient.connect(MoveData.hostname, MoveData.port);
            // A failed login or a negative reply stops the sequence as a failed transfer.
            if (!mFTPClient.login(MoveData.username, MoveData.password)) {
                mFTPClient.logout();
                throw new IOException("FTP login rejected");
            }
            if (MoveData.successftpkontrol)
                publishProgress(18);
            // After login, the reply code is the server's answer to the login. Anything other than
            // a positive completion ends the run as a failure.
            if (!(FTPReply.isPositiveCompletion(mFTPClient.getReplyCode()))) {
                mFTPClient.disconnect();
                throw new IOException("FTP reply negative");
            }
            // Passive mode is set before the transfers, so the client opens the data connections
            // itself.
            mFTPClient.enterLocalPassiveMode();
            if (MoveData.successftpkontrol)
                publishProgress(35);
            fos = new FileOutputStream(tvPart);
            // retrieveFile returns false on a refused transfer. Throwing here sends that case into
            // the same cleanup as a network error.
            if (!mFTPClient.retrieveFile(MoveData.path[0] + ".csv", fos))
                throw new IOException("FTP transfer refused: " + MoveData.path[0]);
            fos.close();
            if (MoveData.successftpkontrol)
                publishProgress(65);
            fos = new FileOutputStream(radioPart);
            if (!mFTPClient.retrieveFile(MoveData.path[1] + ".csv", fos))
                throw new IOException("FTP transfer refused: " + MoveData.path[1]);
            if (MoveData.successftpkontrol)
                publishProgress(85);
            fos.close();
            // The old files are deleted before the renames, because File.renameTo may not
            // overwrite an existing target on every platform.
            callMethod.isFileDelete(context, ConstVariable.mEutelsatTVCsv);
            callMethod.isFileDelete(context, ConstVariable.mEutelsatRadioCsv);
            new File(tvPart).renameTo(new File(callMethod.getFilePath(context) + ConstVariable.mEutelsatTVCsv));
            new File(radioPart).renameTo(new File(callMethod.getFilePath(context) + ConstVariable.mEutelsatRadioCsv));
            mFTPClient.logout();
            mFTPClient.disconnect();

            if (MoveData.successftpkontrol)
                publishProgress(100);

        } catch (IOException e) {
            e.printStackTrace();
            MoveData.successftpkontrol = false;
            try {
                if (fos != null)
                    fos.close();
                mFTPClient.disconnect();
            } catch (IOException ignored) {
            }
            // The partial files are removed on any failure. The previous copies stay unless the
            // failure came after they were deleted.
            new File(tvPart).delete();
            new File(radioPart).delete();
        }
        return null;
    }

    protected void onProgressUpdate(Integer... progress) {
        // Receives the fixed steps 1, 18, 35, 65, 85 and 100 published in doInBackground.
        pDialog.setProgress(progress[0]);
    }

    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        SharedPreferences.Editor editor = MoveData.sharedPreferences.edit();
        // Set whether the download succeeded or failed.
        editor.putBoolean(ConstVariable.PREF_ALLOW_SDCARD, true);
        editor.apply();
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
        if (MoveData.successftpkontrol)
            callMethod.sam.showToastMessage(context.getString(R.string.adc_success), context);
    }
}
