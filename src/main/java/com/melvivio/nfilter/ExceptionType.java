package com.melvivio.nfilter;

// Kinds of keypad exception; OrdinalSwitchMap maps them to switch indexes.
public enum ExceptionType {
    /**
     * Add new kinds at the end so the existing ordinals stay unchanged.
     */
    GENERAL, SPECIAL
}
