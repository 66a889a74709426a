/*
 * AsyncTask that downloads a properties file over HTTP and applies it. onPreExecute creates an
 * empty Properties and builds the URL from urlString. doInBackground then runs fetchProperties on
 * the worker thread, and onPostExecute runs handleResult on the main thread. handleResult stores
 * the banner count in preferences, rebuilds ToastHelper's shared entries list from one property
 * and passes image names from another to the callback, as names or as bitmaps. onPreExecute must
 * run first because fetchProperties loads into the Properties object and opens the URL it creates.
 */
package com.WellaVik.mVaccine.b2b2c.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import app.support.io.DebugLogger;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public final class ConfigFetchTask extends AsyncTask<Integer, Integer, Properties> {
    private static String tag = "";

    private Context context;
    private URL url;
    private Properties properties;
    private InputStream inputStream = null;
    private HttpURLConnection connection = null;
    private ResultCallback callback;
    private BufferedInputStream bufferedStream = null;
    private String bannerCount = null;
    private String imageList = null;
    private String entryList = null;
    /**
     * Stays -1 unless connect succeeds and a response code is read.
     */
    private int responseCode = -1;
    private String urlString = "";

    public ConfigFetchTask(ResultCallback resultCallback, Context context) {
        this.callback = resultCallback;
        this.context = context;
    }

    /**
     * Returns the filled Properties only for an HTTP 200 reply. Any other code, or an IOException,
     * disconnects and yields null, which handleResult treats as nothing to apply.
     */
    private Properties fetchProperties() {
        try {
            this.connection = (HttpURLConnection) this.url.openConnection();
            this.connection.setDoInput(true);
            this.connection.connect();
            this.responseCode = this.connection.getResponseCode();
            if (this.responseCode != HttpURLConnection.HTTP_OK) {
                DebugLogger.log(tag, ConfigEntry.decode("") + this.responseCode);
                this.connection.disconnect();
                return null;
            }
            this.inputStream = this.connection.getInputStream();
            this.bufferedStream = new BufferedInputStream(this.inputStream);
            // Properties.load reads line-based key=value pairs, and the InputStreamReader decodes
            // bytes with the platform default charset.
            this.properties.load(new BufferedReader(new InputStreamReader(this.bufferedStream)));
            this.bufferedStream.close();
            this.inputStream.close();
            return this.properties;
        } catch (IOException e) {
            e.printStackTrace();
            DebugLogger.log(tag, PrefsHelper.xorDecode(""));
            if (this.connection != null) {
                this.connection.disconnect();
            }
            return null;
        }
    }

    // Fills the shared entry list from the fetched value, one ConfigEntry per record with at least three fields.
    private void parseEntries(String value) {
        if (value == null) {
            return;
        }
        // Clearing before the loop makes each call replace the list rather than append to it; a
        // null value returns earlier and leaves the old entries in place.
        String[] records = value.split(ConfigEntry.decode(""));
        if (ToastHelper.entries != null) {
            ToastHelper.entries.clear();
        }
        for (String record : records) {
            String[] fields = record.split(PrefsHelper.xorDecode(""));
            // Records with fewer than three fields are skipped, and fields past the third are
            // ignored.
            if (fields.length > 2) {
                ConfigEntry configEntry = new ConfigEntry(fields[0], fields[1], fields[2]);
                ToastHelper.entries.add(configEntry);
            }
        }
    }

    // Hands the cached bitmaps to the callback, or the raw names when they are not all cached yet.
    private void loadImages(String key, String[] names) {
        // With no callback, or a null or empty name array, no callback method runs at all.
        if (this.callback == null || names == null || names.length < 1) {
            return;
        }
        boolean cached = ScanUtils.hasCachedFiles(this.context, names);
        DebugLogger.log(tag, ConfigEntry.decode("") + key + PrefsHelper.xorDecode("") + cached);
        if (!cached) {
            this.callback.onArrayResult(key, names);
            return;
        }
        List list = new ArrayList();
        for (String name : names) {
            Bitmap bitmap = loadBitmap(this.context.getCacheDir().getAbsolutePath() + "" + name);
            // A missing or undecodable file adds null, so the list keeps one slot per name in the
            // same order.
            list.add(bitmap);
        }
        this.callback.onListResult(key, list);
    }

    /**
     * Returns null when no file exists at the path; BitmapFactory.decodeFile also returns null for
     * a file it cannot decode.
     */
    private Bitmap loadBitmap(String path) {
        File file = new File(path);
        if (file.exists()) {
            return BitmapFactory.decodeFile(file.getAbsolutePath());
        }
        return null;
    }

    protected Properties loadInBackground(Integer... numArr) {
        return fetchProperties();
    }

    protected void handleResult(Properties properties) {
        super.onPostExecute(properties);
        if (properties != null) {
            this.bannerCount = properties.getProperty("");
            this.imageList = properties.getProperty(ConfigEntry.decode(""));
            this.entryList = properties.getProperty(PrefsHelper.xorDecode(""));
            DebugLogger.log(tag, ConfigEntry.decode("") + this.bannerCount);
            DebugLogger.log(tag, PrefsHelper.xorDecode("") + this.imageList);
            DebugLogger.log(tag, ConfigEntry.decode("") + this.entryList);
            // A count that fails to parse is printed and skipped, so the stored count keeps its
            // earlier value, or 2 from getBannerCnt's default.
            if (this.bannerCount != null && !this.bannerCount.equalsIgnoreCase("")) {
                try {
                    PrefsHelper.setBannerCnt(this.context, Integer.parseInt(this.bannerCount));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            // Runs even when the banner count was missing or bad; parseEntries returns early when
            // its property is missing.
            parseEntries(this.entryList);
            loadImages(PrefsHelper.xorDecode(""), ScanUtils.splitNames(this.imageList));
        }
    }

    /**
     * Left empty; nothing in this class calls publishProgress.
     */
    protected void handleProgress(Integer... numArr) {
    }

    @Override
    protected Properties doInBackground(Integer... numArr) {
        return loadInBackground(numArr);
    }

    @Override
    protected void onPostExecute(Properties properties) {
        handleResult(properties);
    }

    @Override
    protected void onProgressUpdate(Integer... numArr) {
        handleProgress(numArr);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        this.properties = new Properties();
        try {
            // A malformed urlString is only printed, and url keeps its previous value.
            this.url = new URL(this.urlString);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }
}
