/*
 * Stateless, shared thread factory; DefaultHeartBeatInfo.newWorkerThread makes each new worker
 * thread from the given runnable.
 */
package com.google.firebase.heartbeat;

import java.util.concurrent.ThreadFactory;

/** Thread factory of DefaultHeartBeatInfo's background executor. */
final class HeartBeatThreadFactory implements ThreadFactory {
    private static final HeartBeatThreadFactory INSTANCE = new HeartBeatThreadFactory();

    private HeartBeatThreadFactory() {
    }

    static ThreadFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return DefaultHeartBeatInfo.newWorkerThread(runnable);
    }
}
