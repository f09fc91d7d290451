/*
 * A cancelable task that creates widget instances from PreloadWidgetCache's async name list
 * through the widget factory and inflates their layouts ahead of time, storing each view as the
 * widget's contentView. run calls init, which needs ISummerService to build a live-themed
 * LayoutInflater and a detached FrameLayout parent; without the service nothing is preloaded. The
 * loop stops once the inherited status is 3 or a cancel or release is pending. onReleased clears
 * the shared async lists and nulls the factory, inflater and container, so run is only usable
 * before release.
 */
package app.preload.widget;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdkapi.service.ISummerService;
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
 * @description: 异步预加载widget
 */
public class AsyncWidgetPreloadTask extends CancelableTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * onReleased nulls this, together with inflater and container.
     */
    public WidgetFactory widgetFactory = PooledWidgetFactory.getInstance();
    public LayoutInflater inflater;
    public FrameLayout container;

    @Override
    public int getGroup() {
        // Differs from SyncWidgetPreloadTask, which reports group 0.
        return 1;
    }

    @Override
    public int getPriority() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85058);
        // Unless a patch supplies a value, priority is 0.
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : 0;
    }

    @Override
    public void onReleased() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85056).isSupported) {
            LogUtils.info("BDLog", "WidgetAsyncPreloadTask onRelease");
            // Clears the static async name list and the no-inflate set; the next getter calls
            // refill them.
            PreloadWidgetCache.clearAsyncWidgets();
            this.widgetFactory = null;
            this.inflater = null;
            this.container = null;
        }
    }

    @Override
    public void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85055).isSupported) {
            // If init fails, the failure is logged and no widget is created.
            if (!this.init()) {
                LogUtils.error("BDLog", "WidgetAsyncPreloadTask init failed");
            } else {
                this.asyncPreloadWidgetBeforeEnterRoom();
            }
        }
    }

    private boolean init() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85060);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        } else {
            ISummerService summerService = ServiceLocator.getService(ISummerService.class);
            if (summerService == null) {
                LogUtils.info("BDLog", "WidgetAsyncPreloadTask summerService is null");
                return false;
            } else {
                Context appContext = AppContextHolder.getContext();
                // Theming the inflater makes theme attributes in the preloaded layouts resolve
                // against the live theme instead of the bare application context.
                ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(appContext, summerService.getLiveTheme());
                // The container only supplies LayoutParams during inflation; views are inflated
                // with attachToRoot false, so it never gains children.
                this.container = new FrameLayout(appContext);
                this.inflater = LayoutInflater.from(contextThemeWrapper);
                return true;
            }
        }
    }

    /**
     * 预加载widget
     */
    private void asyncPreloadWidgetBeforeEnterRoom() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85061).isSupported) {
            // When this setting is false, run does nothing after init.
            if ((Boolean) LiveSettingKeys.LIVE_WIDGET_ASYNC_PRELOAD_ENABLE.getValue()) {
                LogUtils.info("BDLog", "asyncPreloadWidgetBeforeEnterRoom");

                // i is the 1-based position of each name and is used only in the log line after
                // inflation.
                int i = 1;
                // getAsyncWidgetClasses appends its fixed names on every call, so the list only
                // returns to its 63 base names if clearAsyncWidgets ran since the last call.
                for (String widgetClass : PreloadWidgetCache.getAsyncWidgetClasses()) {
                    // Checked before each widget, so a cancel or release takes effect between
                    // widgets, not during one.
                    if (status == 3 || pendingCancel || pendingRelease) {
                        break;
                    }

                    // The returned widget is not kept; what is preloaded stays reachable through
                    // the widget's contentView.
                    getLiveWidgetByClassName(widgetClass, i);
                    i++;
                }
            }
        }
    }

    private PooledWidget getLiveWidgetByClassName(String className, int count) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{className, new Integer(count)}, this, changeQuickRedirect, false, 85059);
        if (proxy.isSupported) {
            return (PooledWidget) proxy.result;
        }
        // Names that fail to load are logged in getClassByName and skipped here as null.
        Class clazz = getClassByName(className);
        if (clazz == null) {
            return null;
        }
        PooledWidget liveWidget = this.widgetFactory.newWidget(clazz);
        // Only LiveRecyclableWidget exposes getLayoutId and contentView, so other widget types are
        // created but not inflated.
        if (liveWidget instanceof LiveRecyclableWidget) {
            inflateWidgetLayout(liveWidget, className, count);
        }
        return liveWidget;
    }

    private Class getClassByName(String className) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{className}, this, changeQuickRedirect, false, 85057);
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

    private void inflateWidgetLayout(PooledWidget widget, String className, int count) {
        // getNoInflateWidgets adds its four names before returning, so the set is filled by the
        // time it is checked. Those widgets are created but get no view.
        if (PreloadWidgetCache.getNoInflateWidgets().contains(className)) {
            return;
        }

        int layoutId = ((LiveRecyclableWidget) widget).getLayoutId();
        LogUtils.info("BDLog", widget.getClass().getSimpleName() + " layoutId: " + layoutId);
        View inflateView = null;
        // A layout id of 0 or less means there is no layout; only the log line below runs, and it
        // prints a null view.
        if (layoutId > 0) {
            try {
                // attachToRoot false keeps the view detached so it can be handed to the widget
                // later.
                inflateView = this.inflater.inflate(layoutId, this.container, false);
                ((LiveRecyclableWidget) widget).contentView = inflateView;
            } catch (Exception ex) {
                // Any inflation exception is caught and logged, so one bad layout does not stop
                // the remaining widgets.
                LogUtils.error("BDLog", widget.getClass().getSimpleName() + " PRE inflate failed");
            }
        }
        LogUtils.info("BDLog", count + " : " + widget.getClass().getSimpleName() + " | PRE inflate: " + inflateView);
    }
}
