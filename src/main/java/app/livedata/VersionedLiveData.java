package app.livedata;

import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * versioned livedata: observers only receive values set after they subscribed
 * @param <T> event
 */
public class VersionedLiveData<T> extends MutableLiveData {
	public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by every instance and bound to the main looper, so postValue always runs setValue on
     * the main thread.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * event version
     */
    public int version = -1;

    /**
     * observer to versioned observer map
     */
    public Map<Observer, VersionedObserver<T>> observers = new HashMap<>();

    /**
     * @param owner the LifecycleOwner which controls the observer
     * @param observer observer
     */
    @Override
    public void observe(LifecycleOwner owner, Observer observer) {
		// If a patch handles the call, nothing is registered here.
		if (PatchProxy.proxy(new Object[]{owner, observer}, this, changeQuickRedirect, false, 135312).isSupported) {
			return;
		}
        // Each observer is wrapped at most once; a repeated observe with the same observer is
        // ignored and keeps its first owner and subscribed version.
        if(!PatchProxy.proxy(new Object[]{owner, observer, new Byte((byte) 0)}, this, changeQuickRedirect, false, 135313).isSupported
                && !observers.containsKey(observer)) {
            // The wrapper records the current version. Example: after three setValue calls version
            // is 2, so this wrapper skips the replay of value 2 and first receives version 3.
            VersionedObserver<T> versionedObserver = new VersionedObserver<>(version, observer, false);
            observers.put(observer, versionedObserver);
            // The base class only sees the wrapper, so removal has to go through the map to find
            // it.
            super.observe(owner, versionedObserver);
        }
    }

    /**
     * @param observer observer
     */
    @Override
    public void observeForever(Observer observer) {
		if (PatchProxy.proxy(new Object[]{observer}, this, changeQuickRedirect, false, 135314).isSupported) {
			return;
		}
        if(!PatchProxy.proxy(new Object[]{observer, new Byte((byte) 0)}, this, changeQuickRedirect, false, 135309).isSupported
                && !observers.containsKey(observer)) {
            VersionedObserver<T> versionedObserver = new VersionedObserver<>(version, observer, false);
            observers.put(observer, versionedObserver);
            super.observeForever(versionedObserver);
        }
    }

    /**
     * post value on main thread
     * @param value new value
     */
    @Override
    public void postValue(Object value) {
		if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 135311).isSupported) {
			return;
		}
        // Each call queues its own setValue, so every posted value bumps the version once, in
        // posting order.
        mainHandler.post(() -> {
			if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 135308).isSupported) {
				return;
			}
			setValue(value);
		});
    }

    /**
     * remove observer and associated versioned observer
     * @param observer observer
     */
	@Override
    public void removeObserver(Observer observer) {
		if (PatchProxy.proxy(new Object[]{observer}, this, changeQuickRedirect, false, 135310).isSupported) {
			return;
		}
        // Accepts either the caller's observer or the wrapper that was registered for it.
        VersionedObserver<T> versionedObserver = observers.remove(observer);
        if (versionedObserver != null) {
            super.removeObserver(versionedObserver);
        } else if (observer instanceof VersionedLiveData.VersionedObserver) {
            // Given a wrapper, the map is searched by value to find its key; a wrapper absent from
            // the map is left alone.
            Observer normalObserver = null;
            for (Map.Entry<Observer, VersionedObserver<T>> entry : observers.entrySet()) {
                if (observer.equals(entry.getValue())) {
                    normalObserver = entry.getKey();
                    super.removeObserver(observer);
                    break;
                }
            }

            if (normalObserver != null) {
                // Removed after the loop so the entry set is not modified while it is being
                // iterated.
                observers.remove(normalObserver);
            }
        }
    }

    /**
     * The current version would increase by one after invoking set value
     * @param value new value
     */
    @Override
    public void setValue(Object value) {
		if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 135315).isSupported) {
			return;
		}
        // Incremented before dispatch, so wrappers compare against the version of the value being
        // delivered.
        version++;
        super.setValue((T) value);
    }

    /**
     * wrapped versioned observer, all set value operation would bump up the global version
     * @param <T> event
     */
	public class VersionedObserver<T> implements Observer<T> {
		/**
		 * Patch redirect for the wrapper's own methods.
		 */
		public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * observer subscribed version
         */
        public int subscribedVersion;

        /**
         * Receives only the events this wrapper lets through.
         */
        public Observer<T> observer;

        /**
         * true means the observer always receives events
         * false means the observer only receives events set after it subscribed
         */
        public boolean sticky;

        /**
         * @param subscribedVersion subscribed version
         * @param observer observer
         * @param sticky true means always,false means only observes event invoked after itself
         */
        public VersionedObserver(int subscribedVersion, Observer<T> observer, boolean sticky) {
            this.subscribedVersion = subscribedVersion;
            this.observer = observer;
            this.sticky = sticky;
        }

        /**
         * on event changed
         * @param t current event
         */
        @Override
        public void onChanged(T t) {
			if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 135307).isSupported) {
				return;
			}
            // only accept event invoked after itself if not sticky
            if (!sticky && subscribedVersion >= version) {
                // A non-sticky wrapper created at version v delivers only once version > v, so
                // values from before subscribing are dropped.
                return;
            }
            observer.onChanged(t);
        }
    }
}
