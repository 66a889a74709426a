package com.melvivio.nfilter.util;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;

import com.melvivio.nfilter.SecureWindowManager;

public final class SecurityHelper {

    private SecurityHelper() {}

    /**
     * Hands back the window service wrapped so that every window added through it is FLAG_SECURE; other services unchanged.
     * A Dialog being built gets it unwrapped, because Window.setWindowManager casts it to the platform's own window manager.
     */
    public static Object wrapService(Object service, String name) {
        return wrapService(service, name, false);
    }

    public static Object wrapService(Object service, String name, boolean anyWindowManager) {
        // The service name is checked only when anyWindowManager is false; the stack walk runs
        // last, after the cheaper tests pass.
        if (service instanceof WindowManager && (anyWindowManager || Context.WINDOW_SERVICE.equals(name)) && !buildingDialog()) {
            return new SecureWindowManager((WindowManager) service);
        }
        return service;
    }

    private static boolean buildingDialog() {
        // Matches Dialog's constructor only; a subclass constructor counts too, since it runs
        // Dialog.<init>.
        for (StackTraceElement frame : new Throwable().getStackTrace()) {
            if (frame.getClassName().equals(Dialog.class.getName()) && frame.getMethodName().equals("<init>")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Identity, like decodeString.
     */
    public static String decode(String s) {
        return s;
    }

    public static String decodeString(String s) {
        return s;
    }
}
