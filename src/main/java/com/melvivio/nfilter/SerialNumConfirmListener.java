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
        if (NFilterSerialNum.isVerifyEnabled(owner)) {
            new AppRestarter(owner).verifyAndRedirect(false);
        }
        if (this.owner.entryLength != 0) {
            NFilterSerialNum.getResultIntent(owner).putExtra(NFilterTO.decode(""), owner.encodedValue);
            if (NFilterSerialNum.getKeyOption(owner) != null) {
                NFilterSerialNum.getResultIntent(owner).putExtra(ViewUtils.decodeString(""), new String(NFilterUtils.getInstance().decode(owner.encodedValue)));
            }
            NFilterLOG.log(NFilterTO.decode(""), new StringBuilder().insert(0, ViewUtils.decodeString("")).append(NFilterSerialNum.isSecure(owner)).toString());
            if (NFilterSerialNum.isSecure(owner)) {
                NFilterLOG.log(NFilterTO.decode(""), new StringBuilder().insert(0, ViewUtils.decodeString("")).append(owner.encodedValue).toString());
                NFilterSerialNum.getResultIntent(owner).putExtra(NFilterTO.decode(""), owner.encodedValue);
            } else {
                NFilterLOG.log(ViewUtils.decodeString(""), new StringBuilder().insert(0, NFilterTO.decode("")).append(owner.encodedValue).toString());
                NFilterSerialNum.getResultIntent(owner).putExtra(ViewUtils.decodeString(""), owner.encodedValue);
            }
            if (NFilterSerialNum.hasExtraValue(owner)) {
                NFilterLOG.log(NFilterTO.decode(""), new StringBuilder().insert(0, ViewUtils.decodeString("")).append(NFilterSerialNum.getExtraValue(owner)).toString());
                NFilterSerialNum.getResultIntent(owner).putExtra(NFilterTO.decode(""), NFilterSerialNum.getExtraValue(owner));
            }
            NFilterSerialNum.getResultIntent(owner).putExtra(ViewUtils.decodeString(""), NFilterSerialNum.getInputMode(owner));
            NFilterSerialNum.getResultIntent(owner).putExtra(NFilterTO.decode(""), owner.resultText);
            NFilterLOG.log(ViewUtils.decodeString(""), new StringBuilder().insert(0, NFilterTO.decode("")).append(owner.resultText).toString());
            NFilterSerialNum.getResultIntent(owner).putExtra(ViewUtils.decodeString(""), owner.entryLength);
            NFilterSerialNum.getResultIntent(owner).putExtra(NFilterTO.decode(""), owner.resultLabel);
            if (NFilterSerialNum.getExtraData(owner) != null) {
                NFilterSerialNum.getResultIntent(owner).putExtra(ViewUtils.decodeString(""), new String(NFilterSerialNum.getExtraData(owner)));
            }
            NFilterSerialNum.getResultIntent(owner).putExtra(NFilterTO.decode(""), NFilterSerialNum.getResultFlag(owner));
            owner.setResult(Activity.RESULT_OK, NFilterSerialNum.getResultIntent(owner));
            NFilterLOG.log(ViewUtils.decodeString(""), NFilterTO.decode(""));
            NFilterLOG.log(ViewUtils.decodeString(""), new StringBuilder().insert(0, NFilterTO.decode("")).append(NFilterSerialNum.getResultIntent(owner).getStringExtra(ViewUtils.decodeString(""))).toString());
            NFilterLOG.log(NFilterTO.decode(""), new StringBuilder().insert(0, ViewUtils.decodeString("")).append(NFilterSerialNum.getResultIntent(owner).getStringExtra(NFilterTO.decode(""))).toString());
            NFilterLOG.log(ViewUtils.decodeString(""), new StringBuilder().insert(0, NFilterTO.decode("")).append(NFilterSerialNum.getResultIntent(owner).getIntExtra(ViewUtils.decodeString(""), 0)).toString());
            this.owner.timeoutHandler.removeMessages(100);
            this.owner.timeoutHandler.removeMessages(200);
            this.owner.finish();
        }
    }
}
