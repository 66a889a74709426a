/*
 * Checks that SecureContextWrapper returns a SecureWindowManager for WINDOW_SERVICE and that
 * windows added through it get FLAG_SECURE. It also checks that a CommonDialog can be built and
 * shown on the wrapped context.
 */
package com.melvivio.nfilter;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.lormerex.hana.auth.dialog.CommonDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SecureContextWrapperTest {

    @Test
    public void windowsAddedThroughTheWrapperAreSecure() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Object service = new SecureContextWrapper(activity, false).getSystemService(Context.WINDOW_SERVICE);
        assertTrue(service instanceof SecureWindowManager);

        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        // A panel window needs a parent token, taken here from the activity's decor view.
        params.token = activity.getWindow().getDecorView().getWindowToken();
        View view = new View(activity);
        ((WindowManager) service).addView(view, params);
        // The flag is checked on the same params object passed to addView, so the manager is
        // expected to set it in place.
        assertNotEquals(0, params.flags & WindowManager.LayoutParams.FLAG_SECURE);
        ((WindowManager) service).removeView(view);
    }

    @Test
    public void dialogsBuildOnTheWrappedContext() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Dialog takes its window manager from the context it is given, so showing this dialog
        // goes through the wrapper's getSystemService.
        CommonDialog dialog = new CommonDialog(new SecureContextWrapper(activity, false), CommonDialog.CONFIRM_BUTTON);
        dialog.show();
        assertTrue(dialog.isShowing());
    }
}
