// Stand-in: org.greenrobot.eventbus.EventBus (org.greenrobot:eventbus-java) under the minified name this code uses; hands on to the real class.
package ub;

import org.greenrobot.eventbus.EventBus;

public final class c_2 {
    private static final c_2 DEFAULT = new c_2(EventBus.getDefault());

    private final EventBus bus;

    private c_2(EventBus bus) {
        this.bus = bus;
    }

    /** getDefault() */
    public static c_2 b() {
        return DEFAULT;
    }

    /** post(Object) */
    public void f(Object event) {
        bus.post(event);
    }

    /** register(Object) */
    public void j(Object subscriber) {
        bus.register(subscriber);
    }

    /** unregister(Object) */
    public void l(Object subscriber) {
        bus.unregister(subscriber);
    }
}
