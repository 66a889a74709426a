package com.WellaVik.mVaccine.b2b2c.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.support.io.DebugLogger;

/**
 * Started when the detection notification is dismissed. No report server is named anywhere in the app, so it sends
 * nothing: it notes the dismissal and stops.
 */
public final class DetectionResultSendService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DebugLogger.log(null, "detection notification dismissed");
        // Stops only if no later start has arrived since this startId.
        stopSelf(startId);
        // Nothing is pending, so the service is not restarted after its process is killed.
        return START_NOT_STICKY;
    }
}
