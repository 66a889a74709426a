/*
 * Checks the device for five file paths, two package names and two service class names, all
 * decoded at run time, and can start a guard service by intent. checkPaths records in pathFound
 * whether each path exists, using the same order as suspiciousPaths. hasKnownPackage scans
 * installed packages for either name, and isServiceRunning scans up to 1000 running services for
 * either class. startGuard sends the service intent with an int extra of 2 and shows a short
 * toast, but only when neither listed service is running.
 */
package com.melvivio.nfilter;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.Toast;

import java.io.File;
import java.util.List;
import java.util.ListIterator;

public class SessionChecker {
    private Context context = null;
    /**
     * Paths are decoded once at construction, and pathFound is sized from them so the two arrays
     * stay index-aligned.
     */
    private String[] suspiciousPaths = new String[]{NFilterKeyManager.decryptString(""), NSaferCrypto.xorDecodeString(""), NFilterKeyManager.decryptString(""), NSaferCrypto.xorDecodeString(""), NFilterKeyManager.decryptString("")};
    private boolean[] pathFound = new boolean[suspiciousPaths.length];

    public SessionChecker(Context context) {
        this.context = context;
    }

    public static Context contextOf(SessionChecker sChecker) {
        return sChecker.context;
    }

    private Context getContext() {
        return this.context;
    }

    private void startGuardService() {
        // Returning early when a watched service already runs also skips the toast.
        if (isServiceRunning()) return;
        // The intent carries only a decoded action string; no component is set here.
        Intent serviceIntent = new Intent(NSaferCrypto.xorDecodeString(""));
        serviceIntent.putExtra(NFilterKeyManager.decryptString(""), 2);
        this.context.startService(serviceIntent);
        Toast.makeText(this.context, NSaferCrypto.xorDecodeString(""), Toast.LENGTH_SHORT).show();
    }

    public boolean hasKnownPackage() {
        PackageManager pm = getContext().getPackageManager();
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        // A null package list counts as no match.
        if (packages != null) {
            for (ListIterator it = packages.listIterator(); it.hasNext(); ) {
                String name = ((PackageInfo) it.next()).packageName;
                if (name.equals(NFilterKeyManager.decryptString("")) || name.equals(NSaferCrypto.xorDecodeString(""))) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isServiceRunning() {
        ActivityManager manager = (ActivityManager) this.context.getSystemService(NFilterKeyManager.decryptString(""));
        // Only the first 1000 running services are examined.
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(1000);
        for (int i = 0; i < services.size(); i++) {
            String serviceName = services.get(i).service.getClassName();
            if (serviceName.equals(NSaferCrypto.xorDecodeString(""))) {
                return true;
            }
            if (serviceName.equals(NFilterKeyManager.decryptString(""))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every pathFound slot is overwritten on each call, so it reflects only the latest check; the
     * method returns true if any path exists.
     */
    public boolean checkPaths() {
        boolean hasSuspicious = false;
        for (int i = 0; i < suspiciousPaths.length; i++) {
            if (new File(suspiciousPaths[i]).exists()) {
                pathFound[i] = true;
                hasSuspicious = true;
            } else {
                pathFound[i] = false;
            }
        }
        return hasSuspicious;
    }

    public void startGuard() {
        startGuardService();
    }
}
