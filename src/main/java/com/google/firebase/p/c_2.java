package com.google.firebase.p;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;
import com.google.firebase.platforminfo.UserAgentPublisher;

import java.util.Iterator;
import java.util.Set;

public class c_2 implements UserAgentPublisher {
    private final String a;
    private final d_2 b_3;

    /**
     * Registers the provider of UserAgentPublisher, built from every f_2 entry in the container.
     */
    public static Component<UserAgentPublisher> b() {
        Component.Builder<UserAgentPublisher> builder = Component.builder(UserAgentPublisher.class);
        builder.add(Dependency.setOf(f_2.class));
        builder.factory(b.b());
        return builder.build();
    }

    c_2(Set<f_2> libraryVersions, d_2 registry) {
        // The string for the fixed set is built once here; registry entries are appended freshly
        // on every call.
        this.a = d(libraryVersions);
        this.b_3 =  registry;
    }

    // Creates the component from its container.
    static UserAgentPublisher access$000(ComponentContainer container) {
        return new c_2(container.setOf(f_2.class), d_2.a());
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
    public String getUserAgent() {
        // Skips the joining space when the registry is empty so no trailing space is added.
        if (b_3.b().isEmpty()) {
            return a;
        }
        return a + " " + d(b_3.b());
    }
}
