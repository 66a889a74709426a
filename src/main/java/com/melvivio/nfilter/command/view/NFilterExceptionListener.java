package com.melvivio.nfilter.command.view;

/**
 * Callback with one no-argument method, invoked to signal an exception.
 */
public interface NFilterExceptionListener {
    void onException();
}
