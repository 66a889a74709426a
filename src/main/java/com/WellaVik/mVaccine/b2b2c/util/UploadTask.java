/*
 * Runs one HTTP upload on its own thread and keeps the parsed reply for the caller. The
 * constructor decides the mode: with no PackageManager, run sends body as the request payload;
 * with one, it streams the installed APK of packageName after a run of fixed strings around body
 * and the package name. Both paths use 7-second timeouts, read the reply only on HTTP 200, and
 * store one nested JSON object from it. Start the thread, then join() before calling getResponse,
 * since the result is written from the worker thread.
 */
package com.WellaVik.mVaccine.b2b2c.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONObject;

import app.support.io.DebugLogger;

import app.security.text.cipher.CipherStrings;

/**
 * A single instance uploads once per start(); Thread does not allow start() to be called again.
 */
public final class UploadTask extends Thread {
    private String url;
    private String body;
    private String packageName;
    private static String LOG_TAG = "";
    /**
     * Null selects sendRequest in run; the four-argument constructor sets it and switches run to
     * uploadApk.
     */
    private PackageManager packageManager = null;
    /**
     * Stays null unless a 200 reply is read and parsed and contains the expected key; any failure
     * along the way leaves it null.
     */
    private JSONObject response;

    public UploadTask(String url, String body) {
        this.url = url;
        this.body = body;
    }

    /**
     * packageName must name an installed package; otherwise getApplicationInfo throws inside
     * uploadApk, which is caught there, and nothing is sent.
     */
    public UploadTask(String url, String body, String packageName, PackageManager packageManager) {
        this.url = url;
        this.body = body;
        this.packageName = packageName;
        this.packageManager = packageManager;
    }

    @Override
    public void run() {
        if (this.packageManager  == null) {
            this.sendRequest();

            return;
        }

        this.uploadApk();
    }

    /**
     * Returns null until run has finished successfully. Joining the thread first makes the value
     * written by run visible here.
     */
    public JSONObject getResponse() {
        return response;
    }

    /**
     * Sends body in one request and parses the reply. Every step catches its own exceptions, so
     * failures are only printed and the method always reaches disconnect.
     */
    private void sendRequest() {
        URL url = null;
        try {
            DebugLogger.log(LOG_TAG, TextDecoder.decode("") + this.url);
            url = new URL(this.url);
        }
        catch (MalformedURLException e) {
            e.printStackTrace();
        }

        HttpURLConnection urlConnection = null;
        try {
            urlConnection = (HttpURLConnection) url.openConnection();
            // Both connect and read are limited to 7000 ms, so a silent server costs at most about
            // 7 s per phase before an exception is caught.
            urlConnection.setConnectTimeout(7000);
            urlConnection.setReadTimeout(7000);
            urlConnection.setRequestMethod(CipherStrings.decode(""));
            urlConnection.setRequestProperty(TextDecoder.decode(""), CipherStrings.decode(""));
            urlConnection.setRequestProperty(TextDecoder.decode(""), CipherStrings.decode(""));
            urlConnection.setRequestProperty(TextDecoder.decode(""), CipherStrings.decode(""));

            urlConnection.setDoOutput(true);

            urlConnection.setDoInput(true);

            OutputStream os = urlConnection.getOutputStream();
            // getBytes uses the platform default charset, so characters outside it are encoded
            // with substitutes.
            os.write(this.body.getBytes());
            os.flush();
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        // code stays 0 when getResponseCode throws, so the 200 branch below is skipped and
        // response stays null.
        int code = 0;
        try {
            code = urlConnection.getResponseCode();
            DebugLogger.log(LOG_TAG, TextDecoder.decode("") + code);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        if (code == HttpURLConnection.HTTP_OK) {
            try {
                InputStream is = urlConnection.getInputStream();
                ByteArrayOutputStream baos = new ByteArrayOutputStream();

                byte[] byteBuffer = new byte[1024];
                byte[] byteData = null;
                int nLength = 0;
                // Copies the reply in 1024-byte chunks until end of stream; a 3000-byte reply
                // takes three reads: 1024, 1024 and 952.
                while ((nLength = is.read(byteBuffer, 0, byteBuffer.length)) != -1) {
                    baos.write(byteBuffer, 0, nLength);
                }
                byteData = baos.toByteArray();

                // Decoded with the platform default charset; the text must parse as a JSON object
                // or the exception is caught and response stays null.
                String response = new String(byteData);

                DebugLogger.log(LOG_TAG, CipherStrings.decode("") + response);
                JSONObject responseJSON = new JSONObject(response);
                // Only the one nested object under this key is kept; getJSONObject throws if the
                // key is missing or is not an object.
                this.response = responseJSON.getJSONObject(TextDecoder.decode(""));

                DebugLogger.log(LOG_TAG, CipherStrings.decode("") + this.response);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Releases the connection whether or not the reply was read.
        if (urlConnection != null) {
            urlConnection.disconnect();
        }
    }

    /**
     * Streams the APK of packageName after a header built from fixed strings, body and the package
     * name, then ends with fixed trailing strings.
     */
    private void uploadApk() {
        URL url = null;
        try {
            DebugLogger.log(LOG_TAG, TextDecoder.decode("") + this.url);
            url = new URL(this.url);
        }
        catch (MalformedURLException e) {
            e.printStackTrace();
        }

        HttpURLConnection urlConnection = null;
        try {
            String lineEnd = CipherStrings.decode("");
            String twoHyphens = TextDecoder.decode("");
            String boundary = CipherStrings.decode("");

            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setConnectTimeout(7000);
            urlConnection.setReadTimeout(7000);
            urlConnection.setRequestMethod(TextDecoder.decode(""));
            urlConnection.setRequestProperty(CipherStrings.decode(""), TextDecoder.decode(""));
            urlConnection.setRequestProperty(CipherStrings.decode(""), TextDecoder.decode(""));
            urlConnection.setRequestProperty(CipherStrings.decode(""), TextDecoder.decode(""));

            urlConnection.setDoOutput(true);

            urlConnection.setDoInput(true);

            ApplicationInfo appInfo = this.packageManager.getApplicationInfo(this.packageName, 0);
            // publicSourceDir is the path of the installed APK file whose bytes are copied into
            // the request.
            String sourceDir = appInfo.publicSourceDir;
            String apkName = (String) this.packageManager.getApplicationLabel(appInfo);

            SecurityUtils.checkFile(sourceDir);
            // Opening and closing the file before anything is written means an unreadable APK
            // throws here, before any request bytes are sent.
            new FileInputStream(sourceDir).close();

            // Calling getOutputStream commits the request headers set above, so every
            // setRequestProperty call must come before it.
            DataOutputStream dos = new DataOutputStream(urlConnection.getOutputStream());
            dos.writeBytes(CipherStrings.decode(""));
            dos.writeBytes(TextDecoder.decode("") + this.body + CipherStrings.decode(""));
            dos.writeBytes(TextDecoder.decode(""));
            dos.writeBytes(CipherStrings.decode("") + this.packageName + TextDecoder.decode("") + CipherStrings.decode(""));
            dos.writeBytes(TextDecoder.decode(""));

            DebugLogger.log(LOG_TAG, CipherStrings.decode("") + this.body);
            DebugLogger.log(LOG_TAG, TextDecoder.decode("") + this.packageName);

            // The file is read in 1024-byte chunks; the finally block closes it even when a write
            // to the connection fails.
            FileInputStream fis = new FileInputStream(sourceDir);
            try {
                byte[] buffer = new byte[1024];
                int byteRead = 0;

                while ((byteRead = fis.read(buffer)) != -1) {
                    dos.write(buffer, 0, byteRead);
                }

                // The trailing strings are written only after the last file byte, so the payload
                // ends with them.
                dos.writeBytes(CipherStrings.decode(""));
                dos.writeBytes(TextDecoder.decode(""));
            } finally {
                fis.close();
            }
            // Flushing and closing the stream completes the request body before getResponseCode
            // reads the status.
            dos.flush();
            dos.close();
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        // Same handling as sendRequest: 0 means no status was read, so the reply is not parsed.
        int code = 0;
        try {
            code = urlConnection.getResponseCode();
            DebugLogger.log(LOG_TAG, CipherStrings.decode("") + code);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        if (code == HttpURLConnection.HTTP_OK) {
            try {
                InputStream is = urlConnection.getInputStream();
                ByteArrayOutputStream baos = new ByteArrayOutputStream();

                byte[] byteBuffer = new byte[1024];
                byte[] byteData = null;
                int nLength = 0;
                while ((nLength = is.read(byteBuffer, 0, byteBuffer.length)) != -1) {
                    baos.write(byteBuffer, 0, nLength);
                }
                byteData = baos.toByteArray();

                String response = new String(byteData);

                JSONObject responseJSON = new JSONObject(response);
                // Unlike sendRequest, the raw reply is not logged; only the nested object is
                // stored.
                this.response = responseJSON.getJSONObject(TextDecoder.decode(""));
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Released in every outcome, including when the upload itself failed.
        if (urlConnection != null) {
            urlConnection.disconnect();
        }
    }
}
