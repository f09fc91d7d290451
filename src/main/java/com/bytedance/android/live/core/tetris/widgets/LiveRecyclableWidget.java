/*
 * Base widget whose instances can be reused across loads rather than rebuilt. onCreate marks the
 * widget alive and passes savedArgs to onInit and onBind. onDestroy detaches the view, removes the
 * sub widget fragment, calls onReleaseData and clears every held reference. It calls onRecycle
 * only when a recycle was requested while alive or the widget was never detached. The alive,
 * pendingDestroy, initialized and detached flags carry this state between the pool's requests and
 * the lifecycle calls.
 */
package com.bytedance.android.live.core.tetris.widgets;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.common.util.MainThreadUtils;
import app.logging.LogUtils;
import app.monitor.MonitorReporter;

import live.preload.interaction.PooledWidget;

import app.connectivity.ConnectivityChecker;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class LiveRecyclableWidget extends LiveWidget implements PooledWidget {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Object[] savedArgs;
    public boolean alive;
    /**
     * Set when a recycle is requested while alive, so the following onDestroy recycles even if the
     * widget was detached.
     */
    public boolean pendingDestroy;
    /**
     * Stays true across destroy and create for a detached widget that was not recycled, so onInit
     * is skipped on its next create.
     */
    public boolean initialized;
    public boolean detached = false;
    public boolean paused;

    public boolean isRecyclable() {
        return true;
    }

    public abstract void onInit(Object[] args);

    public abstract void onBind(Object[] args);

    public abstract void onReleaseData();

    public void onRecycle() {}

    @Override
    public final boolean isAlive() {
        return alive;
    }

    @Override
    public final void onRecycleRequest() {
        // When the proxy reports the call as supported, the method returns without running its own
        // body; the same check opens the other methods here.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8913).isSupported) {
            return;
        }
        // A live widget is not recycled now; the flag makes onDestroy do it. A widget that is
        // neither alive nor destroyed is left unchanged.
        if (alive) {
            pendingDestroy = true;
        } else if (isDestroyed) {
            onRecycle();
        }
    }

    @Override
    public final void onCreate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8916).isSupported) {
            return;
        }
        // Set before super.onCreate, so isAlive already returns true while the parent's creation
        // runs.
        alive = true;
        super.onCreate();

        // onInit runs once per recycle cycle, and onBind runs on every create with the same saved
        // arguments.
        // A widget loaded without arguments gets an empty array: the Kotlin widgets declare their
        // argument arrays non-null.
        Object[] args = savedArgs != null ? savedArgs : new Object[0];
        if (!initialized) {
            onInit(args);
            initialized = true;
        }

        onBind(args);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8917).isSupported) {
            return;
        }
        // Removal needs both views; a failure is logged and destruction continues.
        if (contentView != null && containerView != null) {
            try {
                containerView.removeView(contentView);
            } catch (Exception e) {
                LogUtils.errorWithThrowable("garvinia_widget", getClass().getSimpleName() + " destroy crash.", e);
            }
        }
        // Remove the sub widget manager fragment from the host's child fragment manager
        if (!PatchProxy.proxy(new Object[0], this, LiveWidget.changeQuickRedirect, false, 8929).isSupported) {
            if (subWidgetManager != null && widgetCallback.getWidgetManager().getHost() != null) {
                FragmentManager childFragmentManager = widgetCallback.getWidgetManager().getChildFragmentManager();
                FragmentTransaction transaction = childFragmentManager.beginTransaction();
                transaction.remove(subWidgetManager);
                transaction.commitAllowingStateLoss();
            }
            subWidgetManager = null;
        }
        // A failure in onReleaseData is reported with code -3. If building or sending that report
        // throws, the new stack trace is reported with code -4, and destruction still goes on.
        try {
            onReleaseData();
        } catch (Exception dcNullException) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("stacktrace", Log.getStackTraceString(dcNullException));
                MonitorReporter.report("widget_unload_data_center_null", -3, jsonObject);
            } catch (Exception ignored) {
                try {
                    jsonObject.put("stacktrace", Log.getStackTraceString(ignored));
                } catch (JSONException ignored2) {
                }
                MonitorReporter.report("widget_unload_data_center_null", -4, jsonObject);
            }

        }
        super.onDestroy();
        containerView = null;
        dataCenter = null;
        setWidgetCallback(null);
        savedArgs = null;
        context = null;
        alive = false;
        // Example: a detached widget with no pending request keeps initialized true and skips
        // onRecycle. Any other widget is recycled and has its flags reset, so its next onCreate
        // runs onInit again.
        if (pendingDestroy || !detached) {
            onRecycle();
            initialized = false;
            pendingDestroy = false;
        }
    }

    @Override
    public final void markDetached() {
        detached = true;
    }

    public boolean isPortrait() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8914);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // After onDestroy has cleared dataCenter, this returns false.
        if (dataCenter != null) {
            return dataCenter.get("data_is_portrait", Boolean.FALSE);
        }
        return false;
    }

    public void runOnMainThread(Runnable runnable) {
        if (PatchProxy.proxy(new Object[]{runnable}, this, changeQuickRedirect, false, 8918).isSupported) {
            return;
        }
        // When shouldPost is false, the runnable runs at once on the caller's thread.
        if (ConnectivityChecker.shouldPost()) {
            MainThreadUtils.postToMainThread(runnable);
        } else {
            runnable.run();
        }
    }

    public void setPaused(Boolean isPaused){
        if (PatchProxy.proxy(new Object[]{isPaused}, this, changeQuickRedirect, false, 8919).isSupported) {
            return;
        }
        // isPaused must not be null, because it is unboxed into the primitive field.
        this.paused = isPaused;
    }

}
