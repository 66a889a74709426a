/*
 * Handles the confirm tap on the NFilterChar screen. It logs first, and runs
 * AppRestarter.verifyAndRedirect(false) when verification is enabled. With at least one input, it
 * puts the screen's results into the launch intent, sets RESULT_OK and finishes. With zero inputs
 * nothing past the verification step runs, and the activity stays open.
 */
package com.melvivio.nfilter;

import android.app.Activity;
import android.view.View;

import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;

public class ResultConfirmListener implements View.OnClickListener {
    public final NFilterChar activity;

    public ResultConfirmListener(NFilterChar activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NFilterLOG.log(NSaferCrypto.xorDecodeString(""), NFilterConfig.decodeString(""));
        NFilterLOG.log(NSaferCrypto.xorDecodeString(""), new StringBuilder().insert(0, NFilterConfig.decodeString("")).append(NFilterChar.getInputCount(this.activity)).toString());
        // Verification runs before the input-count check, so it also runs when nothing has been
        // entered.
        if (NFilterChar.isVerifyEnabled(this.activity)) {
            AppRestarter checker = new AppRestarter(this.activity);
            checker.verifyAndRedirect(false);
        }
        if (NFilterChar.getInputCount(this.activity) > 0) {
            // The plain-data check only decides whether the decrypted encoded value is added; the
            // decrypted bytes become a String in the platform default charset.
            if (NFilterChar.getPlainData(this.activity) != null) {
                NFilterChar.getLaunchIntent(this.activity).putExtra(NSaferCrypto.xorDecodeString(""), new String(NFilterUtils.getInstance().decrypt(NFilterChar.getEncodedValue(this.activity))));
            }
            NFilterLOG.log(NFilterConfig.decodeString(""), new StringBuilder().insert(0, NSaferCrypto.xorDecodeString("")).append(NFilterChar.isSecureFlag(this.activity)).toString());
            // The encoded value goes into the intent only when the secure flag is set; otherwise
            // it is only logged.
            if (NFilterChar.isSecureFlag(this.activity)) {
                NFilterLOG.log(NFilterConfig.decodeString(""), new StringBuilder().insert(0, NSaferCrypto.xorDecodeString("")).append(NFilterChar.getEncodedValue(this.activity)).toString());
                NFilterChar.getLaunchIntent(this.activity).putExtra(NFilterConfig.decodeString(""), NFilterChar.getEncodedValue(this.activity));
            } else {
                NFilterLOG.log(NSaferCrypto.xorDecodeString(""), new StringBuilder().insert(0, NFilterConfig.decodeString("")).append(NFilterChar.getEncodedValue(this.activity)).toString());
            }
            // The encrypted key is added only when confirmation is required.
            if (NFilterChar.isRequireConfirm(this.activity)) {
                NFilterLOG.log(NSaferCrypto.xorDecodeString(""), new StringBuilder().insert(0, NFilterConfig.decodeString("")).append(NFilterChar.getEncryptedKey(this.activity)).toString());
                NFilterChar.getLaunchIntent(this.activity).putExtra(NSaferCrypto.xorDecodeString(""), NFilterChar.getEncryptedKey(this.activity));
            }
            // These extras are added on every confirm with input, whatever the flags say.
            NFilterChar.getLaunchIntent(this.activity).putExtra(NFilterConfig.decodeString(""), NFilterChar.getResultText(this.activity));
            NFilterChar.getLaunchIntent(this.activity).putExtra(NSaferCrypto.xorDecodeString(""), NFilterChar.getEncryptedHex(this.activity));
            NFilterLOG.log(NFilterConfig.decodeString(""), new StringBuilder().insert(0, NSaferCrypto.xorDecodeString("")).append(NFilterChar.getResultText(this.activity)).toString());
            NFilterChar.getLaunchIntent(this.activity).putExtra(NFilterConfig.decodeString(""), NFilterChar.getInputCount(this.activity));
            NFilterChar.getLaunchIntent(this.activity).putExtra(NSaferCrypto.xorDecodeString(""), NFilterChar.getResultLabel(this.activity));
            NFilterChar.getLaunchIntent(this.activity).putExtra(NFilterConfig.decodeString(""), NFilterChar.getPlainText(this.activity));
            NFilterLOG.log(NSaferCrypto.xorDecodeString(""), new StringBuilder().insert(0, NFilterConfig.decodeString("")).append(NFilterChar.getPlainText(this.activity)).toString());
            // The payload bytes are converted with the platform default charset, and only when
            // present.
            if (NFilterChar.getPayload(this.activity) != null) {
                NFilterChar.getLaunchIntent(this.activity).putExtra(NSaferCrypto.xorDecodeString(""), new String(NFilterChar.getPayload(this.activity)));
            }
            // The result is set before finish, so the calling activity gets this intent back in
            // onActivityResult.
            this.activity.setResult(Activity.RESULT_OK, NFilterChar.getLaunchIntent(this.activity));
            NFilterLOG.log(NFilterConfig.decodeString(""), NSaferCrypto.xorDecodeString(""));
            // These logs read back extras that were just stored in the intent.
            NFilterLOG.log(NFilterConfig.decodeString(""), new StringBuilder().insert(0, NSaferCrypto.xorDecodeString("")).append(NFilterChar.getLaunchIntent(this.activity).getStringExtra(NFilterConfig.decodeString(""))).toString());
            NFilterLOG.log(NSaferCrypto.xorDecodeString(""), new StringBuilder().insert(0, NFilterConfig.decodeString("")).append(NFilterChar.getLaunchIntent(this.activity).getStringExtra(NSaferCrypto.xorDecodeString(""))).toString());
            NFilterLOG.log(NFilterConfig.decodeString(""), new StringBuilder().insert(0, NSaferCrypto.xorDecodeString("")).append(NFilterChar.getLaunchIntent(this.activity).getIntExtra(NFilterConfig.decodeString(""), 0)).toString());
            // Clears what-100 messages still queued on the activity's handler, so none of them
            // runs after the result has been set.
            this.activity.handler.removeMessages(100);
            this.activity.finish();
        }
    }
}
