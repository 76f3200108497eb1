/*
 * Static wrapper over the default instance of org.simple.eventbus, posting each event with a tag
 * string.
 */
package com.ralrivel.common.eventbus;

/**
 * 描述: EventBus
 */
public class EventBus {
    public static void register(Object subscriber) {
        org.simple.eventbus.EventBus.getDefault().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        org.simple.eventbus.EventBus.getDefault().unregister(subscriber);
    }

    public static void post(String tag) {
        // Sends a fresh empty Object as the event, so only the tag carries meaning.
        post(tag, new Object());
    }

    public static void post(String tag, Object event) {
        org.simple.eventbus.EventBus.getDefault().post(event, tag);
    }
}
