/*
 * Touch listener for one key of a ButtonController keypad. On press it may highlight a second,
 * decoy button and show a preview; on release it clears both, passes the key to the controller and
 * may switch the keyboard mode back. Settings on the controller decide which optional steps run,
 * and a null settings object skips every settings-driven step. Previews use a tooltip view on
 * legacy API levels and popups otherwise, and are skipped in API group 3 or in landscape.
 */
package com.melvivio.nfilter;

import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;

public class KeyTouchListener5 implements View.OnTouchListener {
    /**
     * Index of this listener's key. It is excluded when the decoy index is picked and is used to
     * resolve the preview resource.
     */
    public final int keyIndex;
    public final ImageButton button;
    /**
     * elapsedRealtime of the last accepted release under accessibility; it stays 0 until the first
     * one.
     */
    public long lastTapTime;
    public final ButtonController keypad;

    public KeyTouchListener5(
            ButtonController keypad,
            ImageButton button,
            int keyIndex) {
        this.keypad = keypad;
        this.button = button;
        this.keyIndex = keyIndex;
        lastTapTime = 0L;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Logs every touch event passed in, before any filtering.
        NFilterLOG.log(
                FileStore.decodeString(""),
                new StringBuilder().insert(0, StringDecoderD.decryptString(""))
                        .append(event).toString());
        int screenOrientation = keypad.context.getResources()
                .getConfiguration().orientation;
        int androidApi = Build.VERSION.SDK_INT;
        int apiGroup = NFilterUtils.getApiGroup(androidApi);
        // With accessibility active, only the focused key reacts to touches
        if (keypad.isAccessibilityServiceEnabled()
                && apiGroup > 5
                && androidApi >= Build.VERSION_CODES.LOLLIPOP
                && !button.isAccessibilityFocused()) {
            // Returning true consumes the event, so neither this press logic nor the view's
            // default touch handling runs.
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // touchedIndex persists on the controller between touches, so the previous decoy is
            // un-pressed first; -1 means none is set.
            if (keypad.settings != null && keypad.settings.isDummyKeyEnabled()) {
                if (ButtonController.getTouchedIndex(keypad) != -1) {
                    keypad.buttons[ButtonController.getTouchedIndex(keypad)]
                            .setPressed(false);
                }
                int altIndex = keypad.randomIndexExcluding(36, keyIndex);
                // The chosen decoy index is stored on the controller so that the preview and
                // release code use the same button.
                ButtonController.setTouchedIndex(keypad, altIndex);
                keypad.buttons[ButtonController.getTouchedIndex(keypad)]
                        .setPressed(true);
            }
            // The empty branch means no preview in API group 3 or in landscape; the release branch
            // tests the same condition before removing a preview.
            if (apiGroup == 3
                    || screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            } else if (keypad.settings != null && keypad.settings.isKeyPreviewEnabled()) {
                if (ButtonController.isLegacyApi(keypad)) {
                    ButtonController.getTooltipView(keypad).invalidate();
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    opts.inSampleSize = 2;
                    opts.inPurgeable = true;
                    opts.inDither = true;
                    if (keypad.settings.isDummyKeyEnabled()) {
                        // With a decoy, the tooltip is placed using positions and resources for
                        // both the touched key and the decoy button.
                        int[] pos1 = ButtonController.computePosition(
                                keypad, view,
                                keypad.buttons[ButtonController.getTouchedIndex(keypad)]);
                        int[] coords = ButtonController.resolveKeyResource(
                                keypad, view, keyIndex);
                        int[] resArgs = ButtonController.resolveKeyResource(
                                keypad,
                                keypad.buttons[ButtonController.getTouchedIndex(keypad)],
                                ButtonController.getTouchedIndex(keypad));
                        ButtonController.positionTooltip(keypad, coords, resArgs, pos1);
                    } else {
                        // Without a decoy, only the touched view's position and resource are used.
                        int[] loc = ButtonController.computePosition(keypad, view);
                        ButtonController.showTooltip(
                                keypad,
                                ButtonController.resolveKeyResource(
                                        keypad, view, keyIndex),
                                loc);
                    }
                } else if (keypad.settings.isDummyKeyEnabled()) {
                    // Both popups are shown; the last argument is false for the real key and true
                    // for the decoy.
                    ButtonController.showPreviewPopup(keypad, view, keyIndex, false);
                    ButtonController.showPreviewPopup(
                            keypad,
                            keypad.buttons[ButtonController.getTouchedIndex(keypad)],
                            ButtonController.getTouchedIndex(keypad), true);
                } else {
                    ButtonController.showPreviewPopup(keypad, view, keyIndex, false);
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Ignore a second release arriving within 100 ms
            if (keypad.isAccessibilityServiceEnabled()
                    && apiGroup > 5) {
                // Example: releases at 5000 ms and 5060 ms differ by 60, under 100, so the second
                // only closes popups and returns. lastTapTime stays 5000, so a third release at
                // 5120 is 120 ms later and is accepted.
                if (SystemClock.elapsedRealtime() - lastTapTime < 100L) {
                    ButtonController.dismissPopups(keypad);
                    return true;
                }
                lastTapTime = SystemClock.elapsedRealtime();
            }
            // Relies on the press branch having stored a decoy index in touchedIndex.
            if (keypad.settings != null && keypad.settings.isDummyKeyEnabled()) {
                keypad.buttons[ButtonController.getTouchedIndex(keypad)]
                        .setPressed(false);
            }
            // Same condition as at press time, so a preview is removed only where one could have
            // been shown.
            if (apiGroup != 3
                    && screenOrientation != Configuration.ORIENTATION_LANDSCAPE) {
                if (keypad.settings != null && keypad.settings.isKeyPreviewEnabled()) {
                    // The legacy path removes the tooltip; otherwise the popups opened on press
                    // are dismissed.
                    if (ButtonController.isLegacyApi(keypad)) {
                        ButtonController.removeTooltip(keypad);
                    } else {
                        ButtonController.dismissPopups(keypad);
                    }
                }
            }
            // When hasRemainingSlots is false the key is not delivered, but the mode reset below
            // still applies.
            if (ButtonController.hasRemainingSlots(keypad)) {
                ButtonController.onKeyPressed(keypad, view);
                // In the keyboard mode matching this code, without shift lock and with auto return
                // on, the controller is switched to the state given by the other code after the
                // key is handled.
                if (ButtonController.getKeyboardMode(keypad)
                        == -6247240307665525874L
                        && !ButtonController.isShiftLocked(keypad)
                        && keypad.settings != null
                        && keypad.settings.isAutoReturnEnabled()) {
                    ButtonController.applyState(keypad, 854218771530054135L);
                }
            } else if (ButtonController.getKeyboardMode(keypad)
                    == -6247240307665525874L
                    && !ButtonController.isShiftLocked(keypad)
                    && keypad.settings != null
                    && keypad.settings.isAutoReturnEnabled()) {
                ButtonController.applyState(keypad, 854218771530054135L);
            }
        }
        // Returning false lets the button's own touch handling also run, keeping its pressed state
        // and click behavior.
        return false;
    }
}
