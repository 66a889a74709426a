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

public class KeypadRepeatTouchListener implements View.OnTouchListener {
    public final int keyIndex;
    public final ImageButton button;
    public long lastTapTime;
    public final ButtonController keypad;

    public KeypadRepeatTouchListener(
            ButtonController keypad,
            ImageButton button,
            int keyIndex) {
        this.keypad = keypad;
        this.button = button;
        this.keyIndex = keyIndex;
        lastTapTime = 0l;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        NFilterLOG.log(
                FileStore.decodeString(""),
                new StringBuilder().insert(0, StringDecoderD.decryptString(""))
                        .append(event).toString());
        int screenOrientation = keypad.context.getResources()
                .getConfiguration().orientation;
        int androidApi = Build.VERSION.SDK_INT;
        int mode = NFilterUtils.getApiGroup(androidApi);
        // With accessibility active, only the focused key reacts to touches
        if (keypad.isAccessibilityServiceEnabled()
                && mode > 5
                && androidApi >= Build.VERSION_CODES.LOLLIPOP
                && !button.isAccessibilityFocused()) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (keypad.settings != null && keypad.settings.isDummyKeyEnabled()) {
                if (ButtonController.getSelectedIndex(keypad) != -1) {
                    keypad.buttons[ButtonController.getSelectedIndex(keypad)]
                            .setPressed(false);
                }
                int altIndex = keypad.randomIndexExcluding(36, keyIndex);
                ButtonController.setSelectedIndex(keypad, altIndex);
                keypad.buttons[ButtonController.getSelectedIndex(keypad)]
                        .setPressed(true);
            }
            if (mode == 3
                    || screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            } else if (keypad.settings != null && keypad.settings.isKeyPreviewEnabled()) {
                if (ButtonController.isLegacyApi(keypad)) {
                    ButtonController.getTooltipView(keypad).invalidate();
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    opts.inSampleSize = 2;
                    opts.inPurgeable = true;
                    opts.inDither = true;
                    if (keypad.settings.isDummyKeyEnabled()) {
                        int[] pos1 = ButtonController.computeTooltipPositionStatic(
                                keypad, view,
                                keypad.buttons[ButtonController.getSelectedIndex(keypad)]);
                        int[] coords = ButtonController.resolveKeyResourceStatic(
                                keypad, view, keyIndex);
                        int[] resArgs = ButtonController.resolveKeyResourceStatic(
                                keypad,
                                keypad.buttons[ButtonController.getSelectedIndex(keypad)],
                                ButtonController.getSelectedIndex(keypad));
                        ButtonController.positionTooltip(keypad, coords, resArgs, pos1);
                    } else {
                        int[] loc = ButtonController.computePositionStatic(keypad, view);
                        ButtonController.addTooltipWrapper(
                                keypad,
                                ButtonController.resolveKeyResourceStatic(
                                        keypad, view, keyIndex),
                                loc);
                    }
                } else if (keypad.settings.isDummyKeyEnabled()) {
                    ButtonController.showPopupWrapper(keypad, view, keyIndex, false);
                    ButtonController.showPopupWrapper(
                            keypad,
                            keypad.buttons[ButtonController.getSelectedIndex(keypad)],
                            ButtonController.getSelectedIndex(keypad), true);
                } else {
                    ButtonController.showPopupWrapper(keypad, view, keyIndex, false);
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Ignore a second release arriving within 100 ms
            if (keypad.isAccessibilityServiceEnabled()
                    && mode > 5) {
                if (SystemClock.elapsedRealtime() - lastTapTime < 100l) {
                    ButtonController.hidePopups(keypad);
                    return true;
                }
                lastTapTime = SystemClock.elapsedRealtime();
            }
            if (keypad.settings != null && keypad.settings.isDummyKeyEnabled()) {
                keypad.buttons[ButtonController.getSelectedIndex(keypad)]
                        .setPressed(false);
            }
            if (mode != 3
                    && screenOrientation != Configuration.ORIENTATION_LANDSCAPE) {
                if (keypad.settings != null && keypad.settings.isKeyPreviewEnabled()) {
                    if (ButtonController.isLegacyApi(keypad)) {
                        ButtonController.removeTooltipStatic(keypad);
                    } else {
                        ButtonController.hidePopups(keypad);
                    }
                }
            }
            if (ButtonController.isSlotAvailable(keypad)) {
                ButtonController.keyPressedWrapper(keypad, view);
                if (ButtonController.getKeyboardMode(keypad)
                        == -6247240307665525874L
                        && !ButtonController.isShiftLocked(keypad)
                        && keypad.settings != null
                        && keypad.settings.isAutoReturnEnabled()) {
                    ButtonController.applyStateStatic(keypad, 854218771530054135l);
                }
            } else if (ButtonController.getKeyboardMode(keypad)
                    == -6247240307665525874L
                    && !ButtonController.isShiftLocked(keypad)
                    && keypad.settings != null
                    && keypad.settings.isAutoReturnEnabled()) {
                ButtonController.applyStateStatic(keypad, 854218771530054135l);
            }
        }
        return false;
    }
}
