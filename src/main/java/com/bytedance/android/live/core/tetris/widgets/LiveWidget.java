package com.bytedance.android.live.core.tetris.widgets;

import androidx.fragment.app.FragmentManager;

import com.bytedance.ies.sdk.widgets.Widget;
import com.bytedance.ies.sdk.widgets.WidgetManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.subjects.PublishSubject;

/**
 * The live room's widget: a {@link Widget} that can host widgets of its own through a sub widget
 * manager (a child fragment of its manager, removed again when the widget is destroyed) and that
 * ties Rx streams to its life through {@link #autoDispose()}.
 */
public abstract class LiveWidget extends Widget {
    public static ChangeQuickRedirect changeQuickRedirect;
    public WidgetManager subWidgetManager;
    private final PublishSubject<Object> destroyEvents = PublishSubject.create();

    /** Creates the sub widget manager on first use; later calls keep the one there is. */
    public void enableSubWidgetManager() {
        if (subWidgetManager == null && widgetCallback != null) {
            subWidgetManager = widgetCallback.getWidgetManager().createSubWidgetManager();
        }
    }

    /** The widget's position code for event tracking; widgets that report one give their own. */
    public String getSpm() {
        return "";
    }

    /** Extra values reported with this widget's monitor events; widgets add their own (such as the room id). */
    public java.util.Map<String, Object> getMonitorExtra() {
        return new java.util.HashMap<>();
    }

    /** A converter for {@code as(...)} that ends the stream when this widget is destroyed. */
    public <T> WidgetDisposeConverter<T> autoDispose() {
        return new WidgetDisposeConverter<>(this, destroyEvents);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8929).isSupported) {
            return;
        }
        // The sub widget manager fragment is removed only while the host exists; the reference
        // is cleared either way.
        if (subWidgetManager != null && widgetCallback != null && widgetCallback.getWidgetManager().getHost() != null) {
            FragmentManager childFragmentManager = widgetCallback.getWidgetManager().getChildFragmentManager();
            childFragmentManager.beginTransaction().remove(subWidgetManager).commitAllowingStateLoss();
        }
        subWidgetManager = null;
        super.onDestroy();
        destroyEvents.onNext(this);
    }
}
