/*
 * Tracks whether the app is in the foreground by counting started activities, and sends each
 * activity lifecycle event to registered ForegroundCallback listeners. Android lifecycle callbacks
 * feed startedCount and configChanging. The first start raises foreground and calls onFront, and
 * the last stop lowers it and calls onBackground. Each dispatch iterates a snapshot copied under
 * the listeners lock, so callbacks can add or remove listeners without disturbing the loop. Resume
 * records the top activity weakly for getSceneName.
 */
package activity.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.foreground.ForegroundCallback;
import app.foreground.ForegroundMonitor;
import app.util.AppContext2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ActivityMonitor2 implements Application.ActivityLifecycleCallbacks, ForegroundMonitor
{
    /**
     * When the Robust PatchProxy reports isSupported for a method, that method returns at once,
     * with the proxied result where it has one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Guarded by its own monitor in every read and write. Duplicates are kept, so a listener added
     * twice is notified twice.
     */
    public final ArrayList<ForegroundCallback> listeners = new ArrayList<>();

    /**
     * Number of started, not yet stopped activities, excluding stop/start pairs caused by
     * configuration changes. For example, A starts (1), A opens B (B starts 2, A stops 1), and
     * Home stops B (0, background).
     */
    public int startedCount;

    /** 是否配置变更. */
    public boolean configChanging;

    /**
     * Volatile because isForeground may be read from any thread, while the lifecycle callbacks
     * write it on the main thread.
     */
    public volatile boolean foreground;

    public String topActivityName = null;

    /**
     * Weak so the monitor does not keep a finished activity alive. get() returns null once it is
     * collected.
     */
    public WeakReference<Activity> topActivityRef;

    public ActivityMonitor2()
    {
        // AppContext2.application must be set before construction, or the calls below throw
        // NullPointerException.
        final Application application = AppContext2.application;

        application.unregisterActivityLifecycleCallbacks(this);
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public String getSceneName()
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95341);
        if (result.isSupported) {
            return (String) result.result;
        }
        // An empty string means no activity has resumed yet, or the last resumed one has been
        // garbage-collected.
        if (this.topActivityRef == null)
        {
            return "";
        }
        final Activity activity = this.topActivityRef.get();

        if (activity == null)
        {
            return "";
        }
        // A non-null topActivityName overrides the class name. onActivityResumed resets it to
        // null, so by default the resumed activity's canonical class name is returned.
        return this.topActivityName == null ? activity.getClass().getCanonicalName() : this.topActivityName;
    }

    @Override
    public void addCallback(final ForegroundCallback listener)
    {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 95342).isSupported) {
            return;
        }
        // Null listeners are silently ignored, so the dispatch loops never see null entries.
        if (listener == null)
        {
            return;
        }

        synchronized (listeners)
        {
            listeners.add(listener);
        }
    }

    @Override
    public void removeCallback(final ForegroundCallback listener)
    {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 95337).isSupported) {
            return;
        }
        if (listener == null)
        {
            return;
        }
        synchronized (listeners)
        {
            // ArrayList.remove(Object) drops only the first matching entry, so a listener added
            // twice needs two removals.
            listeners.remove(listener);
        }
    }

    public final Object[] getListenerSnapshot()
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95340);
        if (result.isSupported) {
            return (Object[]) result.result;
        }
        Object[] listenerSnapshot = null;
        // The copy is taken under the lock and callbacks run outside it, so a listener that adds
        // or removes callbacks does not deadlock or hit ConcurrentModificationException.
        synchronized (this.listeners)
        {
            if (this.listeners.size() > 0)
            {
                listenerSnapshot = this.listeners.toArray();
            }
        }

        // Returns a fresh empty array rather than null, so callers can loop without a null check.
        if (listenerSnapshot == null)
        {
            return new Object[0];
        }
        return listenerSnapshot;
    }

    @Override
    public boolean isForeground()
    {
        return foreground;
    }

    @Override
    public void onActivityCreated(final Activity activity, final Bundle bundle)
    {
        if (PatchProxy.proxy(new Object[]{activity, bundle}, this, changeQuickRedirect, false, 95338).isSupported) {
            return;
        }
        final Object[] listeners = getListenerSnapshot();
        for (Object obj : listeners)
        {
            ((ForegroundCallback) obj).onActivityCreated(activity);
        }
    }

    @Override
    public void onActivityDestroyed(final Activity activity)
    {

    }

    @Override
    public void onActivityPaused(final Activity activity)
    {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 95346).isSupported) {
            return;
        }

        final Object[] listenerSnapshot = getListenerSnapshot();
        for (Object obj : listenerSnapshot)
        {
            ((ForegroundCallback) obj).onActivityPause(activity);
        }
    }

    @Override
    public void onActivityResumed(final Activity activity)
    {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 95345).isSupported) {
            return;
        }
        // Every resume replaces the reference, so the most recently resumed activity is the scene.
        topActivityRef = new WeakReference<>(activity);
        topActivityName = null;

        final Object[] listenerSnapshot = getListenerSnapshot();
        for (Object obj : listenerSnapshot)
        {
            ((ForegroundCallback) obj).onActivityResume(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(final Activity activity, final Bundle bundle)
    {

    }

    @Override
    public void onActivityStarted(final Activity activity)
    {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 95339).isSupported) {
            return;
        }
        final Object[] listeners = getListenerSnapshot();
        for (Object obj : listeners)
        {
            ((ForegroundCallback) obj).onActivityStarted(activity);
        }

        // Pairs with the skipped decrement in onActivityStopped: when an activity is recreated for
        // a configuration change, its stop and next start leave startedCount unchanged, so no
        // background/foreground pair is emitted. Listeners still get onActivityStarted above.
        if (configChanging) {
            configChanging = false;

            return;
        }

        startedCount++;
        // Only the 0→1 transition counts as entering the foreground. Later starts, such as a
        // second activity, only raise the count.
        if (startedCount == 1) {
            // 前台
            foreground = true;

            doOnFront(activity);
        }
    }

    @Override
    public void onActivityStopped(final Activity activity)
    {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 95344).isSupported) {
            return;
        }
        // The decrement is skipped and the flag is set, so the following onActivityStarted
        // consumes the flag instead of incrementing.
        if (activity.isChangingConfigurations()) {
            configChanging = true;
            return;
        }

        startedCount--;
        // Only the 1→0 transition means every activity is stopped, so foreground is cleared before
        // listeners are told.
        if (startedCount == 0) {
            // 后台
            foreground = false;

            doOnBackground(activity);
        }
    }

    /**
     * 执行后台.
     *
     * @param activity Activity
     */
    final void doOnBackground(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 95343).isSupported) {
            return;
        }

        final Object[] listenerSnapshot = getListenerSnapshot();
        for (Object obj : listenerSnapshot)
        {
            ((ForegroundCallback) obj).onBackground(activity);
        }
    }

    /**
     * 执行前台.
     *
     * @param activity Activity
     */
    final void doOnFront(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 95347).isSupported) {
            return;
        }
        final Object[] listeners = getListenerSnapshot();
        for (Object listener : listeners)
        {
            ((ForegroundCallback) listener).onFront(activity);
        }
    }
}
