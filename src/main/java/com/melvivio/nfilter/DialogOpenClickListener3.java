/*
 * On click, builds a string map holding the two integers given at construction plus three fixed
 * entries, and hands it to a new DialogHelper made for the owning NFilterChar's app package. Keys
 * and fixed values come from decoder calls at click time.
 */
package com.melvivio.nfilter;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class DialogOpenClickListener3 implements View.OnClickListener {
    public final NFilterChar owner;
    public final int firstValue;
    public final int secondValue;

    public DialogOpenClickListener3(
            NFilterChar owner,
            int firstValue,
            int secondValue) {
        this.owner = owner;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public void onClick(View view) {
        DialogHelper sender = new DialogHelper(
                owner,
                NFilterChar.getAppPackageName(owner));
        Map<String, String> params = new HashMap<>();
        // Integers become decimal text through string concatenation, so a firstValue of 7 is
        // stored as "7".
        params.put(
                NFilterConfig.decodeString(""),
                "" + firstValue);
        params.put(
                NFilterInitializer.unscramble(""),
                "" + secondValue);
        params.put(
                NFilterConfig.decodeString(""),
                NFilterInitializer.unscramble(""));
        params.put(
                NFilterConfig.decodeString(""),
                NFilterInitializer.unscramble(""));
        params.put(
                NFilterConfig.decodeString(""),
                NFilterInitializer.unscramble(""));
        // A fresh helper is built on each click; no helper or map is kept between clicks.
        sender.showDialog(params);
    }
}
