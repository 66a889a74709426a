/*
 * Runs one scan pass for ScanActivity on a background thread. It holds the activity's static
 * shared lock for the whole pass and keeps AppNameUtil.scanInProgress raised meanwhile. The pass
 * sets up the scan kit from either an update source or a mode, and optionally checks hooks and
 * emulator state. It records failures as flags on the activity and commits the shared store when
 * any check fails. It then posts handler messages, updates engine files and finally calls runScan.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import com.WellaVik.mVaccine.b2b2c.util.AppNameUtil;
import com.WellaVik.mVaccine.b2b2c.util.ConfigEntry;
import com.WellaVik.mVaccine.b2b2c.util.ScanUtils;
import com.WellaVik.mVaccine.b2b2c.util.XorStringDecoder;

final class ScanWorkerThread extends Thread {

    final ScanActivity activity;

    ScanWorkerThread(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Clear the flags before taking the lock so values from an earlier pass never carry into
        // this one.
        this.activity.updateNeeded = false;
        this.activity.patternsMissing = false;
        this.activity.engineMissing = false;

        // Released in the finally block, so the lock and the scanInProgress flag are restored even
        // if runScan or another step throws.
        ScanActivity.sharedLock.lock();
        try {
            AppNameUtil.scanInProgress = true;

            // A non-null update source takes precedence, and setMode is used only when no source
            // is set.
            if (this.activity.updateSource != null) {
                this.activity.scanKit.setSource(this.activity.updateSource);
            } else {
                this.activity.scanKit.setMode(this.activity.updateMode);
            }

            if (this.activity.checkPatterns || this.activity.checkEngine) {
                try {
                    // When isRunning is false, start, reset and both checks are skipped, so the
                    // missing flags stay false for this pass.
                    boolean canUpdate = this.activity.scanKit.isRunning();
                    if (!this.activity.scanKit.isActive())
                        this.activity.messageHandler.sendEmptyMessage(14);

                    // A failed resource lookup or addTarget is swallowed so the checks below still
                    // run.
                    try {
                        this.activity.scanKit.addTarget(this.activity.getString(
                                this.activity.resolveResourceId(
                                        ConfigEntry.decode(""),
                                        XorStringDecoder.decode(""))));
                    } catch (Exception ignored) {
                    }

                    // The kit is started and reset before the checks below.
                    if (canUpdate && (this.activity.checkPatterns || this.activity.checkEngine)) {
                        this.activity.scanKit.start();
                        this.activity.scanKit.reset();
                    }

                    if (canUpdate && this.activity.checkPatterns) {
                        // A false result from checkHooks marks the patterns as missing.
                        if (!this.activity.scanKit.checkHooks()) {
                            this.activity.patternsMissing = true;
                        }
                    }

                    if (canUpdate && this.activity.checkEngine) {
                        // A false result from checkEmulator marks the engine as missing.
                        if (!this.activity.scanKit.checkEmulator()) {
                            this.activity.engineMissing = true;
                        }
                    }

                    // Either missing flag marks an update as needed. An exception anywhere in this
                    // block is only printed, and flags already set are kept.
                    if (this.activity.patternsMissing || this.activity.engineMissing) {
                        this.activity.updateNeeded = true;
                        ScanActivity.sharedStore.commit();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The update notification goes out only in verbose mode.
            if (this.activity.updateNeeded && this.activity.verbose) {
                ScanUtils.notifyUpdate(this.activity.getApplicationContext(), this.activity.updateAction);
            }

            // Messages 12 and 11 are posted one second apart. An interrupted sleep is printed and
            // the pass continues.
            if (this.activity.showWaitDialog) {
                this.activity.messageHandler.sendEmptyMessage(12);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                this.activity.messageHandler.sendEmptyMessage(11);
            }

            // A failure while updating engine files is printed, so the scan still runs.
            try {
                this.activity.updateEngineFiles();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The flags are cleared again before checkLicenseFile and runScan, so both see them as
            // false.
            this.activity.updateNeeded = false;
            this.activity.patternsMissing = false;
            this.activity.engineMissing = false;
            this.activity.checkLicenseFile();
            this.activity.runScan();
        } finally {
            AppNameUtil.scanInProgress = false;
            ScanActivity.sharedLock.unlock();
        }
    }
}
