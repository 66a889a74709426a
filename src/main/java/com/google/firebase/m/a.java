package com.google.firebase.m;

import android.content.Context;

import com.google.firebase.inject.Provider;

/** Provider of the heartbeat storage for one context, handed to d_2's Lazy. */
final class a implements Provider<g_2> {
    private final Context a;

    private a(Context context) {
        this.a = context;
    }

    static Provider<g_2> a(Context context) {
        return new a(context);
    }

    @Override
    public g_2 get() {
        return d_2.access$100(a);
    }
}
