/*
 * Loads live-room UI widgets into container views, either synchronously or deferred through
 * main-thread posts. The entry points take a view id, a class or an instance, and most of them end
 * in loadWidgetIntoContainer. That method binds the widget to this manager's callback, context and
 * data center and picks its content view: existing, inflated sync or async, or taken from a view
 * pool. It then hands off to continueLoad. Async loads pause the widget and record it in
 * pendingTracker until onLoadSuccessByAsync unpauses it and, once nothing is pending, runs the
 * tracker's one-shot callback. Each method but the constructor first offers its call to a Robust
 * PatchProxy and returns the patch's result when the patch handles it.
 */
package live.preload.interaction;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.common.util.MainThreadUtils;
import app.core.ServiceLocator;
import app.logging.LogUtils;
import com.bytedance.android.live.core.tetris.layout.ViewPool;
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget;
import com.bytedance.android.livehostapi.platform.flavor.dyiot.IHostSettingsForDyiot;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.sdk.widgets.Widget;
import com.bytedance.ies.sdk.widgets.WidgetManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import live.widget.perf.ConnectivityChecker;

import java.util.concurrent.atomic.AtomicInteger;

import androidx.lifecycle.Lifecycle;

/**
 * Builds on WidgetManager and uses its lifecycle, widgets list, widget-to-container map, inflaters
 * and callback; the isRemoving, isDetached and isAdded checks guard deferred attaches.
 */
public class ChallengeManager extends WidgetManager {
    /**
     * Patch redirect passed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Creates instances for the create* methods: defaultFactory on a manager built by the
     * constructor, the shared PooledWidgetFactory on sub-managers, which is the case
     * recycleUnusedWidgets acts on.
     */
    public WidgetFactory widgetFactory;
    /**
     * Null after construction; createSubWidgetManager copies the parent's. While null,
     * loadWidgetIntoContainer never takes the pooled-view branch and inflates synchronously
     * instead.
     */
    public ViewPool viewPool;
    /**
     * The room's queue of work that waits for the first rendered frame (a VS replay room sets its
     * player context's renderStartMessageOpt here), for the widgets that post to it.
     */
    public app.live.room.PlayerController2 playerControl;
    /**
     * Holds widgets between onLoadByAsync and onLoadSuccessByAsync; a widget is recorded only
     * while the tracker's onAllLoaded callback is unset.
     */
    public final SettingItem2 pendingTracker;
    /**
     * Multiplier for the staggered delay in continueLoad; starts at 1 and rises by one each time a
     * delayed attach actually runs.
     */
    public AtomicInteger loadedAsyncCount = new AtomicInteger(1);
    /**
     * Also starts at 1 and rises with each staggered attach, but is read only by the debug log.
     */
    public volatile int loadedCount = 1;
    /**
     * Fallback factory that builds widgets by reflection, so the class needs an accessible
     * no-argument constructor; both checked reflection failures are rethrown unchecked so callers
     * need no handling.
     */
    public static final WidgetFactory defaultFactory = new WidgetFactory() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public <T extends PooledWidget> T newWidget(Class<T> type) {
            // A patch that handles the call replaces the reflective build; the same early return
            // opens the other methods here.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 8935);
            if (proxy.isSupported) {
                return (T) proxy.result;
            }
            try {
                return type.newInstance();
            } catch (IllegalAccessException ex) {
                throw new RuntimeException(ex);
            } catch (java.lang.InstantiationException ex2) {
                throw new RuntimeException(ex2);
            }
        }
    };
    /**
     * Read once at construction from host settings, default false; switches continueLoad into its
     * prioritised-and-staggered mode.
     */
    public boolean enterRoomOpt;

    public ChallengeManager() {
        super();
        this.widgetFactory = defaultFactory;
        this.viewPool = null;
        this.pendingTracker = new SettingItem2();


        // ServiceLocator must already provide IHostSettingsForDyiot, because the returned service
        // is used without a check.
        this.enterRoomOpt = ServiceLocator.getService(IHostSettingsForDyiot.class).getHostSettingsByKeyBoolean("live_enter_room_opt", false);
    }

    public static ChallengeManager create(Fragment fragment, View contentView) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{fragment, contentView}, null, changeQuickRedirect, true, 8967);
        if (proxy.isSupported) {
            return (ChallengeManager) proxy.result;
        }
        ChallengeManager manager = new ChallengeManager();
        // Binds the new manager to the fragment, the content view and the fragment's context
        // before it is returned; createSubWidgetManager also goes through here.
        manager.config(fragment, contentView, fragment.getContext());
        return manager;
    }

    public <T extends LiveRecyclableWidget> T loadWidgetAsync(int viewId, Class<T> type) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewId, type}, this, changeQuickRedirect, false, 8970);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        // Async variant of loadWidgetById; the chain continues through loadWidgetToView with no
        // args into createAndLoadWidgetInGroup.
        return loadWidgetById(viewId, type, true);
    }

    public <T extends LiveRecyclableWidget> T loadWidgetById(int viewId, Class<T> type, boolean async) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewId, type, (byte) (async ? 1 : 0)}, this, changeQuickRedirect, false, 8962);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        return loadWidgetToView(viewId, type, async, null);
    }

    public <T extends LiveRecyclableWidget> T loadWidgetToView(int viewId, Class<T> type, boolean async, Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewId, type, (byte) (async ? 1 : 0), args}, this, changeQuickRedirect, false, 8943);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        // The id is looked up in this manager's contentView and cast, so it must name a ViewGroup.
        // If the id is missing, null becomes the container and continueLoad later skips the
        // attach.
        return createAndLoadWidgetInGroup((ViewGroup) contentView.findViewById(viewId), type, async, args);
    }

    /**
     * Tries, in order: an already-initialized widget, a widget with no layout, an async inflate, a
     * sync inflate when no pooled view exists, a bail-out when the manager is going away, and
     * finally a pooled view. Each path returns the same widget.
     */
    public <T extends LiveRecyclableWidget> T loadWidgetIntoContainer(ViewGroup containerView, LiveRecyclableWidget widget, boolean async, boolean highPriority, Object[] args, boolean shouldRestoreState) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{containerView, widget, (byte) (async ? 1 : 0), (byte) (highPriority ? 1 : 0), args, (byte) (shouldRestoreState ? 1 : 0)}, this, changeQuickRedirect, false, 8958);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        // Elapsed nanoseconds are divided by 1,000,000.0 for the log, so 2,500,000 ns logs as 2.5
        // ms.
        long nanoTime = System.nanoTime();
        final String str = widget.getClass().getSimpleName();
        LogUtils.verbose("LiveUxTracer", "Loading: " + str + ", async: " + async);
        // Binding happens before any branch so deferred paths see this manager's callback;
        // onWidgetInflated later compares widget.widgetCallback with it to detect a widget taken
        // over by another manager.
        widget.savedArgs = args;
        widget.setWidgetCallback(this.widgetCallback);
        widget.context = this.context;
        widget.dataCenter = this.dataCenter;
        widget.containerView = containerView;
        widget.setMergeMode(shouldRestoreState);
        if (this.widgetConfigHandler != null) {
            this.widgetConfigHandler.onLoad(widget);
        }
        // The container is recorded before branching, so it is known even when the attach is
        // deferred or skipped.
        this.widgetViewGroupHashMap.put(widget, containerView);

        if (widget.initialized) {
            try {
                // Deferral needs both the global async switch and the caller's flag; otherwise an
                // initialized widget attaches with its existing view at once.
                if (ConnectivityChecker.isAsyncEnabled() && async) {
                    // Pauses and tracks the widget before posting; continueRunnable undoes this
                    // via onLoadSuccessByAsync before attaching.
                    onLoadByAsync(widget);
                    Runnable continueRunnable = () -> {
                        if (PatchProxy.proxy(new Object[]{widget, containerView}, this, changeQuickRedirect, false, 8969).isSupported) {
                            return;
                        }
                        onLoadSuccessByAsync(widget);
                        continueLoad(widget, containerView, widget.contentView);
                    };
                    // With insertion disabled it is a plain post; otherwise high priority uses the
                    // Delayed3 variant and normal the Delayed5 variant, the same pairing as the
                    // mayInsert*HandlerQueue methods.
                    if (!ConnectivityChecker.isInsertEnabled()) {
                        MainThreadUtils.postToMainThread(() -> {
                            continueRunnable.run();
                        });
                    } else if (highPriority) {
                        MainThreadUtils.postToMainThreadDelayed3(() -> {
                            continueRunnable.run();
                        });
                    } else {
                        MainThreadUtils.postToMainThreadDelayed5(() -> {
                            continueRunnable.run();
                        });
                    }
                } else {
                    continueLoad(widget, containerView, widget.contentView);
                }
            } catch (Exception ex) {
                Context context = syncLayoutInflater.getContext();
                // Only exceptions thrown synchronously here are wrapped; they are rethrown with
                // the resources class name as message and the original as cause. Posted runnables
                // run outside this try.
                throw new RuntimeException(context.getResources().getClass().getName(), ex);
            }
            LogUtils.verbose("LiveUxTracer", "time: " + ((System.nanoTime() - nanoTime) / 1000000.0d));
            return (T) widget;
        } else if (widget.getLayoutId() == 0) {
            continueLoad(widget, containerView, null);
            LogUtils.verbose("LiveUxTracer", "time: " + (((double) (System.nanoTime() - nanoTime)) / 1000000.0d));
            return (T) widget;
        } else if (async) {
            onLoadByAsync(widget);
            if (widget.contentView == null) {
                this.asyncLayoutInflater.inflate(widget.getLayoutId(), containerView, (view, i, parent) -> {
                    if (PatchProxy.proxy(new Object[]{Byte.valueOf(async ? (byte) 1 : (byte) 0), str, widget, containerView, view, Integer.valueOf(i), parent}, this, changeQuickRedirect, false, 8963).isSupported) {
                        return;
                    }
                    LogUtils.info("BDLog", "Async: " + async + " , " + str + ", inflate: " + view);
                    onWidgetInflated(widget, containerView, view);
                });
            } else {
                MainThreadUtils.postToMainThread(() -> {
                    if (PatchProxy.proxy(new Object[]{widget, containerView}, this, changeQuickRedirect, false, 8961).isSupported) {
                        return;
                    }
                    onWidgetInflated(widget, containerView, widget.contentView);
                });
            }
            LogUtils.verbose("LiveUxTracer", "time: " + (((double) (System.nanoTime() - nanoTime)) / 1000000.0d));
            return (T) widget;
        } else if (this.viewPool == null || !this.viewPool.hasCreatedView(widget.getLayoutId())) {
            View contentView = widget.contentView;
            if (contentView == null) {
                // attachToRoot is false, so containerView only supplies layout params;
                // continueLoad does the attaching.
                contentView = this.syncLayoutInflater.inflate(widget.getLayoutId(), containerView, false);
                LogUtils.info("BDLog", "Async: " + async + " , " + str + ", inflate: " + contentView);
            } else {
                LogUtils.info("BDLog", "Async: " + async + " , " + str + ", PRE inflate: " + contentView);
            }
            continueLoad(widget, containerView, contentView);
            LogUtils.verbose("LiveUxTracer", "time: " + (((double) (System.nanoTime() - nanoTime)) / 1000000.0d));
            return (T) widget;
        } else if (isRemoving() || isDetached() || getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED || this.widgetCallback.getWidgetManager() != this) {
            // pooled view is not attached, the widget is still returned
            LogUtils.verbose("LiveUxTracer", "time: " + (((double) (System.nanoTime() - nanoTime)) / 1000000.0d));
            return (T) widget;
        } else {
            // Hands the pooled view for this layout id to continueLoad, which detaches it from any
            // previous parent first.
            continueLoad(widget, containerView, this.viewPool.acquireView(widget.getLayoutId()));
            LogUtils.verbose("LiveUxTracer", "time: " + (((double) (System.nanoTime() - nanoTime)) / 1000000.0d));
            return (T) widget;
        }
    }

    public <T extends LiveRecyclableWidget> T loadWidgetInGroup(ViewGroup group, LiveRecyclableWidget widget, boolean async, Object[] args, boolean shouldRestoreState) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{group, widget, (byte) (async ? 1 : 0), args, (byte) (shouldRestoreState ? 1 : 0)}, this, changeQuickRedirect, false, 8957);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        // Same as loadWidgetIntoContainer with high priority off.
        return loadWidgetIntoContainer(group, widget, async, false, args, shouldRestoreState);
    }

    public <T extends LiveRecyclableWidget> T createAndLoadWidget(ViewGroup containerView, Class<T> clazz, boolean async, boolean highPriority, Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{containerView, clazz, (byte) (async ? 1 : 0), (byte) (highPriority ? 1 : 0), args}, this, changeQuickRedirect, false, 8972);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        // patch hook of the overload taking an extra flag, passed as false
        PatchProxyResult innerProxy = PatchProxy.proxy(new Object[]{containerView, clazz, (byte) (async ? 1 : 0), (byte) (highPriority ? 1 : 0), args, (byte) 0}, this, changeQuickRedirect, false, 8949);
        if (innerProxy.isSupported) {
            return (T) innerProxy.result;
        }
        // Creates the instance and loads it with shouldRestoreState false, then returns it
        // regardless of which load branch ran.
        T widget = this.widgetFactory.newWidget(clazz);
        loadWidgetIntoContainer(containerView, widget, async, highPriority, args, false);
        return widget;
    }

    public <T extends LiveRecyclableWidget> T createAndLoadWidgetInGroup(ViewGroup group, Class<T> clazz, boolean async, Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{group, clazz, (byte) (async ? 1 : 0), args}, this, changeQuickRedirect, false, 8948);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        // patch hook of the overload taking an extra flag, passed as false
        PatchProxyResult innerProxy = PatchProxy.proxy(new Object[]{group, clazz, (byte) (async ? 1 : 0), args, (byte) 0}, this, changeQuickRedirect, false, 8939);
        if (innerProxy.isSupported) {
            return (T) innerProxy.result;
        }
        // Creates and loads through loadWidgetInGroup, so high priority is off and state is not
        // restored.
        T widget = this.widgetFactory.newWidget(clazz);
        loadWidgetInGroup(group, widget, async, args, false);
        return widget;
    }

    public <T extends LiveRecyclableWidget> T createWidget(Class<T> clazz) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{clazz}, this, changeQuickRedirect, false, 8974);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        // patch hook of the overload taking an extra flag, passed as false
        PatchProxyResult innerProxy = PatchProxy.proxy(new Object[]{clazz, (byte) 0}, this, changeQuickRedirect, false, 8953);
        // Sync registration: the widget joins widgets and observes the lifecycle at once, but gets
        // no container or content view.
        return innerProxy.isSupported ? (T) innerProxy.result : createAndRegister(clazz, false, false);
    }

    /**
     * Registers a widget with no view; binding matches loadWidgetIntoContainer apart from
     * container and args.
     */
    public <T extends LiveRecyclableWidget> T createAndRegister(Class<T> widgetClass, boolean async, boolean highPriority) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{widgetClass, (byte) (async ? 1 : 0), (byte) (highPriority ? 1 : 0)}, this, changeQuickRedirect, false, 8973);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        T widget = this.widgetFactory.newWidget(widgetClass);
        widget.setWidgetCallback(this.widgetCallback);
        widget.context = this.context;
        widget.dataCenter = this.dataCenter;
        if (this.widgetConfigHandler != null) {
            this.widgetConfigHandler.onLoad(widget);
        }
        // Async registration pauses and tracks the widget now and defers adding it to widgets and
        // the lifecycle to a queued main-thread task.
        if (async) {
            onLoadByAsync(widget);
            if (highPriority) {
                mayInsertHighPriorityHandlerQueue(() -> {
                    if (PatchProxy.proxy(new Object[]{widget}, this, changeQuickRedirect, false, 8941).isSupported) {
                        return;
                    }
                    onLoadSuccessByAsync(widget);
                    // Registration happens only if the widget still has a data center when the
                    // task runs; the unpause and tracker update happen either way.
                    if (widget.dataCenter != null) {
                        this.widgets.add(widget);
                        getLifecycle().addObserver(widget);
                    }
                });
            } else {
                mayInsertHandlerQueue(() -> {
                    if (PatchProxy.proxy(new Object[]{widget}, this, changeQuickRedirect, false, 8936).isSupported) {
                        return;
                    }
                    onLoadSuccessByAsync(widget);
                    if (widget.dataCenter != null) {
                        this.widgets.add(widget);
                        getLifecycle().addObserver(widget);
                    }
                });
            }
        } else {
            // Synchronous case: the widget starts receiving lifecycle events immediately.
            this.widgets.add(widget);
            getLifecycle().addObserver(widget);
        }
        return widget;
    }

    public WidgetManager loadWidgetFromId(int containerViewId, Widget widget, boolean async, boolean shouldRestoreState) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{containerViewId, widget, (byte) (async ? 1 : 0), (byte) (shouldRestoreState ? 1 : 0)}, this, changeQuickRedirect, false, 8950);
        if (proxy.isSupported) {
            return (WidgetManager) proxy.result;
        }
        // The id is resolved in contentView and cast to ViewGroup, as in loadWidgetToView.
        return loadWidgetToGroup((ViewGroup) this.contentView.findViewById(containerViewId), widget, async, shouldRestoreState);
    }

    public WidgetManager loadWidgetToGroup(ViewGroup group, Widget widget, boolean async, boolean shouldRestoreState) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{group, widget, (byte) (async ? 1 : 0), (byte) (shouldRestoreState ? 1 : 0)}, this, changeQuickRedirect, false, 8968);
        if (proxy.isSupported) {
            return (WidgetManager) proxy.result;
        }
        // Recyclable widgets go through this class's loader, others through the base load; this
        // method returns this manager for chaining either way.
        if (widget instanceof LiveRecyclableWidget) {
            loadWidgetInGroup(group, (LiveRecyclableWidget) widget, async, null, shouldRestoreState);
        } else {
            super.load(group, widget, async);
        }
        return this;
    }

    /**
     * Shared completion for both async inflate paths; it runs on the main thread after the inflate
     * or post.
     */
    public final void onWidgetInflated(Widget widget, ViewGroup containerView, View view) {
        if (PatchProxy.proxy(new Object[]{widget, containerView, view}, this, changeQuickRedirect, false, 8955).isSupported) {
            return;
        }
        // Runs before the lifecycle checks, so an aborted load still unpauses the widget and
        // clears it from the tracker.
        onLoadSuccessByAsync(widget);
        if (isRemoving() || isDetached() || getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        // A different callback means the widget has since been bound elsewhere, so this manager
        // does not attach it.
        if (widget.widgetCallback != this.widgetCallback) {
            LogUtils.info("RecyclableWidgetManager", "abort load, opt: true");
        } else if (isAdded()) {
            continueLoad(widget, containerView, view);
        } else {
            LogUtils.info("RecyclableWidgetManager", "fragment is not add, so intercept");
        }
    }

    public void recycleUnusedWidgets() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8946).isSupported) {
            return;
        }
        // Does nothing unless the factory is the pooled one, which only sub-managers get; classes
        // are passed to the factory's recycle.
        if (this.widgetFactory instanceof PooledWidgetFactory) {
            for (Widget widget : this.widgets) {
                if (widget instanceof LiveRecyclableWidget) {
                    if (!((LiveRecyclableWidget) widget).isRecyclable()) {
                        Class<? extends LiveRecyclableWidget> clazz = ((LiveRecyclableWidget) widget).getClass();
                        ((PooledWidgetFactory) this.widgetFactory).recycle(clazz);
                    }
                }
            }
        }
    }

    @Override
    public void continueLoad(Widget widget, ViewGroup group, View contentView) {
        if (PatchProxy.proxy(new Object[]{widget, group, contentView}, this, changeQuickRedirect, false, 8938).isSupported) {
            return;
        }
        // Widgets without a container, for example ones whose view id was not found, are never
        // attached.
        if (widget.containerView == null) {
            return;
        }

if(enterRoomOpt) {
    // Widget classes are matched by simple name; these two attach immediately, ahead of all
    // staggered widgets.
    if(widget.getClass().getSimpleName().equals("LivePlayerWidget") || widget.getClass().getSimpleName().equals("EvroNexRoomGuestWidget")) {
        if (contentView != null) {
            // A view can have only one parent in Android, so a pooled or pre-inflated view is
            // detached before the base class adds it.
            UIUtils.detachFromParent(contentView);
        }

        super.continueLoad(widget, group, contentView);

        Log.d("DyiotCommonBussiness", "LivePlayerWidget continueLoad");
    } else {
        // other widgets are staggered, each later one waits longer
        Runnable task = () -> {
            if (PatchProxy.proxy(new Object[]{contentView, widget, group}, this, changeQuickRedirect, false, 8947).isSupported) {
                return;
            }

            if (contentView != null) {
                UIUtils.detachFromParent(contentView);
            }

            super.continueLoad(widget, group, contentView);

            // The delay grows only when a task runs, so widgets scheduled before any has run share
            // the same delay.
            loadedAsyncCount.addAndGet(1);
            loadedCount += 1;

            Log.d("DyiotCommonBussiness", "loaded:" + loadedCount + " loadedA:" + loadedAsyncCount.get());
        };

        // Delay is counter × 216 ms: the first staggered widget waits 216 ms, and one scheduled
        // after it has run waits 432 ms.
        MainThreadUtils.getMainHandler().postDelayed(task,  ((long) loadedAsyncCount.get()) * 216);
    }
} else {
    // Without the option, every widget attaches immediately after the same detach step.
    if (contentView != null) {
        UIUtils.detachFromParent(contentView);
    }

    super.continueLoad(widget, group, contentView);
}
    }

    @Override
    public WidgetManager createSubWidgetManager() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8960);
        if (proxy.isSupported) {
            return (WidgetManager) proxy.result;
        }
        // The sub-manager shares the data center, config handler and view pool but gets the shared
        // pooled widget factory.
        ChallengeManager manager = create(this, this.contentView);
        manager.setDataCenter(this.dataCenter);
        manager.setWidgetConfigHandler(this.widgetConfigHandler);
        manager.widgetFactory = PooledWidgetFactory.getInstance();
        manager.viewPool = this.viewPool;
        return manager;
    }

    @Override
    public WidgetManager load(int containerViewId, Widget widget, boolean async) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{containerViewId, widget, (byte) (async ? 1 : 0)}, this, changeQuickRedirect, false, 8942);
        if (proxy.isSupported) {
            return (WidgetManager) proxy.result;
        }
        // Resolves the id in contentView and routes to the ViewGroup overload below.
        return load((ViewGroup) this.contentView.findViewById(containerViewId), widget, async);
    }

    @Override
    public void mayInsertHandlerQueue(Runnable runnable) {

if (PatchProxy.proxy(new Object[]{runnable}, this, changeQuickRedirect, false, 8937).isSupported) {
            return;
        }
        // Normal-priority variant: Delayed5 when insertion is enabled, a plain post otherwise.
        if (ConnectivityChecker.isInsertEnabled()) {
            MainThreadUtils.postToMainThreadDelayed5(runnable);
        } else {
            MainThreadUtils.postToMainThread(runnable);
        }
    }

    @Override
    public void mayInsertHighPriorityHandlerQueue(Runnable runnable) {

if (PatchProxy.proxy(new Object[]{runnable}, this, changeQuickRedirect, false, 8940).isSupported) {
            return;
        }
        // High-priority variant: Delayed3 when insertion is enabled, a plain post otherwise.
        if (ConnectivityChecker.isInsertEnabled()) {
            MainThreadUtils.postToMainThreadDelayed3(runnable);
        } else {
            MainThreadUtils.postToMainThread(runnable);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        if (PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 8951).isSupported) {
            return;
        }
        super.onConfigurationChanged(config);
        // Runs after the base handling, so recycling sees the widgets list as the base class left
        // it.
        recycleUnusedWidgets();
    }


    @Override
    public void onLoadByAsync(Widget widget) {
        if (PatchProxy.proxy(new Object[]{widget}, this, changeQuickRedirect, false, 8971).isSupported) {
            return;
        }
        // Paused state marks a widget whose load is still in flight; onLoadSuccessByAsync clears
        // it.
        if (widget instanceof LiveRecyclableWidget) {
            ((LiveRecyclableWidget) widget).setPaused(true);
        }
        SettingItem2 tracker = this.pendingTracker;

        // Hook for the tracker's own add step; a patch handling it skips the add.
        if (PatchProxy.proxy(new Object[]{widget}, tracker, SettingItem2.changeQuickRedirect, false, 8983).isSupported) {
            return;
        }
        // Once onAllLoaded is set, new async loads are no longer recorded, so they cannot delay
        // that callback.
        if (tracker.onAllLoaded == null) {
            tracker.pendingWidgets.add(widget);
        }
    }

    @Override
    public void onLoadSuccessByAsync(Widget widget) {
        if (PatchProxy.proxy(new Object[]{widget}, this, changeQuickRedirect, false, 8952).isSupported) {
            return;
        }
        if (widget instanceof LiveRecyclableWidget) {
            ((LiveRecyclableWidget) widget).setPaused(false);
        }
        SettingItem2 tracker = this.pendingTracker;

if (PatchProxy.proxy(new Object[]{widget}, tracker, SettingItem2.changeQuickRedirect, false, 8984).isSupported) {
            return;
        }
        // Removing a widget that was never recorded is harmless; only the emptiness check matters
        // after this.
        tracker.pendingWidgets.remove(widget);
        // Fires only when the last pending widget finishes and a callback exists; with a callback
        // unset, finished loads just drain the set.
        if (!tracker.pendingWidgets.isEmpty() || tracker.onAllLoaded == null) {
            return;
        }
        if (PatchProxy.proxy(new Object[0], tracker, SettingItem2.changeQuickRedirect, false, 8985).isSupported) {
            return;
        }
        if (tracker.onAllLoaded != null) {
            tracker.onAllLoaded.run();
        }
        // Cleared after running, so the callback fires at most once until it is set again.
        tracker.onAllLoaded = null;
    }

    @Override
    public WidgetManager load(ViewGroup containerView, Widget widget, boolean async) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{containerView, widget, (byte) (async ? 1 : 0)}, this, changeQuickRedirect, false, 8964);
        if (proxy.isSupported) {
            return (WidgetManager) proxy.result;
        }
        // Same routing as loadWidgetToGroup with state restore off, returning this manager.
        if (widget instanceof LiveRecyclableWidget) {
            loadWidgetInGroup(containerView, (LiveRecyclableWidget) widget, async, null, false);
        } else {
            super.load(containerView, widget, async);
        }
        return this;
    }
}
