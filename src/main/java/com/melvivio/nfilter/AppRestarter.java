/*
 * Runs checks on the host package and environment through SessionChecker and records each outcome
 * as a boolean extra on the activity's launching intent. It can also end the app's task and
 * process. verifyAndRedirect creates the SessionChecker and stores it in session, so it must run
 * before anything relies on that field. isServiceRunning supports it by scanning running services
 * for one class name. The static decode helper is also called from other classes in the package to
 * turn stored strings into names.
 */
package com.melvivio.nfilter;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.os.Build;

import java.util.List;

public class AppRestarter {
    public Activity activity;
    /**
     * Null until verifyAndRedirect assigns it; startGuard is reached through this field.
     */
    public SessionChecker session;

    public AppRestarter(Activity activity) {
        this.activity = null;
        this.session = null;
        this.activity = activity;
    }

    /**
     * Undoes a two-key XOR by walking backward from the last character, XORing it with 31, the one
     * before with 21, and so on alternately. The key for a position therefore depends on its
     * distance from the end: for length 3, indexes 2 and 0 use 31 and index 1 uses 21. An empty
     * input returns an empty string.
     */
    public static String decode(String str) {
        char[] cArr = new char[str.length()];
        int length = str.length() - 1;
        while (length >= 0) {
            char charAt = (char) (str.charAt(length) ^ 31);
            int i = length - 1;
            cArr[length] = charAt;
            if (i < 0) {
                break;
            }
            cArr[i] = (char) (str.charAt(i) ^21);
            length = i - 1;
        }
        return new String(cArr);
    }

    private boolean isServiceRunning() {
        // getRunningServices(50) caps the list at 50 entries, so a match beyond that is not seen.
        List<ActivityManager.RunningServiceInfo> runningServices = ((ActivityManager) this.activity.getSystemService(NFilterConfig.decryptString(""))).getRunningServices(50);
        for (int i = 0; i < runningServices.size(); i++) {
            if (runningServices.get(i).service.getClassName().equals(FileStore.decodeString(""))) {
                return true;
            }
        }
        return false;
    }

    public void restartApp() {
        // Build.VERSION.SDK is a string and must parse as an integer. Below level 8 only
        // restartPackage is called; otherwise the task goes to the back, the activity finishes and
        // the process is killed.
        if (Integer.parseInt(Build.VERSION.SDK) < 8) {
            ((ActivityManager) this.activity.getSystemService(FileStore.decodeString(""))).restartPackage(this.activity.getPackageName());
        } else {
            this.activity.moveTaskToBack(true);
            this.activity.finish();
            android.os.Process.killProcess(android.os.Process.myPid());
            ((ActivityManager) this.activity.getSystemService(NFilterConfig.decryptString(""))).restartPackage(this.activity.getPackageName());
        }
    }

    /**
     * The checks run in order and the first that decides wins: unknown package gives false,
     * checkPaths true gives false, a running service gives true, startGuard true starts the guard
     * and gives true, and anything else gives false. Each branch writes its result into the intent
     * extras, so code reading the intent later sees the outcome.
     */
    public boolean verifyAndRedirect(boolean startGuard) {
        SessionChecker sc = new SessionChecker(this.activity);
        // Stored so the startGuard branch and later callers use this same checker.
        this.session = sc;
        boolean sc_state = sc.hasKnownPackage();
        if (!sc_state) {
            this.activity.getIntent().putExtra(NFilterConfig.decryptString(""), false);
            return false;
        } else if (this.session.checkPaths()) {
            this.activity.getIntent().putExtra(FileStore.decodeString(""), false);
            return false;
        } else if (isServiceRunning()) {
            this.activity.getIntent().putExtra(FileStore.decodeString(""), true);
            return true;
        } else if (startGuard) {
            this.session.startGuard();
            this.activity.getIntent().putExtra(NFilterConfig.decryptString(""), true);
            return true;
        } else {
            this.activity.getIntent().putExtra(FileStore.decodeString(""), false);
            return false;
        }
    }
}
