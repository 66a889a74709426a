/*
 * Checks one named package for OnInstallService on a background thread, then stops the service.
 * The constructor opens an AppScanStore, which run releases at the end. When SmartMedicJni.ready
 * is set, run looks the package up with a SmartMedicScanner, first disabling the scanner if a
 * legacy file exists. A non-empty lookup result is stored once per package and passed to
 * ScanResultNotifier. Release, unlock and stop follow on both the ready and not-ready paths.
 */
package com.WellaVik.mVaccine.b2b2c.service;

import com.WellaVik.mVaccine.b2b2c.util.AppScanStore;
import com.WellaVik.mVaccine.b2b2c.util.PrefsHelper;
import com.WellaVik.mVaccine.b2b2c.util.ScanResultNotifier;
import com.WellaVik.mVaccine.b2b2c.util.ScanUtils;
import com.solrelia.smartmedic.core.SmartMedicJni;
import com.solrelia.smartmedic.core.SmartMedicScanner;

import app.support.io.DebugLogger;
import app.support.io.DeviceCompat;
import app.support.io.PropertySource;
import app.text.codec.core.StringDecoder;

import java.io.File;
import java.util.concurrent.locks.ReentrantLock;

final class InstallThread extends Thread {
	private String packageName;
	private AppScanStore cache;
	private ReentrantLock lock;
	final OnInstallService service;

	/**
	 * The store is opened here rather than in run, so run must release it on every path it takes.
	 */
	InstallThread(OnInstallService service, String packageName) {
		this.service = service;
		this.packageName = packageName;
		lock = new ReentrantLock();
		cache = AppScanStore.create(
                service.getApplicationContext(),
                StringDecoder.decode(""),
                null,
                1);
    }

	@Override
    public void run() {
        lock.lock();

        // A failed device preparation is printed and the check still proceeds.
        try {
            DeviceCompat.prepare(this.service.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (SmartMedicJni.ready) {
            DebugLogger.log(this.service.tag,
                    PrefsHelper.xorDecode(""));

            PropertySource smartMedicScanner = new SmartMedicScanner(
                    this.service.getApplicationContext());

            // How a legacy file is detected depends on the device. Non-legacy devices ask
            // DeviceCompat, and legacy devices test for a fixed file name under the app's files
            // path.
            boolean hasLegacyFile;
            if (!DeviceCompat.isLegacy(this.service.getApplicationContext())) {
                hasLegacyFile = DeviceCompat.hasLegacyFile(
                        this.service.getApplicationContext());
            } else {
                hasLegacyFile = new File(new StringBuilder()
                        .insert(0, ScanUtils.getFilesPath(
                                this.service.getApplicationContext()))
                        .append(StringDecoder.decode(""))
                        .toString()).exists();
            }

            DebugLogger.log(this.service.tag,
                    new StringBuilder().insert(0,
                            PrefsHelper.xorDecode(""))
                            .append(hasLegacyFile).toString());

            // The scanner is disabled before the lookup, so a legacy file changes the lookup
            // result.
            if (hasLegacyFile) {
                smartMedicScanner.setEnabled(false);
            }

            String detection = smartMedicScanner.lookupValue(packageName);

            // A null or empty detection means nothing is stored or notified.
            if (detection != null && !detection.equals("")) {
                DebugLogger.log(this.service.tag,
                        new StringBuilder().insert(0,
                                StringDecoder.decode(""))
                                .append(detection).toString());

                // Storing only when the package is absent avoids duplicate entries. The notifier
                // below still runs for packages that were already stored.
                if (!cache.isStored(packageName)) {
                    cache.store("", packageName, detection,
                            PrefsHelper.xorDecode(""));
                }

                ScanResultNotifier.handleScanIntent(this.service, null);
            }
        }

        // This runs whether or not the native library was ready. stop ends the owning service
        // through logAndStop.
        if (cache != null) {
            cache.release();
        }
        lock.unlock();
        this.service.stop();
    }
}
