/*
 * Handles the confirm click of the NFilterSerialNum keypad. It logs the entry length and runs
 * AppRestarter verification when enabled. For a non-empty entry, it fills the launch intent with
 * the encoded value, optional decoded text, the encoded value again under one of two keys chosen
 * by the secure flag, optional encrypted key, encrypted hex, result text, entry length, label,
 * optional payload and description. It then returns the intent with RESULT_OK, logs extras read
 * back from it, cancels timeoutHandler messages 100 and 200 and finishes the activity.
 */
package com.melvivio.nfilter;

import android.app.Activity;
import android.view.View;

import com.melvivio.nfilter.command.view.NFilterTO;
import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;

public class SerialNumConfirmListener implements View.OnClickListener {
    public final NFilterSerialNum owner;

    public SerialNumConfirmListener(NFilterSerialNum owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        NFilterLOG.log(NFilterTO.decode(""), ViewUtils.decodeString(""));
        NFilterLOG.log(NFilterTO.decode(""), new StringBuilder().insert(0, ViewUtils.decodeString("")).append(owner.entryLength).toString());
        // Verification runs before the length check, so it happens even with nothing entered.
        if (NFilterSerialNum.isVerifyEnabled(owner)) {
            new AppRestarter(owner).verifyAndRedirect(false);
        }
        // With zero entries the rest is skipped and the activity stays open.
        if (this.owner.entryLength != 0) {
            NFilterSerialNum.getLaunchIntent(owner).putExtra(NFilterTO.decode(""), owner.encodedValue);
            // The decoded-text extra is added only when plain data is present, and it is rebuilt
            // by decoding encodedValue rather than copied from that data.
            if (NFilterSerialNum.getPlainData(owner) != null) {
                NFilterSerialNum.getLaunchIntent(owner).putExtra(ViewUtils.decodeString(""), new String(NFilterUtils.getInstance().decode(owner.encodedValue)));
            }
            NFilterLOG.log(NFilterTO.decode(""), new StringBuilder().insert(0, ViewUtils.decodeString("")).append(NFilterSerialNum.isSecureEnabled(owner)).toString());
            // The secure flag chooses only which extra key receives encodedValue; the value is the
            // same in both branches.
            if (NFilterSerialNum.isSecureEnabled(owner)) {
                NFilterLOG.log(NFilterTO.decode(""), new StringBuilder().insert(0, ViewUtils.decodeString("")).append(owner.encodedValue).toString());
                NFilterSerialNum.getLaunchIntent(owner).putExtra(NFilterTO.decode(""), owner.encodedValue);
            } else {
                NFilterLOG.log(ViewUtils.decodeString(""), new StringBuilder().insert(0, NFilterTO.decode("")).append(owner.encodedValue).toString());
                NFilterSerialNum.getLaunchIntent(owner).putExtra(ViewUtils.decodeString(""), owner.encodedValue);
            }
            // The encrypted key is attached only when the encrypted flag is set.
            if (NFilterSerialNum.isEncrypted(owner)) {
                NFilterLOG.log(NFilterTO.decode(""), new StringBuilder().insert(0, ViewUtils.decodeString("")).append(NFilterSerialNum.getEncryptedKey(owner)).toString());
                NFilterSerialNum.getLaunchIntent(owner).putExtra(NFilterTO.decode(""), NFilterSerialNum.getEncryptedKey(owner));
            }
            NFilterSerialNum.getLaunchIntent(owner).putExtra(ViewUtils.decodeString(""), NFilterSerialNum.getEncryptedHex(owner));
            NFilterSerialNum.getLaunchIntent(owner).putExtra(NFilterTO.decode(""), owner.resultText);
            NFilterLOG.log(ViewUtils.decodeString(""), new StringBuilder().insert(0, NFilterTO.decode("")).append(owner.resultText).toString());
            NFilterSerialNum.getLaunchIntent(owner).putExtra(ViewUtils.decodeString(""), owner.entryLength);
            NFilterSerialNum.getLaunchIntent(owner).putExtra(NFilterTO.decode(""), owner.resultLabel);
            if (NFilterSerialNum.getPayload(owner) != null) {
                // The payload bytes become a String in the platform default charset.
                NFilterSerialNum.getLaunchIntent(owner).putExtra(ViewUtils.decodeString(""), new String(NFilterSerialNum.getPayload(owner)));
            }
            NFilterSerialNum.getLaunchIntent(owner).putExtra(NFilterTO.decode(""), NFilterSerialNum.getDescription(owner));
            // The result is set before finish so the caller receives this intent.
            owner.setResult(Activity.RESULT_OK, NFilterSerialNum.getLaunchIntent(owner));
            NFilterLOG.log(ViewUtils.decodeString(""), NFilterTO.decode(""));
            NFilterLOG.log(ViewUtils.decodeString(""), new StringBuilder().insert(0, NFilterTO.decode("")).append(NFilterSerialNum.getLaunchIntent(owner).getStringExtra(ViewUtils.decodeString(""))).toString());
            NFilterLOG.log(NFilterTO.decode(""), new StringBuilder().insert(0, ViewUtils.decodeString("")).append(NFilterSerialNum.getLaunchIntent(owner).getStringExtra(NFilterTO.decode(""))).toString());
            // getIntExtra returns 0 if the key is missing or not an int.
            NFilterLOG.log(ViewUtils.decodeString(""), new StringBuilder().insert(0, NFilterTO.decode("")).append(NFilterSerialNum.getLaunchIntent(owner).getIntExtra(ViewUtils.decodeString(""), 0)).toString());
            // Cancelling messages 100 and 200 keeps queued timeout-handler work from firing after
            // finish.
            this.owner.timeoutHandler.removeMessages(100);
            this.owner.timeoutHandler.removeMessages(200);
            this.owner.finish();
        }
    }
}
