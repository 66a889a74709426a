/*
 * Hides the soft keyboard from the window that holds webView, getting the input method service
 * through the filter's context; both fields must be set before run.
 */
package com.melvivio.nfilter;

import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

public class HideKeyboardTask4 implements Runnable {
    public WebView webView;
    public NFilter filter;

    @Override
    public void run() {
        ((InputMethodManager) NFilter.getContext(this.filter).getSystemService(MessageText.decode(""))).hideSoftInputFromWindow(this.webView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
