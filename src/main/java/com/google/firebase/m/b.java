package com.google.firebase.m;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.heartbeatinfo.HeartBeatInfo;

/** Factory that d_2's component registration hands to the container. */
final class b implements ComponentFactory<HeartBeatInfo> {
    private static final b a = new b();

    private b() {
    }

    static ComponentFactory<HeartBeatInfo> b() {
        return a;
    }

    @Override
    public HeartBeatInfo create(ComponentContainer container) {
        return d_2.access$000(container);
    }
}
