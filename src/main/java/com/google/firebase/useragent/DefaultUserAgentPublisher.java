/*
 * Builds a user-agent string from library name and version pairs. The set supplied by the
 * container is joined once at construction and cached. On every call, getUserAgent appends the
 * versions currently held by the process-wide GlobalLibraryVersionRegistrar, so entries registered
 * later still show up. component registers UserAgentPublisherFactory, which calls fromContainer
 * with the container's LibraryVersion set.
 */
package com.google.firebase.useragent;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;
import com.google.firebase.platforminfo.UserAgentPublisher;

import java.util.Iterator;
import java.util.Set;

public class DefaultUserAgentPublisher implements UserAgentPublisher {
    private final String libraryUserAgent;
    private final GlobalLibraryVersionRegistrar registrar;

    /**
     * Registers the provider of UserAgentPublisher, built from every LibraryVersion entry in the
     * container.
     */
    public static Component<UserAgentPublisher> component() {
        Component.Builder<UserAgentPublisher> builder = Component.builder(UserAgentPublisher.class);
        // A set dependency lets any number of LibraryVersion components, including none, feed the
        // string.
        builder.add(Dependency.setOf(LibraryVersion.class));
        builder.factory(UserAgentPublisherFactory.getInstance());
        return builder.build();
    }

    DefaultUserAgentPublisher(Set<LibraryVersion> libraryVersions,
            GlobalLibraryVersionRegistrar registry) {
        this.libraryUserAgent = toUserAgent(libraryVersions);
        this.registrar = registry;
    }

    // Creates the component from its container.
    static UserAgentPublisher fromContainer(ComponentContainer container) {
        return new DefaultUserAgentPublisher(container.setOf(LibraryVersion.class),
                GlobalLibraryVersionRegistrar.getInstance());
    }

    /**
     * Joins entries as "name/version" separated by single spaces, no trailing space; for example
     * two entries give "x/1 y/2", and an empty set gives "".
     */
    private static String toUserAgent(Set<LibraryVersion> libraryVersions) {
        StringBuilder sb = new StringBuilder();
        for (Iterator<LibraryVersion> i = libraryVersions.iterator(); i.hasNext();) {
            LibraryVersion libraryVersion = i.next();
            sb.append(libraryVersion.getLibraryName()).append('/').append(libraryVersion.getVersion());
            if (i.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    @Override
    public String getUserAgent() {
        // With no global entries, the cached string is returned alone, so no trailing space is
        // added.
        if (registrar.getRegisteredVersions().isEmpty()) {
            return libraryUserAgent;
        }
        // For example, a cached "x/1" plus one global entry "z/3" gives "x/1 z/3".
        return libraryUserAgent + " " + toUserAgent(registrar.getRegisteredVersions());
    }
}
