/*
 * ContextWrapper that, from Lollipop on, routes every system service lookup through
 * SecurityHelper.wrapService together with the wrapServices flag. It can also rewrap its
 * application context so lookups through that context follow the same rule.
 */
package com.melvivio.nfilter;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

import com.melvivio.nfilter.util.SecurityHelper;

/**
 * SecureContextWrapper
 * Lollipop 이상에서 시스템 서비스를 SecurityHelper 를 통해 감싸서 돌려주는 ContextWrapper
 */
public class SecureContextWrapper extends ContextWrapper {
    private final boolean wrapApplication;
    private final boolean wrapServices;

    public SecureContextWrapper(Context base, boolean wrapApplicationContext) {
        // The two-argument form leaves wrapServices false.
        this(base, wrapApplicationContext, false);
    }

    public SecureContextWrapper(Context base, boolean wrapApplicationContext, boolean wrapSystemServices){
        super(base);
        wrapApplication = wrapApplicationContext;
        wrapServices = wrapSystemServices;
    }

    @Override
    public Context getApplicationContext() {
        Context context = super.getApplicationContext();
        // The new wrapper carries wrapServices over, so the application context repeats this
        // lookup behaviour; when wrapApplication is false the plain context is returned.
        return wrapApplication ? new SecureContextWrapper(context, true, wrapServices) : context;
    }

    @Override
    public Object getSystemService(String name) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return (SecurityHelper.wrapService(super.getSystemService(name), name, wrapServices));
        }
        return super.getSystemService(name);
    }
}
