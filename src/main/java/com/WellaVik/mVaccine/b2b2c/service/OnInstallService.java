/*
 * An Android service that receives an intent naming a package. It validates the action and extras,
 * and copies a debug flag into ToastHelper and CoreConfig. If the package is not reported as
 * installed, it hands the package to an InstallThread; otherwise it stops itself. On Android O and
 * later it first goes to the foreground with a notification whose texts and icon are looked up by
 * resource name. Each invalid or already-installed branch stops at once, and the thread path stops
 * when the thread finishes.
 */
package com.WellaVik.mVaccine.b2b2c.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;

import com.WellaVik.mVaccine.b2b2c.util.ConfigEntry;
import com.WellaVik.mVaccine.b2b2c.util.NotificationBuilder;
import com.WellaVik.mVaccine.b2b2c.util.ScanUtils;
import com.WellaVik.mVaccine.b2b2c.util.ToastHelper;
import com.WellaVik.mVaccine.b2b2c.util.XorStringDecoder;
import com.solrelia.smartmedic.core.CoreConfig;

import app.support.io.DebugLogger;

public final class OnInstallService extends Service {
    /**
     * Also used by InstallThread as its DebugLogger tag.
     */
    final String tag = OnInstallService.class.getSimpleName();

    /**
     * Holds the most recent start id and is used only in log text. stopSelf is called without an
     * id.
     */
    private int startId;

    private void startInstallNotification() {
        // The icon resource name depends on the SDK level, with Lollipop and later using a
        // different name from older releases.
        String iconName = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                ? XorStringDecoder.decode("")
                : ConfigEntry.decode("");

        String unusedResType = XorStringDecoder.decode("");
        String unusedResName = ConfigEntry.decode("");
        // The string is discarded, but getString throws Resources.NotFoundException when the
        // lookup yields 0, so a missing resource aborts the notification.
        getString(getResourceId(unusedResType, unusedResName));

        String titleResType = XorStringDecoder.decode("");
        String titleResName = ConfigEntry.decode("");
        String title = getString(getResourceId(titleResType, titleResName));

        String descResType = XorStringDecoder.decode("");
        String descResName = ConfigEntry.decode("");
        String desc = getString(getResourceId(descResType, descResName));

        // The description text fills two of the builder's arguments.
        Notification notification = NotificationBuilder.build(getApplicationContext(), null, title, desc, desc, getResourceId(XorStringDecoder.decode(""), iconName), true, false);
        // Id 13233 must match the cancel call in onDestroy.
        startForeground(13233, notification);
    }

    /**
     * getIdentifier returns 0 when no resource matches the name and type in this package.
     */
    public int getResourceId(String resType, String resName) {
        return getResources().getIdentifier(resName, resType, getPackageName());
    }

    void stop() {
        logAndStop("");
    }

    /**
     * The reason is placed between two fixed fragments, followed by the start id. A no-argument
     * stopSelf stops the service even if newer start requests arrived.
     */
    void logAndStop(String reason) {
        StringBuilder sb = new StringBuilder();
        sb.insert(0, XorStringDecoder.decode(""));
        sb.append(reason);
        sb.append(ConfigEntry.decode(""));
        sb.append(startId);
        DebugLogger.log(tag, sb.toString());
        stopSelf();
    }
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling only on O matches the only level where startInstallNotification is called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(ConfigEntry.decode(""));
            manager.cancel(13233);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        this.startId = startId;
        if (intent != null && intent.getAction() != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // The flag defaults to false and is written into two static fields shared
                // process-wide, so it affects later work too.
                boolean isDebug = intent.getBooleanExtra(ConfigEntry.decode(""), false);
                ToastHelper.debug = isDebug;
                CoreConfig.debugMode = isDebug;
                // Each failed check below logs its own reason and then stops the service.
                if (intent.getAction().equals(XorStringDecoder.decode(""))) {
                    if (extras.containsKey(ConfigEntry.decode(""))) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            startInstallNotification();
                        }
                        String packageName = extras.getString(XorStringDecoder.decode(""));
                        // An installed package ends the service at once. Otherwise InstallThread
                        // runs and stops the service itself when finished.
                        if (!ScanUtils.isPackageInstalled(getApplicationContext().getPackageManager(), packageName)) {
                            new InstallThread(this, packageName).start();
                        } else {
                            stop();
                        }
                    } else {
                        logAndStop(ConfigEntry.decode(""));
                    }
                } else {
                    logAndStop(ConfigEntry.decode(""));
                }
            } else {
                logAndStop(XorStringDecoder.decode(""));
            }
        } else {
            logAndStop(XorStringDecoder.decode(""));
        }
        // START_NOT_STICKY means the system will not recreate the service after killing it unless
        // a new start intent arrives.
        return Service.START_NOT_STICKY;
    }
}
