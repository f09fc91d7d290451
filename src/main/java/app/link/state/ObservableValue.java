/*
 * Holds one value and pushes each change to listeners held only through weak references, so a
 * listener that nothing else holds can be collected and is then pruned. addObserver registers a
 * listener once by identity and by default replays the current value to it; setValue stores the
 * value and calls each live listener with it.
 */
package app.link.state;

import android.os.Looper;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.logging.LogUtils;

public abstract class ObservableValue<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public List<WeakReference<ChangeListener<T>>> observers = new ArrayList<>();

    public T value;

    /**
     * When true, a newly added listener is called at once with the current value, which may still
     * be null.
     */
    public boolean notifyOnSubscribe = true;

    public void addObserver(ChangeListener<T> observer) {
        if (PatchProxy.proxy(new Object[]{observer}, this, changeQuickRedirect, false, 34834).isSupported) {
            return;
        }
        if(observer == null) {
            return;
        }

        // Prunes cleared references and stops at a listener already registered, so one instance is
        // never added or replayed twice.
        for(Iterator<WeakReference<ChangeListener<T>>> it = observers.iterator(); it.hasNext(); ) {
            WeakReference<ChangeListener<T>> r = it.next();
            if(r.get() == null) {
                it.remove();
                continue;
            } else if(r.get() == observer) {
                return;
            }
        }

        observers.add(new WeakReference<>(observer));
        if(notifyOnSubscribe) {
            observer.onChanged(value);
        }
    }

    public void removeObserver(ChangeListener<T> observer) {
        // Drops that listener, and any reference that was cleared, from the observers.
        for(Iterator<WeakReference<ChangeListener<T>>> it = observers.iterator(); it.hasNext(); ) {
            ChangeListener<T> l = it.next().get();
            if(l == null || l == observer) {
                it.remove();
            }
        }
    }

    public final void checkMainThread() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34833).isSupported) {
            return;
        }
        // Only logs at error level and does not throw, so setValue goes on to notify listeners
        // from the calling thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            LogUtils.printStackTrace(Log.ERROR, "garvinia_talk_room",
                    Thread.currentThread().getStackTrace());
        }
    }

    public void setValue(T value) {
        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 34836).isSupported) {
            return;
        }
        // Compares references: an equal but distinct object still notifies listeners, while
        // setting the same instance again, or null over null, does nothing.
        if(this.value == value) {
            return;
        }
        this.value = value;

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34832).isSupported) {
            return;
        }
        checkMainThread();

        for(Iterator<WeakReference<ChangeListener<T>>> it = observers.iterator(); it.hasNext(); ) {
            WeakReference<ChangeListener<T>> r = it.next();
            if(r.get() == null) {
                it.remove();
            }
        }
        // Iterates a copy so a listener may add or remove observers inside onChanged without
        // breaking the loop.
        for(WeakReference<ChangeListener<T>> r : new ArrayList<>(observers)) {
            ChangeListener<T> listener = r.get();
            if(listener == null) {
                continue;
            }
            listener.onChanged(value);
        }
    }
}
