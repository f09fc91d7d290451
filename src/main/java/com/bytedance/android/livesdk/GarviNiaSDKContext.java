package com.bytedance.android.livesdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bytedance.android.live.ai.api.IAiService;
import com.bytedance.android.live.livepullstream.api.IPullStreamService;
import com.bytedance.android.livehostapi.LiveSdkInitHelper;
import com.bytedance.android.livehostapi.foundation.IHostApp;
import com.bytedance.android.livehostapi.foundation.IHostNetwork;
import com.bytedance.android.livesdk.config.LiveInitSettingKeys;
import com.bytedance.android.livesdk.init.SDKServiceInitTask;
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler;
import com.bytedance.android.livesdkapi.service.ILiveService;
import com.bytedance.android.livesdkapi.service.ISummerService;
import com.bytedance.android.livesdkapi.vsplayer.IVideoPreRequestService;
import com.bytedance.android.livesdkapi.vsplayer.IVideoPrepareService;
import com.bytedance.android.logsdk.format.Spm;
import com.bytedance.crash.CrashType;
import com.bytedance.crash.Npth;
import com.bytedance.sysoptimizer.ReceiverRegisterCrashOptimizer;
import com.bytedance.sysoptimizer.ReceiverRegisterLancet;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.uplink.GsonHolder;
import app.accessibility.StaticTitleProvider;
import app.base.ContextHolder;
import app.stats.I18nCenter;
import app.common.init.InitTask;
import app.common.init.InitTaskManager;
import app.common.init.NpthTags;
import app.logging.LogUtils;
import app.monitor.MonitorReporter;
import app.common.util.ActivityTracker;
import app.common.util.LocalTestUtils;
import app.core.AppHolder;
import app.core.ServiceLocator;
import app.core.provider.LazyServiceRegistry;
import app.download.DownloadManager;
import app.game.qrcode.api.IQRCodeService;
import app.flags.LauncherServiceOpt;
import app.live.listeners.HostService;
import app.live.listeners.HostService2;
import app.services.AppServices;
import app.live.message.MockDomainInfo;
import app.cyvilin.AntiDeterioriationReceiver;
import app.live.skin.SkinPreloader;
import app.live.stats.RoomParamsReporter;
import app.live.stats.StreamTypeHelper;
import live.search.params.LogSdkConfig;
import app.locator.ServiceLocatorU;
import app.locator.provider.ServiceProvider;
import app.logsdk.LogCrashCallback;
import app.log.capture.LogDispatcher;
import app.logsdk.report.SpmReporter;
import app.netmonitor.EventParamUtils;
import app.reflect.ReflectInstrument;
import app.room.callback.AbTestDialog;
import app.sdk.LiveSdkContext;
import app.sdk.extension.HostExtraService;
import app.settings.util.GuideFlags;
import app.settings.util.SettingsStore;
import app.storage.kv.KvFile;
import app.storage.kv.KvRuntime;
import app.storage.kv.LocalDataManager;
import app.stream.api.IPullStreamProvider;
import app.ui.util.MockDataManager;
import app.ui.util.ReflectionFactory;
import live.util.ReflectUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.Skip;
import me.ele.lancet.base.annotations.TargetClass;

@Keep
public class GarviNiaSDKContext {
    public static final String CLASS_RoomService = "com.bytedance.android.livesdk.module.RoomService";
    public static final String CLASS_UserService = "com.bytedance.android.livesdk.module.UserService";
    public static final String CLASS_RechargeService = "com.bytedance.android.live.recharge.RechargeService";
    public static final String CLASS_AutoService = "com.bytedance.android.livesdk.liveautolite_impl.service.AutoService";
    public static final String CLASS_EmojiService = "com.bytedance.android.live.emoji.EmojiService";
    public static final String CLASS_NetworkService = "com.bytedance.android.live.network.impl.NetWorkService";
    public static final String CLASS_WalletService = "com.bytedance.android.live.wallet.WalletService";
    public static final String CLASS_LivePlayerClientProvider = "com.bytedance.android.livesdk.player.LivePlayerClient$Provider";
    public static final String CLASS_LivePlayerClientPool = "com.bytedance.android.live.livepullstream.api.LivePlayerClientPool";
    public static final String CLASS_PullStreamService = "com.bytedance.android.live.livepullstream.PullStreamService";
    public static final String CLASS_LiveActionHandlerImpl = "com.bytedance.android.livesdk.schema.LiveActionHandlerImpl";
    public static final String CLASS_PreCreateVideoPlayerService = "com.bytedance.android.livesdk.chatroom.vs.player.VideoPrepareService";
    public static final String CLASS_BroadcastSDKService = "com.bytedance.android.livesdk.chatroom.broadcast.BroadcastSDKServiceImpl";
    public static final String CLASS_LiveSDKService = "com.bytedance.android.livesdk.module.LiveSDKService";
    public static final String CLASS_LottieService = "com.bytedance.android.livesdk.lottie.LottieService";
    public static final String CLASS_MediaService = "com.bytedance.android.live.media.impl.MediaService";
    public static final String CLASS_INTERACT_SERVICE = "com.bytedance.android.live.renberex.InteractService";
    public static final String CLASS_VS_SERVICE_DUMMY = "com.bytedance.android.livesdk.chatroom.vs_api.VSServiceDummy";
    public static final String CLASS_VS_SERVICE = "com.bytedance.android.livesdk.chatroom.vs.VSServiceImpl";
    public static final String CLASS_FeedUrlService = "com.bytedance.android.livesdk.feed.tab.FeedUrlService";
    public static final String CLASS_FloatWindowService = "com.bytedance.android.livesdk.floatview.VideoFloatWindowOuterService";
    public static final String CLASS_LiveFeedService = "com.bytedance.android.livesdk.feed.LiveFeedOuterService";
    public static final String CLASS_LiveMiscService = "com.bytedance.android.livesdk.service.LiveMiscService";
    public static final String CLASS_PerfPopupService = "com.bytedance.android.live.performance.PerfToolsService";
    public static final String CLASS_VIDEO_PRE_REQUEST_SERVICE = "com.bytedance.android.livesdk.chatroom.vs.player.VideoPreRequestService";
    public static final String CLASS_LIVE_VS_VIDEO_SERVICE = "com.bytedance.android.livesdk.chatroom.vs.cache.VSVideoServiceImp";
    public static final String CLASS_LIVE_CAST_SCREEN_STREAM_SERVICE = "com.bytedance.android.live.livepullstream.service.CastScreenStreamService";
    public static final String CLASS_LIVE_VS_VIDEO_SERVICE_DUMMY = "com.bytedance.android.livesdkapi.service.dummy.VSVideoServiceDummy";
    public static final String CLASS_PushStreamService = "com.bytedance.android.live.pushstream.PushStreamService";

    public static final String CLASS_AiService = "com.bytedance.android.live.ai.impl.AiService";

    public static final String CLASS_KtvService = "com.bytedance.android.livesdk.ktvimpl.base.KtvService";
    public static final String CLASS_KtvServiceDummy = "com.bytedance.android.livesdk.KtvServiceDummy";
    public static final String CLASS_BroadcastService = "com.bytedance.android.live.broadcast.BroadcastService";
    public static final String CLASS_BroadcastServiceDummy = "com.bytedance.android.live.broadcast.api.dummy.BroadcastServiceDummy";
    public static final String CLASS_BroadcastMiniGameService = "com.bytedance.android.live.broadcast.BroadcastMiniGameService";
    public static final String CLASS_QR_CODE_SERVICE = "com.bytedance.android.live.broadcastgame.qrcode.QRCodeServiceImpl";
    public static final String CLASS_QR_CODE_SERVICE_DUMMY = "com.bytedance.android.live.broadcastgame.api.dummy.QRCodeServiceDummy";
    public static final String CLASS_SEARCH = "com.bytedance.android.live.search.impl.search.LiveSearchService";
    public static final String CLASS_BroadcastDialogManager = "com.bytedance.android.live.broadcast.viewmodel.dialog.BroadcastDialogManager";
    public static final String CLASS_BroadcastDialogManagerDummy = "com.bytedance.android.live.broadcast.api.dummy.BroadcastDialogManagerDummy";

    public static final String CLASS_INTERACT_GAME_SERVICE = "com.bytedance.android.live.broadcastgame.FenraZoService";
    public static final String CLASS_INTERACT_GAME_SERVICE_DUMMY = "com.bytedance.android.live.broadcastgame.api.FenraZoServiceDummy";

    public static final String CLASS_INTERACT_SOURCE_MANAGER = "com.bytedance.android.live.broadcastgame.channel.InteractSourceManager";
    public static final String CLASS_INTERACT_SOURCE_MANAGER_DUMMY = "com.bytedance.android.live.broadcastgame.api.dummy.InteractSourceManagerDummy";

    public static final String CLASS_AudienceSDKService = "com.bytedance.android.livesdk.chatroom.AudienceSDKServiceImpl";
    public static final String CLASS_ANCHOR_AUDIENCE_MSG_SERVICE = "com.bytedance.android.live.broadcastgame.channel.AnchorAudienceMsgService";
    public static final String CLASS_ANCHOR_AUDIENCE_MSG_SERVICE_DUMMY = "com.bytedance.android.live.broadcastgame.api.dummy.AnchorAudienceMsgServiceDummy";
    public static final String CLASS_LiveAd = "com.bytedance.android.livesdk.livead.LiveMiniAppService";
    public static final String CLASS_LiveFeedInitTask = "com.bytedance.android.livesdk.feed.init.LiveFeedInitTask";
    public static final String CLASS_LinkPkService = "com.bytedance.android.livesdk.module.LinkPkService";

    public static final String CLASS_PLAYER_LOG = "com.bytedance.android.livesdk.player.PlayerSpmLogger";
    public static final String CLASS_StrategyService = "com.bytedance.android.live.impl.StrategyService";

    public static final String MODULE_INTERACTIVITY = "interactivityimpl";
    public static final String CLASS_LIVE_GAME_DEBUG_SERVICE = "com.bytedance.android.live.broadcastgame.debug.LiveGameDebugService";
    public static final String CLASS_LIVE_GAME_DEBUG_SERVICE_DUMMY = "com.bytedance.android.live.broadcastgame.api.dummy.LiveGameDebugServiceDummy";
    public static final String CLASS_FenraZoMonitorService = "com.bytedance.android.live.broadcastgame.FenraZoMonitorService";

    public static final String CLASS_LIVE_SUMMER_SERVICE = "com.bytedance.android.livesdk.summer.SummerService";

    public static ChangeQuickRedirect changeQuickRedirect;
    public static HostService2 sHostServiceWrapper;
    public static final ConcurrentHashMap<Class, Object> sServices = new ConcurrentHashMap<>();
    public static final String SERVICE_INIT = "com.bytedance.android.live.misc.LiveService$$";
    public static final String TASK_INIT = "com.bytedance.android.live.misc.LiveTask$$";
    public static final String CLASS_LIVE_SDK_PROJECT_MODE_SERVICE = "com.bytedance.android.livesdk.projectmode.LiveSdkProjectModeServiceImpl";
    public static final String CLASS_LIVE_SDK_PROJECT_MODE_SERVICE_DUMMY = "com.bytedance.android.livesdk.projectmode.LiveSdkProjectModeServiceDummy";
    public static final String CLASS_I18nService = "com.bytedance.android.livesdk.module.I18nServices";

    public static final String CLASS_LIVE_PLAY_TOGETHER_SERVICE = "com.bytedance.android.live.playtogether.PlayTogetherServiceImpl";

    public static List<String> moduleList = Arrays.asList("livehybridimpl",
            "livesdk",
            "livegiftimpl",
            "liveprofitimpl",
            "liverankimpl",
            "livektvimpl",
            "livevs",
            "liveshortvideoimpl",
            "livefeed",
            MODULE_INTERACTIVITY,
            "roomimpl");
    public static List<String> postRegister = Arrays.asList(MODULE_INTERACTIVITY);

    public static void initHookForAlphaVideoSurfaceView() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 34062).isSupported) {
            return;
        }
    }

    /**
     * Calls initialize. While needCatchInitException returns false, exceptions are never logged
     * here and simply propagate.
     */
    public static boolean tryInitialize(LiveSdkContext liveSdkContext) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{liveSdkContext}, null, changeQuickRedirect, true, 34070);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        if (needCatchInitException()) {
            try {
                return initialize(liveSdkContext);
            } catch (Throwable e) {
                // The throwable is logged and then rethrown, so callers still see the failure.
                RoomParamsReporter.getInstance().reportErrorThrowable("garvinia_init", e);
                throw e;
            }
        }
        return initialize(liveSdkContext);
    }

    /**
     * Picks the tryInitialize branch. It is constant false, so the logging branch is never taken.
     */
    public static boolean needCatchInitException() {
        return false;
    }

    public static HostService2 getHostService() {
        return sHostServiceWrapper;
    }

    public static String getLiveHostDomain() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 34071);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return ServiceLocator.getService(IHostNetwork.class).getHostDomain();
    }

    /**
     * Returns null for a class that was never registered. Keys are exact classes, so a supertype
     * or subtype does not match.
     */
    public static <T> T getService(Class<T> cls) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cls}, null, changeQuickRedirect, true, 34064);
        if (proxyResult.isSupported) {
            return (T) proxyResult.result;
        }
        return (T) sServices.get(cls);
    }

    /**
     * Replaces any earlier instance stored under the same class. ConcurrentHashMap rejects a null
     * value with a NullPointerException.
     */
    public static <T> void registerService(Class<T> cls, T t) {
        if (PatchProxy.proxy(new Object[]{cls, t}, null, changeQuickRedirect, true, 34077).isSupported) {
            return;
        }
        sServices.put(cls, t);
    }

    /**
     * Removes the entry only if it still maps to this exact instance, so a stale caller cannot
     * drop a newer registration.
     */
    public static <T> void unRegisterService(Class<T> cls, T t) {
        if (PatchProxy.proxy(new Object[]{cls, t}, null, changeQuickRedirect, true, 34068).isSupported) {
            return;
        }
        sServices.remove(cls, t);
    }

    public static ILiveService getLiveService() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 34069);
        if (proxyResult.isSupported) {
            return (ILiveService) proxyResult.result;
        }
        return (ILiveService) getServiceInternal(ILiveService.class);
    }

    public static <T> T getServiceInternal(Class<T> cls) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cls}, null, changeQuickRedirect, true, 34075);
        if (proxyResult.isSupported) {
            return (T) proxyResult.result;
        }
        return (T) sServices.get(cls);
    }

    /**
     * Only the "local_test" and "test" channels count. A null wrapper gives false.
     */
    public static boolean isLocalTest(HostService2 hostService2) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{hostService2}, null, changeQuickRedirect, true, 34067);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        if (hostService2 == null) {
            return false;
        }
        // Assumes the wrapper is a HostService; any other HostService2 throws ClassCastException.
        String host_channel = ((HostService)hostService2).getHostContext().getChannel();
        if ("local_test".equals(host_channel) || "test".equals(host_channel)) {
            return true;
        }
        return false;
    }

    public static void idleInit() {
    }

    public static void setHostServiceWrapper(HostService2 hostService2) {
        sHostServiceWrapper = hostService2;
    }

    @SuppressLint("CheckResult")
    public static void delayInit() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 34078).isSupported) {
            return;
        }
        LogUtils.debug("garvinia_init", "delayInit run");

        // Starts the tasks that startHighPriorityTask left idle when the launcher optimization is
        // on.
        InitTaskManager.Holder.INSTANCE.startTasks();
        if (isLocalTest(getHostService())) {
            MockDataManager mockDataManager = MockDataManager.getInstance();
            if (!PatchProxy.proxy(new Object[0], mockDataManager, MockDataManager.changeQuickRedirect, false, 85963).isSupported) {
                Context context = ContextHolder.context;
                // getExternalFilesDir can return null, for example when external storage is
                // unavailable, so the mock file is skipped in that case.
                if (context != null && context.getExternalFilesDir(null) != null) {
                    String path = ContextHolder.context.getExternalFilesDir(null).getAbsolutePath() + File.separator + "mockFile.json";
                    if (new File(path).exists()) {
                        // read the whole mock file as UTF-8 text
                        char[] buffer = null;
                        int length = 0;
                        FileInputStream inputStream = null;
                        InputStreamReader reader = null;
                        try {
                            inputStream = new FileInputStream(path);
                            reader = new InputStreamReader(inputStream, "UTF-8");
                            // The buffer is sized from the byte count that available() reports.
                            // Multi-byte UTF-8 characters decode to fewer chars, so only the
                            // chars actually read are used.
                            buffer = new char[inputStream.available()];
                            int count;
                            while (length < buffer.length && (count = reader.read(buffer, length, buffer.length - length)) > 0) {
                                length += count;
                            }
                            reader.close();
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            try {
                                if (reader != null) {
                                    reader.close();
                                }
                                if (inputStream != null) {
                                    inputStream.close();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        // If reading failed, buffer stays null and the mock data is left
                        // unchanged.
                        if (buffer != null) {
                            String json = new String(buffer, 0, length);
                            MockDomainInfo mockDomainInfo = GsonHolder.getGson().fromJson(json, MockDomainInfo.class);
                            // Gson returns null for empty JSON, which keeps the existing mock
                            // data.
                            if (mockDomainInfo != null) {
                                mockDataManager.mockData = mockDomainInfo.mockDomain;
                            }
                        }
                    }
                }
            }
        }
        // Pairs with the check in initComponents. The AI service is initialized exactly once,
        // either there or here, depending on this flag.
        if (LiveSdkInitHelper.isEnableDelayAiOpt()) {
            initAiService();
        }
    }

    /**
     * Brings up the live SDK; the order is what makes this work. The service locator delegate is
     * installed first, then components register themselves, then the host wrapper and local KV
     * store are set up, and only then are init tasks queued and started. Returns true once every
     * step has run, unless a patch redirect supplies the result.
     */
    public static boolean initialize(final LiveSdkContext liveSdkContext) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{liveSdkContext}, null, changeQuickRedirect, true, 34056);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        LogUtils.debug("garvinia_init", "initialize run");
        ServiceProvider serviceProvider = new ServiceProvider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public <T> T getInstance(Class<T> cls) {
                PatchProxyResult proxyResult2 = PatchProxy.proxy(new Object[]{cls}, this, changeQuickRedirect, false, 34048);
                if (proxyResult2.isSupported) {
                    return (T) proxyResult2.result;
                }
                // HostExtraService is served by the host context rather than the registry, so it
                // resolves even if nothing ever registered it.
                if (cls == HostExtraService.class) {
                    return (T) liveSdkContext.getHostExtraService();
                }
                return (T) GarviNiaSDKContext.getService(cls);
            }
        };
        // The delegate is assigned under the ServiceLocatorU class lock, so other code holding
        // that lock never sees it change partway through.
        synchronized (ServiceLocatorU.class) {
            ServiceLocatorU.delegate = serviceProvider;
        }
        if (LocalTestUtils.isLocalTest()) {
            SettingsStore.isLocalTest = true;
        }
        long currentTimeMillis = System.currentTimeMillis();
        // Must run before the host wrapper is built and before any init task starts. Components
        // register into sServices here, and the tasks and the delegate above look services up
        // there.
        initComponents(liveSdkContext);
        PatchProxyResult hostServiceResult = PatchProxy.proxy(new Object[]{liveSdkContext}, null, HostService.changeQuickRedirect, true, 84817);
        // From here on, getHostService() is non-null, and the code below casts it to HostService.
        sHostServiceWrapper = hostServiceResult.isSupported ? (HostService) hostServiceResult.result : new HostService(liveSdkContext);

        //region 初始化local KV
        PatchProxyResult configResult = PatchProxy.proxy(new Object[0], null, LocalDataManager.changeQuickRedirect, true, 92403);
        LocalDataManager.Config config = configResult.isSupported ? (LocalDataManager.Config) configResult.result : new LocalDataManager.Config();
        // The KV directory sits under the host's internal files directory, so it needs
        // sHostServiceWrapper from the line above.
        config.directory = ((HostService) getHostService()).getHostContext().context().getFilesDir().getPath() + File.separator + "live_kv";
        config.logEnable = false;
        config.errorHandler = new LocalDataManager.Config.ErrorHandler() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public final void log(int i, String str) {
                if (PatchProxy.proxy(new Object[]{new Integer(i), str}, this, changeQuickRedirect, false, 34049).isSupported) {
                    return;
                }
                if (i == 1) {
                    RoomParamsReporter.getInstance().reportInfo("SuperKV", str);
                } else if (i == 2) {
                    RoomParamsReporter.getInstance().reportWarn("SuperKV", str);
                } else {
                    RoomParamsReporter.getInstance().reportDebug("SuperKV", str);
                }
            }

            @Override
            public void onError(int i, String str, Throwable th) {
                if (PatchProxy.proxy(new Object[]{new Integer(i), str, th}, this, changeQuickRedirect, false, 34050).isSupported) {
                    return;
                }
                log(i, str);
                RoomParamsReporter.getInstance().reportStackTrace(6, th.getStackTrace());
            }

            @Override
            public void onWarn(int i, String str) {
                if (PatchProxy.proxy(new Object[]{new Integer(i), str}, this, changeQuickRedirect, false, 34051).isSupported) {
                    return;
                }
                log(i, str);
            }
        };
        // Applies the KV config once. A second run reports an error through KvRuntime but still
        // goes on and overwrites the store settings.
        if (!PatchProxy.proxy(new Object[0], config, LocalDataManager.Config.changeQuickRedirect, false, 92402).isSupported) {
            if (LocalDataManager.initialized) {
                KvRuntime.reportError(new IllegalStateException("SuperKV must not be initialized twice!"));
            }
            LocalDataManager.Config.ErrorHandler errorHandler = config.errorHandler;
            if (errorHandler != null) {
                // A null handler leaves any earlier KvRuntime handler in place.
                KvRuntime.errorHandler = errorHandler;
            }
            if (config.cacheCapacity <= 0) {
                KvRuntime.reportError(new IllegalArgumentException("Cache capacity must > 128"));
            }
            if (config.initialFileSize <= 128) {
                KvRuntime.reportError(new IllegalArgumentException("Initial file size must > 128"));
            }
            File kvDirectory = new File(config.directory);
            if (!kvDirectory.exists()) {
                // mkdir creates only the last path element. This relies on the host files
                // directory already existing.
                kvDirectory.mkdir();
            }
            LocalDataManager.Store store = LocalDataManager.store;
            String directory = config.directory;
            int cacheCapacity = config.cacheCapacity;
            if (!PatchProxy.proxy(new Object[]{store, directory, new Integer(cacheCapacity)}, null, LocalDataManager.Store.changeQuickRedirect, true, 92401).isSupported) {
                store.directory = directory;
                store.cacheCapacity = cacheCapacity;
            }
            KvRuntime.logEnable = config.logEnable;
            KvFile.initialFileSize = config.initialFileSize;
            KvFile.storageOption = config.storageOption;
            // Set last, so the double-init check above only fires once this whole block has
            // finished.
            LocalDataManager.initialized = true;
        }
        //endregion
        long currentTimeMillis2 = System.currentTimeMillis();

        final SDKServiceInitTask sDKServiceInitTask = new SDKServiceInitTask(liveSdkContext);
        // The SDK service task is added at index 0, which startHighPriorityTask later looks up by
        // that same index.
        InitTaskManager.Holder.INSTANCE.addTask(0, sDKServiceInitTask);
        // With the launcher optimization on, only the high-priority tasks start now. The rest wait
        // for delayInit, which calls startTasks.
        if (!LauncherServiceOpt.isLauncherOptEnabled()) {
            InitTaskManager.Holder.INSTANCE.startTasks();
        } else {
            startHighPriorityTask();
        }

        long currentTimeMillis3 = System.currentTimeMillis();

        // Passed as a supplier, so the black list is read at each use rather than fixed at init
        // time.
        EventParamUtils.blackListSupplier = LiveInitSettingKeys::get_NET_MONITOR_BLACK_LIST;
        GuideFlags.settingsMonitor = LiveInitSettingKeys.get_LIVE_SETTINGS_MONITOR();
        if (LiveInitSettingKeys.get_LIVE_LOGSDK_CONFIG().enabled) {
            LogSdkConfig logSdkConfig = LiveInitSettingKeys.get_LIVE_LOGSDK_CONFIG();
            boolean enable = logSdkConfig.enabled;
            // Reporting needs both flags. For example, enable=true with enableReport=false gives
            // false.
            GuideFlags.logSdkEnabled = logSdkConfig.enableReport & enable;
            LocalTestUtils.isLocalTest();
            if (!PatchProxy.proxy(new Object[0], null, LogDispatcher.changeQuickRedirect, true, 90505).isSupported) {
                Npth.registerCrashCallback(LogCrashCallback.INSTANCE, CrashType.ALL);
                SpmReporter.report(Spm.Companion.obtain("a100.b5000").addArg("pid", android.os.Process.myPid())
                        .addArg("desc", "\u67e5\u8be2\u5f53\u524d\u8fdb\u7a0bid"), "runtime");
            }
            List<String> spmBlackList = LiveInitSettingKeys.get_LIVE_LOG_SDK_SPM_BLACK_LIST();
            if (!PatchProxy.proxy(new Object[]{spmBlackList}, null, LogDispatcher.changeQuickRedirect, true, 90514).isSupported
                    && spmBlackList != null) {
                // Entries are appended, so calling this twice can add the same entries again. A
                // null list is skipped.
                LogDispatcher.spmBlackList.addAll(spmBlackList);
            }
        }
        ReflectInstrument reflectInstrument = ReflectInstrument.INSTANCE;
        LocalTestUtils.isLocalTest();

        DownloadManager.getInstance().titleProvider = new StaticTitleProvider(liveSdkContext.hostContext().getServerDeviceId());
        // Crash tagging is best effort. Any Throwable here, including one from reportWatchingTag,
        // is swallowed so that init still returns true.
        try {
            Npth.registerSdk(1729, String.valueOf(2380));
            // All tags start as false. The lifecycle listener registered below sets them again on
            // each activity resume.
            NpthTags.setLaunchTag(false);
            NpthTags.setAbTestDialogTag(false);
            NpthTags.setLiveActivityTag(false);
            HostService2 hostService2 = getHostService();
            reportWatchingTag(((HostService) hostService2).hostApp());
        } catch (Throwable e) {
            // tagging failures are ignored
        }
        StreamTypeHelper loggerDepend = new StreamTypeHelper();
        AppServices.setService(loggerDepend);

        if (LocalTestUtils.isLocalTest()) {
            IntentFilter intentFilter = new IntentFilter();
            AntiDeterioriationReceiver.Companion companion = AntiDeterioriationReceiver.Companion;
            PatchProxyResult actionResult = PatchProxy.proxy(new Object[0], companion, AntiDeterioriationReceiver.changeQuickRedirect, false, 56911);
            // The action name comes from the companion unless a patch supplies it.
            intentFilter.addAction(actionResult.isSupported ? (String) actionResult.result : "android.intent.action.ANTI_DETERIORATION");
            INVOKEVIRTUAL_com_bytedance_android_livesdk_GarviNiaSDKContext_com_bytedance_sysoptimizer_ReceiverRegisterLancet_registerReceiver(
                    ((HostService) getHostService()).getHostContext().context(), new AntiDeterioriationReceiver(), intentFilter);
        }
        initHookForAlphaVideoSurfaceView();

        initMemoryLeakAnalyse(((HostService) getHostService()).getHostContext().context());

        // Marks init as complete. It is set only on the path that reaches the end; a throw earlier
        // leaves it false.
        GuideFlags.initialized = true;
        return true;
    }

    public static void initMemoryLeakAnalyse(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 34073).isSupported) {
            return;
        }
        Log.i("MemoryLeak", "ignore memory leak analyse");
    }

    /**
     * Starts only task 0 (the SDK service task) and task 4, and only if they are still idle. This
     * keeps a second start from happening when startTasks runs later.
     */
    public static void startHighPriorityTask() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 34079).isSupported) {
            return;
        }
        LogUtils.debug("garvinia_init", "startHighPriorityTask run");

        InitTask firstTask = InitTaskManager.Holder.INSTANCE.getTask(0);
        if (firstTask != null && firstTask.isIDLE()) {
            firstTask.start();
        }
        InitTask secondTask = InitTaskManager.Holder.INSTANCE.getTask(4);
        if (secondTask != null && secondTask.isIDLE()) {
            secondTask.start();
        }
    }

    /**
     * Registers every SDK component through reflection. A class that is missing or fails to
     * construct is logged and skipped, so this never throws for one bad component.
     */
    public static void initComponents(LiveSdkContext liveSdkContext) {
        if (PatchProxy.proxy(new Object[]{liveSdkContext}, null, changeQuickRedirect, true, 34063).isSupported) {
            return;
        }
        // Created ahead of the module registrations below.
        safeNewEmptyInstance(CLASS_AudienceSDKService);

        for (String str : moduleList) {
            // Skips "livevs" and "liveshortvideoimpl" even though both are in moduleList.
            // "livebroadcastimpl" is not in the list, so that check never matches.
            if (!"livebroadcastimpl".equals(str) && !"livevs".equals(str) && !"liveshortvideoimpl".equals(str)) {
                // Calls the generated static registerService on "LiveService$$" plus the module
                // name, for example "com.bytedance.android.live.misc.LiveService$$livesdk".
                safeCallStaticMethod(SERVICE_INIT + str, "registerService");
            }
        }

        LocalTestUtils.isLocalTest();
        // The network service constructor takes the host network typed as IHostNetwork, so the
        // reflective lookup matches that parameter type.
        safeNewInstance(CLASS_NetworkService, new ReflectUtils.TypedArg<>(IHostNetwork.class, liveSdkContext.hostNetwork()));
        safeNewInstance(CLASS_WalletService);
        // registerProvider records a class name against an interface. The class itself is not
        // created here.
        ReflectionFactory.registerProvider(ILiveActionHandler.class, CLASS_LiveActionHandlerImpl);
        ReflectionFactory.registerProvider(IPullStreamService.class, CLASS_PullStreamService);
        if (LauncherServiceOpt.isServiceOptEnabled()) {
            // With the service optimization on, the pull stream class is also registered under
            // IPullStreamProvider.
            ReflectionFactory.registerProvider(IPullStreamProvider.class, CLASS_PullStreamService);
        }
        ReflectionFactory.registerProvider(IVideoPrepareService.class, CLASS_PreCreateVideoPlayerService);
        ReflectionFactory.registerProvider(IVideoPreRequestService.class, CLASS_VIDEO_PRE_REQUEST_SERVICE);
        safeNewEmptyInstance(CLASS_LiveSDKService);
        safeNewEmptyInstance(CLASS_INTERACT_SERVICE);
        safeNewEmptyInstance(CLASS_LottieService);
        safeNewEmptyInstance(CLASS_FeedUrlService);
        safeNewEmptyInstance(CLASS_LivePlayerClientProvider);
        safeNewEmptyInstance(CLASS_LivePlayerClientPool);
        // Each WithDummy call falls back to the dummy class when the real one cannot be created,
        // so the slot still gets filled.
        safeNewEmptyInstanceWithDummy(CLASS_INTERACT_GAME_SERVICE, CLASS_INTERACT_GAME_SERVICE_DUMMY);
        safeNewEmptyInstance(CLASS_FenraZoMonitorService);
        safeNewEmptyInstance(CLASS_RoomService);
        safeNewEmptyInstance(CLASS_RechargeService);
        safeNewEmptyInstance(CLASS_LiveAd);
        safeNewEmptyInstance(CLASS_PushStreamService);
        safeNewEmptyInstanceWithDummy(CLASS_BroadcastService, CLASS_BroadcastServiceDummy);
        safeNewEmptyInstanceWithDummy(CLASS_ANCHOR_AUDIENCE_MSG_SERVICE, CLASS_ANCHOR_AUDIENCE_MSG_SERVICE_DUMMY);
        safeNewEmptyInstanceWithDummy(CLASS_INTERACT_SOURCE_MANAGER, CLASS_INTERACT_SOURCE_MANAGER_DUMMY);
        safeNewEmptyInstanceWithDummy(CLASS_BroadcastDialogManager, CLASS_BroadcastDialogManagerDummy);
        safeNewEmptyInstance(CLASS_BroadcastSDKService);
        safeNewEmptyInstance(CLASS_FloatWindowService);
        safeNewEmptyInstance(CLASS_LiveFeedService);
        safeNewEmptyInstance(CLASS_LiveMiscService);
        safeNewEmptyInstance(CLASS_EmojiService);
        safeNewEmptyInstance(CLASS_MediaService);
        safeNewEmptyInstanceWithDummy(CLASS_LIVE_VS_VIDEO_SERVICE, CLASS_LIVE_VS_VIDEO_SERVICE_DUMMY);
        safeNewEmptyInstanceWithDummy(CLASS_VS_SERVICE, CLASS_VS_SERVICE_DUMMY);
        safeNewEmptyInstanceWithDummy(CLASS_KtvService, CLASS_KtvServiceDummy);

        safeNewEmptyInstanceWithDummy(CLASS_LIVE_GAME_DEBUG_SERVICE, CLASS_LIVE_GAME_DEBUG_SERVICE_DUMMY);

        if (!PatchProxy.proxy(new Object[]{IQRCodeService.class, CLASS_QR_CODE_SERVICE, CLASS_QR_CODE_SERVICE_DUMMY},
                null, ReflectionFactory.changeQuickRedirect, true, 85596).isSupported) {
            // With the service optimization on, the QR code service is only created when it is
            // first requested. Otherwise it is created right now.
            if (LauncherServiceOpt.isServiceOptEnabled()) {
                // create the QR code service lazily on first request
                LazyServiceRegistry.register(IQRCodeService.class,
                        serviceType -> ReflectionFactory.createWithDummy(CLASS_QR_CODE_SERVICE, CLASS_QR_CODE_SERVICE_DUMMY, serviceType));
            } else {
                ReflectionFactory.newInstanceWithDummy(CLASS_QR_CODE_SERVICE, CLASS_QR_CODE_SERVICE_DUMMY);
            }
        }

        safeNewEmptyInstance(CLASS_LIVE_CAST_SCREEN_STREAM_SERVICE);
        safeNewEmptyInstanceWithDummy(CLASS_LIVE_SDK_PROJECT_MODE_SERVICE, CLASS_LIVE_SDK_PROJECT_MODE_SERVICE_DUMMY);

        SkinPreloader.fetchSkins(true);
        android.app.Application.ActivityLifecycleCallbacks activityTracker = ActivityTracker.INSTANCE.getLifecycleCallbacks();
        // Registered on the application, so the tracker sees every activity, not just live ones.
        AppHolder.application.registerActivityLifecycleCallbacks(activityTracker);
        if (!LiveSdkInitHelper.isEnableDelayAiOpt()) {
            initAiService();
        }
        initStrategyService();
        // Runs after all other registrations, for modules such as MODULE_INTERACTIVITY whose
        // postRegister relies on services registered above.
        for (String str : postRegister) {
            safeCallStaticMethod(SERVICE_INIT + str, "postRegister");
        }

        safeNewEmptyInstance(CLASS_LIVE_SUMMER_SERVICE);
    }

    /**
     * Registers the AI provider and initializes its feature manager, but only when the AI config
     * is enabled. Running it twice registers the provider twice.
     */
    public static void initAiService() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 34059).isSupported) {
            return;
        }
        if (LiveInitSettingKeys.get_LIVE_AI_CONFIG().getEnable()) {
            ReflectionFactory.registerProvider(IAiService.class, CLASS_AiService);
            // Runs after registerProvider so the lookup can find the class that was just
            // registered. It can still return null.
            final IAiService iAiService = (IAiService) ServiceLocator.getService(IAiService.class);
            if (iAiService != null) {
                iAiService.getFeatureManager().init();
            }
        }
    }

    public static void protoInit() {
    }

    /**
     * Reflectively calls a static method. Any Exception is logged with the class and method names,
     * not thrown.
     */
    public static void safeCallStaticMethod(String str, String str2, Object... objArr) {
        if (PatchProxy.proxy(new Object[]{str, str2, objArr}, null, changeQuickRedirect, true, 34061).isSupported) {
            return;
        }
        try {
            ReflectUtils.invokeStatic(str, str2, objArr);
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder();
            sb.append("safeCallStaticMethod ");
            sb.append(str);
            sb.append(", ");
            sb.append(str2);
            handleComponentInitException(sb.toString(), e);
        }
    }

    public static void safeNewEmptyInstance(String str) {
        if (PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 34057).isSupported) {
            return;
        }
        try {
            ReflectUtils.newInstance(Class.forName(str));
        } catch (Exception e) {
            handleComponentInitException("safeNewEmptyInstance " + str, e);
        }
    }

    /**
     * Tries the real class first and the dummy second. Only the dummy's failure is reported; a
     * failure of the real class alone is silent.
     */
    public static void safeNewEmptyInstanceWithDummy(String str, String str2) {
        if (PatchProxy.proxy(new Object[]{str, str2}, null, changeQuickRedirect, true, 34060).isSupported) {
            return;
        }
        try {
            ReflectUtils.newInstance(Class.forName(str));
        } catch (Exception unused) {
            try {
                ReflectUtils.newInstance(Class.forName(str2));
            } catch (Exception e) {
                StringBuilder sb = new StringBuilder();
                sb.append("safeNewEmptyInstanceWithDummy ");
                sb.append(str);
                sb.append(", ");
                sb.append(str2);
                handleComponentInitException(sb.toString(), e);
            }
        }
    }

    public static void safeNewInstance(String str, Object... objArr) {
        if (PatchProxy.proxy(new Object[]{str, objArr}, null, changeQuickRedirect, true, 34076).isSupported) {
            return;
        }
        try {
            ReflectUtils.newInstance(Class.forName(str), objArr);
        } catch (Exception e) {
            handleComponentInitException("safeNewInstance " + str, e);
        }
    }

    /**
     * Unwraps InvocationTargetException so the log and report carry the exception the constructor
     * or method actually threw.
     */
    public static void handleComponentInitException(String str, Exception exc) {
        Throwable throwable = exc;
        if (PatchProxy.proxy(new Object[]{str, exc}, null, changeQuickRedirect, true, 34058).isSupported) {
            return;
        }
        if (exc instanceof InvocationTargetException) {
            throwable = ((InvocationTargetException) exc).getTargetException();
        }
        LogUtils.errorWithThrowable("GarviNiaSDKContext", str, throwable);
        // The tag is "GarviNiaSDKContext" followed directly by the message, with no separator.
        MonitorReporter.report(throwable, "GarviNiaSDKContext" + str);
    }

    /**
     * Does nothing when no ISummerService is registered. onHostTrigger runs before the theme is
     * set.
     */
    public static void triggerSummer(int i) {
        if (PatchProxy.proxy(new Object[] {new Integer(i)}, null, changeQuickRedirect, true, 34066).isSupported) {
            return;
        }
        ISummerService iSummerService = (ISummerService) ServiceLocator.getService(ISummerService.class);
        if (iSummerService != null) {
            iSummerService.onHostTrigger();
            iSummerService.setLiveTheme(i);
        }
    }

    /**
     * Gift resource init runs on the calling thread. The gift list sync runs on an IO thread.
     */
    public static void initGiftResource() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 34080).isSupported) {
            return;
        }
        getLiveService().initGiftResourceManager(((HostService) getHostService()).getHostContext().context());
        // The emitter never emits or completes. The subscription exists only to run syncGiftList
        // as a side effect.
        Observable.create((ObservableEmitter<Object> emitter) -> {
            if (PatchProxy.proxy(new Object[]{emitter}, null, changeQuickRedirect, true, 34074).isSupported) {
                return;
            }
            getLiveService().syncGiftList();
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe();
    }

    public static void initI18nPackage() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 34065).isSupported) {
            return;
        }
        I18nCenter.getInstance().setLocale(Locale.CHINA);
    }

    public static void initStrategyService() {
    }

    /**
     * Keeps the crash tags for "in a live activity" and "AB test dialog shown" up to date on every
     * activity resume.
     */
    public static void reportWatchingTag(final IHostApp iHostApp) {
        if (PatchProxy.proxy(new Object[]{iHostApp}, null, changeQuickRedirect, true, 34072).isSupported) {
            return;
        }
        iHostApp.registerLiveLifeCycleListener(new app.webview.LiveLifeCycleListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public final boolean isLiveActivity(android.app.Activity activity) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 34054);
                boolean z = false;
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
                // An activity matches when it is an instance of any listed class, subclasses
                // included. A null list means no match.
                List<Class> allLiveActivity = iHostApp.getAllLiveActivity();
                if (allLiveActivity == null) {
                    return false;
                }
                Iterator<Class> it = allLiveActivity.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    } else if (it.next().isInstance(activity)) {
                        z = true;
                        break;
                    }
                }
                return z;
            }

            public final boolean hasAbTestDialog(android.app.Activity activity) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 34052);
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
                if (!(activity instanceof FragmentActivity)) {
                    return false;
                }
                FragmentManager supportFragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
                // Only fragments added directly to the support manager are checked; child
                // fragments are not.
                if (supportFragmentManager == null) {
                    return false;
                }
                for (Fragment fragment : supportFragmentManager.getFragments()) {
                    if (fragment instanceof AbTestDialog) {
                        return true;
                    }
                }
                return false;
            }

            @Override
            public void onBackgroundStateChanged(boolean z, boolean z2) {
            }

            @Override
            public void onActivityCreated(android.app.Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(android.app.Activity activity) {
            }

            @Override
            public void onActivityPaused(android.app.Activity activity) {
            }

            @Override
            public void onActivityResumed(android.app.Activity activity) {
                if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 34053).isSupported) {
                    return;
                }
                // Errors here are logged and not thrown, so a failure in tagging never breaks the
                // activity resume.
                try {
                    if (isLiveActivity(activity)) {
                        NpthTags.setLiveActivityTag(true);
                        NpthTags.setAbTestDialogTag(hasAbTestDialog(activity));
                    } else {
                        NpthTags.setLiveActivityTag(false);
                        NpthTags.setAbTestDialogTag(false);
                    }
                } catch (Throwable th) {
                    Log.e("GarviNiaSDKContext", "update npth tag error", th);
                }
            }

            @Override
            public void onActivitySaveInstanceState(android.app.Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityStarted(android.app.Activity activity) {
            }

            @Override
            public void onActivityStopped(android.app.Activity activity) {
            }
        });
    }

    /**
     * Registers the receiver through the receiver crash optimizer hooks. The three skipped classes
     * are left out of this proxy.
     */
    @TargetClass(scope = Scope.ALL_SELF, value = "android.content.Context")
    @Proxy("registerReceiver")
    @Skip({"com.bytedance.sysoptimizer.ReceiverRegisterCrashOptimizer", "com.bytedance.tools.wrangler.Wrangler", "com.bytedance.tools.codelocator.CodeLocator"})
    public static Intent INVOKEVIRTUAL_com_bytedance_android_livesdk_GarviNiaSDKContext_com_bytedance_sysoptimizer_ReceiverRegisterLancet_registerReceiver(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{broadcastReceiver, intentFilter}, context, ReceiverRegisterLancet.changeQuickRedirect, false, 117998);
        Intent intent = null;
        if (proxyResult.isSupported) {
            return (Intent) proxyResult.result;
        }

        if (ReceiverRegisterCrashOptimizer.fixedOpen())
            ReceiverRegisterCrashOptimizer.doHWReceiverFix();

        try {
            // When the optimizer asks for it, callbacks are delivered on its handler instead of
            // the main thread.
            if (ReceiverRegisterCrashOptimizer.doRegisterHandler()) {
                intent = context.registerReceiver(broadcastReceiver, intentFilter, null, ReceiverRegisterLancet.sReceiverHandler);
            } else {
                intent = context.registerReceiver(broadcastReceiver, intentFilter);
            }
        } catch (Exception ex) {
            // A registration failure is rethrown unless the fix is on, in which case the
            // optimizer's own registration takes over.
            if (ReceiverRegisterCrashOptimizer.fixedOpen()) {
                intent = ReceiverRegisterCrashOptimizer.registerReceiver(broadcastReceiver, intentFilter);
            } else {
                throw ex;
            }
        }
        return intent;
    }

}
