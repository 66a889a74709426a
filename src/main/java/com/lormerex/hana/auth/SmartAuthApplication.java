/*
 * Keeps the application Context in a static field set in onCreate, so getAppContext returns null
 * before onCreate runs.
 */
package com.lormerex.hana.auth;

import android.app.Application;
import android.content.Context;

/// 앱 전역 Context 를 제공하는 Application
public class SmartAuthApplication extends Application {

    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }
}
