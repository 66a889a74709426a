package com.google.firebase.p;

import com.google.firebase.components.q;

import java.util.Iterator;
import java.util.Set;

public class c_2 implements i_2 {
    private final String a;
    private final d_2 b_3;

    /**
     * Registers the provider of i_2, built from every f_2 entry in the container.
     */
    public static com.google.firebase.components.d_2<i_2> b() {
        com.google.firebase.components.d_2.b builder = com.google.firebase.components.d_2.a(i_2.class);
        builder.b(q.j(f_2.class));
        builder.e(b.b());
        return builder.c();
    }

    c_2(Set<f_2> libraryVersions, d_2 registry) {
        // The string for the fixed set is built once here; registry entries are appended freshly
        // on every call.
        this.a = d(libraryVersions);
        this.b_3 =  registry;
    }

    // Creates the component from its container.
    static i_2 access$000(com.google.firebase.components.e_2 container) {
        return new c_2(container.c(f_2.class), d_2.a());
    }

    /**
     * Joins entries as "b/c" separated by single spaces, no trailing space; for example two
     * entries give "x/1 y/2", and an empty set gives "".
     */
    private static String d(Set<f_2> libraryVersions) {
        StringBuilder sb = new StringBuilder();
        for (Iterator<f_2> i = libraryVersions.iterator(); i.hasNext();) {
            f_2 libraryVersion = i.next();
            sb.append(libraryVersion.b()).append('/').append(libraryVersion.c());
            if (i.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    @Override
    public String a() {
        // Skips the joining space when the registry is empty so no trailing space is added.
        if (b_3.b().isEmpty()) {
            return a;
        }
        return a + " " + d(b_3.b());
    }
}
