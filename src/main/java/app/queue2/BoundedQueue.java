/*
 * Holds a capacity number and an initially empty LinkedList of items, both public and set when
 * constructed.
 */
package app.queue2;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.LinkedList;

public class BoundedQueue<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int capacity;
    public LinkedList<T> items = new LinkedList<>();

    public BoundedQueue(int capacity) {
        this.capacity = capacity;
    }
}
