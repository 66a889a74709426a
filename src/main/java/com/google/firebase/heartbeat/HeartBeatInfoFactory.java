/*
 * Stateless, shared factory that the component container calls to build HeartBeatInfo; create
 * forwards to DefaultHeartBeatInfo.fromContainer, which does the construction.
 */
package com.google.firebase.heartbeat;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.heartbeatinfo.HeartBeatInfo;

/** Factory that DefaultHeartBeatInfo's component registration hands to the container. */
final class HeartBeatInfoFactory implements ComponentFactory<HeartBeatInfo> {
    /**
     * One instance serves every registration because the factory keeps no state.
     */
    private static final HeartBeatInfoFactory INSTANCE = new HeartBeatInfoFactory();

    private HeartBeatInfoFactory() {
    }

    static ComponentFactory<HeartBeatInfo> getInstance() {
        return INSTANCE;
    }

    @Override
    public HeartBeatInfo create(ComponentContainer container) {
        return DefaultHeartBeatInfo.fromContainer(container);
    }
}
