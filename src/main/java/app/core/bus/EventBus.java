/*
 * Main-thread event dispatch keyed by each event's runtime class, where every key maps to a
 * concurrent map whose keys are the subscribers and whose values are not read here.
 */
package app.core.bus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Type;
import java.util.concurrent.ConcurrentHashMap;

public class EventBus {
    public static final ConcurrentHashMap<Type, ConcurrentHashMap<Subscriber, Object>> subscribers = new ConcurrentHashMap();
    public static final Handler mHandler = new Handler(Looper.getMainLooper());

    public static <Event>void dispatch(Event event){
        // Calls off the main thread are reposted and return at once, so delivery is asynchronous
        // for them and synchronous on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    dispatch(event);
                }
            });
        }else {
            // The lookup uses the exact runtime class, so subscribers stored under a superclass or
            // interface of the event receive nothing.
            ConcurrentHashMap<Subscriber, Object> sub = subscribers.get(event.getClass());
            if (sub != null) {
                // Iterating a ConcurrentHashMap key set is weakly consistent: subscribers added or
                // removed during dispatch may or may not be called, and no
                // ConcurrentModificationException is thrown.
                for (Subscriber subscriber : sub.keySet()) {
                    if (subscriber != null) {
                        subscriber.onEvent(event);
                    }
                }
            }
        }
    }

    public interface Subscriber<T> {
        void onEvent(T event);
    }
}
