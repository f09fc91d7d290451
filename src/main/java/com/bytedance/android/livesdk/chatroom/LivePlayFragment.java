package com.bytedance.android.livesdk.chatroom;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.core.setting.SettingKey;
import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.livehostapi.business.IHostBusiness;
import com.bytedance.android.livesdk.GarviNiaSDKContext;
import com.bytedance.android.livesdk.chatroom.model.EnterRoomExtra;
import com.bytedance.android.livesdk.chatroom.ui.LivePlayerWidget;
import com.bytedance.android.livesdk.chatroom.ui.LoadingAnimView;
import com.bytedance.android.livesdk.chatroom.viewmodule.RadioBackgroundWidget;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.drawsomething.LiveGuessDrawPlayWidget;
import com.bytedance.android.livesdk.feedback.LiveRoomFeedbackWidget;
import com.bytedance.android.livesdk.widget.ResolutionServiceWidget;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.depend.model.live.RoomAuthStatus;
import com.bytedance.android.livesdkapi.roomplayer.AbsLivePlayerView;
import com.bytedance.android.livesdkapi.roomplayer.EndReason;
import com.bytedance.android.livesdkapi.roomplayer.ILivePlayerClient;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import java.util.HashMap;
import java.util.List;

import k.o.y_2;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.sdk.core.api.page.PageVisibilityHelper;
import app.player.flow.PlayerEventCallback;
import live.preload.interaction.InteractionOpt;
import live.sdk.core.base.common.log.debug.LoadTracer;
import live.sdk.core.base.common.service.api.RoomTaskManager;
import app.common.activity.BaseFragment;
import live.sdk.core.base.common.util.CompareUtils;
import app.controller.DebugUtils;
import live.sdk.core.base.interaction.IInteractionFragment;
import live.sdk.core.base.interaction.IInteractionPart;
import app.core.ServiceManager;
import app.log.capture.ScreenshotListener;
import app.live.room.AppSession;
import live.sdk.core.impl.chatroom.LivePlayEventCallback;
import live.sdk.core.impl.chatroom.PlayFragmentStateListener;
import app.lifecycle.room.RoomContext;
import live.sdk.core.impl.chatroom.check.RoomTypeChecker;
import live.sdk.core.impl.chatroom.enter.EnterSession;
import app.live.episode.monitor.RoomEnterMonitor;
import live.sdk.core.impl.chatroom.interaction.ContinueRoomEnterTask;
import live.sdk.core.impl.chatroom.interaction.LiveInteractionFragment;
import live.room.enter.RoomSession;
import live.sdk.core.impl.chatroom.result.RoomEnterResult;
import app.feed.lifecycle.ScreenCallback;
import live.sdk.core.impl.chatroom.screen.adapter.ScreenCallbackAdapter;
import live.sdk.core.impl.highlight.IHighlightService;
import live.sdk.core.impl.layer.InteractionLayerCallback;
import live.sdk.core.impl.layer.InteractionLayerHelper;
import app.live.stats.EventTracker;
import live.sdk.core.impl.log.LiveLogContext;
import app.live.ui2.ScreenShotShareDialog;
import live.sdk.core.impl.share.PosterHelper;
import app.user.model.UserService2;
import live.sdk.core.impl.utils.AppStateWatcher;
import app.ui.util.CallStateListener;
import live.sdk.core.impl.utils.ScreenshotLogHelper;
import com.bytedance.live.datacontext.DataContext;
import com.bytedance.android.live.broadcast.api.IBroadcastService;
import com.bytedance.android.live.core.gift.IGiftCoreService;
import com.bytedance.android.live.renberex.api.IInteractService;
import com.bytedance.android.live.livepullstream.api.IPullStreamService;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton;
import com.bytedance.android.livesdk.gift.model.GiftPage;
import com.bytedance.android.livesdkapi.roomplayer.IRoomEventHub;
import com.bytedance.android.livesdkapi.service.IPerformanceManager;
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager;
import live.util2.LiveUtils;
import app.event3.CompletableViewModel;
import app.chat.event.ShowCyvaLiaGuideEvent;
import app.chat.event.ShowFollowGuideEvent;
import app.player.api.PlayerEventHub;
import app.player.api.LoggedMutableLiveData;
import app.player.api.PlayerManager;
import app.core.ServiceLocator;
import app.logging.LogUtils;
import live.sdk.core.base.ui.monitor.live.api.RoomMonitor;
import g.a.a.b.o.s.task.OtherWidgetRoomTask;
import g.a.a.b.o.s.task.P0WidgetRoomTask;
import g.a.a.b.o.s.task.P1WidgetRoomTask;
import g.a.a.b.o.s.task.P2WidgetRoomTask;
import g.a.a.b.o.s.task.RoomTask;
import live.sdk.core.base.ui.task.core.TaskConfig;
import g.a.a.b.o.s.task.TaskStore;
import live.room.core.LiveRoomController;
import live.player.control.LivePlayerController;
import live.room.core.LiveRoomListener;
import app.live.seat.ActivityJumpRequest;
import app.live.seat.ButtonEvent;
import app.live.seat.GiftEffectEvent;
import live.sdk.core.model.event.SeatEvent;
import live.sdk.core.model.room.broadcast.start.listener.StartLiveListener;
import app.live.room.callback.DialogManager;
import app.live.room3.exit.ExitHandler;
import app.events.EventBus;
import app.live.events.IdEvent;
import live.sdk.core.room.chat.IndicatorNotifier;
import app.live.room.LiveIntentExtrasKt;
import app.live.datacenter.util.MessageConstructHelper;
import app.common.image.PortalIdInjector;
import app.common.image.RoomMessageManagerKt;
import live.room.enter.EnterParams;
import live.sdk.core.room.chat.enter.monitor.EnterRoomMonitor;
import app.live.events.JoinResult;
import app.live.events.LandscapeSpiltAreaShowEvent;
import app.live.events.RoomResult;
import app.live.events.RoomTypeConfig;
import app.live.events.StreamInfo;
import app.statusbar.OrientationUtils;
import app.audio.focus.EnterRoomRequest;
import app.audio.focus.RoomLoadDelayer;
import live.sdk.core.room.chat.state.RoomStateHolder;
import app.live.model.state.NoopCommand;
import app.live.broadcast.toolbar.ToolbarManager2;
import app.live.drawer.api.DialogFactory;
import app.event.EmptyEvent;
import live.sdk.core.room.feedback.RoomFeedbackContextProvider;
import app.feedback.condition.FeedbackConfig;
import app.feedback.condition.TriggerObserver;
import app.feedback.context.FeedbackContext;
import live.floatwindow.MiniWindowTracker;
import app.live.stats.LiveDurationTracker;
import app.live.analytics2.EventSink;
import app.live.message.ChatMessage;
import app.live.message.FollowGuideMessage;
import live.sdk.core.room.scope.provider.RoomContextProvider;
import live.sdk.core.room.scope.provider.RoomContextProviders;
import live.sdk.core.room.timing.EnterRoomTimer;
import live.sdk.core.room.util.RoomArgsHelper;
import app.ui.util.RoomParamsUtils;
import java.util.LinkedHashMap;
import java.util.Map;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import android.view.ViewParent;
import androidx.lifecycle.LiveData;
import app.event3.WrappedObservableState;
import app.overlay.ui.PlayerView;
import app.live.room.callback.RoomStatus;
import app.live.model3.LiveMode;
import app.live.common2.SingSwitches;
import app.common.thread.MainThreadExecutor;
import app.live.scene.CastStateListener;
import app.live.sdk.base.interaction.InteractionHost;
import app.log.capture.ScreenCaptureHelper;
import app.live.sdk.impl.LiveRoomHelper;
import app.live.room.EnterFlagRunnable;
import app.live.room.InteractionViewModel;
import app.live.room.RedirectHolder;
import app.audio.focus.PlaybackTimer;
import app.live.sdk.impl.chatroom.end.RoomArgs;
import app.live.chatroom.proto.RoomEnterData;
import app.interaction.landscape.InteractFragment;
import app.interaction.landscape.LandscapeInteractionFragment;
import live.room.enter.RoomLiveDataHub;
import app.live.room.interaction.BlackScreenGuard;
import app.live.sdk.impl.chatroom.session.blackscreen.RenderCheckTask;
import app.live.roomopt.StartRoomOpt;
import live.chat.color.ChatStyle;
import app.live.sdk.impl.interaction.InteractionModule;
import app.live.analytics2.BaseFiller;
import app.live.analytics2.DataFilter;
import app.live.stats.params.MapEventParams;
import live.search.params.EventParams;
import app.live.message.IllegalBlockMessage;
import app.live.sdk.impl.watch.service.IWatchService;
import app.live.sdk.impl.watch.service.WatchServiceProvider;
import app.live.sdk.impl.watch.util.WatchDurationHelper;
import com.bytedance.android.livesdk.player.State;
import android.os.SystemClock;
import com.bytedance.android.live.broadcastgame.api.channel.IAnchorAudienceMsgService;
import com.bytedance.android.live.room.IExternalFunctionInjector;
import app.common.util.LiveTypeHelper;
import feature.live.room.app.call.CallStateTracker;
import app.live.room.CloseBackStartedAnimListener;
import app.live.room.LiveRoomViewModel;
import app.live.room.OrientationEventReporter;
import app.audio.focus.ViewVisibilityController;
import app.live.room.interaction.EnterRoomExtrasKt;
import app.room.log.RoomLogger;
import app.common.image.TranslucentUtils;
import live.hotload.HotLoadManager;
import feature.live.room.app.loading.LoadStateHolder;
import app.room.minimize.RoomController;
import app.live.skin.SkinPreloader;
import app.live.stats.RoomParamsReporter;
import app.live.player.state2.PlayStateHolder;
import app.stats.I18nCenter;
import app.stats.LogCollector;
import app.monitor.EventReporter;
import live.base.robust.link.LinkCrossRoomDataHolder;
import live.base.robust.LinkInRoomDataHolder;
import app.player.api.PlayerController2;
import live.room.core.EndRoomInfo;
import app.player2.PlayerEventListener;
import app.event3.ViewModelExtensionsKt;
import app.shared.lang.text.StringBuilders;
import java.util.Arrays;
import org.json.JSONException;
import org.json.JSONObject;
import android.graphics.Rect;
import com.bytedance.android.livesdkapi.minigame.SeiMessage;
import com.bytedance.common.utility.Logger;
import app.common.util.LocalTestUtils;
import app.common.util.ScreenUtils2;
import app.common.util.rx.RxTransformers;
import live.player.PlayerDispatcher;
import app.live.scene.LiveEndFragment;
import app.draw.convert.DrawDataConsumer;
import app.draw.convert.DrawingCodec;
import app.draw.convert.DrawingDataParser;
import app.draw.convert.ErrorConsumer;
import app.live.room.SeiTimePair;
import livesdk.feature.room.holder.PlayerHolder;
import app.live.interaction.show.InteractionShowStateMachine;
import app.interaction.landscape.PkModel;
import app.live.fans.widget.RectProvider;
import app.live.stream.MessageStreamManager;
import app.flags.LiveFeatureToggles;
import livesdk.model.room.host.RoomHost;
import app.live.model3.VoiceLiveTheme;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import java.util.Locale;
import kotlin.Unit;
import android.view.LayoutInflater;
import com.bytedance.android.livesdk.R;
import app.live.room.LivePerfOpt;
import app.ui.util.MessageUtils;
import app.ui.util.LiveLogUtils;
import live.preload.interaction.ChallengeManager;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import app.live.config2.AudioBackground;
import app.live.flag.FrameSaver;
import app.battery.VideoConfig;
import app.perf.tools.PerfDataReporter;
import app.common.util.ToastUtils;
import app.core.AppHolder;
import com.bytedance.android.live.network.response.ApiResponse;
import android.util.DisplayMetrics;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import com.bytedance.android.live.browser.IBrowserService;
import com.bytedance.android.live.room.IMicRoomService;
import com.bytedance.android.livehostapi.business.IHostLiveAd;
import com.bytedance.android.livesdk.lifecycle.ILifeCycleAware;
import io.reactivex.android.schedulers.AndroidSchedulers;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;
import app.event3.MaybeValueCell;
import live.android.sdk.api.commerce.ICommerceService;
import live.room.params.LiveRoomParams;
import live.android.sdk.base.common.store.task.TaskHolder;
import app.ui.util.IntervalTimer;
import app.live.flag.event.RtcExtraDataEvent;
import app.accessibility.widget.CommonDialogFragment;
import live.android.sdk.impl.commerce.AdUtils;
import app.controller.RoomPanelUtils;
import android.app.Dialog;
import app.live.room.CloseBackAnimListener;
import live.android.sdk.impl.room.CloseRoomAction;
import app.live.endpage.VarietyEndFragment;
import live.android.sdk.impl.room.event.LiveEndShownEvent;
import live.android.sdk.impl.room.util.EnterRoomParams;
import g.a.a.a.bubble.RoomStateBuilder;
import app.live.stats.CommerceRouter;
import live.android.sdk.impl.ui.EnterDataUtils;
import app.ui.util.PickerTask;
import app.live.feature.config.VsMergeConfigUtils;
import app.live.feature.config.FeatureToggleConfig;
import android.content.Context;
import android.telephony.PhoneStateListener;
import com.bytedance.android.live.livepullstream.api.LivePlayerClientPool;
import com.bytedance.android.livesdk.interactivity.api.IDiggService;
import com.bytedance.android.livesdkapi.room.core.IRoomLogService;
import g.a.a.b.o.monitor.crash.CrashDataManager;
import app.common.util.rx.AutoDisposeHelper;
import app.backtrack.BacktrackPresenter;
import app.live.room.RefinePermissionState;
import app.live.events.ModeState;
import app.live.ticketsale.PaidLiveUtils;
import live.vs.util.VsCodes;
import app.ui.util.F2RoomInfoManager;
import live.sdk.core.feature.util.render.SurfaceRenderPolicy;
import app.live.model3.ContentType;
import app.live.model3.EnterExtra;
import app.live.model3.BattleChannel;
import app.live.room3.AppConfig2;
import live.room.core.PreviewScene;
import io.reactivex.subjects.PublishSubject;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.widget.FrameLayout;
import com.bytedance.android.live.media.api.IMediaService;
import com.bytedance.android.live.user.IUserService;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.sdk.widgets.KVData;
import app.live.events.SizeHolder;
import app.live.events.ViewLayout;
import app.live.events.ValuePayload;
import app.live.events.CodeDataHolder;
import app.live.events.ProgressHolder;
import app.common.image.ImageLoader;
import app.ui.util.record.PreviewCapture;
import live.room.core.LiveRoomConfig;
import app.live.room.callback.LivePlayCallback;
import app.event.ConfigurationEvent;
import app.backtrack.BitmapInfo;
import app.live.feature.LiveFeatureFlags;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Parcelable;
import com.bytedance.android.livesdk.chatroom.room.RoomEngine;
import com.bytedance.android.livesdk.chatroom.room.apm.RoomEnterExtensionMonitor;
import com.bytedance.sysoptimizer.ReceiverRegisterCrashOptimizer;
import com.bytedance.sysoptimizer.ReceiverRegisterLancet;
import app.live.room.DrawerLayoutListener;
import app.live.room.FragmentProvider;
import live.room.enter.LiveRoomMetrics;
import live.room.enter.RoomCache;
import app.live.room.interaction.ReadyFlagOnObserver;
import app.live.room.interaction.ReadyFlagOffObserver;
import app.live.room.interaction.ReadyFlagResetObserver;
import app.live.room.interaction.RenderedStateObserver;
import app.live.room.interaction.LiveRoomApmMonitor;
import app.room.ping.SessionHolder;
import app.live.pullstream.PlayerObserver;
import app.room.observer.commerce.RoomCommerceObserver;
import app.room.message.RoomMessageObserver;
import app.room.gift.RoomGiftObserver;
import app.room.link.RoomLinkObserver;
import app.room.media.MediaRoomObserver;
import app.room.media.MediaReplayInterceptor;
import app.room.mic.MicRoomObserver;
import app.room.mic.MicRoomEndInterceptor;
import app.room.observer.game.RoomGameObserver;
import app.live.room.interaction2.RoomInteractionObserver;
import app.room.gamepromote.RoomGamePromoteObserver;
import app.room.observer.standard.DefaultRoomObserver;
import app.live.schema.RoomSchemaObserver;
import app.room.observer.ai.AiObserver;
import app.live.admin.UserInfoSecretObserver;
import app.live.sdk.feature.chatroom.helper.EnterArgsInjector;
import app.common.image.LivePageUtils;
import app.live.chatroom.proto.TimedFlag;
import app.live.chatroom.proto.ToggleOptions;
import app.live.sdk.feature.chatroom.enter.PreloadRequest;
import app.toolbar.registry.ProgressServiceContext;
import app.live.drawer.DrawerEntranceHelper;
import app.drawer.list.model.DrawerEntryListener;
import app.live.startup.LandscapeStyleAbTest;
import app.ui.util.ActivityTransmission;
import app.prefs.LiveSettingKeys2;
import g.a.a.a.g3.paidlive.RoomPaidLiveObserver;
import live.base.robust.JsonUtils;
import app.sytato.platform.model.LinkPlayerInfo;
import app.player.api.LoggedNextLiveData;
import app.player.api.PlayerController2.PlayerOptions;
import app.live.sdk.base.widget.WidgetContainer;
import app.live.sdk.api.LiveRoomHost;
import app.live.sdk.api.room.callback.InteractiveRoomFragment;
import app.util.text.builder.StringBuilderHelper;
import android.animation.ValueAnimator;
import android.util.Log;
import androidx.lifecycle.MutableLiveData;
import com.bytedance.android.live.gift.IGiftService;
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSPlayerService;
import java.lang.ref.WeakReference;
import live.sdk.common.base.ui.manager.DialogQueue;
import app.common.util.ResUtil;
import live.sdk.common.model.lifecycle.LifecycleHelper;
import live.sdk.common.model.scroll.ScrollStartAware;
import live.sdk.common.room.FloatWindowManager;
import app.live.room.IntMarginResetListener;
import app.live.room.FloatMarginResetListener;
import app.live.room.FragmentResetTask;
import live.sdk.common.room.chat.StateWatcherCallback;
import live.sdk.common.room.chat.loader.RoomStateController;
import live.sdk.common.room.chat.session.player.PlayerViewState;
import live.sdk.common.room.chat.slide.SlideListenerRegistry;
import live.sdk.common.room.chat.widget.InteractionFragment;
import live.sdk.common.room.config.ConfigManager;
import live.sdk.common.room.monitor.PlayerMonitor;
import live.sdk.common.room.pip.PictureInPictureDialog;
import live.sdk.common.room.pip.PipLogger;
import live.sdk.common.room.pip.PipManager;
import app.live.layout.LiveViewType;
import app.ui.util.NitaInflater;
import live.sdk.common.room.utils.StateWatcher;
import live.sdk.common.room.utils.layout.LandscapeLayoutHelper;
import live.util.text.helper.StringLogHelper;
import app.live.sdk.base.core.monitor.LiveWidgetSettings;
import app.perf.WidgetEventTracker;
import app.live.sdk.base.core.monitor.report.WidgetReporter;
import live.preload.interaction.PooledWidgetFactory;
import live.feedback.card.LightFeedbackManager;
import live.feedback.card.LiveFeedbackManager;
import app.feedback.event.FeedItemDismissEvent;
import app.feedback.event.FeedbackCardEvent;
import app.live.sdk.main.player.PlayerPreloadConfig;
import app.live.room.FinishActivityRunnable;
import app.live.sdk.main.room.PlayerWidgetCallback;
import app.live.sdk.main.room.radio.RadioExtrasKt;
import kotlin.jvm.functions.Function2;
import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.livesdk.feed.dislike.DislikeApi;
import com.bytedance.android.livesdkapi.depend.model.live.LiveCoreSDKData;
import com.bytedance.common.utility.Lists;
import app.live.callback.BitFlags;
import app.feedback.light2.FeedbackExperiments;
import app.live.room.DeferredPlayRunnable;
import app.live.notify.common.BackToRoomBundles;
import app.live.room.state.RoomStateObserver;
import app.ui.util.BlurProcessor;
import app.room.event.JumpToOtherEvent;
import java.io.Serializable;
import app.audio.live.AudioStateEvent;
import app.common.util.ScreenUtils3;
import app.live.datacard.DataCardTypes;
import app.live.entry.IotReportParams;
import app.live.landscape.LandscapeChatChecker;
import app.live.listeners.HostService;
import app.user.model.GiftViewModelManager;
import app.net.url.UrlBuilder;

public class LivePlayFragment extends BaseFragment implements DialogManager, LiveRoomListener, ExitHandler,
        RoomLoadDelayer.LoadCallback, CallStateListener.CallStateCallback, y_2 {
    /**
     * This is the PatchProxy redirect hook for this class. The static helpers below first check it
     * and, if the call is redirected, return its result instead of running their body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Boolean DEFAULT_ENABLED = Boolean.TRUE;
    public static Boolean sGlobalFlag = Boolean.FALSE;
    public ResolutionServiceWidget resolutionWidget;
    public LiveRoomFeedbackWidget feedbackWidget;
    public RadioBackgroundWidget radioBackgroundWidget;
    public PageVisibilityHelper pageVisibilityHelper;
    public RoomSession roomSession;
    public String reasonText;
    public String requestText;
    public boolean enterFinished;
    public String logPbText;
    public boolean landscape;
    public boolean playStarted;
    public HashMap<String, String> extraLogParams;
    public String pageName;
    public long enterStartTime;
    public String itemId;
    public long enterEndTime;
    public boolean hasPendingEnter;
    public View rootView;
    public boolean fromLiveRoomFragment;
    public String jumpSource;
    public Room room;
    public RoomLoadDelayer enterController;
    public boolean cropToScaleAspectFill;
    public DataCenter dataCenter;
    public Pair<RoomContext, Disposable> currentRoomContext;
    public List<Pair<DataContext, Disposable>> dataContexts;
    public PlaybackTimer endController;
    public HSImageView backgroundImage;
    public InteractionLayerHelper interactionLayerHelper;
    public View loadingView;
    public LiveLogContext logContext;
    public ViewGroup playerContainer;
    public InteractionLayerCallback interactionLayerCallback;
    public LoadingAnimView loadingAnimView;
    public BroadcastReceiver broadcastReceiver;
    public TextView loadingText;
    public ScreenShotShareDialog screenShotShareDialog;
    public HSImageView blurBackgroundImage;
    public AppStateWatcher appStateWatcher;
    public HSImageView coverImage;
    public Disposable timerDisposable;
    public HSImageView topCoverImage;
    public HSImageView bottomCoverImage;
    public RoomTaskManager roomTaskManager;
    public View endView;
    public View coverView;
    public IInteractionFragment interactionFragment;
    public ViewStub endViewStub;
    public boolean initialized;
    public CommonDialogFragment currentDialog;
    public ViewGroup miniPlayerContainer;
    public IInteractionPart interactionPart;
    public AbsLivePlayerView livePlayerView;
    public boolean paused;
    public DrawerLayout.DrawerListener layoutHelperDelegate;
    public EndReason endReason;
    public DrawerLayout layoutHelper;
    public RoomStatus playerStateHolder;
    public String enterSourceTag;
    public long playStartTime;
    public String enterMethodTag;
    public long firstFrameTime;
    public long roomId;
    public String actionTypeTag;
    public long anchorId;
    public ViewGroup interactionContainer;
    public LoadTracer loadTracer;
    public LiveGuessDrawPlayWidget guessDrawWidget;
    public String sessionLabel = "";
    public Boolean autoPlay = Boolean.TRUE;
    /**
     * The room-enter monitor slot. The monitor is built from a room session, so none is created
     * with the fragment.
     */
    public RoomEnterMonitor enterMonitor = null;
    public boolean firstFrameShown = false;
    public boolean streamStarted = false;
    public String pendingMessage = null;
    public final LivePlayEventCallback playerEventCallback = new LivePlayEventCallback(this);
    /**
     * The handler is bound to the main looper, so posted work always runs on the UI thread
     * whatever thread posts it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public boolean interactionShown = false;
    public TelephonyManager telephonyManager = null;
    public boolean callIdle = false;
    public boolean minimized = false;
    public boolean audioFocusLost = false;
    public boolean isInLaunchFullScreenProcess = false;
    public boolean viewDestroyed = false;
    public boolean roomEntered = false;
    /**
     * The minimize service is fetched once when the fragment is constructed.
     */
    public RoomController liveMinimizeService = ServiceManager.getService(IHostBusiness.class).getLiveMinimizeService();
    public ScreenshotListener screenshotListener = new ScreenshotListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onScreenshot(String screenshotPath) {
            // Each method first asks PatchProxy. If the call is redirected, its result is used and
            // the body below is skipped. This same pattern repeats throughout the class.
            if (PatchProxy.proxy(new Object[]{screenshotPath}, this, changeQuickRedirect, false, 35930).isSupported) {
                return;
            }
            // The screenshot begin time is logged before any setting check, so every screenshot is
            // counted even when no dialog follows.
            if (!PatchProxy.proxy(new Object[0], null, ScreenshotLogHelper.changeQuickRedirect, true, 86081).isSupported) {
                EventTracker.getInstance()
                        .sendLog("livesdk_screenshot", java.util.Collections.singletonMap("begin_time", String.valueOf(System.currentTimeMillis())),
                        Room.class, EventParams.class);
            }
            // With the screenshot panel disabled and posters off (LIVE_POSTER of 0), the
            // screenshot is only logged and no dialog opens.
            if (!LiveSettingKeys.LIVE_ENABLE_SCREENSHOT_PANEL.getValue().booleanValue()
                    && LiveConfigSettingKeys.LIVE_POSTER.getValue().intValue() == 0) {
                return;
            }
            // No dialog is shown while the activity is missing or finishing, because showing one
            // there would fail.
            if (LivePlayFragment.this.getActivity() != null && !LivePlayFragment.this.getActivity().isFinishing()) {
                FragmentActivity activity = LivePlayFragment.this.getActivity();
                FragmentActivity activity1 = LivePlayFragment.this.getActivity();
                DataCenter center = LivePlayFragment.this.dataCenter;
                Function0<Unit> showShareDialog = new Function0<Unit>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public Unit invoke() {
                        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                                35929);
                        Unit result1;
                        if (result.isSupported) {
                            result1 = (Unit) result.result;
                        } else {
                            LivePlayFragment.showScreenShotDialog(LivePlayFragment.this, screenshotPath);
                            result1 = null;
                        }
                        return result1;
                    }
                };
                // Poster mode 1 offers the highlight dialog; every other case falls back to the share dialog.
                if (!PatchProxy.proxy(new Object[]{activity, activity1, center, showShareDialog}, null,
                        PosterHelper.changeQuickRedirect, true, 84889).isSupported) {
                    SettingKey<Integer> key = LiveConfigSettingKeys.LIVE_POSTER;
                    Integer value = key.getValue();
                    // Only LIVE_POSTER value 1 with a DataCenter can lead to the highlight dialog.
                    // A null value, any other value, or a missing DataCenter goes straight to the
                    // share dialog.
                    if (value == null || value.intValue() != 1 || center == null) {
                        showShareDialog.invoke();
                    } else {
                        Room room = center.get("data_room", null);
                        User user = center.get("data_user_in_room", null);
                        if (room != null && user != null) {
                            RoomAuthStatus mRoomAuthStatus = room.mRoomAuthStatus;
                            // The highlight dialog needs the room's auth status to allow
                            // highlights (value 1), a logged-in user, and a room type that blocks
                            // neither highlights nor posters. Every failed check falls through to
                            // the share dialog.
                            if (mRoomAuthStatus != null && mRoomAuthStatus.highlights == 1) {
                                UserService2 userCenter = ((HostService) GarviNiaSDKContext.getHostService()).user();
                                if (userCenter != null && userCenter.isLogin()
                                        && !RoomTypeChecker.blocksHighlight(LiveRoomViewModel.getOrCreate(center, 0L))
                                        && !RoomTypeChecker.blocksPoster(LiveRoomViewModel.getOrCreate(center, 0L))) {
                                    IHighlightService highlightService = (IHighlightService) ServiceManager.getService(IHighlightService.class);
                                    if (highlightService == null) {
                                        // If the highlight service is unavailable, the share
                                        // dialog is still shown, so a screenshot always gets some
                                        // dialog.
                                        showShareDialog.invoke();
                                        return;
                                    }
                                    // The share-dialog callback is passed along so the highlight
                                    // dialog can fall back to it.
                                    highlightService.showHighlightDialog(activity, 1, user, room, activity1, center, -1L, showShareDialog);
                                    return;
                                }
                            }
                            showShareDialog.invoke();
                        } else {
                            showShareDialog.invoke();
                        }
                    }
                }
            }
        }
    };
    public ScreenCallback screenCallback = new ScreenCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onShow() {
        }

        @Override
        public void onHide() {
        }
    };
    public AppStateWatcher.Listener appStateListener = new PlayFragmentStateListener(this);
    public ScreenCallbackAdapter screenCallbackAdapter = new ScreenCallbackAdapter(screenCallback);
    public boolean loadingSuppressed = false;
    public DialogManager.DialogCallback playerControlCallback = new DialogManager.DialogCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;
    };

    /**
     * This shows the full interaction layer for the room. The room's request id, log_pb and user
     * source are copied from the enter params before it is shown.
     */
    public static void showInteractionFragmentInternal(LivePlayFragment fragment, Room room) {
        if (PatchProxy.proxy(new Object[]{fragment, room}, null, changeQuickRedirect, true, 36011).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{room}, fragment, changeQuickRedirect, false, 35974).isSupported) {
            room.setRequestId(fragment.roomSession.getEnterParams().getRequestId());
            room.setLog_pb(fragment.roomSession.getEnterParams().getLogPb());
            room.userFrom = fragment.roomSession.getEnterParams().getUserFrom();
            // This only acts when no interaction fragment exists yet, so repeated show calls do
            // not create a second one.
            if (fragment.interactionFragment == null) {
                int playFrom = fragment.roomSession.getEnterParams().getFirstShowPlayFrom();
                // The value -1 means there is no pending first-show position. After the values are
                // copied into the DataCenter, the field is reset to -1. This makes the first-show
                // play position apply only to the first interaction fragment created for this
                // session.
                if (playFrom != -1) {
                    fragment.dataCenter.put("data_first_show_play_from", Integer.valueOf(playFrom));
                    fragment.dataCenter.put("cmd_first_show_at_latest", Boolean.FALSE);
                    fragment.dataCenter.put("data_first_show_play_position", Long.valueOf(fragment.roomSession.getEnterParams().getFirstShowPlayPosition()));
                    fragment.roomSession.getEnterParams().setFirstShowPlayFrom(-1);
                }
                fragment.dataCenter.put("cmd_interact_is_part_show", Boolean.FALSE);
                fragment.createInteractionFragment(room);
                InteractionOpt.logInfo("postOnViewModulePreparedAction on showInteractionFragmentInternal");
                // Room updates are scheduled and the player controller is bound only after the
                // interaction fragment exists, because both depend on it.
                fragment.scheduleRoomUpdate(room);
                fragment.bindPlayerController();
                // The session room is published last, after the fragment is created and bound.
                AppSession.getInstance().updateDrawerForRoom(room);
            }
        }
    }

    /**
     * This tears down the interaction fragment: release, onRemoved, child-fragment removal, then
     * the reference is cleared.
     */
    public static void hideInteractionFragmentInternal(LivePlayFragment fragment) {
        if (PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 36114).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[0], fragment, changeQuickRedirect, false, 36013).isSupported) {
            IInteractionFragment interaction = fragment.interactionFragment;
            if (interaction != null) {
                interaction.release();
                fragment.interactionFragment.onRemoved();
                // Once the fragment is destroyed, its child FragmentManager is not touched. In
                // that case release and onRemoved still run and the reference is still cleared
                // below.
                if (!fragment.destroyed) {
                    FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                    FragmentTransaction transaction = childFragmentManager.beginTransaction();
                    transaction.remove(fragment.interactionFragment.getFragment());
                    try {
                        InteractionOpt.logInfo("hideInteractionFragmentInternal remove InteractionFragment");
                        // The removal is committed synchronously, which lets the reference be
                        // nulled right after without a queued transaction still pointing at it.
                        // State loss is allowed so the removal also works after
                        // onSaveInstanceState.
                        transaction.commitNowAllowingStateLoss();
                    } catch (Exception e) {
                        app.util.log.Logger.error("hideInteractionFragmentInternal", "", e);
                        RoomParamsReporter.getInstance().reportStackTrace(6, e.getStackTrace());
                        if (DebugUtils.isDebug()) {
                            // In debug builds the failure is rethrown so it surfaces. In release
                            // builds it is only logged and reported, and cleanup goes on.
                            throw e;
                        }
                    }
                }
                // The reference is cleared even when the transaction failed, so a later show
                // creates a fresh fragment.
                fragment.interactionFragment = null;
                if (!PatchProxy.proxy(new Object[0], fragment, changeQuickRedirect, false, 36023).isSupported) {
                    // This detaches the player widget from the removed interaction layer so player
                    // events no longer reach it.
                    fragment.playerWidget.setDataSource(null);
                }
            }
        }
    }

    public static BlackScreenGuard getRoomState(LivePlayFragment fragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 36102);
        if (result.isSupported) {
            return (BlackScreenGuard) result.result;
        }
        return fragment.getRoomState();
    }

    /**
     * This shows the screenshot share dialog, replacing any earlier one.
     */
    public static void showScreenShotDialog(LivePlayFragment fragment, String screenshotPath) {
        if (PatchProxy.proxy(new Object[]{fragment, screenshotPath}, null, changeQuickRedirect, true, 36067).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{screenshotPath}, fragment, changeQuickRedirect, false, 36043).isSupported
                && !TextUtils.isEmpty(screenshotPath)) {
            CommonDialogFragment shownDialog = fragment.screenShotShareDialog;
            // Any share dialog this fragment still shows is dismissed first, so only one is
            // visible.
            if (shownDialog != null && shownDialog.isShowingDialog()) {
                fragment.screenShotShareDialog.dismiss();
            }
            if (fragment.getFragmentManager() != null) {
                // A dialog left under the same tag, for example one restored by the
                // FragmentManager, is removed before a new one is added. Otherwise two dialogs
                // would share the tag.
                Fragment previousDialog = fragment.getFragmentManager().findFragmentByTag("ScreenShotShareDialog");
                if (previousDialog != null) {
                    FragmentManager fragmentManager = fragment.getFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.remove(previousDialog);
                    transaction.commitAllowingStateLoss();
                }
            }
            if (fragment.roomSession != null) {
                (fragment.screenShotShareDialog = ScreenShotShareDialog.newInstance(screenshotPath, fragment.dataCenter))
                        .showSafely(fragment.getFragmentManager(), "ScreenShotShareDialog");
            }
        }
    }

    public static ILivePlayerClient getPlayerControlHandle(LivePlayFragment fragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 36087);
        if (result.isSupported) {
            return (ILivePlayerClient) result.result;
        }
        return fragment.getPlayerClient();
    }

    public static void closeLiveRoom(LivePlayFragment fragment, int reason) {
        if (PatchProxy.proxy(new Object[]{fragment, new Integer(reason)}, null, changeQuickRedirect, true, 36131).isSupported) {
            return;
        }
        fragment.closeLiveRoom(reason);
    }

    /**
     * This creates the interaction fragment in partial-show mode after refreshing the enter params
     * from the fragment arguments.
     */
    public static void showInteractionFragmentPartially(LivePlayFragment fragment, Room room) {
        if (PatchProxy.proxy(new Object[]{fragment, room}, null, changeQuickRedirect, true, 36113).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{room}, fragment, changeQuickRedirect, false, 36150).isSupported) {
            // Missing arguments fall back to an empty Bundle, so the enter params are always
            // refreshed from something.
            Bundle bundle = fragment.getArguments() != null ? fragment.getArguments() : new Bundle();
            fragment.roomSession.setEnterParams(new EnterParams(bundle));
            // The request id, log_pb and user source are copied onto the room before any fragment
            // sees it, so logs from the interaction layer carry the enter context. The same step
            // is repeated in the full-show and continue paths.
            room.setRequestId(fragment.roomSession.getEnterParams().getRequestId());
            room.setLog_pb(fragment.roomSession.getEnterParams().getLogPb());
            room.userFrom = fragment.roomSession.getEnterParams().getUserFrom();
            if (!PatchProxy.proxy(new Object[]{room}, fragment, changeQuickRedirect, false, 36145).isSupported) {
                // A room counts as pseudo-living when the anchor id from the enter params is set
                // and differs from the room owner. The values -1 and 0 mean no anchor id was
                // given, so they never set the flag. For example, anchorId 5 with ownerUserId 7
                // sets isPseudoLiving; anchorId 0 leaves it unchanged. The flag is never reset
                // here, so it stays true once set.
                if (!CompareUtils.equalsAny(fragment.roomSession.getEnterParams().anchorId, -1L, 0L, room.ownerUserId)) {
                    fragment.roomSession.setPseudoLiving(true);
                }
                InteractionOpt.logInfo(StringBuilderHelper.newBuilder("check mic room on part show : isPseudoLiving is ")
                        .append(fragment.roomSession.getPseudoLiving()).toString());
            }
            // This marks the interaction as partly shown. The full show path sets the flag back to
            // false before it creates its fragment.
            fragment.dataCenter.put("cmd_interact_is_part_show", Boolean.TRUE);
            fragment.createInteractionFragment(room);
        }
    }

    /**
     * This marks the activity intent for a smooth leave when the player client supports it for a
     * user close.
     */
    public static void checkSmoothLeave(LivePlayFragment fragment) {
        if (PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 36185).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[0], fragment, changeQuickRedirect, false, 36133).isSupported) {
            RoomSession session = fragment.roomSession;
            // The client is looked up by the session's player key together with the pseudo-living
            // flag. This means the same key can resolve to a different client once the room is
            // marked pseudo-living.
            PlayerController2 client = PlayerManager.getPlayerContext(session.getPlayerRoomId(), session.getPseudoLiving());
            Activity activity = fragment.getActivity();
            // The smooth-leave flag goes on the activity intent only when the player client
            // exists, can leave smoothly for a user close, and the activity is still attached.
            // Otherwise the intent is left as it is.
            if (client != null && client.canLeaveSmoothly(EndReason.USER_CLOSE.INSTANCE) && activity != null) {
                activity.getIntent().putExtra("extra_smooth_leave", true);
            }
        }
    }

    public static void endRoom(LivePlayFragment fragment, int reason, String message) {
        if (PatchProxy.proxy(new Object[]{fragment, new Integer(reason), message}, null, changeQuickRedirect, true, 36159).isSupported) {
            return;
        }
        fragment.endRoomByUser(reason, message);
    }

    public static void trackLoadStage(LivePlayFragment fragment, String stage) {
        if (PatchProxy.proxy(new Object[]{fragment, stage}, null, changeQuickRedirect, true, 36132).isSupported) {
            return;
        }
        fragment.trackLoadStage(stage);
    }

    /**
     * This continues a room enter on an existing interaction fragment. It does nothing when there
     * is no interaction fragment.
     */
    public static void continueShowInteractionFragment(LivePlayFragment fragment, Room room) {
        if (PatchProxy.proxy(new Object[]{fragment, room}, null, changeQuickRedirect, true, 35985).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{room}, fragment, changeQuickRedirect, false, 36056).isSupported) {
            room.setRequestId(fragment.roomSession.getEnterParams().getRequestId());
            room.setLog_pb(fragment.roomSession.getEnterParams().getLogPb());
            room.userFrom = fragment.roomSession.getEnterParams().getUserFrom();
            if (fragment.interactionFragment != null) {
                Pair<InteractionViewModel, Disposable> contextPair = fragment.disposableMap;
                InteractionViewModel first;
                if (contextPair != null) {
                    first = contextPair.getFirst();
                } else {
                    first = null;
                }
                // The room data is applied only while the current RoomContext exists and is not
                // disposed. When INTERCEPT_DISPOSED_ROOMS is off, the room is applied even if the
                // context is missing or disposed. When it is on and the context is gone, the else
                // branch only logs and the continued enter is dropped.
                if (first != null && !first.isComplete()
                        || !LiveConfigSettingKeys.INTERCEPT_DISPOSED_ROOMS.getValue().booleanValue()) {
                    fragment.applyRoomData(room);
                    EnterSession enterSession = fragment.roomSession.getEnterSession();
                    RoomEnterResult enterResult;
                    EnterRoomExtra enterRoomExtra;
                    // The enter extra is optional. It is null when there is no enter session or
                    // enter result yet, and it is passed on as null.
                    if (enterSession != null && (enterResult = enterSession.enterResult) != null) {
                        enterRoomExtra = enterResult.enterRoomExtra;
                    } else {
                        enterRoomExtra = null;
                    }
                    // Room data is bound and the interaction state refreshed before the player
                    // controller is bound and the enter task runs. This way the task sees the
                    // updated data.
                    fragment.interactionFragment.bindRoomData(fragment.roomSession.getRoom());
                    fragment.refreshInteractionState();
                    InteractionOpt.logInfo("postOnViewModulePreparedAction on continueShowInteractionFragment");
                    fragment.bindPlayerController();
                    IInteractionFragment interaction = fragment.interactionFragment;
                    if (interaction instanceof LiveInteractionFragment) {
                        LiveInteractionFragment liveInteraction = (LiveInteractionFragment) interaction;
                        Runnable runnable = () -> fragment.onRoomEnterContinued(room);
                        if (!PatchProxy.proxy(new Object[]{room, enterRoomExtra, runnable}, liveInteraction,
                                LiveInteractionFragment.changeQuickRedirect, false, 42024).isSupported) {
                            ContinueRoomEnterTask enterTask = new ContinueRoomEnterTask(liveInteraction, room, enterRoomExtra, runnable);
                            // ContinueRoomEnterTask runs at once only if the interaction fragment
                            // has already resumed. Otherwise it is stored as pendingEnterTask and
                            // onRoomEnterContinued runs later. The runnable is only called after
                            // that task completes.
                            if (liveInteraction.fragmentResumed) {
                                InteractionOpt.logInfo("continue room enter due to fragment is resumed");
                                enterTask.run();
                            } else {
                                // Deferred until the interaction fragment resumes.
                                InteractionOpt.logInfo("wait continue room enter util fragment is resumed");
                                // Only one pending task is held, so a second continue before the
                                // resume replaces the first.
                                liveInteraction.pendingEnterTask = enterTask;
                            }
                        }
                    }
                    AppSession.getInstance().updateDrawerForRoom(room);
                } else {
                    // A missing context is logged as 0.
                    int contextHash = first != null ? first.hashCode() : 0;
                    InteractionOpt.logInfo(StringBuilderHelper.newBuilder("RoomContext is not valid, this=").append(fragment.hashCode())
                            .append(" context=").append(contextHash).toString());
                    InteractionOpt.logInfo("Current RoomContext is cleared, return continue room enter");
                }
            }
        }
    }
    public static final Boolean logEnabled = Boolean.TRUE;
    public ILivePlayerClient playerClient;
    public LiveRoomController roomController;
    public String enterPopType;
    public boolean isPaused;
    public boolean isPendingEnd;
    public boolean isPrepared;
    public String cyvaLiaGuideMsg;
    public long roomStartTime;
    public String cyvaLiaGuideSource;
    public boolean openPickProfilePanel;
    public boolean openPickTop;
    public List<Pair<CompletableViewModel, Disposable>> contextDisposables;
    public MiniWindowTracker miniWindowTracker;
    public View contentView;
    public LiveDurationTracker audienceHelper;
    public HSImageView backgroundImageView;
    public TaskStore liveRoomViewModel;
    public ViewStub viewStub;
    public boolean openGiftPanel;
    public DrawerLayout.DrawerListener loadingDrawable;
    public DialogManager.RoomListener roomListener;
    public String giftPageName;
    public String giftPageTypeId;
    public String giftItemId;
    public Boolean needRadioBackground = Boolean.TRUE;
    public final RoomStateHolder roomStateHolder = new RoomStateHolder();
    public boolean eventsRegistered = false;
    public boolean fragmentVisible = false;
    public final StartLiveListener liveManagerListener = new IndicatorNotifier(this);
    public DialogManager.Callback dialogCallback = new DialogManager.Callback() {
        public static ChangeQuickRedirect changeQuickRedirect;
    };

    @Override
    public void startRoom() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36152).isSupported) {
            return;
        }
        if (roomSession != null) {
            ServiceLocator.getService(IPerformanceManager.class).setStreamType(roomSession.getStreamType().ordinal());
        }
        if (logEnabled && roomSession != null) {
            StringBuilderHelper.appendAndLog(StringBuilderHelper.newBuilder("startRoom, roomId=").append(roomSession.getRoomId()).append(", userId="),
                    roomSession.getOwnerId(), "LivePlayFragment");
        }
        RoomSession session = roomSession;
        if (session != null) {
            RoomMonitor.onStartRoom(session.getRoomId(), roomSession.getOwnerId(), "audience");
        }
        try {
            if (roomSession.getOrientation() != getActivity().getRequestedOrientation()) {
                getActivity().setRequestedOrientation(roomSession.getOrientation());
                EventTracker.screenOrientation = OrientationUtils.fromActivityOrientation(roomSession.getOrientation());
            }
        } catch (Exception e) {
            LogUtils.error("garvinia_room", "setRequestedOrientation wrong");
        }
        if (fragmentVisible) {
            LiveEndFragment fragment = this.childFragment;
            if (fragment != null) {
                fragment.setUserVisibleHint(true);
            }
        }
        EnterRoomMonitor.INSTANCE.userActionStartTime = getArguments()
                .getLong("live.intent.extra.EXTRA_USER_ACTION_ENTER_ROOM_START_TIME", -1L);
        RoomArgsHelper.putEnterArgs(dataCenter, getArguments());
        RoomArgsHelper.putLogArgs(dataCenter, getArguments());
        getArguments();
        EnterRoomTimer.startTime = roomStartTime = System.currentTimeMillis();
        if (!eventsRegistered) {
            subscribeEvent(GiftEffectEvent.class, this::onEvent);
            subscribeEvent(RoomResult.class, this::onEvent);
            subscribeEvent(JoinResult.class, this::onEvent);
            subscribeEvent(ActivityJumpRequest.class, this::onEvent);
            subscribeEvent(StreamInfo.class, this::onEvent);
            subscribeEvent(ButtonEvent.class, this::setJumpSource);
            subscribeEvent(RoomTypeConfig.class, this::onEvent);
            subscribeEvent(LandscapeSpiltAreaShowEvent.class, this::onEvent);
            subscribeEvent(AudioStateEvent.class, this::onEvent);
            subscribeEvent(JumpToOtherEvent.class, this::onEvent);
            subscribeEvent(EmptyEvent.class, this::onEmptyEvent);
            eventsRegistered = true;
            if (ServiceLocator.getService(IBroadcastService.class) != null && ServiceLocator.getService(IBroadcastService.class).startLiveManager() != null) {
                ServiceLocator.getService(IBroadcastService.class).startLiveManager().addListener(liveManagerListener);
            }
        }
        DataCenter center = dataCenter;
        if (center == null) {
            return;
        }
        center.observeForever("cmd_interact_state_change", this)
                .observeForever("data_interact_audience_video_translation", this)
                .observeForever("data_media_introduction_showing", this).observeForever("cmd_multi_state_change", this)
                .observeForever("cmd_video_fennevan_state_change", this)
                .observeForever("cmd_equal_fennevan_state_change", this).observeForever("cmd_video_gift_start", this)
                .observeForever("cmd_pk_state_change", this).observeForever("cmd_save_back_record_preview_info", this)
                .observeForever("cmd_short_video_state_change", this).observeForever("cmd_video_replay_start", this);
        if (roomSession != null) {
            getRoomContext().bindRoom(dataCenter, roomSession.getRoomId());
            roomSession.setEnterParams(new EnterParams(getArguments()));
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36106).isSupported) {
                RoomContextProvider provider = RoomContextProviders.get();
                if (provider != null && contextDisposables == null) {
                    if (dataCenter == null) {
                        dataCenter = DataCenter.create(ViewModelProviders.of(this), this);
                    }
                    contextDisposables = provider.createContexts(dataCenter);
                }
            }
        }
        if (LiveSettingKeys.LIVE_ROOM_TASK_MANAGER_COMMIT_ENABLE.getValue().booleanValue()) {
            TaskStore previousStore = this.liveRoomViewModel;
            if (previousStore != null) {
                previousStore.release();
            }
            // Build a task store holding one room task per widget priority.
            TaskStore.Builder builder = new TaskStore.Builder();
            TaskConfig taskConfig = new TaskConfig(StringBuilderHelper.newBuilder("live_play_").append(hashCode()).toString());
            PatchProxyResult configResult = PatchProxy.proxy(new Object[]{taskConfig}, builder, TaskStore.Builder.changeQuickRedirect,
                    false, 8229);
            if (configResult.isSupported) {
                builder = (TaskStore.Builder) configResult.result;
            } else {
                builder.config = taskConfig;
            }
            PatchProxyResult buildResult = PatchProxy.proxy(new Object[0], builder, TaskStore.Builder.changeQuickRedirect,
                    false, 8230);
            TaskStore taskStore;
            if (buildResult.isSupported) {
                taskStore = (TaskStore) buildResult.result;
            } else {
                HashMap map = new LinkedHashMap<>();
                RoomTask p0Task = new P0WidgetRoomTask();
                p0Task.setConfig(builder.config);
                map.put("P0_WIDGET_ROOM_TASK", p0Task);
                RoomTask p1Task = new P1WidgetRoomTask();
                p1Task.setConfig(builder.config);
                map.put("P1_WIDGET_ROOM_TASK", p1Task);
                RoomTask p2Task = new P2WidgetRoomTask();
                p2Task.setConfig(builder.config);
                map.put("P2_WIDGET_ROOM_TASK", p2Task);
                RoomTask otherTask = new OtherWidgetRoomTask();
                otherTask.setConfig(builder.config);
                map.put("OTHER_WIDGET_ROOM_TASK", otherTask);
                taskStore = new TaskStore(map, builder.config, null);
            }
            this.liveRoomViewModel = taskStore;
            getRoomContext().getTaskStore().setValue(this.liveRoomViewModel);
        }
        if (((PlayerDispatcher) ServiceLocator.getService(IPullStreamService.class).getLivePlayerOptimizer()).isOptimizeEnabled()) {
            RoomSession optimizedSession = roomSession;
            if (optimizedSession != null) {
                optimizedSession.preloadEnabled = false;
            }
        }
        if (LiveSettingKeys.LIVE_RADIO_BACKGROUND_OPTIMIZE.getValue().booleanValue()) {
            RadioBackgroundWidget widget = radioBackgroundWidget;
            if (widget != null) {
                widget.subscribeBackgroundUpdates();
                needRadioBackground = Boolean.FALSE;
            }
        }
        bindPlayerClient();
        LiveRoomController controller = roomController;
        if (controller != null) {
            controller.enterRoom();
        }
        roomStateHolder.setActive(true);
        LiveRoomFeedbackWidget widget = feedbackWidget;
        if (widget != null) {
            if (!PatchProxy.proxy(new Object[0], widget, LiveRoomFeedbackWidget.changeQuickRedirect, false, 59847).isSupported) {
                Pair contextPair = ViewModelExtensionsKt.scopedViewModel(RoomFeedbackContextProvider.INSTANCE);
                ViewModelExtensionsKt.share((CompletableViewModel) contextPair.getFirst(), "RoomFeedbackContext");
                widget.setFeedbackPresenter((FeedbackContext) contextPair.getFirst());
                widget.setFeedbackDisposable((Disposable) contextPair.getSecond());
                FeedbackContext presenter = widget.getFeedbackPresenter();
                if (presenter != null) {
                    DialogManager.RoomListener listener = widget.getDialogCallback();
                    if (listener != null) {
                        presenter.setRoomListener(listener);
                    }
                }
                for (FeedbackConfig card : widget.getCards()) {
                    card.clearConfig();
                    TriggerObserver observer = card.getObserver();
                    if (observer != null) {
                        observer.startFeedbackObserve();
                    }
                }
            }
        }
        getRoomContext().getEnterRoomParams().setValue(RoomParamsUtils.buildEnterParams(dataCenter));
        if (getArguments() != null) {
            String drawSource = getArguments().getString("live.intent.extra.ENTER_ROOM_DRAW");
            String defaultSource = "0";
            if (drawSource != null) {
                boolean equals = "draw".equals(getArguments().getString("live.intent.extra.ENTER_ROOM_DRAW"));
                dataCenter.put("data_short_touch_action_source_params", Boolean.valueOf(equals));
                if (getRoomContext() != null && getRoomContext().getEnterRoomParams().getValue() != null) {
                    ((Map) getRoomContext().getEnterRoomParams().getValue()).put("action_source", equals ? "1" : defaultSource);
                }
            } else if (getRoomContext() != null && getRoomContext().getEnterRoomParams().getValue() != null) {
                ((Map) getRoomContext().getEnterRoomParams().getValue()).put("action_source", "0");
            }
            Bundle bundle = LiveIntentExtrasKt.getEnterLiveExtra(getArguments());
            if (bundle != null) {
                String enterFromMerge = bundle.getString("enter_from_merge", "");
                if ("order_center".equals(enterFromMerge) || "xtab_homepage".equals(enterFromMerge)
                        || enterFromMerge.startsWith("guessyoulike_")) {
                    dataCenter.put("draw_order", getArguments().getString("draw_order"));
                }
            }
        }
        getRoomContext().getPortalEnterRoomData().setValue(dataCenter.get("data_portal_enter_room_data", null));
        EventTracker.getInstance().addInjector(PortalIdInjector.class, PortalIdInjector.INSTANCE);
        if (ServiceLocator.getService(IInteractService.class) != null) {
            Pair pair = ServiceLocator.getService(IInteractService.class).provideFunctionTypeLogInjector();
            if (pair != null) {
                EventTracker.getInstance().addInjector((Class) pair.getFirst(), (EventSink) pair.getSecond());
            }
            Pair playModePair = ServiceLocator.getService(IInteractService.class).providePlayModeLogInjector();
            if (playModePair != null) {
                EventTracker.getInstance().addInjector((Class) playModePair.getFirst(), (EventSink) playModePair.getSecond());
            }
            Pair subscribePair = ServiceLocator.getService(IInteractService.class).provideSubscribeLogInjector();
            if (subscribePair != null) {
                EventTracker.getInstance().addInjector((Class) subscribePair.getFirst(), (EventSink) subscribePair.getSecond());
            }
        }
        onRoomStarted();
    }

    public void handleRoomChange(Room room) {
        if (PatchProxy.proxy(new Object[]{room}, this, changeQuickRedirect, false, 36009).isSupported) {
            return;
        }
        EnterRoomRequest enterRequest = roomSession.getEnterRequest();
        if (enterRequest != null) {
            enterRequest.release();
        }
        if (room.getStatus() == 3) {
            ChatMessage chatMessage = MessageConstructHelper.createMessage(roomSession.getRoomId(), false);
            IMessageManager manager = RoomMessageManagerKt.messageManagerFromCenter(dataCenter);
            if (manager != null) {
                manager.insertMessage(chatMessage, true);
            }
        }

        if (isPaused) {
            User user = new User();
            user.setId(roomSession.getOwnerId());
            ServiceLocator.getService(IGiftCoreService.class).openGiftDialog(0, user);
            isPaused = false;
        } else if (openGiftPanel) {
            User user = new User();
            user.setId(roomSession.getOwnerId());
            ServiceLocator.getService(IGiftCoreService.class).openGiftDialog(user);
            openGiftPanel = false;
        } else if (openPickProfilePanel) {
            DialogFactory dialogFactory = ServiceManager.getService(DialogFactory.class);
            if (dialogFactory != null && getActivity() != null) {
                dialogFactory.createDialog(getActivity(), room, openPickTop).show();
            }
            openPickTop = false;
            openPickProfilePanel = false;
        } else if (isPendingEnd) {
            if (getActivity() != null) {
                FollowGuideMessage guideMessage = new FollowGuideMessage();
                guideMessage.content = getActivity().getString(R.string.garvinia_live_follow_guide_default_text);
                EventBus.getInstance().post(new ShowFollowGuideEvent(guideMessage));
                isPendingEnd = false;
            }
        } else if (isPrepared) {
            if (!TextUtils.isEmpty(cyvaLiaGuideMsg)) {
                EventBus.getInstance().post(new ShowCyvaLiaGuideEvent(cyvaLiaGuideMsg, cyvaLiaGuideSource));
            }
            isPrepared = false;
            cyvaLiaGuideMsg = null;
            cyvaLiaGuideSource = null;
        }

        if (TextUtils.equals(enterPopType, "gift_panel")) {
            if (!TextUtils.isEmpty(giftItemId)) {
                int giftType = 0;
                if (!TextUtils.isEmpty(giftPageTypeId)) {
                    giftType = Integer.parseInt(giftPageTypeId);
                } else if (!TextUtils.isEmpty(giftPageName)) {
                    giftType = GiftPage.convertPageTypeFromString(giftPageName);
                }
                long giftId = 0L;
                try {
                    giftId = Long.parseLong(giftItemId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ServiceLocator.getService(IGiftCoreService.class).openGiftDialog(giftType, giftId, roomSession.getOwnerId(), null);
                giftItemId = "";
                giftPageTypeId = "";
                giftPageName = "";
            } else {
                User user = new User();
                user.setId(roomSession.getOwnerId());
                ServiceLocator.getService(IGiftCoreService.class).openGiftDialog(0, user);
            }
            enterPopType = null;
        } else if (TextUtils.equals(enterPopType, "package_panel")) {
            User user = new User();
            user.setId(roomSession.getOwnerId());
            ServiceLocator.getService(IGiftCoreService.class).openGiftDialog(5, user);
            enterPopType = null;
        } else if (TextUtils.equals(enterPopType, "screen_record")) {
            dataCenter.observe("cmd_widget_loaded", data -> {
                if (PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 36077).isSupported) {
                    return;
                }
                ToolbarManager2.getInstance().sendCommand(ToolbarButton.RECORD, new NoopCommand());
                ToolbarManager2.getInstance().sendCommand(ToolbarButton.RECORD_LANDSCAPE, new NoopCommand());
                ToolbarManager2.getInstance().sendCommand(ToolbarButton.RECORD_COMBINE, new NoopCommand());
            });
            enterPopType = null;
        }

        registerViewRectProvider();

        DialogManager.RoomListener listener = this.roomListener;
        if (listener != null) {
            listener.onRoomLoaded(room);
        }
    }

    public final void bindPlayerClient() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36108).isSupported) {
            return;
        }
        RoomSession session = roomSession;
        if (session == null) {
            return;
        }
        long playerRoomId = session.getPlayerRoomId();
        ILivePlayerClient client = PlayerManager.getClientByRoom(playerRoomId == 0L ? session.getRoomId() : playerRoomId, roomSession.getPseudoLiving());
        if (client != null && client != playerClient) {
            playerClient = client;
            client.setRoomEngine(roomController);
            if (roomSession.isMultiRoom()) {
                playerClient.clearObservers();
            }
            roomSession.getController().observePlayback();
            observePlayerEventHub2();
        }
    }

    private PlayerEventHub observedEventHub;

    /**
     * Observes the current player client's event hub: SEI updates, first frame, playing and
     * stopped, and hands the session's end reason on to it.
     */
    public final void observePlayerEventHub2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36029).isSupported) {
            return;
        }
        ILivePlayerClient currentClient = playerClient;
        if (currentClient != null) {
            PlayerEventHub eventHub = (PlayerEventHub) currentClient.getEventHub();
            if (eventHub != observedEventHub) {
                observedEventHub = eventHub;
                eventHub.getSeiUpdate().observe(this, this::handleTimestampMessage);
                if (Boolean.TRUE.equals(eventHub.getFirstFrame().getValue())) {
                    onFirstFrameRendered(eventHub.getPlayerMute());
                }
                eventHub.getFirstFrame().observe(this, firstFrame -> handleRoomChangeEvent(eventHub, firstFrame));
                eventHub.getPlaying().observe(this, playing -> {
                    if (PatchProxy.proxy(new Object[]{playing}, this, changeQuickRedirect, false, 36168).isSupported) {
                        return;
                    }
                    if (audienceHelper != null) {
                        if (playing) {
                            audienceHelper.resume();
                        } else {
                            audienceHelper.pause();
                        }
                    }
                });
                eventHub.getStopped().observe(this, this::onFlagUpdated);
            }
            IRoomEventHub roomEventHub = playerClient.getEventHub();
            if (roomEventHub instanceof PlayerEventHub) {
                ((LoggedMutableLiveData<Boolean>) ((PlayerEventHub) roomEventHub).getLiveEnd())
                        .setValueLogged(roomSession.getRoomState().getLiveEnd().getValue(), "LivePlayFragment observePlayerEventHub()");
            } else {
                roomEventHub.getLiveEnd().setValue(roomSession.getRoomState().getLiveEnd().getValue());
            }
        }
    }
    public LivePlayerWidget playerWidget;
    public boolean hasEntered;
    public List<Pair<CompletableViewModel, Disposable>> disposables3;
    public HSImageView audioCoverView;
    public MiniWindowTracker liveCommandHelper;
    public Disposable hotRefreshDisposable;
    public View audioInfoView;
    public CastStateListener dependencyHolder;
    public boolean isActive;
    public LiveRoomHelper roomHelper;
    public InteractionHost interactionHost;
    public boolean hasPendingRestore = false;
    public CallStateListener telephonyListener = null;
    public boolean isDetached = false;
    public boolean userVisible = false;
    public DialogManager.Callback roomCallback = new DialogManager.Callback() {
        public static ChangeQuickRedirect changeQuickRedirect;
    };

    // Switches the room between active and inactive as resume state and user visibility change.
    public final void updateActiveState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36127).isSupported) {
            return;
        }
        // Becomes active only when the fragment is both resumed and visible to the user; losing
        // either one deactivates it. The isActive flag makes each transition run once, so repeated
        // calls do not register or report twice.
        if (isResumed() && userVisible) {
            if (!isActive) {
                isActive = true;
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36183).isSupported) {
                    if (getView() != null) {
                        // Posted to the view so the enter flag is set after the current layout
                        // pass; nothing is posted when there is no view.
                        getView().post(new EnterFlagRunnable(this));
                    }
                    endController.setPaused(false);
                    LiveDurationTracker durationTracker = this.audienceHelper;
                    if (durationTracker != null) {
                        durationTracker.resume();
                    }
                    setInBackground(false);
                    BlackScreenGuard guard = getRoomState();
                    if (guard != null) {
                        guard.setForeground(true);
                    }
                    // A restore requested while detached is consumed once here, on the next
                    // activation, and restarts the room with the "draw" source.
                    if (hasPendingRestore) {
                        hasPendingRestore = false;
                        LogUtils.info("LivePlayFragment.onResume", "restarting detached live room from mix room");
                        getRoomStarter().restartRoom("draw");
                    }
                    RoomSession session = roomSession;
                    if (session != null) {
                        long roomId = session.getRoomId();
                        if (!PatchProxy.proxy(new Object[]{new Long(roomId)}, null, WatchDurationHelper.changeQuickRedirect,
                                true, 60357).isSupported) {
                            IWatchService watchService = WatchServiceProvider.Companion.getService();
                            if (watchService != null) {
                                watchService.onRoomShow(roomId);
                            }
                        }
                    }
                    // Screenshot callbacks are keyed by the activity; on deactivation the entry
                    // for the context is set to null and the observer is unregistered, so the two
                    // paths must keep using the same key.
                    if (LiveSettingKeys.LIVE_ENABLE_SCREENSHOT_PANEL.getValue().booleanValue()) {
                        ScreenCaptureHelper.INSTANCE.getObservers().put(getActivity(), screenshotListener);
                        ScreenCaptureHelper.INSTANCE.register(getActivity());
                    }
                }
            }
        } else if (isActive) {
            isActive = false;
            // Reverses the activation steps: screenshot listening, the black-screen guard and the
            // room-shown report for the watch service.
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36119).isSupported) {
                if (getContext() != null) {
                    ScreenCaptureHelper.INSTANCE.getObservers().put(getContext(), null);
                    ScreenCaptureHelper.INSTANCE.unregister(getContext());
                }
                BlackScreenGuard guard = getRoomState();
                if (guard != null) {
                    guard.setForeground(false);
                }
                RoomSession session = roomSession;
                if (session != null) {
                    long roomId = session.getRoomId();
                    if (!PatchProxy.proxy(new Object[]{new Long(roomId)}, null, WatchDurationHelper.changeQuickRedirect, true,
                            60356).isSupported) {
                        IWatchService watchService = WatchServiceProvider.Companion.getService();
                        if (watchService != null) {
                            watchService.onRoomHide(roomId);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void setStartTime(long startTime) {
        if (PatchProxy.proxy(new Object[]{new Long(startTime)}, this, changeQuickRedirect, false, 36037).isSupported) {
            return;
        }
        RoomSession session = roomSession;
        if (session == null) {
            return;
        }
        session.getLiveDataHub().getStartTime().postValue(startTime);
    }

    // Checks the player for a black screen and reports the cause it finds.
    public void reportPlayerStatus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36075).isSupported) {
            return;
        }
        RoomSession session = roomSession;
        // Nothing is checked once the room has finished, while an enter is still pending, or when
        // the room status is 4; a dark player is expected in those states.
        if (session != null && session.getEnterState() != RoomStatus.LIVE_FINISHED) {
            RoomLiveDataHub dataHub = session.getLiveDataHub();
            LiveData pendingEnter;
            int entering;
            if (dataHub != null && (pendingEnter = dataHub.getPendingEnter()) != null && pendingEnter.getValue() == Boolean.TRUE) {
                entering = 1;
            } else {
                entering = 0;
            }
            if (entering == 0) {
                Room currentRoom = room;
                if (currentRoom == null || currentRoom.getStatus() != 4) {
                    BlackScreenGuard.Companion reporter = BlackScreenGuard.Companion;
                    BlackScreenGuard guard = getRoomState();
                    RoomSession latestSession = roomSession;
                    ILivePlayerClient client;
                    // Prefers the session's current player client over the field, so the probe
                    // follows the client the session is using now.
                    if (latestSession != null && latestSession.getPlayerClient() != null) {
                        client = roomSession.getPlayerClient();
                    } else {
                        client = playerClient;
                    }
                    LivePlayerWidget widget = playerWidget;
                    View coverView = this.audioCoverView;
                    View infoView = audioInfoView;
                    if (!PatchProxy.proxy(new Object[]{guard, client, widget, coverView, infoView}, reporter,
                            BlackScreenGuard.changeQuickRedirect, false, 40616).isSupported && guard != null && guard.active
                            && !!Intrinsics.areEqual(client, guard.playerClient) && guard.foreground && System.currentTimeMillis() - guard.foregroundStartTime >= 1500L) {
                        // Cleared before any cause is reported, so later calls do nothing until
                        // something sets active again.
                        guard.active = false;
                        boolean isSupported = PatchProxy.proxy(new Object[]{guard}, reporter,
                                BlackScreenGuard.changeQuickRedirect, false, 40622).isSupported;
                        Boolean playingNow = null;
                        if (!isSupported) {
                            // When the guard does not expect playback, only a stopped or released
                            // player counts as a cause ("4"); when it does, a playing flag that is
                            // explicitly false counts ("5"). A null playing value reports nothing.
                            if (!guard.sessionActive) {
                                ILivePlayerClient guardClient = guard.playerClient;
                                State currentState;
                                if (guardClient != null) {
                                    currentState = guardClient.getCurrentState();
                                } else {
                                    currentState = null;
                                }
                                if (currentState instanceof State.Stopped || currentState instanceof State.Released) {
                                    reporter.report("4", guard);
                                }
                            } else {
                                ILivePlayerClient guardClient = guard.playerClient;
                                IRoomEventHub eventHub;
                                if (guardClient != null) {
                                    eventHub = guardClient.getEventHub();
                                } else {
                                    eventHub = null;
                                }
                                PlayerEventHub playerEventHub = (PlayerEventHub) (!(eventHub instanceof PlayerEventHub) ? null
                                        : eventHub);
                                LiveData playingData;
                                Boolean value;
                                if (playerEventHub != null && (playingData = playerEventHub.getPlaying()) != null) {
                                    value = (Boolean) playingData.getValue();
                                } else {
                                    value = null;
                                }
                                if (Intrinsics.areEqual(value, Boolean.FALSE)) {
                                    reporter.report("5", guard);
                                }
                            }
                        }
                        // Reports "2" only when the render view has a parent and that parent is
                        // not the widget's render container, meaning the video surface is attached
                        // somewhere other than where this fragment shows it.
                        if (!PatchProxy.proxy(new Object[]{guard, client, widget}, reporter,
                                BlackScreenGuard.changeQuickRedirect, false, 40617).isSupported
                                && (widget != null ? widget.getContainerView() : null) != null) {
                            PlayerView renderView;
                            ViewParent parent;
                            if (client != null && (renderView = client.getRenderView()) != null) {
                                parent = renderView.getParent();
                            } else {
                                parent = null;
                            }
                            if (parent != null) {
                                PlayerView currentRenderView;
                                ViewParent currentParent;
                                if (client != null && (currentRenderView = client.getRenderView()) != null) {
                                    currentParent = currentRenderView.getParent();
                                } else {
                                    currentParent = null;
                                }
                                if (!Intrinsics.areEqual(currentParent, widget != null ? widget.getContainerView() : null)) {
                                    reporter.report("2", guard);
                                }
                            }
                        }
                        if (!PatchProxy.proxy(new Object[]{guard, client, coverView, infoView}, reporter,
                                BlackScreenGuard.changeQuickRedirect, false, 40619).isSupported
                                && (client != null ? client.getLifecycleOwner() : null) != null) {
                            IRoomEventHub eventHub;
                            if (client != null) {
                                eventHub = client.getEventHub();
                            } else {
                                eventHub = null;
                            }
                            PlayerEventHub playerEventHub = (PlayerEventHub) (!(eventHub instanceof PlayerEventHub) ? null
                                    : eventHub);
                            LiveData renderStarted;
                            Boolean value;
                            if (playerEventHub != null && (renderStarted = playerEventHub.getFirstFrameRendered()) != null) {
                                value = (Boolean) renderStarted.getValue();
                            } else {
                                value = null;
                            }
                            // Audio views must not cover a rendering video stream.
                            if (Intrinsics.areEqual(value, Boolean.TRUE) && !PatchProxy.proxy(new Object[]{guard, coverView, infoView}, reporter,
                                    BlackScreenGuard.changeQuickRedirect, false, 40615).isSupported && (infoView != null
                                    && infoView.getVisibility() == 0 || coverView != null && coverView.getVisibility() == 0)) {
                                ILivePlayerClient guardClient = guard.playerClient;
                                if ((guardClient != null ? guardClient.getLiveMode() : null) != LiveMode.AUDIO) {
                                    ILivePlayerClient modeClient = guard.playerClient;
                                    if ((modeClient != null ? modeClient.getLiveMode() : null) != LiveMode.UNDEFINED) {
                                        reporter.report("3", guard);
                                    }
                                }
                            }
                            IRoomEventHub clientEventHub;
                            if (client != null) {
                                clientEventHub = client.getEventHub();
                            } else {
                                clientEventHub = null;
                            }
                            PlayerEventHub clientPlayerEventHub = (PlayerEventHub) (!(clientEventHub instanceof PlayerEventHub) ? null
                                    : clientEventHub);
                            if (clientPlayerEventHub != null) {
                                LiveData playingData = clientPlayerEventHub.getPlaying();
                                if (playingData != null) {
                                    playingNow = (Boolean) playingData.getValue();
                                }
                            }
                            // A further render check is posted to the main thread only while the
                            // client reports playing; playingNow stays null, and nothing is
                            // posted, when the client has no PlayerEventHub.
                            if (Intrinsics.areEqual(playingNow, Boolean.TRUE)) {
                                MainThreadExecutor.runOnMain(new RenderCheckTask(guard, client));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Removes the previous-enter tracking parameters so they do not carry over into the next
     * room's events.
     */
    public final void clearPreviousEnterParams() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36171).isSupported) {
            return;
        }
        DataFilter filter = EventTracker.getInstance().getFilter(EventParams.class);
        if (filter != null && filter.getParams() != null && filter.getParams().containsKey("previous_enter_method")) {
            filter.getParams().remove("previous_enter_method");
        }
        if (filter != null && filter.getParams() != null && filter.getParams().containsKey("previous_enter_from_merge")) {
            filter.getParams().remove("previous_enter_from_merge");
        }
        PlaybackTimer timer = endController;
        if (timer != null && timer == null) {
            throw null;
        }
    }

    /**
     * Builds the interaction layer for the room, wires it to the room data, the view model and the
     * host controller, then adds its fragment to the container. roomSession must be set before
     * this is called, since it is read without a null check.
     */
    public final void createInteractionFragment(Room room) {
        if (PatchProxy.proxy(new Object[]{room}, this, changeQuickRedirect, false, 35961).isSupported) {
            return;
        }
        StartRoomOpt.logElapsed("create interact start ");
        FragmentManager childFragmentManager = getChildFragmentManager();
        LiveMode roomType = roomSession.getStreamType();
        PatchProxyResult result = PatchProxy.proxy(new Object[]{room, new Byte((byte) 0)}, null, RedirectHolder.changeQuickRedirect,
                true, 35845);
        CastStateListener interaction;
        if (result.isSupported) {
            interaction = (CastStateListener) result.result;
        } else {
            Intrinsics.checkNotNullParameter(room, "room");
            InteractionModule.init();
            interaction = LandscapeLayoutHelper.isLandscapeRoom(room) ? new LandscapeInteractionFragment() : new InteractFragment();
        }
        dependencyHolder = interaction;
        // Arguments are passed on before the room data is handed over, so the interaction fragment
        // sees the same extras as this fragment.
        interaction.setArguments(getArguments());
        applyRoomData(room);
        dataCenter.put("data_is_portrait", !LandscapeLayoutHelper.isLandscapeRoom(room));
        InteractionViewModel roomViewModel = getRoomContext();
        ServiceLocator.getService(IPerformanceManager.class).setIsAnchor(false);
        // This screen is always the audience side, so the anchor flags are cleared for the
        // performance manager and the chat style.
        ChatStyle.isAnchor = false;
        RoomArgs roomArgs = roomSession.getRoomArgs();
        RoomEnterData enterData;
        EnterRoomExtra enterRoomExtra;
        if (roomArgs != null && (enterData = roomArgs.enterData) != null) {
            enterRoomExtra = enterData.enterRoomExtra;
        } else {
            enterRoomExtra = null;
        }
        dependencyHolder.enterRoom(dataCenter, false, new CastStateListener.StateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onIllegalBlock(IllegalBlockMessage message) {
                if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 35953).isSupported) {
                    return;
                }
                if (message != null) {
                    LivePlayFragment fragment = LivePlayFragment.this;
                    // Illegal-block messages act only while the room is live. Block type 2 means
                    // blocked: the background cover is shown and the player muted. Otherwise the
                    // cover is hidden only if the player is currently playing, then the player is
                    // unmuted.
                    if (fragment.roomSession.getEnterState() == RoomStatus.LIVE_STARTED) {
                        if (!PatchProxy.proxy(new Object[]{fragment, message}, null, LivePlayFragment.changeQuickRedirect,
                                true, 36033).isSupported) {
                            if (fragment == null) {
                                throw null;
                            }
                            if (!PatchProxy.proxy(new Object[]{message}, fragment, LivePlayFragment.changeQuickRedirect,
                                    false, 36064).isSupported && fragment.isAdded()) {
                                RoomSession session = fragment.roomSession;
                                if (session != null && session.getLiveDataHub() != null) {
                                    boolean blocked;
                                    if (message.blockType == 2) {
                                        blocked = true;
                                    } else {
                                        blocked = false;
                                    }
                                    RoomSession currentSession = fragment.roomSession;
                                    // Acts only on a change of blocked state, so a repeated
                                    // message does not re-cover or re-mute the player.
                                    if (blocked != currentSession.isIllegalStatus()) {
                                        currentSession.setIllegalStatus(blocked);
                                        if (blocked) {
                                            fragment.playerWidget.showBackgroundCover("illegal Status");
                                            if (!PatchProxy.proxy(new Object[]{message.reason}, fragment,
                                                    LivePlayFragment.changeQuickRedirect, false, 36180).isSupported
                                                    && fragment.isViewValid()) {
                                                ILivePlayerClient client = fragment.playerClient;
                                                if (client != null) {
                                                    client.mute();
                                                }
                                            }
                                        } else {
                                            if (Boolean.TRUE.equals(fragment.playerClient.getEventHub().getPlaying().getValue())) {
                                                fragment.playerWidget.hideBackground("recover from illegal status", false);
                                            }
                                            if (!PatchProxy.proxy(new Object[0], fragment,
                                                    LivePlayFragment.changeQuickRedirect, false, 36061).isSupported
                                                    && fragment.isViewValid()) {
                                                ILivePlayerClient client = fragment.playerClient;
                                                if (client != null) {
                                                    client.unmute();
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        return;
                    }
                }
            }

            @Override
            public void onStateChanged(int state) {
                if (PatchProxy.proxy(new Object[]{new Integer(state)}, this, changeQuickRedirect, false, 35954).isSupported) {
                    return;
                }
                LivePlayFragment fragment = LivePlayFragment.this;
                RoomSession session = fragment.roomSession;
                if (session.getEnterState() != RoomStatus.LIVE_STARTED) {
                    return;
                }
                // Player state 3 pauses the watch-duration tracker and marks the session as
                // buffering; state 2 resumes the tracker and clears the flag. Other states leave
                // both unchanged.
                if (state == 3) {
                    session.buffering = true;
                    LiveDurationTracker durationTracker = fragment.audienceHelper;
                    if (durationTracker != null) {
                        durationTracker.pause();
                    }
                } else if (state == 2) {
                    session.buffering = false;
                    LiveDurationTracker durationTracker = fragment.audienceHelper;
                    if (durationTracker != null) {
                        durationTracker.resume();
                    }
                }
            }
        }, enterRoomExtra);
        Bundle arguments = getArguments();
        // With relevant-live parameters in the arguments, both parameter strings are copied as
        // given and the tracking filter only decides the source flags: "single_song" with "song"
        // sets the music-detail flag, and "homepage_hot" with "video_bar" sets the video-bar flag.
        if (arguments != null && arguments.containsKey("live.intent.extra.RELEVANT_LIVE_REQ_PARAMS")) {
            String reqParams = arguments.getString("live.intent.extra.RELEVANT_LIVE_REQ_PARAMS");
            if (reqParams != null) {
                roomViewModel.getRelevantCalraVexRoomReqParams().setValue(reqParams);
            }
            String extraParams = arguments.getString("live.intent.extra.RELEVANT_LIVE_EXTRA_PARAMS");
            if (extraParams != null) {
                roomViewModel.getRelevantCalraVexRoomExtraParams().setValue(extraParams);
            }
            DataFilter filter = EventTracker.getInstance().getFilter(EventParams.class);
            if (filter instanceof MapEventParams) {
                BaseFiller filler = (MapEventParams) filter;
                if (filler.params.get("enter_from_merge") != null
                        && ((String) filler.params.get("enter_from_merge")).equals("single_song")
                        && filler.params.get("enter_method") != null && ((String) filler.params.get("enter_method")).equals("song")) {
                    roomViewModel.getRelevantLiveFromMusicDetailPage().setValue(Boolean.TRUE);
                } else if (filler.params.get("enter_from_merge") != null
                        && ((String) filler.params.get("enter_from_merge")).equals("homepage_hot")
                        && filler.params.get("enter_method") != null
                        && ((String) filler.params.get("enter_method")).equals("video_bar")) {
                    roomViewModel.getRelevantLiveFromVideoBar().setValue(Boolean.TRUE);
                }
            }
        } else {
            // Without those arguments, the parameters are taken from the tracking filter, but only
            // for a "single_song"/"song" entry.
            DataFilter filter = EventTracker.getInstance().getFilter(EventParams.class);
            if (filter instanceof MapEventParams) {
                MapEventParams sourceInfo = (MapEventParams) filter;
                if (sourceInfo.params.get("enter_from_merge") != null && sourceInfo.params.get("enter_from_merge").equals("single_song")
                        && sourceInfo.params.get("enter_method") != null && sourceInfo.params.get("enter_method").equals("song")) {
                    roomViewModel.getRelevantCalraVexRoomReqParams().setValue(sourceInfo.getRelevantReqParams());
                    roomViewModel.getRelevantCalraVexRoomExtraParams().setValue(sourceInfo.getRelevantExtraParams());
                }
            }
            // With the switch off, the music-detail flag is set whatever the entry source.
            if (!SingSwitches.enabled) {
                roomViewModel.getRelevantLiveFromMusicDetailPage().setValue(Boolean.TRUE);
            }
        }
        if (arguments != null && arguments.containsKey("live.intent.extra.DRAW_LIST_POSITION")) {
            roomViewModel.getLiveDrawListPosition().setValue(arguments.getInt("live.intent.extra.DRAW_LIST_POSITION"));
        }
        roomViewModel.isPortraitInteraction2().setValue(dependencyHolder.isPortraitLayout());
        dependencyHolder.setRoomState(roomViewModel);
        dependencyHolder.setHostHolder(endController);
        dependencyHolder.setRoomEventListener(this.liveRoomViewModel);
        dependencyHolder.setConfig(roomSession.getStreamType());
        prepareInteractionFragment();
        if (childFragmentManager == null) {
            throw null;
        }
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        // Added under a fixed tag so the interaction fragment can be looked up later; the
        // transaction is committed at once.
        transaction.add(R.id.fragment_container, dependencyHolder.getFragment(), "AbsInteractionFragment");
        transaction.commit();
        dependencyHolder.getFragment().getLifecycle().addObserver(new LifecycleEventObserver() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
                if (PatchProxy.proxy(new Object[]{owner, event}, this, changeQuickRedirect, false, 35955).isSupported) {
                    return;
                }
                if (event.equals(Lifecycle.Event.ON_START)) {
                    LivePlayFragment fragment = LivePlayFragment.this;
                    if (fragment.dependencyHolder == null) {
                        return;
                    }
                    Activity activity = fragment.getActivity();
                    if (activity != null && activity.getWindow() != null) {
                        LiveMode currentRoomType = LivePlayFragment.this.roomSession.getStreamType();
                    }
                }
            }
        });
        // Registers roomCallback on the view model's screenshot-bitmap listener state.
        roomViewModel.getCaptureBitmapListener().setValue(roomCallback);
    }
    public final ViewVisibilityController interactionLayer = new ViewVisibilityController();
    public Pair<InteractionViewModel, Disposable> disposableMap;
    public long createTime;
    public RoomController minimizeService = ServiceManager.getService(IHostBusiness.class).getLiveMinimizeService();
    public long giftEffectDuration;
    public long effectGiftDuration;
    public CompositeDisposable disposables2 = new CompositeDisposable();
    public String jumpSourceTitle;

    /**
     * The scroll flag is stored in the data center only while the view is valid, but it is always
     * forwarded to the player widget.
     */
    public void onScrollChanged(Boolean isScroll) {
        if (PatchProxy.proxy(new Object[]{isScroll}, this, changeQuickRedirect, false, 36162).isSupported) {
            return;
        }
        if (this.dataCenter != null && isViewValid()) {
            this.dataCenter.put("data_is_scroll", isScroll);
        }
        LivePlayerWidget playerWidget = this.playerWidget;
        boolean z = isScroll.booleanValue();
        if (playerWidget == null) {
            throw null;
        }
        if (!PatchProxy.proxy(new Object[]{Byte.valueOf(z ? (byte) 1 : 0)}, playerWidget, LivePlayerWidget.changeQuickRedirect, false, 42581).isSupported) {
            playerWidget.getSession().getPlayerState().getScrolling().setValue(z);
        }
    }

    @Override
    public void stopRoom() {
        // Tear-down order matters. Listeners and data-center observers are removed and pending
        // main-thread messages are dropped before the room is ended, so no callback reaches this
        // fragment during or after endRoom.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36181).isSupported) {
            if (this.roomSession != null) {
                if (LivePlayFragment.logEnabled) {
                    StringBuilderHelper.appendAndLog(StringBuilders.create("stopRoom, roomId=").append(this.roomSession.getRoomId()).append(", userId="), this.roomSession.getOwnerId(), "LivePlayFragment");
                }
                // Logged unconditionally when a room session exists, unlike the debug log above,
                // which depends on logEnabled.
                RoomParamsReporter.getInstance().reportInfo("garvinia_room_exit", StringBuilders.create("LivePlayFragment call stop room, roomId = ").append(this.roomSession.getRoomId()).append(", userId = ").append(this.roomSession.getOwnerId()).append(", currPlayFragment[").append(this).append("]").toString());
            }
            TaskStore taskStore = this.liveRoomViewModel;
            if (taskStore != null) {
                taskStore.release();
            }
            this.disposables2.clear();
            if (!(ServiceManager.getService(IBroadcastService.class) == null || ServiceManager.getService(IBroadcastService.class).startLiveManager() == null)) {
                ServiceManager.getService(IBroadcastService.class).startLiveManager().removeListener(this.liveManagerListener);
            }
            this.eventsRegistered = false;
            DataCenter dataCenter2 = this.dataCenter;
            if (dataCenter2 != null) {
                // The pop type is reset in the data center and locally together, so the next room
                // does not inherit it.
                dataCenter2.put("data_enter_room_pop_type", "");
                this.enterPopType = null;
                this.dataCenter.removeObserver(this);
            }
            // Passing null removes every pending callback and message posted through mainHandler.
            this.mainHandler.removeCallbacksAndMessages(null);
            LiveRoomController lifecycleController = this.roomController;
            if (lifecycleController != null) {
                // FINAL_CLEANUP marks this as the last end of the room, as opposed to a user close
                // or a jump.
                lifecycleController.endRoom(EndReason.FINAL_CLEANUP.INSTANCE);
            }
            LinkInRoomDataHolder.inst().reset();
            PlayStateHolder.getInstance().reset();
            // Per-room shared services are released by room id, so this step needs the session
            // that is still alive. disposeRoomContext runs last.
            RoomSession roomSession = this.roomSession;
            if (roomSession != null) {
                if (LinkCrossRoomDataHolder.getInstance().currentRoomId == roomSession.getRoomId()) {
                    LinkCrossRoomDataHolder.getInstance().reset();
                }
                if (ServiceManager.getService(IAnchorAudienceMsgService.class) != null) {
                    ServiceManager.getService(IAnchorAudienceMsgService.class).release(this.roomSession.getRoomId());
                }
            }
            this.interactionLayer.setEnabled(false);
            LiveDurationTracker liveDurationTracker = this.audienceHelper;
            if (liveDurationTracker != null) {
                liveDurationTracker.reportDuration();
            }
            // Runs last so the room context survives all of the cleanup above that may still read
            // it.
            disposeRoomContext();
        }
    }

    public void onStreamReady(Long time) {
        // Stream readiness is only propagated when hot loading is active. The time argument is not
        // used.
        if (!PatchProxy.proxy(new Object[]{time}, this, changeQuickRedirect, false, 36138).isSupported && HotLoadManager.INSTANCE.getShouldHotLoad()) {
            this.roomSession.getRoomState().getReadyToPlay().setValue(Boolean.TRUE);
        }
    }

    @Override
    public void onLoadStarted() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36156).isSupported) {
            SkinPreloader.fetchSkins(false);
            DataCenter dataCenter2 = this.dataCenter;
            if (dataCenter2 != null) {
                // Uses elapsedRealtime, which is monotonic and unaffected by wall-clock changes,
                // so later load-time differences stay valid.
                dataCenter2.put("widget_load_start_time", Long.valueOf(SystemClock.elapsedRealtime()));
            }
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, LoadStateHolder.changeQuickRedirect, true, 57759);
            LoadStateHolder loadStateHolder;
            if (proxy.isSupported) {
                loadStateHolder = (LoadStateHolder) proxy.result;
            } else {
                // lazily created shared instance
                if (LoadStateHolder.instance == null) {
                    // Double-checked locking: the second null check inside the lock stops two
                    // threads from each creating an instance.
                    synchronized (LoadStateHolder.class) {
                        if (LoadStateHolder.instance == null) {
                            LoadStateHolder.instance = new LoadStateHolder();
                        }
                    }
                }
                loadStateHolder = LoadStateHolder.instance;
            }
            SystemClock.elapsedRealtime();
            if (loadStateHolder == null) {
                throw null;
            }
        }
    }

    public final void disposeRoomContext() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36149).isSupported) {
            // Disposes the holder created lazily by getRoomContext and nulls it, so the next
            // getRoomContext call builds a fresh one.
            if (this.disposableMap != null) {
                LogUtils.info("LivePlayFragment", StringBuilders.create("DisposeRoomContext this=").append(hashCode()).append(" context=").append(this.disposableMap.getFirst().hashCode()).toString());
                this.disposableMap.getSecond().dispose();
                this.disposableMap = null;
            }
            // Background-widget disposables are only cleared when autoPlay was switched off.
            // autoPlay is then restored to true for the next room.
            if (!(this.radioBackgroundWidget == null || this.autoPlay.booleanValue())) {
                RadioBackgroundWidget radioBackgroundWidget2 = this.radioBackgroundWidget;
                if (radioBackgroundWidget2 == null) {
                    throw null;
                }
                if (!PatchProxy.proxy(new Object[0], radioBackgroundWidget2, RadioBackgroundWidget.changeQuickRedirect, false, 44924).isSupported) {
                    radioBackgroundWidget2.disposables.clear();
                }
                this.autoPlay = Boolean.TRUE;
            }
            CallStateTracker.Registry registry = CallStateTracker.Registry.INSTANCE;
            if (!PatchProxy.proxy(new Object[0], registry, CallStateTracker.Registry.changeQuickRedirect, false, 85930).isSupported) {
                // Clears the shared call-state registry for every room, not only this one.
                CallStateTracker.Registry.entries.clear();
            }
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35966).isSupported) {
                List<Pair<CompletableViewModel, Disposable>> list = this.disposables3;
                if (list != null) {
                    for (Pair<CompletableViewModel, Disposable> pair : list) {
                        pair.getSecond().dispose();
                    }
                    // Nulled after disposing so that a repeated call is a no-op.
                    this.disposables3 = null;
                }
            }
        }
    }

    public void jumpToOtherSource(ActivityJumpRequest activityJumpRequest) {
        if (!PatchProxy.proxy(new Object[]{activityJumpRequest}, this, changeQuickRedirect, false, 36005).isSupported) {
            RoomLogger.reportEndMic(6, this);
            // The room is ended here only when the jump cannot keep it alive. Either way,
            // roomListener is then asked to open the target room.
            if (!canJumpToOtherSource(activityJumpRequest)) {
                LiveRoomController lifecycleController = this.roomController;
                String str;
                if (activityJumpRequest == null || (str = activityJumpRequest.source) == null) {
                    // A null request or a null source is recorded as an empty string.
                    str = "";
                }
                lifecycleController.endRoom(EndReason.JUMP_TO_OTHER.INSTANCE, "key_jump_to_other_source", str);
            }
            DialogManager.RoomListener roomListener2 = this.roomListener;
            if (roomListener2 != null) {
                // Dereferences activityJumpRequest without a null check, so callers must pass a
                // non-null request when a roomListener is set.
                roomListener2.jumpToRoom(activityJumpRequest.roomId, activityJumpRequest.ownerId, activityJumpRequest.enterMethod, activityJumpRequest.enterFrom, activityJumpRequest.extras);
            }
        }
    }

    public final boolean canJumpToOtherSource(ActivityJumpRequest activityJumpRequest) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activityJumpRequest}, this, changeQuickRedirect, false, 36042);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // A jump that keeps the room alive needs a room fragment that is not blocking jumps, the
        // optimize setting switched on, and a request from the official channel.
        if (getRoomFragment() == null || getRoomFragment().isJumpBlocked()) {
            return false;
        }
        return LiveSettingKeys.OFFICIAL_CHANNEL_JUMP_OPTIMIZE.getValue().booleanValue() && activityJumpRequest.fromOfficialChannel;
    }

    public void closeBackLive(final int closeType, boolean animate, PlayerController2 playerController, boolean translucent) {
        Object[] objArr = {Integer.valueOf(closeType), Byte.valueOf(animate ? (byte) 1 : 0), playerController, Byte.valueOf(translucent ? (byte) 1 : 0)};
        if (!PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 36170).isSupported) {
            // Only close type 8 gives the room listener a chance to intercept and cancel the
            // close.
            if (closeType == 8) {
                DialogManager.RoomListener roomListener2 = this.roomListener;
                if (roomListener2 != null && roomListener2.interceptClose()) {
                    return;
                }
            }
            // Animated close requires an activity, a player controller, and the controller's
            // consent for a user close. Otherwise the room is closed immediately through the close
            // helper.
            if (animate && getActivity() != null && playerController != null && playerController.canLeaveSmoothly(EndReason.USER_CLOSE.INSTANCE)) {
                TranslucentUtils.setActivityTranslucent(getActivity(), translucent, converted -> {
                    if (PatchProxy.proxy(new Object[]{Integer.valueOf(closeType), Byte.valueOf(converted ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 36095).isSupported) {
                        return;
                    }
                    // Fades the container to transparent over 300 ms. The listener continues the
                    // close with the same closeType once the animation starts.
                    this.rootView.findViewById(R.id.fragment_container).animate().alpha(0.0f).setDuration(300L).setListener(new CloseBackStartedAnimListener(this, closeType)).start();
                });
            } else {
                // The close helper is prepared before ending the room, so it is ready when the end
                // flow runs.
                if (getRoomFragment() != null && getRoomFragment().getCloseHelper() != null) {
                    getRoomFragment().getCloseHelper().prepareClose();
                }
                endRoomByUser(closeType, "sourceCloseBackLiveStarted");
            }
        }
    }

    @Override
    public void pausePlayer() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36082).isSupported) {
            CastStateListener castStateListener = this.dependencyHolder;
            if (castStateListener != null) {
                castStateListener.pausePlayer();
            }
        }
    }

    /**
     * Returns null when this fragment is not hosted directly inside a LiveRoomFragment.
     */
    public final AutoPageChangeManager getAutoPageChangeManager() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35965);
        if (proxy.isSupported) {
            return (AutoPageChangeManager) proxy.result;
        }
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof LiveRoomFragment) {
            return ((LiveRoomFragment) parentFragment).autoPageChangeManager;
        }
        return null;
    }

    public final void bindPlayerController() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36164).isSupported) {
            // The player widget reads its data from the cast state listener, so dependencyHolder
            // must be set before this is called.
            this.playerWidget.setDataSource(this.dependencyHolder);
        }
    }

    public final void handleRoomData(EmptyEvent emptyEvent) {
        if (!PatchProxy.proxy(new Object[]{emptyEvent}, this, changeQuickRedirect, false, 36182).isSupported && emptyEvent != null && getRoom() != null && getArguments() != null) {
            new HashMap<>();
            throw null;
        }
    }

    @Override
    public void onEndRoom(long roomId, long userId, boolean isUserAction, Room room, EndRoomInfo endRoomInfo, EndReason endReason) {
        if (!PatchProxy.proxy(new Object[]{Long.valueOf(roomId), Long.valueOf(userId), Byte.valueOf(isUserAction ? (byte) 1 : 0), room, endRoomInfo, endReason}, this, changeQuickRedirect, false, 36098).isSupported) {
            // Gift-effect summary runs once per room: roomStartTime, giftEffectDuration and
            // effectGiftDuration are all zeroed before logging, so a second exit callback finds
            // roomStartTime at 0 and sends nothing.
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36174).isSupported && this.roomStartTime > 0) {
                // Room duration is wall-clock milliseconds since roomStartTime. For example, a
                // start of 1,000,000 and a current time of 1,060,000 give 60,000 ms.
                long currentTimeMillis = System.currentTimeMillis() - this.roomStartTime;
                long giftEffect = this.giftEffectDuration;
                this.giftEffectDuration = 0;
                long effectGift = this.effectGiftDuration;
                this.effectGiftDuration = 0;
                this.roomStartTime = 0;
                // The summary is only sent when some gift effect time was recorded. With a zero
                // effect the event is dropped, even if effectGiftDuration is positive.
                if (giftEffect > 0) {
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("duration_room", String.valueOf(currentTimeMillis));
                    hashMap.put("duration_gift_effect", String.valueOf(giftEffect));
                    // The ratios are plain fractions of the room duration. For example, 15,000 ms
                    // of gift effect in a 60,000 ms room gives 0.25. A duration of 0 yields
                    // Infinity or NaN in the string, not an exception, because the division is
                    // floating point.
                    double roomDuration = currentTimeMillis;
                    hashMap.put("gift_effect_live_ratio", String.valueOf(giftEffect * 1.0d / roomDuration));
                    // The anchor flag defaults to false when the data center holds no value, and
                    // is sent as "1" or "0".
                    hashMap.put("is_anchor", this.dataCenter.get("data_is_anchor", Boolean.FALSE).booleanValue() ? "1" : "0");
                    hashMap.put("room_type", LiveTypeHelper.typeToString(this.roomSession.getStreamType()));
                    hashMap.put("effect_gift_duration_sum", String.valueOf(effectGift));
                    hashMap.put("effect_gift_live_ratio", String.valueOf(effectGift * 1.0d / roomDuration));
                    EventTracker.getInstance().sendLog("livesdk_gift_effect_show_summary", hashMap, Room.class, EventParams.class);
                }
            }
            LivePlayerWidget playerWidget = this.playerWidget;
            if (playerWidget != null) {
                playerWidget.releaseResources();
            }
            new Bundle();
            // Stall monitors for this room id are stopped before the external room controller is
            // notified of the exit.
            if (!PatchProxy.proxy(new Object[]{Long.valueOf(roomId)}, this, changeQuickRedirect, false, 36094).isSupported) {
                ServiceManager.getService(IPerformanceManager.class).forceStopLoadStallMonitor(roomId);
            }
            if (!PatchProxy.proxy(new Object[]{Long.valueOf(roomId)}, this, changeQuickRedirect, false, 35998).isSupported) {
                IPerformanceManager iPerformanceManager = ServiceManager.getService(IPerformanceManager.class);
                if (iPerformanceManager != null) {
                    iPerformanceManager.stopMkStallMonitor(roomId, EnterRoomExtrasKt.getEnterRoomElapsedMillis(getArguments()), EnterRoomExtrasKt.getEnterRoomType(getArguments()), false, null);
                }
            }
            // The external controller is only told of the exit when a room object was supplied.
            if (room != null) {
                ServiceManager.getService(IExternalFunctionInjector.class).getLiveRoomController(roomId).onExitRoom();
            }
            I18nCenter i18nCenter = I18nCenter.getInstance();
            if (i18nCenter == null) {
                throw null;
            } else if (!PatchProxy.proxy(new Object[0], i18nCenter, I18nCenter.changeQuickRedirect, false, 7418).isSupported) {
                LogCollector collector = LogCollector.getInstance();
                if (collector == null) {
                    throw null;
                } else if (!PatchProxy.proxy(new Object[0], collector, LogCollector.changeQuickRedirect, false, 7435).isSupported && collector.lock.compareAndSet(false, true)) {
                    JSONObject jSONObject = new JSONObject();
                    try {
                        // If put fails here, the object stays empty and the report still goes out.
                        jSONObject.put("validGet", collector.secondCount);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    EventReporter.EventChannel eventChannel = collector.messageType;
                    JSONObject jSONObject2 = new JSONObject();
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], collector, LogCollector.changeQuickRedirect, false, 7429);
                    JSONObject usage;
                    if (proxy.isSupported) {
                        usage = (JSONObject) proxy.result;
                    } else {
                        // Any JSON or runtime failure while building the usage object is
                        // swallowed. Fields added before the failure are still reported.
                        usage = new JSONObject();
                        try {
                            usage.put("get_k_null_count", collector.emptyFirstCount);
                            usage.put("get_k_valid_count", collector.firstCount);
                            usage.put("get_k_valid", Arrays.toString(collector.firstValues.toArray()));
                            usage.put("get_v_null_count", collector.emptySecondCount);
                            usage.put("get_v_valid_count", collector.secondCount);
                            usage.put("get_v_valid", Arrays.toString(collector.secondValues.toArray()));
                            usage.put("update_info", "try: " + collector.skippedCount + " success" + collector.reservedCount);
                            usage.put("exception_pair:", Arrays.toString(collector.pairs.toArray()));
                            usage.put("exception_out_of_bound", collector.droppedPairCount);
                            usage.put("exception_source", Arrays.toString(collector.tags.toArray()));
                        } catch (JSONException | RuntimeException e) {
                        }
                    }
                    EventReporter.report("garvinia_i18n_usage", eventChannel, jSONObject2, jSONObject, usage);
                    // Counters and lists are cleared only after the report is sent, so each report
                    // covers the interval since the previous one.
                    if (!PatchProxy.proxy(new Object[0], collector, LogCollector.changeQuickRedirect, false, 7430).isSupported) {
                        collector.firstValues.clear();
                        collector.secondValues.clear();
                        collector.firstCount = 0;
                        collector.emptyFirstCount = 0;
                        collector.secondCount = 0;
                        collector.emptySecondCount = 0;
                        collector.skippedCount = 0;
                        collector.reservedCount = 0;
                        collector.pairs.clear();
                        collector.droppedPairCount = 0;
                        collector.tags.clear();
                    }
                    collector.lock.set(false);
                }
            }
        }
    }

    /**
     * Returns null when no room session is active, for example after stopRoom.
     */
    public final BlackScreenGuard getRoomState() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36014);
        if (proxy.isSupported) {
            return (BlackScreenGuard) proxy.result;
        }
        RoomSession roomSession = this.roomSession;
        if (roomSession != null) {
            return roomSession.blackScreenGuard;
        }
        return null;
    }

    public final void setJumpSource(ButtonEvent buttonEvent) {
        if (!PatchProxy.proxy(new Object[]{buttonEvent}, this, changeQuickRedirect, false, 36072).isSupported && buttonEvent != null) {
            this.jumpSource = buttonEvent.source;
            // The source is always overwritten, even with null. The title is kept from an earlier
            // event when the new one is empty.
            if (!TextUtils.isEmpty(buttonEvent.title)) {
                this.jumpSourceTitle = buttonEvent.title;
            }
        }
    }

    public final InteractionViewModel getRoomContext() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35957);
        if (proxy.isSupported) {
            return (InteractionViewModel) proxy.result;
        }
        // The holder is created lazily on first access and reused until disposeRoomContext clears
        // it.
        if (this.disposableMap == null) {
            Pair<InteractionViewModel, Disposable> pairCreate = ViewModelExtensionsKt.scopedViewModel(InteractionViewModel::new);
            this.disposableMap = pairCreate;
            // The orientation reporter is attached only when the view model and its logger helper
            // both exist.
            if (!(pairCreate == null || pairCreate.getFirst() == null || this.disposableMap.getFirst().getLoggerHelper() == null)) {
                this.disposableMap.getFirst().getLoggerHelper().setIfEmpty(new OrientationEventReporter(this.dataCenter));
            }
            LogUtils.info("LivePlayFragment", StringBuilders.create("CreateRoomContext this=").append(hashCode()).append(" context=").append(this.disposableMap.getFirst().hashCode()).toString());
        }
        return this.disposableMap.getFirst();
    }
    public boolean firstFrameMutePending = false;
    /**
     * What the interaction show state machine drives: hiding the interaction layer, showing it
     * partly, showing it whole at once, or completing a partly shown layer.
     */
    public final PkModel interactionShowModel = new PkModel() {
        @Override
        public void hideInteractionView() {
            hideInteractionFragmentInternal(LivePlayFragment.this);
        }

        @Override
        public void showPartly(Room room) {
            showInteractionFragmentPartially(LivePlayFragment.this, room);
        }

        @Override
        public void directShowComplete(Room room) {
            showInteractionFragmentInternal(LivePlayFragment.this, room);
        }

        @Override
        public void continueShow(Room room) {
            continueShowInteractionFragment(LivePlayFragment.this, room);
        }
    };
    public InteractionShowStateMachine stateMachine = new InteractionShowStateMachine(interactionShowModel);

    /**
     * Runs once the player shows its first frame. It records enter-room timing, tells the host the
     * room is ready, and stamps first-frame time into the room context and the duration tracker.
     */
    public final void onFirstFrameRendered(MutableLiveData<Boolean> firstFramePublisher) {
        if (!PatchProxy.proxy(new Object[]{firstFramePublisher}, this, changeQuickRedirect, false, 36059).isSupported) {
            // The time is measured from createTime, so it is only meaningful if createTime was set
            // before playback began.
            eventParams.put("time", String.valueOf(System.currentTimeMillis() - this.createTime));
            eventParams.put("location", " after onPlayDisplayed");
            EventTracker.getInstance().track("feed_enter_room", this.eventParams);
            if (getRoomFragment().getPlayCallback() != null) {
                getRoomFragment().getPlayCallback().notifyReady();
            }
            // The first-frame-shown value is set before the mute check, so observers learn of the
            // first frame whether or not the stream is then muted.
            getRoomContext().getFirstFrameShown().setValue(Unit.INSTANCE);
            if (getRoomContext().getFirstFrameTime() != null) {
                getRoomContext().getFirstFrameTime().setValue(SystemClock.elapsedRealtime());
            }
            // A null publisher value counts as "not shown", so the mute below does not run.
            boolean isFirstFrameShown = firstFramePublisher.getValue() == null ? false : firstFramePublisher.getValue().booleanValue();
            // A pre-pulled stream starts muted until its first frame is shown
            if (this.firstFrameMutePending && ((PlayerDispatcher) ServiceLocator.getService(IPullStreamService.class).getLivePlayerOptimizer()).getMultiPlayer() && isFirstFrameShown) {
                playerClient.mute();
                LogUtils.error("MultiPlayerPrePullStream", "first frame mute");
            }
            // The flag is cleared unconditionally, so the pending mute is attempted at most once
            // per first frame, even when its other conditions fail.
            this.firstFrameMutePending = false;
            LiveDurationTracker audienceHelper = this.audienceHelper;
            if (audienceHelper != null && !PatchProxy.proxy(new Object[0], audienceHelper, LiveDurationTracker.changeQuickRedirect, false, 80134).isSupported) {
                audienceHelper.firstFrameTime = SystemClock.elapsedRealtime();
                audienceHelper.firstFrameShown = true;
            }
        }
    }

    @Override
    public void setRoomListener(DialogManager.RoomListener roomListener) {
        this.roomListener = roomListener;
    }
    public TaskStore taskStore;

    public final void postRoomEvent() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36155).isSupported) {
            this.stateMachine.dispatchEvent(new InteractionShowStateMachine.InteractionEvent.HideEvent());
        }
    }

    /**
     * Reads the "first_enter_room" argument. It is false when there are no arguments or the key is
     * absent.
     */
    public final boolean isFirstEnterRoom() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35968);
        if (patchProxyResult.isSupported) {
            return (Boolean) patchProxyResult.result;
        }
        Bundle arguments = getArguments();
        return arguments != null && arguments.getBoolean("first_enter_room", false);
    }

    /**
     * The raw SEI string is dispatched to the consumers first. It is then parsed only to pair its
     * "ts" with local wall-clock time.
     */
    public final void handleTimestampMessage(String seiData) {
        if (!PatchProxy.proxy(new Object[]{seiData}, this, changeQuickRedirect, false, 35960).isSupported) {
            dispatchSeiMessage(seiData, false);
            try {
                JSONObject json = new JSONObject(seiData);
                if (json.has("ts")) {
                    long now = System.currentTimeMillis();
                    // The has() check comes first, so the fallback to now only applies when "ts"
                    // is present but not a long. A pair of (1000, 1005) means the stream stamp
                    // lags the local clock by 5 ms.
                    long ts = json.optLong("ts", now);
                    getRoomContext().getSeiTimePair().setValue(new SeiTimePair(ts, now));
                }
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Subscriptions go into the shared CompositeDisposable, so they end together when it is
     * cleared.
     */
    public final <T> void subscribeEvent(Class<T> cls, Consumer<T> consumer) {
        if (!PatchProxy.proxy(new Object[]{cls, consumer}, this, changeQuickRedirect, false, 36047).isSupported) {
            this.disposables2.add(EventBus.getInstance().observeMain(cls).subscribe(consumer));
        }

    }

    /**
     * Does nothing unless the radio background setting is on. The widget is created lazily on the
     * first theme and is then bound to "data_room" updates.
     */
    public void onRadioThemeChanged(VoiceLiveTheme theme) {
        if (!PatchProxy.proxy(new Object[]{theme}, this, changeQuickRedirect, false, 36151).isSupported) {
            if (!LiveSettingKeys.LIVE_RADIO_BACKGROUND_OPTIMIZE.getValue().booleanValue()) {
                return;
            }
            if (this.radioBackgroundWidget == null) {
                this.radioBackgroundWidget = new RadioBackgroundWidget(roomSession, false, this.bigRadioBgImageView, this.backgroundImage, this.radioBgImageBottomView, this.backgroundImageView);
                this.dataCenter.observe("data_room", this.radioBackgroundWidget);
            }
            RadioBackgroundWidget widget = this.radioBackgroundWidget;
            if (widget == null) {
                throw null;
            }
            if (!PatchProxy.proxy(new Object[]{theme}, widget, RadioBackgroundWidget.changeQuickRedirect, false, 44926).isSupported) {
                Intrinsics.checkNotNullParameter(theme, "theme");
                // An invalid theme, or one equal to the current theme, is not reapplied. The
                // animation is still started in either case.
                if (VoiceLiveTheme.isValid(theme) && !widget.isSameTheme(theme)) {
                    widget.applyTheme(theme);
                }
                widget.startAnimation();
            }
        }
    }

    public LiveEndFragment childFragment;


    public HashMap<String, String> eventParams;

    /**
     * A roomId of 0 is taken to mean "unset", and the player room id is published instead.
     * PlayerManager's current room and shadow flag are written before the event hub is observed.
     */
    @Override
    public void reportPlayStats() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36163).isSupported) {
            RoomSession roomSession = this.roomSession;
            if (roomSession != null) {
                long roomId = roomSession.getRoomId();
                if (roomId == 0) {
                    roomId = roomSession.getPlayerRoomId();
                }
                boolean isShadow = roomSession.getPseudoLiving();
                PlayerManager.currentRoomId = roomId;
                PlayerManager.currentShadow = isShadow;
                observePlayerEventHub2();
            }
        }
    }

    /**
     * Any delayed room load is cancelled first, so it cannot show the loading UI again after it
     * was hidden.
     */
    public final void hideLoading() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36073).isSupported) {
            if (this.enterController != null) {
                this.enterController.cancel();
            }
            if (this.roomSession != null && this.roomSession.getLogService() != null) {
                this.roomSession.getLogService().logFull(this, "lifecycle try hide loading", 1, null, null);
            }
            // The loading animation is only touched when no end fragment is showing. Visibility 4
            // is INVISIBLE, and the animation is stopped along with it.
            if (isLoadingNeeded()) {
                if (this.loadingAnimView.getVisibility() != 4) {
                    this.loadingAnimView.setVisibility(4);
                    LoadingAnimView loadingAnimView = this.loadingAnimView;
                    if (loadingAnimView == null) {
                        throw null;
                    }
                    if (!PatchProxy.proxy(new Object[0], loadingAnimView, LoadingAnimView.changeQuickRedirect, false, 42890).isSupported) {
                        loadingAnimView.animating = false;
                        loadingAnimView.stop();
                    }
                }
            }
            // The container is always set to GONE (8), whether or not the animation branch ran.
            if (this.loadingContainer.getVisibility() != 8) {
                this.loadingContainer.setVisibility(8);
            }
        }
    }

    /**
     * When the parent is not a LiveRoomFragment, this returns a RoomHost.Empty rather than null,
     * so callers can chain calls without a null check.
     */
    public final RoomHost getRoomFragment() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36184);
        if (patchProxyResult.isSupported) {
            return (RoomHost) patchProxyResult.result;
        }
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof LiveRoomFragment) {
            return (RoomHost) parentFragment;
        }
        return new RoomHost.Empty();
    }

    /**
     * While paused, the fragment transaction is skipped and only the reference is dropped. So the
     * child may remain attached, yet isPlayerFragmentShowing then reports false.
     */
    public final void removePlayerFragment() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35997).isSupported) {
            if (this.childFragment == null) {
                return;
            }
            if (!isPaused) {
                FragmentManager childFragmentManager2 = getChildFragmentManager();
                if (childFragmentManager2 == null) {
                    throw null;
                }
                FragmentTransaction m = childFragmentManager2.beginTransaction();
                m.remove((Fragment) this.childFragment);
                m.commit();
            }
            this.childFragment = null;
        }
    }

    public final boolean isPlayerFragmentShowing() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36166);
        if (patchProxyResult.isSupported) {
            return (Boolean) patchProxyResult.result;
        }
        LiveEndFragment liveEndFragment = this.childFragment;
        return liveEndFragment != null && liveEndFragment.isInteractive();
    }

    /**
     * Does nothing until disposableMap is set. The provider reads views lazily, at the time of
     * each call.
     */
    public final void registerViewRectProvider() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36157).isSupported) {
            if (this.disposableMap == null) {
                return;
            }
            getRoomContext().getRoomUISizeGetter().setValue(new RectProvider() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public Rect getStartRect() {
                    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35952);
                    if (patchProxyResult.isSupported) {
                        return (Rect) patchProxyResult.result;
                    } else if (LivePlayFragment.this.getView() == null || LivePlayFragment.this.getView().findViewById(R.id.fragment_container) == null) {
                        return null;
                    } else {
                        Rect rect = new Rect();
                        LivePlayFragment.this.getView().findViewById(R.id.fragment_container).getGlobalVisibleRect(rect);
                        return rect;
                    }
                }

                @Override
                public Rect getEndRect() {
                    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35951);
                    if (patchProxyResult.isSupported) {
                        return (Rect) patchProxyResult.result;
                    }
                    Rect rect = new Rect();
                    // The end rect assumes that playerWidget and its render view exist when it is
                    // queried.
                    LivePlayFragment.this.playerWidget.playerView.getRenderView().getSelfView().getGlobalVisibleRect(rect);
                    return rect;
                }

                @Override
                public int getOffset() {
                    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35950);
                    if (patchProxyResult.isSupported) {
                        return (Integer) patchProxyResult.result;
                    }
                    return LivePlayFragment.this.roomSession.getTopMargin();
                }
            });
        }
    }

    /**
     * The room change is deferred until dependencyHolder is ready. Without a holder the update is
     * dropped.
     */
    public final void scheduleRoomUpdate(Room roomStruct) {
        if (!PatchProxy.proxy(new Object[]{roomStruct}, this, changeQuickRedirect, false, 36001).isSupported) {
            if (this.dependencyHolder == null) {
                return;
            }
            this.dependencyHolder.runOrPost(() -> {
                handleRoomChange(roomStruct);
            }, false);
        }
    }

    /**
     * Loading UI is needed exactly when no end fragment is showing.
     */
    public final boolean isLoadingNeeded() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36137);
        return patchProxyResult.isSupported ? ((Boolean) patchProxyResult.result).booleanValue() : !isPlayerFragmentShowing();
    }

    public ViewGroup loadingContainer;

    /**
     * Fans one SEI string out to: the interaction layer, the guess-draw widget, the stream message manager, the
     * anchor-audience service and the mini-game parser. A null dependencyHolder drops the message
     * for all of them.
     */
    public final void dispatchSeiMessage(String seiData, Boolean onlyServer) {
        if (!PatchProxy.proxy(new Object[]{seiData, onlyServer}, this, changeQuickRedirect, false, 35987).isSupported) {
            if (this.dependencyHolder == null) {
                return;
            }
            // The drawing path needs SEI reception, a live widget and a non-audio room. It is
            // skipped when onlyServer is true.
            // The interaction layer (its KTV, link and contour widgets) reads the stream's SEI too.
            if (this.dependencyHolder.canReceiveSei() && !onlyServer.booleanValue()) {
                this.dependencyHolder.onSei(seiData);
            }
            if (this.dependencyHolder.canReceiveSei() && this.guessDrawWidget != null && roomSession.getStreamType() != LiveMode.AUDIO && !onlyServer.booleanValue()) {
                LiveGuessDrawPlayWidget liveGuessDrawPlayWidget = this.guessDrawWidget;
                if (liveGuessDrawPlayWidget == null) {
                    throw null;
                }
                if (!PatchProxy.proxy(new Object[]{seiData}, liveGuessDrawPlayWidget, LiveGuessDrawPlayWidget.changeQuickRedirect, false, 57339).isSupported) {
                    Intrinsics.checkNotNullParameter(seiData, "message");
                    if (!LiveFeatureToggles.isAudioOptEnabled()
                            && (liveGuessDrawPlayWidget.liveMode != LiveMode.AUDIO || !liveGuessDrawPlayWidget.isRoomPortrait || kotlin.text.StringsKt.contains(seiData, "draw_something", false))
                            && liveGuessDrawPlayWidget.gameState != -1 && liveGuessDrawPlayWidget.context != null) {
                        DrawingCodec codec = DrawingCodec.INSTANCE;
                        // The drawing is decoded against a fixed 275x343 dp canvas, converted to
                        // pixels for this screen.
                        int width = ScreenUtils2.dpToPxInt(275);
                        int height = ScreenUtils2.dpToPxInt(343);
                        if (!PatchProxy.proxy(new Object[]{seiData, new Integer(width), new Integer(height), liveGuessDrawPlayWidget}, codec,
                                DrawingCodec.changeQuickRedirect, false, 57348).isSupported) {
                            Intrinsics.checkNotNullParameter(seiData, "message");
                            Intrinsics.checkNotNullParameter(liveGuessDrawPlayWidget, "listener");
                            // Parsing runs on the schedulers applied by RxTransformers. Results
                            // and errors are both reported back to the widget.
                            Observable.just(seiData).compose(RxTransformers.applySchedulers()).map(new DrawingDataParser<>(width, height))
                                    .subscribe(new DrawDataConsumer(liveGuessDrawPlayWidget), new ErrorConsumer(liveGuessDrawPlayWidget));
                        }
                    }
                }
            }
            MessageStreamManager streamManager = (MessageStreamManager) getRoomContext().getStreamMessageManager().getValue();
            if (streamManager != null) {
                // The parser receives hasPendingEnter, so it can treat messages that arrive before
                // entry is completed differently.
                streamManager.parseStream(seiData, hasPendingEnter);
            }
            if (ServiceLocator.getService(IAnchorAudienceMsgService.class) != null) {
                ServiceLocator.getService(IAnchorAudienceMsgService.class).onSeiUpdate(seiData);
            }
            // Mini-game rooms carry their messages under "sei_key_timor_live"
            if (!PatchProxy.proxy(new Object[]{seiData}, this, changeQuickRedirect, false, 35989).isSupported) {
                boolean isGameLive = roomSession.getStreamType() == LiveMode.SCREEN_RECORD && roomSession.getRoom() != null && TextUtils.equals(roomSession.getRoom().livePlatformSource, "timor_game");
                // While entry is pending, only mini-game rooms continue past this point.
                if (hasPendingEnter && !isGameLive) {
                    return;
                }
                if (!LiveConfigSettingKeys.MINI_GAME_SEI_CONFIG.getValue().getEnable()) {
                    Logger.d("sei_for_mini_game", "小游戏直播已关闭 SEI 消息，不再解析展示");
                    return;
                }
                if (LocalTestUtils.isLocalTest2()) {
                    Logger.d("sei_for_mini_game", String.format(Locale.CHINESE, "sei json param=%s", seiData));
                }
                if (!isGameLive) {
                    if (LocalTestUtils.isLocalTest2()) {
                        Logger.d("sei_for_mini_game", "当前不是小游戏直播间，不处理");
                    }
                    return;
                }

                try {
                    // A message without the key is ignored. If the key's value is not an object,
                    // optJSONObject returns null and the message is ignored too.
                    if (seiData != null && seiData.contains("sei_key_timor_live")) {
                        JSONObject seiJson = new JSONObject(seiData).optJSONObject("sei_key_timor_live");
                        if (seiJson == null) {
                            return;
                        }
                        String action = seiJson.optString("action_type");
                        int type = seiJson.optInt("msg_type");
                        String msg = seiJson.optString("msg");
                        SeiMessage message = new SeiMessage(type, action, msg);
                        if (roomSession.getDataCenter() != null) {
                            // The parsed message is published through the data center under
                            // "data_sei_message". It is dropped when there is no data center.
                            roomSession.getDataCenter().put("data_sei_message", message);
                        }
                        if (LocalTestUtils.isLocalTest2()) {
                            Logger.d("sei_for_mini_game", String.format(Locale.CHINESE, "action=%s, type=%d, msg=%s", action, type, msg));
                        }
                    }
                } catch (JSONException unused) {
                }
            }
        }
    }

    /**
     * Closes the room at the user's request. The playback timer is stopped first, except in
     * episode stage two, where only its end reason is set.
     */
    public final void endRoomByUser(int dialogType, String resultKey) {
        if (!PatchProxy.proxy(new Object[]{new Integer(dialogType), resultKey}, this, changeQuickRedirect, false, 36038).isSupported) {
            if (this.endController != null && this.roomSession.getEnterState() == RoomStatus.LIVE_STARTED) {
                this.endController.setEndReason(EndReason.USER_CLOSE.INSTANCE);
                if (!getRoomContext().isEpisodeStageTwo()) {
                    this.endController.finish();
                }
                if (this.endController == null) {
                    throw null;
                }
            }
            // The enter time must already be set. Unboxing a null value would throw here.
            long stayDuration = System.currentTimeMillis() - ((Long) getRoomContext().getEnterRoomTime().getValue());
            // Leaving through the close dialog after a long enough stay offers the minimized room
            if (this.dataCenter != null && !this.dataCenter.get("cmd_end_live", Boolean.FALSE).booleanValue() && dialogType == 8
                    && LiveConfigSettingKeys.LIVE_MINIMIZE_CONFIG.getValue().enableMinimize
                    && stayDuration > LiveConfigSettingKeys.LIVE_MINIMIZE_CONFIG.getValue().minWatchDuration * 1000) {
                if (this.minimizeService != null && this.room != null) {
                    this.minimizeService.setRoomId(this.room.getId());
                }
            }
            // The room ends in every case. Afterwards, other players are paused relative to this
            // client, which requires a LiveRoomFragment host that has a player holder.
            this.roomController.endRoom(EndReason.USER_CLOSE.INSTANCE, "key_user_close_source", resultKey);
            RoomHost host = getRoomFragment();
            if (host instanceof LiveRoomFragment) {
                LiveRoomFragment fragment = (LiveRoomFragment) host;
                ILivePlayerClient client = this.playerClient;
                if (fragment == null) {
                    throw null;
                }
                if (!PatchProxy.proxy(new Object[]{client}, fragment, LiveRoomFragment.changeQuickRedirect, false, 36383).isSupported) {
                    PlayerHolder playerHolder = fragment.playerHolder;
                    if (playerHolder != null) {
                        PlayerManager.pauseOtherPlayers(client, playerHolder.getPlayerKey());
                    }
                }
            }
        }
    }

    /**
     * Each SEI payload is also passed to the player widget's background cover, when the widget
     * exists.
     */
    public void onSeiData(String seiData) {
        if (!PatchProxy.proxy(new Object[]{seiData}, this, changeQuickRedirect, false, 36139).isSupported) {
            LivePlayerWidget playerWidget = this.playerWidget;
            if (playerWidget != null) {
                playerWidget.showBackgroundCover(seiData);
            }
        }
    }

    public ResolutionServiceWidget resolutionServiceWidget;
    public ChallengeManager widgetLoader;
    public View anchorBackView;

    public final void trackLoadStage(String stage) {
        // A hot patch can replace this method: when PatchProxy reports the call as supported, the
        // patched body has already run and the code below is skipped. Every method here opens with
        // the same guard.
        if (PatchProxy.proxy(new Object[]{stage}, this, changeQuickRedirect, false, 36153).isSupported) {
            return;
        }
        // Nothing is reported unless the arguments carry a positive start time. Missing arguments
        // or a start time of 0 exit quietly.
        if (getArguments() == null || getArguments().getLong("live.intent.extra.EXTRA_USER_ACTION_ENTER_ROOM_START_TIME") <= 0L) {
            return;
        }
        long eterStart = getArguments().getLong("live.intent.extra.EXTRA_USER_ACTION_ENTER_ROOM_START_TIME");
        // The time since the user's enter action. For example, a start of 1000 ms and a current
        // time of 1250 ms send "250".
        long duration = System.currentTimeMillis() - eterStart;
        HashMap<String, String> map = new HashMap<>();
        map.put("duration", String.valueOf(duration));
        map.put("room_type",
                LiveTypeHelper.typeToString(LiveMode.valueOf(getArguments().getInt("live.intent.extra.STREAM_TYPE", 0))));
        LiveUtils.putTwoAndGetTracker(map,
                "is_anchor", "0",
                "stage", stage).sendLog("livesdk_interaction_load_stage", map, Room.class, EventParams.class);
        InteractionOpt.logInfo(String.format("livesdk_interaction_load_stage: %s duration: %s", stage, duration));
    }

    public void showPauseMask() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36010).isSupported) {
            return;
        }
        if (!isViewValid()) {
            return;
        }
        // Inflating with a null parent ignores the layout's root params, so MATCH_PARENT is set
        // explicitly below.
        anchorBackView = LayoutInflater.from(AppHolder.application).inflate(R.layout.garvinia_anchor_pause_mask, null);
        anchorBackView.setLayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        playerWidget.playerView.addView(anchorBackView);
        // The mask stays attached but hidden until something makes it visible. Each call inflates
        // and adds another mask view.
        anchorBackView.setVisibility(View.GONE);
    }

    public final void setMessageConfigFlag(final boolean enable) {
        if (PatchProxy.proxy(new Object[]{(byte) (enable ? 1 : 0)}, this, changeQuickRedirect, false, 36078).isSupported) {
            return;
        }
        IMessageManager manager = getRoomContext().getMessageManager().getValue();
        // The message manager may not exist yet. The flag is then dropped, not queued.
        if (manager != null) {
            MessageUtils.setCanReceiveMessage(manager, enable);
        }
    }

    public final void applyRoomData(Room room) {
        LiveRoomViewModel roomViewModel;
        if (PatchProxy.proxy(new Object[]{room}, this, changeQuickRedirect, false, 36140).isSupported) {
            return;
        }
        // The data center and the view model both get the room before any widget or skin work that
        // may read it.
        dataCenter.put("data_room", room);
        roomViewModel = getRoomContext();
        roomViewModel.getCurrentRoom().setValue(room);
        if (room.welfareProjectInfo != null) {
            roomViewModel.getWelfareProjectInfo().setValue(room.welfareProjectInfo);
        }
        // The resolution widget is created once per fragment and only for merged VS rooms. Later
        // rooms reuse it.
        if (this.resolutionServiceWidget == null && room.isMergeValvoDor()) {
            this.resolutionServiceWidget = new ResolutionServiceWidget();
            widgetLoader.load(this.resolutionServiceWidget);
        }
        dataCenter.put("data_room_logger", endController);
        this.room = room;
        handleSkinInfo();
        if (PerfDataReporter.isEnabled()) {
            PerfDataReporter.getInstance()
                    .addRoomInformation(getContext(), this.room, VideoConfig.mode,
                            dataCenter, playerClient);
        }
        // The audio background only applies to audio rooms with the optimisation setting on.
        if (room.isLiveTypeAudio() && LiveSettingKeys.LIVE_RADIO_BACKGROUND_OPTIMIZE.getValue()){
            if (radioBackgroundWidget == null) {
                // The local default theme is used unless the room brings a valid theme of its own.
                VoiceLiveTheme cachedTheme = AudioBackground.getLocalDefaultTheme();
                final VoiceLiveTheme voiceLiveTheme = room.voiceLiveTheme;
                if (voiceLiveTheme != null && VoiceLiveTheme.isValid(voiceLiveTheme)) {
                    cachedTheme = voiceLiveTheme;
                }
                onRadioThemeChanged(cachedTheme);
            }
            // autoPlay is cleared after the first subscription, so updates are subscribed once per
            // fragment, not once per room.
            if (autoPlay) {
                radioBackgroundWidget.subscribeBackgroundUpdates();
                autoPlay = Boolean.FALSE;
            }
        }
        // Without a hot patch this check is false.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{room}, this, changeQuickRedirect, false, 36025);
        if ((result.isSupported ? ((Boolean) result.result).booleanValue() : false)
                && !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36096).isSupported
                && getActivity() != null) {
            FrameSaver.save();
        }
        // This is recomputed for every room applied, so it reflects only the latest room.
        hasPendingEnter = LivePerfOpt.isFrequentCallDeferred(room);
    }

    public void onDislikeSuccess(RoomResult result, ApiResponse response) {
        if (PatchProxy.proxy(new Object[]{result, response}, this, changeQuickRedirect, false, 36079).isSupported) {
            return;
        }
        IHostBusiness business = ServiceLocator.getService(IHostBusiness.class);
        // The toast wording depends on whether the host has personal recommendation turned on.
        if ((business).isEnablePersonalRecommend()) {
            ToastUtils.showResToast(R.string.garvinia_dislike_video_success_douyin);
        } else {
            ToastUtils.showResToast(R.string.garvinia_dislike_video_success_douyin_no_personal);
        }
        // Listener is optional. When it is null, only the toast is shown.
        if (roomListener != null) {
            roomListener.onDislikeVideo(result.room, false);
        }
    }


    public void lambda$made$10(Room room) {
        if (PatchProxy.proxy(new Object[]{room}, this, changeQuickRedirect, false, 36052).isSupported) {
            return;
        }
        scheduleRoomUpdate(room);
    }

    private void handleSkinInfo() {
        // The current room is captured, as the field may be replaced by a later room.
        Room skinRoom = room;
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36173).isSupported && skinRoom != null) {
            // Skin checks run only when the room has skin info with at least one image map.
            if (skinRoom.activityRoomSkinInfo != null)
                if (skinRoom.activityRoomSkinInfo.horizontalImages != null || skinRoom.activityRoomSkinInfo.verticalImages != null) {
                    // The cache lookup runs on the io scheduler, off the main thread. The lambda
                    // captures skinRoom, not the field, so a later room change does not affect it.
                    Disposable disposable = Single.just("").observeOn(Schedulers.io()).subscribe(s -> {
                        if (PatchProxy.proxy(new Object[]{skinRoom, s}, this, changeQuickRedirect, false, 36121).isSupported) {
                            return;
                        }
                        HashMap mediaMap = new HashMap<>();
                        if (skinRoom.activityRoomSkinInfo.horizontalImages != null) {
                            mediaMap.putAll(skinRoom.activityRoomSkinInfo.horizontalImages);
                        }
                        // Vertical entries are added last, so they win over horizontal entries
                        // with the same key.
                        if (skinRoom.activityRoomSkinInfo.verticalImages != null) {
                            mediaMap.putAll(skinRoom.activityRoomSkinInfo.verticalImages);
                        }
                        if (SkinPreloader.allImagesCached(mediaMap.values())) {
                            EventTracker.getInstance()
                                    .track("skin_list_downLoad_success", new HashMap<>(), Room.class);
                            // The downloaded flag is only ever set to TRUE here. A miss sends a
                            // different event and leaves the flag unchanged.
                            dataCenter.put("data_activity_skin_is_downloaded", Boolean.TRUE);
                        } else {
                            EventTracker.getInstance().track("skin_list_downLoad_", new HashMap<>(), Room.class);
                        }
                    }, throwable -> {
                        if (PatchProxy.proxy(new Object[]{throwable}, null, changeQuickRedirect, true, 36080).isSupported) {
                            return;
                        }
                        LogUtils.errorThrowable("handleSkinInfo", throwable);
                    });
                    // Tracking the subscription lets it be disposed together with the fragment's
                    // other disposables.
                    disposables2.add(disposable);
                }
        }
    }

    public final void onRoomLoaded(Room room) {
        if (PatchProxy.proxy(new Object[]{room}, this, changeQuickRedirect, false, 36006).isSupported) {
            return;
        }
        // The room must be applied first, so the current room is set before the interaction data
        // and the show event are published.
        applyRoomData(room);
        getRoomContext().getInteractionDataPrepared().setValue(room);
        stateMachine.dispatchEvent(new InteractionShowStateMachine.InteractionEvent.CompleteShowEvent(room));
        // The no-opt stage is tracked only when the interaction optimisation is off.
        if (!InteractionOpt.isEnabled()) {
            trackLoadStage("complete_show_no_opt");
        }
    }

    public void onDislikeError(RoomResult result, Throwable error) {
        if (PatchProxy.proxy(new Object[]{result, error}, this, changeQuickRedirect, false, 36091).isSupported) {
            return;
        }
        IHostBusiness business = ServiceLocator.getService(IHostBusiness.class);
        if ((business).isEnablePersonalRecommend()) {
            ToastUtils.showResToast(R.string.garvinia_dislike_video_success_douyin);
        } else {
            ToastUtils.showResToast(R.string.garvinia_dislike_video_success_douyin_no_personal);
        }
        if (roomListener != null) {
            roomListener.onDislikeVideo(result.room, false);
        }
    }

    @Override
    public boolean handleBackPressed() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36109);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("leave_type", "draw");
        LiveLogUtils.addVideoInfo(params);
        // The leave event is sent on every back press, even when the fragment is not added.
        EventTracker.getInstance().track("live_leave", params, EventParams.class, Room.class);
        if (!isAdded()) {
            return false;
        }
        // Child fragments that handle exits get the first chance, in list order. The first one
        // that consumes the press stops the rest.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof ExitHandler) {
                    if (((ExitHandler) fragment).handleBackPressed())
                        return true;
                }
            }
        }
        // With no holder present, the room is closed directly, and the attempt is logged first.
        if (dependencyHolder == null) {
            RoomParamsReporter.getInstance().reportInfo("garvinia_room_exit", "try user close before interaction");
            closeLiveRoom(8);
        }
        clearPreviousEnterParams();
        BlackScreenGuard.Companion reporter = BlackScreenGuard.Companion;
        BlackScreenGuard blackScreenGuard = getRoomState();
        // The black-screen report fires only when a guard exists and the player never rendered.
        if (!PatchProxy.proxy(new Object[]{blackScreenGuard}, reporter, BlackScreenGuard.changeQuickRedirect, false, 40621).isSupported && blackScreenGuard != null && !blackScreenGuard.playerRendered) {
            reporter.report("1", blackScreenGuard);
        }
        // Returning false lets the host continue its own back handling.
        return false;
    }
    public Dialog sytatoDialog;
    public TextView loadingTextView;
    public PickerTask playerHolder;
    public TaskHolder taskHolder;
    public AbsLivePlayerView playerView;
    public String itemName;
    public CompositeDisposable compositeDisposable = new CompositeDisposable();
    public boolean isReleased = false;

    public final void finishLive() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36076).isSupported) {
            return;
        }
        if (isAdded() && isViewValid()) {
            if (getAutoPageChangeManager() != null) {
                int result = getAutoPageChangeManager().scrollForReason(getContext(), getArguments(), "reason_live_finish");
                // Results 1 and 2 mean the auto page change has scrolled away, so the end page
                // must not be added over the next room.
                if (result == 1 || result == 2) {
                    // The page change takes over, so the live end page is not shown here
                    if (roomSession != null) {
                        // Marking the session as ending lets other code see that the live finished
                        // even though no end page is shown here.
                        roomSession.endingLive = true;
                    }
                    return;
                }
            }

            if (roomSession != null) {
                roomSession.endingLive = false;
            }

            if (dependencyHolder != null) {
                dependencyHolder.onLiveFinished();
            }

            if (roomListener != null) {
                roomListener.onLiveEnd();
            }

            if (dataCenter != null) {
                LiveUtils.putEmptyObject(dataCenter, "cmd_on_live_end_fragment_show");
            }

            LiveRoomViewModel viewModel = getRoomContext();
            viewModel.getLiveEnd().post(Boolean.TRUE);
            hideLoading();
            // roomSession is dereferenced without a null check here, although it is checked
            // earlier in this method; a null session throws at this point.
            Room endedRoom = roomSession.getRoom();
            if (endedRoom != null) {
                LivePlayerController liveRoomController = ServiceManager.getService(IExternalFunctionInjector.class)
                        .getLiveRoomController(endedRoom.getId());
                int originOrientation = roomSession.getOrientation();
                DataCenter center = dataCenter;
                PatchProxyResult stateResult = PatchProxy.proxy(new Object[]{endedRoom, new Byte((byte) 0), center},
                        null, RoomStateBuilder.changeQuickRedirect, true, 44236);
                LiveRoomParams roomParams;
                if (stateResult.isSupported) {
                    roomParams = (LiveRoomParams) stateResult.result;
                } else {
                    // Build the room state handed to the live room controller
                    try {
                        // Built inside one try so any failure while assembling the state leaves
                        // roomParams null instead of aborting the end flow; enterRoom is still
                        // called with that null.
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("EXTRA_IS_D_ROOM", false);
                        bundle.putBoolean("EXTRA_BOOL_ROOM_HAS_COMMERCE", endedRoom.hasCommerceGoods);
                        User owner = endedRoom.getOwner();
                        bundle.putBoolean("EXTRA_BOOL_ANCHOR_HAS_COMMERCE_PERMISSION",
                                owner != null && owner.isWithCommercePermission());
                        if (endedRoom.roomCart != null) {
                            bundle.putBoolean("EXTRA_BOOL_ROOM_HAS_CART_INFO", true);
                            bundle.putBoolean("EXTRA_BOOL_ROOM_HAS_INIT_GOOD", endedRoom.roomCart.cartEnabled);
                            bundle.putInt("EXTRA_INT_TOTAL_SHOPPING_GOOD", endedRoom.roomCart.cartTotal);
                            bundle.putInt("EXTRA_INT_FLASH_SHOPPING_GOOD", endedRoom.roomCart.cartFlag);
                            bundle.putString("EXTRA_STRING_CART_ICON", endedRoom.roomCart.cartText);
                            bundle.putInt("EXTRA_INT_SHOW_CART", endedRoom.roomCart.cartMode);
                        }
                        bundle.putBoolean("EXTRA_BOOL_FROM_AD", AdUtils.isFromAd(center));
                        ICommerceService commerceService = ServiceManager.getService(ICommerceService.class);
                        if (commerceService != null) {
                            bundle.putBoolean("EXTRA_BOOL_FULL_FEATURED_LIVE_COMMERCE",
                                    commerceService.isFullFeaturedLiveCommerce());
                        }
                        RoomStateBuilder stateParams = new RoomStateBuilder(endedRoom);
                        stateParams.setEnterFrom(EnterRoomParams.getEnterFrom());
                        stateParams.setEnterMethod(EnterRoomParams.getEnterMethod());
                        stateParams.setActionType(EnterRoomParams.getActionType());
                        stateParams.setRequestId(EnterRoomParams.getRequestId());
                        stateParams.setLogPb(EnterRoomParams.getLogPb());
                        stateParams.setEnterFromMerge(EnterRoomParams.getEnterFromMerge());
                        stateParams.setRoomExtra(EnterRoomParams.getRoomExtra(endedRoom.getId()));
                        if (EnterDataUtils.hasEnterSource(center)) {
                            stateParams.setEnterSource(EnterDataUtils.getEnterSource(center));
                        }
                        if (EnterDataUtils.hasEnterScene(center)) {
                            stateParams.setEnterScene(EnterDataUtils.getEnterScene(center));
                        }
                        HashMap<String, String> extraParams = new HashMap<>();
                        if (center != null) {
                            // An absent pop type is stored as an empty string, so the key is
                            // always present in the extra params whenever a data center exists.
                            extraParams.put("pop_type", center.get("data_enter_room_pop_type", ""));
                            try {
                                String ecomParams = center.get("data_enter_ecom_live_params", "");
                                JSONObject object;
                                if (TextUtils.isEmpty(ecomParams)) {
                                    object = new JSONObject();
                                } else {
                                    object = new JSONObject(ecomParams);
                                }
                                // Every key of the commerce JSON is copied as a string into the
                                // extra params, so a key equal to "pop_type" replaces the value
                                // put just above.
                                Iterator<String> iterator = object.keys();
                                while (iterator.hasNext()) {
                                    String key = iterator.next();
                                    extraParams.put(key, object.optString(key));
                                }
                            } catch (JSONException e) {
                                LogUtils.errorThrowable("[build_room_state]", e);
                            }
                        }
                        HashMap<String, String> params = stateParams.params;
                        PatchProxyResult paramsResult = PatchProxy.proxy(new Object[]{bundle, endedRoom,
                                new Byte((byte) 0), params, extraParams}, null, RoomStateBuilder.changeQuickRedirect,
                                true, 44235);
                        // Each patch proxy check runs first; when a patch reports the call as
                        // supported its result is used as is and the local build below is skipped.
                        roomParams = paramsResult.isSupported ? (LiveRoomParams) paramsResult.result
                                : RoomPanelUtils.createEnterParams(false, false, bundle, endedRoom, params, extraParams);
                    } catch (Exception e) {
                        e.printStackTrace();
                        roomParams = null;
                    }
                }
                liveRoomController.init(getContext(), roomParams);
                liveRoomController.enterRoom();
            }

            ILifeCycleAware lifeCycleAware = ServiceManager.getService(ILifeCycleAware.class);
            if (lifeCycleAware != null) {
                // Falls back to "unknown" when there is no room or it has no string id, so
                // onEndSession always gets a non-null id.
                String roomId = room != null && room.getIdStr() != null ? room.getIdStr() : "unknown";
                HashMap<String, String> params = new HashMap<>();
                // Only a LIVE_END reason adds the reason entry; other end reasons pass an empty
                // map.
                if (endReason instanceof EndReason.LIVE_END) {
                    params.put("reason", "live_end");
                }
                lifeCycleAware.onEndSession(roomId, params);
            }
            IHostLiveAd hostLiveAd = ServiceManager.getService(IHostLiveAd.class);
            if (hostLiveAd != null) {
                hostLiveAd.livePlayerReceivedBroadcastFinishMsg();
            }
            int previousOrientation = roomSession.getOrientation();
            // Clearing the saved orientation after reading it means a second finish sees 0 rather
            // than the original value.
            roomSession.setOrientation(0);

            // Orientation value 0 is applied so the end page is laid out in that fixed orientation
            // whatever the stream used.
            getActivity().setRequestedOrientation(0);

            EventTracker.lastRoomState = "0";
            if (dataCenter != null) {
                // This is the second time the same command is sent in this method; listeners
                // receive it twice per finish.
                LiveUtils.putEmptyObject(dataCenter, "cmd_on_live_end_fragment_show");
            }

            EventBus.getInstance().post(new LiveEndShownEvent());

            // An existing end fragment, either kept in the field or found by tag after recreation,
            // is reused so the end page is added only once.
            if (childFragment == null) {
                FragmentManager fm = getChildFragmentManager();
                Fragment fragment = fm.findFragmentByTag("LiveEndFragment");
                if (fragment == null) {
                    Room finishedRoom = roomSession.getRoom();
                    if (finishedRoom == null) {
                        // Without a room there is nothing to show on the end page, so the method
                        // stops before any fragment is created.
                        return;
                    }
                    long userId = ServiceManager.getService(IUserService.class).user().getCurrentUserId();
                    // A logged-in viewer who is not the owner is marked as pseudo living; userId 0
                    // or below counts as not logged in.
                    if (userId > 0L && userId != finishedRoom.getOwnerUserId()) {
                        roomSession.setPseudoLiving(true);
                    }
                    // The owner always counts as a loyal audience, besides viewers flagged loyal
                    // in the session.
                    boolean loyalAudience = userId == finishedRoom.getOwnerUserId()
                            || roomSession.getEnterParams().isLoyalAudience();
                    IMicRoomService service = ServiceManager.getService(IMicRoomService.class);
                    if (service != null) {
                        service.setPseudoLiving(roomSession.getPseudoLiving());
                        service.setLoyalAudience(loyalAudience);
                    }

                    // The merged end page is used only for a merged VS room whose setting enables
                    // it; every other case falls through to the plain end fragment.
                    chooseEndFragment: {
                        if (getRoomContext().isMergeValvoDor()) {
                            PatchProxyResult configResult = PatchProxy.proxy(new Object[0], null,
                                    VsMergeConfigUtils.changeQuickRedirect, true, 56902);
                            boolean mergeEndPage;
                            if (configResult.isSupported) {
                                mergeEndPage = (Boolean) configResult.result;
                            } else {
                                SettingKey<FeatureToggleConfig> key = LiveConfigSettingKeys.VS_MERGE_ABOUT_FUNC_SETTING;
                                mergeEndPage = key.getValue().getEndPageEnable();
                            }
                            if (mergeEndPage) {
                                childFragment = new VarietyEndFragment();
                                break chooseEndFragment;
                            }
                        }
                        childFragment = new app.live.end.LiveEndFragment();
                    }
                    childFragment.setDataCenter(dataCenter);
                    childFragment.setHostVisible(
                            service != null && service.isMicRoom(finishedRoom) && !service.isLoyalAudience());
                    childFragment.loadRoom(finishedRoom, new ExitHandler() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public boolean handleBackPressed() {
                            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                                    35937);
                            if (result.isSupported) {
                                return (Boolean) result.result;
                            }
                            CommerceRouter.from(LivePlayFragment.this.getActivity());
                            RoomParamsReporter.getInstance().reportInfo("garvinia_room_exit", "user close on end fragment");
                            // Code 8 is one of the codes that closeLiveRoom treats as a user
                            // button close.
                            LivePlayFragment.closeLiveRoom(LivePlayFragment.this, 8);
                            return true;
                        }
                    }, endController.getEnterSource(), getArguments());

                    FragmentTransaction ft = fm.beginTransaction();
                    ft.add(R.id.fragment_container, (Fragment) childFragment, "LiveEndFragment");
                    // commit is asynchronous, so the child view is not there yet; the observer
                    // below attaches the player view on ON_START, once the view exists.
                    ft.commit();
                    ((Fragment) childFragment).getLifecycle().addObserver(new LifecycleEventObserver() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                            if (PatchProxy.proxy(new Object[]{source, event}, this, changeQuickRedirect, false,
                                    35938).isSupported) {
                                return;
                            }
                            // The player view is attached only when a player controller is
                            // present; otherwise the end page shows without it.
                            if (event.equals(Lifecycle.Event.ON_START)
                                    && LivePlayFragment.this.getRoomFragment().getPlayerController() != null) {
                                LivePlayFragment owner = LivePlayFragment.this;
                                if (owner.childFragment != null) {
                                    owner.getRoomFragment().getPlayerController()
                                            .attachView(LivePlayFragment.this.childFragment.getView(),
                                                    LivePlayFragment.this.childFragment.createRootView());
                                }
                            }
                        }
                    });
                } else {
                    childFragment = (LiveEndFragment) fragment;
                }
                childFragment.setDataCenter(dataCenter);
            }
        }
    }

    public void onDislikeSuccess2(RoomResult result, ApiResponse response) {
        if (PatchProxy.proxy(new Object[]{result, response}, this, changeQuickRedirect, false, 36021).isSupported) {
            return;
        }
        if (ServiceManager.getService(IHostBusiness.class).isEnablePersonalRecommend()) {
            ToastUtils.showResToast(R.string.garvinia_dislike_video_success_douyin);
        } else {
            ToastUtils.showResToast(R.string.garvinia_dislike_video_success_douyin_no_personal);
        }
        if (roomListener != null) {
            roomListener.onDislikeRoom(result.room, false);
        }
    }

    public final void openWebDialog(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 36089).isSupported) {
            return;
        }
        if (!isViewValid()) {
            return;
        }

        // An open web dialog is not replaced, so repeated calls while it shows are ignored.
        if (currentDialog != null && currentDialog.isShowingDialog()) {
            return;
        }

        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();

        float widthPixels = displayMetrics.widthPixels;
        float density = displayMetrics.density;

        // Dividing pixels by density gives the size in dp, which the dialog builder is given; e.g.
        // 1080 px at density 3 gives 360.
        int screenWidth = (int) (widthPixels / density);
        int screenHeight = (int) (displayMetrics.heightPixels / density);

        // Always size the dialog as if in portrait
        if (screenHeight < screenWidth) {
            int swap = screenWidth;
            screenWidth = screenHeight;
            screenHeight = swap;
        }

        currentDialog = ServiceManager.getService(IBrowserService.class).buildWebDialog(url)
                .setWidth(screenWidth)
                .setHeight((int) (screenHeight * 0.7F)).setGravity(80)
                .setShowDim(true).setCancelable(true)
                .setRadius(0)
                .setShowLoading(false)
                .build();
        CommonDialogFragment.showDialog((FragmentActivity) getContext(), currentDialog);
    }

    @Override
    public void stopPlay() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35970).isSupported) {
            return;
        }
        if (roomSession != null) {
            roomSession.playStopped = true;
            // The flag is set before stopping so code reading the session sees the stop even while
            // the player is shutting down.
            PlayerManager.getOrCreatePlayerContext(roomSession.getRoomId(), roomSession.getPseudoLiving()).stop(false, false, null);
        }
    }

    public void onDislikeFailed(RoomResult result, Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{result, throwable}, this, changeQuickRedirect, false, 36004).isSupported) {
            return;
        }
        if (ServiceManager.getService(IHostBusiness.class).isEnablePersonalRecommend()) {
            // The failure path shows the same success toasts and reports the dislike just as the
            // success path does.
            ToastUtils.showResToast(R.string.garvinia_dislike_video_success_douyin);
        } else {
            ToastUtils.showResToast(R.string.garvinia_dislike_video_success_douyin_no_personal);
        }
        if (roomListener != null) {
            roomListener.onDislikeRoom(result.room, false);
        }
    }

    public final void scheduleHotRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35986).isSupported) {
            return;
        }
        // Only one refresh timer runs at a time; a non-null disposable blocks a second schedule,
        // and the disposable is kept in the composite for disposal with the rest.
        if (LiveSettingKeys.LIVE_HOT_REFRESH.getValue().booleanValue() && hotRefreshDisposable == null) {
            Disposable disposable = hotRefreshDisposable = IntervalTimer
                    .interval(LiveSettingKeys.LIVE_HOT_REFRESH_STAY_TIME.getValue().intValue(), TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onStreamReady, Throwable::printStackTrace);
            compositeDisposable.add(disposable);
        }
    }

    @Override
    public Room getRoom() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36104);
        if (result.isSupported) {
            return (Room) result.result;
        }
        // While the end or player fragment is shown, its room is returned instead of this
        // fragment's own room.
        if (isPlayerFragmentShowing()) {
            return childFragment.getRoom();
        }
        return room;
    }

    public final void stopPlayback() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36141).isSupported) {
            return;
        }
        // Third party mode has no player of its own to stop, so the method returns early.
        if (roomSession.getStreamType() == LiveMode.THIRD_PARTY) {
            int orientation = roomSession.getOrientation();
            return;
        }

        if (playerClient == null) {
            return;
        }
        playerClient.stop();
    }

    public final void closeLiveRoom(int code) {
        if (PatchProxy.proxy(new Object[]{new Integer(code)}, this, changeQuickRedirect, false, 36167).isSupported) {
            return;
        }
        reportPlayerStatus();
        // Codes 8, 6, 50 and 46 count as a close from a user button; 50 also marks the special
        // button, which changes how the activity turns translucent.
        final boolean endByUserBtn = code == 8 || code == 6 || code == 50 || code == 46;
        final boolean endBySpecialButton = code == 50;

        final PlayerController2 playerController = PlayerManager.getOrCreatePlayerContext(roomSession.getRoomId(),
                roomSession.getPseudoLiving());
        // While the live has started but the player is not ready, closing is handed to
        // CloseRoomAction; it is deferred if the holder accepts it, run now otherwise, and skipped
        // while a blocking panel is shown.
        if (roomSession.getEnterState() == RoomStatus.LIVE_STARTED && !roomSession.isPlayerPrepared()) {
            if (roomListener == null || !roomListener.isBlockingPanelShown()) {
                CloseRoomAction action = new CloseRoomAction(this, code, endByUserBtn, playerController,
                        endBySpecialButton);
                // When dependencyHolder is null the action is neither deferred nor run.
                if (dependencyHolder != null && !dependencyHolder.deferRunnable(action, false)) {
                    action.run();
                }
            }
        } else {
            // A back press already being handled by the listener must not also close this room.
            if (code == 8 && roomListener != null && roomListener.isHandlingBack()) {
                // do not close other cards if it was handling back
                return;
            }

            // A user close that the player already records as USER_CLOSE fades the container out
            // over 300 ms, and the animation listener finishes the close.
            if (endByUserBtn && getActivity() != null && playerController != null
                    && playerController.isEnded(EndReason.USER_CLOSE.INSTANCE)) {
                TranslucentUtils.setActivityTranslucent(getActivity(), endBySpecialButton, translucent -> {
                    if (PatchProxy.proxy(new Object[]{new Integer(code), new Byte(translucent ? (byte) 1 : (byte) 0)},
                            this, changeQuickRedirect, false, 35995).isSupported) {
                        return;
                    }
                    rootView.findViewById(R.id.fragment_container)
                            .animate()
                            .alpha(0.0F)
                            .setDuration(300L)
                            .setListener(new CloseBackAnimListener(this, code))
                            .start();
                });
            } else {
                // The player is released before the room is ended so playback stops before
                // teardown.
                if (getRoomFragment() != null && getRoomFragment().getPlayerController() != null) {
                    getRoomFragment().getPlayerController().release();
                }
                endRoomByUser(code, "sourceCloseBack");
            }
        }
        // This runs on every path except the back-handling return, including the deferred and
        // animated ones, before those have finished.
        afterCloseRoom();
    }

    public void onFeedRefresh(RtcExtraDataEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 36018).isSupported) {
            return;
        }
        // A feed refresh event re-dispatches SEI handling with no payload and the flag set to
        // true.
        dispatchSeiMessage(null, Boolean.TRUE);
    }
    public DrawerLayout.DrawerListener subscription;

    public final void notifyVideoOrientationChanged() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36101).isSupported) {
            return;
        }

        // The orientation is refreshed from the client only while it is playing; otherwise the
        // last stored value in roomSession is published unchanged.
        if (this.playerClient != null && this.playerClient.isPlaying()) {
            this.roomSession.setLandscape(this.playerClient.isVideoHorizontal());
        }

        // This put always runs, even when nothing changed, so listeners on
        // "cmd_video_orientation_changed" get the current pair on every call.
        this.dataCenter.put("cmd_video_orientation_changed", new ModeState(this.roomSession.isLandscape(), this.roomSession.getOrientation()));
    }

    @Override
    public ILivePlayerClient getPlayerClient() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36086);

        if (result.isSupported) {
            return (ILivePlayerClient) result.result;
        }

        if (this.roomSession == null) {
            return null;
        } else {
            // The player is looked up by the session's player room (the preview room when one is set,
            // otherwise the room).
            long room = this.roomSession.getPlayerRoomId();
            return PlayerManager.getClientByRoom(room, this.roomSession.getPseudoLiving());
        }
    }

    public final boolean shouldUseSurfaceRender() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36110);
        if (result.isSupported) return (Boolean) result.result;
        // The first room entered uses only the always-enabled switch; the per-mode settings below
        // apply only to later rooms when the feature flag is on.
        if (isFirstEnterRoom()) {
            return SurfaceRenderPolicy.isAlwaysEnabled();
        } else if (SurfaceRenderPolicy.isFeatureEnabled()) {
            RoomSession params = this.roomSession;
            int landscape = params.isLandscape() ? 1 : 0;
            LiveMode liveMode = params.getStreamType();
            PatchProxyResult policyResult = PatchProxy.proxy(new Object[]{new Byte((byte) landscape), liveMode}, null,
                    SurfaceRenderPolicy.changeQuickRedirect, true, 86257);
            if (policyResult.isSupported) {
                return (Boolean) policyResult.result;
            } else if (!SurfaceRenderPolicy.isAvailable()) {
                return false;
            } else if (landscape != 0) {
                return LiveSettingKeys.LIVE_STREAM_SURFACE_RENDER_CONFIG.getValue().landscapeEnabled;
            }
            // Portrait rooms pick the setting that matches their live mode
            int ordinal = liveMode.ordinal();
            // LiveMode ordinal 0 maps to firstModeEnabled, 1 to secondModeEnabled, and every other
            // ordinal to otherModeEnabled.
            return ordinal != 0
                    ? ordinal != 1 ? LiveSettingKeys.LIVE_STREAM_SURFACE_RENDER_CONFIG.getValue().otherModeEnabled
                    : LiveSettingKeys.LIVE_STREAM_SURFACE_RENDER_CONFIG.getValue().secondModeEnabled
                    : LiveSettingKeys.LIVE_STREAM_SURFACE_RENDER_CONFIG.getValue().firstModeEnabled;
        } else {
            return false;
        }
    }

    @Override
    public void attachPlayerSurface() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36081);
        if (result.isSupported) return;
        if (playerView != null) {
            playerView.attachSurfaceView();
        }
    }

    public boolean isViewValid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35980);
        if (result.isSupported) return (Boolean) result.result;
        return viewCreated;
    }

    @Override
    public void observeSubject(PublishSubject<Boolean> publishSubject) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{publishSubject}, this, changeQuickRedirect, false, 36000);
        if (result.isSupported) return;
        publishSubject.as(AutoDisposeHelper.<Boolean>bind(this)).subscribe(this::onScrollChanged, RxTransformers.errorConsumer);
    }

    public void handleRoomChangeEvent(PlayerEventHub eventsHub, final Boolean playerMute) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{eventsHub, playerMute}, this, changeQuickRedirect, false, 36026);

        if (result.isSupported) {
            return;
        }

        // Only an explicit TRUE goes on; both null and FALSE return early.
        if (!Boolean.TRUE.equals(playerMute)) {
            return;
        }
        onFirstFrameRendered(eventsHub.getPlayerMute());
    }

    @Override
    public RoomStatus getRoomStatus() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36158);
        if (result.isSupported) return (RoomStatus) result.result;
        // This throws if roomSession has not been set, unlike getPlayerClient, which returns
        // null.
        return roomSession.getEnterState();
    }

    public void onFlagUpdated(Boolean flag) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{flag}, this, changeQuickRedirect, false, 36105);
        if (result.isSupported) return;
        // Unboxing throws on a null flag; a false flag leaves the tracker untouched.
        if (flag) {
            LiveDurationTracker audienceHelper = this.audienceHelper;
            if (audienceHelper != null
                    && !PatchProxy.proxy(new Object[0], audienceHelper, LiveDurationTracker.changeQuickRedirect, false, 80131).isSupported) {
                audienceHelper.resume();
            }
        }
    }

    @Override
    public void onEnterRoom(Room room, EnterExtra enterExtra) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{room, enterExtra}, this, changeQuickRedirect, false, 36049);
        if (result.isSupported) return;
        bindPlayerClient(); // the room's player exists once the room is entered
        long playRoomId;
        // Without the page change manager nothing is recorded or reset for this entry.
        if (getAutoPageChangeManager() == null) {
            return;
        }
        CrashDataManager.INSTANCE.recordRoom(room, "audience");
        getAutoPageChangeManager().reset();
        getArguments().putBoolean("enter_room_succeed_tag", true);

        IMicRoomService service = ServiceLocator.getService(IMicRoomService.class);

        // The entry source user id is dropped from both this fragment's and the room fragment's
        // arguments unless the room is a mic room; a missing service also keeps it.
        if (service != null && !service.isMicRoom(room)) {
            getArguments().remove("enter_from_user_id");
            if (getRoomFragment() != null
                    && getRoomFragment().getFragment() != null
                    && getRoomFragment().getFragment().getArguments() != null) {
                getRoomFragment().getFragment().getArguments().remove("enter_from_user_id");
            }
        }

        // This dereferences the room fragment and its arguments without the null checks used just
        // above and below.
        getRoomFragment().getRoomEventHandler().onEnterRoom();
        long roomId = getRoomFragment().getFragment().getArguments().getLong("mic_room_pre_pull_room_id", 0L);

        // Official channel rooms get a fresh player view unless the mic room pre-pulled one
        if (playerContainer != null && playerView != null && enterExtra.isOfficialChannel() && roomId == 0L) {
            AbsLivePlayerView playerView = PlayerManager.createPlayerView(
                    getContext(),
                    null,
                    0,
                    this.roomSession.getPlayerRoomId(),
                    this.roomSession.getPseudoLiving(),
                    shouldUseSurfaceRender()
            );

            // The old view's client is stopped and released before the new view is put in its
            // place.
            this.playerView.getClient().stopAndRelease(getContext());

            BattleChannel officialChannelInfo = room.officialChannelInfo;
            // A preview client for the backup room is stopped and its player context defaults
            // removed, so that player does not keep running next to this one; a backup id of 0
            // means none.
            if (officialChannelInfo != null && officialChannelInfo.backupRoomId != 0L) {
                ILivePlayerClient client = LivePlayerClientPool.INSTANCE.getClient(officialChannelInfo.backupRoomId, PreviewScene.PREVIEW);
                if (client != null) {
                    client.stop();
                }

                playRoomId = room.officialChannelInfo.backupRoomId;
                PatchProxyResult result2 = PatchProxy.proxy(new Object[]{new Long(playRoomId), new Byte((byte) 0)}, null,
                        PlayerManager.changeQuickRedirect, true, 27322);
                if (result2.isSupported) {
                    ((Boolean) result2.result).booleanValue();
                } else {
                    PlayerManager.removePlayerContext(playRoomId, false, null);
                }
            }

            PlayerManager.getOrCreatePlayerContext(this.roomSession.getPlayerRoomId(), this.roomSession.getPseudoLiving())
                    .bindLayout(this.roomSession.getLayoutBinder());
            // The container, the widget and this field must all point to the new view before event
            // observation is bound again.
            this.playerContainer.removeAllViews();
            this.playerContainer.addView(playerView);
            this.playerWidget.playerView = playerView;
            this.playerView = playerView;
            observePlayerEventHub2();
        }

        if (getRoomFragment() != null
                && getRoomFragment().getFragment() != null
                && getRoomFragment().getFragment().getArguments() != null) {
            // The pre-pull id is consumed once, so a later entry does not see a stale value and
            // skip the view rebuild.
            getRoomFragment().getFragment().getArguments().remove("mic_room_pre_pull_room_id");
        }

        if (ServiceLocator.getService(IPerformanceManager.class) != null) {
            ServiceLocator.getService(IPerformanceManager.class).onEnterPlay();
        }

        if (getArguments() != null && getArguments().getBoolean("with_digg_task", false)) {
            ServiceLocator.getService(IDiggService.class).sendDiggMessage(room, 1);
            // The digg message is sent once per argument set; removing the flag keeps a later
            // entry from sending it again.
            getArguments().remove("with_digg_task");
        }

        DataCenter center = this.dataCenter;
        if (center != null) {
            center.put("data_audience_backtrace_service", new BacktrackPresenter(center, room));
        }

        RefinePermissionState permissionState = new RefinePermissionState();
        getRoomContext().getPermissionContext().setValue(permissionState);
        RefinePermissionState.Companion companion = RefinePermissionState.Companion;
        Map<String, String> anchorAbMap = room.anchorAbMap;
        // With no anchorAbMap the refine state keeps its default and only a log line is written.
        if (!PatchProxy.proxy(new Object[]{permissionState, anchorAbMap}, companion,
                RefinePermissionState.changeQuickRedirect, false, 36664).isSupported) {
            if (anchorAbMap == null) {
                LogUtils.info("RoomPermissionContext", "set refine state, map is null");
            } else {
                // The state is marked refined only when "admin_privilege_refine" equals "2".
                permissionState.getShouldRefinePermission().setValue(Intrinsics.areEqual((String) anchorAbMap.get("admin_privilege_refine"), "2"));
            }
        }

        boolean mediaRoom = room.getLiveRoomMode() == ContentType.Media.getValue();
        if (!PatchProxy.proxy(new Object[]{new Byte((byte) (mediaRoom ? 1 : 0)), "onRoomEnter"}, null,
                F2RoomInfoManager.changeQuickRedirect, true, 85815).isSupported) {
            F2RoomInfoManager.isMediaRoom = mediaRoom;
            F2RoomInfoManager.logState("setMediaRoom_onRoomEnter");
        }
        boolean paidLive = PaidLiveUtils.isCenterPaidLive(this.dataCenter);
        if (!PatchProxy.proxy(new Object[]{new Byte((byte) (paidLive ? 1 : 0)), "onRoomEnter"}, null,
                F2RoomInfoManager.changeQuickRedirect, true, 85813).isSupported) {
            F2RoomInfoManager.isPaidLive = paidLive;
            F2RoomInfoManager.logState("setPaidLive_onRoomEnter");
        }
        F2RoomInfoManager.setLiveScene(true, "onRoomEnter");
        boolean hasCommerceGoods = room.hasCommerceGoods;
        if (!PatchProxy.proxy(new Object[]{new Byte((byte) (hasCommerceGoods ? 1 : 0)), "onRoomEnter"}, null,
                F2RoomInfoManager.changeQuickRedirect, true, 85816).isSupported) {
            F2RoomInfoManager.hasCommerceGoods = hasCommerceGoods;
            // This uses the same notify tag as the paid live update above.
            F2RoomInfoManager.logState("setPaidLive_onRoomEnter");
        }

        if (getActivity() != null && getActivity().getIntent() != null) {
            // The owner id and room id are also written to the activity intent, so code that reads
            // the intent sees the current room.
            getActivity().getIntent().putExtra("live.intent.extra.USER_ID", room.ownerUserId);
            getActivity().getIntent().putExtra("current_room_id", room.getId());
        }

        if (getArguments() != null) {
            getArguments().putLong("live.intent.extra.USER_ID", room.ownerUserId);
        }
    }

    @Override
    public void onLoadDelayed() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36012);
        if (result.isSupported) return;
        // While loading is suppressed, nothing here runs, so the loading view is neither shown nor
        // hidden.
        if (this.loadingSuppressed) {
            return;
        }

        if (!isLoadingNeeded()) {
            hideLoading();
            return;
        }

        // The enter handler may delay the loading view based on the arguments; in that case this
        // call only returns.
        if (this.enterController != null && this.enterController.shouldDelayLoad(getArguments())) {
            return;
        }
        // roomSession is dereferenced here before the null check below, so a null roomSession
        // throws at this line.
        if (Boolean.TRUE.equals(roomSession.getRoomState().getBlockLoading().getValue())) return;
        if (roomSession != null) {
            IRoomLogService logService = roomSession.getLogService();
            if (logService != null) {
                logService.logFull(this, "lifecycle try show loading", 1, null, null);
            }
        }
        // Each view's visibility is checked first so the animation starts only on the change to
        // visible and not again on repeat calls.
        if (loadingContainer.getVisibility() != View.VISIBLE) {
            loadingContainer.setVisibility(View.VISIBLE);
        }
        if (loadingAnimView.getVisibility() != View.VISIBLE) {
            loadingAnimView.setVisibility(View.VISIBLE);
            LoadingAnimView loadingAnimView = this.loadingAnimView;
            if (!PatchProxy.proxy(new Object[0], loadingAnimView, LoadingAnimView.changeQuickRedirect, false, 42888).isSupported) {
                loadingAnimView.showingLoading = true;
                // The tip is hidden while the loading animation plays.
                loadingAnimView.tipView.setVisibility(View.INVISIBLE);
                loadingAnimView.startAnimation();
            }
        }
    }

    @Override
    public void resetPlayState() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36054);
        if (result.isSupported) return;
        if (this.roomSession == null) {
            return;
        }
        PlayStateHolder.getInstance().reset();
        // postValue is used so the flag can be set from any thread; observers see TRUE on a later
        // main-thread pass.
        this.roomSession.getRoomState().getLoadingFlag().postValue(Boolean.TRUE);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 35967);
        if (result.isSupported) return;
        super.onActivityCreated(bundle);

        // The call-state listener is registered only when telephony is not disabled in the app
        // config, and only if the system service is available.
        if (!AppConfig2.telephonyDisabled) {
            this.telephonyListener = new CallStateListener(this);
            this.telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
            if (this.telephonyManager != null) {
                this.telephonyManager.listen(this.telephonyListener, PhoneStateListener.LISTEN_CALL_STATE);
            }
        }

        FragmentManager fragmentManager = getChildFragmentManager();
        // An "AbsInteractionFragment" left by the child fragment manager, for example after
        // restore, is removed before new content is set up.
        Fragment fragment = fragmentManager.findFragmentByTag("AbsInteractionFragment");
        if (fragment != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(fragment);
            transaction.commit();
        }
        if (!PatchProxy.proxy(new Object[0], null, VsCodes.changeQuickRedirect, true, 38803).isSupported) {
            // The start time and stage 1 are stamped once the activity is created.
            VsCodes.stamp = System.currentTimeMillis();
            VsCodes.mode = 1;
        }
    }
  public boolean isVideoFlipped;
  public MiniWindowTracker mLeaveLiveCommand;
  public View audioPanelView;
  public DrawerLayout fragmentListener;
  public long backgroundStartTime;
  public LivePlayCallback.Listener roomCallbackListener = new LivePlayCallback.Listener() {
    public static ChangeQuickRedirect changeQuickRedirect;
  };

  /**
   * Receives KVData posted to the DataCenter. Anything that is not KVData throws
   * ClassCastException on the first line. A null value, a null key or null data is ignored, and so
   * is any call made once the view is no longer valid.
   */
  @Override
  public void onChanged(Object o) {
    KVData kVData = (KVData) o;
    if (PatchProxy.proxy(new Object[]{kVData}, this, changeQuickRedirect, false, 35982).isSupported || !isViewValid() || kVData == null || kVData.getKey() == null || kVData.getData() == null) {
      return;
    }
    String key = kVData.getKey();
    // Each known key maps to a case number. An unknown key keeps -1, reaches the default branch
    // and returns without doing anything.
    int c = -1;
    switch (key) {
      case "cmd_video_replay_start":
        c = 11;
        break;
      case "cmd_short_video_state_change":
        c = 2;
        break;
      case "cmd_pk_state_change":
        c = 1;
        break;
      case "cmd_interact_state_change":
        c = 0;
        break;
      case "cmd_video_gift_start":
        c = 9;
        break;
      case "cmd_multi_state_change":
        c = 3;
        break;
      case "data_interact_audience_video_translation":
        c = 4;
        break;
      case "cmd_video_fennevan_state_change":
        c = 6;
        break;
      case "data_media_introduction_showing":
        c = 5;
        break;
      case "cmd_equal_fennevan_state_change":
        c = 7;
        break;
      case "cmd_befview_gift_start":
        c = 12;
        break;
      case "cmd_audience_add_pk_background":
        c = 8;
        break;
      case "cmd_save_back_record_preview_info":
        c = 10;
        break;
      default:
        break;
    }
    // Cases 10 and 11 prepare the replay widget, then all of 10, 11 and 12 update the background timing.
    mediaReplay: {
      switch (c) {
        case 0: {
          final CodeDataHolder codeDataHolder = (CodeDataHolder) kVData.getData();
          if (PatchProxy.proxy(new Object[]{codeDataHolder}, this, changeQuickRedirect, false, 36115).isSupported) {
            return;
          }
          HashMap params = LiveUtils.singletonMap("event", "state_change");
          params.put("is_resumed", String.valueOf(isResumed()));
          params.put("state_change", String.valueOf(codeDataHolder.code));
          RoomParamsReporter.getInstance().reportInfoMap("garvinia_link", params);
          if (isResumed() || LiveConfigSettingKeys.LINK_INTERACT_STREAM_BACKGROUND_OPT_ENABLE.getValue().booleanValue()) {
            // Interaction state codes are applied only while the room status is LIVE_STARTED.
            // Before that, every code is dropped.
            if (this.roomSession.getEnterState() != RoomStatus.LIVE_STARTED) {
              return;
            }
            int code = codeDataHolder.code;
            if (3 == code) {
              LivePlayerWidget playerWidget = this.playerWidget;
              playerWidget.setInteracting(true);
              // The widget is flagged as interacting before its player view is hidden (4 is
              // View.INVISIBLE). Code 4 checks this flag later to decide whether the stream needs
              // reloading.
              playerWidget.pauseStream();
              this.playerWidget.playerView.setVisibility(4);
              hideLoading();
              return;
            } else if (4 == code) {
              this.playerWidget.playerView.setVisibility(0);
              // The stream is reloaded only if code 3 set the flag earlier and the paused value is
              // not Boolean.TRUE. A null paused value counts as not paused. Clearing the flag
              // first means a second code 4 does not reload again.
              if (this.playerWidget.isInteracting() && this.roomSession.getRoomState().getPausedState().getValue() != Boolean.TRUE) {
                LivePlayerWidget playerWidget = this.playerWidget;
                playerWidget.setInteracting(false);
                playerWidget.resumeStream(false);
              }
              // Mute is applied again after the interaction ends, because the stream may have been
              // reloaded just above.
              if (this.roomSession.getKeepMuted() && this.playerClient != null) {
                this.playerClient.mute();
              }
              if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36118).isSupported) {
                return;
              }
              DataCenter dataCenter = this.dataCenter;
              // The link-mic dialog is dismissed only when there is no DataCenter or picture mode
              // is on. Otherwise the dialog is left as it is.
              if (dataCenter == null || dataCenter.get("DATA_PICTURE_MODE", Boolean.FALSE).booleanValue()) {
                Dialog sytatoDialog = this.sytatoDialog;
                if (sytatoDialog != null) {
                  sytatoDialog.dismiss();
                  return;
                }
                return;
              }
              return;
            } else if (12 == code) {
              this.playerWidget.setBackground(true);
              return;
            } else if (13 == code) {
              this.playerWidget.setBackground(false);
              return;
            } else {
              return;
            }
          } else if (codeDataHolder.code == 4) {
            this.playerWidget.playerView.setVisibility(0);
            return;
          } else {
            return;
          }
        }
        case 1: {
          ValuePayload valuePayload = (ValuePayload) kVData.getData();
          if (PatchProxy.proxy(new Object[]{valuePayload}, this, changeQuickRedirect, false, 36093).isSupported || !isViewValid() || this.roomSession == null) {
            return;
          }
          int type = valuePayload.type;
          if (type == 0) {
            LivePlayerWidget playerWidget = this.playerWidget;
            if (playerWidget != null) {
              playerWidget.setHorizontalLayout(true);
            }
            // In audio rooms the cover, backdrop, info and panel views are hidden (8 is View.GONE)
            // while a PK runs, and shown again when it ends.
            if (this.room.isLiveTypeAudio()) {
              this.audioCoverView.setVisibility(8);
              this.bigRadioBgImageView.setVisibility(8);
              this.audioInfoView.setVisibility(8);
              this.audioPanelView.setVisibility(8);
              if (this.roomSession.getRadioBackgroundOptimize()) {
                RadioBackgroundWidget radioBackgroundWidget = this.radioBackgroundWidget;
                if (radioBackgroundWidget != null) {
                  radioBackgroundWidget.hide();
                }
              }
            }
            LiveRoomConfig liveRoomConfig = this.roomSession.roomConfig;
            if (liveRoomConfig != null) {
              // isError is set to TRUE for the whole PK and reset to FALSE when it ends, together
              // with inPk.
              liveRoomConfig.isError().setValue(Boolean.TRUE);
            }
            this.roomSession.setPkMode(true);
            return;
          } else if (type == 1) {
            LivePlayerWidget playerWidget = this.playerWidget;
            if (playerWidget != null) {
              playerWidget.setHorizontalLayout(false);
            }
            if (this.room.isLiveTypeAudio()) {
              this.audioCoverView.setVisibility(0);
              this.bigRadioBgImageView.setVisibility(0);
              this.audioInfoView.setVisibility(0);
              this.audioPanelView.setVisibility(0);
              // When a radio background is present, it takes the place of the audio panel. The
              // panel is shown with the others and then hidden again here.
              if (this.roomSession.getRadioBackgroundOptimize() && this.radioBackgroundWidget != null) {
                this.audioPanelView.setVisibility(8);
                this.radioBackgroundWidget.showBackground();
              }
            }
            LiveRoomConfig liveRoomConfig = this.roomSession.roomConfig;
            if (liveRoomConfig != null) {
              liveRoomConfig.isError().setValue(Boolean.FALSE);
            }
            this.roomSession.setPkMode(false);
            this.playerWidget.onLayoutReset();
            DataCenter dataCenter = this.dataCenter;
            if (dataCenter != null) {
              // Ending a PK also clears the PK background flag, which is case 8's key. DataCenter
              // observers of that key then hide the PK background.
              dataCenter.put("cmd_audience_add_pk_background", Boolean.FALSE);
              return;
            }
            return;
          } else {
            return;
          }
        }
        case 2: {
          ValuePayload valuePayload = (ValuePayload) kVData.getData();
          if (PatchProxy.proxy(new Object[]{valuePayload}, this, changeQuickRedirect, false, 36122).isSupported || !isViewValid() || this.roomSession == null) {
            return;
          }
          int type = valuePayload.type;
          if (type == 8) {
            LivePlayerWidget playerWidget = this.playerWidget;
            if (playerWidget != null) {
              playerWidget.setVerticalLayout(true);
            }
            if (this.room.isLiveTypeAudio()) {
              this.audioCoverView.setVisibility(8);
              this.bigRadioBgImageView.setVisibility(8);
              this.audioInfoView.setVisibility(8);
              this.audioPanelView.setVisibility(8);
              if (this.roomSession.getRadioBackgroundOptimize()) {
                RadioBackgroundWidget radioBackgroundWidget = this.radioBackgroundWidget;
                if (radioBackgroundWidget != null) {
                  radioBackgroundWidget.hide();
                }
                return;
              }
              return;
            }
            return;
          } else if (type == 9) {
            LivePlayerWidget playerWidget = this.playerWidget;
            if (playerWidget != null) {
              playerWidget.setVerticalLayout(false);
            }
            if (this.room.isLiveTypeAudio()) {
              this.audioCoverView.setVisibility(0);
              this.bigRadioBgImageView.setVisibility(0);
              this.audioInfoView.setVisibility(0);
              this.audioPanelView.setVisibility(0);
              if (this.roomSession.getRadioBackgroundOptimize() && this.radioBackgroundWidget != null) {
                this.audioPanelView.setVisibility(8);
                this.radioBackgroundWidget.showBackground();
              }
              return;
            }
            return;
          } else {
            return;
          }
        }
        case 3: {
          ViewLayout viewLayout = (ViewLayout) kVData.getData();
          if (PatchProxy.proxy(new Object[]{viewLayout}, this, changeQuickRedirect, false, 36022).isSupported || !isViewValid()) {
            return;
          }
          int x = viewLayout.x;
          if (x == 1) {
            LivePlayerWidget playerWidget = this.playerWidget;
            if (playerWidget != null) {
              playerWidget.setHorizontalLayout(true);
            }
            this.roomSession.inMultiLink = true;
          } else if (x == 2) {
            LivePlayerWidget playerWidget = this.playerWidget;
            if (playerWidget != null) {
              playerWidget.setHorizontalLayout(false);
            }
            this.roomSession.inMultiLink = false;
            // With no room, isOwner is false. The owner's own layout is never reset here.
            boolean isOwner = this.room != null && ServiceLocator.getService(IUserService.class).user().getCurrentUserId() == this.room.getOwnerUserId();
            if (LiveFeatureFlags.isSkinFeatureEnabled()) {
              LivePlayerWidget livePlayerWidget2 = this.playerWidget;
              if (livePlayerWidget2 != null && !isOwner) {
                livePlayerWidget2.onLayoutReset();
              }
            }
          }
          ILivePlayerClient iLivePlayerClient = this.playerClient;
          if (iLivePlayerClient != null) {
            Pair<Integer, Integer> videoSize = iLivePlayerClient.getVideoSize();
            // The player is resized only once the client reports a non-zero video width and
            // height. Before the first frame the size would be meaningless.
            if (videoSize.getFirst().intValue() != 0 && videoSize.getSecond().intValue() != 0) {
              this.playerWidget.resizeVideoView(UIUtils.getScreenWidth(getContext()), "onPkStateChanged", null);
              return;
            }
          }
          return;
        }
        case 4: {
          final Boolean bool = kVData.getData(Boolean.FALSE);
          if (PatchProxy.proxy(new Object[]{new Byte(bool.booleanValue() ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 36165).isSupported || !isViewValid()) {
            return;
          }
          Pair<Integer, Integer> videoSize = this.playerClient.getVideoSize();
          // The flip is applied only when the video size and the fragment view are both positive,
          // and only when the requested value differs from the current one. Repeated identical
          // values therefore do not stop playback again.
          if (videoSize.getFirst().intValue() <= 0 || videoSize.getSecond().intValue() <= 0 || getView().getWidth() <= 0 || getView().getHeight() <= 0 || this.isVideoFlipped == bool.booleanValue()) {
            return;
          }
          this.isVideoFlipped = bool.booleanValue();
          stopPlayback();
          return;
        }
        case 5:
          // Any non-Boolean data in this key throws ClassCastException at the cast.
          if (getRoomFragment().getLayerHost() != null) {
            getRoomFragment().getLayerHost().setVisible("media_introduction_view", (Boolean) kVData.getData());
          }
          return;
        case 6: {
          SizeHolder sizeHolder = (SizeHolder) kVData.getData();
          if (PatchProxy.proxy(new Object[]{sizeHolder}, this, changeQuickRedirect, false, 35976).isSupported) {
            return;
          }
          HSImageView talkBackground = (HSImageView) this.rootView.findViewById(R.id.video_talk_background);
          int state = sizeHolder.size;
          if (state == 0) {
            // Both talk-room states center the loading container (17 is Gravity.CENTER). The
            // starting state also drops the background foreground, which needs API 23, and then
            // loads and shows the background image.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.loadingContainer.getLayoutParams();
            layoutParams.gravity = 17;
            this.loadingContainer.setLayoutParams(layoutParams);
            if (Build.VERSION.SDK_INT >= 23) {
              talkBackground.setForeground(null);
            }
            ImageLoader.showUrlDraweeView(talkBackground, "http://cdn.example/obj/live-android/video_talk_bg.png");
            UIUtils.setViewVisibility(talkBackground, 0);
            return;
          }
          // The stop state is ignored once the fragment is released, so its views are not touched
          // after teardown.
          if (state == 1 && !this.isReleased) {
            UIUtils.setViewVisibility(talkBackground, 8);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.loadingContainer.getLayoutParams();
            layoutParams.gravity = 17;
            this.loadingContainer.setLayoutParams(layoutParams);
          }
          return;
        }
        case 7: {
          ProgressHolder progressHolder = (ProgressHolder) kVData.getData();
          if (PatchProxy.proxy(new Object[]{progressHolder}, this, changeQuickRedirect, false, 36065).isSupported) {
            return;
          }
          int current = progressHolder.current;
          if (current == 0) {
            this.roomSession.inEqualTalk = true;
            return;
          } else if (current == 1) {
            this.roomSession.inEqualTalk = false;
            return;
          } else {
            return;
          }
        }
        case 8: {
          final Boolean bool = (Boolean) kVData.getData();
          // The PK background view is not driven from here when the cache option toggle is on.
          if (PatchProxy.proxy(new Object[]{new Byte(bool.booleanValue() ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 36144).isSupported || LiveFeatureToggles.isCacheOptEnabled()) {
            return;
          }
          View findViewById = this.rootView.findViewById(R.id.pk_background);
          if (bool.booleanValue()) {
            // Color.parseColor throws IllegalArgumentException on a malformed string. The failure
            // is only printed, and the view is still made visible.
            try {
              findViewById.setBackgroundColor(Color.parseColor("#1F212C"));
            } catch (Throwable th) {
              th.printStackTrace();
            }
            UIUtils.setViewVisibility(findViewById, 0);
            return;
          }
          UIUtils.setViewVisibility(findViewById, 8);
          return;
        }
        case 9: {
          final Boolean bool = kVData.getData(Boolean.FALSE);
          if (PatchProxy.proxy(new Object[]{new Byte(bool.booleanValue() ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 35988).isSupported) {
            return;
          }
          if (bool.booleanValue()) {
            // Gift playback time is summed over each start/stop pair. For example, a start at 1000
            // ms and a stop at 4500 ms adds 3500 to giftEffectDuration. Resetting playStartTime to
            // 0 makes a second stop add nothing. A second start simply moves the start time.
            this.playStartTime = System.currentTimeMillis();
            return;
          }
          if (this.playStartTime > 0L) {
            this.giftEffectDuration += System.currentTimeMillis() - this.playStartTime;
            this.playStartTime = 0L;
          }
          return;
        }
        case 10: {
          // Without a DataCenter no preview is saved. The break still runs the replay preparation
          // and the timing update below.
          if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36117).isSupported || this.dataCenter == null) {
            break;
          }
          // In the async path the bitmap arrives in a callback. The render view size and the
          // DataCenter write are taken when the callback runs, not now. With no current client,
          // nothing is saved.
          if (PreviewCapture.isAsyncEnabled()) {
            ILivePlayerClient client = PlayerManager.getCurrentClient();
            if (client != null) {
              client.getBitmap(bitmap -> {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 36071);
                if (result.isSupported) {
                  return (Unit) result.result;
                }
                BitmapInfo previewInfo = new BitmapInfo();
                previewInfo.bitmap = bitmap;
                previewInfo.width = this.playerWidget.playerView.getRenderView().getWidth();
                previewInfo.height = this.playerWidget.playerView.getRenderView().getHeight();
                this.dataCenter.put("data_save_back_record_preview_info", previewInfo);
                return null;
              });
            }
            break;
          }
          // The synchronous path copies the render view's current frame and size into the preview
          // info right away.
          BitmapInfo info = new BitmapInfo();
          info.bitmap = this.playerWidget.playerView.getRenderView().getBitmap();
          info.width = this.playerWidget.playerView.getRenderView().getWidth();
          info.height = this.playerWidget.playerView.getRenderView().getHeight();
          this.dataCenter.put("data_save_back_record_preview_info", info);
          break;
        }
        // Replay start has no own work. It falls through to the replay widget preparation shared
        // with case 10.
        case 11:
          break;
        case 12:
          // This case jumps past the replay widget preparation and goes straight to the background
          // timing update.
          break mediaReplay;
        default:
          return;
      }
      IMediaService service = ServiceLocator.getService(IMediaService.class);
      if (service != null) {
        service.prepareReplayWidget(this.rootView.findViewById(R.id.live_media_container), true);
      }
    }
    // This timing runs for cases 10, 11 and 12 only. Every other case returns before reaching it.
    // Data that is not a Boolean falls back to FALSE through the default, which counts as a stop.
    final Boolean started = kVData.getData(Boolean.FALSE);
    if (!PatchProxy.proxy(new Object[]{new Byte(started.booleanValue() ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 36048).isSupported) {
      if (started.booleanValue()) {
        this.backgroundStartTime = System.currentTimeMillis();
      } else if (this.backgroundStartTime > 0L) {
        this.effectGiftDuration += System.currentTimeMillis() - this.backgroundStartTime;
        this.backgroundStartTime = 0L;
      }
    }
  }

  /**
   * Orientation changes are ignored while picture mode is on. Otherwise a deferred web dialog
   * opens and an orientation event is posted.
   */
  @Override
  public void onConfigurationChanged(Configuration configuration) {
    if (PatchProxy.proxy(new Object[]{configuration}, this, changeQuickRedirect, false, 36135).isSupported) {
      return;
    }
    super.onConfigurationChanged(configuration);
    DataCenter dataCenter = this.dataCenter;
    if (dataCenter != null && dataCenter.get("DATA_PICTURE_MODE", Boolean.FALSE).booleanValue()) {
      return;
    }
    // A message stored while the dialog could not be shown opens now. Clearing it to an empty
    // string keeps it from opening twice.
    if (!TextUtils.isEmpty(this.pendingMessage)) {
      openWebDialog(this.pendingMessage);
      this.pendingMessage = "";
    }
    LiveFeatureFlags.isLiveNavEnabled();
    // In mock mode the interaction layer follows the real orientation. Otherwise it is pinned to
    // mode 1 and a portrait command is posted, which needs a non-null DataCenter.
    if (LiveFeatureFlags.mockMode) {
      this.interactionLayer.setVisibilityMode(configuration.orientation);
    } else {
      this.interactionLayer.setVisibilityMode(1);
      this.dataCenter.put("cmd_orientation_portrait", 1);
    }
    EventBus.getInstance().post(new ConfigurationEvent(configuration.orientation));
    super.onConfigurationChanged(configuration);
  }
	public String aLogSession = "";
	public boolean needPrefetchRoomInfo = false;

	public WidgetContainer widgetContainer;
    public ViewGroup bottomBefviewContainer;
	
	@Override
	public void onCreate(Bundle bundle) {
		Bundle sourceArgs = bundle;
		Bundle roomArgs;
		
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 36128).isSupported) {
            return;
        }
        createTime = System.currentTimeMillis();
        eventParams = new HashMap<>();
        super.onCreate(bundle);
        // Flag 128 is WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON. It is set only when the
        // setting is on and a window exists.
        if (LiveSettingKeys.LIVE_END_PAGE_DISABLE_SCREEN_ON.getValue().booleanValue() && getActivity() != null && getActivity().getWindow() != null) {
            getActivity().getWindow().addFlags(128);
        }
        dataCenter = DataCenter.create(ViewModelProviders.of(this), this);
        // The shared key is the DataCenter hash plus a fixed offset, which ties the shared holder
        // to this particular DataCenter.
        ViewModelExtensionsKt.share((CompletableViewModel) ViewModelExtensionsKt.scopedViewModel(ProgressServiceContext::new).getFirst(), this.dataCenter.hashCode() + 483071972);
        Bundle arguments = getArguments();
        // Missing arguments are replaced by an empty bundle, so every read below falls back to its
        // default value.
        if (arguments == null) {
            roomArgs = new Bundle();
        } else {
            roomArgs = arguments;
        }
        this.fromLiveRoomFragment = roomArgs.getBoolean("extra_from_live_room_fragment", false);
        this.needPrefetchRoomInfo = roomArgs.getBoolean("extra_need_prefetch_room_info", false);
        PatchProxyResult sessionProxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36143);
        // If ALOG_SESSION is absent, the current time in milliseconds becomes the log session id.
        this.aLogSession = roomArgs.getString("live.intent.extra.ALOG_SESSION", sessionProxy.isSupported ? (String) sessionProxy.result : String.valueOf(System.currentTimeMillis()));
        this.dataCenter.put("is_embedded_live_room", Boolean.valueOf(roomArgs.getBoolean("live.intent.extra.EXTRA_IS_EMBEDDED_LIVE_ROOM")));
        this.dataCenter.observeForever("cmd_audience_add_pk_background", this);
        this.dataCenter.put("user_distribution_source", roomArgs.getString("enter_from_merge", ""));
        this.dataCenter.put("data_short_touch_params", roomArgs.getString("extra_short_touch_params", ""));
        this.dataCenter.put("data_pangle_scheme_params", roomArgs.getString("extra_pangle_scheme_params", ""));
        this.dataCenter.put("data_is_live_explore_interest_room", Boolean.valueOf(roomArgs.getBoolean("extra_live_enter_from_explore_card", false)));
        this.audienceHelper = new LiveDurationTracker(this.dataCenter);
        RoomParamsUtils.setPreviewCouponId(getContext(), this.dataCenter, roomArgs.getLong("preview_coupon_id"));
        DataCenter dataCenter = this.dataCenter;
        String businessExtra = roomArgs.getString("extra_room_business_extra");
        if (!PatchProxy.proxy(new Object[]{dataCenter, businessExtra}, null, RoomParamsUtils.changeQuickRedirect, true, 86061).isSupported) {
            // Empty or null business extra JSON is skipped; malformed JSON is logged and nothing
            // is stored.
            if (!(businessExtra == null || businessExtra.length() == 0)) {
                try {
                    JSONObject businessJson = new JSONObject(businessExtra);
                    dataCenter.put("data_room_business_extra", RoomParamsUtils.instance.jsonToMap(businessJson));
                    LogUtils.debug("RoomParamsUtils", "businessExtra is" + businessExtra);
                } catch (Exception e) {
                    LogUtils.errorThrowable("RoomParamsUtils", e);
                }
            }
        }
        TimedFlag timedFlag = (TimedFlag) roomArgs.getParcelable("live.intent.extra.PORTAL_ENTER_ROOM_DATA");
        if (timedFlag != null) {
            this.dataCenter.put("data_portal_enter_room_data", timedFlag);
            RoomParamsReporter instance = RoomParamsReporter.getInstance();
            instance.reportInfo("garvinia_portal", "entering target room, portalId=" + timedFlag.getTime());
        }
        this.dataCenter.put("interaction_layer_margin_top", Integer.valueOf(roomArgs.getInt("live.intent.extra.EXTRA_INTERACTION_LAYER_MARGIN_TOP", 0)));
        ActivityTransmission.applyEnterExtras(this.dataCenter, roomArgs);
        ActivityTransmission.applyLogExtras(this.dataCenter, roomArgs);
        // KTV seat, theme and SEI models are copied only when smooth KTV entry is enabled. Empty
        // strings and zero user ids are not stored.
        if (LiveSettingKeys.LIVE_KTV_SMOOTH_ENTER_ROOM.getValue().booleanValue()) {
            String seatListModel = roomArgs.getString("seat_list_model", "");
            if (!TextUtils.isEmpty(seatListModel)) {
                this.dataCenter.put("seat_list_model", JsonUtils.parseList(seatListModel, LinkPlayerInfo.class));
            }
            String voiceLiveThemeModel = roomArgs.getString("voice_live_theme_model", "");
            if (!TextUtils.isEmpty(voiceLiveThemeModel)) {
                this.dataCenter.put("voice_live_theme_model", JsonUtils.getGson().fromJson(voiceLiveThemeModel, VoiceLiveTheme.class));
            }
            if (!TextUtils.isEmpty(roomArgs.getString("ktv_sei_model", ""))) {
                this.dataCenter.put("ktv_sei_model", roomArgs.getString("ktv_sei_model"));
            }
            if (roomArgs.getLong("current_sing_user_id", 0) != 0) {
                this.dataCenter.put("current_sing_user_id", Long.valueOf(roomArgs.getLong("current_sing_user_id", 0)));
            }
            if (!TextUtils.isEmpty(roomArgs.getString("audio_ktv_sing_mode_sei", ""))) {
                this.dataCenter.put("audio_ktv_sing_mode_sei", roomArgs.getString("audio_ktv_sing_mode_sei", ""));
            }
            String videoKtvSeatListModel = roomArgs.getString("video_ktv_seat_list_model", "");
            if (!TextUtils.isEmpty(videoKtvSeatListModel)) {
                this.dataCenter.put("video_ktv_seat_list_model", JsonUtils.parseList(videoKtvSeatListModel, LinkPlayerInfo.class));
            }
            if (!TextUtils.isEmpty(roomArgs.getString("video_ktv_sei_model", ""))) {
                this.dataCenter.put("video_ktv_sei_model", roomArgs.getString("video_ktv_sei_model"));
            }
            if (roomArgs.getLong("video_ktv_current_sing_user_id", 0) != 0) {
                this.dataCenter.put("video_ktv_current_sing_user_id", Long.valueOf(roomArgs.getLong("video_ktv_current_sing_user_id", 0)));
            }
        }
		long roomId;
		long userId;
		
        // Room id resolution: a positive long under ROOM_ID wins. Otherwise a non-empty string
        // under the same key is parsed, so "12345" gives 12345, and unparsable text gives 0. With
        // neither, the id is 0.
        if (!PatchProxy.proxy(new Object[]{roomArgs}, this, changeQuickRedirect, false, 36074).isSupported) {
            if (roomArgs.getLong("live.intent.extra.ROOM_ID", 0) > 0) {
                roomId = roomArgs.getLong("live.intent.extra.ROOM_ID");
            } else if (!TextUtils.isEmpty(roomArgs.getString("live.intent.extra.ROOM_ID", ""))) {
                try {
                    roomId = Long.parseLong(roomArgs.getString("live.intent.extra.ROOM_ID"));
                } catch (Exception e2) {
                    e2.printStackTrace();
                    roomId = 0;
                }
            } else {
                roomId = 0;
            }
            userId = roomArgs.getLong("live.intent.extra.USER_ID", 0);
            // A zero USER_ID falls back to anchor_id, and stays 0 if that is missing too.
            if (userId == 0) {
                userId = roomArgs.getLong("anchor_id", 0);
            }
            long preRoomId = roomArgs.getLong("mic_room_pre_pull_room_id", 0);
            String linkUserId = roomArgs.getString("link_user_id", "");
            String jointAnchorId = roomArgs.getString("joint_anchor_id", "");
            RoomSession.Builder builder = new RoomSession.Builder().setContext(getContext()).setProvider(this::getInteractionHolderOf);
            builder.setRoomId(roomId);
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{linkUserId}, builder, RoomSession.Builder.changeQuickRedirect, false, 40564);
            if (proxy.isSupported) {
                builder = (RoomSession.Builder) proxy.result;
            } else {
                builder.linkUserId = linkUserId;
            }
            PatchProxyResult anchorProxy = PatchProxy.proxy(new Object[]{jointAnchorId}, builder, RoomSession.Builder.changeQuickRedirect, false, 40562);
            if (anchorProxy.isSupported) {
                builder = (RoomSession.Builder) anchorProxy.result;
            } else {
                builder.jointAnchorId = jointAnchorId;
            }
            String session = this.aLogSession;
            PatchProxyResult logSessionProxy = PatchProxy.proxy(new Object[]{session}, builder, RoomSession.Builder.changeQuickRedirect, false, 40568);
            if (logSessionProxy.isSupported) {
                builder = (RoomSession.Builder) logSessionProxy.result;
            } else {
                builder.aLogSession = session;
            }
            builder.setPreviewRoomId(preRoomId);
            builder.setOwnerId(userId);
            builder.setDataCenter(this.dataCenter);
            RoomSession.Builder extras = builder.setFragment(this).setBundle(getArguments());
            // Tag is "<fragment hashCode>_<roomId>". For example, hash 1234 and room 567 give
            // "1234_567", which keeps tags distinct when two fragments show the same room.
            String format = String.format("%d_%d", Integer.valueOf(hashCode()), Long.valueOf(roomId));
            PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{format}, extras, RoomSession.Builder.changeQuickRedirect, false, 40566);
            if (proxy2.isSupported) {
                extras = (RoomSession.Builder) proxy2.result;
            } else {
                extras.setLogTag(format);
            }
            // getRoomFragment() is dereferenced here without a null check, while the player
            // options step further down does check it for null.
            String tagPrefix = getRoomFragment().getTagPrefix();
            PatchProxyResult proxy3 = PatchProxy.proxy(new Object[]{tagPrefix}, extras, RoomSession.Builder.changeQuickRedirect, false, 40570);
            if (proxy3.isSupported) {
                extras = (RoomSession.Builder) proxy3.result;
            } else {
                extras.setLogTagPrefix(tagPrefix);
            }
            PatchProxyResult proxy4 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36035);
            RoomEnterExtensionMonitor roomEnterExtensionMonitor;
            // The enter monitor is taken from the arguments only when the extension-enter setting
            // is on and the parcelable really is a RoomEnterExtensionMonitor; any other type or a
            // missing value gives null.
            if (proxy4.isSupported) {
                roomEnterExtensionMonitor = (RoomEnterExtensionMonitor) proxy4.result;
            } else if (LiveConfigSettingKeys.LIVE_ROOM_SLARDAR_EXTENSION_ENTER.getValue().booleanValue() && getArguments() != null) {
                Parcelable monitorParcelable = getArguments().getParcelable("live.intent.extra.MONITOR_SESSION_PARCELABLE");
                if (monitorParcelable instanceof RoomEnterExtensionMonitor) {
                    roomEnterExtensionMonitor = (RoomEnterExtensionMonitor) monitorParcelable;
                } else {
                    roomEnterExtensionMonitor = null;
                }
            } else {
                roomEnterExtensionMonitor = null;
            }
            extras.setEnterMonitor(roomEnterExtensionMonitor);
            this.roomSession = extras.build();
            SessionHolder sessionHolder = SessionHolder.getInstance();
            PatchProxyResult preloadProxy = PatchProxy.proxy(new Object[]{new Long(roomId)}, sessionHolder, SessionHolder.changeQuickRedirect, false, 40867);
            PreloadRequest preloadRequest;
            if (preloadProxy.isSupported) {
                preloadRequest = (PreloadRequest) preloadProxy.result;
            } else {
                preloadRequest = sessionHolder.preloadRequest;
                // a held preload is only reused for the room it was made for
                if (preloadRequest != null && roomId != preloadRequest.roomId) {
                    preloadRequest = null;
                }
            }
            this.roomSession.preloadRequest = preloadRequest;
            // The cached room for this id is attached before the observers below run, so their
            // first callbacks can see it.
            this.roomSession.setRoom(RoomCache.getInstance().getRoom(roomId));
            this.roomSession.setFragmentProvider(new FragmentProvider(this));
            this.roomSession.setAutoPageChangeManager(getAutoPageChangeManager());
            // LiveData observers are tied to this fragment's lifecycle and stop on destroy. The
            // RxJava subscription is instead held in disposables2, which has to be cleared
            // separately.
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36016).isSupported) {
                RoomLiveDataHub liveDataHub = this.roomSession.getLiveDataHub();
                liveDataHub.getPendingEnter().observe(this, this::onLiveEnd);
                liveDataHub.getStartTime().observe(this, this::onRoomIdChanged);
                liveDataHub.getRetryFlag().observe(this, value -> {
                    if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 35981).isSupported) {
                        return;
                    }
                    getRoomFragment().getRetryHelper().retry();
                });
                liveDataHub.getRoomInfoPreview().observe(this, this::showInteractionWidget);
                liveDataHub.getRefreshFlag().observe(this, this::onRoomRefreshed);
                liveDataHub.getSwitchFlag().observe(this, value -> {
                    if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 36123).isSupported) {
                        return;
                    }
                    onLoadDelayed();
                });
                liveDataHub.getScreenshotFlag().observe(this, value -> {
                    if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 36176).isSupported) {
                        return;
                    }
                    hideLoading();
                });
                // This observer passes true as an extra argument, unlike the others. When the
                // enter flag turns true, the player event hub is observed again.
                liveDataHub.getEnterRoomFlag().observe(this, entered -> {
                    if (PatchProxy.proxy(new Object[]{entered}, this, changeQuickRedirect, false, 36088).isSupported) {
                        return;
                    }
                    if (entered) {
                        observePlayerEventHub2();
                    }
                }, true);
                liveDataHub.getBackFlag().observe(this, back -> {
                    if (PatchProxy.proxy(new Object[]{back}, this, changeQuickRedirect, false, 35959).isSupported) {
                        return;
                    }
                    if (back && getRoomFragment() instanceof InteractiveRoomFragment) {
                        ((InteractiveRoomFragment) getRoomFragment()).refreshInteraction();
                    }
                });
                liveDataHub.getSytaToState().observe(this, this::onRoomStatus);
                liveDataHub.getSytaToInfo().observe(this, this::forwardEventInfo);
                liveDataHub.getCloseFlag().observe(this, this::onCloseFlagChanged);
                // Partial-show interaction events are dispatched only when InteractionOpt is
                // enabled and the updated room is non-null.
                if (InteractionOpt.isEnabled()) {
                    liveDataHub.getRoomInfoUpdate().observe(this, room -> {
                        if (PatchProxy.proxy(new Object[]{room}, this, changeQuickRedirect, false, 36099).isSupported) {
                            return;
                        }
                        if (room != null) {
                            stateMachine.dispatchEvent(new InteractionShowStateMachine.InteractionEvent.PartlyShowEvent(room));
                        }
                    });
                }
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36062).isSupported) {
                    this.disposables2.add(EventBus.getInstance().observeMain(RtcExtraDataEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onFeedRefresh, throwable -> {
                        if (PatchProxy.proxy(new Object[]{throwable}, null, changeQuickRedirect, true, 36161).isSupported) {
                            return;
                        }
                        LogUtils.error("LivePlayFragment", throwable.getMessage());
                    }));
                }
            }
            // The hub and joint anchor id are published to the DataCenter before RoomEngine is
            // created, so that components reading the DataCenter during engine setup can find
            // them.
            this.dataCenter.put("zygote_event_hub", this.roomSession.getLiveDataHub());
            this.dataCenter.put("data_joint_anchor_id", this.roomSession.getEnterParams().getJointAnchorId());
            this.roomController = new RoomEngine(this.roomSession);
            // The fragment itself is the first lifecycle observer; the feature observers are added
            // after it, further down.
            this.roomController.addLifecycleObserver(this);
            observePlayerEventHub2();
            // The black-screen guard hooks start, stop and release events on the session's player
            // event hub. Each hook is skipped if the client, the hub (when it is not a
            // PlayerEventHub) or the event LiveData is missing, and nothing is hooked when the
            // guard has no lifecycle owner.
            if (!PatchProxy.proxy(new Object[]{new Long(roomId)}, this, changeQuickRedirect, false, 35990).isSupported && LiveConfigSettingKeys.LIVE_ROOM_BLACK_SCREEN.getValue().booleanValue() && this.roomSession != null) {
                BlackScreenGuard blackScreenGuard = new BlackScreenGuard(this, roomId);
                ILivePlayerClient sessionClient = this.roomSession.getPlayerClient();
                if (!PatchProxy.proxy(new Object[]{sessionClient}, blackScreenGuard, BlackScreenGuard.changeQuickRedirect, false, 40627).isSupported) {
                    blackScreenGuard.playerClient = sessionClient;
                    LifecycleOwner lifecycleOwner = blackScreenGuard.owner;
                    if (lifecycleOwner != null) {
                        ILivePlayerClient startClient = blackScreenGuard.playerClient;
                        PlayerEventHub playerEventHub = null;
                        if (startClient != null) {
                            IRoomEventHub eventHub = startClient.getEventHub();
                            if (!(eventHub instanceof PlayerEventHub)) {
                                eventHub = null;
                            }
                            playerEventHub = (PlayerEventHub) eventHub;
                        }
                        if (playerEventHub != null) {
                            LoggedNextLiveData loggedNextLiveData = playerEventHub.getStartPullStream();
                            if (loggedNextLiveData != null) {
                                loggedNextLiveData.observe(lifecycleOwner, new ReadyFlagOnObserver(blackScreenGuard));
                            }
                        }
                        ILivePlayerClient stopClient = blackScreenGuard.playerClient;
                        PlayerEventHub playerEventHub2 = null;
                        if (stopClient != null) {
                            IRoomEventHub eventHub2 = stopClient.getEventHub();
                            if (!(eventHub2 instanceof PlayerEventHub)) {
                                eventHub2 = null;
                            }
                            playerEventHub2 = (PlayerEventHub) eventHub2;
                        }
                        if (playerEventHub2 != null) {
                            LoggedNextLiveData loggedNextLiveData2 = playerEventHub2.getStopped();
                            if (loggedNextLiveData2 != null) {
                                loggedNextLiveData2.observe(lifecycleOwner, new ReadyFlagOffObserver(blackScreenGuard));
                            }
                        }
                        ILivePlayerClient releaseClient = blackScreenGuard.playerClient;
                        PlayerEventHub playerEventHub3 = null;
                        if (releaseClient != null) {
                            IRoomEventHub eventHub3 = releaseClient.getEventHub();
                            if (!(eventHub3 instanceof PlayerEventHub)) {
                                eventHub3 = null;
                            }
                            playerEventHub3 = (PlayerEventHub) eventHub3;
                        }
                        if (playerEventHub3 != null) {
                            LoggedNextLiveData loggedNextLiveData3 = playerEventHub3.getReleased();
                            if (loggedNextLiveData3 != null) {
                                loggedNextLiveData3.observe(lifecycleOwner, new ReadyFlagResetObserver(blackScreenGuard));
                            }
                        }
                    }
                }
                this.roomSession.blackScreenGuard = blackScreenGuard;
            }
            BlackScreenGuard.Companion reporter = BlackScreenGuard.Companion;
            // The rendered-state observer attaches only when getRoomState() returns a guard that
            // has a lifecycle owner.
            BlackScreenGuard roomState = getRoomState();
            if (!PatchProxy.proxy(new Object[]{roomState}, reporter, BlackScreenGuard.changeQuickRedirect, false, 40609).isSupported && roomState != null && !PatchProxy.proxy(new Object[0], roomState, BlackScreenGuard.changeQuickRedirect, false, 40630).isSupported) {
                LifecycleOwner lifecycleOwner2 = roomState.owner;
                if (lifecycleOwner2 != null) {
                    roomState.readyState.ready.observe(lifecycleOwner2, new RenderedStateObserver<>(roomState));
                }
            }
            // markStart is applied to the fragment's own playerClient field, which may still be
            // null at this point.
            ILivePlayerClient startedClient = this.playerClient;
            if (startedClient != null) {
                startedClient.markStart();
            }
            // Player options are keyed by room id plus the pseudo-living flag, and autoPlay keeps
            // its default when there is no room fragment.
            PlayerOptions playerOptions = new PlayerOptions();
            playerOptions.setContext(getContext());
            if (getRoomFragment() != null) {
                playerOptions.setAutoPlay(getRoomFragment().isAutoPlay());
            }
            playerOptions.setMuted(this.roomSession.isMuted());
            PlayerManager.getOrCreatePlayerContext(this.roomSession.getRoomId(), this.roomSession.getPseudoLiving()).setOptions(playerOptions);
            this.roomController.addLifecycleObserver(new RoomCommerceObserver(this.roomSession));
            this.roomController.addLifecycleObserver(new PlayerObserver(this.roomController, this.roomSession));
            this.roomController.addLifecycleObserver(new RoomMessageObserver(this.roomSession));
            this.roomController.addLifecycleObserver(new RoomGiftObserver(this.roomSession));
            this.roomController.addLifecycleObserver(new UserInfoSecretObserver(this.roomSession));
            this.roomController.addLifecycleObserver(new RoomLinkObserver(this.roomSession));
            this.roomController.addLifecycleObserver(new MediaRoomObserver(this.roomSession));
            this.roomController.addLifecycleObserver(new MicRoomObserver(this.roomSession));
            this.roomController.addLifecycleObserver(new RoomGameObserver(this.roomSession));
            this.roomController.addLifecycleObserver(new RoomInteractionObserver(this.roomSession));
            this.roomController.addLifecycleObserver(new RoomGamePromoteObserver(this.roomSession));
            this.roomController.addLifecycleObserver(new RoomPaidLiveObserver(this.roomSession));
            RoomSession metricsSession = this.roomSession;
            if (metricsSession != null) {
                LiveRoomMetrics roomMetrics = metricsSession.getController();
                if (roomMetrics != null) {
                    this.roomController.addLifecycleObserver(roomMetrics);
                }
            }
            // End-room interceptors are registered separately from the lifecycle observers; media
            // replay is added before mic.
            this.roomController.addEndRoomInterceptor(new MediaReplayInterceptor(this.roomSession));
            this.roomController.addEndRoomInterceptor(new MicRoomEndInterceptor(this.roomSession));
            // The APM, landscape, schema and AI observers are added after the default observer, so
            // any order-dependent callback reaches them later.
            this.roomController.addLifecycleObserver(new DefaultRoomObserver());
            app.live.room.config.LiveRoomConfig value = LiveConfigSettingKeys.LIVE_ROOM_APM_SETTING_CONFIG.getValue();
            // A null APM config or a disabled flag skips the APM monitor.
            if (value != null && value.enableLiveRoomApm) {
                this.roomController.addLifecycleObserver(new LiveRoomApmMonitor(this.roomSession, value));
            }
            this.roomController.addLifecycleObserver(LandscapeStyleAbTest.INSTANCE);
            this.roomController.addLifecycleObserver(new RoomSchemaObserver(this.roomSession, roomArgs));
            this.roomController.addLifecycleObserver(new AiObserver(this.roomSession));
        }
        // The room listener is registered outside the patched block; if that block is bypassed,
        // roomSession stays null and the next line throws.
        getInteractionHolderOf().getStateHolder().register(this.roomListener);
        this.dataCenter.put("data_is_mic_room_pseudo_living", Boolean.valueOf(this.roomSession.getPseudoLiving()));
        // When the saved-state bundle can restore this session, it becomes the fragment arguments
        // and the source for the enter extras read below; otherwise the current arguments (or an
        // empty bundle) are used. The restore path requires a non-null bundle, which canRestore is
        // relied on to reject.
        if (this.roomSession.updateFromBundle(bundle)) {
            if (bundle.containsKey("live.REPORT_ANCHOR_URL")) {
                this.pendingMessage = bundle.getString("live.REPORT_ANCHOR_URL", "");
            }
            setArguments(bundle);
        } else {
            sourceArgs = roomArgs;
        }
        this.enterController = new RoomLoadDelayer(this.mainHandler, this);
        // The one-shot panel and guide flags are removed from the enter extras right after they
        // are read. Because the extras bundle is shared with the arguments, a later recreation of
        // the fragment from the same arguments will not open the gift panel or guides again.
        Bundle enterLiveExtra = LiveIntentExtrasKt.getEnterLiveExtra(sourceArgs);
        if (enterLiveExtra != null) {
            this.openGiftPanel = enterLiveExtra.getBoolean("live.intent.extra.OPEN_GIFT_PANEL");
            enterLiveExtra.remove("live.intent.extra.OPEN_GIFT_PANEL");
            this.giftPageTypeId = enterLiveExtra.getString("live.intent.extra.OPEN_GIFT_PAGE_TYPE");
            enterLiveExtra.remove("live.intent.extra.OPEN_GIFT_PAGE_TYPE");
            this.giftPageName = enterLiveExtra.getString("live.intent.extra.OPEN_GIFT_PANEL_TYPE");
            enterLiveExtra.remove("live.intent.extra.OPEN_GIFT_PANEL_TYPE");
            this.giftItemId = enterLiveExtra.getString("live.intent.extra.OPEN_GIFT_PANEL_GIFT_ID");
            enterLiveExtra.remove("live.intent.extra.OPEN_GIFT_PANEL_GIFT_ID");
            this.isPaused = enterLiveExtra.getBoolean("live.intent.extra.OPEN_PROP_PANEL");
            enterLiveExtra.remove("live.intent.extra.OPEN_PROP_PANEL");
            this.isPendingEnd = enterLiveExtra.getBoolean("live.intent.extra.OPEN_FOLLOW_GUIDE");
            enterLiveExtra.remove("live.intent.extra.OPEN_FOLLOW_GUIDE");
            this.isPrepared = enterLiveExtra.getBoolean("live.intent.extra.OPEN_FANS_CLUB_GUIDE");
            enterLiveExtra.remove("live.intent.extra.OPEN_FANS_CLUB_GUIDE");
            this.cyvaLiaGuideMsg = enterLiveExtra.getString("live.intent.extra.FANS_CLUB_GUIDE_MSG");
            enterLiveExtra.remove("live.intent.extra.FANS_CLUB_GUIDE_MSG");
            this.cyvaLiaGuideSource = enterLiveExtra.getString("live.intent.extra.FANS_CLUB_GUIDE_SOURCE");
            enterLiveExtra.remove("live.intent.extra.FANS_CLUB_GUIDE_SOURCE");
            this.enterPopType = enterLiveExtra.getString("pop_type");
            enterLiveExtra.remove("pop_type");
            // Both pick flags are read before either is removed, so the order of the two removes
            // does not matter.
            this.openPickProfilePanel = enterLiveExtra.getBoolean("live.intent.extra.OPEN_PICK_PROFILE_PANEL");
            this.openPickTop = enterLiveExtra.getBoolean("live.intent.extra.OPEN_PICK_TOP");
            enterLiveExtra.remove("live.intent.extra.OPEN_PICK_PROFILE_PANEL");
            enterLiveExtra.remove("live.intent.extra.OPEN_PICK_TOP");
            boolean isQuickInvite = enterLiveExtra.getBoolean("live.intent.extra.EXTRA_LIVE_IS_QUICK_INVITE", false);
            enterLiveExtra.remove("live.intent.extra.EXTRA_LIVE_IS_QUICK_INVITE");
            this.dataCenter.put("data_link_mic_is_quick_invite", Boolean.valueOf(isQuickInvite));
            this.dataCenter.put("data_enter_room_is_quick_invite", Boolean.valueOf(isQuickInvite));
            boolean isBackPreRoom = enterLiveExtra.getBoolean("live.intent.extra.IS_BACK_PRE_ROOM_NOW", false);
            this.dataCenter.put("data_is_from_back_to_pre_room", Boolean.valueOf(isBackPreRoom));
            long backPreRoomId = enterLiveExtra.getLong("live.intent.extra.PRE_ROOM_ID", 0);
            // The back scene is recorded only when returning to the previous room, the scene key
            // is present, and the stored previous room id equals this session's room id. A
            // mismatched id leaves data_from_back_scene unset.
            if (isBackPreRoom && enterLiveExtra.containsKey("live.intent.extra.CREATE_PRE_ROOM_BUNDLE_SCENE") && backPreRoomId == this.roomSession.getRoomId()) {
                this.dataCenter.put("data_from_back_scene", enterLiveExtra.getString("live.intent.extra.CREATE_PRE_ROOM_BUNDLE_SCENE", ""));
            }
            // This repeats the put made a few lines above with the same value, so the stored flag
            // is unchanged.
            this.dataCenter.put("data_is_from_back_to_pre_room", Boolean.valueOf(isBackPreRoom));
            this.dataCenter.put("data_enter_room_pop_type", this.enterPopType);
            // ecom_live_params is stored here but kept in the extras, because it is read again
            // further down to configure endController and only removed there.
            this.dataCenter.put("data_enter_ecom_live_params", enterLiveExtra.getString("ecom_live_params"));
            this.dataCenter.put("data_enter_locallife_live_params", enterLiveExtra.getString("locallife_live_params"));
            enterLiveExtra.remove("locallife_live_params");
            // The draw index comes from the source arguments rather than the enter extras; -1
            // means it was absent.
            this.dataCenter.put("data_room_draw_index", Integer.valueOf(sourceArgs.getInt("extra_live_room_draw_index", -1)));
            String missionId = enterLiveExtra.getString("mission_id", "");
            if (!missionId.isEmpty()) {
                this.dataCenter.put("data_enter_extra_public_mission", missionId);
            }
        }
        // Hot-spot info defaults to (false, false) when there are no enter extras. Trending is
        // true only when enter_from_merge is exactly "trending_page".
        PatchProxyResult hotSpotProxy = PatchProxy.proxy(new Object[]{sourceArgs}, this, changeQuickRedirect, false, 36107);
        ToggleOptions hotSpotRoomInfo;
        if (hotSpotProxy.isSupported) {
            hotSpotRoomInfo = (ToggleOptions) hotSpotProxy.result;
        } else {
            Bundle hotSpotExtra = LiveIntentExtrasKt.getEnterLiveExtra(sourceArgs);
            if (hotSpotExtra == null) {
                hotSpotRoomInfo = new ToggleOptions(false, false);
            } else {
                boolean fromTrendingPage = TextUtils.equals(hotSpotExtra.getString("enter_from_merge", ""), "trending_page");
                boolean adaptingBottom = sourceArgs.getBoolean("adapting_bottom", false);
                hotSpotRoomInfo = new ToggleOptions(fromTrendingPage, adaptingBottom);
            }
        }
        this.dataCenter.put("data_hot_spot_room_info", hotSpotRoomInfo);
        this.endController = this.roomSession.getController().getStreamController();
        // This is the second read of ecom_live_params. The key is removed after it is handed to
        // the stream controller.
        if (enterLiveExtra != null) {
            this.endController.setEcomLiveParams(enterLiveExtra.getString("ecom_live_params"));
            enterLiveExtra.remove("ecom_live_params");
        }
        StringBuilderHelper.appendAndLog(StringBuilderHelper.newBuilder("LivePlayFragment#onCreate, roomId=").append(this.roomSession.getRoomId()).append(", userId="), this.roomSession.getOwnerId(), "garvinia_room");
        LiveSettingKeys2.GIFT_GUIDE_FLAG.setValue("");
        // "time" is the number of milliseconds spent in onCreate up to this point, measured from
        // createTime.
        HashMap<String, String> params = this.eventParams;
        StringBuilder elapsed = new StringBuilder();
        elapsed.append(System.currentTimeMillis() - this.createTime);
        params.put("time", elapsed.toString());
        this.eventParams.put("location", "finish live play oncreate");
        EventTracker.getInstance().track("feed_enter_room", this.eventParams);
        EnterArgsInjector.inject(getArguments(), this.dataCenter);
        PlaybackTimer playbackTimer = this.endController;
        // The drawer item is added only while LivePageUtils reports the special page as active,
        // and the subscription is kept in a field.
        if (!PatchProxy.proxy(new Object[]{playbackTimer}, this, changeQuickRedirect, false, 36036).isSupported && LivePageUtils.isSpecialPageActive()) {
            DrawerEntranceHelper.addDrawerItem((DrawerEntryListener) (this.subscription = new DrawerLayoutListener(this, playbackTimer)));
        }
        if (getActivity() instanceof LiveRoomHost) {
            LiveRoomHost activity = (LiveRoomHost) getActivity();
        }
        if (this.needPrefetchRoomInfo) {
            preFetchRoomInfo();
        }
        this.liveCommandHelper = new MiniWindowTracker(0);
        this.broadcastReceiver = new BroadcastReceiver() {
            public static ChangeQuickRedirect changeQuickRedirect;
			
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only "media_control" intents are handled. control_type 1 mutes the current
                // player and reports mini-window silence; 2 unmutes it; any other value is
                // ignored. Exceptions are printed and not rethrown.
                if (!PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 35946).isSupported && intent != null && "media_control".equals(intent.getAction())) {
                    int intExtra = intent.getIntExtra("control_type", 0);
                    ILivePlayerClient client = PlayerManager.getCurrentClient();
                    switch (intExtra) {
                        case 1:
                            try {
                                if (client != null) {
                                    client.mute();
                                }
                                LivePlayFragment.this.liveCommandHelper.reportMiniWindowSilent(null, null);
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                            return;
                        case 2:
                            if (client != null) {
                                try {
                                    client.unmute();
                                } catch (Exception e3) {
                                    e3.printStackTrace();
                                }
                            }
                            break;
                    }
                }
            }
        };
		
        if (getContext() != null) {
            Context context = getContext();
            BroadcastReceiver broadcastReceiver = this.broadcastReceiver;
            IntentFilter filter = new IntentFilter("media_control");
            PatchProxyResult registerProxy = PatchProxy.proxy(new Object[]{broadcastReceiver, filter}, context, ReceiverRegisterLancet.changeQuickRedirect, false, 117998);
            if (registerProxy.isSupported) {
                Intent intent2 = (Intent) registerProxy.result;
            } else {
                // Registration goes through the crash optimizer. An exception during register is
                // rethrown unless the fix is open; when it is open, registration is retried
                // through the optimizer instead.
                if (ReceiverRegisterCrashOptimizer.fixedOpen()) {
                    ReceiverRegisterCrashOptimizer.doHWReceiverFix();
                }
                try {
                    if (ReceiverRegisterCrashOptimizer.doRegisterHandler()) {
                        context.registerReceiver(broadcastReceiver, filter, null, ReceiverRegisterLancet.sReceiverHandler);
                    } else {
                        context.registerReceiver(broadcastReceiver, filter);
                    }
                } catch (Exception e3) {
                    if (!ReceiverRegisterCrashOptimizer.fixedOpen()) {
                        throw e3;
                    }
                    ReceiverRegisterCrashOptimizer.registerReceiver(broadcastReceiver, filter);
                }
            }
        }
        // The pull-stream plugin install is attempted last, after the receiver is registered.
        ServiceLocator.getService(IPullStreamService.class).tryInstallPullStreamPlugin();
    }
    public LifecycleHelper lifecycleHelper = new LifecycleHelper(disposables2);
    public boolean playerPrepared;
    public boolean firstFrameRendered;
    public String enterSource;
    public String enterMethod;
    public boolean refreshAfterPip;
    public RoomStateController roomStateController = new RoomStateController();
    public PipManager pipManager = new PipManager();
    public PlayerMonitor playerMonitor;
    public PictureInPictureDialog pipDialog;
    public StateWatcher stateWatcher;
    public Disposable scrollDisposable;
    public boolean viewReady;
    public DrawerLayout.DrawerListener slideListener;
    public DrawerLayout slideLayout;
    public boolean pendingEnter = false;
    public boolean keepCachedRoom = false;
    public boolean finishOnPipExit = false;
    public StateWatcher.Listener stateWatcherListener = new StateWatcherCallback(this);
    public PlayerController2.Callback playerControllerCallback = new PlayerController2.Callback() {
        public static ChangeQuickRedirect changeQuickRedirect;
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, group, bundle}, this, changeQuickRedirect,
                false, 36055);
        if (result.isSupported) {
            return (View) result.result;
        }
        if (logEnabled) {
            Log.i("LivePlayer",
                    StringBuilderHelper.newBuilder("Fragment onCreateView ").append(hashCode()).append(" room ").append(roomSession.getRoomId()).toString());
        }
        ViewGroup rootView = (ViewGroup) NitaInflater.INSTANCE.inflateNitaInfo("LivePlayFragment", LiveViewType.GARVINIA_FRAGMENT_LIVE_PLAY,
                getActivity(), group, false, null);
        playerContainer = (ViewGroup) rootView.findViewById(R.id.player_view_container);
        RoomSession session = roomSession;
        // The session's player room: the preview room when one is set, otherwise the current room
        long playerRoomId = session.getPlayerRoomId();
        this.playerView = PlayerManager.createPlayerView(getContext(), null, 0, playerRoomId, roomSession.getPseudoLiving(), shouldUseSurfaceRender());
        LiveRoomViewModel viewModel = getRoomContext();
        new WeakReference<>(this.playerView);
        if (viewModel == null) {
            throw null;
        }
        playerContainer.addView(this.playerView, new ViewGroup.LayoutParams(-1, -1));
        PatchProxyResult detachResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36085);
        boolean shouldDetach;
        if (detachResult.isSupported) {
            shouldDetach = (Boolean) detachResult.result;
        } else {
            Bundle arguments = getArguments();
            // The surface view is detached when the player is not reused. It is also detached when
            // a reused player belongs to a slide to the next room. With no arguments, only the
            // reuse flag counts.
            shouldDetach = arguments == null ? !isPlayerReused() : !isPlayerReused() || arguments.getBoolean("is_slide_to_next_room", false);
        }
        if (shouldDetach) {
            this.playerView.detachSurfaceView();
        }
        PlayerViewState.Companion companion = PlayerViewState.Companion;
        PlayerViewState viewState = getPlayerViewState();
        // The viewCreated flag is set only when the redirect is not supported and every link in
        // the holder chain is non-null. Observers of viewCreated are notified on the thread that
        // calls setValue, which here is onCreateView.
        if (!PatchProxy.proxy(new Object[]{viewState}, companion, PlayerViewState.Companion.changeQuickRedirect, false, 40612).isSupported
                && viewState != null) {
            PlayerViewState.Holder holder = viewState.holder;
            if (holder != null) {
                MutableLiveData<Boolean> viewCreated = holder.viewCreated;
                if (viewCreated != null) {
                    viewCreated.setValue(Boolean.TRUE);
                }
            }
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35999).isSupported) {
            return;
        }
        if (logEnabled) {
            StringBuilderHelper.appendAndLog(StringBuilderHelper.newBuilder("onDestroy, roomId=").append(roomSession.getRoomId()).append(", userId="), roomSession.getOwnerId(), "LivePlayFragment");
        }
        PlayerMonitor playerMonitor = this.playerMonitor;
        if (playerMonitor != null) {
            playerMonitor.release();
        }
        // The FIX_DESTROY_MOMENT setting decides whether super.onDestroy runs here, before the
        // room is released, or after releaseRoom further down. Exactly one of the two calls runs,
        // because both read the same setting value.
        if (!LiveConfigSettingKeys.FIX_DESTROY_MOMENT.getValue().booleanValue()) {
            super.onDestroy();
        }
        ServiceManager.getService(IGiftService.class).removeFastGiftFromMap(roomSession.getRoomId());
        long roomId = roomSession.getRoomId();
        String sessionRoomId;
        // Room ids that are zero or negative are reported to onEndSession as "unknown".
        if (roomId > 0L) {
            sessionRoomId = String.valueOf(roomId);
        } else {
            sessionRoomId = null;
        }
        ILifeCycleAware aware = ServiceManager.getService(ILifeCycleAware.class);
        if (aware != null) {
            HashMap<String, String> map = new HashMap<>();
            // The end reason is reported as live_end only for a LIVE_END reason. In every other
            // case the map stays empty.
            if (endReason instanceof EndReason.LIVE_END) {
                map.put("reason", "live_end");
            }
            aware.onEndSession(sessionRoomId == null ? "unknown" : sessionRoomId, map);
        }
        releaseRoom();
        if (LiveConfigSettingKeys.FIX_DESTROY_MOMENT.getValue().booleanValue()) {
            super.onDestroy();
        }
        ServiceManager.getService(IBrowserService.class).dismissAllWebDialogs();
        if (ServiceManager.getService(IBroadcastService.class) != null && ServiceManager.getService(IBroadcastService.class).startLiveManager() != null) {
            ServiceManager.getService(IBroadcastService.class).startLiveManager().removeListener(liveManagerListener);
        }
        CommonDialogFragment dialog = this.currentDialog;
        if (dialog != null && dialog.isShowingDialog()) {
            this.currentDialog.dismiss();
        }
        RoomStateController controller = roomStateController;
        if (controller != null) {
            controller.release();
        }
        DrawerLayout layout = slideLayout;
        if (layout != null) {
            layout.removeDrawerListener(slideListener);
            slideLayout = null;
            slideListener = null;
        }
        SlideListenerRegistry.unregister(slideListener);
        slideListener = null;
        RoomLoadDelayer delayer = enterController;
        if (delayer != null) {
            delayer.cancel();
        }
        ILivePlayerClient client = playerClient;
        if (client != null) {
            client.resetMark();
        }
        CallStateListener listener = telephonyListener;
        if (listener != null) {
            TelephonyManager manager = telephonyManager;
            if (manager != null) {
                // The phone listener is unregistered and cleared only when a TelephonyManager is
                // present.
                manager.listen(listener, 0);
                telephonyListener = null;
            }
        }
        RoomSession session = roomSession;
        PlayerManager.removePlayerContext(session.getRoomId(), session.getPseudoLiving(), getContext());
        roomStateController = null;
        // All the flags that track entry and playback are reset, so a reused instance starts again
        // from the not-entered state.
        viewReady = false;
        roomEntered = false;
        playerPrepared = false;
        firstFrameRendered = false;
        enterSource = null;
        enterMethod = null;
        pendingEnter = false;
        lifecycleHelper.destroy();
        // The cached room and session are kept only when keepCachedRoom is set. Otherwise they are
        // cleared so that a later page does not reuse them.
        if (!keepCachedRoom) {
            RoomCache.lastRoom = null;
            RoomCache.lastSession = null;
        }
        DialogQueue.getInstance().clear();
        if (getContext() != null) {
            getContext().unregisterReceiver(broadcastReceiver);
        }
        if (ServiceManager.getService(IVSPlayerService.class) != null) {
            ServiceManager.getService(IVSPlayerService.class).releaseService(dataCenter);
        }
        // The watcher is stopped before its listener is removed, and the field is cleared so it
        // cannot be stopped twice.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36050).isSupported) {
            StateWatcher watcher = this.stateWatcher;
            if (watcher != null) {
                watcher.stop();
                this.stateWatcher.removeListener(stateWatcherListener);
                this.stateWatcher = null;
            }
        }
    }

    public void onEvent(LandscapeSpiltAreaShowEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 36058).isSupported) {
            return;
        }
        // restoreMargin is 1 when the panel is hidden, which moves the player back to its default
        // right margin. It is 0 when the panel is shown, which pushes the player left by the
        // shifted margin.
        int restoreMargin = !event.getShow() ? 1 : 0;
        int animated = event.getWithAnim() ? 1 : 0;
        if (!PatchProxy.proxy(new Object[]{new Byte((byte) restoreMargin), new Byte((byte) animated)}, this, changeQuickRedirect, false,
                35983).isSupported) {
            Context context = getContext();
            if (context != null) {
                boolean isAnchor;
                if (room != null && ServiceManager.getService(IUserService.class).user().getCurrentUserId() == room.getOwnerUserId()) {
                    isAnchor = true;
                } else {
                    isAnchor = false;
                }
                Room currentRoom = room;
                boolean isMediaRoom;
                if (currentRoom != null && currentRoom.isMediaRoom()) {
                    isMediaRoom = true;
                } else {
                    isMediaRoom = false;
                }
                // The shifted margin is 174dp in pixels, so on a density of 3.0 it is 522px. The
                // default margin is the status bar height only on notched screens, and 0
                // elsewhere.
                float shiftedMargin = ResUtil.dpToPx(174.0F);
                float statusBarHeight = UIUtils.getStatusBarHeight(context);
                int defaultMargin;
                if (ScreenUtils3.hasNotch(context)) {
                    defaultMargin = (int) statusBarHeight;
                } else {
                    defaultMargin = 0;
                }
                // Restoring the margin needs only the anchor and media-room check. Shifting also
                // requires a landscape room shown in non-portrait mode.
                if (restoreMargin != 0) {
                    if (LandscapeLayoutHelper.canShiftPlayer(isAnchor, isMediaRoom)) {
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) playerWidget.getContainerView().getLayoutParams();
                        if (animated == 0) {
                            layoutParams.rightMargin = defaultMargin;
                            playerWidget.getContainerView().setLayoutParams(layoutParams);
                        } else {
                            // This animates the right margin from the shifted value down to the
                            // default over 500ms. The listener keeps the final margin at the
                            // default once the animation ends.
                            ValueAnimator animator = ValueAnimator.ofFloat(shiftedMargin, defaultMargin).setDuration(500L);
                            animator.addUpdateListener(valueAnimator -> {
                                if (PatchProxy.proxy(new Object[]{layoutParams, valueAnimator}, this, changeQuickRedirect,
                                        false, 36027).isSupported) {
                                    return;
                                }
                                layoutParams.rightMargin = (int) ((Float) valueAnimator.getAnimatedValue()).floatValue();
                                playerWidget.getContainerView().setLayoutParams(layoutParams);
                            });
                            animator.addListener(new IntMarginResetListener(this, layoutParams, defaultMargin));
                            animator.start();
                        }
                    }
                } else {
                    boolean landscapeRoom = LandscapeLayoutHelper.isLandscapeRoom(room);
                    DataCenter center = dataCenter;
                    // When there is no DataCenter, isPortrait is 0, so that case counts as not
                    // portrait.
                    int isPortrait = center != null && center.get("data_is_portrait", Boolean.TRUE).booleanValue() ? 1 : 0;
                    if (LandscapeLayoutHelper.canShiftPlayer(isAnchor, isMediaRoom) && landscapeRoom && isPortrait == 0) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                                36111);
                        // A redirect result of true blocks the shift. Otherwise the shift is
                        // allowed unless the landscape shift is blocked and the layout config is
                        // enabled at the same time.
                        if (result.isSupported ? !((Boolean) result.result).booleanValue()
                                : !StringLogHelper.checkLandscapeShiftBlocked() || !ConfigManager.getInstance().getLayoutConfig().isEnabled()) {
                            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) playerWidget.getContainerView().getLayoutParams();
                            if (animated == 0) {
                                layoutParams.rightMargin = (int) shiftedMargin;
                                playerWidget.getContainerView().setLayoutParams(layoutParams);
                            } else {
                                // This is the reverse of the restore animation: the margin goes
                                // from default to shifted over 500ms.
                                ValueAnimator animator = ValueAnimator.ofFloat(defaultMargin, shiftedMargin).setDuration(500L);
                                animator.addUpdateListener(valueAnimator -> {
                                    if (PatchProxy.proxy(new Object[]{layoutParams, valueAnimator}, this,
                                            changeQuickRedirect, false, 36017).isSupported) {
                                        return;
                                    }
                                    layoutParams.rightMargin = (int) ((Float) valueAnimator.getAnimatedValue()).floatValue();
                                    playerWidget.getContainerView().setLayoutParams(layoutParams);
                                });
                                animator.addListener(new FloatMarginResetListener(this, layoutParams, shiftedMargin));
                                animator.start();
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (PatchProxy.proxy(new Object[]{new Integer(state)}, this, changeQuickRedirect, false, 36129).isSupported) {
            return;
        }
        IInteractionFragment fragment = this.interactionFragment;
        if (fragment != null) {
            fragment.onPageScrollStateChanged(state);
        }
        // State 1 means a drag has started. The cast panels are hidden and the scroll subscription
        // is disposed before the next page can show. State 0 means the pager is idle and the page
        // has settled.
        if (state == 1) {
            Activity activity = getActivity();
            // The view model is touched only while the activity and fragment are still alive. The
            // dispose and player notification below run regardless of this check.
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed() && !destroyed && !isDetached()) {
                if (LiveSettingKeys.LIVE_CAST_SCREEN_ICON_STYLE.getValue().getIconStyle() == 2) {
                    getRoomContext().getCastIconVisible().setValue(Boolean.FALSE);
                }
                getRoomContext().getCastPanelVisible().setValue(Boolean.FALSE);
                IInteractionFragment currentFragment = this.interactionFragment;
                if (currentFragment instanceof InteractionFragment) {
                    ((InteractionFragment) currentFragment).onPageDragStarted();
                }
            }
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36136).isSupported) {
                Disposable disposable = this.scrollDisposable;
                if (disposable != null) {
                    disposable.dispose();
                    this.scrollDisposable = null;
                }
            }
            if (getPlayerClient() instanceof ScrollStartAware) {
                ((ScrollStartAware) getPlayerClient()).onScrollStarted();
            }
        } else if (state == 0) {
            onPageSettled();
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36148).isSupported) {
            return;
        }
        if (logEnabled) {
            StringBuilderHelper.appendAndLog(StringBuilderHelper.newBuilder("onPause, roomId=").append(roomSession.getRoomId()).append(", userId="), roomSession.getOwnerId(), "LivePlayFragment");
        }
        // The controller is marked paused before playback is paused, and super.onPause runs only
        // after that. updateActiveState runs last, so it sees the paused state.
        roomStateController.setResumed(false);
        pausePlay(true);
        super.onPause();
        PlayerMonitor playerMonitor = this.playerMonitor;
        if (playerMonitor != null) {
            playerMonitor.pause();
        }
        updateActiveState();
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        if (PatchProxy.proxy(new Object[]{new Byte(isInPictureInPictureMode ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 35993).isSupported) {
            return;
        }
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
        // Picture-in-picture changes are ignored when this page is not the one the user sees, such
        // as a neighbouring page in the pager.
        if (!getUserVisibleHint()) {
            return;
        }
        if (isInPictureInPictureMode) {
            LivePlayerWidget widget = playerWidget;
            // The dialog is created only once per entry into picture-in-picture, guarded by
            // pipDialog being null, and only while link-mic is active.
            if (widget != null && widget.isInteracting()
                    && !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36060).isSupported
                    && pipDialog == null) {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    (pipDialog = new PictureInPictureDialog(activity)).show();
                    LivePlayerWidget currentWidget = playerWidget;
                    if (currentWidget != null && currentWidget.isInteracting()) {
                        PictureInPictureDialog dialog = pipDialog;
                        if (dialog == null) {
                            throw null;
                        }
                        // Move the anchor's link-mic surface into the picture-in-picture dialog
                        if (!PatchProxy.proxy(new Object[0], dialog, PictureInPictureDialog.changeQuickRedirect, false, 60777).isSupported) {
                            View anchorSytatoSurfaceView = ServiceManager.getService(IInteractService.class).getAnchorSytatoSurfaceView();
                            dialog.sytaToView = anchorSytatoSurfaceView;
                            if (anchorSytatoSurfaceView != null) {
                                // The surface can have only one parent, so it is removed from its
                                // current parent before it is added to the dialog container.
                                ViewParent parent = anchorSytatoSurfaceView.getParent();
                                if (parent instanceof ViewGroup) {
                                    ((ViewGroup) parent).removeView(dialog.sytaToView);
                                    FrameLayout container = dialog.container;
                                    if (container != null) {
                                        container.addView(dialog.sytaToView);
                                    }
                                }
                            } else {
                                dialog.container.setBackgroundColor(-16777216);
                            }
                        }
                    } else {
                        pipDialog.bindPlayerView();
                    }
                    FloatWindowManager.getInstance().dismiss();
                    // Margins and translation from the in-room layout are cleared so that the
                    // link-mic view fills the dialog.
                    View sytaToView = pipDialog.sytaToView;
                    if (sytaToView != null) {
                        ViewGroup.LayoutParams layoutParams = sytaToView.getLayoutParams();
                        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutParams;
                            params.topMargin = 0;
                            params.rightMargin = 0;
                            params.bottomMargin = 0;
                            params.leftMargin = 0;
                            sytaToView.setLayoutParams(layoutParams);
                            sytaToView.setTranslationX(0.0F);
                        }
                    }
                }
            }
            pipManager.enterPip(null, null);
            pipManager.startPip();
        } else {
            Activity activity = getActivity();
            // From API 24 onward, a callback that reports exit while the activity is still in
            // picture-in-picture mode is ignored.
            if (Build.VERSION.SDK_INT >= 24 && activity != null && activity.isInPictureInPictureMode()) {
                return;
            }
            pipManager.exitPip(null, null);
            // finishOnPipExit is reset to false in onResume. When it is set, closing
            // picture-in-picture also finishes and removes the task.
            if (finishOnPipExit) {
                pipManager.closePip(false, null, null);
                activity.finishAndRemoveTask();
            } else {
                PipLogger.getInstance().log("out", "", null, null);
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35992).isSupported) {
                    // The exit work runs 200ms later on the main looper. A room refresh is done
                    // only when refreshAfterPip is set.
                    mainHandler.postDelayed(new FragmentResetTask(this), 200L);
                    if (refreshAfterPip) {
                        refreshRoom();
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36046).isSupported) {
            return;
        }
        super.onResume();
        // The play state is synced after super.onResume, and the player view is rebound to the
        // session afterwards.
        updateActiveState();
        PlayerViewState.bind(roomSession, playerView);
        finishOnPipExit = false;
        DataCenter center = dataCenter;
        // Picture mode is cleared only when the flag is currently true, which avoids a needless
        // write to the DataCenter.
        if (center != null && center.get("DATA_PICTURE_MODE", Boolean.FALSE).booleanValue()) {
            dataCenter.put("DATA_PICTURE_MODE", Boolean.FALSE);
        }
        LiveSettingKeys.LIVE_WEBP_OPT_WEBPFRAMECACHEKEYOPT.getValue().booleanValue();
        LiveSettingKeys.LIVE_WEBP_OPT_FRAMESCHEDULER.getValue().booleanValue();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        boolean enterFromEffectAd = true;
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 36179).isSupported) {
            return;
        }
        RoomSession session = roomSession;
        if (session != null) {
            // The screen orientation is saved only when a session exists. The other keys are
            // always written, using false or null when there is no DataCenter.
            bundle.putInt("live.SCREEN_ORIENTATION", session.getOrientation());
        }
        bundle.putString("live.REPORT_ANCHOR_URL", pendingMessage);
        DataCenter center = dataCenter;
        bundle.putBoolean("enter_from_dou_plus",
                center != null && center.get("enter_from_dou_plus", Boolean.FALSE).booleanValue());
        DataCenter center1 = dataCenter;
        bundle.putSerializable("live_douplus_log_extra",
                center1 == null ? null : center1.get("live_douplus_log_extra", new HashMap()));
        DataCenter center2 = dataCenter;
        // enter_from_effect_ad is true only when the DataCenter holds true for that key.
        bundle.putBoolean("enter_from_effect_ad",
                center2 == null || !center2.get("enter_from_effect_ad", Boolean.FALSE).booleanValue() ? false : enterFromEffectAd);
        DataCenter center3 = dataCenter;
        bundle.putSerializable("live_effect_ad_log_extra_map",
                center3 != null ? center3.get("live_effect_ad_log_extra_map", new HashMap()) : null);
        super.onSaveInstanceState(bundle);
    }
    public HSImageView bigRadioBgImageView;
    public HSImageView radioBgImageBottomView;
    public ViewStub centerDialogStub;
    public boolean stopped = false;

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36103).isSupported) {
            return;
        }
        if (logEnabled) {
            StringBuilderHelper.appendAndLog(StringBuilderHelper.newBuilder("onStart, roomId=").append(roomSession.getRoomId()).append(", userId="), roomSession.getOwnerId(), "LivePlayFragment");
        }
        super.onStart();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35956).isSupported) {
            return;
        }
        super.onStop();
        // This flag is only ever set to true here; nothing in this class resets it when the
        // fragment starts again.
        stopped = true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 36040).isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        StringBuilderHelper.appendAndLog(new StringBuilder().append(hashCode()).append(" LivePlayFragment#onViewCreated, roomId=").append(roomSession.getRoomId()).append(", userId="), roomSession.getOwnerId(), "LivePlayFragment");
        audioCoverView = view.findViewById(R.id.live_background_view);

        audioInfoView = view.findViewById(R.id.live_background_cover);
        loadingContainer = view.findViewById(R.id.live_loading_view_container);
        loadingAnimView = view.findViewById(R.id.live_loading_webp_view);
        loadingAnimView.setColor(0xffffffff);
        loadingTextView = view.findViewById(R.id.live_loading_text_view);
        centerDialogStub = view.findViewById(R.id.center_dialog_stub);

        backgroundImageView = view.findViewById(R.id.radio_avatar);
        bigRadioBgImageView = view.findViewById(R.id.radio_cover);
        backgroundImage = view.findViewById(R.id.radio_animated);
        radioBgImageBottomView = view.findViewById(R.id.radio_ktv);
        audioPanelView = view.findViewById(R.id.radio_cover_dark_background);
        bottomBefviewContainer = view.findViewById(R.id.bottom_befview_container);

        // Exactly one of the two loading indicators stays visible: the animation when loading is
        // needed, the text otherwise.
        if (isLoadingNeeded()) {
            loadingTextView.setVisibility(View.GONE);
        } else {
            loadingAnimView.setVisibility(View.GONE);
        }

        StringBuilderHelper.appendAndLog(new StringBuilder().append(hashCode()).append(" LivePlayFragment#onViewCreated1, roomId=").append(roomSession.getRoomId()).append(", userId="), roomSession.getOwnerId(), "LivePlayFragment");
        // The top margin background is bound only when the data center holds a positive margin;
        // the default of 0 leaves the interaction layer without a target view.
        int marginTop = dataCenter.get("interaction_layer_margin_top", 0);
        if (marginTop > 0) {
            View topMarginBg = view.findViewById(R.id.interaction_layer_top_margin_bg);
            interactionLayer.setTargetView(topMarginBg);
            interactionLayer.setHeight(marginTop);
        }
        interactionLayer.setDataCenter(dataCenter);
        // Only a weak reference to the bottom container is published on the room context, so the
        // shared value does not keep this fragment's view hierarchy alive after it is destroyed.
        WeakReference weakRef = new WeakReference(bottomBefviewContainer);
        getRoomContext().getBottomBEFViewContainer().setValue(weakRef);
        StringBuilderHelper.appendAndLog(new StringBuilder().append(hashCode()).append(" LivePlayFragment#onViewCreated2, roomId=").append(roomSession.getRoomId()).append(", userId="), roomSession.getOwnerId(), "LivePlayFragment");
        ChallengeManager manager = ChallengeManager.create(this, rootView);
        widgetLoader = manager;
        manager.widgetFactory = PooledWidgetFactory.getInstance();
        widgetLoader.setDataCenter(dataCenter);
        StringBuilderHelper.appendAndLog(new StringBuilder().append(hashCode()).append(" LivePlayFragment#onViewCreated3, roomId=").append(roomSession.getRoomId()).append(", userId="), roomSession.getOwnerId(), "LivePlayFragment");

        // The roomSession null check comes after roomSession has already been dereferenced in the
        // log lines above, so it never changes the outcome here.
        if (LiveFeedbackManager.Companion.getFeedItemStore() != null && roomSession != null) {
            LiveFeedbackManager.Companion.getFeedItemStore().showFeedback(roomSession.getRoomId(), getArguments());
        }
        if (LightFeedbackManager.Companion.getStore() != null && roomSession != null) {
            LightFeedbackManager.Companion.getStore().showFeedback(roomSession.getRoomId(), getArguments());
        }
        // The preview feedback data is removed only after both feedback services have read the
        // arguments, so it is consumed once and a later view creation does not show it again.
        Bundle extraBundle = getArguments();
        if (extraBundle != null) {
            extraBundle.remove("live_preview_feedback_data");
        }

        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36172).isSupported) {
            // The guess-draw widget is never loaded in lite mode or for audio rooms, so
            // guessDrawWidget can stay null; showInteractionWidget checks for that.
            if (!LiveFeatureToggles.isLiteMode() && roomSession.getStreamType() != LiveMode.AUDIO) {
                guessDrawWidget = widgetLoader.loadWidgetById(R.id.draw_guess_container, LiveGuessDrawPlayWidget.class,
                        LiveWidgetSettings.GUESS_DRAW_ASYNC.getValue().booleanValue());
            }
            // The radio background widget is created once per fragment, only for audio rooms with
            // the optimization setting on, and is refreshed through the "data_room" observation.
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36134).isSupported
                    && LiveSettingKeys.LIVE_RADIO_BACKGROUND_OPTIMIZE.getValue().booleanValue() && roomSession.getStreamType() == LiveMode.AUDIO
                    && radioBackgroundWidget == null) {
                LogUtils.info("radio_bg_optim", "prepare for " + this);
                RadioBackgroundWidget widget = radioBackgroundWidget = new RadioBackgroundWidget(roomSession, false,
                        bigRadioBgImageView, backgroundImage, radioBgImageBottomView, backgroundImageView);
                dataCenter.observe("data_room", widget);
                Bundle arguments = getArguments();
                if (arguments != null) {
                    VoiceLiveTheme theme;
                    // The theme is resolved here only for logging; it is null when the arguments
                    // carry no voice live theme.
                    if (RadioExtrasKt.hasVoiceLiveTheme(arguments)) {
                        theme = RadioExtrasKt.toVoiceLiveTheme(arguments);
                    } else {
                        theme = null;
                    }
                    LogUtils.info("radio_bg_optim", "theme for " + theme + " fragment " + this);
                }
            }
            LogUtils.debug("LivePlayFragment",
                    hashCode() + " LivePlayFragment#prepareWidget, roomId=" + roomSession.getRoomId() + ", userId=" + roomSession.getOwnerId());
            (playerWidget = new LivePlayerWidget(roomSession)).setRoomEngineProvider(() -> this.roomController);
            playerWidget.setHideCallback(new PlayerWidgetCallback(this));
            playerWidget.playerView = playerView;
            // A preloaded session (one that holds a preload request) loads the player widget synchronously (the last argument is
            // false), but only when the preload config is also enabled; otherwise the widget loads
            // asynchronously.
            boolean preloaded = roomSession.preloadRequest != null && PlayerPreloadConfig.INSTANCE.isEnabled();
            widgetLoader.load(R.id.container, playerWidget, !preloaded);
            // The controller's lifecycle observers include the player widget, so it follows room
            // lifecycle changes in addition to fragment lifecycle changes.
            roomController.addLifecycleObserver(playerWidget);
            LiveRoomFeedbackWidget widget = new LiveRoomFeedbackWidget(roomSession);
            feedbackWidget = widget;
            widget.setDialogCallback(roomListener);
            widgetLoader.load(widget);
        }
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36124).isSupported && getRoomContext() != null) {
            // The finish action only posts to the main handler and returns null, so callers on any
            // thread never finish the activity synchronously; onFinish or onFallback runs later on
            // the main looper.
            getRoomContext().getFinishAction().setValue((Function2<Function0<Unit>, Function0<Unit>, Unit>) (onFinish, onFallback) -> {
                PatchProxyResult finishResult = PatchProxy.proxy(new Object[]{onFinish, onFallback}, this, changeQuickRedirect, false, 35975);
                if (finishResult.isSupported) {
                    return (Unit) finishResult.result;
                } else {
                    mainHandler.post(new FinishActivityRunnable(LivePlayFragment.this, onFinish, onFallback));
                    return null;
                }
            });
        }
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36120).isSupported) {
            // The pause mask is shown only after the player view's next layout pass, by which time
            // the widgets loaded above are attached.
            playerWidget.playerView.post(this::showPauseMask);
        }
    }

    @Override
    public void detachSurface() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35994).isSupported) {
            return;
        }
        AbsLivePlayerView liveView = playerView;
        if (liveView != null) {
            liveView.detachSurfaceView();
        }
    }

    @Override
    public void preEnterRoom() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36032).isSupported) {
            return;
        }
        LiveRoomController lc = roomController;
        if (lc == null) {
            return;
        }
        lc.preEnterRoom();
    }

    @Override
    public void preFetchRoomInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36015).isSupported) {
            return;
        }
        LiveRoomController roomController = this.roomController;
        if (roomController != null) {
            // Player event hub observers are attached before the room info fetch starts, so events
            // raised while the fetch is running are not missed.
            observePlayerEventHub2();
            roomController.preFetchRoomInfo();
        }
    }

    @Override
    public void prePullStream(boolean willEnter) {
        if (PatchProxy.proxy(new Object[]{new Byte(willEnter ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 36169).isSupported) {
            return;
        }
        if (roomController == null) {
            return;
        }
        PlayerDispatcher optimizer = (PlayerDispatcher) ServiceLocator.getService(IPullStreamService.class).getLivePlayerOptimizer();
        // When several players may run at once, room-level pre-pulling is switched off for this
        // session; the controller's pre-pull below still runs either way.
        if (optimizer.getMultiPlayer()) {
            if (roomSession != null) {
                roomSession.prePullEnabled = false;
            }
        }

        // Muting on the first frame is left pending only for a pre-pull that will not enter the
        // room, so a stream warmed in the background stays silent until the user actually enters.
        firstFrameMutePending = !willEnter;

        roomController.prePullStream(willEnter);
    }

    public void onRoomStatus(FeedbackCardEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 36028).isSupported) {
            return;
        }
        if (event == null) {
            return;
        }
        if (this.roomListener != null) {
            roomListener.onFeedbackCardEvent(event.roomId, event.cardId, event.type, event.extra);
        }
    }

    @Override
    public void resetFeedbackEvents() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35969).isSupported) {
            return;
        }
        LiveRoomFeedbackWidget feedbackWidget = this.feedbackWidget;
        if (feedbackWidget != null) {
            feedbackWidget.resetFeedbackEvents();
        }
    }

    public void forwardEventInfo(FeedItemDismissEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 36178).isSupported) {
            return;
        }
        if (event == null) {
            return;
        }
        if (roomListener != null) {
            roomListener.removeFeedItem(event.item);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (PatchProxy.proxy(new Object[]{new Byte(isVisibleToUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 35984).isSupported) {
            return;
        }
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        updateActiveState();
        if (getArguments() != null && LiveIntentExtrasKt.getEnterLiveExtra(getArguments()) != null) {
            Bundle bundle = LiveIntentExtrasKt.getEnterLiveExtra(getArguments());
            // Hiding a fragment that was opened from a pre-room bundle scene resets the back-scene
            // value to an empty string in the data center.
            if (!isVisibleToUser && bundle != null && bundle.containsKey("live.intent.extra.CREATE_PRE_ROOM_BUNDLE_SCENE")) {
                if (dataCenter != null) {
                    dataCenter.put("data_from_back_scene", "");
                }
            }
        }
        // The visibility hint is forwarded to the live-end child fragment so that it tracks the
        // same visibility as this fragment.
        if (childFragment != null) {
            childFragment.setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public void onCallState(int state) {
        if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 36051).isSupported) {
            return;
        }
        ILivePlayerClient livePlayerClient = playerClient;
        if (livePlayerClient == null) {
            return;
        }
        // 2 is the off-hook state, 0 the idle state
        if (state != 0) {
            // Call states other than 0 and 2 leave the mute state unchanged.
            if (state == 2) {
                livePlayerClient.mute();
            }
        } else {
            livePlayerClient.unmute();
        }
    }

    @Override
    public Map<String, Object> getArgs() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36024);
        if (result.isSupported) {
            return (Map<String, Object>) result.result;
        }
        Map<String, Object> args = new HashMap<>();
        // The arguments always contain the session and the fragment hash code; room ids are added
        // only when a room is set, and the string id only when it is non-empty.
        args.put("business_id", aLogSession);
        args.put("uni_key", hashCode());
        if (room != null) {
            args.put("room_id", room.getId());
            if (!TextUtils.isEmpty(room.getIdStr())) {
                args.put("room_id_str", room.getIdStr());
            }
        }
        return args;
    }

    public void onLiveEnd(Boolean isLiveEnd) {
        if (PatchProxy.proxy(new Object[]{isLiveEnd}, this, changeQuickRedirect, false, 36160).isSupported) {
            return;
        }
        // A live end finishes the live and broadcasts the end command. Any other value, including
        // false, only removes the player fragment. A null Boolean throws on unboxing.
        if (isLiveEnd) {
            finishLive();
            if (dataCenter != null) {
                dataCenter.put("cmd_end_live", true);
            }
        } else {
            removePlayerFragment();
        }
        ILivePlayerClient client = this.playerClient;
        if (client != null) {
            IRoomEventHub eventHub = client.getEventHub();
            // The PlayerEventHub path dispatches with a source tag; other hubs receive the value
            // through their live-end holder.
            if (eventHub instanceof PlayerEventHub) {
                ((LoggedMutableLiveData<Boolean>) ((PlayerEventHub) eventHub).getLiveEnd()).setValueLogged(isLiveEnd, "LivePlayFragment observeZygoteEventHub()");
            } else {
                eventHub.getLiveEnd().setValue(isLiveEnd);
            }
        }
    }

    @Override
    public void onSaveBundle(Bundle fallback) {
        if (PatchProxy.proxy(new Object[]{fallback}, this, changeQuickRedirect, false, 36019).isSupported) {
            return;
        }
        // A null bundle clears the saved extras rather than keeping the previous ones.
        Bundle extra = fallback != null ? LiveIntentExtrasKt.getEnterLiveExtra(fallback) : null;
        if (extra != null) {
            LiveIntentExtrasKt.putEnterLiveExtra(roomSession.getArguments(), extra);
        } else {
            roomSession.getArguments().remove("live.intent.extra.ENTER_LIVE_EXTRA");
        }
    }

    public void onRoomIdChanged(Long roomId) {
        if (PatchProxy.proxy(new Object[]{roomId}, this, changeQuickRedirect, false, 36008).isSupported) {
            return;
        }
        // A null room id is dropped so that the listener only ever receives a real id.
        if (roomId == null) return;
        if (this.roomListener != null) {
            roomListener.onRoomIdChanged(roomId);
        }
    }

    @Override
    public void stopRoomKeepPlayer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36146).isSupported) {
            return;
        }
        // The player is stopped without being released so that it can be reused. The shared link
        // and play-state holders are reset, and the watch duration is reported, before the room
        // context is disposed.
        if (playerWidget != null) {
            playerWidget.stopWithReason(0, "stopRoomKeepPlayer");
        }
        LinkInRoomDataHolder.inst().reset();
        PlayStateHolder.getInstance().reset();
        interactionLayer.setEnabled(false);
        if (audienceHelper != null) {
            audienceHelper.reportDuration();
        }
        disposeRoomContext();
    }

    public void showInteractionWidget(Room room) {
        if (PatchProxy.proxy(new Object[]{room}, this, changeQuickRedirect, false, 35973).isSupported) {
            return;
        }
        WidgetEventTracker.track(WidgetEventTracker.Stage.ShowCInteractionFirstWidget);
        WidgetReporter.reportShow(WidgetEventTracker.Stage.ShowCInteractionFirstWidget.name(), this, getContext());
        WidgetReporter.reportBind(WidgetEventTracker.Stage.ShowCInteractionFirstWidget.name(), this, getContext());

        // The draw view is bound to the render view's own view; this relies on playerWidget having
        // been created in onViewCreated.
        if (guessDrawWidget != null && roomSession.getStreamType() != LiveMode.AUDIO) {
            guessDrawWidget.selfView = playerWidget.playerView.getRenderView().getSelfView();
            guessDrawWidget.bindDrawView(playerWidget.playerView.getRenderView().getSelfView());
        }
        // In picture mode the fragment container is hidden before the room is reported as loaded.
        if (dataCenter != null && dataCenter.get("DATA_PICTURE_MODE", false)) {
            UIUtils.setViewVisibility(rootView.findViewById(R.id.fragment_container), View.GONE);
        }

        // onRoomLoaded runs before listeners are told that the interaction widget has been shown.
        onRoomLoaded(room);
        if (roomListener != null) {
            roomListener.onInteractionWidgetShown();
        }
    }
    public boolean jumpingToOtherRoom = false;
    public RoomStateObserver roomStateObserver = new RoomStateObserver() {
        public static ChangeQuickRedirect changeQuickRedirect;
    };
    public boolean switchPending = false;
    public DialogManager.StateCallback stateCallback = new DialogManager.StateCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;
    };

    @Override
    public void observeRefresh(PublishSubject<Boolean> subject) {
        // Every PatchProxy check here lets a hot patch replace the method body; when isSupported
        // is true the original logic is skipped entirely.
        if (PatchProxy.proxy(new Object[]{subject}, this, changeQuickRedirect, false, 36041).isSupported) {
            return;
        }
        // Bound to this fragment's lifecycle, so emissions after teardown are dropped; errors go
        // to the shared consumer instead of crashing the stream.
        subject.as(AutoDisposeHelper.bind(this)).subscribe(isRefresh -> {
            if (PatchProxy.proxy(new Object[]{isRefresh}, this, changeQuickRedirect, false, 35972).isSupported) {
                return;
            }
            // The refresh flag is only published while the view exists, since widgets reading the
            // data center are tied to it.
            if (dataCenter != null && isViewValid()) {
                dataCenter.put("data_is_refresh", isRefresh);
            }
        }, RxTransformers.errorConsumer);
    }

    /**
     * Audio mode has no guess-draw game to reset, so only non-audio rooms reset the widget before
     * the room event is reposted.
     */
    public void onRoomRefreshed(Boolean bool) {
        if (!PatchProxy.proxy(new Object[]{bool}, this, changeQuickRedirect, false, 35963).isSupported) {
            LiveGuessDrawPlayWidget liveGuessDrawPlayWidget = this.guessDrawWidget;
            if (!(liveGuessDrawPlayWidget == null || this.roomSession.getStreamType() == LiveMode.AUDIO)) {
                liveGuessDrawPlayWidget.resetGameWidget();
            }
            postRoomEvent();
        }
    }

    public void onEvent(RoomResult roomResult) {
        if (PatchProxy.proxy(new Object[]{roomResult}, this, changeQuickRedirect, false, 35996).isSupported) {
            return;
        }
        // This first switch runs regardless of resume or visibility, so end, kick-out, mute and
        // reload actions reach background fragments too.
        switch (roomResult.code) {
            case 7:
                Room room = roomResult.room;
                // With both rooms known, the live-end only applies if it targets this room; with
                // either one missing the room is ended anyway, under a different source tag.
                if (room != null && this.room != null) {
                    if (room.getId() == this.room.getId()) {
                        this.endReason = new EndReason.LIVE_END();
                        this.roomController.endRoom(this.endReason, "key_live_end_source", "sourceLiveEventShowLiveEndDialogValid");
                    }
                } else {
                    this.endReason = new EndReason.LIVE_END();
                    this.roomController.endRoom(this.endReason, "key_live_end_source", "sourceLiveEventShowLiveEndDialogInvalid");
                }
                break;
            case 11:
                // Kick-out ends the room with no source pair, unlike the watcher kick-out codes 20
                // and 45, which differ only in source tag.
                this.roomController.endRoom(EndReason.USER_KICK_OUT.INSTANCE);
                break;
            case 20:
                this.roomController.endRoom(EndReason.WATCHER_KIT_OUT.INSTANCE, "key_watcher_kit_out_source", "sourceWatcherKitOut");
                break;
            case 32:
                this.playerWidget.pauseStream();
                break;
            case 35:
                // Permission failure ends the room as ENTER_FAILED with 206 as both the
                // constructor value and the error code.
                EndRoomInfo endRoomInfo = new EndRoomInfo(206);
                endRoomInfo.setStatusTip("enter room permission error");
                endRoomInfo.setErrorCode(206);
                endRoomInfo.setEndReason(EndReason.ENTER_FAILED.INSTANCE);
                this.roomController.endRoom(endRoomInfo, "key_enter_failed_source", "sourcePermissionError");
                break;
            case 39:
                // Set before endRoom so any code reacting to the end can see that a mixed-room
                // jump is in progress.
                this.jumpingToOtherRoom = true;
                this.roomController.endRoom(EndReason.JUMP_TO_OTHER_MIX_ROOM.INSTANCE);
                break;
            case 42:
                this.playerWidget.reloadStream();
                break;
            case 45:
                this.roomController.endRoom(EndReason.WATCHER_KIT_OUT.INSTANCE, "key_watcher_kit_out_source", "sourceWatcherKitOutMsg");
                break;
            case 47:
                ILivePlayerClient iLivePlayerClient = this.playerClient;
                if (iLivePlayerClient != null) {
                    iLivePlayerClient.mute();
                }
                break;
            case 48:
                ILivePlayerClient iLivePlayerClient2 = this.playerClient;
                if (iLivePlayerClient2 != null) {
                    iLivePlayerClient2.unmute();
                }
                break;
        }
        // Everything below only acts for a resumed fragment.
        if (!isResumed()) {
            return;
        }
        int action = roomResult.code;
        // Close actions only apply to the fragment the user is looking at
        if (action == 5 || action == 6 || action == 8 || action == 17 || action == 46) {
            if (!getUserVisibleHint()) {
                return;
            }
            int code = roomResult.code;
            PatchProxyResult interceptResult = PatchProxy.proxy(new Object[]{new Integer(code)}, this, changeQuickRedirect, false,
                    36083);
            if (interceptResult.isSupported ? ((Boolean) interceptResult.result).booleanValue()
                    : code == 8 && FeedbackExperiments.interceptsAction(this.dataCenter, code)) {
                return;
            }
            // Closing while recording is refused with a toast so the recording is not cut off.
            if (LiveUtils.isRecording()) {
                int i = this.roomSession.getOrientation();
                ToastUtils.showResToast(R.string.garvinia_record_recording_horizontal_change_tip);
                return;
            }
            RoomSession session = this.roomSession;
            // A third-party room only closes when the shared play state is 0; any other state
            // drops the request silently.
            if (session.getStreamType() == LiveMode.THIRD_PARTY) {
                int i = session.getOrientation();
                if (PlayStateHolder.getInstance().value.intValue() != 0) {
                    return;
                }
            }
            int i2 = this.roomSession.getOrientation();
            // When not patched, the toggle always resolves to true after initializing flags, so
            // the hide-interaction branch below is reachable only through a patch.
            PatchProxyResult toggleResult = PatchProxy.proxy(new Object[0], null, LiveFeatureToggles.changeQuickRedirect, true,
                    60657);
            boolean closeRoom;
            if (toggleResult.isSupported) {
                closeRoom = (Boolean) toggleResult.result;
            } else {
                LiveFeatureFlags.ensureInit();
                closeRoom = true;
            }
            if (closeRoom) {
                RoomParamsReporter.getInstance().reportInfo("garvinia_room_exit", StringBuilderHelper.newBuilder("try user close by LiveEvent, action = ").append(roomResult.code).toString());
                closeLiveRoom(roomResult.code);
            } else {
                RoomParamsReporter.getInstance().reportInfo("garvinia_room_exit", StringBuilderHelper.newBuilder("close action cause to hide interaction; id").append(this.roomSession.getRoomId()).toString());
                // Instead of closing, a gift-effect event with value 1 is dispatched to this
                // fragment.
                onEvent(new GiftEffectEvent(1));
            }
        }
        // The second switch only applies once the live has actually started.
        if (this.roomSession.getEnterState() != RoomStatus.LIVE_STARTED) {
            return;
        }
        switch (roomResult.code) {
            case 10:
            case 24: {
                // With multi-player enabled, preloading is turned off before re-entering so the
                // re-entry does not reuse a preloaded stream.
                if (((PlayerDispatcher) ServiceLocator.getService(IPullStreamService.class).getLivePlayerOptimizer()).getMultiPlayer()) {
                    RoomSession session = this.roomSession;
                    if (session != null) {
                        session.enablePreload = false;
                    }
                }
                this.roomController.enterRoom();
                break;
            }
            case 26:
                if (this.roomListener == null) {
                    return;
                }
                if (getView() != null) {
                    // Stops the parent, such as a pager, from stealing touches while the
                    // listener-driven interaction is active. Without a listener the method returns
                    // early instead of breaking.
                    getView().getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case 33:
                this.playerWidget.reloadStream();
                break;
            case 30: {
                // The link state is a bit set. Bit 2 for a non-anchor viewer shows the anchor-back
                // view. Otherwise, unless bit 4 or bit 64 is set, the anchor-leave cover is drawn.
                int intValue = this.dataCenter.get("data_link_state", Integer.valueOf(0)).intValue();
                RoomSession session = this.roomSession;
                if (session != null && !session.isAnchor() && BitFlags.hasFlags(intValue, 2)) {
                    UIUtils.setViewVisibility(this.anchorBackView, 0);
                } else if (!BitFlags.hasFlags(intValue, 4) && !BitFlags.hasFlags(intValue, 64)) {
                    // Screen aspect ratio for the blur, for example 1080 / 2340 ≈ 0.46 on a
                    // portrait phone. Both values are cast to float first to avoid integer
                    // division.
                    float screenWidth = (float) UIUtils.getScreenWidth(getContext()) / UIUtils.getScreenHeight(getContext());
                    if (Lists.notEmpty(this.roomSession.getBackgroundUrls())) {
                        ImageLoader.showModelHSListener(this.audioCoverView, new ImageModel(null, this.roomSession.getBackgroundUrls()), new BlurProcessor(5, screenWidth, null));
                    } else {
                        String defaultCover = StringBuilderHelper.newBuilder("res://").append(getContext().getPackageName()).append("/")
                                .append(R.drawable.garvinia_ic_live_default_bg).toString();
                        ImageLoader.showUrlListener(this.audioCoverView, defaultCover, new BlurProcessor(5, screenWidth, null));
                    }
                    this.playerWidget.showBackgroundCover("anchor leave");
                }
                break;
            }
            case 31:
                // Reverses the anchor-leave state from case 30: the cover is hidden and the
                // anchor-back view is set to GONE.
                this.playerWidget.hideBackground("anchor back", false);
                UIUtils.setViewVisibility(this.anchorBackView, 8);
                break;
            case 37: {
                Room room2 = roomResult.room;
                if (room2 != null) {
                    if (!PatchProxy.proxy(new Object[]{roomResult, room2}, this, changeQuickRedirect, false, 36007).isSupported) {
                        Map map = new HashMap<>();
                        Bundle arguments = getArguments();
                        // Ad entry flags choose which extras map supplies ad_id, value and
                        // log_extra. Entries that are not strings fall back to "", and a missing
                        // or non-HashMap extra leaves the map empty.
                        boolean fromDouPlus = arguments.getBoolean("enter_from_dou_plus", false);
                        boolean fromEffectAd = arguments.getBoolean("enter_from_effect_ad", false);
                        String logExtra = "";
                        String tag;
                        if (fromDouPlus) {
                            Serializable serializable = arguments.getSerializable("live_douplus_log_extra");
                            if (serializable instanceof HashMap) {
                                map = (HashMap) serializable;
                            }
                            tag = "live_ad";
                        } else if (!fromEffectAd) {
                            tag = "";
                        } else {
                            Serializable serializable = arguments.getSerializable("live_effect_ad_log_extra_map");
                            if (serializable instanceof HashMap) {
                                map = (HashMap) serializable;
                            }
                            tag = "live_ad";
                        }
                        Object adIdValue = map.get("ad_id");
                        String adId;
                        if (adIdValue instanceof String) {
                            adId = (String) adIdValue;
                        } else {
                            adId = "";
                        }
                        Object valueObject = map.get("value");
                        String value;
                        if (valueObject instanceof String) {
                            value = (String) valueObject;
                        } else {
                            value = "";
                        }
                        Object logExtraValue = map.get("log_extra");
                        if (logExtraValue instanceof String) {
                            logExtra = (String) logExtraValue;
                        }
                        IHostLiveAd liveAd = ServiceManager.getService(IHostLiveAd.class);
                        // Ad entries with a host ad service use the raw-data endpoint on the host
                        // domain; every other dislike goes through the default endpoint.
                        if (liveAd != null && (fromDouPlus || fromEffectAd)) {
                            String url = liveAd.getHostDomain() + "/api/ad/v1/dislike/";
                            DislikeApi api = (DislikeApi) LiveUtils.createApi(DislikeApi.class);
                            long roomId = room2.getId();
                            long ownerId = room2.getOwner().getId();
                            String requestId = room2.getRequestId();
                            EnterParams params = this.roomSession.getEnterParams();
                            api.dislikeRoomForAwemeRawData(url, roomId, ownerId, requestId, "", params.enterFrom, params.getEnterMethod(), adId,
                                    value, logExtra, tag, "aweme_webcast")
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .as(AutoDisposeHelper.bind(getActivity()))
                                    .subscribe(response -> onDislikeSuccess2(roomResult, (ApiResponse) response),
                                    throwable -> onDislikeError(roomResult, throwable));
                        } else {
                            DislikeApi api = (DislikeApi) LiveUtils.createApi(DislikeApi.class);
                            long roomId = room2.getId();
                            long ownerId = room2.getOwner().getId();
                            String requestId = room2.getRequestId();
                            EnterParams params = this.roomSession.getEnterParams();
                            api.dislikeRoomForDouyin(roomId, ownerId, requestId, "", params.enterFrom, params.getEnterMethod(), adId, value, logExtra,
                                    tag).observeOn(AndroidSchedulers.mainThread())
                                    .as(AutoDisposeHelper.bind(getActivity()))
                                    .subscribe(response -> onDislikeSuccess(roomResult, (ApiResponse) response),
                                    throwable -> onDislikeFailed(roomResult, throwable));
                        }
                    }
                    // The feed is told about the dislike right away and does not wait for the
                    // network result.
                    if (getRoomFragment().getFeedManager() != null) {
                        getRoomFragment().getFeedManager().onRoomDisliked(this.roomSession.getRoomId());
                    }
                }
                break;
            }
            case 38:
                DialogManager.RoomListener listener = this.roomListener;
                if (listener != null) {
                    listener.showEndDialog(roomResult.room, true);
                }
                break;
        }
    }

    public void onEvent(JumpToOtherEvent jumpToOtherEvent) {
        // Only acts when the current session is embedded: the room is ended first, then the jump
        // is passed to the room fragment.
        if (!PatchProxy.proxy(new Object[]{jumpToOtherEvent}, this, changeQuickRedirect, false, 36100).isSupported && AppSession.getInstance() != null && AppSession.getInstance().embedded) {
            LiveRoomController liveRoomController = this.roomController;
            if (liveRoomController != null) {
                liveRoomController.endRoom(EndReason.JUMP_TO_OTHER.INSTANCE, "key_jump_to_other_source", "sourceJumpToOtherEmbedded");
            }
            getRoomFragment().handleJumpEvent(jumpToOtherEvent);
        }
    }

    public void onEvent(StreamInfo streamInfo) {
        // Quality switches are ignored until the live has started; the widget checks the state
        // again itself before applying a named quality.
        if (!PatchProxy.proxy(new Object[]{streamInfo}, this, changeQuickRedirect, false, 36069).isSupported && this.roomSession.getEnterState() == RoomStatus.LIVE_STARTED) {
            LivePlayerWidget widget = this.playerWidget;
            if (!PatchProxy.proxy(new Object[]{streamInfo}, widget, LivePlayerWidget.changeQuickRedirect, false, 42549).isSupported) {
                widget.logDebug("switchQuality event.quality : " + streamInfo.quality);
                widget.switchReason = streamInfo.switchReason;
                LiveCoreSDKData.Quality quality = streamInfo.quality;
                // A named quality switches resolution in place through the player. A raw URL
                // instead stops the player and enters the room again with the new stream.
                if (quality != null) {
                    RoomSession session = widget.getSession();
                    if (session.getEnterState() == RoomStatus.LIVE_STARTED) {
                        String name = quality.name;
                        session.setCurrentQuality(name);
                        widget.getSession().qualityChanged = true;
                        if (streamInfo.userTriggered) {
                            DataCenter widgetDataCenter = widget.dataCenter;
                            if (widgetDataCenter != null) {
                                widgetDataCenter.put("action_switch_live_resolution", Boolean.TRUE);
                            }
                        }
                        ILivePlayerClient client = widget.getPlayerClient();
                        if (client != null) {
                            String sdkKey = streamInfo.quality.sdkKey;
                            client.switchResolution(sdkKey);
                        }
                    }
                } else if (!TextUtils.isEmpty(streamInfo.name)) {
                    RoomSession session = widget.getSession();
                    String qualityName = streamInfo.url;
                    session.setCurrentQuality(qualityName);
                    widget.getSession().qualityChanged = true;
                    if (streamInfo.userTriggered) {
                        DataCenter widgetDataCenter = widget.dataCenter;
                        if (widgetDataCenter != null) {
                            widgetDataCenter.put("action_switch_live_resolution", Boolean.TRUE);
                        }
                    }
                    ILivePlayerClient client = widget.getPlayerClient();
                    if (client != null) {
                        client.stop();
                    }
                    // Alternate streams go into their own fields, leaving the primary URL and
                    // params untouched.
                    if (streamInfo.alternate) {
                        RoomSession target = widget.getSession();
                        target.alternateStreamUrl = streamInfo.name;
                        target.alternateStreamParams = streamInfo.alternateStreamParams;
                    } else {
                        RoomSession target = widget.getSession();
                        target.setPullStreamUrl(streamInfo.name);
                        target.setPullSdkParams(streamInfo.id);
                    }
                    widget.getRoomEngineProvider().invoke().enterRoom();
                }
            }
        }
    }

    public void onEvent(ActivityJumpRequest activityJumpRequest) {
        if (!PatchProxy.proxy(new Object[]{activityJumpRequest}, this, changeQuickRedirect, false, 36097).isSupported) {
            // A hidden fragment ignores the jump when back-to-previous-room is enabled, and
            // recording blocks it. Each refusal is logged with its own code, 4 or 5.
            if (!getUserVisibleHint() && LiveSettingKeys.BACK_TO_PRE_ROOM_SETTING_V2.getValue().isEnabled()) {
                RoomLogger.INSTANCE.reportEndMic(4, this);
            } else if (LiveUtils.isRecording()) {
                ToastUtils.showResToast(R.string.garvinia_record_recording_jump_other_room_tip);
                RoomLogger.INSTANCE.reportEndMic(5, this);
            } else {
                RoomParamsReporter.getInstance().reportInfo("garvinia_room", "received JumpToOtherRoomEvent");
                // Jumping to the room already shown is skipped unless forceJump is set.
                if (activityJumpRequest.roomId != this.roomSession.getRoomId() || activityJumpRequest.forceJump) {
                    TimedFlag timedFlag = (TimedFlag) activityJumpRequest.extras.getParcelable("live.intent.extra.PORTAL_ENTER_ROOM_DATA");
                    if (timedFlag != null) {
                        RoomParamsReporter.getInstance().reportInfo("garvinia_portal", StringBuilderHelper.newBuilder("preparing jump bundle, portalId=").append(timedFlag.getTime()).append(" originatingRoomId=").append(this.roomSession.getRoomId()).toString());
                        // Portal entries carry back source 4 and the originating room id, so
                        // returning can find the room left behind.
                        activityJumpRequest.extras.putInt("back_source", 4);
                        BackToRoomBundles.prepareJumpBundle(getActivity(), this.dataCenter, activityJumpRequest.extras);
                        activityJumpRequest.extras.putLong("live.intent.extra.ORIGINATING_ROOM_ID", this.roomSession.getRoomId());
                    }
                    IMicRoomService service = ServiceLocator.getService(IMicRoomService.class);
                    if (service != null && service.isMicRoom(getRoom())) {
                        activityJumpRequest.extras.putString("mic_room_jump_type", service.getChangeTypeForLog());
                    }
                    if (!PatchProxy.proxy(new Object[]{activityJumpRequest}, this, changeQuickRedirect, false, 35964).isSupported) {
                        // A started live defers the jump through the cast listener when it accepts
                        // it. Otherwise the jump runs right away; with no listener it never runs,
                        // and the method returns in every case.
                        if (this.roomSession.getEnterState() == RoomStatus.LIVE_STARTED) {
                            DeferredPlayRunnable deferredPlayRunnable = new DeferredPlayRunnable(this, activityJumpRequest);
                            CastStateListener castStateListener = this.dependencyHolder;
                            if (castStateListener != null && !castStateListener.deferRunnable(deferredPlayRunnable, true)) {
                                deferredPlayRunnable.run();
                                return;
                            }
                            return;
                        }
                        RoomLogger.INSTANCE.reportEndMic(7, this);
                        // The room is ended here only when the request cannot jump to another
                        // source. A null source is logged as "".
                        if (!canJumpToOtherSource(activityJumpRequest)) {
                            LiveRoomController liveRoomController = this.roomController;
                            EndReason.JUMP_TO_OTHER jump_to_other = EndReason.JUMP_TO_OTHER.INSTANCE;
                            String str = activityJumpRequest.source;
                            if (str == null) {
                                str = "";
                            }
                            liveRoomController.endRoom(jump_to_other, "key_jump_to_other_source", str);
                        }
                        DialogManager.RoomListener listener = this.roomListener;
                        if (listener != null) {
                            listener.jumpToRoom(activityJumpRequest.roomId, activityJumpRequest.ownerId, activityJumpRequest.enterMethod, activityJumpRequest.enterFrom, activityJumpRequest.extras);
                        }
                    }
                }
            }
        }
    }
    public LiveRoomController liveRoomController;
    public PickerTask screenShotListener;

    public void onEvent(GiftEffectEvent giftEffectEvent) {
        if (PatchProxy.proxy(new Object[]{giftEffectEvent}, this, changeQuickRedirect, false, 36092).isSupported) {
            return;
        }
        // Only type-2 gift effects are handled, and only while a restore is pending and a
        // dependency holder exists; every path returns without further action.
        if (this.dependencyHolder != null && this.hasPendingRestore && giftEffectEvent.type == 2) {
            if (isViewValid()) {
                int screenOrientation = this.roomSession.getOrientation();
            }
            return;
        }
    }

    public void onEvent(AudioStateEvent audioStateEvent) {
        if (PatchProxy.proxy(new Object[]{audioStateEvent}, this, changeQuickRedirect, false, 36045).isSupported) {
            return;
        }
        // Pause/resume toggling only applies to the visible fragment with a live player. Events
        // arriving before setup or after teardown are ignored.
        if (this.room != null && getUserVisibleHint() && this.playerWidget != null && this.roomSession != null) {
            ILivePlayerClient client = this.playerClient;
            if (client != null) {
                boolean mute = client.isMute();
                boolean playingState = this.playerClient.getEventHub().getPlaying().getValue() != null
                        ? ((Boolean) this.playerClient.getEventHub().getPlaying().getValue()).booleanValue() : false;
                // The config flag decides whether the client's own isPlaying() or the event hub's
                // last playing value is trusted. A null hub value counts as not playing.
                boolean playing = LiveConfigSettingKeys.FIX_BG_AUDIO_BUG.getValue().booleanValue()
                        ? this.playerClient.isPlaying() : playingState;
                // Pause only when audio is actually audible. Otherwise a muted stream is unmuted
                // first, so resuming makes it heard.
                if (!mute && playing) {
                    this.playerWidget.pauseStream();
                } else {
                    if (mute) {
                        this.playerClient.unmute();
                    }
                    this.playerWidget.resumeStream(true);
                }
            }
        }
    }

    public void onEvent(RoomTypeConfig roomTypeConfig) {
        // Reporting needs a configured report URL and a room that has started broadcasting. If
        // either is missing, the event is dropped silently.
        if (!PatchProxy.proxy(new Object[]{roomTypeConfig}, this, changeQuickRedirect, false, 35978).isSupported && !TextUtils.isEmpty(LiveSettingKeys.LIVE_ANCHOR_REPORT_URL.getValue()) && this.roomSession.getEnterState() == RoomStatus.LIVE_STARTED) {
            // Logged-out users are sent to login instead of the report. The report is not reopened
            // after a successful login, and login errors are only logged.
            if (!((HostService) GarviNiaSDKContext.getHostService()).user().isLogin()) {
                // The subscription is kept in disposables2 so it can be disposed together with the
                // fragment's other subscriptions.
                this.disposables2.add(((HostService) GarviNiaSDKContext.getHostService()).user().loadCurrentUser(getActivity(), GiftViewModelManager.newBuilder().build()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
                }, throwable -> {
                    if (PatchProxy.proxy(new Object[]{throwable}, null, changeQuickRedirect, true, 36154).isSupported) {
                        return;
                    }
                    Logger.e(throwable.getMessage());
                }));
            } else if (LiveFeatureToggles.isLogOptEnabled()) {
                ((HostService) GarviNiaSDKContext.getHostService()).shareService().showReportDialog(getActivity(), new IotReportParams(roomTypeConfig.roomId, roomTypeConfig.currentRoomId, roomTypeConfig.secAnchorId, roomTypeConfig.reportScene, roomTypeConfig.audienceId, roomTypeConfig.secAudienceId, null, null, null, null, null, null), 3);
            } else {
                String str = LiveSettingKeys.LIVE_ANCHOR_REPORT_URL.getValue();
                UrlBuilder urlBuilder = new UrlBuilder(str);
                urlBuilder.addString("sec_target_anchor_id", roomTypeConfig.secAnchorId);
                urlBuilder.addLong("room_id", roomTypeConfig.roomId);
                urlBuilder.addLong("current_room_id", roomTypeConfig.currentRoomId);
                urlBuilder.addString("user_id", roomTypeConfig.userId);
                urlBuilder.addInt("is_full_page", 0);
                urlBuilder.addString("target_audience_id", roomTypeConfig.audienceId);
                urlBuilder.addString("sec_target_audience_id", roomTypeConfig.secAudienceId);
                // The scene is worked out only when the event leaves it empty, and the result is
                // written back onto the event. Goods take priority over PK, and a null data center
                // gives an empty scene.
                if (TextUtils.isEmpty(roomTypeConfig.reportScene)) {
                    // Report scene: "ecommerce" when the room sells goods, "pk" while linked in a PK, else empty
                    DataCardTypes.Resolver dataCardTypes = DataCardTypes.Resolver;
                    DataCenter center = this.dataCenter;
                    PatchProxyResult sceneResult = PatchProxy.proxy(new Object[]{center}, dataCardTypes,
                            DataCardTypes.Resolver.getChangeQuickRedirect(), false, 84212);
                    String reportScene;
                    if (sceneResult.isSupported) {
                        reportScene = (String) sceneResult.result;
                    } else {
                        PatchProxyResult goodsResult = PatchProxy.proxy(new Object[]{center}, dataCardTypes,
                                DataCardTypes.Resolver.getChangeQuickRedirect(), false, 84213);
                        boolean hasCommerceGoods;
                        if (goodsResult.isSupported) {
                            hasCommerceGoods = (Boolean) goodsResult.result;
                        } else if (center != null) {
                            Room currentRoom = center.get("data_room", null);
                            if (currentRoom != null) {
                                hasCommerceGoods = currentRoom.hasCommerceGoods;
                            } else {
                                hasCommerceGoods = false;
                            }
                        } else {
                            hasCommerceGoods = false;
                        }
                        if (hasCommerceGoods) {
                            reportScene = "ecommerce";
                        } else {
                            boolean isPk = false;
                            PatchProxyResult pkResult = PatchProxy.proxy(new Object[]{center}, dataCardTypes,
                                    DataCardTypes.Resolver.getChangeQuickRedirect(), false, 84211);
                            if (pkResult.isSupported) {
                                isPk = ((Boolean) pkResult.result).booleanValue();
                            } else if (center != null) {
                                int linkState = 0;
                                try {
                                    Object state = center.get("data_link_state", Integer.valueOf(0));
                                    // A link state that is missing or not a Number is treated as
                                    // 0, which means not in PK.
                                    linkState = ((Number) state).intValue();
                                } catch (Exception ignored) {}
                                // PK is signalled by bit 4 of the link state; other bits are
                                // ignored here.
                                isPk = BitFlags.hasFlags(linkState, 4);
                            }
                            reportScene = isPk ? "pk" : "";
                        }
                    }
                    roomTypeConfig.reportScene = reportScene;
                }
                urlBuilder.addString("report_scene", roomTypeConfig.reportScene);
                urlBuilder.addString("show_type", roomTypeConfig.showType);
                String reportType = roomTypeConfig.reportType;
                // An explicit show type wins. Otherwise, reporting the anchor themself (secure
                // anchor id equals user id) gives "report_anchor", and anyone else gives
                // "report_user".
                if (TextUtils.isEmpty(reportType)) {
                    if (TextUtils.equals(roomTypeConfig.secAnchorId, roomTypeConfig.userId)) {
                        reportType = "report_anchor";
                    } else {
                        reportType = "report_user";
                    }
                }
                urlBuilder.addString("report_type", reportType);
                urlBuilder.addString("request_page", roomTypeConfig.requestPage);
                urlBuilder.addString("is_reported_user_authorized", roomTypeConfig.isUserAuthorized ? "1" : "0");
                urlBuilder.addInt("anchor_ab_type", LiveSettingKeys.REPORT_ANCHOR_TYPE.getValue().intValue());
                DataFilter dataFilter = EventTracker.getInstance().getFilter(EventParams.class);
                if (dataFilter != null) {
                    urlBuilder.addString("enter_from_merge", (String) dataFilter.getParams().get("enter_from_merge"));
                    urlBuilder.addString("enter_method", (String) dataFilter.getParams().get("enter_method"));
                    urlBuilder.addString("action_type", (String) dataFilter.getParams().get("action_type"));
                    // video_id is added only when it is present, while the other tracking
                    // parameters are always added, null or not.
                    if (dataFilter.getParams().get("video_id") != null) {
                        urlBuilder.addString("video_id", (String) dataFilter.getParams().get("video_id"));
                    }
                }
                DataFilter itemP = EventTracker.getInstance().getFilter(Room.class);
                if (itemP != null) {
                    urlBuilder.addString("request_id", (String) itemP.getParams().get("request_id"));
                    urlBuilder.addString("log_pb", (String) itemP.getParams().get("log_pb"));
                    urlBuilder.addString("anchor_id", (String) itemP.getParams().get("anchor_id"));
                }
                int liveTypeOrdinal = this.roomSession.getStreamType().ordinal();
                // Live type is mapped by ordinal: 1 is "voice_live", 2 is "third_party", and every
                // other value is "video_live". Reordering the enum would change the reported type.
                urlBuilder.addString("live_type", liveTypeOrdinal != 1 ? liveTypeOrdinal != 2 ? "video_live" : "third_party" : "voice_live");
                urlBuilder.addString("room_layout", this.roomSession.getRoom().isMediaRoom() ? "media" : "normal");
                urlBuilder.addString("is_sale", this.room.hasCommerceGoods ? "1" : "0");
                urlBuilder.addString("livesdk_profile_hide_confirm", "0");
                // Scene 12 of the interact service is reported as a party function.
                if (ServiceManager.getService(IInteractService.class).getCurrentScene() == 12) {
                    urlBuilder.addString("function_type", "party");
                }
                if (ServiceManager.getService(IInteractService.class).getEvroNexService().isVideoFriendMode()) {
                    urlBuilder.addString("play_type", "video_friend");
                }
                openWebDialog(urlBuilder.build());
            }
        }
    }

    public void onEvent(JoinResult joinResult) {
        if (PatchProxy.proxy(new Object[]{joinResult}, this, changeQuickRedirect, false, 35962).isSupported) {
            return;
        }
        DialogManager.RoomListener roomListener = this.roomListener;
        if (roomListener != null) {
            roomListener.onJoinResult(joinResult.success);
        }
        // Place the player beside the chat panel in landscape split mode
        if (!PatchProxy.proxy(new Object[]{joinResult}, this, changeQuickRedirect, false, 36034).isSupported) {
            boolean canShowRoomChat = LandscapeChatChecker.canShowRoomChat(this.room);
            boolean isOwner = this.room != null && ServiceManager.getService(IUserService.class).user().getCurrentUserId() == this.room.getOwnerUserId();
            Room currentRoom = this.room;
            boolean isMediaRoom = currentRoom != null && currentRoom.isMediaRoom();
            int screenOrientation = this.roomSession.getOrientation();
            Context context = getContext();
            // Split mode needs all three: the owner/media-room rule allows it, the room can show
            // chat, and the fragment is still attached (getContext() is non-null). Otherwise the
            // player container keeps its margins.
            if (LandscapeChatChecker.canEnterSplitMode(isOwner, isMediaRoom) && canShowRoomChat && context != null) {
                int rightMargin;
                int bottomMargin;
                if (joinResult.success) {
                    Pair pair = this.dataCenter.get("data_video_size_pair", new Pair(Integer.valueOf(0), Integer.valueOf(0)));
                    // A zero width or height means no video size has been recorded yet; dividing
                    // by a zero height would give an invalid width, so a fixed margin is used
                    // instead.
                    if (((Integer) pair.getFirst()).intValue() > 0 && ((Integer) pair.getSecond()).intValue() > 0) {
                        int screenHeight = ScreenUtils2.getSystemScreenHeight();
                        // In this path the join result's code is used as the chat panel height in
                        // pixels.
                        int panelHeight = joinResult.code;
                        // Video height is the screen height minus 48dp and the panel height. For
                        // example, a 1080px screen with 48dp = 144px and a 300px panel leaves
                        // 636px.
                        float videoHeight = screenHeight - (ScreenUtils2.dpToPxInt(48.0F) + panelHeight);
                        // Width keeps the stream's aspect ratio at that height. For example, a
                        // 1920x1080 stream at 636px high is 1130px wide. The division is done in
                        // float so ratios below one are not truncated to zero.
                        int videoWidth = (int) ((float) ((Integer) pair.getFirst()).intValue()
                                / ((Integer) pair.getSecond()).intValue() * videoHeight);
                        // The right margin takes up the rest of the screen width, so the video
                        // sits flush left at its scaled width.
                        rightMargin = ScreenUtils2.getSystemScreenWidth() - videoWidth;
                        // In immersive mode the status bar takes width on the side being computed,
                        // so it is subtracted to keep the video from overlapping the panel.
                        if (ScreenUtils3.isImmersive(context, false, this.dataCenter.get("data_is_anchor", Boolean.FALSE).booleanValue())) {
                            rightMargin -= ScreenUtils2.getStatusBarHeight();
                        }
                    } else {
                        // Fixed fallback margin used when no usable video size is known.
                        rightMargin = ScreenUtils2.dpToPxInt(498.0F);
                    }
                    bottomMargin = ScreenUtils2.dpToPxInt(48.0F) + joinResult.code;
                } else {
                    rightMargin = ScreenUtils2.dpToPxInt(174.0F);
                    bottomMargin = 0;
                }
                // This read has no default value, so it relies on "data_is_anchor" having been
                // set; a missing value would fail on unboxing.
                int leftMargin = ScreenUtils3.isImmersive(context, false, ((Boolean) this.dataCenter.get("data_is_anchor")).booleanValue())
                        ? UIUtils.getStatusBarHeight(context) : 0;
                // A top margin of -3 is passed as it stands, while the other three edges get the
                // computed values.
                UIUtils.updateLayoutMargin(this.playerWidget.getContainerView(), leftMargin, -3, rightMargin, bottomMargin);
            }
        }
    }

    public void onRoomUpdate(Room room) {}

    /**
     * The room controller's listener callbacks this page has nothing to do for; the room id is the
     * session's.
     */
    @Override
    public String getRoomId() {
        return String.valueOf(roomSession.getRoomId());
    }

    @Override
    public void onPreEnterRoom() {}

    @Override
    public void onOrientationChange(int orientation) {}

    @Override
    public void onRoomReady() {}

    @Override
    public void onRoomPause() {}

    @Override
    public boolean isSilent() {
        return false;
    }

    @Override
    public void onStateChanged(int state) {}

    @Override
    public void onRelease() {}

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public String getFragmentTag() {
        return "LivePlayFragment";
    }

    @Override
    public void onRoomConfigurationChanged(Configuration configuration) {}

    public void lambda$made$21(Boolean bool) {
    }

    @Override
    public String getPageName() {
        return "a100.a212";
    }

    /** A continued enter turns a partly shown interaction layer into a whole one. */
    public final void refreshInteractionState() {
        if (dataCenter != null) {
            dataCenter.put("cmd_interact_is_part_show", Boolean.FALSE);
        }
    }

    /**
     * Runs once the continued enter task is done: the room update is scheduled on the interaction
     * layer, as the full show path does after creating it.
     */
    public final void onRoomEnterContinued(Room room) {
        scheduleRoomUpdate(room);
    }

    /** A request to open the audience link panel: the interact widget opens its dialog on count 1. */
    public final void onEmptyEvent(EmptyEvent event) {
        EventBus.getInstance().post(new IdEvent(1));
    }

    /** The room is started: the active state is synced, so a resumed, visible page activates. */
    public final void onRoomStarted() {
        updateActiveState();
    }

    /** Whether the page is in the background; the player widget renders accordingly. */
    public final void setInBackground(boolean inBackground) {
        LivePlayerWidget widget = this.playerWidget;
        if (widget != null) {
            widget.setBackground(inBackground);
        }
    }

    /** What restarts this room: the page itself. */
    public final LivePlayFragment getRoomStarter() {
        return this;
    }

    /** Stops the room and starts it again, entered from the given source. */
    public final void restartRoom(String source) {
        this.enterSource = source;
        stopRoom();
        startRoom();
    }

    /** Starts the room again from the source it was entered from. */
    public final void refreshRoom() {
        restartRoom(this.enterSource);
    }

    /**
     * The interaction fragment just made is also the page's interaction part, which the show,
     * continue and hide paths use.
     */
    public final void prepareInteractionFragment() {
        if (dependencyHolder instanceof IInteractionFragment) {
            interactionFragment = (IInteractionFragment) dependencyHolder;
        }
    }

    /** After a close, the activity intent is marked for a smooth leave when the player allows it. */
    public final void afterCloseRoom() {
        checkSmoothLeave(this);
    }

    /** The room's interaction view model: the room context of this page. */
    public final InteractionViewModel getInteractionHolderOf() {
        return getRoomContext();
    }

    /** The room's data hub asks the page to close: it closes as a user close (code 8). */
    public final void onCloseFlagChanged(Boolean close) {
        if (Boolean.TRUE.equals(close)) {
            closeLiveRoom(8);
        }
    }

    /** The player of this room was already running (taken over from a preview) when the page came. */
    public final boolean isPlayerReused() {
        RoomSession session = this.roomSession;
        if (session == null) {
            return false;
        }
        PlayerController2 client = PlayerManager.getPlayerContext(session.getPlayerRoomId(), session.getPseudoLiving());
        return client != null && client.isActive();
    }

    /** The player view state of this page's room session. */
    public final PlayerViewState getPlayerViewState() {
        return PlayerViewState.obtain(this.roomSession);
    }

    /** The room controller is destroyed with the page. */
    public final void releaseRoom() {
        LiveRoomController controller = this.roomController;
        if (controller != null) {
            controller.destroy();
        }
    }

    /** The pager came to rest on a page: the scroll flag is cleared. */
    public final void onPageSettled() {
        onScrollChanged(Boolean.FALSE);
    }

    /** Pauses (or resumes) the play timer and the watch-duration tracker with the page. */
    public final void pausePlay(boolean paused) {
        if (endController != null) {
            endController.setPaused(paused);
        }
        LiveDurationTracker tracker = this.audienceHelper;
        if (tracker != null) {
            if (paused) {
                tracker.pause();
            } else {
                tracker.resume();
            }
        }
    }
}
