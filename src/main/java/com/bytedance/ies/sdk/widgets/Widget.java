package com.bytedance.ies.sdk.widgets;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * A piece of a screen that a {@link WidgetManager} places into a container view: the manager hands
 * it the context, the container, the data center and a callback, inflates its layout into the
 * container, and the widget observes the manager fragment's lifecycle, which calls its create, start,
 * resume, pause, stop and destroy. The widget is a lifecycle owner whose state follows those calls.
 */
public abstract class Widget implements LifecycleOwner, LifecycleEventObserver {
    public Context context;
    public ViewGroup containerView;
    public View contentView;
    public DataCenter dataCenter;
    public WidgetCallback widgetCallback;
    public boolean isDestroyed;
    /** Set by the manager when loading: whether the widget is to restore its earlier state. */
    public boolean mergeMode;
    private LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    /** What a widget asks of the manager that loaded it. */
    public interface WidgetCallback {
        WidgetManager getWidgetManager();
    }

    /** The layout inflated into the container; 0 when the widget works on the container itself. */
    public int getLayoutId() {
        return 0;
    }

    public void setMergeMode(boolean mergeMode) {
        this.mergeMode = mergeMode;
    }

    public void setWidgetCallback(WidgetCallback widgetCallback) {
        this.widgetCallback = widgetCallback;
    }

    public WidgetCallback getWidgetCallback() {
        return widgetCallback;
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    public void onCreate() {
        isDestroyed = false;
        if (lifecycleRegistry.getCurrentState() == Lifecycle.State.DESTROYED) {
            // A widget created again after a destroy (a recycled one) starts a new lifecycle.
            lifecycleRegistry = new LifecycleRegistry(this);
        }
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    public void onStart() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    public void onResume() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    public void onPause() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
    }

    public void onStop() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    /** Starts an activity from the manager's fragment; the result comes back to onActivityResult. */
    public void startActivityForResult(android.content.Intent intent, int requestCode) {
        widgetCallback.getWidgetManager().startActivityForResult(intent, requestCode);
    }

    /** The manager hands each of its widgets the results of the activities they started. */
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
    }

    public void onDestroy() {
        isDestroyed = true;
        if (lifecycleRegistry.getCurrentState() != Lifecycle.State.INITIALIZED) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        }
    }

    /** The manager's lifecycle drives the widget's. */
    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        switch (event) {
            case ON_CREATE: onCreate(); break;
            case ON_START: onStart(); break;
            case ON_RESUME: onResume(); break;
            case ON_PAUSE: onPause(); break;
            case ON_STOP: onStop(); break;
            case ON_DESTROY: onDestroy(); break;
            default: break;
        }
    }

    /** Steps the widget down (pause, stop, destroy) until it is at {@code state} or below. */
    public void moveDownTo(Lifecycle.State state) {
        Lifecycle.State current = lifecycleRegistry.getCurrentState();
        if (current == Lifecycle.State.RESUMED && state.compareTo(Lifecycle.State.RESUMED) < 0) {
            onPause();
            current = Lifecycle.State.STARTED;
        }
        if (current == Lifecycle.State.STARTED && state.compareTo(Lifecycle.State.STARTED) < 0) {
            onStop();
            current = Lifecycle.State.CREATED;
        }
        if (current == Lifecycle.State.CREATED && state == Lifecycle.State.DESTROYED) {
            onDestroy();
        }
    }

    /** A view of the widget's content, or null before the widget has content. */
    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return contentView == null ? null : (T) contentView.findViewById(id);
    }

    /** The widget's views may be touched: it has content and is not destroyed. */
    public boolean isViewValid() {
        return !isDestroyed && contentView != null;
    }

    public void show() {
        if (containerView != null) {
            containerView.setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        if (containerView != null) {
            containerView.setVisibility(View.GONE);
        }
    }
    /** A view model kept by the fragment that the widget's manager was set up on, so the widgets of that screen share it. */
    public <T extends ViewModel> T getViewModel(Class<T> cls) {
        return new ViewModelProvider(widgetCallback.getWidgetManager().parentFragment).get(cls);
    }

    /** As {@link #getViewModel(Class)}, made by {@code factory} when the fragment has none yet. */
    public <T extends ViewModel> T getViewModel(Class<T> cls, ViewModelProvider.Factory factory) {
        return new ViewModelProvider(widgetCallback.getWidgetManager().parentFragment, factory).get(cls);
    }

    /** Size and place of the content of the first widget of that class in this widget's manager, or null. */
    public com.bytedance.ies.sdk.widgets.info.WidgetInfo getWidgetInfo(Class<? extends Widget> clazz) {
        WidgetManager manager = widgetCallback == null ? null : widgetCallback.getWidgetManager();
        if (manager == null) {
            return null;
        }
        for (Widget widget : manager.widgets) {
            if (clazz.isInstance(widget) && widget.contentView != null) {
                return com.bytedance.ies.sdk.widgets.info.WidgetInfoHelper.constructInfo(widget.contentView);
            }
        }
        return null;
    }
}
