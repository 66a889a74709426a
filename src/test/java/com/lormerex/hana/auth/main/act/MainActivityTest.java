/*
 * Drives MainActivity under Robolectric against an in-process AuthServer. It checks which fragment
 * is shown for the stored login state, where the menu, home, settings and site-select rows lead,
 * how back presses step out, and the QR sign-in flow. The server is created once per class, and
 * its base URL is given to ApiClient through a system property before any test builds an activity.
 * Helpers store the user ID before setup and drain the main looper before reading the fragment
 * container. awaitDialog polls for a CommonDialog while network replies arrive.
 */
package com.lormerex.hana.auth.main.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.lormerex.hana.auth.ApiClient;
import com.lormerex.hana.auth.ApiService;
import com.lormerex.hana.auth.R;
import com.lormerex.hana.auth.dialog.CommonDialog;
import com.lormerex.hana.auth.fragment.HomeFragment;
import com.lormerex.hana.auth.fragment.QrFragment;
import com.lormerex.hana.auth.fragment.SettingFragment;
import com.lormerex.hana.auth.fragment.SiteSelectFragment;
import com.lormerex.hana.auth.login.act.LoginActivity;
import com.lormerex.hana.auth.models.RegisterOtpRequest;
import com.lormerex.hana.auth.pin.PinActivity;
import com.lormerex.hana.auth.prefs.AuthPreferences;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import authserver.AuthServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static AuthServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new AuthServer(0);
        // Set in @BeforeClass, so every test in the class runs with the server URL already in
        // place.
        System.setProperty(ApiClient.SERVER_PROPERTY, server.getBaseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * The ID is stored before setup, because the choice between Home and SiteSelect is expected to
     * be made from it when the activity starts; null gives the logged-out case.
     */
    private static ActivityController<MainActivity> start(String userId) {
        setUserId(userId);
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    private static void setUserId(String userId) {
        // Writes through the application context, so activities built afterwards see the same
        // stored ID.
        AuthPreferences.getInstance(RuntimeEnvironment.getApplication()).setUserId(userId);
    }

    private static Fragment shown(MainActivity activity) {
        // Draining the main looper commits pending fragment transactions; without it,
        // findFragmentById could still return the previous fragment.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_lyt_holder);
    }

    private static Intent nextStarted(MainActivity activity) {
        // Each call removes one intent from the shadow's queue, so consecutive calls return
        // successive starts in order.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsHomeWithAStoredUserAndSiteSelectWithout() {
        assertTrue(shown(start("user").get()) instanceof HomeFragment);
        assertTrue(shown(start(null).get()) instanceof SiteSelectFragment);
    }

    @Test
    public void homeShowsWhetherOtpAndQrAreRegistered() {
        MainActivity activity = start("user").get();
        HomeFragment home = (HomeFragment) shown(activity);
        assertEquals(activity.getString(R.string.main_reg_otp), home.getBinding().otpText.getText().toString());
        assertEquals(activity.getString(R.string.main_reg_qr), home.getBinding().qrText.getText().toString());

        // Logged out, Home is reached only through the menu. It should show the no-registration
        // text, and tapping its QR row is expected to leave Home in place.
        activity = start(null).get();
        activity.getBinding().menuBinding.homeButton.performClick();
        home = (HomeFragment) shown(activity);
        assertEquals(activity.getString(R.string.main_no_reg), home.getBinding().otpText.getText().toString());
        home.getBinding().qrLayout.performClick();
        assertTrue(shown(activity) instanceof HomeFragment);
    }

    @Test
    public void settingsOpenDeregistrationAndPinChange() {
        MainActivity activity = start("user").get();
        activity.getBinding().menuBinding.settingButton.performClick();
        SettingFragment setting = (SettingFragment) shown(activity);
        assertEquals("1.0.1 (1060)", setting.getBinding().versionText.getText().toString());

        // The deregister row is expected to start LoginActivity with VALUE_TYPE_DEREG, while
        // SiteSelect's register row below uses VALUE_TYPE_FIRST_REG.
        setting.getBinding().deregisterLayout.performClick();
        Intent login = nextStarted(activity);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("VALUE_TYPE_DEREG", login.getStringExtra("KEY_AUTH_TYPE"));

        setting.getBinding().pinLayout.performClick();
        assertEquals(PinActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void siteSelectOpensFirstRegistration() {
        MainActivity activity = start(null).get();
        ((SiteSelectFragment) shown(activity)).getBinding().registerLayout.performClick();
        Intent login = nextStarted(activity);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("VALUE_TYPE_FIRST_REG", login.getStringExtra("KEY_AUTH_TYPE"));
    }

    @Test
    public void qrSignInRestartsTheScannerOnAWrongCodeAndGoesHomeOnAGoodOne() throws Exception {
        ApiService api = ApiClient.getRetrofit().create(ApiService.class);
        // execute() runs each call synchronously on the test thread. The server key is fetched
        // first because the registration request carries it.
        String serverKey = api.getServerKey().execute().body().serverKey;
        // Registering qr-user on the server before the activity starts lets the QR flow find an
        // OTP registration for this user.
        api.requestRegisterOtp(new RegisterOtpRequest("qr-user", "ENC=token", serverKey, "DEVICE")).execute();

        MainActivity activity = start("qr-user").get();
        ((HomeFragment) shown(activity)).getBinding().qrLayout.performClick();
        QrFragment qr = (QrFragment) shown(activity);

        // A seven-digit string is not a code the server issued, so the invalid-code dialog is
        // expected. The second scan below only gets handled if confirming this dialog brings the
        // scanner back.
        scan(qr, "1234567");
        CommonDialog dialog = awaitDialog();
        assertEquals("유효하지 않은 QR 코드입니다.", text(dialog, R.id.common_dlg_content));
        dialog.findViewById(R.id.popup_btn_confirm_one).performClick();

        // issueQrCode returns a code the server will accept, so this scan should reach the success
        // dialog; confirming it returns to Home.
        scan(qr, server.issueQrCode());
        dialog = awaitDialog();
        assertEquals(activity.getString(R.string.qr_auth_success), text(dialog, R.id.common_dlg_content));
        dialog.findViewById(R.id.popup_btn_confirm_one).performClick();
        assertTrue(shown(activity) instanceof HomeFragment);
    }

    /** Hands the scanner's result handler a decoded code, as the decoder thread does. */
    private static void scan(QrFragment qr, String code) throws Exception {
        // resultHandler is private in BarcodeView, so it is read by reflection; if the field were
        // absent, NoSuchFieldException would fail the test.
        Field field = BarcodeView.class.getDeclaredField("resultHandler");
        field.setAccessible(true);
        Handler handler = (Handler) field.get(qr.getBinding().barcodeView.getBarcodeView());
        // The Result carries only the text and the QR format; raw bytes and result points are
        // null.
        BarcodeResult result = new BarcodeResult(new Result(code, null, null, BarcodeFormat.QR_CODE), null);
        handler.obtainMessage(com.google.zxing.client.android.R.id.zxing_decode_succeeded, result).sendToTarget();
        // idle runs the posted message on the main looper, so the fragment's scan callback has run
        // before scan returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static CommonDialog awaitDialog() throws InterruptedException {
        // Polls up to 200 rounds with 25 ms sleeps, about 5 s in all. The server reply arrives off
        // the main thread and only then leads to a dialog, and each round drains the main looper
        // so posted work runs.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Only a CommonDialog that is showing counts, so another kind of dialog, or one
            // already dismissed, is skipped.
            if (ShadowDialog.getLatestDialog() instanceof CommonDialog && ShadowDialog.getLatestDialog().isShowing()) {
                return (CommonDialog) ShadowDialog.getLatestDialog();
            }
            Thread.sleep(25);
        }
        // fail throws AssertionError, so the null return is never reached.
        fail("no dialog");
        return null;
    }

    private static String text(CommonDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void backClosesTheDrawerThenGoesHomeThenLogsOut() throws Exception {
        MainActivity activity = start("user").get();
        activity.getBinding().menuBinding.settingButton.performClick();
        assertTrue(shown(activity) instanceof SettingFragment);
        // With the drawer open, back is expected to close it and leave Settings shown. With it
        // closed, back goes to Home. From Home, back asks for logout confirmation.
        activity.getBinding().drawerLayout.openDrawer(activity.getBinding().drawerMenu, false);
        activity.onBackPressed();
        assertTrue(shown(activity) instanceof SettingFragment);

        activity.getBinding().drawerLayout.closeDrawer(activity.getBinding().drawerMenu, false);
        activity.onBackPressed();
        assertTrue(shown(activity) instanceof HomeFragment);

        activity.onBackPressed();
        assertEquals(activity.getString(R.string.logout_confirm), text(awaitDialog(), R.id.common_dlg_content));
    }

    @Test
    public void resumeFollowsTheLoginState() {
        ActivityController<MainActivity> controller = start(null);
        setUserId("user");
        // A pause-resume cycle makes the activity follow the stored login, and the shown fragment
        // is checked in both directions.
        controller.pause().resume();
        assertTrue(shown(controller.get()) instanceof HomeFragment);
        setUserId(null);
        controller.pause().resume();
        assertTrue(shown(controller.get()) instanceof SiteSelectFragment);
    }
}
