package com.melvivio.nfilter.command.view;

/**
 * Callback that receives an NFilterTO when a click is reported.
 */
public interface NFilterOnClickListener {
    void onClick(NFilterTO to);
}
