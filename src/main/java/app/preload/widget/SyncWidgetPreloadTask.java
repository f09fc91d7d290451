/*
 * A cancelable task that creates each widget named in PreloadWidgetCache's sync list through the
 * widget factory and queues its layout on an AsyncLayoutInflater, setting the widget's contentView
 * in the inflater's callback. run calls init, which needs ISummerService to build a live-themed
 * inflater and a detached FrameLayout parent; without the service it logs an error and stops.
 * Widgets are created inside run, but inflation finishes later, so a contentView may still be null
 * when run returns. onReleased clears the shared sync list and nulls the factory, inflater and
 * container.
 */
package app.preload.widget;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;

import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdkapi.service.ISummerService;
import androidx.asynclayoutinflater.view.AsyncLayoutInflater;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.sdk.AppContextHolder;
import app.core.ServiceLocator;
import app.logging.LogUtils;
import live.preload.interaction.PooledWidget;
import live.preload.interaction.PooledWidgetFactory;
import live.preload.interaction.WidgetFactory;
import live.task.CancelableTask;

/**
 * @description: 同步预加载widget
 */
public class SyncWidgetPreloadTask extends CancelableTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    public WidgetFactory widgetFactory = PooledWidgetFactory.getInstance();
    /**
     * The AsyncLayoutInflater binds a Handler to the thread that constructs it, so init must run
     * on a thread with a Looper, and callbacks come back on that thread.
     */
    public AsyncLayoutInflater inflater;
    public FrameLayout container;

    @Override
    public int getGroup() {
        // Differs from AsyncWidgetPreloadTask, which reports group 1.
        return 0;
    }

    @Override
    public int getPriority() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85070);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : 0;
    }

    @Override
    public void onReleased() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85068).isSupported) {
            LogUtils.info("BDLog", "WidgetSyncPreloadTask onRelease");
            // Only the sync list is cleared; the no-inflate set is emptied by the async task's
            // release.
            PreloadWidgetCache.clearSyncWidgets();
            this.widgetFactory = null;
            this.inflater = null;
            this.container = null;
        }
    }

    @Override
    public void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85067).isSupported) {
            if (!this.init()) {
                LogUtils.error("BDLog", "WidgetSyncPreloadTask init failed");
            } else {
                this.syncPreloadWidgetBeforeEnterRoom();
            }
        }
    }

    private boolean init() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85071);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        } else {
            ISummerService summerService = ServiceLocator.getService(ISummerService.class);
            if (summerService == null) {
                LogUtils.error("BDLog", "WidgetSyncPreloadTask summerService is null");
                return false;
            } else {
                Context appContext = AppContextHolder.getContext();
                ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(appContext, summerService.getLiveTheme());
                // Supplies LayoutParams only, because AsyncLayoutInflater inflates with
                // attachToRoot false.
                container =new FrameLayout(appContext);
                inflater = new AsyncLayoutInflater(contextThemeWrapper);
                return true;
            }
        }
    }

    /**
     * 预加载
     */
    private void syncPreloadWidgetBeforeEnterRoom() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85073).isSupported) {
            // When this setting is false, run does nothing after init.
            if ((Boolean) LiveSettingKeys.LIVE_WIDGET_SYNC_PRELOAD_ENABLE.getValue()) {
                LogUtils.info("BDLog", "syncPreloadWidgetBeforeEnterRoom");

                for (String className : PreloadWidgetCache.getSyncWidgetClasses()) {
                    // Checked before each name, and return ends the whole method. Requests already
                    // queued are not withdrawn and still set contentView when they finish.
                    if (status == 3 || pendingCancel || pendingRelease) {
                        return;
                    }

                    // A patch can claim a single name, and then the default creation below is
                    // skipped for that name.
                    if (PatchProxy.proxy(new Object[]{className}, this, changeQuickRedirect, false, 85074).isSupported) {
                        continue;
                    }

                    // Names that fail to load are logged in getClassByName and skipped.
                    Class clazz = getClassByName(className);
                    if (clazz == null) {
                        continue;
                    }

                    final PooledWidget widget = widgetFactory.newWidget(clazz);
                    // Unlike the async task, no no-inflate check is made, so every
                    // LiveRecyclableWidget with a positive layout id is queued.
                    if (widget instanceof LiveRecyclableWidget) {
                        int layoutId = ((LiveRecyclableWidget) widget).getLayoutId();
                        // With a layout id of 0 or less, the widget is created but nothing is
                        // queued.
                        if (layoutId > 0) {
                            try {
                                // This only queues the request, so the catch sees errors raised
                                // while queuing, not during the later inflation.
                                inflater.inflate(layoutId, container, (view, i, viewGroup) -> {
                                    // Runs after run may have returned or the task has been
                                    // released; it uses the captured widget, not the fields that
                                    // onReleased nulls.
                                    if (!PatchProxy.proxy(new Object[]{widget, view, new Integer(i), viewGroup}, (Object) null, changeQuickRedirect, true, 85072).isSupported) {
                                        ((LiveRecyclableWidget) widget).contentView = view;
                                        LogUtils.info("BDLog", widget.getClass().getSimpleName() + " | PRE inflate: " + view);
                                    }
                                });
                            } catch (Exception ex) {
                                LogUtils.error("BDLog", widget.getClass().getSimpleName() + " PRE inflate failed");
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null on ClassNotFoundException after logging it, so the caller can skip the name.
     */
    private Class getClassByName(String className) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{className}, this, changeQuickRedirect, false, 85069);
        if (proxy.isSupported) {
            return (Class) proxy.result;
        }
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            LogUtils.error("BDLog", "ClassNotFoundException: " + ex.getMessage());
            return null;
        }
    }
}
