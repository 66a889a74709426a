package com.google.firebase.useragent;

/** A library's name and version, one entry of the user-agent string. */
public abstract class LibraryVersion {
    /** The library's name. */
    public abstract String getLibraryName();

    /** The library's version. */
    public abstract String getVersion();
}
