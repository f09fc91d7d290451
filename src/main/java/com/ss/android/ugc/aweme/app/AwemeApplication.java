/*
 * Keeps process-wide app state for a host Application and, in init, registers startup task chains
 * through LegoRegistry.ServiceLocator. The singleton instance answers AppInfoProvider queries by
 * passing most getters to appContext, while the channel and the A/B fields return fixed values.
 * Device-id listeners run at once when DeviceIds already has an id. Otherwise they wait in a list
 * until a registration or local-load callback fires, then run once and are removed. Nearly every
 * method first hands its arguments to PatchProxy.proxy and, when the result's isSupported is true,
 * returns that result instead of running its own body.
 */
package com.ss.android.ugc.aweme.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.common.applog.GlobalContext;
import com.ss.android.ugc.aweme.ActivityMonitor;

import app.sdk.route.fallback.FallbackUrlBuilder;
import app.base.common.info.AppInfoProvider;
import app.base.common.info.device.DeviceIds;
import app.base.common.util.DateUtils;
import app.flavor.LegoRegistry;
import app.flavor.StartupTask;
import app.base.common.aweme.main.boot.TaskProvider;
import app.startup.tasks.ApiMonitorTask;
import app.startup.tasks.MetaSecTask;
import app.startup.tasks.NetworkMonitorTask;
import app.startup.tasks.CrashReportTask;
import app.startup.tasks.ProfileInitTask;
import app.startup.tasks.ServerTimeTask;
import app.startup.tasks.DeviceIdListenerTask;
import app.startup.tasks.StorageInitTask;
import app.startup.tasks.AotCompileTask;
import app.startup.tasks.AppInitTask;
import app.startup.tasks.ComponentFactory;
import app.startup.tasks.LogInitTask;
import app.startup.tasks.ContextBindTask;
import app.startup.tasks.AppLogInitTask;
import app.startup.tasks.NetInitTask;
import app.startup.tasks.BootFinishTask;
import app.startup.tasks.AudioFocusInitTask;
import app.startup.tasks.IotCheckTask;
import app.startup.tasks.NoopStartupTask;
import app.startup.tasks.VideoCacheClearTask;
import app.startup.tasks.RouterComponent;
import app.base.common.aweme.main.boot.tasks.CropCallback;
import app.base.common.aweme.main.boot.tasks.FlowContract;
import app.base.common.aweme.main.boot.tasks.RippleView;
import app.base.common.aweme.main.boot.tasks.IndicatorNotifier;
import app.startup.tasks.GodzillaCatchTask;
import app.base.common.aweme.main.boot.tasks.RedPacketInfo;
import app.base.common.aweme.main.boot.tasks.GiftViewModelManager;
import app.startup.tasks.FirstLaunchTask;
import app.video.bandwidth.BootInitTask;
import app.startup2.StartupFlags;
import app.live.init.LiveSdkInitializer;
import live.enter.CalraVexHelper;
import appnav.ActivityTracker;
import appnav.FeedScroller;
import app.thread2.ForegroundTracker;

import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class AwemeApplication implements AppInfoProvider, DateUtils.DeviceRegistrationListener {
    public static final String TAG = "AwemeApplication";
    /**
     * Read by init, getContext and getApplication but never assigned in this class, so the host
     * must set it before init or those paths see null.
     */
    public static Application hostApplication = null;
    /**
     * Captured once by doPreWorks during init; later orientation changes do not update it here.
     */
    public static boolean vertical = false;
    /**
     * Read only when StartupFlags enables task optimisation; init casts it to NoopStartupTask, so
     * any other implementation there throws ClassCastException.
     */
    public static TaskProvider mTaskProvider;
    /**
     * Created eagerly when the class loads; init returns this static object rather than the
     * receiver.
     */
    public static AwemeApplication instance = new AwemeApplication();
    /**
     * These four task objects are created once per instance, added to the second-branch chains by
     * init, and handed back unchanged by their getters.
     */
    public StartupTask frescoInitTask = new IndicatorNotifier();
    public StartupTask evraVioTask = new FlowContract();
    public StartupTask routerInitTask = new StorageInitTask();
    public StartupTask videoCacheClearTask = new VideoCacheClearTask();
    public static ChangeQuickRedirect changeQuickRedirect;
    public AppInfoProvider appContext;
    /**
     * Holds this default only until init overwrites it with pAid.
     */
    public int mAid = 2955;
    /**
     * Copy-on-write storage lets invokeDidListeners remove entries while it iterates.
     */
    public CopyOnWriteArrayList<DidAvailableListener> didAvailableListeners = new CopyOnWriteArrayList();
    public boolean isInitialized;
    /**
     * Stays null until setCustomResourceProvider is called.
     */
    public HashMap<String, Integer> customResMap;

    public static final String FEED_CHANGE_LAYOUT_KEY = "fragment_car_play_feed_change";
    public static final String MAIN_ACTIVITY_LAYOUT_KEY = "activity_car_play_main";
    public static final String FRAGMENT_DETAIL_KEY = "fragment_detail";
    public static final String CARPLAY_ITEM_FEED_KEY = "carplay_item_feed";
    public static final String CARPLAY_COMMENT_DIALOG_KEY = "carplay_comment_dialog";
    public static final String FRAGMENT_FEED_KEY = "fragment_feed";

    public static AwemeApplication getInstance() {
        return instance;
    }

    public static Application getApplication() {
        return hostApplication;
    }

    /**
     * Sets vertical from the context's current configuration: portrait gives true, while landscape
     * or an undefined orientation gives false.
     */
    private void doPreWorks(Context context) {
        // When the proxy reports isSupported, the orientation is not read and vertical keeps its
        // old value.
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 127639).isSupported) {
            return;
        }
        Configuration mConfiguration = context.getResources().getConfiguration();
        vertical = mConfiguration.orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static boolean isVertical() {
        return vertical;
    }

    public AwemeApplication init(Application pHostApplication, int pAid) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{pHostApplication, new Integer(pAid)}, this, changeQuickRedirect, false, 127634);
        if (proxy.isSupported) {
            return (AwemeApplication) proxy.result;
        }
        // hostApplication is expected to be set by the host before init is called
        appContext = (AppInfoProvider) hostApplication;
        mAid = pAid;
        GlobalContext.setContext(pHostApplication);
        // doPreWorks also reads the static field, so orientation comes from hostApplication.
        doPreWorks(hostApplication);

        FeedScroller.setDebug();
        // Lifecycle callbacks are registered on the passed Application, so calling init twice
        // registers them twice.
        pHostApplication.registerActivityLifecycleCallbacks(ActivityTracker.lifecycleCallbacks);

        // With optimisation on, the core tasks come from mTaskProvider in one register call;
        // otherwise two chains are built below.
        if (StartupFlags.INSTANCE.isTaskOptEnabled()) {
            LegoRegistry.ServiceLocator.register(((NoopStartupTask) mTaskProvider).provideCoreTasks());
        } else {
            // The first chain has six tasks and the second has twenty-four. Within each chain,
            // tasks are added in the listed order, and each chain is committed as its own unit.
            LegoRegistry.ServiceLocator.createChain()
                .add(new CrashReportTask())
                .add(new GiftViewModelManager())
                .add(this.frescoInitTask)
                .add(new FallbackUrlBuilder())
                .add(new GodzillaCatchTask())
                .add(new ContextBindTask())
                .commit();

            LegoRegistry.ServiceLocator.createChain()
                    .add(new MetaSecTask())
                    .add(new NetInitTask())
                    .add(new AppLogInitTask())
                    .add(ComponentFactory.create())
                    .add(this.videoCacheClearTask)
                    .add(new ProfileInitTask())
                    .add(new AppInitTask())
                    .add(new AudioFocusInitTask())
                    .add(new ApiMonitorTask())
                    .add(this.routerInitTask)
                    .add(new ServerTimeTask())
                    .add(new CropCallback())
                    .add(new LogInitTask())
                    .add(new RouterComponent())
                    .add(new DeviceIdListenerTask())
                    .add(this.evraVioTask)
                    .add(new IotCheckTask())
                    .add(new NetworkMonitorTask())
                    .add(new AotCompileTask())
                    .add(new BootInitTask())
                    .add(new FirstLaunchTask())
                    .add(new RippleView())
                    .add(new RedPacketInfo())
                    .add(new BootFinishTask())
                    .commit();
        }

        // Checked after either branch, so the live chain of two tasks is added in both modes
        // whenever live is supported.
        if (CalraVexHelper.INSTANCE.isSupportLive()) {
            LegoRegistry.ServiceLocator.createChain()
                .add(LiveSdkInitializer.coreTask)
                .add(LiveSdkInitializer.idleTask)
                .commit();
        }

        // Set only after every chain is registered; if a registration throws, the flag stays
        // false.
        this.isInitialized = true;
        return instance;
    }

    @Override
    public int getAid() {
        return mAid;
    }

    @Override
    public Context getContext() {
        return hostApplication;
    }

    public boolean isAppBackground() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 127622);
        // Background state comes from ActivityMonitor, not from the ActivityTracker callbacks
        // registered in init.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : ActivityMonitor.getInstance().isAppBackground();
    }

    public Activity getCurrentActivity() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 127633);
        // The current activity comes from ForegroundTracker.
        return proxy.isSupported ? (Activity) proxy.result : ForegroundTracker.getCurrentActivity();
    }

    @Override
    public int getUpdateVersionCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 127623);
        // This and the other delegating getters down to getVersionCode need init to have set
        // appContext; before that they throw NullPointerException.
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : this.appContext.getUpdateVersionCode();
    }

    @Override
    public int getManifestVersionCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 127624);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : this.appContext.getManifestVersionCode();
    }

    @Override
    public String getManifestVersion() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 127627);
        return proxy.isSupported ? (String) proxy.result : this.appContext.getManifestVersion();
    }

    @Override
    public String getFeedbackAppKey() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 127629);
        return proxy.isSupported ? (String) proxy.result : this.appContext.getFeedbackAppKey();
    }

    @Override
    public String getStringAppName() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 127628);
        return proxy.isSupported ? (String) proxy.result : this.appContext.getStringAppName();
    }

    @Override
    public String getAppName() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 127636);
        return proxy.isSupported ? (String) proxy.result : this.appContext.getAppName();
    }

    @Override
    public String getVersion() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 127630);
        return proxy.isSupported ? (String) proxy.result : this.appContext.getVersion();
    }

    @Override
    public int getVersionCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 127638);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : this.appContext.getVersionCode();
    }

    @Override
    public String getChannel() {
        // Fixed value; getTweakedChannel falls back to it when the proxy does not answer.
        return "carplay_xiaoai_2955";
    }

    @Override
    public String getTweakedChannel() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 127625);
        return proxy.isSupported ? (String) proxy.result : getChannel();
    }

    @Override
    public String getAbVersion() {
        // The A/B getters carry no data: the string ones return null and getAbFlag returns 0.
        return null;
    }

    @Override
    public String getAbClient() {
        return null;
    }

    @Override
    public String getAbFeature() {
        return null;
    }

    @Override
    public String getAbGroup() {
        return null;
    }

    @Override
    public long getAbFlag() {
        return 0;
    }

    /**
     * Example: with the map {"fragment_feed" → 5}, the tag "fragment_feed" gives 5 and the tag
     * "fragment_detail" gives 0. The map is looked up twice, once for the null check and once for
     * the value.
     */
    public int getCustomResource(String tag) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, 127631);
        // A null map or a tag missing from the map gives 0.
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : this.customResMap != null && this.customResMap.get(tag) != null ? ((Integer) this.customResMap.get(tag)).intValue() : 0;
    }

    public void setCustomResourceProvider(HashMap<String, Integer> customResIDMap) {
        // Stores the caller's map reference and replaces any earlier one; passing null makes every
        // lookup return 0.
        this.customResMap = customResIDMap;
    }

    public String getDeviceId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 127626);
        return proxy.isSupported ? (String) proxy.result : DeviceIds.getDeviceId();
    }

    public boolean isInitialized() {
        return this.isInitialized;
    }

    /**
     * These getters return the same objects init places in its chains, but those objects are
     * registered only when the optimisation flag is off.
     */
    public StartupTask getFrescoInitComponent() {
        return this.frescoInitTask;
    }

    public StartupTask getRouterInitComponent() {
        return routerInitTask;
    }

    public StartupTask getEvraVioComponent() {
        return this.evraVioTask;
    }

    public StartupTask getVideoCacheClearComponent() {
        return videoCacheClearTask;
    }

    /**
     * FeedScroller is flushed before any listener runs. The loop walks a snapshot of the list, so
     * removing each listener after its call is safe. Listeners added during the loop are not
     * called in this pass and stay queued.
     */
    private void invokeDidListeners(String did, String iid) {
        if (PatchProxy.proxy(new Object[]{did, iid}, this, changeQuickRedirect, false, 127637).isSupported) {
            return;
        }
        FeedScroller.flush();

        Iterator<DidAvailableListener> it = this.didAvailableListeners.iterator();
        while (it.hasNext()) {
            DidAvailableListener listener = (DidAvailableListener) it.next();
            listener.onDidAvailable(did, iid);
            Logger.i("did_check", "did listener called, and then remove");
            this.didAvailableListeners.remove(listener);
        }

    }

    @Override
    public void onDeviceRegistrationInfoChanged(String did, String iid) {
        if (PatchProxy.proxy(new Object[]{did, iid}, this, changeQuickRedirect, false, 127635).isSupported) {
            return;
        }

        Logger.i(TAG, "onDeviceRegistrationInfoChanged did: " + did + "  iid: " + iid);
        // An empty or null did is only logged; the queued listeners keep waiting. The iid is
        // passed on unchecked.
        if (!TextUtils.isEmpty(did)) {
            invokeDidListeners(did, iid);
        }
    }

    @Override
    public void onRemoteConfigUpdate(boolean success, boolean noPreviousDid) {
        if (PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), new Byte(noPreviousDid ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 127632).isSupported) {
            return;
        }

        // Only logs, so queued listeners are not affected.
        Logger.d(TAG, "onRemoteConfigUpdate() called with: success = [" + success + "], noPreviousDid = [" + noPreviousDid + "]");
    }

    @Override
    public void onDidLoadLocally(boolean success) {
        if (PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 127640).isSupported) {
            return;
        }

        Logger.i(TAG, "onDidLoadLocally : ".concat(String.valueOf(success)) + " did : " + DeviceIds.getDeviceId());
        // On success, both ids are read fresh from DeviceIds. Unlike the registration callback,
        // this path does not check whether the did is empty.
        if (success) {
            invokeDidListeners(DeviceIds.getDeviceId(), DeviceIds.getIid());
        }
    }

    /**
     * A null listener is ignored. A listener registered when an id already exists is called
     * synchronously and never stored; otherwise it waits for the next invokeDidListeners.
     */
    public void registerDidAvailableListener(DidAvailableListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 127641).isSupported ||
                listener == null) {
            return;
        }

        if (!TextUtils.isEmpty(DeviceIds.getDeviceId())) {
            Logger.i("did_check", "already has did, called directly");
            listener.onDidAvailable(DeviceIds.getDeviceId(), DeviceIds.getIid());
        } else {
            Logger.i("did_check", "no did, add listener");
            didAvailableListeners.add(listener);
        }
    }

    /**
     * Callers implement this interface to receive the did and iid once. invokeDidListeners removes
     * each listener right after its call.
     */
    public static interface DidAvailableListener {
        void onDidAvailable(String did, String iid);

    }

}
