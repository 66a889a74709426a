/*
 * Handles touches on one character key. Pressing shows a tooltip image for the key. Releasing
 * hides the tooltip, records the key's value in the keypad's buffers and notifies listeners. The
 * tooltip is used only when the API group is not 3, the screen is not landscape and the settings
 * allow touch. After a release, the keypad mode may switch back when shift is not locked and
 * auto-dismiss is on.
 */
package com.melvivio.nfilter;

import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;

public class KeyTouchListener4 implements View.OnTouchListener {
    public final CharKeypad owner;
    public final int index;

    public KeyTouchListener4(CharKeypad owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Orientation and API group are read again on every event, so a rotation takes effect on
        // the very next touch.
        final int orientation = this.owner.context.getResources().getConfiguration().orientation;
        final int androidVer = NFilterUtils.getApiGroup(Build.VERSION.SDK_INT);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The same three-part check guards hiding on release, so a tooltip is only hidden in
            // cases where one could have been shown.
            if (androidVer != 3 && orientation != Configuration.ORIENTATION_LANDSCAPE && this.owner.settings.isTouchAllowed()) {
                CharKeypad.getToolTip(this.owner).invalidate();
                int[] positions = this.owner.computeToolTipPosition(v);
                BitmapFactory.decodeResource(this.owner.context.getResources(), CharKeypad.findKeyImageIdFor(this.owner, v, this.index));
                CharKeypad.showToolTipAt(this.owner, CharKeypad.findKeyImageIdFor(this.owner, v, this.index), positions);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (androidVer != 3 && orientation != Configuration.ORIENTATION_LANDSCAPE && this.owner.settings.isTouchAllowed()) {
                CharKeypad.hideToolTip(this.owner);
            }
            // When the keypad accepts no more input, the key is not recorded, but the mode may
            // still switch back under the same rule used after a recorded key.
            if (!CharKeypad.canAcceptInput(this.owner)) {
                // With the negations undone, this reads: mode equals the value, shift is not
                // locked, and auto-dismiss is on.
                if (!(CharKeypad.getMode(this.owner) != -6247240307665525874L || CharKeypad.isShiftLocked(this.owner) || !this.owner.settings.isAutoDismiss())) {
                    CharKeypad.setModeStatic(this.owner, 854218771530054135L);
                }
                return false;
            }
            // The pending-submit flag is cleared and the input index advanced before any buffer is
            // indexed with the input count below.
            CharKeypad.setPendingSubmit(this.owner, false);
            CharKeypad.nextInputIndex(this.owner);
            byte[] tag = CharKeypad.resolveLabelBytes(this.owner, v.getTag());
            if (!this.owner.settings.isSecureEntry()) {
                // The first random byte picks the buffer row and the second picks the column that
                // receives the key's label byte.
                byte[] seeds = this.owner.keyboard.randomBytes(1, 10);
                // Masking with 255 turns a signed byte into 0..255; for example, byte -3 becomes
                // 253.
                int rowIndex = seeds[0] & 255;
                int column = seeds[1] & 255;
                byte[] row = this.owner.keyboard.getBuffer(rowIndex);
                row[column] = tag[0];
                // Hide the real key among filler bytes mapped to printable ASCII
                StringBuffer masked = new StringBuffer();
                for (int i2 = 0; i2 < row.length; i2++) {
                    // A filler byte of 200 becomes 200 % 94 + 33 = 45, and every filler lands in
                    // 33..126. The key byte at the chosen column is kept as a raw value from 0 to
                    // 255.
                    masked.append((char) (i2 == column ? row[i2] & 255 : ((row[i2] & 255) % 94) + 33));
                }
                // Each key press gets its own masked string, stored at the current input count.
                CharKeypad.getEntryTexts(this.owner)[CharKeypad.getInputCount(this.owner)] = masked.toString();
            }
            // The encoded first byte is stored whether or not secure entry is on, so this buffer
            // always holds every accepted key.
            CharKeypad.getInputBuffer(this.owner)[CharKeypad.getInputCount(this.owner)] = NFilterUtils.getInstance().encode(tag)[0];
            if (CharKeypad.getToolTip(this.owner) != null) {
                CharKeypad.getToolTip(this.owner).invalidate();
            }
            if (!this.owner.settings.isSecureEntry()) {
                String s = "";
                // The loop runs from 0 up to and including the input count, so every masked string
                // so far is joined in order and the whole sequence is sent again on each press.
                for (int i = 0; i < CharKeypad.getInputCount(this.owner) + 1; i++) {
                    if (!CharKeypad.getEntryTexts(this.owner)[i].equals(null)) {
                        s = new StringBuilder().insert(0, s).append(CharKeypad.getEntryTexts(this.owner)[i]).toString();
                    } else {
                        NFilterLOG.log(ViewUtils.decodeString(""), StringDecoderA.xorDecodeString(""));
                    }
                }
                // getBytes uses the platform default charset, which is UTF-8 on Android, so a key
                // character above 127 becomes two bytes.
                this.owner.settings.submitBytes(s.getBytes());
            }
            CharKeypad.notifyListeners(this.owner, 0L);
            if (CharKeypad.getMode(this.owner) == -6247240307665525874L && !CharKeypad.isShiftLocked(this.owner) && this.owner.settings.isAutoDismiss()) {
                CharKeypad.setModeStatic(this.owner, 854218771530054135L);
            }
        }
        // Returning false leaves the event unconsumed, so the view's own click and press handling
        // still run.
        return false;
    }
}
