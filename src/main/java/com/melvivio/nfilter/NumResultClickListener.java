/*
 * Handles the confirm click of the NFilterNum numeric keypad. It first runs AppRestarter
 * verification when enabled. If anything was entered, it fills the owner's result intent with the
 * encoded value, optional decoded text, result text, encrypted hex, optional encrypted key, entry
 * length, label, optional payload and description. It then returns the intent with RESULT_OK, logs
 * some extras read back from it, cancels pending handler messages 100 and 200 and finishes the
 * activity. With zero entries, the verification is the only action taken.
 */
package com.melvivio.nfilter;

import android.app.Activity;
import android.view.View;

import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;

public class NumResultClickListener implements View.OnClickListener {
    public final NFilterNum owner;

    public NumResultClickListener(NFilterNum owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        // Verification runs before the length check, so it also happens on an empty entry.
        if (NFilterNum.isVerifyEnabled(owner)) {
            new AppRestarter(owner).verifyAndRedirect(false);
        }
        if (this.owner.entryLength != 0) {
            // The encoded value is added here, and again below when the secure flag is off.
            NFilterNum.getResultIntent(owner).putExtra(FileStore.decodeString(""), owner.encodedValue);
            if (NFilterNum.getPlainData(owner) != null) {
                // The decoded-text extra is added only when the owner holds plain data, but its
                // value is rebuilt by decoding encodedValue with NFilterUtils, not taken from that
                // data.
                NFilterNum.getResultIntent(owner).putExtra(NFilterKeyManager.decryptString(""), new String(NFilterUtils.getInstance().decode(owner.encodedValue)));
            }
            NFilterLOG.log(FileStore.decodeString(""), new StringBuilder().insert(0, NFilterKeyManager.decryptString("")).append(NFilterNum.isSecure(owner)).toString());
            if (!NFilterNum.isSecure(owner)) {
                NFilterNum.getResultIntent(owner).putExtra(FileStore.decodeString(""), owner.encodedValue);
            }
            NFilterNum.getResultIntent(owner).putExtra(NFilterKeyManager.decryptString(""), owner.resultText);
            NFilterNum.getResultIntent(owner).putExtra(FileStore.decodeString(""), NFilterNum.getEncryptedHex(owner));
            // The encrypted key is attached only when the app-label flag is set.
            if (NFilterNum.isShowAppLabel(owner)) {
                NFilterNum.getResultIntent(owner).putExtra(NFilterKeyManager.decryptString(""), NFilterNum.getEncryptedKey(owner));
            }
            NFilterLOG.log(FileStore.decodeString(""), new StringBuilder().insert(0, NFilterKeyManager.decryptString("")).append(owner.resultText).toString());
            NFilterNum.getResultIntent(owner).putExtra(FileStore.decodeString(""), owner.entryLength);
            NFilterNum.getResultIntent(owner).putExtra(NFilterKeyManager.decryptString(""), owner.resultLabel);
            if (NFilterNum.getPayload(owner) != null) {
                // The payload bytes become a String in the platform default charset.
                NFilterNum.getResultIntent(owner).putExtra(FileStore.decodeString(""), new String(NFilterNum.getPayload(owner)));
            }
            NFilterNum.getResultIntent(owner).putExtra(NFilterKeyManager.decryptString(""), NFilterNum.getDescription(owner));
            // The result must be set before finish so the calling activity receives this intent.
            owner.setResult(Activity.RESULT_OK, NFilterNum.getResultIntent(owner));
            NFilterLOG.log(FileStore.decodeString(""), NFilterKeyManager.decryptString(""));
            NFilterLOG.log(FileStore.decodeString(""), new StringBuilder().insert(0, NFilterKeyManager.decryptString("")).append(NFilterNum.getResultIntent(owner).getStringExtra(FileStore.decodeString(""))).toString());
            NFilterLOG.log(NFilterKeyManager.decryptString(""), new StringBuilder().insert(0, FileStore.decodeString("")).append(NFilterNum.getResultIntent(owner).getStringExtra(NFilterKeyManager.decryptString(""))).toString());
            // getIntExtra falls back to 0 if the key is absent or holds a non-int value.
            NFilterLOG.log(FileStore.decodeString(""), new StringBuilder().insert(0, NFilterKeyManager.decryptString("")).append(NFilterNum.getResultIntent(owner).getIntExtra(FileStore.decodeString(""), 0)).toString());
            // Cancelling messages 100 and 200 keeps the owner's queued handler work from running
            // after the activity finishes.
            this.owner.handler.removeMessages(100);
            this.owner.handler.removeMessages(200);
            this.owner.finish();
        }
    }
}
