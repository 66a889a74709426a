package com.solrelia.smartmedic.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import app.support.io.PreferenceWriter;
import app.support.io.PropertySource;

import java.util.List;

/**
 * The scan front end: runs the engine's device pre-check, and scans the installed apps one by one, telling the
 * listener the phase (putInt), each app's verdict (putString) and the end (setName), all under the configured tag.
 */
public final class SmartMedicScanner implements PropertySource {

    private final Context context;
    private final SmartMedicJni engine;
    private PreferenceWriter listener;
    /**
     * Empty until configure is called; phase and end are reported under this tag.
     */
    private String tag = "";
    private boolean enabled = true;
    /**
     * These flags are volatile because they are set from the caller's thread and read by the scan
     * thread started in startAsync.
     */
    private volatile boolean busy;
    private volatile boolean paused;
    private volatile boolean interrupted;
    private volatile boolean aborted;

    public SmartMedicScanner(Context context) {
        this.context = context.getApplicationContext();
        this.engine = new SmartMedicJni(this.context, null);
    }

    public void setListener(PreferenceWriter listener) {
        this.listener = listener;
    }

    public void configure(String tag) {
        this.tag = tag;
    }

    /** Turns the engine's verdicts on or off; off while the older engine's database is in place. */
    @Override
    public void setEnabled(boolean flag) {
        enabled = flag;
    }

    /** The detection name of one installed package, or "" when clean or unknown. */
    @Override
    public String lookupValue(String pkg) {
        if (!enabled) {
            return "";
        }
        try {
            // A package that is not installed throws NameNotFoundException and counts as unknown.
            return engine.scanFile(context.getPackageManager().getApplicationInfo(pkg, 0).sourceDir);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The device pre-check: the number of findings as text; out[0] gets the package of the first. */
    public String runCheck(boolean fullScan, String[] out) {
        return String.valueOf(engine.checkDevice(fullScan, out));
    }

    /** Scans the installed apps on the calling thread. */
    public void startScan() {
        busy = true;
        scanApps();
    }

    /** The engine scans one app at a time, whatever the thread count. */
    public void startThreads(int count) {
    }

    /** Scans the installed apps on a thread of its own. */
    public void startAsync() {
        // busy is set before the thread starts, so isBusy reads true as soon as this returns.
        busy = true;
        Thread thread = new Thread(this::scanApps, "SmartMedicScanner");
        thread.start();
    }

    public boolean isBusy() {
        return busy;
    }

    /** Ends the scan early; the apps scanned so far stand and the end is reported. */
    public void interruptScan() {
        interrupted = true;
    }

    /** Reports an empty app phase and its end, when no app scan was run. */
    public void finishScan() {
        // The listener must be set first; without one this throws NullPointerException.
        listener.putInt(tag, 0);
        listener.setName(tag);
    }

    /** Pauses the scan (the stop question is being asked). */
    public void halt() {
        paused = true;
    }

    /** Stops the scan for good; the end is not reported. */
    public void abort() {
        aborted = true;
        // The wait loop ends on aborted alone; paused is cleared as well.
        paused = false;
    }

    /** Called when the stop question is turned down: the paused scan goes on. */
    public void shutdown() {
        paused = false;
    }

    private void scanApps() {
        try {
            List<ApplicationInfo> apps = context.getPackageManager().getInstalledApplications(0);
            // The app total is reported first, before any verdict.
            listener.putInt(tag, apps.size());
            for (ApplicationInfo app : apps) {
                // Polls every 100 ms; a pause takes hold between apps, never during one scanFile.
                while (paused && !aborted) {
                    Thread.sleep(100L);
                }
                // Checked before each app, so the app under scan always finishes first.
                if (aborted || interrupted) {
                    break;
                }
                listener.putString(app.packageName, enabled ? engine.scanFile(app.sourceDir) : "");
            }
            // An interrupted scan still reports its end; an aborted one does not.
            if (!aborted) {
                listener.setName(tag);
            }
        } catch (InterruptedException e) {
            // Restores the thread's interrupt flag; the end is not reported in this case.
            Thread.currentThread().interrupt();
        } finally {
            // busy is cleared even when the listener or the engine throws.
            busy = false;
        }
    }
}
