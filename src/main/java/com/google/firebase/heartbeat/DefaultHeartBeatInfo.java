package com.google.firebase.heartbeat;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;
import com.google.firebase.components.Lazy;
import com.google.firebase.heartbeatinfo.HeartBeatInfo;
import com.google.firebase.inject.Provider;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Tells, per call, which heartbeats are due. Every instance shares one process-wide storage, so
 * answers depend on calls made through any instance.
 */
public class DefaultHeartBeatInfo implements HeartBeatInfo {

    /**
     * Thread factory shared by every instance, so all heartbeat work runs on threads built the
     * same way.
     */
    private static final ThreadFactory THREAD_FACTORY = HeartBeatThreadFactory.getInstance();
    /**
     * Storage is fetched through this provider on each check rather than held directly.
     */
    private Provider<HeartBeatInfoStorage> storageProvider;

    /**
     * Registers this class as the provider of HeartBeatInfo, needing a Context and the full set of
     * HeartBeatConsumer entries from the container.
     */
    public static Component<HeartBeatInfo> component() {
        Component.Builder<HeartBeatInfo> builder = Component.builder(HeartBeatInfo.class);
        builder.add(Dependency.required(Context.class));
        builder.add(Dependency.setOf(HeartBeatConsumer.class));
        builder.factory(HeartBeatInfoFactory.getInstance());
        return builder.build();
    }

    DefaultHeartBeatInfo(Context context, Set<HeartBeatConsumer> sdks) {
        // At most one worker thread, created on demand and dropped after 30 idle seconds; the
        // unbounded queue means tasks never get rejected, they wait and run one at a time.
        this(new Lazy<>(HeartBeatStorageProvider.of(context)), sdks, new ThreadPoolExecutor(
                0 /* corePoolSize */,
                1 /* maximumPoolSize */,
                30 /* keepAliveTime */,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(),
                THREAD_FACTORY
        ));
    }

    /**
     * Only the storage provider is kept; the dependency set and executor are accepted but not
     * stored.
     */
    DefaultHeartBeatInfo(Provider<HeartBeatInfoStorage> storageProvider, Set<HeartBeatConsumer> dependencies,
            Executor backgroundExecutor) {
        this.storageProvider = storageProvider;
    }

    // Creates the component from its container.
    static HeartBeatInfo fromContainer(ComponentContainer container) {
        return new DefaultHeartBeatInfo(container.get(Context.class),
                container.setOf(HeartBeatConsumer.class));
    }

    // Supplies the heartbeat storage for the given context.
    static HeartBeatInfoStorage storageFor(Context context) {
        // Every context yields the same process-wide storage, created from the first context
        // passed in.
        return HeartBeatInfoStorage.getInstance(context);
    }

    // Builds the worker thread of the background executor.
    static Thread newWorkerThread(Runnable runnable) {
        // All worker threads get this one fixed name.
        return new Thread(runnable, "heartbeat-information-executor");
    }

    /**
     * Tells whether a heartbeat is stored for the given SDK, globally, for both, or for neither.
     */
    @Override
    public HeartBeat getHeartBeatCode(String heartBeatTag) {
        long currentTimeMillis = System.currentTimeMillis();
        // Both checks use the same timestamp so the SDK and global answers agree on one instant.
        boolean existHeartBeatForOneSdk = storageProvider.get().shouldSendSdkHeartBeat(heartBeatTag, currentTimeMillis);
        // A tag equal to the global key "fire-global" shares its record, so this check then
        // returns false right after the SDK check recorded it.
        boolean existGlobalHeartBeat = storageProvider.get().shouldSendGlobalHeartBeat(currentTimeMillis);

        // COMBINED takes priority over the single answers; GLOBAL is checked before SDK.
        if (existHeartBeatForOneSdk && existGlobalHeartBeat) {
            return HeartBeat.COMBINED;
        } else if (existGlobalHeartBeat) {
            return HeartBeat.GLOBAL;
        } else if (existHeartBeatForOneSdk) {
            return HeartBeat.SDK;
        } else {
            return HeartBeat.NONE;
        }
    }

}
