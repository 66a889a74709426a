/*
 * Collects a PIN through a secure keypad that replaces the system keyboard, then either unlocks an
 * existing key store or registers a new one. onCreate picks the mode. When a master key and its
 * hash are stored and no old PIN came in the intent, only the first field is shown and the PIN is
 * verified. Otherwise both fields are shown, the PIN is entered twice and then saved. Each visible
 * field becomes an observable of keypad events, and combineLatest pairs the latest encrypted
 * values so onPairResult can enable the confirm button. Confirming waits for
 * SecureKeyStore.initAsync, then decrypts the pending value and verifies or saves it. A verify
 * while a key store is already loaded relaunches this activity in register mode with the current
 * PIN passed along encrypted, so a new PIN can be set.
 */
package com.lormerex.hana.auth.pin;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.util.Base64;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;

import com.dalridex.ngOTP.databinding.ActPinBaseBinding;
import com.dalridex.ngOTP.databinding.HeaderMainBinding;
import com.melvivio.nfilter.NFilter;
import com.melvivio.nfilter.command.view.NFilterTO;
import com.melvivio.nfilter.util.NFilterUtils;
import com.melvivio.nfilter.util.SecurityHelper;
import com.lormerex.hana.auth.BaseActivity;
import com.lormerex.hana.auth.R;
import com.lormerex.hana.auth.SecureKeyStore;
import com.lormerex.hana.auth.main.act.MainActivity;
import com.lormerex.hana.auth.network.DialogUtils;
import com.lormerex.hana.auth.prefs.AuthPreferences;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import org.apache.commons.lang3.StringUtils;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class PinActivity extends BaseActivity<ActPinBaseBinding> {

    /**
     * Intent extra holding the current PIN, encrypted by the restored key store and
     * Base64-encoded; when present, the activity runs in register mode.
     */
    private static final String KEY_OLD_PIN = "PinActivity.OldPin";

    /**
     * Latest encrypted value from the first field; it is decrypted only when it is checked or
     * confirmed.
     */
    private String pendingPin;
    private NFilter filter;

    public PinActivity() {
        super(R.layout.act_pin);
    }

    /**
     * Returns an empty string both for an empty id and for a failed decrypt, so callers treat them
     * the same as no input. The decrypted bytes are zeroed once copied into the String.
     */
    private String readPin(String varId) {
        if (StringUtils.isEmpty(varId)) {
            return "";
        }

        byte[] raw = NFilterUtils.getInstance().decrypt(varId);
        if (raw == null) {
            return "";
        }

        String pin = new String(raw, StandardCharsets.UTF_8);
        Arrays.fill(raw, (byte) 0);
        return pin;
    }

    private String getOldPin() {
        String oldPin = getIntent().getStringExtra(KEY_OLD_PIN);
        return StringUtils.isNotEmpty(oldPin) && StringUtils.isNotBlank(oldPin) ? oldPin : null;
    }

    private void goToMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * Requires at least six characters with at least one digit and one ASCII letter. Each check
     * removes a character class and tests whether the string changed. For example, "123456" fails
     * because removing letters leaves it unchanged, while "abc123" passes.
     */
    private boolean isValidPin(String pin) {
        if (pin == null || pin.length() < 6) {
            return false;
        }

        if (pin.equals(pin.replaceAll("\\d", ""))) {
            return false;
        }

        return !pin.equals(pin.replaceAll("[a-zA-Z]", ""));
    }

    /**
     * Clears the field and pushes a fresh NFilterTO through the same pipeline as keypad events. It
     * then makes this field's emitter the keypad's click listener, so the following keys reach
     * this field. A failure to show the keypad is rethrown unchecked.
     */
    private void onFieldClick(EditText field, ObservableEmitter<NFilterTO> emitter, View v) {
        field.setText("");
        emitter.onNext(new NFilterTO());

        if (filter.getVisibility() == View.VISIBLE) {
            filter.setVisibility(View.GONE);
        }

        filter.setClickListener(emitter::onNext);

        try {
            filter.showKeypad(6868156910171058480L);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private void clickConfirm() {
        getBinding().pinConfirmButton.performClick();
    }

    private void bindField(EditText field, ObservableEmitter<NFilterTO> emitter) {
        field.setOnClickListener(v -> onFieldClick(field, emitter, v));
    }

    /**
     * Three timestamp values act as control keys and never change the text. The first moves to a
     * visible next field or, failing that, hides the keypad. The second moves to a visible
     * previous field, or else hides the keypad. The third hides the keypad, then moves on or, on
     * the last field, clicks confirm if it is enabled. Any other event shows getCode() bullets,
     * e.g. code 4 shows "••••".
     */
    private void handleKeyInput(EditText next, EditText previous, EditText current, NFilterTO event) {
        long key = event.getTimestamp();
        if (key == 660169175562888022L) {
            if (next == null || next.getVisibility() != View.VISIBLE) {
                filter.setVisibility(View.GONE);
                return;
            }
            next.performClick();
        } else if (key == 7265331176354107495L) {
            if (previous != null && previous.getVisibility() == View.VISIBLE) {
                previous.performClick();
                return;
            }
            filter.setVisibility(View.GONE);
        } else if (key == -5743565934200411539L) {
            filter.setVisibility(View.GONE);
            if (next == null || next.getVisibility() != View.VISIBLE) {
                if (getBinding().pinConfirmButton.isEnabled()) {
                    // Posted instead of clicked directly, so the confirm runs after the current
                    // key event has finished.
                    new Handler(Looper.getMainLooper()).postDelayed(this::clickConfirm, 50);
                }
                return;
            }
            next.performClick();
        } else {
            StringBuilder sb = new StringBuilder();
            for (int i = 0, l = event.getCode(); i < l; i++) {
                sb.append('•');
            }
            current.setText(sb.toString());
        }
    }

    /**
     * A hidden second field means verify mode, and a visible one means register mode.
     */
    private void confirmPin() {
        String pin = readPin(pendingPin);
        if (getBinding().pinInput2.getVisibility() == View.GONE) {
            verifyPin(pin);
        } else {
            savePin(pin);
        }
    }

    /**
     * In single-field mode the second value is always the constant empty string and is ignored.
     */
    private void onPairResult(Pair<String, String> p) {
        pendingPin = p.first;
        if (getBinding().pinInput2.getVisibility() == View.VISIBLE) {
            updateDouble(readPin(p.first), readPin(p.second));
        } else {
            updateSingle(readPin(p.first));
        }
    }

    @Override
    public Object getSystemService(String name) {
        // From Lollipop on, unless NFilter reports protection disabled for this context, every
        // system service is returned wrapped by SecurityHelper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !NFilterUtils.getInstance().isProtectionDisabled(this)) {
            return SecurityHelper.wrapService(super.getSystemService(name), name);
        }
        return super.getSystemService(name);
    }

    @Override
    protected HeaderMainBinding getHeaderBinding() {
        return getBinding().headerBinding;
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open keypad and only leaves the screen when the keypad is already
        // hidden.
        if (filter.getVisibility() == View.VISIBLE) {
            filter.setVisibility(View.GONE);
            return;
        }

        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        filter.hideKeypad();
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Disabled immediately so repeated taps cannot start more confirms. It is re-enabled only when
     * onPairResult recomputes it from new input.
     */
    public void onConfirmClick(View v) {
        v.setEnabled(false);
        SecureKeyStore
                .initAsync()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(this::confirmPin);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The keypad is set up before any field is bound to it. The headset receiver registered
        // here is unregistered in onDestroy.
        filter = new NFilter(this);
        filter.setEnabledFlag(true);
        filter.setHideKeys(true);
        filter.registerHeadsetReceiver();
        filter.setLocked(true);
        filter.setKey(NFilterUtils.getInstance().getLocalKey());
        filter.setRandomize(false);
        filter.setSecureText(true);

        // a PIN is already registered when both stored values are present
        boolean registered = StringUtils.isNoneEmpty(AuthPreferences.getInstance(this).getMasterKey())
                && StringUtils.isNoneEmpty(AuthPreferences.getInstance(this).getMasterKeyHash());
        // An old PIN in the intent forces register mode even when a PIN is already stored.
        if (registered && getOldPin() == null) {
            getBinding().pinInput2.setVisibility(View.GONE);
            getBinding().pinText2.setText(R.string.pin_notice_1_0);
            getBinding().pinText3.setText(R.string.pin_notice_1_1);
        } else {
            getBinding().pinInput2.setVisibility(View.VISIBLE);
            getBinding().pinText2.setText(R.string.pin_notice_0_0);
            getBinding().pinText3.setText(R.string.pin_notice_0_1);
        }

        // TYPE_NULL keeps the system keyboard from editing the fields, so their text comes only
        // from handleKeyInput.
        getBinding().pinInput1.setInputType(InputType.TYPE_NULL);
        getBinding().pinInput2.setInputType(InputType.TYPE_NULL);

        // Both sources start with "", so the pair ("", "") arrives at once and the button state is
        // set before any key is pressed.
        Observable.combineLatest(
                createPinObservable(getBinding().pinInput1, null, getBinding().pinInput2),
                createPinObservable(getBinding().pinInput2, getBinding().pinInput1, null),
                Pair::new
        )
                .compose(bindToLifecycle())
                .subscribe(this::onPairResult);

        // The back button is shown only when other activities sit below this one in the task.
        if (!isTaskRoot()) {
            showBackButton();
        }

        getBinding().pinRoot.setOnClickListener(this::onRootClick);
    }

    @Override
    protected void onDestroy() {
        filter.unregisterHeadsetReceiver();
        super.onDestroy();
    }

    private void onRootClick(View v) {
        filter.setVisibility(View.GONE);
    }

    @Override
    protected void onRestart() {
        filter.setVisibility(View.GONE);
        super.onRestart();
    }

    private Observable<String> createPinObservable(EditText input, EditText previous, EditText next) {
        // A hidden field contributes a single empty value and binds no listener.
        if (input.getVisibility() != View.VISIBLE) {
            return Observable.just("");
        }
        // Every event goes through handleKeyInput, but only events with timestamp 0 reach the map.
        // The map yields their detail as the field value, with null turned into "".
        Observable<String> events = Observable
                .<NFilterTO>create(e -> bindField(input, e))
                .doOnNext(e -> handleKeyInput(next, previous, input, e))
                .filter(event -> event.getTimestamp() == 0L)
                .map(event -> {
                    String pin = event.getDetail();
                    return pin == null ? "" : pin;
                });
        return Observable.just("").concatWith(events);
    }

    /**
     * With an old PIN, its Base64 is decoded and then decrypted by the current shared store, and
     * the store is rebuilt from it; if decrypting fails, the user is logged out. Without one, a
     * new store is created. The chosen store becomes the shared instance and is persisted under
     * the new PIN. A first registration opens the main screen, while a change just finishes.
     */
    private void savePin(String pin) {
        final String oldPin = getOldPin();
        final SecureKeyStore keyStore;
        if (oldPin != null) {
            byte[] raw = Base64.decode(oldPin, Base64.NO_PADDING | Base64.NO_WRAP);
            if (raw != null) {
                raw = SecureKeyStore.getInstance().decrypt(raw);
            }
            if (raw != null) {
                try {
                    keyStore = SecureKeyStore.restore(new String(raw, StandardCharsets.UTF_8));
                } finally {
                    // The decrypted bytes are zeroed even if restore throws.
                    Arrays.fill(raw, (byte) 0);
                }
            } else {
                keyStore = null;
            }
        } else {
            keyStore = new SecureKeyStore();
        }
        if (keyStore == null) {
            DialogUtils.logoutAndExit(PinActivity.this);
            return;
        }

        SecureKeyStore.setInstance(keyStore);
        keyStore.persist(pin);

        if (oldPin == null) {
            goToMain();
        } else {
            finish();
        }
    }

    /**
     * Errors are shown in this order: first field empty (mismatch only if the second has input),
     * first field invalid, then the two values differ. For example, "abc123" with "abc12" shows a
     * mismatch. Confirm is enabled only for a valid, matching pair, and INVISIBLE then hides the
     * message while keeping its space.
     */
    private void updateDouble(String pin1, String pin2) {
        boolean canConfirm;

        if (pin1.isEmpty()) {
            if (!pin2.isEmpty()) {
                getBinding().pinText1.setText(R.string.pin_mismatch);
            } else {
                getBinding().pinText1.setText("");
            }
            canConfirm = false;
        } else if (!isValidPin(pin1)) {
            getBinding().pinText1.setText(R.string.pin_invalid);
            canConfirm = false;
        } else if (!pin2.isEmpty()) {
            if (pin1.equals(pin2)) {
                canConfirm = true;
            } else {
                getBinding().pinText1.setText(R.string.pin_mismatch);
                canConfirm = false;
            }
        } else {
            getBinding().pinText1.setText("");
            canConfirm = false;
        }

        getBinding().pinConfirmButton.setEnabled(canConfirm);
        getBinding().pinText1.setVisibility(canConfirm ? View.INVISIBLE : View.VISIBLE);
    }

    private void updateSingle(String pin) {
        // Verify mode enables confirm for any non-empty input without the format check; the stored
        // key store decides.
        getBinding().pinConfirmButton.setEnabled(StringUtils.isNotEmpty(pin));
        getBinding().pinText1.setVisibility(View.INVISIBLE);
    }

    /**
     * A wrong PIN clears the field and shows a mismatch. A correct PIN with no loaded store
     * installs it and opens the main screen. With a store already loaded, it relaunches this
     * activity for a PIN change.
     */
    private void verifyPin(String pin) {
        SecureKeyStore keyStore;

        if ((keyStore = SecureKeyStore.restore(pin)) == null) {
            getBinding().pinInput1.setText("");
            getBinding().pinText1.setText(R.string.pin_mismatch);
            getBinding().pinText1.setVisibility(View.VISIBLE);
        } else if (SecureKeyStore.getInstance() == null) {
            SecureKeyStore.setInstance(keyStore);
            goToMain();
        } else {
            byte[] data = keyStore.encrypt(pin.getBytes(StandardCharsets.UTF_8));
            // Encoded with NO_PADDING and NO_WRAP, the same flags savePin uses to decode it.
            String oldPin = Base64.encodeToString(data, Base64.NO_PADDING | Base64.NO_WRAP);
            Intent intent = new Intent(this, PinActivity.class);
            intent.putExtra(KEY_OLD_PIN, oldPin);
            startActivity(intent);
            finish();
        }
    }
}
