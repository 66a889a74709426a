package com.google.firebase.m;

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

public class d_2 implements HeartBeatInfo {

    /**
     * Thread factory shared by every instance, so all heartbeat work runs on threads built the
     * same way.
     */
    private static final ThreadFactory b_3 = c_2.a();
    private Provider<g_2> a_4;

    /**
     * Registers this class as the provider of HeartBeatInfo, needing a Context and the full set of
     * e_2 entries from the container.
     */
    public static Component<HeartBeatInfo> b() {
        Component.Builder<HeartBeatInfo> builder = Component.builder(HeartBeatInfo.class);
        builder.add(Dependency.required(Context.class));
        builder.add(Dependency.setOf(e_2.class));
        builder.factory(b.b());
        return builder.build();
    }

    d_2(Context context, Set<e_2> sdks) {
        // At most one worker thread, created on demand and dropped after 30 idle seconds; the
        // unbounded queue means tasks never get rejected, they wait and run one at a time.
        this(new Lazy<>(com.google.firebase.m.a.a(context)), sdks, new ThreadPoolExecutor(
                0 /* corePoolSize */,
                1 /* maximumPoolSize */,
                30 /* keepAliveTime */,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(),
                b_3
        ));
    }

    /**
     * Only the storage provider is kept; the dependency set and executor are accepted but not
     * stored.
     */
    d_2(Provider<g_2> storageProvider, Set<e_2> dependencies, Executor backgroundExecutor) {
        this.a_4 = storageProvider;
    }

    // Creates the component from its container.
    static HeartBeatInfo access$000(ComponentContainer container) {
        return new d_2(container.get(Context.class), container.setOf(e_2.class));
    }

    // Supplies the heartbeat storage for the given context.
    static g_2 access$100(Context context) {
        return g_2.a(context);
    }

    // Builds the worker thread of the background executor.
    static Thread access$200(Runnable runnable) {
        return new Thread(runnable, "heartbeat-information-executor");
    }

    /**
     * Tells whether a heartbeat is stored for the given SDK, globally, for both, or for neither.
     */
    @Override
    public HeartBeat getHeartBeatCode(String heartBeatTag) {
        long currentTimeMillis = System.currentTimeMillis();
        // Both checks use the same timestamp so the SDK and global answers agree on one instant.
        boolean existHeartBeatForOneSdk = a_4.get().d(heartBeatTag, currentTimeMillis);
        boolean existGlobalHeartBeat = a_4.get().c(currentTimeMillis);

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
