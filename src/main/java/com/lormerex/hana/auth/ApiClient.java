package com.lormerex.hana.auth;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/// 인증 서버와 통신하는 Retrofit
public class ApiClient {

    /** System property that holds the authentication server's base URL; it defaults to this machine. */
    public static final String SERVER_PROPERTY = "hana.auth.server";

    private static Retrofit retrofit;

    /**
     * Synchronized so that checking the URL and replacing the client happen as one step.
     */
    public static synchronized Retrofit getRetrofit() {
        // The property is read on every call, so a changed value takes effect at the next call.
        // Only a different URL rebuilds the client.
        String baseUrl = System.getProperty(SERVER_PROPERTY, "http://127.0.0.1:8080/");
        // The property value must end in '/', or Retrofit's builder throws.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            // Replies are handed to the main thread, where the callbacks show their dialogs.
            Handler mainHandler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .callbackExecutor(mainHandler::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        }
        return retrofit;
    }
}
