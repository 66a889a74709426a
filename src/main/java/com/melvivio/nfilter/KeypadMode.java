package com.melvivio.nfilter;

// Key-order mode; DigitKeypad compares c.name() with the configured keypad mode to use the fixed order.
public enum KeypadMode {
    c
}
