/*
 * Keeps a process-wide count of active loads and a registry of dialogs by key. The count changes
 * under the class lock, and loadingState is posted true on each acquire and false only when
 * release brings the count to zero. Dialogs are held through weak references and looked up by key.
 * LoadingTracker reads isActive, observes loadingState and writes activeCount directly in reset.
 */
package app.accessibility.widget;

import android.app.Dialog;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import androidx.lifecycle.MutableLiveData;

public class DialogRegistry {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MutableLiveData<Boolean> loadingState = new MutableLiveData<>();
    public static volatile DialogRegistry instance;
    /**
     * Static, so it is shared by the whole process; it is changed under the class lock in acquire
     * and release, and read without a lock in isActive.
     */
    public static volatile int activeCount;
    /**
     * Records every key passed to putDialog; removeDialog only touches the dialogs map.
     */
    public Set<String> dialogKeys = new HashSet<>();
    public boolean dirty = false;
    public Map<String, WeakReference<Dialog>> dialogs = new HashMap<>();

    public static DialogRegistry getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33846);
        if (result.isSupported) {
            return (DialogRegistry) result.result;
        }
        // Double-checked locking; volatile on instance makes the constructed object visible to
        // threads that skip the synchronized block.
        if (instance == null) {
            synchronized (DialogRegistry.class) {
                if (instance == null) {
                    instance = new DialogRegistry();
                }
            }
        }
        return instance;
    }

    public void acquire() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33844).isSupported) {
            return;
        }
        synchronized (DialogRegistry.class) {
            activeCount++;
            // postValue lets callers run off the main thread; LiveData delivers on the main
            // thread, and posts that arrive close together can collapse into the latest value.
            loadingState.postValue(true);
        }
    }

    public void putDialog(String key, Dialog dialog) {
        if (PatchProxy.proxy(new Object[]{key, dialog}, this, changeQuickRedirect, false, 33845).isSupported) {
            return;
        }
        // The weak reference lets the dialog be garbage-collected, after which getDialog returns
        // null; a repeated key replaces the earlier entry.
        dialogs.put(key, new WeakReference<>(dialog));
        dialogKeys.add(key);
    }

    public Dialog getDialog(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 33847);
        if (result.isSupported) {
            return (Dialog) result.result;
        }
        WeakReference<Dialog> weakReference = dialogs.get(key);
        return weakReference != null ? weakReference.get() : null;
    }

    public boolean isActive() {
        return activeCount > 0;
    }

    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33849).isSupported) {
            return;
        }
        synchronized (DialogRegistry.class) {
            activeCount--;
            // Clamps unmatched releases: a count of 0 drops to -1, is reset to 0, and false is
            // posted again.
            if (activeCount < 0) {
                activeCount = 0;
            }
            if (activeCount == 0) {
                loadingState.postValue(false);
            }
        }
    }

    public void removeDialog(String key) {
        if (PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 33848).isSupported) {
            return;
        }
        dialogs.remove(key);
    }
}
