package com.google.firebase.p;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.platforminfo.UserAgentPublisher;

/** Factory that c_2's component registration hands to the container. */
final class b implements ComponentFactory<UserAgentPublisher> {
    private static final b a = new b();

    private b() {
    }

    static ComponentFactory<UserAgentPublisher> b() {
        return a;
    }

    @Override
    public UserAgentPublisher create(ComponentContainer container) {
        return c_2.access$000(container);
    }
}
