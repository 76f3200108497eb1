/*
 * Stand-in for AndroidEventBus (org.simple.eventbus), which no registry here serves.
 * Written from the app's callers: subscribers are found by @Subscriber on their class and its
 * superclasses; an event reaches each method whose tag equals the posted tag and whose one
 * parameter (boxed when primitive) accepts the event. Delivery is on the main thread.
 */
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EventBus {
    private static final EventBus DEFAULT = new EventBus();
    private static final List<Class<?>> PRIMITIVES = Arrays.<Class<?>>asList(boolean.class, int.class, long.class,
            double.class, float.class, short.class, byte.class, char.class);
    private static final List<Class<?>> BOXES = Arrays.<Class<?>>asList(Boolean.class, Integer.class, Long.class,
            Double.class, Float.class, Short.class, Byte.class, Character.class);

    private final Map<Object, List<Method>> subscribers = new LinkedHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public synchronized void register(Object subscriber) {
        List<Method> methods = new ArrayList<>();
        for (Class<?> c = subscriber.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(Subscriber.class) && m.getParameterTypes().length == 1) {
                    m.setAccessible(true);
                    methods.add(m);
                }
            }
        }
        subscribers.put(subscriber, methods);
    }

    public synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    /**
     * Every match is delivered on the main thread. This stub's Subscriber has no thread mode, so
     * the POST and ASYNC modes of AndroidEventBus are not imitated.
     */
    public void post(final Object event, final String tag) {
        List<Runnable> deliveries = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<Object, List<Method>> entry : subscribers.entrySet()) {
                for (Method m : entry.getValue()) {
                    if (m.getAnnotation(Subscriber.class).tag().equals(tag) && accepts(m.getParameterTypes()[0], event)) {
                        deliveries.add(deliver(entry.getKey(), m, event));
                    }
                }
            }
        }
        for (Runnable r : deliveries) {
            if (Looper.myLooper() == Looper.getMainLooper()) r.run();
            else mainHandler.post(r);
        }
    }

    private static boolean accepts(Class<?> type, Object event) {
        int i = PRIMITIVES.indexOf(type);
        return (i >= 0 ? BOXES.get(i) : type).isInstance(event);
    }

    private Runnable deliver(final Object subscriber, final Method method, final Object event) {
        return new Runnable() {
            @Override
            public void run() {
                synchronized (EventBus.this) {
                    if (!subscribers.containsKey(subscriber)) return;
                }
                try {
                    method.invoke(subscriber, event);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        };
    }
}
