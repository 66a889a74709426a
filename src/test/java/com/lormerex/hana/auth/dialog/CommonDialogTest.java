/*
 * Checks under Robolectric that CommonDialog shows the title and body set before show() and sends
 * button clicks to its listener, for the one-button and two-button types. The show helper builds
 * the dialog on a fresh activity and registers a listener that appends to the shared clicks
 * buffer. It then shows the dialog and asserts both texts. Each test then checks which buttons are
 * hidden and compares the recorded click order.
 */
package com.lormerex.hana.auth.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.lormerex.hana.auth.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonDialogTest {

    /**
     * Each callback appends a word and a trailing space, so the order of clicks reads as one
     * string; cancel then confirm gives "cancel confirm ". JUnit 4 makes a new test instance per
     * method, so the buffer starts empty in each test.
     */
    private final StringBuilder clicks = new StringBuilder();

    private CommonDialog show(int type) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommonDialog dialog = new CommonDialog(activity, type);
        dialog.setTitleTextRes(R.string.noti);
        dialog.setBodyText("본문");
        dialog.setListener(new CommonDialog.ButtonListener() {
            @Override
            public void onCancel(CommonDialog d) {
                clicks.append("cancel ");
            }

            @Override
            public void onConfirm(CommonDialog d) {
                clicks.append("confirm ");
            }
        });
        // Title, body and listener are all set before show(), so the two asserts below check that
        // values given earlier reach the inflated views.
        dialog.show();
        assertEquals("알림", ((TextView) dialog.findViewById(R.id.common_dlg_title)).getText().toString());
        assertEquals("본문", ((TextView) dialog.findViewById(R.id.common_dlg_content)).getText().toString());
        return dialog;
    }

    @Test
    public void oneButtonDialogShowsTitleAndBodyInPlace() {
        CommonDialog dialog = show(CommonDialog.CONFIRM_BUTTON);

        // With CONFIRM_BUTTON the two-button pair is expected to be hidden, leaving
        // popup_btn_confirm_one as the button to press.
        assertEquals(View.GONE, dialog.findViewById(R.id.popup_btn_cancel).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.popup_btn_confirm).getVisibility());
        dialog.findViewById(R.id.popup_btn_confirm_one).performClick();
        assertEquals("confirm ", clicks.toString());
    }

    @Test
    public void twoButtonDialogReportsEachButton() {
        CommonDialog dialog = show(CommonDialog.RETURN_CANCEL_BUTTON);

        assertEquals(View.GONE, dialog.findViewById(R.id.popup_btn_confirm_one).getVisibility());
        dialog.findViewById(R.id.popup_btn_cancel).performClick();
        dialog.findViewById(R.id.popup_btn_confirm).performClick();
        assertEquals("cancel confirm ", clicks.toString());
    }
}
