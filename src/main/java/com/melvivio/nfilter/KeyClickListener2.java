/*
 * Handles a tap on a digit key of SecureKeypad while entries remain below the maximum. It pads the
 * tapped digit into a group of random digits, with group size and position taken from
 * getBlockRange, and stores that string as the next value. It also stores the first encoded byte
 * of the key's mapped value as the next code. It then rebuilds the settings' input bytes from all
 * stored values and notifies the keypad.
 */
package com.melvivio.nfilter;

import android.view.View;

import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;

public class KeyClickListener2 implements View.OnClickListener {
    public final SecureKeypad keypad;

    public final int[] keyValues;

    public KeyClickListener2(SecureKeypad keypad, int[] keyValues) {
        this.keypad = keypad;
        this.keyValues = keyValues;
    }

    public void onClick(View view) {
        // The shuffled flag is cleared on every tap, even when the entry is rejected because the
        // keypad is full.
        SecureKeypad.setShuffled(keypad, false);
        // The check uses !=, so the entry count must never exceed the maximum or taps would keep
        // being accepted.
        if (SecureKeypad.getMaxLength(this.keypad)!=SecureKeypad.getEntryCount(this.keypad)) {
            int nextEntryIndex = SecureKeypad.getEntryCount(this.keypad);
            byte[] blocks = this.keypad.keyboard.getBlockRange(1, 10);
    
            // Both bytes are read unsigned; the first sets how many random digits are drawn and
            // the second where the real digit goes, so the second must be below the first or the
            // assignment throws ArrayIndexOutOfBoundsException.
            int blockIndexA = 255 & blocks[0];
            int blockIndexB = 255 & blocks[1];
            int[] digitsA = this.keypad.keyboard.getDigits(blockIndexA);
            
            // Example: random digits [3,7,1], position 1 and tapped tag 5 give [3,5,1].
            digitsA[blockIndexB] = ((Integer) view.getTag()).intValue();
            String concatenatedDigits = "";
            
            // Appends the digits in array order, so [3,5,1] becomes "351".
            for (int i2 = 0; i2 < digitsA.length; i2++) {
                concatenatedDigits = new StringBuilder().insert(0, concatenatedDigits).append(digitsA[i2]).toString() + "";
            }
    
            byte[] inputBytes = ( "" + this.keyValues[((Integer) view.getTag()).intValue()]).getBytes();
    
            byte[] encodedBytes = NFilterUtils.getInstance().encode(inputBytes);
    
            // Only the first byte of the encoded key value is kept for this entry.
            SecureKeypad.getCodes(this.keypad)[nextEntryIndex] = encodedBytes[0];
            SecureKeypad.getValues(this.keypad)[nextEntryIndex] = concatenatedDigits;
            SecureKeypad.incrementCount(this.keypad);
            String accumulatedText = "";
            // The text is rebuilt from every stored value on each tap; for example, "351" followed
            // by "08" gives "35108".
            for (int i3 = 0; i3 < SecureKeypad.getEntryCount(this.keypad); i3++) {
                if (!SecureKeypad.getValues(this.keypad)[i3].equals(null)) {
                    accumulatedText = new StringBuilder().insert(0, accumulatedText).append(SecureKeypad.getValues(this.keypad)[i3]).toString();
                } else {
                    NFilterLOG.log(FileStore.decodeString(""), NSaferCrypto.xorDecodeString(""));
                }
            }
            this.keypad.settings.setInputBytes(accumulatedText.getBytes());
            SecureKeypad.fireNotify(this.keypad, 0L);
        }
    }
}
