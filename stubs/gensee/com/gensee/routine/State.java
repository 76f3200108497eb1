/*
 * Stand-in for the live-class SDK (com.gensee), a vendor video service and renderer that no
 * registry serves. Only the members the app calls; see RtSdk for what the stand-in room does.
 */
package com.gensee.routine;

/** Class state: 0 not started, 1 running, 2 stopped, 3 paused. */
public class State {
    private final int value;

    public State(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
