package com.melvivio.nfilter;

import android.view.View;

import com.melvivio.nfilter.command.view.NFilterTO;
import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;

/**
 * Records one key press on a KeypadView. It writes the pressed code's position in the expected
 * array into a keyboard row and stores an encoded byte and the row text at the current slot. It
 * then rebuilds the full input and notifies listeners with code 0.
 */
public class KeySelectClickListener implements View.OnClickListener {
    public final KeypadView owner;
    public final int[] codes;
    public final int[] expected;
    public KeySelectClickListener(KeypadView outer, int[] validCodes, int[] expectedValues) {
        owner = outer;
        codes = validCodes;
        expected = expectedValues;
    }

    /**
     * Linear search that returns the first position whose value equals input, or -1 when none
     * does; input is unboxed for the comparison.
     */
    private int indexOfKey(Integer input, int[] expectedArray) {
        NFilterLOG.log(NFilterTO.decode(""), NFilterConfig.decodeString("") + input);
        for (int i=0; i < expectedArray.length; ++i) {
            if (input == expectedArray[i]) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onClick(View view) {

        // 키 입력최대값이면 리턴
        if(KeypadView.getMaxLength(owner) == KeypadView.getInputLength(owner)){
            return;
        }

        KeypadView.setChanged(owner, false);

        byte[] rowAndCol = owner.keyboard.getBlockRange(1, 10);

        // Masking with 0xff reads the signed bytes as 0 to 255, so a byte of -1 gives 255 instead
        // of a negative index.
        int row = rowAndCol[0]&0xff;
        int col = rowAndCol[1]&0xff;
        int[] rowDigits = owner.keyboard.getDigits(row);

        // The view's tag selects the code; e.g. codes[2] = 5 with expected {9, 5, 1} stores 1 at
        // rowDigits[col].
        rowDigits[col] = indexOfKey(codes[(int)view.getTag()], expected);

        // The row is joined without separators, so {3, -1, 7} becomes "3-17".
        String randValue = "";
        for(int randIdx = 0; randIdx < rowDigits.length; randIdx ++)
            randValue += rowDigits[randIdx] + "";

        KeypadView.getInputBuffer(owner)[KeypadView.getInputLength(owner)] =
                NFilterUtils.getInstance().encode((codes[(int)view.getTag()]+"").getBytes())[0];

        KeypadView.getKeyValues(owner)[KeypadView.getInputLength(owner)] = randValue;

        KeypadView.incrementLength(owner);

        String data = "";
        // Every slot up to the new length is concatenated, so each press replaces the settings
        // bytes with the whole input so far.
        for(int i = 0; i < KeypadView.getInputLength(owner); i++) {
            if (!KeypadView.getKeyValues(owner)[i].equals(null)) {
                data += KeypadView.getKeyValues(owner)[i];
            } else { NFilterLOG.log(NFilterTO.decode(""), NFilterConfig.decodeString("")); }
        }
        owner.settings.setInputBytes(data.getBytes());
        KeypadView.notifyListenersOf(owner, 0L);
    }
}
