package com.melvivio.nfilter;

// Marker parameter of the constructor that SwipeGestureListener opens to other classes.
public final class AccessMarker {
    /**
     * The private constructor means no instance can be made outside this class.
     */
    private AccessMarker() {
    }
}
