package com.google.firebase.heartbeat;

/** An SDK that consumes heartbeats; DefaultHeartBeatInfo asks the container for the set of them. */
public interface HeartBeatConsumer {
}
