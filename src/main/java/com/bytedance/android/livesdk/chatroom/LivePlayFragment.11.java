package com.bytedance.android.livesdk.chatroom;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import com.bytedance.android.live.broadcast.api.IBroadcastService;
import com.bytedance.android.live.browser.IBrowserService;
import com.bytedance.android.live.gift.IGiftService;
import com.bytedance.android.live.renberex.api.IInteractService;
import com.bytedance.android.live.user.IUserService;
import com.bytedance.android.livesdk.R$id;
import com.bytedance.android.livesdk.chatroom.ui.LivePlayerWidget;
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSPlayerService;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.lifecycle.ILifeCycleAware;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.roomplayer.AbsLivePlayerView;
import com.bytedance.android.livesdkapi.roomplayer.EndReason;
import com.bytedance.android.livesdkapi.roomplayer.ILivePlayerClient;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import io.reactivex.disposables.Disposable;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import live.sdk.common.base.pager.PageScrollAwareFragment;
import live.sdk.common.base.player.view.PlayerViewFactory;
import app.core.ServiceManager;
import app.common.activity.BaseFragment;
import live.sdk.common.base.ui.manager.DialogQueue;
import live.sdk.common.base.ui.utils.NotchUtil;
import live.sdk.common.base.ui.utils.ResUtil;
import live.sdk.common.model.lifecycle.LifecycleHelper;
import live.sdk.common.model.lifecycle.LifecycleHost;
import live.sdk.common.model.room.action.RoomActionHandler;
import live.sdk.common.model.room.handler.broadcast.listener.LiveManagerListener;
import live.sdk.common.model.room.player.PlayerController;
import live.sdk.common.model.scroll.ScrollStartAware;
import live.sdk.common.room.FloatWindowManager;
import live.sdk.common.room.LiveDialogFragment;
import live.sdk.common.room.chat.LiveManagerStateListener;
import live.sdk.common.room.chat.MarginRestoreAnimatorListener;
import live.sdk.common.room.chat.MarginShiftAnimatorListener;
import live.sdk.common.room.chat.PipExitRunnable;
import live.sdk.common.room.chat.RoomViewModel;
import live.sdk.common.room.chat.StateWatcherCallback;
import live.sdk.common.room.chat.cache.RoomCache;
import live.sdk.common.room.chat.event.PanelVisibilityEvent;
import app.audio.focus.RoomLoadDelayer;
import live.sdk.common.room.chat.loader.RoomStateController;
import live.room.enter.RoomSession;
import live.sdk.common.room.chat.session.player.PlayerViewState;
import live.sdk.common.room.chat.slide.SlideListenerRegistry;
import live.sdk.common.room.chat.widget.InteractionFragment;
import live.sdk.common.room.config.ConfigManager;
import live.sdk.common.room.monitor.PlayerMonitor;
import live.sdk.common.room.pip.PictureInPictureDialog;
import live.sdk.common.room.pip.PipLogger;
import live.sdk.common.room.pip.PipManager;
import live.sdk.common.room.preload.PreloadLayout;
import app.ui.util.CallStateListener;
import live.sdk.common.room.utils.LayoutInflateHelper;
import live.sdk.common.room.utils.StateWatcher;
import live.sdk.common.room.utils.layout.LandscapeLayoutHelper;
import live.util.text.helper.StringLogHelper;

public class LivePlayFragment extends BaseFragment implements PlayerController, LifecycleHost, RoomActionHandler,
        RoomLoadDelayer.Listener, CallStateListener.Callback, Observer {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Boolean logEnabled = Boolean.TRUE;
    public LivePlayerWidget livePlayerWidget;
    public ILivePlayerClient livePlayerClient;
    public LifecycleHelper lifecycleHelper;
    public RoomSession roomSession;
    public boolean roomEntered;
    public boolean playerPrepared;
    public boolean firstFrameRendered;
    public String enterSource;
    public String enterMethod;
    public String reportAnchorUrl;
    public Room room;
    public RoomLoadDelayer roomLoadDelayer;
    public boolean refreshAfterPip;
    public DataCenter dataCenter;
    public RoomStateController roomStateController;
    public PipManager pipManager;
    public PlayerMonitor playerMonitor;
    public PictureInPictureDialog pipDialog;
    public BroadcastReceiver broadcastReceiver;
    public StateWatcher stateWatcher;
    public Disposable scrollDisposable;
    public PageScrollAwareFragment interactionFragment;
    public LiveDialogFragment liveDialog;
    public ViewGroup playerViewContainer;
    public AbsLivePlayerView playerView;
    public boolean viewReady;
    public k.l.a.a.d slideListener;
    public EndReason endReason;
    public k.l.a.a slideLayout;
    public boolean pendingEnter = false;
    public final LiveManagerListener liveManagerListener = new LiveManagerStateListener(this);
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public CallStateListener callStateListener = null;
    public TelephonyManager telephonyManager = null;
    public boolean keepCachedRoom = false;
    public boolean finishOnPipExit = false;
    public StateWatcher.Listener stateWatcherListener = new StateWatcherCallback(this);
    public PlayerController.Callback playerControllerCallback = new PlayerController.Callback() {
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
                    StringLogHelper.builder("Fragment onCreateView ").append(hashCode()).append(" room ").append(roomSession.roomId).toString());
        }
        ViewGroup rootView = (ViewGroup) LayoutInflateHelper.inflate("LivePlayFragment", PreloadLayout.GARVINIA_FRAGMENT_LIVE_PLAY,
                getActivity(), group, false, null);
        playerViewContainer = (ViewGroup) rootView.findViewById(R$id.player_view_container);
        RoomSession session = roomSession;
        long originRoomId = session.originRoomId;
        // Fall back to the current room id when no origin room is set
        long playerRoomId = originRoomId == 0L ? session.roomId : originRoomId;
        PlayerViewFactory factory = PlayerViewFactory.INSTANCE;
        this.playerView = PlayerViewFactory.createPlayerView(getContext(), null, 0, playerRoomId, roomSession.playerTag, isTextureViewEnabled());
        RoomViewModel viewModel = getRoomViewModel();
        new WeakReference<>(this.playerView);
        if (viewModel == null) {
            throw null;
        }
        playerViewContainer.addView(this.playerView, new ViewGroup.LayoutParams(-1, -1));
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
            StringLogHelper.appendAndLog(StringLogHelper.builder("onDestroy, roomId=").append(roomSession.roomId).append(", userId="), roomSession.userId, "LivePlayFragment");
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
        ServiceManager.getService(IGiftService.class).removeFastGiftFromMap(roomSession.roomId);
        long roomId = roomSession.roomId;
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
            ServiceManager.getService(IBroadcastService.class).startLiveManager().unregisterListener(liveManagerListener);
        }
        LiveDialogFragment dialog = this.liveDialog;
        if (dialog != null && dialog.isShowing()) {
            this.liveDialog.dismiss();
        }
        RoomStateController controller = roomStateController;
        if (controller != null) {
            controller.release();
        }
        k.l.a.a layout = slideLayout;
        if (layout != null) {
            layout.t(slideListener);
            slideLayout = null;
            slideListener = null;
        }
        SlideListenerRegistry.unregister(slideListener);
        slideListener = null;
        RoomLoadDelayer delayer = roomLoadDelayer;
        if (delayer != null) {
            delayer.cancel();
        }
        ILivePlayerClient client = livePlayerClient;
        if (client != null) {
            client.resetMark();
        }
        CallStateListener listener = callStateListener;
        if (listener != null) {
            TelephonyManager manager = telephonyManager;
            if (manager != null) {
                // The phone listener is unregistered and cleared only when a TelephonyManager is
                // present.
                manager.listen(listener, 0);
                callStateListener = null;
            }
        }
        RoomSession session = roomSession;
        PlayerViewFactory.releasePlayerView(session.roomId, session.playerTag, getContext());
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

    public void onEvent(PanelVisibilityEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 36058).isSupported) {
            return;
        }
        // restoreMargin is 1 when the panel is hidden, which moves the player back to its default
        // right margin. It is 0 when the panel is shown, which pushes the player left by the
        // shifted margin.
        int restoreMargin = !event.panelShown ? 1 : 0;
        int animated = event.animated ? 1 : 0;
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
                float shiftedMargin = ResUtil.dp2px(174.0F);
                float statusBarHeight = UIUtils.getStatusBarHeight(context);
                int defaultMargin;
                if (NotchUtil.hasNotch(context)) {
                    defaultMargin = (int) statusBarHeight;
                } else {
                    defaultMargin = 0;
                }
                // Restoring the margin needs only the anchor and media-room check. Shifting also
                // requires a landscape room shown in non-portrait mode.
                if (restoreMargin != 0) {
                    if (LandscapeLayoutHelper.canShiftPlayer(isAnchor, isMediaRoom)) {
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) livePlayerWidget.playerLayout.getLayoutParams();
                        if (animated == 0) {
                            layoutParams.rightMargin = defaultMargin;
                            livePlayerWidget.playerLayout.setLayoutParams(layoutParams);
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
                                livePlayerWidget.playerLayout.setLayoutParams(layoutParams);
                            });
                            animator.addListener(new MarginRestoreAnimatorListener(this, layoutParams, defaultMargin));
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
                            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) livePlayerWidget.playerLayout.getLayoutParams();
                            if (animated == 0) {
                                layoutParams.rightMargin = (int) shiftedMargin;
                                livePlayerWidget.playerLayout.setLayoutParams(layoutParams);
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
                                    livePlayerWidget.playerLayout.setLayoutParams(layoutParams);
                                });
                                animator.addListener(new MarginShiftAnimatorListener(this, layoutParams, shiftedMargin));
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
        PageScrollAwareFragment fragment = this.interactionFragment;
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
                    getRoomViewModel().getCastIconVisible().setValue(Boolean.FALSE);
                }
                getRoomViewModel().getCastPanelVisible().setValue(Boolean.FALSE);
                PageScrollAwareFragment currentFragment = this.interactionFragment;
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
            if (getLivePlayer() instanceof ScrollStartAware) {
                ((ScrollStartAware) getLivePlayer()).onScrollStarted();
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
            StringLogHelper.appendAndLog(StringLogHelper.builder("onPause, roomId=").append(roomSession.roomId).append(", userId="), roomSession.userId, "LivePlayFragment");
        }
        // The controller is marked paused before playback is paused, and super.onPause runs only
        // after that. syncPlayState runs last, so it sees the paused state.
        roomStateController.setResumed(false);
        pausePlay(true);
        super.onPause();
        PlayerMonitor playerMonitor = this.playerMonitor;
        if (playerMonitor != null) {
            playerMonitor.pause();
        }
        syncPlayState();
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
            LivePlayerWidget widget = livePlayerWidget;
            // The dialog is created only once per entry into picture-in-picture, guarded by
            // pipDialog being null, and only while link-mic is active.
            if (widget != null && widget.sytaToActive
                    && !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36060).isSupported
                    && pipDialog == null) {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    (pipDialog = new PictureInPictureDialog(activity)).show();
                    LivePlayerWidget currentWidget = livePlayerWidget;
                    if (currentWidget != null && currentWidget.sytaToActive) {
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
                    mainHandler.postDelayed(new PipExitRunnable(this), 200L);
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
        syncPlayState();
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
            bundle.putInt("live.SCREEN_ORIENTATION", session.screenOrientation);
        }
        bundle.putString("live.REPORT_ANCHOR_URL", reportAnchorUrl);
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
}
