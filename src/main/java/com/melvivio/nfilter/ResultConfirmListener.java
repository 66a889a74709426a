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
        String logMessage = NFilterConfig.decodeString("");
        NFilterLOG.log(NSaferCrypto.xorDecodeString(""), logMessage);
        NFilterLOG.log(NSaferCrypto.xorDecodeString(""), new StringBuilder().insert(0, NFilterConfig.decodeString("")).append(NFilterChar.getInputCount(this.activity)).toString());
        if (NFilterChar.isVerifyEnabled(this.activity)) {
            AppRestarter checker = new AppRestarter(this.activity);
            checker.verifyAndRedirect(false);
        }
        if (NFilterChar.getInputCount(this.activity) > 0) {
            if (NFilterChar.getPlainData(this.activity) != null) {
                String extraKey = NSaferCrypto.xorDecodeString("");
                NFilterUtils util = NFilterUtils.getInstance();
                String raw = NFilterChar.getEncodedValue(this.activity);
                byte[] decrypted = util.decrypt(raw);
                String decryptedText = new String(decrypted);
                NFilterChar.getLaunchIntent(this.activity).putExtra(extraKey, decryptedText);
            }
            String flagKey = NFilterConfig.decodeString("");
            String flagVal = NSaferCrypto.xorDecodeString("");
            String flagDbg = new StringBuilder().insert(0, flagVal).append(NFilterChar.isSecureFlag(this.activity)).toString();
            NFilterLOG.log(flagKey, flagDbg);
            if (NFilterChar.isSecureFlag(this.activity)) {
                String tokenKey = NFilterConfig.decodeString("");
                String tokenVal = NSaferCrypto.xorDecodeString("");
                String tokenDbg = new StringBuilder().insert(0, tokenVal).append(NFilterChar.getEncodedValue(this.activity)).toString();
                NFilterLOG.log(tokenKey, tokenDbg);
                NFilterChar.getLaunchIntent(this.activity).putExtra(NFilterConfig.decodeString(""), NFilterChar.getEncodedValue(this.activity));
            } else {
                String tokenKey2 = NSaferCrypto.xorDecodeString("");
                String tokenVal2 = NFilterConfig.decodeString("");
                String tokenDbg2 = new StringBuilder().insert(0, tokenVal2).append(NFilterChar.getEncodedValue(this.activity)).toString();
                NFilterLOG.log(tokenKey2, tokenDbg2);
            }
            if (NFilterChar.isRequireConfirm(this.activity)) {
                String userKey = NSaferCrypto.xorDecodeString("");
                String userVal = NFilterConfig.decodeString("");
                String userDbg = new StringBuilder().insert(0, userVal).append(NFilterChar.getEncryptedKey(this.activity)).toString();
                NFilterLOG.log(userKey, userDbg);
                NFilterChar.getLaunchIntent(this.activity).putExtra(NSaferCrypto.xorDecodeString(""), NFilterChar.getEncryptedKey(this.activity));
            }
            NFilterChar.getLaunchIntent(this.activity).putExtra(NFilterConfig.decodeString(""), NFilterChar.getResultText(this.activity));
            NFilterChar.getLaunchIntent(this.activity).putExtra(NSaferCrypto.xorDecodeString(""), NFilterChar.getEncryptedHex(this.activity));
            String tagKey = NFilterConfig.decodeString("");
            String tagVal = NSaferCrypto.xorDecodeString("");
            String tagDbg = new StringBuilder().insert(0, tagVal).append(NFilterChar.getResultText(this.activity)).toString();
            NFilterLOG.log(tagKey, tagDbg);
            NFilterChar.getLaunchIntent(this.activity).putExtra(NFilterConfig.decodeString(""), NFilterChar.getInputCount(this.activity));
            NFilterChar.getLaunchIntent(this.activity).putExtra(NSaferCrypto.xorDecodeString(""), NFilterChar.getResultLabel(this.activity));
            NFilterChar.getLaunchIntent(this.activity).putExtra(NFilterConfig.decodeString(""), NFilterChar.getPlainText(this.activity));
            String dispKey = NSaferCrypto.xorDecodeString("");
            String dispVal = NFilterConfig.decodeString("");
            String dispDbg = new StringBuilder().insert(0, dispVal).append(NFilterChar.getPlainText(this.activity)).toString();
            NFilterLOG.log(dispKey, dispDbg);
            if (NFilterChar.getPayload(this.activity) != null) {
                String seedKey = NSaferCrypto.xorDecodeString("");
                String seedVal = new String(NFilterChar.getPayload(this.activity));
                NFilterChar.getLaunchIntent(this.activity).putExtra(seedKey, seedVal);
            }
            this.activity.setResult(Activity.RESULT_OK, NFilterChar.getLaunchIntent(this.activity));
            NFilterLOG.log(NFilterConfig.decodeString(""), NSaferCrypto.xorDecodeString(""));
            String traceKey = NFilterConfig.decodeString("");
            String traceVal = NSaferCrypto.xorDecodeString("");
            String traceDbg = new StringBuilder().insert(0, traceVal).append(NFilterChar.getLaunchIntent(this.activity).getStringExtra(NFilterConfig.decodeString(""))).toString();
            NFilterLOG.log(traceKey, traceDbg);
            NFilterLOG.log(NSaferCrypto.xorDecodeString(""), new StringBuilder().insert(0, NFilterConfig.decodeString("")).append(NFilterChar.getLaunchIntent(this.activity).getStringExtra(NSaferCrypto.xorDecodeString(""))).toString());
            NFilterLOG.log(NFilterConfig.decodeString(""), new StringBuilder().insert(0, NSaferCrypto.xorDecodeString("")).append(NFilterChar.getLaunchIntent(this.activity).getIntExtra(NFilterConfig.decodeString(""), 0)).toString());
            this.activity.handler.removeMessages(100);
            this.activity.finish();
        }
    }
}
