/*
 * Hides the soft keyboard over a WebView, using the NFilter's context to get the input method
 * service.
 */
package com.melvivio.nfilter;

import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

/**
 * WebView 에 떠 있는 일반 Keyboard 를 내려주는 스레드
 */

public class HideWebKeyboardTask implements Runnable {
    /**
     * Both public fields start null and must be set before run, or run throws
     * NullPointerException.
     */
    public NFilter filter;
    public WebView webView;

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) NFilter.getContext(filter).getSystemService(NSaferCrypto.xorDecodeString(""));
        imm.hideSoftInputFromWindow(webView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
