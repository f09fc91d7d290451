/*
 * Process-wide Application base that publishes itself as a static instance and answers app-info
 * queries from fields filled during startup. attachBaseContext starts launch timing and tracing,
 * may install a no-op startup task provider, then sets up the shared-preference cache and
 * registers the inflate components with the registry. onCreate then reads version data from
 * manifest meta-data, falling back to the installed package info when a value is missing. The
 * getters only read those fields, so anything queried before onCreate finishes sees the initial
 * defaults. onTrimMemory turns three system trim levels into tracked memory events.
 */
package app.config5;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Log;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.facebook.common.memory.MemoryTrimType;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.legoImp.inflate.CarBaseFragmentInflate;
import com.ss.android.ugc.aweme.legoImp.inflate.CarStatusViewInflate;
import com.ss.android.ugc.aweme.legoImp.inflate.FeedChangeFragmentInflate;
import com.ss.android.ugc.aweme.legoImp.inflate.FeedItemInflate;
import com.ss.android.ugc.aweme.legoImp.inflate.LoadingInflate;
import com.ss.android.ugc.aweme.legoImp.inflate.MainActivityInflate;
import com.ss.android.ugc.aweme.legoImp.inflate.MainTabLayoutInflate;
import com.ss.android.ugc.aweme.legoImp.inflate.MenuFragmentInflate;
import com.ss.android.ugc.aweme.legoImp.inflate.VideoTagInflate;
import com.ss.android.ugc.aweme.legoImp.inflate2.CarBaseFragmentInflate2;
import com.ss.android.ugc.aweme.legoImp.inflate2.CarStatusViewInflate2;
import com.ss.android.ugc.aweme.legoImp.inflate2.FeedChangeFragmentInflate2;
import com.ss.android.ugc.aweme.legoImp.inflate2.FeedItemInflate2;
import com.ss.android.ugc.aweme.legoImp.inflate2.LoadingInflate2;
import com.ss.android.ugc.aweme.legoImp.inflate2.MainActivityInflate2;
import com.ss.android.ugc.aweme.legoImp.inflate2.MainTabLayoutInflate2;
import com.ss.android.ugc.aweme.legoImp.inflate2.MenuFragmentInflate2;
import com.ss.android.ugc.aweme.legoImp.inflate2.VideoTagInflate2;
import com.ss.android.ugc.aweme.legoImp.inflate2.ViewPoolInitTaskInflate;

import app.carplay.cache.EventTracker;
import app.carplay.cache.SharePrefCache;
import app.base.common.info.AppInfoProvider;
import app.base.common.info.device.DeviceIds;
import app.flavor.LegoRegistry;
import app.live.inflate.LiveActivityInflate;
import app.live.inflate.LiveInteractionInflate;
import app.live.inflate.LivePlayInflate;
import app.live.inflate.LiveRoomInflate;
import app.startup.tasks.NoopStartupTask;
import app.startup2.StartupFlags;
import app.monitor.util.LaunchTimer;
import appnav.LaunchTracer;
import appnav.StartTraceListener;

/**
 * 应用程序 Application 类
 */
public abstract class BaseApplication extends Application implements AppInfoProvider {

    // 全局Application的实例
    public static BaseApplication sApp;

    /**
     * Set once by the instance initializer below, together with the other two final fields.
     */
    public final int mAid;
    public String mVersionName;
    /**
     * -1 means not yet read; onCreate treats -1 or 0 from meta-data as missing and falls back to
     * the package versionCode, or 1 when package info could not be loaded.
     */
    public int mVersionCode = -1;
    /**
     * Filled only from the UPDATE_VERSION_CODE meta-data in onCreate, with no package-info
     * fallback, so it stays -1 if that read throws.
     */
    public int mUpdateVersionCode = -1;
    /**
     * Null makes getTweakedChannel fall back to getChannel; nothing in this class assigns it.
     */
    public String mTweakedChannel = null;
    /**
     * This and mManifestVersion are copied straight from PackageInfo in onCreate and keep their
     * initial values if the package lookup failed.
     */
    public int mManifestVersionCode = -1;
    public String mManifestVersion = "";

    public final String mFeedbackKey;
    public final String mAppName;

    {
        // The instance initializer runs before any constructor body, so every subclass instance
        // has these final fields set.
        mAppName = "aweme";
        mFeedbackKey = "aweme-android";
        mAid = 2955;
    }

    /**
     * 获取全局上下文的Application实例
     *
     * @return 返回全局上下文的Application实例
     */
    public static BaseApplication getApplication() {
        // Null until onCreate runs; attachBaseContext, hookInit and LegoInit run earlier in the
        // lifecycle, so they cannot rely on this.
        return sApp;
    }

    /**
     * Points the host application field at this instance, then registers one new instance of each
     * inflate class keyed by its own class through a single fluent chain.
     */
    private void LegoInit(Context context) {
        AwemeApplication.hostApplication = this;
        LegoRegistry.INSTANCE.register(MainTabLayoutInflate.class, 
            new MainTabLayoutInflate())
                .register(MainActivityInflate.class, new MainActivityInflate())
                .register(MenuFragmentInflate.class, new MenuFragmentInflate())
                .register(CarBaseFragmentInflate.class, 
                    new CarBaseFragmentInflate())
                .register(FeedItemInflate.class, new FeedItemInflate())
                .register(VideoTagInflate.class, new VideoTagInflate())
                .register(LoadingInflate.class, new LoadingInflate())
                .register(FeedChangeFragmentInflate.class, 
                    new FeedChangeFragmentInflate())
                .register(CarStatusViewInflate.class, new CarStatusViewInflate())
                .register(MainActivityInflate2.class, new MainActivityInflate2())
                .register(MenuFragmentInflate2.class, new MenuFragmentInflate2())
                .register(FeedChangeFragmentInflate2.class, 
                    new FeedChangeFragmentInflate2())
                    .register(CarBaseFragmentInflate2.class, 
                        new CarBaseFragmentInflate2())
                    
                        .register(LoadingInflate2.class, new LoadingInflate2())
                        .register(MainTabLayoutInflate2.class, 
                            new MainTabLayoutInflate2())
                        .register(FeedItemInflate2.class, new FeedItemInflate2())
                        .register(VideoTagInflate2.class, new VideoTagInflate2())
                        .register(CarStatusViewInflate2.class, 
                            new CarStatusViewInflate2())
                            .register(ViewPoolInitTaskInflate.class, 
                                new ViewPoolInitTaskInflate())
                    
   .register(LiveActivityInflate.class, new LiveActivityInflate())
                                    .register(LiveInteractionInflate.class, 
                                        new LiveInteractionInflate())
                                        .register(LivePlayInflate.class, 
                                            new LivePlayInflate())
                                        .register(LiveRoomInflate.class, 
                                            new LiveRoomInflate());
        // Only ViewPoolInitTaskInflate, already registered in the chain above, is queued in a new
        // class batch and posted; the other inflaters are not batched here.
        LegoRegistry.INSTANCE.newClassBatch().addPendingClass(ViewPoolInitTaskInflate.class).postPendingClasses();
    }

    /**
     * The cache gets its context before init() is called, and inflater registration runs only
     * after the cache is initialized.
     */
    private void hookInit(Context context){
        SharePrefCache.inst().context = context;
        SharePrefCache.inst().init();
        LegoInit(context);
    }

    @Override
    public void attachBaseContext(Context base) {
        // Timing and tracing start before super.attachBaseContext, so the measured launch includes
        // attaching the base context.
        LaunchTimer.getStartTime();
        trace();
        super.attachBaseContext(base);

        // With the flag on, the task provider is replaced and its tasks are handed to the registry
        // before hookInit runs, so the registry holds them before any inflater is registered.
        if (StartupFlags.INSTANCE.isTaskOptEnabled()) {
            AwemeApplication.mTaskProvider = new NoopStartupTask();
            LegoRegistry.INSTANCE.setTasks(((NoopStartupTask) AwemeApplication.mTaskProvider).getTasks());
        }
        // Runs after super.attachBaseContext, so the base context is already attached when the
        // cache receives it.
        hookInit(base);

    }

    /**
     * 获取全局上下文的Context
     *
     * @return 返回全局上下文的Context
     */
    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public Context getApplicationContext() {
        // Returns this instance instead of delegating to the base context, so callers can cast the
        // result to BaseApplication.
        return this;
    }

    @Override
    public int getAid() {
        return mAid;
    }

    @Override
    public int getManifestVersionCode() {
        return mManifestVersionCode;
    }

    @Override
    public String getManifestVersion() {
        return mManifestVersion;
    }

    @Override
    public String getVersion() {
        return mVersionName;
    }

    @Override
    public int getVersionCode() {
        return mVersionCode;
    }

    @Override
    public String getAbGroup() {
        // The A/B getters all return fixed null or 0 values here; subclasses can override them.
        return null;
    }

    @Override
    public String getTweakedChannel() {
        // Example: while mTweakedChannel is null, the result is getChannel(), which is the fixed
        // channel string below.
        return mTweakedChannel == null ? getChannel() : mTweakedChannel;
    }

    @Override
    public String getAbVersion() {
        return null;
    }

    @Override
    public String getAbFeature() {
        return null;
    }

    @Override
    public long getAbFlag() {
        return 0;
    }

    @Override
    public String getAbClient() {
        return null;
    }

    @Override
    public String getAppName() {
        return mAppName;
    }

    @Override
    public String getStringAppName() {
        // Resolves the string resource on every call, so the result follows the current resource
        // configuration.
        return getString(R.string.app_name);
    }

    @Override
    public String getFeedbackAppKey() {
        return mFeedbackKey;
    }

    /** The registered device id (Context's own getDeviceId() is the virtual device's number). */
    public String getServerDeviceId() {
        return DeviceIds.getDeviceId();
    }

    @Override
    public String getChannel() {
        return
                "carplay_xiaoai_2955";
    }
    @Override
    public int getUpdateVersionCode() {
        return mUpdateVersionCode;
    }


    @Override
    public void onTrimMemory(int level) {
        // super runs first; only RUNNING_MODERATE, RUNNING_LOW and BACKGROUND produce events, and
        // other levels such as UI_HIDDEN or COMPLETE are ignored.
        super.onTrimMemory(level);

        // 与Android系统本身的level保持一致的MemoryTrimType事件
        if (TRIM_MEMORY_RUNNING_MODERATE == level) {
            EventTracker.getInstance().track(MemoryTrimType.OnSystemLowMemoryWhileAppInForeground);
        } else if (TRIM_MEMORY_RUNNING_LOW == level) {
            EventTracker.getInstance().track(MemoryTrimType.OnCloseToDalvikHeapLimit);
        } else if (TRIM_MEMORY_BACKGROUND == level) {
            EventTracker.getInstance().track(MemoryTrimType.OnSystemLowMemoryWhileAppInBackground);
        }
    }

    public String getVIN(){
        return "";
    }



    /**
     * 入口Application的onCreate
     */
    @Override
    public void onCreate() {
        // 初始化Application实例
        sApp = this;

        // sApp is assigned before super.onCreate, so code running inside super already sees this
        // instance.
        super.onCreate();

        // Stays null if the lookup throws; every later fallback checks for null before using it.
        PackageInfo packageInfo = null;
        try {
            //获取应用程序版本号
            packageInfo = this.getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            // The meta-data value wins; any failure is swallowed so that the package versionName
            // fallback below can apply.
            mVersionName = com.bytedance.common.utility.android.ManifestData.getString(this, "SS_VERSION_NAME");
        } catch (Exception e) {
        }

        // StringUtils.isEmpty covers both null and empty, so either one triggers the fallback.
        if ((StringUtils.isEmpty(mVersionName)) && (packageInfo != null)) {
            mVersionName = packageInfo.versionName;
        }

        try {
            mVersionCode = com.bytedance.common.utility.android.ManifestData.getInt(this, "SS_VERSION_CODE");
        } catch (Exception e) {
        }

        // Example: if the meta-data yields 0 and the package versionCode is 42, mVersionCode
        // becomes 42; with no package info it becomes 1.
        if ((mVersionCode == -1) || (mVersionCode == 0)) {
            mVersionCode = (packageInfo != null ? packageInfo.versionCode : 1);
        }

        try {
            mUpdateVersionCode = com.bytedance.common.utility.android.ManifestData.getInt(this, "UPDATE_VERSION_CODE");
        } catch (Exception e) {
        }

        if (packageInfo != null) {
            mManifestVersionCode = packageInfo.versionCode;
            mManifestVersion = packageInfo.versionName;
        }

        // Last guard: with neither meta-data nor package info the name becomes "-1", so getVersion
        // does not return null once onCreate has finished.
        if (mVersionName == null) {
            mVersionName = "-1";
        }
    }

    /**
     * 设置统计启动
     */
    private void trace() {
        // The static started flag allows tracing to start once per process; a repeat call only
        // logs an error.
        if (!LaunchTracer.started) {
            LaunchTracer.started = true;
            Log.d("LaunchUtils", "start trace");
            LaunchTracer.INSTANCE.start(StartTraceListener.INSTANCE, "start trace");
        } else {
            Logger.e("LaunchUtils", "started before, not again");
        }
    }
}
