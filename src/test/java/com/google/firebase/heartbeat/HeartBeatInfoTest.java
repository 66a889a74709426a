/*
 * Checks which heartbeat code DefaultHeartBeatInfo reports, first when it is wired up by the
 * component runtime and then when it is built by hand over its own preferences file.
 */
package com.google.firebase.heartbeat;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.heartbeatinfo.HeartBeatInfo;
import com.google.firebase.heartbeatinfo.HeartBeatInfo.HeartBeat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class HeartBeatInfoTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void registeredComponentAnswersCombinedThenNone() {
        // Runnable::run runs each submitted task at once on the calling thread.
        HeartBeatInfo info = new ComponentRuntime(Runnable::run, Collections.emptyList(),
                Component.of(context, Context.class), DefaultHeartBeatInfo.component()).get(HeartBeatInfo.class);
        assertEquals(HeartBeat.COMBINED, info.getHeartBeatCode("fire-a"));
        // The first call found both heartbeats due and used them up, so an immediate second call
        // gets NONE.
        assertEquals(HeartBeat.NONE, info.getHeartBeatCode("fire-a"));
    }

    @Test
    public void globalOrSdkAloneWhenOnlyOneIsDue() {
        HeartBeatInfoStorage storage = new HeartBeatInfoStorage(context.getSharedPreferences("test-heartbeat", Context.MODE_PRIVATE));
        DefaultHeartBeatInfo info = new DefaultHeartBeatInfo(() -> storage, Collections.emptySet(), Runnable::run);
        // Recording fire-a's SDK heartbeat at the current time leaves only the global heartbeat
        // due for it.
        storage.shouldSendSdkHeartBeat("fire-a", System.currentTimeMillis());
        assertEquals(HeartBeat.GLOBAL, info.getHeartBeatCode("fire-a"));
        // The order of calls matters: the fire-a call used up the global heartbeat, so fire-b gets
        // only its SDK heartbeat.
        assertEquals(HeartBeat.SDK, info.getHeartBeatCode("fire-b"));
    }
}
