package com.google.firebase.p;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** The process-wide registry of library versions that c_2 appends to the user agent. */
public class d_2 {
    private static volatile d_2 instance;
    private final Set<f_2> a = new HashSet<>();

    d_2() {
    }

    public static d_2 a() {
        if (instance == null) {
            synchronized (d_2.class) {
                if (instance == null) {
                    instance = new d_2();
                }
            }
        }
        return instance;
    }

    /** A snapshot of the registered versions. */
    Set<f_2> b() {
        synchronized (a) {
            return Collections.unmodifiableSet(new HashSet<>(a));
        }
    }
}
