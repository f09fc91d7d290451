/*
 * Runs the full-screen, title-less, non-cancelable dialog layer that sits over a live room for a
 * viewer and ties the room's shared data center, message manager and room controller together.
 * bindDataCenter must come first, because onCreate and observeErrorMessage read the data center it
 * stores. Then onCreate subscribes to bus events and starts the network receiver, onViewCreated
 * marks the view ready, and onActivityCreated prepares the room controller before oldOnViewCreated
 * builds view models, the widget container and the data-center entries and hands off to the
 * subclass's prepareWidgets. When the data center later reports "cmd_widget_loaded",
 * startRoomWidgets starts the message query, attaches presenters and has the controller enter the
 * room. The isViewReady flag gates most callbacks until onDestroyView clears it, and server errors
 * from the user query or the weak handler all go through handleRoomError.
 */
package app.live.gift.layer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.broadcastgame.api.interactgame.IInteractSourceManager;
import com.bytedance.android.live.browser.IBrowserService;
import com.bytedance.android.live.core.tetris.layer.view.LayerManager;
import com.bytedance.android.live.room.IExternalFunctionInjector;
import com.bytedance.android.live.user.IUserService;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.GarviNiaSDKContext;
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent;
import com.bytedance.android.livesdk.chatroom.event.VSUserProfileEvent;
import com.bytedance.android.livesdk.chatroom.model.EnterRoomExtra;
import com.bytedance.android.livesdk.chatroom.viewmodule.FollowGuideWidget;
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSPlayerService;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.lifecycle.ILifeCycleAware;
import com.bytedance.android.livesdk.vs.manager.VSBannerManager;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.depend.model.live.episode.EpisodeExtraInfo;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.bytedance.ies.sdk.widgets.KVData;
import com.ss.android.common.util.NetworkUtils;
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager;

import app.event3.ViewModelExtensionsKt;
import app.chat.event.ShowFollowGuideEvent;
import app.ui.constraint.LayerChainBuilder;
import garvinia.android.live.base.core.interaction.layer.element.event.LayerEventHelper;
import app.layer.element.ElementFactoryMap;
import layer.element.widget.WidgetElementBuilder;
import app.layer.core.WidgetLayerSpec;
import live.preload.interaction.InteractionOpt;
import live.preload.interaction.PooledWidgetFactory;
import live.preload.interaction.ChallengeManager;
import app.logging.LogUtils;
import app.perf.WidgetEventTracker;
import garvinia.android.live.base.core.track.report.WidgetEventReporter;
import app.common.util.ScreenUtils2;
import app.common.util.ToastUtils;
import app.common.util.LiveDataCenterKt;
import app.common.util.rx.AutoDisposeHelper;
import live.base.robust.link.LinkCrossRoomDataHolder;
import app.loading.ApiException;
import app.user.model2.RoomAdmin;
import app.user.model2.UserInfo;
import app.player.api.PlayerEventHub;
import app.player.api.PlayerManager;
import garvinia.android.live.base.room.IPanelEventProxy;
import garvinia.android.live.base.room.PlayerInfo;
import app.core.ServiceLocator;
import app.playback.progress.LivePageView;
import live.player.control.LivePlayerController;
import live.player.option.PlayerOptionA;
import live.player.option.PlayerOptionC;
import live.player.state.PlayerState;
import live.room.params.LiveRoomParams;
import app.live.room3.exit.ExitHandler;
import app.live.model3.LiveMode;
import app.common.util.LiveTypeHelper;
import valvodor.model.ValvoDorInfo;
import app.feature.icon.presenter.PresenterRegistry;
import g.a.a.n.a.lifecycle.LifecycleInfo;
import live.adminrecord.AdminRecordManager;
import app.events.EventBus;
import app.live.room.InteractionViewModel;
import app.live.room.LiveRoomViewModel;
import app.live.room.VsPlayerContext;
import app.live.events.EmptyEventC;
import app.live.events.JoinResult;
import app.live.events.RoomResult;
import app.live.events.flags.CallbackBinding;
import app.live.datacenter.util.ChildWidgetHost;
import app.live.datacenter.util.MessageConstructHelper;
import live.room.enter.RoomLiveDataHub;
import app.live.linkmode.LiveRoomInitializer;
import app.live.interaction.PlayerInteractContext;
import app.live.interaction.ProfileDialog;
import app.live.interaction.VideoViewParams;
import app.dialog.keys.WeakKeyListener;
import app.common.image.RoomMessageManagerKt;
import app.live.message.presenter.ControlMessagePresenter;
import app.live.message.presenter.RoomMessageListener;
import app.live.resolution.AudienceResolution;
import app.live.overlay.Callback2;
import app.live.overlay.Listener;
import live.episode.model.CameraInfoLoader;
import vs.layer.delegates.LayerDelegateResolver;
import app.live.vs.layer.LayerContext;
import app.live.usercard.UserCardDialog;
import app.live.vsprofile.NewProfileDialogLauncher;
import app.indicator.shortterm.ShortTermIndicatorManager;
import app.sti.indicator.animation.PresenterHost;
import app.live.fans.widget.GuideWidgetConfigHandler;
import app.comment.context.CommentContext;
import g.a.a.a.bubble.RoomStateBuilder;
import widget.rightcard.RightCardWidgetContract;
import app.room.presenter.MessageRegistry;
import app.room.presenter.DataCenterBinder;
import app.room.presenter.PlaceholderController;
import app.controller.PanelEventListener;
import app.controller.RoomPanelUtils;
import app.live.listeners.ActionHandlerHub;
import app.live.listeners.HostService;
import garvinia.android.live.sdk.intercept.EventListener;
import app.live.stats.EventTracker;
import app.live.stats.RoomParamsReporter;
import app.live.stats.params.MapEventParams;
import app.live.message.BaseMessage;
import app.live.message.CameraListMessage;
import app.live.message.ChatMessage3;
import app.live.message.FollowGuideMessage;
import garvinia.android.live.sdk.player.ShowEvent;
import live.uri.EmptyHolder;
import app.prefs.LiveSettingKeys2;
import app.live.ui2.CommonDialog;
import app.user.model.UserService2;
import app.ui.util.ActivityTransmission;
import garvinia.android.live.sdk.util.DensityUtil;
import app.ui.util.DisplayUtils;
import app.ui.util.MessageUtils;
import app.ui.util.NetworkChangeReceiver;
import live.config.defaults.ServerClock;
import app.live.analytics.AnalyticsParams;
import app.live.analytics.EpisodeParams;
import app.ui.picker.DialogHostFragment;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One object serves as the panel proxy, the message and overlay listener, the weak-handler target,
 * the child-widget listener and the data-center observer, so the presenters, the handler and the
 * controller all call back into this fragment. Subclasses must supply isPortrait and
 * prepareWidgets and may override the empty hooks.
 */
public abstract class AbsInteractionFragment extends DialogFragment implements IPanelEventProxy, Listener,
        Callback2, WeakHandler.IHandler, ChildWidgetHost.ChildWidgetListener, ExitHandler,
        Observer<KVData>, LifecycleInfo {
    /**
     * Created in startRoomWidgets and bound to this fragment and roomContext. onDestroy unbinds it
     * only if it was ever created.
     */
    public RoomMessageListener roomMessageHelper;
    /**
     * Stays null until prepareWidgetContainer runs inside oldOnViewCreated. Every follow-guide
     * path loads its widget into it.
     */
    public ChallengeManager widgetContainer;
    /**
     * Built lazily by the first follow-guide message or event and then reused, so the widget is
     * loaded into the container only once.
     */
    public FollowGuideWidget followGuideWidget;
    /**
     * Created only when a room is present, and published to the data center under
     * "data_in_vs_banner_manager" by prepareDataCenter.
     */
    public VSBannerManager vsBannerManager;
    public LayerManager layerManager;
    public FrameLayout rootLayout;
    /**
     * Set true in onViewCreated and false in onDestroyView. Message, error and profile callbacks
     * return early while it is false, so nothing touches widgets that do not exist.
     */
    public boolean isViewReady;
    /**
     * The shared key-value store for the room, set by bindDataCenter. Every string key read or
     * written in this class lives here.
     */
    public DataCenter dataCenter;
    public Room room;
    /**
     * True from onPause until the end of onResume. While it is true, profile clicks open no card.
     */
    public boolean isPaused;
    /**
     * Filled from the fragment arguments. bindDataCenter turns a null into "", so later readers
     * get a string.
     */
    public String enterLiveSource;
    public EnterRoomExtra enterRoomExtra;
    /**
     * Messages on this handler are delivered to handleMsg, and posted tasks run on the handler's
     * thread. onDestroy removes every pending callback and message.
     */
    public WeakHandler handler = new WeakHandler(this);
    /**
     * Assigned through setRoomContext. Many lifecycle steps bail out early while it is null or
     * reports itself complete.
     */
    public InteractionViewModel roomContext;
    /**
     * Created in startRoomWidgets with the data center and released in onDestroy.
     */
    public ControlMessagePresenter roomEventHelper;
    public LiveMode liveMode;
    /**
     * Becomes non-null once prepareWidgetContainer attaches it. runWhenReady uses that as the
     * signal to run tasks immediately instead of deferring them.
     */
    public DialogHostFragment interactionWidget;
    /**
     * Filled only by a successful user-info query, and only for logged-in users. It stays null
     * otherwise and is passed as-is to the profile dialogs.
     */
    public User userInRoom;
    public UserService2 userCenter;
    public UserCardDialog vsProfileDialog;
    /**
     * Created on first use by a profile click when the new panel setting is on. onDestroy
     * dismisses it and drops the reference.
     */
    public NewProfileDialogLauncher profilePanelHelper;
    /**
     * 针对时序问题，将一部分任务延迟执行
     */
    public Runnable pendingRunnable;

    /**
     * Holds the user-info subscription and the profile launcher's subscriptions. onDestroyView
     * calls clear, which disposes them but keeps the container usable if the view is created
     * again.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Consulted in list order by dispatchToInterceptors. The list starts empty.
     */
    public List<EventListener> interceptors = new ArrayList<>();

    /**
     * Treats a back press as a DOWN followed by an UP and acts only on the UP. Because the
     * fragment is not cancelable, this listener is the path by which back leaves the room.
     */
    public DialogInterface.OnKeyListener backKeyListener = new DialogInterface.OnKeyListener() {
        // Records that a DOWN reached this listener. An UP whose DOWN went elsewhere, such as a
        // key already held when the dialog appeared, is passed through untouched.
        public boolean keyDown = false;

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            Logger.d("AbsInteractionFragment", "onKey called " + keyCode + " event " + event.toString());
            // DOWN is never consumed, so the dialog still sees it. Only the flag is set.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                keyDown = true;
                return false;
            } else if (KeyEvent.KEYCODE_BACK == keyCode && keyDown) {
                handleBackPressed();
                keyDown = false;
                return true;
            }
            // Every other UP, and any UP without a prior DOWN, is left for the dialog to handle.
            return false;
        }
    };

    /**
     * Registered in onCreate and unregistered in onDestroy, so it lives for the fragment's whole
     * lifetime.
     */
    public NetworkChangeReceiver networkMonitor = new NetworkChangeReceiver();
    /**
     * The callback has an empty body, so network changes reach this listener but trigger no action
     * here.
     */
    public NetworkChangeReceiver.NetworkChangeListener networkListener = new NetworkChangeReceiver.NetworkChangeListener() {
        @Override
        public void onNetworkChanged(NetworkUtils.NetworkType network) {
        }
    };
    /**
     * The dialog gets only a weak reference to backKeyListener. The strong field above keeps that
     * listener alive exactly as long as the fragment.
     */
    public WeakKeyListener dialogKeyHandler = new WeakKeyListener(new WeakReference<>(backKeyListener));

    /**
     * A room entry deferred until resume. onResume runs it once and then clears it.
     */
    public Runnable pendingEnterRoom = null;

    /**
     * Receives the current user's in-room info requested by prepareUserInfoData, on the main
     * thread.
     */
    public SingleObserver<UserInfo> userInfoObserver = new SingleObserver<UserInfo>() {
        @Override
        public void onSubscribe(Disposable d) {
            // Adding the subscription lets onDestroyView clear it, so a reply that arrives after
            // the view is gone is dropped.
            disposables.add(d);
        }

        @Override
        public void onSuccess(UserInfo userInfo) {
            // A reply after the view is destroyed, or a null body, changes nothing.
            if (!isViewReady || userInfo == null) {
                return;
            }
            userInRoom = (User) userInfo;
            // onEvent(UserProfileEvent) reads the user id back from this key when it reports a
            // profile click.
            dataCenter.put("data_user_in_room", userInRoom);
            ServiceLocator.getService(IUserService.class).user()
                    .updateUserAttr(userInRoom.getUserAttr());

            // The room's auto gift-thanks flag from this user is written straight into the local
            // setting.
            LiveSettingKeys2.ROOM_AUTO_GIFT_THANKS.setValue(userInRoom.getRoomAutoGiftThanks());

            RoomAdmin userAttr = userInRoom.getUserAttr();
            if (userAttr != null) {
                // The comment service may not have a value yet. In that case the muted flag is not
                // applied here.
                if (commentContext.getCommentService().getValue() != null) {
                    commentContext
                            .getCommentService()
                            .getValue()
                            .setCommentEnabled(userAttr.muted);
                }
                RoomParamsReporter.getInstance().reportDebug("garvinia_room"
                        , "Query self user info success, is admin: " + userAttr.admin);
            }

            // Runs even when userAttr is null, in which case null is passed to the current user.
            ServiceLocator.getService(IUserService.class).user()
                    .getCurrentUser()
                    .setUserAttr(userAttr);
        }

        @Override
        public void onError(Throwable throwable) {
            // A failed query goes through the same error routing as the handler, so an
            // ApiException code here can, for example, end the room session.
            handleEnterError(AbsInteractionFragment.this, throwable);
        }
    };

    /**
     * Set after LiveRoomInitializer runs in oldOnViewCreated and cleared in onDestroy.
     * prepareCommonData refuses to continue while it is false and InteractionOpt is enabled.
     */
    public boolean isRoomContextReady = false;
    /**
     * Built once by getInteractionComponent and then reused.
     */
    public LayerChainBuilder interactionComponent = null;
    /**
     * Created as the last step of oldOnViewCreated. Until then, stream updates from messages of
     * ordinal 97 and 98 are not forwarded to it.
     */
    public CameraInfoLoader vsPlayerHelper;
    public PlayerInteractContext interactionContext;
    public CommentContext commentContext;
    /**
     * Keeps the locally built timetable message to at most one per fragment instance.
     */
    public boolean hasTimetableMessage = false;

    /**
     * Static entry point so the anonymous observer above can reach handleRoomError on the
     * enclosing fragment.
     */
    public static void handleEnterError(AbsInteractionFragment fragment, Throwable e) {
        fragment.handleRoomError(e);
    }

    /**
     * Returns an empty map by default. createComponentC passes the result to the placeholder
     * controller, so subclasses override this to supply right-card widgets per player state.
     */
    public Map<PlayerState, RightCardWidgetContract> getCustomWidgetMap() {
        return new HashMap<>();
    }

    /**
     * Arguments that are absent leave the field unchanged. An absent key yields "".
     */
    public void readEnterSource() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        enterLiveSource = arguments.getString("live.intent.extra.ENTER_LIVE_SOURCE", "");
    }

    /**
     * Runs when the data center reports "cmd_widget_loaded". It drains the deferred task, starts
     * messages, binds presenters, queries user info, records tracking stages and finally drives
     * the room controller.
     */
    public void startRoomWidgets() {
        // Posting to the view runs the deferred task after the current frame. Clearing the field
        // stops it from being run again here or in oldOnViewCreated.
        if (pendingRunnable != null && getView() != null) {
            getView().post(pendingRunnable);
            pendingRunnable = null;
        }

        startMessageQuery();

        room.getOwner();

        roomEventHelper = new ControlMessagePresenter(dataCenter);
        roomEventHelper.bindView(this);

        roomMessageHelper = new RoomMessageListener();
        roomMessageHelper.bind(this, roomContext);

        // The shared child-widget host gets this fragment as its listener. onDestroyView stops it.
        ChildWidgetHost.INSTANCE.start(this);

        // Only logged-in users query their in-room info. Guests keep userInRoom null.
        if (((HostService) GarviNiaSDKContext.getHostService()).user().isLogin()) {
            prepareUserInfoData();
        }

        // Records and reports the two first-widget stages back to back.
        WidgetEventTracker.track(WidgetEventTracker.Stage.ShowBInteractionFirstWidget);
        WidgetEventReporter.report(WidgetEventTracker.Stage.ShowBInteractionFirstWidget.name());

        WidgetEventTracker.track(WidgetEventTracker.Stage.ShowCInteractionFirstWidget);
        WidgetEventReporter.report(WidgetEventTracker.Stage.ShowCInteractionFirstWidget.name());

        // Order matters: room params are set first, then the message registry, and only then
        // enterRoom, so the controller has both before entering. Each call looks the controller up
        // again and is skipped when the room or the injector is missing.
        runWithRoomController(this::attachRoomPanel);
        runWithRoomController(controller -> {
            IMessageManager manager = (IMessageManager) dataCenter.get("data_message_manager");
            if (manager != null) {
                controller.setPlayerOptionB(new MessageRegistry(manager));
            }
        });
        runWithRoomController(LivePlayerController::enterRoom);
    }

    /**
     * Stores the room's data center, reads the room from "data_room" and normalises the enter
     * source. onCreate depends on this having run.
     */
    @Override
    public void bindDataCenter(DataCenter dataCenter, IPanelEventProxy.Callback callback,
                               EnterRoomExtra enterRoomExtra) {
        this.dataCenter = dataCenter;
        this.room = (Room) dataCenter.get("data_room");
        this.enterRoomExtra = enterRoomExtra;

        this.readEnterSource();
        if (enterLiveSource == null) {
            enterLiveSource = "";
        }

        // Gives the interact source manager this data center. onDestroyView resets it to null.
        if (ServiceLocator.getService(IInteractSourceManager.class) != null) {
            ServiceLocator.getService(IInteractSourceManager.class).setDataCenter(this.dataCenter);
        }
    }

    @Override
    public void onNotify(BaseMessage message) {
        if (!isViewReady || message == null) {
            return;
        }
        // the message type is compared by its enum position
        switch (message.getMessageType().ordinal()) {
            // Ordinal 97 publishes the message under "vs_data_update_link_room_info". A
            // CameraListMessage is also handed to the camera loader once that loader exists.
            case 97 -> {
                // update audio or video link room info
                DataCenter dc = dataCenter;
                if (dc != null) {
                    dc.put("vs_data_update_link_room_info", message);
                }
                if (dataCenter != null && message instanceof CameraListMessage) {
                    if (vsPlayerHelper != null) {
                        vsPlayerHelper.onUpdateStreamInfo((CameraListMessage) message);
                    }
                }
            }
            // Ordinal 98 only forwards a CameraListMessage to the camera loader.
            case 98 -> {
                if (dataCenter != null && message instanceof CameraListMessage) {
                    if (vsPlayerHelper != null) {
                        vsPlayerHelper.onUpdateStreamInfo((CameraListMessage) message);
                    }
                }
            }
            // Ordinal 94 ensures the follow-guide widget is loaded, then queues the message with
            // the child-widget host. The cast requires the message to be a FollowGuideMessage.
            case 94 -> {
                if (followGuideWidget == null) {
                    followGuideWidget = new FollowGuideWidget(isPortrait());
                    followGuideWidget.autoShow = Boolean.TRUE;
                    widgetContainer.load(followGuideWidget);
                }
                ChildWidgetHost.INSTANCE.addFollowGuideMessage(room, (FollowGuideMessage) message);
            }
            // Ordinal 22 builds a local message from the anchor's scheduled-time text, once per
            // fragment instance.
            case 22 -> {
                if (hasTimetableMessage) {
                    break;
                }
                if (!isViewReady) {
                    break;
                }
                String scheduledText = getScheduledText();
                // With no room or empty text, nothing is built and the flag stays false, so a
                // later message of this type tries again.
                if (scheduledText != null) {
                    var timetableMessage = MessageConstructHelper.build(room.getId(), room.getOwner(), scheduledText);
                    // The insert waits 2000 ms on the handler. If onDestroy runs first, handler
                    // cleanup drops it.
                    handler.postDelayed(() -> {
                        IMessageManager manager = RoomMessageManagerKt.messageManagerFromCenter(dataCenter);
                        if (manager != null) {
                            manager.insertMessage(timetableMessage, true);
                        }
                    }, 2000L);
                    // The flag is set when the insert is scheduled, not when it happens, so a
                    // second message within the delay does not schedule another.
                    hasTimetableMessage = true;
                    HashMap<String, String> params = new HashMap<>();
                    params.put("enter_from_merge", "live_message");
                    EventTracker.getInstance().track("live_timetable_show", params);
                }
            }
            // Ordinals 170, 193 and 194 are handed whole to their own handlers.
            case 170 -> AudienceResolution.handlePullStreamUpdate(message, getActivity());
            case 193 -> AdminRecordManager.onHandleResultMessage(message);
            case 194 -> AdminRecordManager.onAdminRecordMessage(message, this);
            default -> { /* no-op */ }
        }
    }

    /**
     * Looks up the injector on every call and does nothing if the room or the injector is missing.
     * Callers therefore cannot assume their listener ran.
     */
    public void runWithRoomController(PanelEventListener listener) {
        IExternalFunctionInjector service = ServiceLocator.getService(IExternalFunctionInjector.class);
        if (room != null && service != null) {
            LivePlayerController controller = service.getLiveRoomController(room.getId());
            listener.onPanelEvent(controller);
        }
    }

    /**
     * Returns null for a missing room or empty text, and that null makes the timetable branch
     * skip.
     */
    private String getScheduledText() {
        if (room != null && !TextUtils.isEmpty(room.anchorScheduledTimeText)) {
            return room.anchorScheduledTimeText;
        }
        return null;
    }

    /**
     * Built on first call and cached. The widget element builder captures whatever widgetContainer
     * holds at that moment.
     */
    public LayerChainBuilder getInteractionComponent() {
        if (interactionComponent != null) {
            return interactionComponent;
        }
        ElementFactoryMap factories = new ElementFactoryMap();
        factories.put(WidgetLayerSpec.class, new WidgetElementBuilder(widgetContainer));
        interactionComponent = new LayerChainBuilder()
                .setLayerContext(new LayerContext(getContext(), dataCenter))
                .setDelegateResolver(new LayerDelegateResolver())
                .setEventHub(LayerEventHelper.getEventHub(dataCenter.hashCode()))
                .setViewModelProvider(ViewModelProviders.of(this))
                .setElementFactories(factories);
        return interactionComponent;
    }

    /**
     * Subtracts the render view's height and top margin from the screen width. For example, width
     * 1080, height 608 and margin 100 give 372. Without stored params it falls back to 70% of the
     * width, so 1080 gives 756.
     */
    public Integer getRenderHeight() {
        int width = DisplayUtils.getScreenWidth(getContext());
        VideoViewParams params = dataCenter.get("live_render_view_params", null);
        return params != null ? width - params.getHeight() - params.getMarginTop() : (int) (width * 0.7);
    }

    /**
     * The cast requires an InteractionViewModel. Any other LiveRoomViewModel throws
     * ClassCastException here.
     */
    @Override
    public void setRoomContext(LiveRoomViewModel roomContext) {
        this.roomContext = (InteractionViewModel) roomContext;
    }

    /**
     * Each call builds fresh room params from the current room and data center.
     */
    public void attachRoomPanel(LivePlayerController controller) {
        LiveRoomParams params = buildRoomState();
        controller.setRoomParams(params);
    }

    public void attachPlayerComponent(LivePlayerController controller) {
        PlayerOptionA bindWidget = createComponentA();
        controller.setPlayerOptionA(bindWidget);
    }

    public void attachDataComponent(LivePlayerController controller) {
        PlayerOptionC dataPresenter = createComponentC();
        controller.setPlayerOptionC(dataPresenter);
    }

    /**
     * Builds the player option that binds to the data center. Each call yields a new instance.
     */
    private PlayerOptionA createComponentA() {
        return new DataCenterBinder(dataCenter);
    }

    /**
     * Needs roomContext set and its short-term icon value castable to PresenterRegistry.
     */
    private PlayerOptionC createComponentC() {
        return new PlaceholderController(getCustomWidgetMap(),
                (PresenterRegistry) roomContext.getShortTermIconFramework().getValue(), dataCenter);
    }

    /**
     * Ignored before the view is ready. Action 3 exits and posts result 7 with the room. Action 4
     * posts result 7 with the room attached, shows any text as a toast, then calls onRoomClosed.
     * Other actions do nothing.
     */
    @Override
    public void onUpdate(ChatMessage3 message) {
        if (!isViewReady) {
            return;
        }
        int state = message.action;
        if (3 == state) {
            exitRoom();
            postEvent(new RoomResult(7, room));
        } else if (4 == state) {
            RoomResult quitEvent = new RoomResult(7);
            quitEvent.room = room;
            postEvent(quitEvent);

            if (!StringUtils.isEmpty(message.text)) {
                ToastUtils.showToastWithDuration(message.text, 1);
            }

            onRoomClosed();
        }
    }

    /**
     * Runs the task now once the interaction widget exists, otherwise keeps it until the view is created.
     */
    @Override
    public void runWhenReady(Runnable runnable) {
        // Runs on the caller's thread. Only one task is kept while waiting, so a second call
        // before the view exists replaces the first.
        if (interactionWidget != null) {
            pendingRunnable = null;
            runnable.run();
        } else {
            pendingRunnable = runnable;
        }
    }

    /**
     * Always returns true, so back never falls through to default handling.
     */
    @Override
    public boolean handleBackPressed() {
        // An open common popup takes priority. The bus event asks it to close and the room stays
        // open. getValue must be non-null here.
        if (roomContext != null && roomContext.getCommonPopupModel().getValue().enabled) {
            // dismiss first.
            EventBus.getInstance().post(new EmptyHolder());
            return true;
        }
        // State 8 is posted before exitRoom runs.
        postStateEvent(8);
        exitRoom();
        return true;
    }

    /**
     * Empty hook. Subclasses supply the actual leaving logic.
     */
    public void exitRoom() {}

    public void onRoomClosed() {}

    @Override
    public void onPlatformMessage(BaseMessage message2) {
        if (message2 == null) {
            ChildWidgetHost.INSTANCE.onMessageFinish();
            return;
        }

        if (message2 instanceof FollowGuideMessage) {
            // While the common popup is open, the follow-guide message is dropped rather than
            // queued.
            if (roomContext.getCommonPopupModel().getValue().enabled) {
                return;
            }
            final FollowGuideMessage message = (FollowGuideMessage) message2;
            if (followGuideWidget == null) {
                followGuideWidget = new FollowGuideWidget(isPortrait());
                followGuideWidget.autoShow = Boolean.TRUE;
                widgetContainer.load(followGuideWidget);
            }
            // Unlike the ordinal-94 path, this binds the message to the widget directly instead of
            // queuing it with the host.
            followGuideWidget.bindFollowGuide(room, message, dataCenter);
        }
    }

    @Override
    public void onChanged(KVData kvData) {
        if (!isViewReady || kvData == null || TextUtils.isEmpty(kvData.getKey())
                || kvData.getData() == null) {
            return;
        }
        String event = kvData.getKey();
        switch (event) {
            case "cmd_widget_loaded":
                startRoomWidgets();
                break;
            default:
                break;
        }
    }

    /**
     * Needs an extra carrying a member message and a message manager in the data center. The
     * insert and the two data-center writes are posted together so they run on a later loop pass.
     */
    public void insertMemberMessage(EnterRoomExtra enterRoomExtra) {
        IMessageManager manager = (IMessageManager) dataCenter.get("data_message_manager");

        if (enterRoomExtra != null && enterRoomExtra.memberMessage != null && manager != null) {
            Handler handler = this.handler;
            if (handler != null) {
                handler.post(() -> {
                    manager.insertMessage(enterRoomExtra.memberMessage, true);
                    dataCenter.put("data_member_message", enterRoomExtra.memberMessage);
                    // Flags that the user's own enter message should be filtered, since the member
                    // message has already been shown.
                    dataCenter.put("data_is_need_to_filter_self_enter_msg", Boolean.TRUE);
                });
            }
        }
    }

    /**
     * Posts a result that carries only the type and no room.
     */
    public void postStateEvent(int eventType) {
        postEvent(new RoomResult(eventType));
    }

    public final void postEvent(RoomResult roomResult) {
        EventBus.getInstance().post(roomResult);
    }

    @Override
    public boolean dispatchToInterceptors(Runnable runnable, boolean isAsync) {
        for (EventListener eventListener : interceptors) {
            if (eventListener.handleRunnable(runnable, isAsync)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLiveMode(LiveMode liveMode) {
        this.liveMode = liveMode;
    }

    /**
     * Only ApiException is handled. Other throwables are ignored. Codes 30003, 50001, 50002 and
     * 30005 each map to one reaction; any other code is ignored.
     */
    public final void handleRoomError(Throwable e) {
        if (e instanceof ApiException) {
            ApiException ex = (ApiException) e;
            int code = ex.getErrorCode();
            // Code 30003 ends the session the same way as chat action 3: exitRoom, then result 7
            // with the room.
            if (30003 == code) {

                exitRoom();
                postEvent(new RoomResult(7, room));

            } else if (50001 == code) {

                // Code 50001 turns comments on, but only if the comment service already has a
                // value.
                if (commentContext.getCommentService().getValue() != null) {
                    commentContext.getCommentService().getValue().setCommentEnabled(true);
                }

            } else if (50002 == code) {

                // Code 50002 only posts state 7-free result 10 without a room.
                postStateEvent(10);

            } else if (30005 == code) {
                // Code 30005 shows a dialog whose dismissal then leaves the room.
                showForbiddenDialog();
            }
        }
    }

    /**
     * Does nothing while the view is not ready.
     */
    private void showForbiddenDialog() {
        if (!isViewReady) {
            return;
        }
        DialogInterface.OnClickListener clickListener =
                (dialog, which) -> dialog.dismiss();
        CommonDialog.Builder builder = new CommonDialog.Builder(getActivity(), 0)
                .setTitle(R.string.garvinia_live_title)
                .setMessage(R.string.garvinia_live_broadcaster_enter_failed)
                .setButton(0, R.string.garvinia_live_holding_room, clickListener);
        // Leaving happens in the dismiss listener, so exitRoom and state 8 run however the dialog
        // closes, not only from its button.
        DialogInterface.OnDismissListener listener = dialog -> {
            exitRoom();
            postStateEvent(8);
        };
        builder.params.dismissListener = listener;
        builder.show();
    }

    /**
     * Subscriptions end automatically with this fragment's lifecycle through AutoDispose, and
     * consumers run on the main thread.
     */
    @SuppressLint("CheckResult")
    public <T> void subscribeEvent(Class<T> type, Consumer<T> consumer) {
        EventBus.getInstance().observeMain(type)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDisposeHelper.bind(this))
                .subscribe(consumer);
    }

    @Override
    public void handleMsg(Message msg) {
        if (!isViewReady) {
            return;
        }
        Object exception = msg.obj;
        if (exception instanceof ApiException) {
            handleRoomError((ApiException) exception);
            return;
        } else if (exception instanceof Exception) {
            Logger.d("AbsInteractionFragment", "unknown exception " + exception.toString());
            return;
        }
        switch (msg.what) {
            // What 100 sets the sticker-effective flag. onDestroyView removes pending 100 messages
            // so the flag is not set afterwards.
            case 100:
                dataCenter.put("data_has_sticker_effective", Boolean.TRUE);
                break;
            // What 200 posts a ShowEvent on the bus.
            case 200:
                EventBus.getInstance().post(new ShowEvent(true, 2));
                break;
            default:
                break;
        }
    }

    /**
     * Starts the room's message stream once a manager exists, after attaching episode parameters
     * when the room has episode data.
     */
    public void startMessageQuery() {
        IMessageManager manager = RoomMessageManagerKt.messageManagerFromCenter(dataCenter);
        String scene = "";
        VsPlayerContext viewModel = VsPlayerContext.findByCenter(dataCenter);
        if (viewModel != null) {
            // Without a player context the scene stays "", and both camera_id and sub_room_id are
            // sent empty.
            scene = viewModel.getCameraId().getValue().toString();
        }
        if (manager != null) {
            try {
                ValvoDorInfo valvoDor = LiveDataCenterKt.vsCompatRoomSafety(dataCenter);

                if (valvoDor != null) {
                    HashMap<String, String> state = new HashMap<>();
                    state.put("episode_id", String.valueOf(valvoDor.getEpisodeDetail().getEpisodeId()));
                    // episode_stage is added only when the episode carries a mod.
                    if (valvoDor.getEpisodeDetail().getMod() != null) {
                        state.put("episode_stage", String.valueOf(valvoDor.getEpisodeDetail().getMod().episodeStage));
                    }
                    state.put("room_tag", "format");
                    state.put("camera_id", scene);
                    state.put("sub_room_id", scene);
                    MessageUtils.setCustomParams(manager, state);
                }
                manager.startMessage();

                // Logs which thread started the query, for diagnostics.
                boolean isMain = Looper.myLooper() == Looper.getMainLooper();
                Thread thread = Thread.currentThread();
                String name = thread.getName();

                RoomParamsReporter.getInstance().reportInfo("garvinia_msg",
                        "start query message, isMain=" + isMain + ", name=" + name);
            } catch (Exception exx) {
                if (ServiceLocator.getService(IHostContext.class).isLocalTest()) {
                    throw exx;
                }
            }
        }
    }

    /**
     * Packs the room's commerce and cart flags into a Bundle, gathers tracking and enter params,
     * and hands them to buildRoomStateReal.
     */
    protected LiveRoomParams buildRoomState() {
        Bundle state = new Bundle();
        Room room = this.room;
        state.putBoolean("EXTRA_IS_D_ROOM", false);
        boolean hasCartInfo;
        VsPlayerContext context = VsPlayerContext.findByCenter(dataCenter);
        // A player context that reports not VS-live forces the commerce flag to false. Otherwise
        // the room's own flag is used.
        if (context != null && !context.isVSLive().getValue()) {
            hasCartInfo = false;
        } else {
            hasCartInfo = room.hasCommerceGoods;
        }
        state.putBoolean("EXTRA_BOOL_ROOM_HAS_COMMERCE", hasCartInfo);

        User anchor = room.getOwner();
        boolean hasCartPermission = anchor != null && anchor.isWithCommercePermission();
        state.putBoolean("EXTRA_BOOL_ANCHOR_HAS_COMMERCE_PERMISSION", hasCartPermission);
        // The cart keys are written only when the room has cart info, so readers must treat their
        // absence as no cart.
        if (room.roomCart != null) {
            state.putBoolean("EXTRA_BOOL_ROOM_HAS_CART_INFO", true);
            state.putBoolean("EXTRA_BOOL_ROOM_HAS_INIT_GOOD", room.roomCart.cartEnabled);
            state.putInt("EXTRA_INT_TOTAL_SHOPPING_GOOD", room.roomCart.cartTotal);
            state.putInt("EXTRA_INT_FLASH_SHOPPING_GOOD", room.roomCart.cartFlag);
            state.putString("EXTRA_STRING_CART_ICON", room.roomCart.cartText);
            state.putBoolean("EXTRA_BOOL_FROM_AD", ActivityTransmission.isAdSource(dataCenter));
            state.putInt("EXTRA_INT_SHOW_CART", room.roomCart.cartMode);

            LivePageView pageView = ServiceLocator.getService(LivePageView.class);
            if (pageView != null) {
                state.putBoolean("EXTRA_BOOL_FULL_FEATURED_LIVE_COMMERCE", pageView.isLandscape());
            }
        }
        RoomStateBuilder builder = new RoomStateBuilder(room);
        EventTracker.ParamsFilter episodeParams = EventTracker.of(dataCenter).get(EpisodeParams.class);
        // Episode params are merged first and analytics params second, so a shared key keeps the
        // analytics value.
        builder.params.putAll(episodeParams.getParams());
        EventTracker.ParamsFilter analyticsParams = EventTracker.of(dataCenter).get(AnalyticsParams.class);
        builder.params.putAll(analyticsParams.getParams());

        HashMap<String, String> enterParamsMap = new HashMap<>();
        if (dataCenter != null) {
            enterParamsMap.put("pop_type", dataCenter.get("data_enter_room_pop_type", ""));
            try {
                JSONObject enterParams;
                String ecomLiveParams = dataCenter.get("data_enter_ecom_live_params", "");
                if (TextUtils.isEmpty(ecomLiveParams)) {
                    enterParams = new JSONObject();
                } else {
                    // Each JSON value is read with optString, so {"a":1} yields "a" to "1".
                    // Malformed JSON is logged and leaves only pop_type in the map.
                    enterParams = new JSONObject(ecomLiveParams);
                }
                Iterator<String> iterator = enterParams.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    String liveParams = enterParams.optString(key);
                    enterParamsMap.put(key, liveParams);
                }
            } catch (JSONException e) {
                LogUtils.errorThrowable("[build_room_state]", e);
            }
        }
        return buildRoomStateReal(state, room, builder.params, enterParamsMap);
    }

    /**
     * enterType is 1 when there is no player context or its first-show flag is false, and 2
     * otherwise. Render height is passed as a method reference and computed only when the callee
     * asks.
     */
    private LiveRoomParams buildRoomStateReal(Bundle bundle, Room room, HashMap trackParams, HashMap<String, String> enterParams) {
        VsPlayerContext vsPlayerContext = VsPlayerContext.findByCenter(dataCenter);
        boolean isVSHalfScreenRoom = vsPlayerContext == null || !vsPlayerContext.isVSFirstShow().getValue();
        int enterType = isVSHalfScreenRoom ? 1 : 2;
        return RoomPanelUtils.createEnterParamsWithHeight(false, isPortrait(), bundle, room, trackParams, enterParams, enterType, this::getRenderHeight);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        InteractionOpt.logInfo("onActivityCreated");
        if ((roomContext == null || roomContext.isComplete()) && LiveConfigSettingKeys.INTERCEPT_DISPOSED_ROOMS.getValue()) {
            LogUtils.warn("AbsInteractionFragment", "RoomContext is not valid, this=" + hashCode() + " context=" + (roomContext != null ? roomContext.hashCode() : 0));
            return;
        }

        // The controller is given the context first, then the player option and the current
        // client's event hub, and only then prepare runs.
        runWithRoomController(controller -> {
            controller.bindContext(getContext());
        });

        runWithRoomController(this::attachPlayerComponent);

        PlayerManager.applyCurrentClient(client -> {
            PlayerEventHub eventHub = (PlayerEventHub) client.getEventHub();

            runWithRoomController(controller ->
                controller.setRoomEventHub(eventHub));
        });

        runWithRoomController(LivePlayerController::prepare);
        oldOnViewCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Null is passed instead of the saved state, so the superclass restores nothing from it.
        super.onCreate(null);
        InteractionOpt.logInfo("onCreate");
        // Full-screen, title-less style. Being non-cancelable leaves back handling to the key
        // listener set in oldOnViewCreated.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.garvinia_full_screen_dialog);
        setCancelable(false);

        DensityUtil.INSTANCE.attach(getActivity());

        // Bus subscriptions start here, before any view exists, so their handlers check readiness
        // themselves.
        swiftBinding();

        // A mode left unset by the caller defaults to video.
        if (liveMode == null) {
            liveMode = LiveMode.VIDEO;
        }

        if (GarviNiaSDKContext.getHostService() != null) {
            userCenter = ((HostService) GarviNiaSDKContext.getHostService()).user();
        }
        readEnterSource();

        if (dataCenter != null) {
            dataCenter.put("log_enter_live_source", enterLiveSource);
            String sourceName = "live_big_picture";
            FragmentActivity activity = getActivity();
            // A stored span count above 1 logs the small-picture feed layout. For example, 2 gives
            // "live_small_picture", while missing or 1 keeps "live_big_picture".
            SharedPreferences prefs = activity.getSharedPreferences("feed_live_span", Context.MODE_PRIVATE);
            int span = prefs.getInt("span_count", 0);
            if (span > 1) {
                sourceName = "live_small_picture";
            }
            dataCenter.put("log_live_feed_layout", sourceName);
            dataCenter.put("log_streaming_type", LiveTypeHelper.typeToString(liveMode));
        }

        // Syncs the server clock, then releases the host player controller's block. onDestroy sets
        // the block back.
        ServerClock.sync(getContext());

        ((HostService) GarviNiaSDKContext.getHostService()).getPlayerController().setBlocked(false);

        // Paired with unregister and removeListener in onDestroy.
        networkMonitor.register(getContext());
        networkMonitor.addListener(networkListener);

        observeErrorMessage();

        // The controller is stopped during creation. onDestroyView starts it again.
        runWithRoomController(LivePlayerController::stop);
    }

    /**
     * Payloads on the hub's error-message LiveData that are EnterRoomExtra are treated as member
     * messages to insert. The observer is tied to this fragment's lifecycle.
     */
    private void observeErrorMessage() {
        RoomLiveDataHub liveData = dataCenter.get("zygote_event_hub", null);
        if (liveData != null) {
            liveData.getErrorMessage().observe(this, obj -> {
                if (obj instanceof EnterRoomExtra) {
                    insertMemberMessage((EnterRoomExtra) obj);
                }
            });
        }
    }

    /**
     * Protected so subclasses can add subscriptions. It runs once, from onCreate.
     */
    protected void swiftBinding() {
        subscribeEvent(UserProfileEvent.class, this::onEvent);
        subscribeEvent(JoinResult.class, this::onEvent);
        subscribeEvent(ShowFollowGuideEvent.class, this::onEvent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootLayout = new FrameLayout(getContext());
        layerManager = new LayerManager(rootLayout, this);
        return rootLayout;
    }

    @Override
    public void onDestroy() {
        InteractionOpt.logInfo("onDestroy");
        isRoomContextReady = false;
        runWithRoomController(LivePlayerController::onDestroy);
        ILifeCycleAware service = ServiceLocator.getService(ILifeCycleAware.class);
        if (service != null) {
            // Uses "unknown" when the room or its id string is missing.
            String roomId = room != null && room.getIdStr() != null ? room.getIdStr() : "unknown";
            service.onInteractionFragmentDestroy(roomId);
        }

        networkMonitor.unregister();
        networkMonitor.removeListener(networkListener);
        if (roomMessageHelper != null) {
            roomMessageHelper.unbind();
        }
        if (roomEventHelper != null) {
            roomEventHelper.release();
        }
        if (profilePanelHelper != null) {
            profilePanelHelper.dismiss();
            profilePanelHelper = null;
        }

        // A null token removes every pending callback and message, including the delayed timetable
        // insert and member-message posts.
        handler.removeCallbacksAndMessages(null);

        ((HostService) GarviNiaSDKContext.getHostService()).getPlayerController().setBlocked(true);

        // The subclass hook runs while fields are still intact, before super.onDestroy.
        onDestroy4();
        super.onDestroy();

    }

    @Override
    public void onDestroyView() {
        InteractionOpt.logInfo("onDestroyView");
        ChildWidgetHost.INSTANCE.stop();
        disposables.clear();
        if (dataCenter != null) {
            dataCenter.removeObserver(this);
        }
        LinkCrossRoomDataHolder.getInstance().removeObserver(this);
        isViewReady = false;

        handler.removeMessages(100);

        runWithRoomController(LivePlayerController::start);

        super.onDestroyView();
        // Cleared after super.onDestroyView so a deferred task cannot run against a dead view.
        pendingRunnable = null;

        if (ServiceLocator.getService(IInteractSourceManager.class) != null) {
            ServiceLocator.getService(IInteractSourceManager.class).setDataCenter(null);
        }

        if (vsPlayerHelper != null) {
            vsPlayerHelper.onDestroyView();
        }
    }

    /**
     * Hook called at the end of onViewCreated with the root view.
     */
    public void onContentViewCreated(View view) {
    }

    /** Subclass hook run by onDestroy before the fragment is torn down. */
    public void onDestroy4() {
    }

    /** Subclass hook run by onPause. */
    public void onPause3() {
    }

    /**
     * Called last by prepareCommonData, after the widget container and the data component are in
     * place.
     */
    public abstract void prepareWidgets(View view, Bundle savedInstanceState);

    /**
     * The keyboard flag is written on a later handler pass, while the layer offset is computed and
     * posted at once. event.code is used as the keyboard height.
     */
    public void onEvent(JoinResult event) {
        handler.post(() -> {
            if (dataCenter != null) {
                dataCenter.put("data_keyboard_status", event.success);
                dataCenter.put("data_keyboard_status_douyin", event.success);
            }
        });
        int offset = getBottomOffset(event.code, event.success);
        dispatchBottomOffset(offset);
    }

    private int getBottomOffset(int keyboardHeight, boolean keyboardShowing) {

        /*
         * 如果是不展示键盘，则不需要偏移，返回 0
         * 如果是展示键盘，则需要偏移，偏移距离需要把键盘高度算上
         * 如果是竖向全屏底部存在其他UI（非LiveRoom内，例如TabBar）的偏移
         */

        if (!keyboardShowing) {
            return 0;
        }

        // In portrait the offset is the keyboard height plus 4dp, shifted back by any app UI below
        // the room. For example, if 4dp is 12px, an 800px keyboard gives -812, and 150px of bottom
        // UI makes it -662.
        if (isPortrait()) {
            int offset = -keyboardHeight - ScreenUtils2.dpToPxInt(4.0F);
            int swipeUpOffset = getExtraLiveBottomHeight();
            if (swipeUpOffset > 0) {
                LogUtils.info("AbsInteractionFragment", "getExtraLiveBottomHeight:" + swipeUpOffset);
                offset += swipeUpOffset;
            }
            return offset;
        }

        // In landscape a 48dp bar is added to the keyboard height. If 48dp is 144px, an 800px
        // keyboard gives -944.
        int navigationBar = ScreenUtils2.dpToPxInt(48.0F);
        int offset = -(navigationBar + keyboardHeight);
        return offset;
    }

    /**
     * Posts the offset to the same hub the interaction component uses. Nothing is sent when no hub
     * exists for this data center.
     */
    private void dispatchBottomOffset(int bottomOffset) {
        if (LayerEventHelper.getEventHub(dataCenter.hashCode()) != null) {
            LayerEventHelper.getEventHub(dataCenter.hashCode()).post(new CallbackBinding(bottomOffset));
        }
    }

    /**
     * Measures how far the activity's content area extends below this layer's root. For example,
     * content bottom 2340 and root bottom 2200 give 140. A negative gap counts as 0, and any
     * failure, such as a context that is not an Activity, is logged and returns 0.
     */
    private int getExtraLiveBottomHeight() {
        try {
            Window frameWindow = ((Activity) getContext()).getWindow();
            View contentView = frameWindow.getDecorView().findViewById(android.R.id.content);
            Rect rect = new Rect();
            contentView.getGlobalVisibleRect(rect);
            int contentH = rect.bottom;

            Rect liveRoomRect = new Rect();
            rootLayout.getGlobalVisibleRect(liveRoomRect);
            return Math.max(contentH - liveRoomRect.bottom, 0);
        } catch (Exception e) {
            LogUtils.error("AbsInteractionFragment", "getExtraLiveBottomHeight error: " + e);
        }
        return 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        InteractionOpt.logInfo("onPause");
        isPaused = true;
        onPause3();
    }

    @Override
    public Map<String, Object> getExtras() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        InteractionOpt.logInfo("onResume");

        if (pendingEnterRoom != null) {
            InteractionOpt.logInfo("continue room enter on resume");
            pendingEnterRoom.run();
            pendingEnterRoom = null;
        }

        RoomLiveDataHub liveData = dataCenter.get("zygote_event_hub", null);
        if (liveData != null) {
            liveData.getReconnectFlag().postValue(Boolean.TRUE);
        }

        isPaused = false;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Forwards start and stop to the room controller, which mirror each other.
        runWithRoomController(LivePlayerController::onStart);
    }

    @Override
    public void onStop() {
        super.onStop();

        runWithRoomController(LivePlayerController::onStop);

        InteractionOpt.logInfo("onStop");

        // Every stop posts this event on the bus.
        EventBus.getInstance().post(new EmptyEventC());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        InteractionOpt.logInfo("onViewCreated");
        isViewReady = true;
        boolean anchor = dataCenter != null && dataCenter.get("data_is_anchor", Boolean.FALSE);
        view.setFitsSystemWindows(true);

        onContentViewCreated(view);
    }

    /**
     * Sets up the view-bound parts in order: view models, VS factories, room initialisation, the
     * widget container, then common data. Each early return is logged and leaves the view without
     * widgets.
     */
    private void oldOnViewCreated(Bundle savedInstanceState) {
        InteractionOpt.logInfo("oldOnViewCreated started");

        View view = getView();
        // Registered before the null checks, so widget-loaded events are observed even on the
        // early-return paths.
        dataCenter.observeForever("cmd_widget_loaded", this);
        if (view == null) {
            InteractionOpt.logInfo("oldOnViewCreated return due to getView is null");
            return;
        }
        if (dataCenter == null) {
            InteractionOpt.logInfo("oldOnViewCreated return due to dataCenter is null");
            return;
        }
        if (roomContext == null) {
            InteractionOpt.logInfo("oldOnViewCreated return due to dataContext is null");
            return;
        }

        // Both view models are scoped to this fragment and shared under fixed names so other
        // components can find them.
        interactionContext = ViewModelExtensionsKt.fragmentViewModel(this)
                .provide(PlayerInteractContext.class);
        commentContext = ViewModelExtensionsKt.fragmentViewModel(this)
                .provide(CommentContext.class);
        ViewModelExtensionsKt.share(interactionContext, "interaction_context");
        ViewModelExtensionsKt.share(commentContext, "CommentContext");

        LinkCrossRoomDataHolder.getInstance().observe("data_pk_state", this);

        VsPlayerContext vsContext = VsPlayerContext.findByCenter(dataCenter);
        if (vsContext != null) {
            VsPlayerContext vsViewModel = vsContext;
            // Installs factories rather than instances, so the manager and the icon presenter are
            // built only when first needed.
            vsViewModel.getShortTermIndicatorManager().setFactory(ShortTermIndicatorManager::new);
            vsViewModel.getShortTermIconFramework().setFactory(() -> new PresenterHost(getContext(), vsViewModel));
        }

        if (getContext() != null) {
            // Needs a context. Without one the ready flag stays false and prepareCommonData stops
            // when InteractionOpt is enabled.
            LiveRoomInitializer.initialize(roomContext, getContext(), dataCenter, true);
            isRoomContextReady = true;
            InteractionOpt.logInfo("RoomContextInitHelper init");
        }

        // The container has to exist before prepareCommonData, which hands it to the VS player
        // service and then to prepareWidgets.
        prepareWidgetContainer(view, savedInstanceState);

        prepareCommonData(view, savedInstanceState);

        insertMemberMessage(enterRoomExtra);

        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // A transparent window that does not resize for the keyboard. Keyboard movement is
                // handled through the offsets from onEvent(JoinResult) instead.
                window.setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
                                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            }
            dialog.setOnKeyListener(dialogKeyHandler);
        }

        // Drains a task deferred by runWhenReady, now that interactionWidget exists.
        if (pendingRunnable != null) {
            view.post(pendingRunnable);
            pendingRunnable = null;
        }

        InteractionOpt.logInfo("oldOnViewCreated end");

        vsPlayerHelper = new CameraInfoLoader(dataCenter);
    }

    /**
     * Attaching the host fragment sets interactionWidget, so later runWhenReady calls run
     * immediately. The container uses pooled widgets and this data center.
     */
    private void prepareWidgetContainer(View view, Bundle savedInstanceState) {
        String enterSource = getEnterSource();
        interactionWidget = DialogHostFragment.attach(this, view, savedInstanceState);
        widgetContainer = ChallengeManager.create(this, view);
        widgetContainer.widgetFactory = PooledWidgetFactory.getInstance();
        widgetContainer.setDataCenter(dataCenter);
        widgetContainer.setWidgetConfigHandler(new GuideWidgetConfigHandler(roomContext));

        // The banner manager is created only for a non-null room, and the banner is queried only
        // when the room has episode extras.
        if (room != null) {
            vsBannerManager = new VSBannerManager(this);
            Integer savedHeight = ActivityTransmission.getSavedHeight(dataCenter);
            vsBannerManager.loadVSLiveInfo(savedHeight);

            EpisodeExtraInfo episodeExtra = room.episodeExtra;
            if (episodeExtra != null) {
                vsBannerManager.queryBanner(episodeExtra.id, 0);
            }
        }

        // Runs last so the banner manager built above is published to the data center.
        prepareDataCenter(enterSource);
    }

    private void prepareCommonData(View root, Bundle savedInstanceState) {
        // Both guards apply only when InteractionOpt is enabled. With it disabled, setup continues
        // even if the context is invalid or uninitialised.
        if ((roomContext == null || roomContext.isComplete()) && InteractionOpt.isEnabled()) {
            int contextHash = roomContext != null ? roomContext.hashCode() : 0;
            InteractionOpt.logInfo("RoomContext is null: " + (roomContext == null));
            InteractionOpt.logInfo("RoomContext is not valid, this=" + hashCode() + " context=" + contextHash);
            InteractionOpt.logInfo("Current RoomContext is cleared, return prepareWidget");
            HashMap<String, String> props = new HashMap<>();
            props.put("data_context_is_null", (roomContext == null) + "");
            props.put("method", "prepareWidget");
            InteractionOpt.reportEvent("garvinia_interaction_opt_data_context_invalid_error", props);
            return;
        }
        if (!isRoomContextReady && InteractionOpt.isEnabled()) {
            InteractionOpt.logInfo("RoomContext has not init");
            HashMap<String, String> props = new HashMap<>();
            props.put("method", "prepareWidget");
            InteractionOpt.reportEvent("garvinia_interaction_opt_data_context_not_init_error", props);
            return;
        }
        // Gives the VS player view control service the widget container, then attaches the data
        // component, then lets the subclass build widgets.
        ServiceLocator.getService(IVSPlayerService.class).provideVSPlayerViewControlService(dataCenter)
                .setWidgetManager(widgetContainer);
        runWithRoomController(this::attachDataComponent);
        prepareWidgets(root, savedInstanceState);
    }

    /**
     * Returns the "source" entry of the map event params, or "" when there are no params or no
     * such key. The cast requires that value to be a String.
     */
    protected String getEnterSource() {
        RoomParamsReporter.getInstance().reportInfo("garvinia_room", "prepare load widget");
        String value = "";
        EventTracker.ParamsFilter event = EventTracker.getInstance().get(MapEventParams.class);
        if (event != null) {
            Map map = event.getParams();
            if (map != null && map.containsKey("source")) {
                value = (String) map.get("source");
            }
        }
        return value;
    }

    /**
     * Publishes room identity, orientation, mode, user service, enter source and banner manager,
     * and always marks the viewer as not the anchor. It needs a non-null room.
     */
    protected void prepareDataCenter(String enterSource) {
        dataCenter.put("data_room", room)
                .put("data_room_id", room.getId())
                .put("data_is_portrait", isPortrait())
                .put("data_live_mode", liveMode)
                .put("data_user_center", userCenter)
                .put("data_enter_source", enterSource)
                .put("data_in_vs_banner_manager", vsBannerManager)
                .put("data_is_anchor", Boolean.FALSE);
        roomContext.getCurrentRoom().setValue(room);
        roomContext.isAnchor().setValue(Boolean.FALSE);
    }

    /**
     * Requests the current user's info as seen in this room, including the anchor's id and signed
     * id. The request runs on the IO scheduler and the reply is mapped to User on the main thread
     * before reaching userInfoObserver. It needs the room and its owner.
     */
    protected void prepareUserInfoData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("target_uid", String.valueOf(((HostService) GarviNiaSDKContext.getHostService()).user().getCurrentUserId()));
        params.put("sec_target_uid", ((HostService) GarviNiaSDKContext.getHostService()).user().getCurrentUser().getSecUid());
        params.put("packed_level", String.valueOf(2));

        params.put("request_from", "admin");

        params.put("current_room_id", String.valueOf(room.getId()));

        params.put("anchor_id", String.valueOf(room.getOwner().getId()));
        params.put("sec_anchor_id", ((HostService) GarviNiaSDKContext.getHostService()).user().signature(room.getOwner().getId()));

        ((HostService) GarviNiaSDKContext.getHostService())
                .user()
                .queryUser(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(obj -> (User) obj.data)
                .subscribe(userInfoObserver);
    }

    /**
     * Opens a profile card only when the view is ready, no card is already showing, the activity
     * exists and the fragment is not paused.
     */
    public final void onEvent(UserProfileEvent event) {
        if (event == null) {
            return;
        }
        if (!isViewReady) {
            return;
        }

        if (vsProfileDialog != null && vsProfileDialog.isShowingDialog()) {
            return;
        }

        if (profilePanelHelper != null && profilePanelHelper.isDialogShowing()) {
            return;
        }

        if (getActivity() == null || isPaused) {
            return;
        }

        // A plain event is converted to the VS form, and gift sending is turned off on the card.
        VSUserProfileEvent profileEvent = event instanceof VSUserProfileEvent ? (VSUserProfileEvent) event : VSUserProfileEvent.fromUserProfileEvent(event);
        profileEvent.showSendGift = false;

        User currentUser = (User) dataCenter.get("data_user_in_room");
        // The viewer id stays 0 when no in-room user has been stored.
        long userId = 0;
        if (currentUser != null) {
            userId = currentUser.getId();
        }

        long anchorId = room.getOwner().getId();
        boolean isVSLive = VsPlayerContext.findByCenter(dataCenter) != null && VsPlayerContext.findByCenter(dataCenter).isVSLive().getValue();
        EventTracker vsLogger = EventTracker.of(dataCenter);
        ProfileClickReporter.instance.reportUserProfileClick("user_profile_card_at_click", profileEvent, anchorId, userId, vsLogger);

        // When offline and the cached user is out of date, the click is still reported but no card
        // opens.
        if (!NetworkUtils.isNetworkAvailable(ActionHandlerHub.getInstance().getApplicationContext()) &&
                ServiceLocator.getService(IUserService.class).user().isOutOfDate()) {
            return;
        }

        ValvoDorInfo valvoDor = LiveDataCenterKt.vsCompatRoom(dataCenter);
        // The setting chooses between the reusable panel launcher, whose subscription is kept for
        // cleanup, and a fresh card dialog created on each click.
        if (LiveSettingKeys.NEW_PROFILE_VS_PANEL.getValue()) {
            if (profilePanelHelper == null) {
                profilePanelHelper = new NewProfileDialogLauncher();
            }
            Disposable disposable = profilePanelHelper.launch(this, valvoDor, dataCenter, isPortrait(), userInRoom,
                    0, enterLiveSource, profileEvent);
            if (disposable != null) {
                disposables.add(disposable);
            }
            return;
        }

        vsProfileDialog = UserCardDialog.newInstance(getActivity(), isPortrait(), userInRoom, valvoDor, profileEvent);
        vsProfileDialog.setEnterSource(enterLiveSource);
        vsProfileDialog.setDataCenter(dataCenter);
        vsProfileDialog.showSafely(getFragmentManager(), ProfileDialog.TAG);
    }

    /**
     * Follows the same path as the ordinal-94 message: load the widget once, then queue the
     * message with the host.
     */
    public void onEvent(ShowFollowGuideEvent event) {
        if (event == null) {
            return;
        }

        if (followGuideWidget == null) {
            followGuideWidget = new FollowGuideWidget(isPortrait());
            followGuideWidget.autoShow = Boolean.TRUE;
            widgetContainer.load(followGuideWidget);
        }
        ChildWidgetHost.INSTANCE.addFollowGuideMessage(room, event.getMessage());
    }

    @Override
    public void onPlayerInfo(PlayerInfo playerInfo) {
    }

    @Override
    public void onBinaryData(ByteBuffer data) {
    }

    @Override
    public void dismissBrowserDialogs() {
        if (getActivity() != null) {
            IBrowserService browserManager = ServiceLocator.getService(IBrowserService.class);
            if (browserManager != null) {
                browserManager.dismissAllWebDialogs();
            }
        }
    }

    @Override
    public Map<String, Object> getArgs() {
        Map<String, Object> paramsForHybirdContainer = new HashMap<>();
        if (room != null) {
            paramsForHybirdContainer.put("room_id", room.getId());
        }
        paramsForHybirdContainer.put("is_Anchor", "false");
        return paramsForHybirdContainer;
    }

    @Override
    public abstract boolean isPortrait();

    @Override
    public boolean isSilent() {
        return false;
    }

    @Override
    public Fragment asFragment() {
        return this;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public String getPageName() {
        return "a100.a100";
    }

    @Override
    public void onSei(String s) {

    }

    /**
     * The anchor's sticker widget (AnchorStickerWrapperWidget) tells the room that a sticker is
     * being dragged (true) or was let go (false). Nothing in the room reacts to it yet.
     */
    public void onStickerDragging(boolean dragging) {
    }
}
