/*
 * Checks how ProgressCallback handles failures. After the one-argument constructor, the latest
 * dialog is the progress dialog, and onFailure is expected to hide it. onFailure then shows a
 * CommonDialog whose body depends on the exception type. The Call is a dynamic proxy that records
 * every method name in calls, keeps the callback passed to enqueue and returns itself from clone.
 * This lets the test see exactly which calls a retry makes.
 */
package com.lormerex.hana.auth.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.lormerex.hana.auth.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

@RunWith(RobolectricTestRunner.class)
public class ProgressCallbackTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> calls = new ArrayList<>();
    private Object enqueued;

    @SuppressWarnings("unchecked")
    private final Call<String> call = (Call<String>) Proxy.newProxyInstance(Call.class.getClassLoader(),
            new Class<?>[] {Call.class}, (proxy, method, args) -> {
                calls.add(method.getName());
                if (method.getName().equals("enqueue")) {
                    enqueued = args[0];
                }
                // clone returns the proxy itself, so a retry that clones and then enqueues is
                // recorded in the same list; all other methods return null.
                return method.getName().equals("clone") ? proxy : null;
            });

    private String shownBody() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.common_dlg_content)).getText().toString();
    }

    @Test
    public void connectionFailureOffersRetryThatSendsACopyAgain() {
        ProgressCallback<String> callback = new ProgressCallback<>(activity);
        Dialog progress = ShadowDialog.getLatestDialog();

        // An IOException is expected to show the connection error, with a retry on
        // popup_btn_confirm.
        callback.onFailure(call, new IOException("offline"));

        assertFalse(progress.isShowing());
        assertEquals(activity.getString(R.string.msg_network_conn_error), shownBody());
        ShadowDialog.getLatestDialog().findViewById(R.id.popup_btn_confirm).performClick();
        // Retry is expected to clone the call and then enqueue it, in that order, passing this
        // same callback instance.
        assertEquals(List.of("clone", "enqueue"), calls);
        assertEquals(callback, enqueued);
    }

    @Test
    public void otherFailureShowsTheReadError() {
        // A non-IO exception, here IllegalStateException, is expected to show the read error
        // without calling any method on the call. The second constructor argument is false here.
        new ProgressCallback<String>(activity, false).onFailure(call, new IllegalStateException("bad json"));

        assertEquals(activity.getString(R.string.msg_network_read_error), shownBody());
        assertEquals(List.of(), calls);
    }
}
