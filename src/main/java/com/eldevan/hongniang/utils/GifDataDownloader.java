/*
 * Callers start it with execute(url). Only urls[0] is fetched, the whole body is buffered in
 * memory, and any IOException, including one thrown for an error status, yields null.
 */
package com.eldevan.hongniang.utils;

import android.os.AsyncTask;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the bytes at a URL in the background; callers receive them in onPostExecute, or null
 * when the download failed.
 */
public class GifDataDownloader extends AsyncTask<String, Void, byte[]> {

    @Override
    protected byte[] doInBackground(String... urls) {
        HttpURLConnection connection = null;
        try {
            // Any further URLs passed to execute are ignored.
            connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toByteArray();
        } catch (IOException e) {
            Log.w("GifDataDownloader", "download failed: " + urls[0], e);
            return null;
        } finally {
            // Runs on both the success and the failure path, so the connection is released either
            // way.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
