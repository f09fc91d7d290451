package app.monitor.util;

import java.util.Iterator;
import java.util.Queue;

/** Removes the queued items that match a key. */
public final class QueueUtils {
    private QueueUtils() {
    }

    /** Tells whether a queued item belongs to a key. */
    public interface Matcher<T, K> {
        boolean matches(T item, K key);
    }

    public static <T, K> void removeMatching(Queue<T> queue, K key, Matcher<T, K> matcher) {
        Iterator<T> iterator = queue.iterator();
        while (iterator.hasNext()) {
            if (matcher.matches(iterator.next(), key)) {
                iterator.remove();
            }
        }
    }
}
