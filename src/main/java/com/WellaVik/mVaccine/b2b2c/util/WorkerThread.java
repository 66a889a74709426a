/*
 * Runs ScanUtils.processList on its own thread with the context, path and list given at
 * construction, so the caller that starts it does not block.
 */
package com.WellaVik.mVaccine.b2b2c.util;

import android.content.Context;

import java.util.ArrayList;

public final class WorkerThread extends Thread {

    ArrayList list;
    String path;
    Context context;

    public WorkerThread(Context context, String path, ArrayList list) {
        this.context = context;
        this.path = path;
        this.list = list;
    }

    @Override
    public final void run() {
        ScanUtils.processList(this.context, this.path, this.list);
    }
}
