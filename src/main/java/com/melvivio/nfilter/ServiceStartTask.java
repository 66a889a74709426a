/*
 * Runnable that, when the SessionChecker reports no service running, starts one from an action
 * intent with an int extra of 2 and shows a short toast.
 */
package com.melvivio.nfilter;

import android.content.Intent;
import android.widget.Toast;

public class ServiceStartTask implements Runnable {

    /**
     * Must be set before run, or run throws NullPointerException.
     */
    public SessionChecker host;

    @Override
    public void run() {
        if(!host.isServiceRunning()){
            Intent intent = new Intent(ViewUtils.decodeString(""));
            intent.putExtra(NFilterInitializer.unscramble(""), 2);
            SessionChecker.contextOf(host).startService(intent);
            Toast.makeText(SessionChecker.contextOf(host), ViewUtils.decodeString(""), Toast.LENGTH_SHORT).show();
        }
    }
}
