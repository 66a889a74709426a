package com.google.firebase.m;

/** An SDK that consumes heartbeats; d_2 asks the container for the set of them. */
public interface e_2 {
}
