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
        if (NFilterNum.isVerifyEnabled(owner)) {
            new AppRestarter(owner).verifyAndRedirect(false);
        }
        if (this.owner.pidLength != 0) {
            NFilterNum.getResultIntent(owner).putExtra(FileStore.decodeString(""), owner.sessionKey);
            if (NFilterNum.getKeyOption(owner) != null) {
                NFilterNum.getResultIntent(owner).putExtra(NFilterKeyManager.decryptString(""), new String(NFilterUtils.getInstance().decode(owner.sessionKey)));
            }
            NFilterLOG.log(FileStore.decodeString(""), new StringBuilder().insert(0, NFilterKeyManager.decryptString("")).append(NFilterNum.isSecure(owner)).toString());
            if (!NFilterNum.isSecure(owner)) {
                NFilterNum.getResultIntent(owner).putExtra(FileStore.decodeString(""), owner.sessionKey);
            }
            NFilterNum.getResultIntent(owner).putExtra(NFilterKeyManager.decryptString(""), owner.encryptedKey);
            NFilterNum.getResultIntent(owner).putExtra(FileStore.decodeString(""), NFilterNum.getInputMode(owner));
            if (NFilterNum.hasFlag(owner)) {
                NFilterNum.getResultIntent(owner).putExtra(NFilterKeyManager.decryptString(""), NFilterNum.getFlag(owner));
            }
            NFilterLOG.log(FileStore.decodeString(""), new StringBuilder().insert(0, NFilterKeyManager.decryptString("")).append(owner.encryptedKey).toString());
            NFilterNum.getResultIntent(owner).putExtra(FileStore.decodeString(""), owner.pidLength);
            NFilterNum.getResultIntent(owner).putExtra(NFilterKeyManager.decryptString(""), owner.plainPart);
            if (NFilterNum.getExtraData(owner) != null) {
                NFilterNum.getResultIntent(owner).putExtra(FileStore.decodeString(""), new String(NFilterNum.getExtraData(owner)));
            }
            NFilterNum.getResultIntent(owner).putExtra(NFilterKeyManager.decryptString(""), NFilterNum.getResultFlag(owner));
            owner.setResult(Activity.RESULT_OK, NFilterNum.getResultIntent(owner));
            NFilterLOG.log(FileStore.decodeString(""), NFilterKeyManager.decryptString(""));
            NFilterLOG.log(FileStore.decodeString(""), new StringBuilder().insert(0, NFilterKeyManager.decryptString("")).append(NFilterNum.getResultIntent(owner).getStringExtra(FileStore.decodeString(""))).toString());
            NFilterLOG.log(NFilterKeyManager.decryptString(""), new StringBuilder().insert(0, FileStore.decodeString("")).append(NFilterNum.getResultIntent(owner).getStringExtra(NFilterKeyManager.decryptString(""))).toString());
            NFilterLOG.log(FileStore.decodeString(""), new StringBuilder().insert(0, NFilterKeyManager.decryptString("")).append(NFilterNum.getResultIntent(owner).getIntExtra(FileStore.decodeString(""), 0)).toString());
            this.owner.handler.removeMessages(100);
            this.owner.handler.removeMessages(200);
            this.owner.finish();
        }
    }
}
