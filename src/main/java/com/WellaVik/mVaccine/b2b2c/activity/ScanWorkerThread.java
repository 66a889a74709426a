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
        this.activity.signatureOk = false;
        this.activity.needsCleanup = false;
        this.activity.needsUnload = false;

        ScanActivity.sharedLock.lock();
        try {
            AppNameUtil.scanInProgress = true;

            if (this.activity.extraInfo != null) {
                this.activity.scanKit.setSource(this.activity.extraInfo);
            } else {
                this.activity.scanKit.setMode(this.activity.resultCode);
            }

            if (this.activity.checkFlag || this.activity.checkAppsFlag) {
                try {
                    boolean wasRunning = this.activity.scanKit.isRunning();
                    if (!this.activity.scanKit.isActive())
                        this.activity.messageHandler.sendEmptyMessage(14);

                    try {
                        this.activity.scanKit.addTarget(this.activity.getString(
                                this.activity.resolveResourceId(
                                        ConfigEntry.decode(""),
                                        XorStringDecoder.decode(""))));
                    } catch (Exception ignored) {
                    }

                    if (wasRunning && (this.activity.checkFlag || this.activity.checkAppsFlag)) {
                        this.activity.scanKit.start();
                        this.activity.scanKit.reset();
                    }

                    if (wasRunning && this.activity.checkFlag) {
                        if (!this.activity.scanKit.checkHooks()) {
                            this.activity.needsCleanup = true;
                        }
                    }

                    if (wasRunning && this.activity.checkAppsFlag) {
                        if (!this.activity.scanKit.checkEmulator()) {
                            this.activity.needsUnload = true;
                        }
                    }

                    if (this.activity.needsCleanup || this.activity.needsUnload) {
                        this.activity.signatureOk = true;
                        ScanActivity.sharedStore.commit();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (this.activity.signatureOk && this.activity.verbose) {
                ScanUtils.notifyExtra(this.activity.getApplicationContext(), this.activity.extraValue);
            }

            if (this.activity.keepLog) {
                this.activity.messageHandler.sendEmptyMessage(12);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                this.activity.messageHandler.sendEmptyMessage(11);
            }

            try {
                this.activity.cleanupScan();
            } catch (Exception e) {
                e.printStackTrace();
            }

            this.activity.signatureOk = false;
            this.activity.needsCleanup = false;
            this.activity.needsUnload = false;
            this.activity.checkLicenseFile();
            this.activity.runScan();
        } finally {
            AppNameUtil.scanInProgress = false;
            ScanActivity.sharedLock.unlock();
        }
    }
}
