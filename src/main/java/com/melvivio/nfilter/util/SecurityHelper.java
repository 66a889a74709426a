package com.melvivio.nfilter.util;

import android.content.Context;
import android.view.WindowManager;

import com.melvivio.nfilter.SecureWindowManager;

public final class SecurityHelper {

    private SecurityHelper() {}

    /** Hands back the window service wrapped so that every window added through it is FLAG_SECURE; other services unchanged. */
    public static Object wrapService(Object service, String name) {
        return wrapService(service, name, false);
    }

    public static Object wrapService(Object service, String name, boolean anyWindowManager) {
        if (service instanceof WindowManager && (anyWindowManager || Context.WINDOW_SERVICE.equals(name))) {
            return new SecureWindowManager((WindowManager) service);
        }
        return service;
    }

    public static String decode(String s) {
        return s;
    }

    public static String decodeString(String s) {
        return s;
    }
}
