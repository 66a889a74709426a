/*
 * Checks that a HomeFragment kept on screen still reacts to its rows after the user logs in and
 * the activity is paused and resumed. The shown helper drains the main looper first, so pending
 * fragment transactions are committed before the container is queried.
 */
package com.lormerex.hana.auth.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.lormerex.hana.auth.R;
import com.lormerex.hana.auth.main.act.MainActivity;
import com.lormerex.hana.auth.prefs.AuthPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private static Fragment shown(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_lyt_holder);
    }

    @Test
    public void buttonsWorkAfterLoggingInWhileHomeStaysShown() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        activity.getBinding().menuBinding.homeButton.performClick();
        HomeFragment home = (HomeFragment) shown(activity);

        // The user ID is stored only after Home is already shown. The test keeps the earlier
        // HomeFragment reference, so clicking its OTP row after the resume checks that this same
        // instance still opens OtpFragment.
        AuthPreferences.getInstance(activity).setUserId("user");
        controller.pause().resume();
        home.getBinding().otpLayout.performClick();
        assertTrue(shown(activity) instanceof OtpFragment);
    }
}
