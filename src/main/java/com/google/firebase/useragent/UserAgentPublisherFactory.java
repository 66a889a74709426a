/*
 * Stateless factory that the container calls to build the UserAgentPublisher; create forwards to
 * DefaultUserAgentPublisher.fromContainer, which reads the LibraryVersion set from the same
 * container.
 */
package com.google.firebase.useragent;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.platforminfo.UserAgentPublisher;

/** Factory that DefaultUserAgentPublisher's component registration hands to the container. */
final class UserAgentPublisherFactory implements ComponentFactory<UserAgentPublisher> {
    /**
     * A single shared instance suffices because nothing is stored per call.
     */
    private static final UserAgentPublisherFactory INSTANCE = new UserAgentPublisherFactory();

    private UserAgentPublisherFactory() {
    }

    static ComponentFactory<UserAgentPublisher> getInstance() {
        return INSTANCE;
    }

    @Override
    public UserAgentPublisher create(ComponentContainer container) {
        return DefaultUserAgentPublisher.fromContainer(container);
    }
}
