package com.google.firebase.useragent;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** The process-wide registry of library versions that DefaultUserAgentPublisher appends to the user agent. */
public class GlobalLibraryVersionRegistrar {
    private static volatile GlobalLibraryVersionRegistrar instance;
    private final Set<LibraryVersion> versions = new HashSet<>();

    GlobalLibraryVersionRegistrar() {
    }

    /**
     * Double-checked lazy creation. The volatile field means other threads only see a fully built
     * instance, and the lock means only one instance is ever created.
     */
    public static GlobalLibraryVersionRegistrar getInstance() {
        if (instance == null) {
            synchronized (GlobalLibraryVersionRegistrar.class) {
                if (instance == null) {
                    instance = new GlobalLibraryVersionRegistrar();
                }
            }
        }
        return instance;
    }

    /** A snapshot of the registered versions. */
    Set<LibraryVersion> getRegisteredVersions() {
        // Copies the set under its own lock, so later registrations never change a snapshot that
        // was already returned.
        synchronized (versions) {
            return Collections.unmodifiableSet(new HashSet<>(versions));
        }
    }
}
