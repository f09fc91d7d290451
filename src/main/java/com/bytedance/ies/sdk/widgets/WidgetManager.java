package com.bytedance.ies.sdk.widgets;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.asynclayoutinflater.view.AsyncLayoutInflater;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import app.common.util.MainThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A view-less child fragment that loads widgets into the containers of a root view and carries
 * them through its own lifecycle: each loaded widget observes the manager's lifecycle, so it is
 * created, started and resumed up to the manager's current state at once and follows it down to
 * destroy. Widgets get the manager's context, data center and callback when they load.
 */
public class WidgetManager extends Fragment {
    public Widget.WidgetCallback widgetCallback = () -> WidgetManager.this;
    public Context context;
    public DataCenter dataCenter;
    public View contentView;
    public Fragment parentFragment;
    public LayoutInflater syncLayoutInflater;
    public AsyncLayoutInflater asyncLayoutInflater;
    public IWidgetConfigHandler widgetConfigHandler;
    public final List<Widget> widgets = new ArrayList<>();
    public final Map<Widget, ViewGroup> widgetViewGroupHashMap = new HashMap<>();

    public WidgetManager() {
    }

    /** Told of each widget this manager loads, unloads and destroys. */
    public interface IWidgetConfigHandler {
        void onLoad(Widget widget);

        void onUnload(Widget widget);

        void onDestroy(Widget widget);
    }

    /** A manager for the widgets placed in {@code contentView}, attached to {@code fragment}. */
    public static WidgetManager of(Fragment fragment, View contentView) {
        WidgetManager manager = new WidgetManager();
        manager.config(fragment, contentView, fragment.getContext());
        return manager;
    }

    /** Keeps the root view and context and adds this manager as a child fragment of {@code fragment}. */
    public void config(Fragment fragment, View contentView, Context context) {
        this.parentFragment = fragment;
        this.contentView = contentView;
        this.context = context;
        this.syncLayoutInflater = LayoutInflater.from(context);
        this.asyncLayoutInflater = new AsyncLayoutInflater(context);
        FragmentManager childFragmentManager = fragment.getChildFragmentManager();
        try {
            childFragmentManager.beginTransaction().add(this, "WidgetManager@" + hashCode()).commitNowAllowingStateLoss();
        } catch (IllegalStateException busy) {
            // The host's fragment manager is in the middle of a transaction: attach on its next pass.
            childFragmentManager.beginTransaction().add(this, "WidgetManager@" + hashCode()).commitAllowingStateLoss();
        }
    }

    public WidgetManager setDataCenter(DataCenter dataCenter) {
        this.dataCenter = dataCenter;
        return this;
    }

    public WidgetManager setWidgetConfigHandler(IWidgetConfigHandler widgetConfigHandler) {
        this.widgetConfigHandler = widgetConfigHandler;
        return this;
    }

    /** Called when a widget starts loading out of line; a subclass tracks it until its success call. */
    public void onLoadByAsync(Widget widget) {
    }

    public void onLoadSuccessByAsync(Widget widget) {
    }

    /** Runs a deferred load step on the main thread, after what is queued there now. */
    public void mayInsertHandlerQueue(Runnable runnable) {
        MainThreadUtils.postToMainThread(runnable);
    }

    public void mayInsertHighPriorityHandlerQueue(Runnable runnable) {
        MainThreadUtils.postToMainThread(runnable);
    }

    /** A manager for the widgets that a widget of this one loads inside its own content. */
    public WidgetManager createSubWidgetManager() {
        WidgetManager manager = of(this, contentView);
        manager.setDataCenter(dataCenter);
        return manager;
    }

    public WidgetManager load(int containerViewId, Widget widget) {
        return load(containerViewId, widget, false);
    }

    public WidgetManager load(int containerViewId, Widget widget, boolean async) {
        return load(contentView == null ? null : (ViewGroup) contentView.findViewById(containerViewId), widget, async);
    }

    /**
     * Loads (without a view) a widget of this class, which carries the JS bridge of the web and
     * Lynx pages that the manager's widgets open. A null class, or one that can't be created, loads
     * nothing.
     */
    public WidgetManager setBridgeSupportWidgetClass(Class<? extends Widget> widgetClass) {
        if (widgetClass == null) {
            return this;
        }
        try {
            return load(widgetClass.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            return this;
        }
    }

    /** Loads a widget that has no view of its own. */
    public WidgetManager load(Widget widget) {
        return load((ViewGroup) null, widget, false);
    }

    /**
     * Hands the widget its context, data center, callback and container, inflates its layout (if
     * it has one) and attaches it. A null widget is ignored. Inflation is done at once whatever
     * {@code async} says.
     */
    public WidgetManager load(ViewGroup containerView, Widget widget, boolean async) {
        if (widget == null) {
            return this;
        }
        widget.setWidgetCallback(widgetCallback);
        widget.context = context;
        widget.dataCenter = dataCenter;
        widget.containerView = containerView;
        if (widgetConfigHandler != null) {
            widgetConfigHandler.onLoad(widget);
        }
        if (containerView != null) {
            widgetViewGroupHashMap.put(widget, containerView);
        }
        View view = widget.contentView;
        if (view == null && widget.getLayoutId() != 0 && containerView != null) {
            view = syncLayoutInflater.inflate(widget.getLayoutId(), containerView, false);
        }
        continueLoad(widget, containerView, view);
        return this;
    }

    /**
     * Puts the widget's content into its container (a widget without a layout works on the
     * container itself) and lets it follow this manager's lifecycle.
     */
    public void continueLoad(Widget widget, ViewGroup containerView, View contentView) {
        if (contentView != null) {
            if (contentView.getParent() == null && containerView != null) {
                containerView.addView(contentView);
            }
            widget.contentView = contentView;
        } else {
            widget.contentView = containerView;
        }
        widgets.add(widget);
        if (getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
            getLifecycle().addObserver(widget);
        }
    }

    /** Takes the widget out: it is destroyed and its content leaves the container. */
    public WidgetManager unload(Widget widget) {
        if (widget == null || !widgets.remove(widget)) {
            return this;
        }
        getLifecycle().removeObserver(widget);
        if (widgetConfigHandler != null) {
            widgetConfigHandler.onUnload(widget);
        }
        widget.moveDownTo(Lifecycle.State.DESTROYED);
        ViewGroup containerView = widgetViewGroupHashMap.remove(widget);
        if (containerView != null && widget.contentView != null && widget.contentView != containerView) {
            containerView.removeView(widget.contentView);
        }
        return this;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (Widget widget : new ArrayList<>(widgets)) {
            widget.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        for (Widget widget : new ArrayList<>(widgets)) {
            widget.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (widgetConfigHandler != null) {
            for (Widget widget : widgets) {
                widgetConfigHandler.onDestroy(widget);
            }
        }
        widgets.clear();
        widgetViewGroupHashMap.clear();
    }
}
