package com.melvivio.nfilter;

public class ShowViewRunnable implements Runnable {
    public SecureKeypad3 owner;

    public void run() {
        SecureKeypad3.getPopupView(this.owner).setTop(SecureKeypad3.getPopupTop(this.owner));
        SecureKeypad3.getPopupView(this.owner).setVisibility(0);
    }
}
