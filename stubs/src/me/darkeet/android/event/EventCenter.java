package me.darkeet.android.event;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A stand-in for the unavailable darkeet library's app-wide event center, written from the app's
 * calls: its own registry of subscribers (not EventBus.getDefault()), so a subscriber without
 * handler methods, or one that also registers with EventBus, is accepted.
 */
public class EventCenter {

    private static final EventCenter INSTANCE = new EventCenter();

    private final Set<Object> subscribers = new LinkedHashSet<Object>();

    private EventCenter() {
    }

    public static EventCenter getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Object subscriber) {
        subscribers.add(subscriber);
    }

    public synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }
}
