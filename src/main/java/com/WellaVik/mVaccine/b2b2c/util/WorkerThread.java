package com.WellaVik.mVaccine.b2b2c.util;

import android.content.Context;

import java.util.ArrayList;

public final class WorkerThread extends Thread {

    ArrayList list;
    String name;
    Context context;

    public WorkerThread(Context context, String name, ArrayList list) {
        this.context = context;
        this.name = name;
        this.list = list;
    }

    @Override
    public final void run() {
        ScanUtils.processList(this.context, this.name, this.list);
    }
}
