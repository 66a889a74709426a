package com.google.firebase.p;

/** A library's name and version, one entry of the user-agent string. */
public abstract class f_2 {
    /** The library's name. */
    public abstract String b();

    /** The library's version. */
    public abstract String c();
}
