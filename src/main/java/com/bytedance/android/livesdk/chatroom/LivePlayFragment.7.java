package com.bytedance.android.livesdk.chatroom;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.browser.IBrowserService;
import com.bytedance.android.live.core.setting.SettingKey;
import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.live.room.IExternalFunctionInjector;
import com.bytedance.android.live.room.IMicRoomService;
import com.bytedance.android.livehostapi.business.IHostBusiness;
import com.bytedance.android.livehostapi.business.IHostLiveAd;
import com.bytedance.android.livesdk.R$id;
import com.bytedance.android.livesdk.R$string;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.lifecycle.ILifeCycleAware;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.roomplayer.AbsLivePlayerView;
import com.bytedance.android.livesdkapi.roomplayer.EndReason;
import com.bytedance.android.livesdkapi.roomplayer.ILivePlayerClient;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import app.event3.MaybeValueCell;
import live.android.sdk.api.commerce.ICommerceService;
import live.room.core.LiveRoomController;
import live.room.params.LiveRoomParams;
import live.room.core.LiveRoomListener;
import app.live.room.callback.DialogManager;
import live.android.sdk.api.room.callback.LiveStatus;
import live.android.sdk.api.room.exit.ExitHandler;
import app.live.model3.LiveMode;
import app.common.activity.BaseFragment;
import app.logging.LogUtils;
import live.android.sdk.base.common.store.task.TaskHolder;
import live.android.sdk.base.common.util.ToastUtils;
import app.ui.util.IntervalTimer;
import app.live.flag.event.RtcExtraDataEvent;
import com.bytedance.android.live.network.response.ApiResponse;
import live.android.sdk.base.player.api.PlayerController;
import live.android.sdk.base.player.api.PlayerHolder;
import app.live.scene.CastStateListener;
import live.android.sdk.base.scene.ILiveEndFragment;
import app.core.ServiceManager;
import live.android.sdk.host.depend.HostServices;
import app.accessibility.widget.CommonDialogFragment;
import live.android.sdk.impl.commerce.AdUtils;
import live.android.sdk.impl.commerce.RoomStateParams;
import live.android.sdk.impl.enter.params.LiveRoomParamsFactory;
import app.events.EventBus;
import live.floatwindow.SytatoDialog;
import live.floatwindow.MiniWindowTracker;
import app.room.minimize.RoomController;
import live.android.sdk.impl.player.LivePlayerHelper;
import app.live.room.CloseBackAnimListener;
import live.android.sdk.impl.room.CloseRoomAction;
import app.live.room.LiveRoomViewModel;
import app.audio.focus.PlaybackTimer;
import app.audio.focus.RoomLoadDelayer;
import live.android.sdk.impl.room.endpage.LiveEndFragment;
import live.android.sdk.impl.room.endpage.merge.LiveEndPageFragment;
import live.android.sdk.impl.room.event.LiveEndShownEvent;
import app.live.events.RoomResult;
import live.room.enter.RoomSession;
import live.android.sdk.impl.room.util.EnterRoomParams;
import g.a.a.a.bubble.RoomStateBuilder;
import app.common.image.TranslucentUtils;
import app.live.stats.CommerceRouter;
import app.live.stats.EventTracker;
import app.live.stats.RoomParamsReporter;
import app.ui.util.CallStateListener;
import live.android.sdk.impl.ui.EnterDataUtils;
import app.ui.util.PickerTask;
import app.live.feature.config.VsMergeConfigUtils;
import app.live.feature.config.FeatureToggleConfig;
import live.util2.LiveUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LivePlayFragment extends BaseFragment implements DialogManager, LiveRoomListener, ExitHandler,
        RoomLoadDelayer.LoadCallback, CallStateListener.CallStateCallback, Observer {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ILivePlayerClient playerClient;
    public RoomSession roomContext;
    public boolean isPaused;
    public boolean isPrepared;
    public boolean isPendingEnd;
    public View rootView;
    public Room room;
    public DataCenter dataCenter;
    public PlaybackTimer endController;
    public MiniWindowTracker liveCommandHelper;
    public SytatoDialog sytatoDialog;
    public BroadcastReceiver broadcastReceiver;
    public TextView loadingTextView;
    public PickerTask playerHolder;
    public HSImageView backgroundImage;
    public Disposable hotRefreshDisposable;
    public HSImageView audioBackdropView;
    public TaskHolder taskHolder;
    public View audioInfoView;
    public CastStateListener dependencyHolder;
    public boolean hasEntered;
    public CommonDialogFragment roomSession;
    public ILiveEndFragment childFragment;
    public AbsLivePlayerView playerView;
    public EndReason endReason;
    public DialogManager.RoomListener roomListener;
    public String itemName;
    public long effectGiftDuration;
    public String giftItemId;
    public RoomController minimizeService = ServiceManager.getService(IHostBusiness.class).getLiveMinimizeService();
    public CompositeDisposable compositeDisposable = new CompositeDisposable();
    public boolean isReleased = false;
    public DialogManager.PlaceholderCallback placeholderCallback = new DialogManager.PlaceholderCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;
    };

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
                    if (roomContext != null) {
                        // Marking the session as ending lets other code see that the live finished
                        // even though no end page is shown here.
                        roomContext.endingLive = true;
                    }
                    return;
                }
            }

            if (roomContext != null) {
                roomContext.endingLive = false;
            }

            if (dependencyHolder != null) {
                dependencyHolder.onLiveFinished();
            }

            if (roomListener != null) {
                roomListener.onLiveEnd();
            }

            if (dataCenter != null) {
                LiveUtils.sendCommand(dataCenter, "cmd_on_live_end_fragment_show");
            }

            LiveRoomViewModel viewModel = getLiveRoomViewModel();
            PatchProxyResult liveEndResult = PatchProxy.proxy(new Object[0], viewModel,
                    LiveRoomViewModel.changeQuickRedirect, false, 36596);
            ((MaybeValueCell) (liveEndResult.isSupported ? liveEndResult.result
                    : viewModel.liveEndDelegate.getValue(viewModel, LiveRoomViewModel.delegatedProperties[10])))
                    .post(Boolean.TRUE);
            hideLoading();
            // roomContext is dereferenced without a null check here, although it is checked
            // earlier in this method; a null session throws at this point.
            Room endedRoom = roomContext.room;
            if (endedRoom != null) {
                LiveRoomController liveRoomController = ServiceManager.getService(IExternalFunctionInjector.class)
                        .getLiveRoomController(endedRoom.getId());
                int originOrientation = roomContext.savedOrientation;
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
                            bundle.putBoolean("EXTRA_BOOL_ROOM_HAS_INIT_GOOD", endedRoom.roomCart.initGood);
                            bundle.putInt("EXTRA_INT_TOTAL_SHOPPING_GOOD", endedRoom.roomCart.totalShoppingGood);
                            bundle.putInt("EXTRA_INT_FLASH_SHOPPING_GOOD", endedRoom.roomCart.flashShoppingGood);
                            bundle.putString("EXTRA_STRING_CART_ICON", endedRoom.roomCart.cartIcon);
                            bundle.putInt("EXTRA_INT_SHOW_CART", endedRoom.roomCart.showCart);
                        }
                        bundle.putBoolean("EXTRA_BOOL_FROM_AD", AdUtils.isFromAd(center));
                        ICommerceService commerceService = ServiceManager.getService(ICommerceService.class);
                        if (commerceService != null) {
                            bundle.putBoolean("EXTRA_BOOL_FULL_FEATURED_LIVE_COMMERCE",
                                    commerceService.isFullFeaturedLiveCommerce());
                        }
                        RoomStateParams stateParams = new RoomStateParams(endedRoom);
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
                                LogUtils.logError("[build_room_state]", e);
                            }
                        }
                        HashMap<String, String> params = stateParams.params;
                        PatchProxyResult paramsResult = PatchProxy.proxy(new Object[]{bundle, endedRoom,
                                new Byte((byte) 0), params, extraParams}, null, RoomStateBuilder.changeQuickRedirect,
                                true, 44235);
                        // Each patch proxy check runs first; when a patch reports the call as
                        // supported its result is used as is and the local build below is skipped.
                        roomParams = paramsResult.isSupported ? (LiveRoomParams) paramsResult.result
                                : LiveRoomParamsFactory.create(false, false, bundle, endedRoom, params, extraParams);
                    } catch (Exception e) {
                        e.printStackTrace();
                        roomParams = null;
                    }
                }
                liveRoomController.enterRoom(getContext(), roomParams);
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
            IHostLiveAd hostLiveAd = HostServices.getHostLiveAd();
            if (hostLiveAd != null) {
                hostLiveAd.livePlayerReceivedBroadcastFinishMsg();
            }
            int previousOrientation = roomContext.savedOrientation;
            // Clearing the saved orientation after reading it means a second finish sees 0 rather
            // than the original value.
            roomContext.savedOrientation = 0;

            // Orientation value 0 is applied so the end page is laid out in that fixed orientation
            // whatever the stream used.
            getActivity().setRequestedOrientation(0);

            EventTracker.lastRoomState = "0";
            if (dataCenter != null) {
                // This is the second time the same command is sent in this method; listeners
                // receive it twice per finish.
                LiveUtils.sendCommand(dataCenter, "cmd_on_live_end_fragment_show");
            }

            EventBus.getInstance().post(new LiveEndShownEvent());

            // An existing end fragment, either kept in the field or found by tag after recreation,
            // is reused so the end page is added only once.
            if (childFragment == null) {
                FragmentManager fm = getChildFragmentManager();
                Fragment fragment = fm.findFragmentByTag("LiveEndFragment");
                if (fragment == null) {
                    Room finishedRoom = roomContext.room;
                    if (finishedRoom == null) {
                        // Without a room there is nothing to show on the end page, so the method
                        // stops before any fragment is created.
                        return;
                    }
                    long userId = roomContext.audience.userId;
                    // A logged-in viewer who is not the owner is marked as pseudo living; userId 0
                    // or below counts as not logged in.
                    if (userId > 0L && userId != finishedRoom.getOwnerUserId()) {
                        roomContext.pseudoLiving = true;
                    }
                    // The owner always counts as a loyal audience, besides viewers flagged loyal
                    // in the session.
                    boolean loyalAudience = roomContext.audience.userId == finishedRoom.getOwnerUserId()
                            || roomContext.audience.loyal;
                    IMicRoomService service = ServiceManager.getService(IMicRoomService.class);
                    if (service != null) {
                        service.setPseudoLiving(roomContext.pseudoLiving);
                        service.setLoyalAudience(loyalAudience);
                    }

                    // The merged end page is used only for a merged VS room whose setting enables
                    // it; every other case falls through to the plain end fragment.
                    chooseEndFragment: {
                        if (getLiveRoomViewModel().isMergeValvoDor()) {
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
                                childFragment = new LiveEndPageFragment();
                                break chooseEndFragment;
                            }
                        }
                        childFragment = new LiveEndFragment();
                    }
                    childFragment.setDataCenter(dataCenter);
                    childFragment.setTitleShown(
                            service != null && service.isMicRoom(finishedRoom) && !service.isLoyalAudience());
                    childFragment.setRoomData(finishedRoom, new ExitHandler() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public boolean handleExit() {
                            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                                    35937);
                            if (result.isSupported) {
                                return (Boolean) result.result;
                            }
                            CommerceRouter.getRouter(LivePlayFragment.this.getActivity());
                            RoomParamsReporter.getInstance().report("garvinia_room_exit", "user close on end fragment");
                            // Code 8 is one of the codes that closeLiveRoom treats as a user
                            // button close.
                            LivePlayFragment.accessCloseLiveRoom(LivePlayFragment.this, 8);
                            return true;
                        }
                    }, endController.playbackState, getArguments());

                    FragmentTransaction ft = fm.beginTransaction();
                    ft.add(R$id.fragment_container, (Fragment) childFragment, "LiveEndFragment");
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
                                    && LivePlayFragment.accessRoomFragment(LivePlayFragment.this).getPlayerController() != null) {
                                LivePlayFragment owner = LivePlayFragment.this;
                                if (owner.childFragment != null) {
                                    LivePlayFragment.accessRoomFragment(owner).getPlayerController()
                                            .attachView(LivePlayFragment.this.childFragment.getView(),
                                                    LivePlayFragment.this.childFragment.getTitleView());
                                }
                            }
                        }
                    });
                } else {
                    childFragment = (ILiveEndFragment) fragment;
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
            ToastUtils.showToast(R$string.garvinia_dislike_video_success_douyin);
        } else {
            ToastUtils.showToast(R$string.garvinia_dislike_video_success_douyin_no_personal);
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
        if (roomSession != null && roomSession.isShowingDialog()) {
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

        roomSession = ServiceManager.getService(IBrowserService.class).buildWebDialog(url)
                .setWidth(screenWidth)
                .setHeight((int) (screenHeight * 0.7F)).setGravity(80)
                .setShowDim(true).setCancelable(true)
                .setRadius(0)
                .setShowLoading(false)
                .build();
        CommonDialogFragment.showDialog((FragmentActivity) getContext(), roomSession);
    }

    @Override
    public void stopPlay() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35970).isSupported) {
            return;
        }
        if (roomContext != null) {
            roomContext.playStopped = true;
            // The flag is set before stopping so code reading the session sees the stop even while
            // the player is shutting down.
            PlayerHolder.getLivePlayer(roomContext.roomId, roomContext.pseudoLiving).stop(false, false, null);
        }
    }

    public void onDislikeFailed(RoomResult result, Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{result, throwable}, this, changeQuickRedirect, false, 36004).isSupported) {
            return;
        }
        if (ServiceManager.getService(IHostBusiness.class).isEnablePersonalRecommend()) {
            // The failure path shows the same success toasts and reports the dislike just as the
            // success path does.
            ToastUtils.showToast(R$string.garvinia_dislike_video_success_douyin);
        } else {
            ToastUtils.showToast(R$string.garvinia_dislike_video_success_douyin_no_personal);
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
        if (roomContext.liveMode == LiveMode.THIRD_PARTY) {
            int orientation = roomContext.savedOrientation;
            return;
        }

        if (playerClient == null) {
            return;
        }
        LivePlayerHelper.stopPlayer();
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

        final PlayerController playerController = PlayerHolder.getPlayerController(roomContext.roomId,
                roomContext.pseudoLiving);
        // While the live has started but the player is not ready, closing is handed to
        // CloseRoomAction; it is deferred if the holder accepts it, run now otherwise, and skipped
        // while a blocking panel is shown.
        if (roomContext.liveStatus == LiveStatus.LIVE_STARTED && !roomContext.playerReady) {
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
                    rootView.findViewById(R$id.fragment_container)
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

}
