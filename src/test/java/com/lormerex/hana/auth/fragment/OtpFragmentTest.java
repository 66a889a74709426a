/*
 * Registers a LOCAL OTP key, opens OtpFragment in MainActivity and checks two things: the shown
 * code is the current OTP split after its third character, and the header keeps its second colour.
 * The code is read both before and after the fragment appears, because the time step may change in
 * between, and the shown text must match one of the two readings.
 */
package com.lormerex.hana.auth.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;

import com.lormerex.hana.auth.R;
import com.lormerex.hana.auth.main.act.MainActivity;
import com.lormerex.otp.OtpManager;
import com.lormerex.otp.OtpType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OtpFragmentTest {

    @Test
    public void showsRegisteredCodeSplitInTwo() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        OtpManager manager = new OtpManager(activity);
        // Resetting first clears any LOCAL key left in preferences before the new one is
        // registered.
        manager.reset(OtpType.LOCAL);
        manager.register(OtpType.LOCAL, "A1B2C3D4", "0123456789ABCDEF");

        String before = manager.getOtp(OtpType.LOCAL);
        activity.showFragment(OtpFragment.class);
        shadowOf(Looper.getMainLooper()).idle();
        String after = manager.getOtp(OtpType.LOCAL);

        OtpFragment fragment = (OtpFragment) activity.getSupportFragmentManager().findFragmentById(activity.getBinding().fragmentContainer.getId());
        String shown = fragment.getBinding().otpCodeText.getText().toString();
        // For a code 123456 the expected text is "123 456". Accepting either reading keeps the
        // test passing when a time-step boundary falls between the two getOtp calls.
        assertTrue(shown, shown.equals(before.substring(0, 3) + " " + before.substring(3))
                || shown.equals(after.substring(0, 3) + " " + after.substring(3)));
        // the header stays Type2 after BaseFragment's reset to Default
        assertEquals(activity.getColor(R.color.header_type2),
                ((ColorDrawable) activity.getBinding().headerBinding.getRoot().getBackground()).getColor());
    }
}
