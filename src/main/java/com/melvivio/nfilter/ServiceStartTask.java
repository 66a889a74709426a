package com.melvivio.nfilter;

import android.content.Intent;
import android.widget.Toast;

public class ServiceStartTask implements Runnable {

    public SecurityChecker host;

    @Override
    public void run() {
        if(!host.isServiceRunning()){
            Intent intent = new Intent(ViewUtils.decodeString(""));
            intent.putExtra(NFilterInitializer.unscramble(""), 2);
            SecurityChecker.contextOf(host).startService(intent);
            Toast.makeText(SecurityChecker.contextOf(host), ViewUtils.decodeString(""), Toast.LENGTH_SHORT).show();
        }
    }
}
