/*
 * Fetches one image from a URL on a background thread and shows it in a TouchImageView. If the
 * fetch or the decode produces no bitmap, the no_map drawable is shown instead.
 */
package com.mg.eutelsatfrequencylist.Fonksiyonlar;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import com.mg.eutelsatfrequencylist.Moduller.TouchImageView;
import com.mg.eutelsatfrequencylist.R;

import java.io.InputStream;
import java.net.URL;

public class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {

    TouchImageView bmImage;

    public DownloadImageTask(TouchImageView bmImage) {
        this.bmImage = bmImage;
    }

    /**
     * Only the first URL is used.
     */
    protected Bitmap doInBackground(String... urls) {
        String urldisplay = urls[0];
        Bitmap bitmap = null;
        try (InputStream in = new URL(urldisplay).openStream()) {
            // decodeStream returns null for data it cannot decode instead of throwing. Such data
            // gets no retry and ends as the no_map image.
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            // one retry before giving up
            try (InputStream in = new URL(urldisplay).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception ex) {
                // Logs the exception from the first attempt.
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
        }

        return bitmap;
    }

    /**
     * Runs on the UI thread. A null result, from a failed fetch or undecodable data, shows the
     * no_map drawable.
     */
    protected void onPostExecute(Bitmap result) {
        try {
            if (result != null) {
                bmImage.setImageBitmap(result);
            } else {
                bmImage.setImageResource(R.drawable.no_map);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any error while setting the bitmap also falls back to the no_map drawable.
            bmImage.setImageResource(R.drawable.no_map);
        }

    }
}
