/*
 * Shuts down the ScanActivity's engine on a separate thread when one exists, and writes a debug
 * log entry only when ToastHelper's debug flag is set.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import android.util.Log;

import com.WellaVik.mVaccine.b2b2c.util.ToastHelper;
import com.WellaVik.mVaccine.b2b2c.util.XorStringDecoder;

final class ScanStopThread extends Thread {
	final ScanActivity activity;

	ScanStopThread(ScanActivity activity) {
		this.activity = activity;
    }

	@Override
    public void run() {
        if (activity.engine != null) {
            activity.engine.shutdown();
            if (ToastHelper.debug) {
                Log.d(ScanActivity.logTag, XorStringDecoder.decode(""));
            }
        }
    }
}
