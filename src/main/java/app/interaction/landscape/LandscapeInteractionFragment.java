/*
 * Runs the landscape interaction layer of a live room. It inflates the landscape layout, and in
 * split mode wraps it in an InteractionCardHolder that puts a comment card beside the content. It
 * loads widgets and Tetris layer lists into the managers, binds toolbar buttons to their
 * behaviors, and keeps the visibility controller's auto-hide timer in step with taps, recorder
 * status and data-center keys. The lifecycle order matters: onCreate sets the gift margin,
 * onCreateView picks split or plain layout, onViewCreatedExtended loads layers and widgets, and
 * onActivityCreated registers toolbar listeners and the presenter's layout listener.
 * visibilityController is created in onLayoutReady and dereferenced without a null check by the
 * tap handlers, setupViews, onRecordStatusChanged, onResume and onChanged, so onLayoutReady must
 * run before any of them.
 */
package app.interaction.landscape;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bytedance.android.live.core.tetris.layer.core.delegate.ViewLayerDelegate;
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget;
import com.bytedance.android.live.renberex.api.BaseLinkControlWidget;
import com.bytedance.android.live.renberex.api.IInteractService;
import com.bytedance.android.live.media.api.IMediaReplayService;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.indicator.shortterm.LandscapeShortTermIndicatorWidget;
import com.bytedance.android.livesdk.chatroom.indicator.shortterm.STIDebugHelper;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton;
import com.bytedance.android.livesdk.chatroom.widget.landscape.LandscapePositionSizeControllerWidget;
import com.bytedance.android.livesdk.chatroom.widget.landscape.LandscapeVisibilityControllerWidget;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.interactivity.api.IBarrageService;
import com.bytedance.android.livesdk.interactivity.api.ICommentService;
import com.bytedance.android.livesdk.interactivity.api.ITorlaRexService;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.sdk.widgets.KVData;
import com.bytedance.ies.sdk.widgets.Widget;

import app.live.listeners.ActionHandlerHub;
import app.cast.connect.CastScreenModule;
import app.cast.connect.CastScreenProviderHolder;
import app.events.EventBus;
import app.live.room.PlayerViewLayoutController;
import app.live.events.LandscapeRootViewChangeEvent;
import app.live.events.ToggleEvent;
import app.live.ticketsale.PaidLiveUtils;
import app.live.player.toolbar.ResolutionButton;
import app.live.player.toolbar.ScreenOrientationBehavior;
import app.live.player.toolbar.ShareClickBehavior;
import app.interaction.rank.RankInfoUtils;
import app.live.sdk.core.room.widget.BaseRoomWidget;
import app.live.sdk.core.room.widget.DefaultRoomWidget;
import app.live.sdk.core.room.widget.FragmentCallback;
import app.live.toolbar.LandscapeBlockBehavior;
import app.live.toolbar.LandscapeMoreBehavior;
import app.live.toolbar.ToolbarManageController;
import app.live.broadcast.toolbar.ToolbarManager2;
import app.live.broadcast.toolbar.ToolbarManager3;
import app.live.landscape.split.InteractionCardHolder;
import app.live.layer.TetrisLayerLists;
import app.core.ServiceManager;
import com.bytedance.android.live.gift.IGiftService;
import app.live.layout.LiveViewType;
import app.log.CommerceMonitorLog;
import app.live.stats.EventTracker;
import live.search.params.EventParams;
import app.live.sdk.main.message.model.BottomMarginEvent;
import app.torlarex.widget.WidgetType;
import app.live.torlarex.TorlaRexUtils;
import app.prefs.LiveSettingKeys2;
import app.live.landscape.LandscapeChatChecker;
import app.live.landscape.LandscapeStyle;
import app.ui.util.NitaInflater;
import app.settings.util.SettingsStore;
import live.widget.perf.ConnectivityChecker;
import app.ui.widgetfactory.LayerIndex;
import live.preload.interaction.ChallengeManager;
import app.common.util.ResUtil;
import app.common.util.ScreenUtils3;
import app.common.util.OptionalHelpers.Optional;
import app.core.ServiceLocator;
import app.live.model3.LiveMode;
import app.live.room.callback.PublishRecorder;

import java.util.HashMap;

public class LandscapeInteractionFragment extends AbsInteractionFragment implements View.OnTouchListener , PublishRecorder.RecordStatusListener {
    public LandscapeVisibilityControllerWidget visibilityController;
    public LandscapePositionSizeControllerWidget positionSizeController;
    /**
     * Stays empty unless onCreateView chose split mode. Every split-only step (comment widget,
     * comment container, release widget) checks isPresent() first.
     */
    public Optional<InteractionCardHolder> interactionCardHolder = (Optional<InteractionCardHolder>) Optional.EMPTY;
    /**
     * Replaced on each createInteractionConfig call, which first unregisters the previous
     * instance's message listener.
     */
    public DefaultRoomWidget overlayController;
    /**
     * An anonymous callback with no overrides. It is shared by every DefaultRoomWidget this
     * fragment creates.
     */
    public FragmentCallback overlayListener = new FragmentCallback() {
    };
    /**
     * Created in onActivityCreated. Until then updateShareButton leaves the SHARE toolbar button
     * alone.
     */
    public ShareClickBehavior shareButtonAction;
    /**
     * Wall-clock time of the last onResume. onStop reports the whole seconds elapsed since this
     * value.
     */
    public long resumeTimeMillis;

    /**
     * Built lazily by ensureChatPresenter and read through a supplier by the visibility
     * controller, so it may appear after that controller exists.
     */
    public PlayerViewLayoutController chatPresenter2;
    /**
     * The inflated layout. In split mode the fragment returns the card's root view instead, but
     * later findViewById lookups still go through this view.
     */
    public View rootView2;
    /**
     * Set by setupViews. onResume restarts the auto-hide timer only once this is true.
     */
    public boolean isRecording = false;

    /**
     * Loaded only in split mode. onChanged sends it comment_status_event when the room comment
     * status changes.
     */
    public LiveRecyclableWidget commentWidget;

    /**
     * Flips the controls' visibility, then restarts the auto-hide countdown. Returning true marks
     * the tap as consumed.
     */
    @Override
    public boolean onSingleTapHandled(MotionEvent event) {
        visibilityController.toggleVisibility();
        visibilityController.resetAutoHide();
        return true;
    }

    /**
     * A tap-up only restarts the countdown and does not toggle visibility.
     */
    @Override
    public void onSingleTapUpHandled(MotionEvent event) {
        visibilityController.resetAutoHide();
    }

    /**
     * Builds the presenter at most once, and only when rootView2, dataCenter and roomViewModel are
     * all non-null. It returns whether a presenter exists. On false the field stays null so a
     * later call can retry, which is why every caller checks the result before using
     * chatPresenter2.
     */
    public final boolean ensureChatPresenter() {
        if (chatPresenter2 == null) {
            if (rootView2 != null && dataCenter != null && roomViewModel != null) {
                chatPresenter2 = new PlayerViewLayoutController(rootView2, dataCenter, roomViewModel);
                return true;
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onViewAttached(View view) {
        // When chat is off in split mode, the card's comment container is hidden and a monitor log
        // records that no comment widget was loaded.
        if (!canChat() && isSplitScreenEnabled) {
            if (interactionCardHolder.isPresent()) {
                UIUtils.setViewVisibility(interactionCardHolder.get().getCommentViewContainer(), View.GONE);
            }
            CommerceMonitorLog.getInstance().monitorMessageLog("garvinia_comment", "CommentWidget is not load, chat is disabled.");
        }
    }

    @Override
    public void setupViews() {
        super.setupViews();

        isRecording = true;

        visibilityController.resetAutoHide();
        // Posts the current landscape-block setting as a selected ToggleEvent, so subscribers
        // start from that state.
        ToggleEvent n = new ToggleEvent(LiveSettingKeys2.LANDSCAPE_BLOCK_ENABLE.getValue(), 0);
        n.setSelected(true);
        EventBus.getInstance().post(n);
    }

    @Override
    public BaseRoomWidget createInteractionConfig() {
        // Unregistering the old widget first leaves only the newest instance listening for
        // messages.
        BaseRoomWidget previous = overlayController;
        if (previous != null) {
            previous.unregisterMessageListener();
        }
        overlayController = new DefaultRoomWidget(roomViewModel, dataCenter, overlayListener);
        return overlayController;
    }

    @Override
    public void onRoomUpdated(Room room, boolean initialApply) {
        super.onRoomUpdated(room, initialApply);
    }

    @Override
    public void onRecordStatusChanged(PublishRecorder.RecordStatus status) {
        // READY clears the controller's recording flag and RECORDING sets it. Any other status
        // leaves that flag as it was.
        if (status == PublishRecorder.RecordStatus.READY) {
            visibilityController.setRecording(false);
        } else if (status == PublishRecorder.RecordStatus.RECORDING) {
            visibilityController.setRecording(true);
        }
        // READY and RECORDING cancel the auto-hide timer and clear commentActive. Every other
        // status sets commentActive and restarts the timer. For example, READY leads to
        // setRecording(false), cancelAutoHide() and commentActive = false.
        if (status != PublishRecorder.RecordStatus.READY && status != PublishRecorder.RecordStatus.RECORDING) {
            visibilityController.commentActive = true;
            visibilityController.resetAutoHide();
        } else {
            visibilityController.cancelAutoHide();
            visibilityController.commentActive = false;
        }
    }

    @Override
    public void onLayoutReady() {
        // Receives the card holder, or null outside split mode. The lambda reads chatPresenter2 at
        // call time, so a presenter built after this point is still seen.
        visibilityController = new LandscapeVisibilityControllerWidget(getView(), interactionCardHolder.orElse(null), () -> chatPresenter2);
        widgetManager.load(visibilityController);

        // The debug overlay is attached only in local test builds, and only when the indicator
        // container exists in the layout.
        ViewGroup debugInfoContainer = (ViewGroup) rootView2.findViewById(R.id.landscape_bottom_right_indicator_container);
        if (SettingsStore.isLocalTest && debugInfoContainer != null) {
            STIDebugHelper.attachDebugView(roomViewModel, debugInfoContainer, this,
                    (RelativeLayout) rootView2.getRootView().findViewById(com.bytedance.android.livesdkshell.R.id.interaction_layout));
        }
        // The short-term indicator widget is loaded only for the old landscape style.
        if (!LandscapeStyle.isNewStyleEnabled()) {
            widgetManager.loadWidgetById(R.id.short_term_indicator_container, LandscapeShortTermIndicatorWidget.class, false);
        }

        // Rank info is added only for non-media rooms that do not hide the online count. The 5 is
        // passed through to addRankInfo as is.
        if (room != null && !room.isMediaRoom() && !room.isHideOnlineCount()) {
            RankInfoUtils.addRankInfo(widgetManager, R.id.landscape_rank_info_container, 5);
        }
    }

    @Override
    public void onViewCreatedExtended(View view, Bundle savedInstanceState) {
        super.onViewCreatedExtended(view, savedInstanceState);

        // In split mode the normal text widget goes into the split message container. It is kept
        // so onChanged can message it later.
        if (interactionCardHolder.isPresent()) {
            commentWidget = widgetManager.loadWidgetById(R.id.spilt_message_view_container,
                    ServiceLocator.getService(ITorlaRexService.class).getTextWidget(WidgetType.WIDGET_TYPE_NORMAL,
                            dataCenter), false);
        }

        // Navigation, discovery and side layers are merged into the main list before it goes to
        // fontLayerManager. Extra layers are merged into the full list for layerManager. Both
        // additions must come before the delegate lookup below, so that INDEX_2 resolves in the
        // populated manager.
        // The main list's gift layers need the room's gift module, set up as the portrait fragment does.
        ServiceManager.getService(IGiftService.class).initGiftModule(requireContext(), getParentFragment() != null ? getParentFragment() : this, dataCenter);
        TetrisLayerLists layers = new TetrisLayerLists();
        layers.getMainLayers().addAll(layers.getNavigationLayers());
        layers.getMainLayers().addAll(layers.getDiscoveryLayers());
        layers.getMainLayers().addAll(layers.getSideLayers());
        fontLayerManager.addLayers(layers.getMainLayers());
        layers.getFullLayers().addAll(layers.getExtraLayers());
        layerManager.addLayers(layers.getFullLayers());
        // The cast assumes the layer at INDEX_2 is a ViewLayerDelegate. Any other type would throw
        // ClassCastException here.
        bottomLayerDelegate = (ViewLayerDelegate) fontLayerManager.getLayer(LayerIndex.INDEX_2);

        // The cast widget loads for third-party or screenshot rooms whose auth status has
        // castScreen == 1, or for a purchased paid room that is currently casting.
        CastScreenModule castModule = CastScreenProviderHolder.create();
        if (((room.isThirdParty) || room.isScreenshot) && (castModule != null && room != null && room.getRoomAuthStatus() != null && room.getRoomAuthStatus().castScreen == 1)) {
            widgetManager.loadWidgetById(R.id.cast_tv_container, castModule.getWidgetClass(), false);
        } else if (PaidLiveUtils.isCenterRoomPurchased(dataCenter) && isCastingScreen()) {
            widgetManager.loadWidgetById(R.id.cast_tv_container, castModule.getWidgetClass(), false);
        }

        // Media rooms skip the record button, the barrage widget and link control. Link control is
        // further limited to THIRD_PARTY and SCREEN_RECORD live modes.
        if (!room.isMediaRoom()) {
            setupRecordButton();
            widgetManager.load(R.id.obs_barrage_layout, ServiceLocator.getService(IBarrageService.class).provideLandscapeBarrageWidget());

            if (liveMode == LiveMode.THIRD_PARTY || liveMode == LiveMode.SCREEN_RECORD) {
                // The callback gives the link control widget the room's link session (roomWidget)
                // and lets it load and unload widgets through this fragment's widgetManager.
                linkControlWidget = ServiceLocator.getService(IInteractService.class).createLinkControlWidget(new BaseLinkControlWidget.Callback() {
                    @Override
                    public LinkSession getLinkSession() {
                        return roomWidget;
                    }

                    @Override
                    public Widget loadWidget(int linkType) {
                        Widget widget = null;
                        // Read once per loadWidget call and passed as both trailing flags of
                        // loadWidgetFromId.
                        boolean connected = ConnectivityChecker.isAsyncEnabled();
                        // Each link type maps to one widget and one container, and types 1 and 2
                        // also need their setting enabled. A type with no case, or a disabled
                        // setting, returns null and loads nothing. For example, 4 loads the
                        // in-room PK widget into inroom_pk_container, while 3 returns null.
                        switch (linkType) {
                            case 1:
                                if (LiveSettingKeys.LIVE_PC_AUDIENCE_INTERACT_ADAPT_ENABLE.getValue()) {
                                    widget = ServiceLocator.getService(IInteractService.class).getInteractAudienceService().createAudienceWidget();
                                    widgetManager.loadWidgetFromId(R.id.normal_interact_window_container, widget, connected, connected);
                                }
                                break;
                            case 2:
                                if (LiveSettingKeys.LIVE_PC_ANCHOR_INTERACT_ADAPT_ENABLE.getValue()) {
                                    widget = ServiceLocator.getService(IInteractService.class).getPkService().createPkWidget(roomWidget);
                                    widgetManager.loadWidgetFromId(R.id.pk_container, widget, connected, connected);
                                }
                                break;
                            case 4:
                                widget = ServiceLocator.getService(IInteractService.class).getPkService().createInRoomPkWidget();
                                widgetManager.loadWidgetFromId(R.id.inroom_pk_container, widget, connected, connected);
                                break;
                            case 8:
                                widget = ServiceLocator.getService(IInteractService.class).getMultiAnchorService().createMultiAnchorWidget(roomWidget);
                                widgetManager.load(R.id.screen_live_container, widget);
                                break;
                            case 9:
                                widget = ServiceLocator.getService(IInteractService.class).getProfileCardOutService().createProfileCardWidget();
                                widgetManager.load(com.bytedance.android.livesdkshell.R.id.paid_profile_card_container, widget, false);
                                break;
                        }
                        return widget;
                    }

                    @Override
                    public void unloadWidget(Widget widget) {
                        widgetManager.unload(widget);
                    }
                }, (ViewGroup) rootView2.findViewById(R.id.parent_view), false);
                widgetManager.load(R.id.interact_debug_info_container, linkControlWidget);
            }
        }

        // The position and size controller is loaded after all the other containers have been
        // filled.
        positionSizeController = new LandscapePositionSizeControllerWidget(getView());
        widgetManager.load(positionSizeController);
    }

    @Override
    public Optional<InteractionCardHolder> getEmptyDataSource() {
        return interactionCardHolder;
    }

    @Override
    public void releaseStreamController() {
        // Both layer managers are destroyed independently. The null checks let this run even if
        // the view was never created.
        if (fontLayerManager != null) {
            fontLayerManager.onDestroy();
        }

        if (layerManager != null) {
            layerManager.onDestroy();
        }
    }

    @Override
    public void updateShareButton(boolean enabled) {
        super.updateShareButton(enabled);

        // With an action set, enabling shows the extended SHARE button and registers the action.
        // Disabling sets the listener and then hides the button.
        if (shareButtonAction != null) {
            if (enabled) {
                ToolbarManager2.getInstance().show(ToolbarButton.SHARE.extended());
                ToolbarManager2.getInstance().register(ToolbarButton.SHARE, shareButtonAction);
            } else {
                ToolbarManager2.getInstance().setButtonListener(ToolbarButton.SHARE, shareButtonAction);
                ToolbarManager2.getInstance().hide(ToolbarButton.SHARE.extended());
            }
        }
    }

    @Override
    public void bindViews(View contentView) {
        super.bindViews(contentView);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The toolbar manager is a shared singleton, so every listener set here acts on the
        // toolbar as a whole.
        ToolbarManager3 manager = ToolbarManager2.getInstance();
        manager.setButtonListener(ToolbarButton.SWITCH_SCREEN_ORIENTATION, new ScreenOrientationBehavior(room));

        // The stored action is what updateShareButton uses later. The SHARE listener itself is set
        // now only if sharing is already enabled.
        shareButtonAction = new ShareClickBehavior(room);
        if(isShareEnabled()) {
            manager.setButtonListener(ToolbarButton.SHARE, new ShareClickBehavior(room));
        }
        manager.setButtonListener(ToolbarButton.MANAGE, new ToolbarManageController(true));

        CastScreenModule castModule = CastScreenProviderHolder.create();
        // This uses the same cast condition as onViewCreatedExtended. Because && binds tighter
        // than ||, the paid-room clause is evaluated on its own, outside the room null check. The
        // view model's callback clears the controller's recording flag.
        if (room != null && ((room.isThirdParty || room.isScreenshot) && castModule != null && room.getRoomAuthStatus() != null && room.getRoomAuthStatus().castScreen == 1) || (PaidLiveUtils.isCenterRoomPurchased(dataCenter) && isCastingScreen())) {
            manager.setButtonListener(ToolbarButton.GAME_CAST_SCREEN, (ToolbarManager3.ToolbarListener) castModule.createViewModel(room,
                    v -> visibilityController.setRecording(false), null));
        }

        // Non-media rooms get BLOCK. Media rooms get BLOCK_MEDIA only when there is no replay
        // service, or when the room is neither replay-synced nor due to start replay.
        if (room != null) {
            if(!room.isMediaRoom()) {
                manager.setButtonListener(ToolbarButton.BLOCK, new LandscapeBlockBehavior());
            }else {
                IMediaReplayService replayService = ServiceLocator.getService(IMediaReplayService.class);
                boolean enable = (replayService != null && (replayService.isReplaySync(room.getId()) || replayService.shouldStartReplay(room)));
                if (!enable) {
                    manager.setButtonListener(ToolbarButton.BLOCK_MEDIA, new LandscapeBlockBehavior());
                }
            }
        }

        if (getContext() != null && room != null) {
            // The quality switch is registered only when the room offers more than one quality.
            // Its callback clears the recording flag, as the more menu's does.
            final ResolutionButton resolutionButton = new ResolutionButton(getContext(), room, false,
                    v -> visibilityController.setRecording(false));
            if (resolutionButton.hasMultipleQualities(room)) {
                manager.setButtonListener(ToolbarButton.SWITCH_VIDEO_QUALITY, resolutionButton);
            }
        }

        manager.setButtonListener(ToolbarButton.MORE, new LandscapeMoreBehavior(getContext(), dataCenter,
                v -> visibilityController.setRecording(false)));

        // The presenter is pointed at rootView2 and applies its layout first. Its global layout
        // listener is then added to the decor view so later layout passes reach it, and onDestroy
        // removes that same listener object.
        if (ensureChatPresenter()) {
            chatPresenter2.setRootView(rootView2);
            chatPresenter2.applyContentLayout();
        }
        // Without an activity window there is no decor view to listen on, so the method stops
        // before adding the listener.
        if (getActivity() == null || getActivity().getWindow() == null) {
            return;
        }
        if (ensureChatPresenter()) {
            getActivity().getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(chatPresenter2.layoutListener);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Split mode puts the gift layout at zero bottom margin, and otherwise uses the dimension
        // resource. The result is published under the gift margin update key only when dataCenter
        // exists.
        BottomMarginEvent messageHostModel = new BottomMarginEvent();
        if(LandscapeChatChecker.canEnterSplitMode(false, isSplitScreenEnabled)) {
            messageHostModel.bottomMargin = 0;
        }else {
            messageHostModel.bottomMargin = (int) getResources().getDimension(R.dimen.garvinia_obs_new_land_action_message_bottom_margin);
        }
        if (dataCenter != null) {
            dataCenter.put("cmd_normal_gift_layout_bottom_margin_update", messageHostModel);
        }

        if (dataCenter != null && dataCenter.get("data_is_anchor", Boolean.FALSE) != null) {
            dataCenter.get("data_is_anchor", Boolean.FALSE).booleanValue();
        }

        // Root view change events are routed to onEvent, which forwards them to the presenter.
        subscribeEvent(LandscapeRootViewChangeEvent.class, this::onEvent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Split mode is decided here once. The returned view is the card's root, so
        // interactionCardHolder is set before any later lifecycle step reads it.
        rootView2 = NitaInflater.inflateNitaInfo("AudienceLandscapeInteractionFragment", LiveViewType.GARVINIA_FRAGMENT_LANDSCAPE_INTERACTION, getActivity(), container, false, null);
        if (LandscapeChatChecker.canEnterSplitMode(false, isSplitScreenEnabled)) {
            InteractionCardHolder card = new InteractionCardHolder(rootView2);
            // places the content and the split public screen side by side
            card.initSplitLayout();
            interactionCardHolder = Optional.of(card);

            return card.getRootView();
        } else {
            return rootView2;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // This mirrors onActivityCreated and removes the presenter's layout listener from the same
        // decor view.
        if (getActivity() == null || getActivity().getWindow() == null) {
            return;
        }
        if (ensureChatPresenter()) {
            getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(chatPresenter2.layoutListener);
        }
    }

    /**
     * Events are dropped while the presenter cannot be built yet.
     */
    public void onEvent(LandscapeRootViewChangeEvent event) {
        if (!ensureChatPresenter()) {
            return;
        }
        chatPresenter2.onEvent(event);
    }

    @Override
    public void onPause() {
        super.onPause();
        ActionHandlerHub.getInstance().getRecorder().addStatusListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        ActionHandlerHub.getInstance().getRecorder().removeStatusListener(this);
        // Stamps the start of the visible period that onStop measures.
        resumeTimeMillis = System.currentTimeMillis();

        // The timer is restarted only after setupViews has run.
        if (isRecording) {
            visibilityController.resetAutoHide();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        HashMap<String, String> params = new HashMap<>();
        // The value is integer seconds, truncated. For example, resuming 125,900 ms before onStop
        // gives "125". The same value is sent under both time and duration.
        params.put("time", String.valueOf((System.currentTimeMillis() - resumeTimeMillis) / 1000));
        params.put("duration", String.valueOf((System.currentTimeMillis() - resumeTimeMillis) / 1000));
        params.put("room_orientation", "1");
        EventTracker tracker = EventTracker.getInstance();
        EventParams eventParams = new EventParams();
        eventParams.eventBelong = "live";
        eventParams.eventType = "other";
        eventParams.eventPage = "live_detail";
        // Logged as transverse_screen_duration on live_detail, with room_orientation set to "1".
        tracker.sendLog("transverse_screen_duration", params, eventParams, Room.class);
    }


    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only logs the touch coordinates and action. Returning false lets the event carry on to
        // other handlers.
        Logger.d("AbsInteractionFragment", String.format("Landscape onTouch, event={%f, %f}, action=%d", event.getX(), event.getY(), event.getAction()));
        return false;
    }

    @Override
    public Dialog createLandscapeDialog(Bundle savedInstanceState) {
        Dialog dialog = super.createLandscapeDialog(savedInstanceState);
        Window window = dialog.getWindow();
        // The fullscreen flag is added only when the dialog has a window.
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        return dialog;
    }

    @Override
    public boolean isInteractive() {
        // Reports interactive only while the current context is in landscape.
        return ScreenUtils3.isLandscape(getContext());
    }

    @Override
    public boolean isViewReady() {
        // Reports not ready in every case.
        return false;
    }

    @Override
    public void onReleaseResources() {
        // In split mode the media landscape comment widget is created inside the card's comment
        // container. Outside split mode nothing happens.
        if (interactionCardHolder.isPresent()) {
            ChallengeManager manager = widgetManager;
            FrameLayout messageContainer = interactionCardHolder.get().getCommentViewContainer();
            Class clz = ServiceLocator.getService(ICommentService.class).getMediaLandScapeCommentWidgetClass();
            manager.createAndLoadWidgetInGroup(messageContainer, clz, true, null);
        }
    }

    @Override
    public void onOverlayAttached(View view) {
        super.onOverlayAttached(view);
        // Registers for the replay-playing key so that onChanged receives it.
        dataCenter.observe("data_is_media_replay_playing", this);
    }

    @Override
    public void onChanged(KVData event) {
        super.onChanged(event);
        // Changes are ignored while the fragment is detached, or when the key is empty or the data
        // is null.
        if (!this.attached) {
            return;
        }
        if (event != null && !TextUtils.isEmpty(event.getKey()) && event.getData() != null) {
            String key = event.getKey();
            char c = 65535;
            boolean value;
            // The first switch narrows the key by hashCode and confirms it with equals. Any other
            // key leaves c at 65535, which no case of the second switch matches.
            switch(key.hashCode()) {
                case 660308977:
                    if (key.equals("data_is_media_replay_playing")) {
                        c = 0;
                    }
                    break;
                case 1871873441:
                    if (key.equals("data_room_comment_status")) {
                        c = 1;
                    }
                    break;
            }
            switch(c) {

                case 0:
                    // The data must be a Boolean, or the cast throws. true sets commentActive and
                    // restarts the timer, and false clears it and cancels the timer.
                    value = (Boolean)event.getData();
                    visibilityController.commentActive = value;
                    if(!value) {
                        visibilityController.cancelAutoHide();
                    }else {
                        visibilityController.resetAutoHide();
                    }
                    break;
                case 1:
                    // The switch stops early when the view, room or auth status is missing.
                    // Otherwise message_view_container follows the room's enableChat flag and the
                    // comment widget is told the status changed.
                    if (getView() == null || room == null || room.mRoomAuthStatus == null) {
                        return;
                    }
                    UIUtils.setViewVisibility(getView().findViewById(R.id.message_view_container), room.mRoomAuthStatus.enableChat ? View.VISIBLE : View.GONE);
                    TorlaRexUtils.sendMessageToWidget("comment_status_event", commentWidget);
                    break;

            }
        }
    }
}
