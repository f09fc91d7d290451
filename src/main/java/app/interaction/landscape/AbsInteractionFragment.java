/*
 * Extends InteractionFragmentBase with the room behaviour this layer needs: lifecycle hooks
 * register and unregister a network monitor, record UX timestamps, post a reconnect flag, and
 * create widgets once the view exists. It also reacts to pause control, PK state, stream commands
 * and SEI data. State is shared through the base fragment's fields (room, dataCenter, errorView,
 * widgetManager) and through dataCenter keys such as data_link_state, data_connect_page_shown and
 * data_abs_bottom_to_video_height. Most methods first call PatchProxy.proxy with their own id and
 * return at once, or return the proxied result, when isSupported is true; the rest of the body
 * runs only otherwise. SEI strings feed the magic gesture widget's click rectangle, and
 * handleTouch later tests touches against it.
 */
package app.interaction.landscape;

import android.app.Activity;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bytedance.android.live.broadcastgame.api.ILiveGameDebugService;
import com.bytedance.android.live.broadcastgame.api.interactgame.IInteractGameService;
import com.bytedance.android.live.renberex.api.BaseLinkControlWidget;
import com.bytedance.android.live.renberex.api.IInteractService;
import com.bytedance.android.live.media.api.IMediaService;
import com.bytedance.android.live.room.IMicRoomService;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.model.ConnectPage;
import com.bytedance.android.livesdk.chatroom.recommenddialog.RecommendDialogWidget;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton;
import com.bytedance.android.livesdk.chatroom.widget.AnchorGameStateWidget;
import com.bytedance.android.livesdk.common.LiveViewStub;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.widget.GestureDetectLayout;
import com.bytedance.android.livesdk.widget.MagicGestureActivityAudienceWidget;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.service.ILiveService;
import com.bytedance.android.livesdkapi.service.ILiveUxTracer;
import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.common.util.NetworkUtils;
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager;

import app.pk.model.dto.SytatoRoomChecker;
import app.ui.widgetfactory.LayerIndex;
import app.layer.LayerContext;
import app.layer.LayerModel;
import com.bytedance.android.live.core.tetris.layer.core.delegate.LayerDelegate;
import com.bytedance.android.live.core.tetris.layer.core.delegate.ViewLayerDelegate;
import app.live.chatroom.proto.ControlMessage;
import app.live.events.RoomResult;
import app.live.events.ValuePayload;
import app.live.room.InteractionViewModel;
import app.live.room.RoomSeatLayout;
import app.live.interaction.InteractionFragmentBase;
import app.live.interaction.PlayerInteractContext;
import app.live.datacenter.util.MessageConstructHelper;
import app.live.recordpreview.RecordFileUtils;
import app.live.toolbar.AudienceRecordBehavior;
import app.live.broadcast.toolbar.ToolbarManager2;
import app.live.room.entrance.RecordEntranceProvider;
import app.live.room3.LiveServiceProvider;
import app.live.message.ChatMessage;
import app.live.model3.RoundInfo;
import app.live.stats.EventTracker;
import app.live.feature.LiveFeatureFlags;
import app.live.callback.BitFlags;
import app.live.torlarex.TorlaRexUtils;
import live.floatwindow.FloatWindowGuide;
import app.live.layer.TetrisLayerLists;
import app.live.pause.PauseLayoutConfig;
import app.live.scene.SceneInfo;
import live.interact.scene.SceneWithPlayMode;
import app.audio.live.AudioLiveService;
import app.events.EventBus;
import app.common.image.ImageLoader;
import app.common.image.RoomMessageManagerKt;
import app.common.image.SceneChecks;
import app.common.util.ScreenUtils2;
import app.common.util.LocalTestUtils;
import app.core.ServiceManager;
import app.logging.LogUtils;
import app.ui.util.DeviceUtils;
import app.ui.util.NetworkChangeReceiver;
import app.ui.util.ScreenUtil;
import app.ui.toast.ToastUtils;
import app.controller.DebugUtils;
import app.interact.game.FenraZoIconState;
import app.fenrazo.monitor.GameStateChecker;
import app.event3.CompletableViewModel;
import app.event3.ValueCell;
import app.event3.ViewModelExtensionsKt;
import live.room.enter.RoomLiveDataHub;
import live.util2.LiveUtils;
import live.search.params.EventParams;
import live.adminrecord.AdminRecordManager;
import app.model.constants.Constants;
import live.player.state.PlayerState;
import live.player.state.PlayerStateB;
import widget.rightcard.RightCardWidgetContract;
import widget.rightcard.RightCardWidgetFactory;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

/**
 * Abstract, so concrete subclasses build on it. canDragVideo and isPlayerReady are plain public
 * methods here, so a subclass can override them to change how video dragging is decided.
 */
public abstract class AbsInteractionFragment extends InteractionFragmentBase {

    /**
     * Passed to every PatchProxy.proxy call made for this class's own methods. Each call site also
     * passes this (or null for the static method) and an integer id unique to that method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * May be null. When it is set, addLinkWidget puts it at the head of interceptors and onSei
     * forwards each SEI string to it; both places skip it when it is null.
     */
    public BaseLinkControlWidget linkControlWidget;
    public LinkSession roomWidget;

    /** The fragment's link listener (a RoomEventDispatcher over {@link #widgets}), made on first use by WidgetFactory. */
    public LinkListener linkListener;

    /** The widgets that hear the link's events through {@link #linkListener}. */
    public final List<LinkListener> widgets = new ArrayList<>();

    /**
     * Registered with the context in onCreate and unregistered in onDestroy. networkListener is
     * added and removed at those same two points.
     */
    public NetworkChangeReceiver networkMonitor = new NetworkChangeReceiver();


    /**
     * May be null; onSei and handleTouch both skip the magic gesture logic when it is. onSei
     * writes its clickRect and handleTouch reads it, so a touch can only hit once clickRect is
     * non-null.
     */
    public MagicGestureActivityAudienceWidget magicGestureWidget;

    /**
     * The callback body is empty, so a network type change reported through networkMonitor causes
     * no action in this class.
     */
    public NetworkChangeReceiver.NetworkChangeListener networkListener = new NetworkChangeReceiver.NetworkChangeListener() {
        @Override
        public void onNetworkChanged(NetworkUtils.NetworkType networkType) {
        }

    };

    /**
     * Whether the room's auth status marks it as a screen cast.
     *
     * @return whether is in casting screen mode.
     */
    public boolean isCastingScreen() {
        // Every link in the chain is null-checked, so a missing room or auth status gives false
        // rather than throwing. Only castScreen equal to 1 counts; any other value, including 0,
        // is false.
        return this.room != null && this.room.mRoomAuthStatus != null && this.room.mRoomAuthStatus.castScreen == 1;
    }

    /**
     * Lays out the error view and shows the pause tips when the anchor suspends or goes to the background.
     *
     * @param isSuspend true when the anchor suspended the stream
     */
    public static void handlePauseControl(AbsInteractionFragment fragment, boolean isSuspend) {
        // The static entry has its own proxy check with a null target. The fragment-level check on
        // the next line can also end the call.
        if (PatchProxy.proxy(new Object[]{fragment, new Byte(isSuspend ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 38570).isSupported) {
            return;
        }
        // A missing errorView ends the call before any layout or tracking, so setupPauseTips is
        // not reached in that case either.
        if (PatchProxy.proxy(new Object[]{new Byte(isSuspend ? (byte) 1 : (byte) 0)}, fragment, changeQuickRedirect, false, 38530).isSupported
                || fragment.errorView == null) {
            return;
        }
        // data_link_state defaults to 0 when unset. Bit 8 is then clear, so the scene checks
        // further down still run.
        int linkState = fragment.dataCenter.get("data_link_state", Integer.valueOf(0)).intValue();  // 获取当前连接状态
        // Without a patch the error view fills its parent
        PatchProxyResult layoutResult = PatchProxy.proxy(new Object[0], null, PauseLayoutConfig.changeQuickRedirect, true, 60675);
        // Custom margins apply only when the proxy reports support and its Boolean result is
        // false. A supported true result also falls to the else branch.
        if (layoutResult.isSupported && !((Boolean) layoutResult.result).booleanValue()) {
            // 获取错误视图的布局参数
            FrameLayout.LayoutParams frameLayout = (FrameLayout.LayoutParams) fragment.errorView.getLayoutParams();
            // The bottom margin is recomputed only when a RoomSeatLayout is present. Otherwise the
            // bottomMargin already in the current layout params is kept, while the right margin is
            // still set below.
            Pair<RoomSeatLayout, ? extends Disposable> requests = fragment.pendingRequests;
            if (requests != null && requests.getFirst() != null) {
                // Both TorlaRex cells are read as boxed values and unboxed, so they must hold
                // values whenever a RoomSeatLayout is present.
                int torlaRexHeight = (Integer) fragment.pendingRequests.getFirst().getTorlaRexHeight().getValue();
                // The second argument is the TorlaRex bottom margin plus its height. For example,
                // a margin of 20 and a height of 300 pass 320 together with 74 and 2.
                frameLayout.bottomMargin = LiveUtils.computeMargin(74,
                        ((Integer) fragment.pendingRequests.getFirst().getTorlaRexBottomMargin().getValue()).intValue() + torlaRexHeight, 2);
            }
            // The service returns a dp value, which is converted to whole pixels before it becomes
            // the right margin.
            frameLayout.rightMargin = ScreenUtils2.dpToPxInt(ServiceManager.getService(IInteractService.class).getEvroNexService().getPauseMarginRight());
            fragment.errorView.setLayoutParams(frameLayout);
        } else {
            // -1 is MATCH_PARENT for both width and height, so the error view covers its whole
            // parent with no margins.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
            fragment.errorView.setLayoutParams(params);
        }

        // With bit 8 set, all visibility work is skipped. The view keeps whatever visibility it
        // already had, although the layout above has already been applied.
        if (!BitFlags.hasFlags(linkState, 8)) {
            // The pause tips stay hidden in the scenes checked below
            PatchProxyResult evroNexResult = PatchProxy.proxy(new Object[0], null, SceneChecks.changeQuickRedirect, true, 44232);
            boolean isEvroNexRoomScene;
            if (evroNexResult.isSupported) {
                isEvroNexRoomScene = (Boolean) evroNexResult.result;
            } else {
                CompletableViewModel viewModel = ViewModelExtensionsKt.getViewModel(InteractionViewModel.class);
                InteractionViewModel interactionViewModel = viewModel instanceof InteractionViewModel ? (InteractionViewModel) viewModel : null;
                isEvroNexRoomScene = false;
                if (interactionViewModel != null) {
                    ValueCell sceneCell = interactionViewModel.getSceneInfo();
                    if (sceneCell != null) {
                        SceneInfo sceneInfo = (SceneInfo) sceneCell.getValue();
                        if (sceneInfo != null) {
                            SceneWithPlayMode scene = sceneInfo.getScene();
                            // This first check matches scene type 12 alone; play modes are not
                            // consulted.
                            isEvroNexRoomScene = scene != null && scene.getScene() == 12;
                        }
                    }
                }
            }
            if (!isEvroNexRoomScene) {
                PatchProxyResult multiLinkResult = PatchProxy.proxy(new Object[0], null, SceneChecks.changeQuickRedirect, true, 44234);
                boolean isAnchorMultiLinkRoomScene;
                if (multiLinkResult.isSupported) {
                    isAnchorMultiLinkRoomScene = (Boolean) multiLinkResult.result;
                } else {
                    CompletableViewModel viewModel = ViewModelExtensionsKt.getViewModel(InteractionViewModel.class);
                    InteractionViewModel interactionViewModel = viewModel instanceof InteractionViewModel ? (InteractionViewModel) viewModel : null;
                    ValueCell sceneCell;
                    SceneInfo sceneInfo;
                    SceneWithPlayMode scene;
                    Integer sceneType;
                    if (interactionViewModel != null && (sceneCell = interactionViewModel.getSceneInfo()) != null
                            && (sceneInfo = (SceneInfo) sceneCell.getValue()) != null && (scene = sceneInfo.getScene()) != null) {
                        sceneType = scene.getScene();
                    } else {
                        sceneType = null;
                    }
                    // The scene cell is walked a second time to read play modes. A null anywhere
                    // along the way leaves playModes null, and that null is passed to hasType2 as
                    // is.
                    List<Integer> playModes;
                    if (interactionViewModel != null && (sceneCell = interactionViewModel.getSceneInfo()) != null
                            && (sceneInfo = (SceneInfo) sceneCell.getValue()) != null && (scene = sceneInfo.getScene()) != null) {
                        playModes = scene.getPlayModes();
                    } else {
                        playModes = null;
                    }
                    // Matches scene type 13 or 8 only when hasType2 accepts the play modes. For
                    // example, type 8 with hasType2 true keeps the tips hidden, while type 8 with
                    // hasType2 false moves on to the third check.
                    isAnchorMultiLinkRoomScene = (sceneType != null && sceneType.intValue() == 13
                            || sceneType != null && sceneType.intValue() == 8) && SytatoRoomChecker.hasType2(playModes);
                }
                if (!isAnchorMultiLinkRoomScene) {
                    PatchProxyResult anchorLinkResult = PatchProxy.proxy(new Object[0], null, SceneChecks.changeQuickRedirect, true, 44233);
                    boolean isAnchorLinkScene;
                    if (anchorLinkResult.isSupported) {
                        isAnchorLinkScene = (Boolean) anchorLinkResult.result;
                    } else {
                        CompletableViewModel viewModel = ViewModelExtensionsKt.getViewModel(InteractionViewModel.class);
                        InteractionViewModel interactionViewModel = viewModel instanceof InteractionViewModel ? (InteractionViewModel) viewModel : null;
                        ValueCell sceneCell;
                        SceneInfo sceneInfo;
                        SceneWithPlayMode scene;
                        Integer sceneType;
                        if (interactionViewModel != null && (sceneCell = interactionViewModel.getSceneInfo()) != null
                                && (sceneInfo = (SceneInfo) sceneCell.getValue()) != null && (scene = sceneInfo.getScene()) != null) {
                            sceneType = scene.getScene();
                        } else {
                            sceneType = null;
                        }
                        // Play modes are read by the same null-checked walk as above. Any missing
                        // step passes null to hasType4.
                        List<Integer> playModes = null;
                        if (interactionViewModel != null) {
                            ValueCell modeCell = interactionViewModel.getSceneInfo();
                            if (modeCell != null) {
                                SceneInfo modeInfo = (SceneInfo) modeCell.getValue();
                                if (modeInfo != null) {
                                    SceneWithPlayMode modeScene = modeInfo.getScene();
                                    if (modeScene != null) {
                                        playModes = modeScene.getPlayModes();
                                    }
                                }
                            }
                        }
                        // Only scene type 8 can match here. A type-13 room that failed hasType2
                        // therefore shows the tips, and so does a type-8 room failing both
                        // hasType2 and hasType4.
                        isAnchorLinkScene = sceneType != null && sceneType.intValue() == 8 && SytatoRoomChecker.hasType4(playModes);
                    }
                    if (!isAnchorLinkScene) {
                        // Reached only when bit 8 is clear and none of the three checks matched.
                        // This method only ever sets VISIBLE, so in every other case the view's
                        // earlier visibility stays.
                        UIUtils.setViewVisibility(fragment.errorView, View.VISIBLE);
                        // 记录暂停提示的状态
                        if (isSuspend) {
                            // The reason text differs only by isSuspend, and both branches pass
                            // true to logPauseTipsStatus.
                            fragment.logPauseTipsStatus(true, "receive pause control msg by anchor suspend.");
                        } else {
                            fragment.logPauseTipsStatus(true, "receive pause control msg by anchor background.");
                        }
                    }
                }
            }
        }
        // Runs on every path that passed the early returns, including those where the view was not
        // made visible here, so the reminder event is tracked in those cases too.
        fragment.setupPauseTips(isSuspend);
    }


    /**
     * Only sends a tracking event built from the link mode and isSuspend; no view is touched.
     */
    private void setupPauseTips(boolean isSuspend) {
        if (PatchProxy.proxy(new Object[]{new Byte(isSuspend ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 38564).isSupported) {
            return;
        }
        HashMap<String, String> pauseTipShowEventParams = new HashMap<>();
        String anchorStatus = "";

        // The link mode is a bit set, and the else-if order sets priority: bits 32 or 8 win over
        // bit 2, which wins over bits 4 or 64. For example, mode 10 (8 plus 2) is reported as
        // chat_room, while mode 0 leaves interact_function out of the map.
        int usedLinkMode = ServiceManager.getService(IInteractService.class).getLinkMode();
        if (BitFlags.hasFlags(usedLinkMode, 32) ||
                BitFlags.hasFlags(usedLinkMode, 8)) {
            pauseTipShowEventParams.put("interact_function", "chat_room");
        } else if (BitFlags.hasFlags(usedLinkMode, 2)) {
            pauseTipShowEventParams.put("interact_function", "audience_connect");
        } else if (BitFlags.hasFlags(usedLinkMode, 4) ||
                BitFlags.hasFlags(usedLinkMode, 64)) {
            pauseTipShowEventParams.put("interact_function", "anchor_connect");
        }

        if (isSuspend) {
            anchorStatus = "suspend";
        } else {
            anchorStatus = "background";
        }
        // anchor_status is present in every event, with the value suspend or background.
        pauseTipShowEventParams.put("anchor_status", anchorStatus);
        EventTracker.getInstance().track("livesdk_anchor_suspend_reminder_show",
                pauseTipShowEventParams, EventParams.class, Room.class);
    }




    /**
     * Returns errorView, the same view handlePauseControl lays out and shows, so callers get the
     * pause view.
     */
    public static View getVideoView(AbsInteractionFragment fragment) {
        return fragment.errorView;
    }

    /**
     * The layer delegate that holds the room's interaction elements, such as the watermark shown
     * after the viewer cleared the screen (ClearScreenWaterLayer, at INDEX_5); null before the
     * layers are attached.
     */
    public LayerDelegate<LayerModel, LayerContext> getInteractionDelegate() {
        // The font layer manager is searched first. The main layer manager is used only when the
        // font manager has no layer at INDEX_5.
        LayerDelegate<LayerModel, LayerContext> delegate = getFontLayerManager().findLayer(LayerIndex.INDEX_5);
        return delegate != null ? delegate : getLayerManager().findLayer(LayerIndex.INDEX_5);
    }

    /**
     * The back layer at index 2, which the clear-screen drag moves along with the front one
     * (bottomLayerDelegate); null when it is not a view layer.
     */
    public ViewLayerDelegate getLayerDelegate() {
        // A layer that exists at INDEX_2 but is not a ViewLayerDelegate also yields null.
        LayerDelegate<LayerModel, LayerContext> delegate = getLayerManager().findLayer(LayerIndex.INDEX_2);
        return delegate instanceof ViewLayerDelegate ? (ViewLayerDelegate) delegate : null;
    }

    /** While the room's video plays on a cast screen, the drawer stays put (no drag applies). */
    public boolean isPlayerReady() {
        // Gives the same value as isCastingScreen, so it is true only when castScreen is 1.
        return isCastingScreen();
    }

    public final boolean isPullStream(String s) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 38554);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The literal is the receiver, so a null type returns false instead of throwing.
        return "pull".equals(s);
    }

    public final boolean isLinkIdle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38537);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // True only while lastOrientation is still -1 and the device is not a pad.
        // onPkStateChanged uses the negation to decide whether to pad anchorBg.
        return this.lastOrientation == -1 && !DeviceUtils.isPad();
    }

    public Void openSchema(String text) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 38573);
        if (result.isSupported) {
            return (Void) result.result;
        }
        // Null or empty text shows no toast. The method returns null unless the proxy supplies a
        // result.
        if (!TextUtils.isEmpty(text)) {
            ToastUtils.showText(getActivity(), text);
        }
        return null;
    }



    /**
     * Nothing happens, not even the base class handling, while interactionEnabled is false.
     */
    @Override
    public void onPkStateChanged(ValuePayload payload) {
        if (PatchProxy.proxy(new Object[]{payload}, this, changeQuickRedirect, false, 38548).isSupported) {
            return;
        }
        if (!this.interactionEnabled) {
            return;
        }
        super.onPkStateChanged(payload);
        int type = payload.type;
        // Type 0 loads the PK bottom background URL from settings into anchorBg and shows it; type
        // 1 hides it; any other type leaves the view as it was.
        if (type == 0) {
            ImageLoader.loadUrl(this.anchorBg, LiveSettingKeys.LIVE_PK_DENOISE_BOTTOM_BG_URL.getValue());
            UIUtils.setViewVisibility(this.anchorBg, View.VISIBLE);
        } else if (type == 1) {
            UIUtils.setViewVisibility(this.anchorBg, View.GONE);
        }

        // Runs after the visibility step for every payload type. For example, on a tablet, or with
        // any lastOrientation other than -1, isLinkIdle is false, so the padding of -3 on the
        // left, right and bottom is applied when the skin feature is on.
        if (LiveFeatureFlags.isSkinFeatureEnabled() && !isLinkIdle()) {
            ImageView anchorBg = this.anchorBg;
            if (anchorBg != null) {
                anchorBg.setPadding(-3, 0, -3, -3);
            }
        }
    }


    /**
     * Inserts a room message for status 3 and then opens the connect page schema at most once per
     * data center. The two parts are separated by a second proxy check.
     */
    @Override
    public void setupViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38563).isSupported) {
            return;
        }
        super.setupViews();
        // A message built for the room id is inserted only for status 3 and only when the data
        // center yields a message manager.
        if (room != null && room.getStatus() == 3) {
            ChatMessage message = MessageConstructHelper.createMessage(room.getId(), false);
            IMessageManager messageManager = RoomMessageManagerKt.messageManagerFromCenter(this.dataCenter);
            if (messageManager != null) {
                messageManager.insertMessage(message, true);
            }
        }

        // This second proxy check, or a missing enterRoomExtra, skips only the connect page part.
        // The message above has already been inserted by then.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38527).isSupported || enterRoomExtra == null) {
            return;
        }

        boolean shown = this.dataCenter.get("data_connect_page_shown", Boolean.FALSE).booleanValue();
        ConnectPage connectPage = this.enterRoomExtra.mConnectPage;

        if (!shown && connectPage != null && !TextUtils.isEmpty(connectPage.schema)) {
            // The shown flag is stored before the schema is opened, so a failure inside
            // handleSchema still counts as shown and the page is not opened again.
            dataCenter.put("data_connect_page_shown", Boolean.TRUE);
            try {
                if (LiveServiceProvider.getLiveService() != null) {
                    LiveServiceProvider.getLiveService().handleSchema(getContext(), Uri.parse(connectPage.schema));
                }
            } catch (Throwable throwable) {
                // Any Throwable, including one from Uri.parse on a malformed schema, is caught and
                // logged here, so setupViews finishes normally.
                LogUtils.logWithLevel(6, "enter_room_connect_page", "failed to open uri $uriString", throwable);
            }
        }
    }


    @Override
    public void onCommandReceived(String path, ControlMessage.Payload payload) {
        if (PatchProxy.proxy(new Object[]{path, payload}, this, changeQuickRedirect, false, 38581).isSupported) {
            return;
        }
        LogUtils.debug("AbsInteractionFragment", LiveUtils.createBuilder("handleStreamControlMessage type: ").append(payload.type).append(", mIsAnchor: false").toString());
        // The command only produces logs. A type other than pull is logged as an error, and a pull
        // type does nothing further.
        if (!isPullStream(payload.type)) {
            LiveUtils.logInfo(LiveUtils.createBuilder("handleStreamControlMessage type is error: "), payload.type, "AbsInteractionFragment");
        }
    }



    @Override
    public Map<PlayerState, RightCardWidgetContract> createWidgetMap() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38553);
        if (result.isSupported) {
            return (Map) result.result;
        }
        // Copies the base map into a new HashMap before changing it. It then registers a
        // RightCardWidgetFactory under PlayerStateB.INSTANCE, which a placeholder from dataWrapper
        // can later replace.
        Map<PlayerState, RightCardWidgetContract> widgetMap = new HashMap<>(super.createWidgetMap());
        widgetMap.put(PlayerStateB.INSTANCE, new RightCardWidgetFactory(this.dataCenter));
        PlayerInteractContext interactContext = this.dataWrapper;
        if (interactContext != null) {
            // The placeholder map comes from dataWrapper's room placeholder cell. A null
            // dataWrapper or an empty cell leaves the widget map as built above.
            Map<PlayerState, RightCardWidgetContract> roomWidget2 = (Map) interactContext.getRoomPlaceHolders().getValue();
            if (roomWidget2 != null) {
                // removeAll returns true when any placeholder key was already present, for example
                // PlayerStateB.INSTANCE. That triggers the assertion, but putAll still installs
                // the placeholder in its place.
                if (widgetMap.keySet().removeAll(roomWidget2.keySet())) {
                    DebugUtils.assertNotLocalTest("place holder duplicated");
                }
                widgetMap.putAll(roomWidget2);
                // Each non-null placeholder writes its class name to cmd_specific_widget_loaded.
                // With several placeholders the key keeps the name iterated last, so the
                // placeholder map's iteration order decides which one remains.
                for (PlayerState panelKey : roomWidget2.keySet()) {
                    if (roomWidget2.get(panelKey) != null) {
                        dataCenter.put("cmd_specific_widget_loaded", roomWidget2.get(panelKey).getClass().getName());
                    }
                }
            }
        }
        return widgetMap;
    }


    /**
     * Passes the updated room to the interaction view model.
     */
    @Override
    public void onRoomUpdated(Room room, boolean force) {
        if (PatchProxy.proxy(new Object[]{room, new Byte(force ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 38577).isSupported) {
            return;
        }
        // force is not read here. When getOrCreate yields null, the updated room is not stored
        // anywhere.
        InteractionViewModel interactionViewModel = InteractionViewModel.getOrCreate(dataCenter);
        if (interactionViewModel != null)
            interactionViewModel.getCurrentRoom().setValue(room);
    }


    @Override
    public void onRoomBound(Room room) {
        if (PatchProxy.proxy(new Object[]{room}, this, changeQuickRedirect, false, 38543).isSupported) {
            return;
        }

        // Only the discovery layers of a new TetrisLayerLists are attached, and only to the font
        // layer manager, which getInteractionDelegate searches first. The room argument is not
        // read.
        TetrisLayerLists layerLists = new TetrisLayerLists();

        this.fontLayerManager.attachLayers(layerLists.getDiscoveryLayers());

    }


    /**
     * 连麦控件添加 Link Widget
     */
    @Override
    public void addLinkWidget() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38532).isSupported) {
            return;
        }
        if (linkControlWidget != null) {
            // Inserted at index 0 before super.addLinkWidget runs, so the link control widget
            // comes ahead of every interceptor already in the list.
            this.interceptors.add(0, this.linkControlWidget);
        }
        super.addLinkWidget();
    }



    @Override
    public void onSessionReset(String tag) {
        if (PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, 38534).isSupported) {
            return;
        }
        // After the base reset, data_is_anchor is always written as false. isAnchor2 receives
        // false only through setIfEmpty, not through a plain set.
        super.onSessionReset(tag);
        dataCenter.put("data_is_anchor", Boolean.FALSE);
        this.roomViewModel.isAnchor2().setIfEmpty(Boolean.FALSE);
    }

    @Override
    public void onWidgetsReady() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38557).isSupported) {
            return;
        }
        super.onWidgetsReady();
    }

    @Override
    public void onViewCreatedExtended(View view, Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 38565).isSupported) {
            return;
        }
        AudioLiveService.getInstance();
        // RecommendDialogWidget is created only when a room is present, whereas
        // AnchorGameStateWidget is created regardless.
        if (this.room != null) {
            widgetManager.createWidget(RecommendDialogWidget.class);
        }
        widgetManager.createWidget(AnchorGameStateWidget.class);
        // The game debug container is set up only in local test builds, and only when the debug
        // service exists.
        if (LocalTestUtils.isLocalTest2()) {
            ILiveGameDebugService liveGameDebugService = ServiceManager.getService(ILiveGameDebugService.class);
            if (liveGameDebugService != null) {
                liveGameDebugService.setDebugContainer(widgetManager, (ViewGroup) view.findViewById(R.id.game_debug_test_container));
            }
        }

        // The audience record toolbar entry and its tracking event require a recordable room for
        // which the entrance provider reports that its own audience entrance should not be shown.
        if (RecordFileUtils.isRoomRecordable(false, this.room) && !RecordEntranceProvider.INSTANCE.shouldShowAudienceEntrance(isViewReady(), this.room)) {
            ToolbarManager2.getInstance().register(ToolbarButton.AUDIENCE_RECORD, new AudienceRecordBehavior(getActivity(), isFullscreen()));
            if (!this.room.isMediaRoom() && !isFullscreen()) {
                ToolbarManager2.getInstance().register(ToolbarButton.AUDIENCE_RECORD, new AudienceRecordBehavior(getActivity(), isFullscreen()));
            }
            HashMap<String, String> map = new HashMap<>();
            // live_type is added to the tracking map only when room is non-null; otherwise the
            // event is sent with an empty map.
            if (this.room != null) {
                LiveUtils.putStreamType(this.room, map, "live_type");
            }

            EventTracker.getInstance().track("livesdk_audience_live_record_get", map, Room.class, EventParams.class);

        }

        AdminRecordManager.bindContext(this.dataCenter, getActivity());

        IMicRoomService micRoomService = ServiceManager.getService(IMicRoomService.class);

        // A mic room gets the audience control widget, and any other room gets the enter-official
        // widget. Without the service, neither widget is created.
        if (micRoomService != null && micRoomService.isMicRoom(this.room)) {
            this.widgetManager.createWidget(micRoomService.getMicRoomAudienceControlWidget());
        } else if (micRoomService != null) {
            this.widgetManager.createWidget(micRoomService.getMicRoomEnterOfficialWidget());
        }


    }


    @Override
    public void registerEventHandlers() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38552).isSupported) {
            return;
        }
        super.registerEventHandlers();
        // onEvent is subscribed after the base handlers. Its body contains only the proxy check,
        // so Constants events reaching it cause no action.
        subscribeEvent(Constants.class, this::onEvent);
    }


    public void onEvent(Constants event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 38575).isSupported) {
            return;
        }
    }


    @Override
    public void onKeyboardStateChanged(boolean isShowKeyboard) {
        if (PatchProxy.proxy(new Object[]{new Byte(isShowKeyboard ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 38549).isSupported) {
            return;
        }

        // Posts result code 45 when the keyboard opens and 20 when it closes.
        EventBus.getInstance().post(new RoomResult(isShowKeyboard ? 45 : 20));
    }


    @Override
    public void bindViews(View rootView) {
        if (PatchProxy.proxy(new Object[]{rootView}, this, changeQuickRedirect, false, 38580).isSupported) {
            return;
        }
        super.bindViews(rootView);
        // Mosaic status 1 shows errorView right after binding, before any pause control arrives,
        // and logs it as shown with its own reason.
        if (this.room != null && this.room.getMosaicStatus() == 1) {
            UIUtils.setViewVisibility(this.errorView, View.VISIBLE);
            logPauseTipsStatus(true, "under mosaic status.");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 38540).isSupported) {
            return;
        }
        // The start and end stamps bracket only the base onActivityCreated call.
        ServiceManager.getService(ILiveUxTracer.class).recordTimeStamp("interaction_activity_create", "start");
        super.onActivityCreated(savedInstanceState);
        ServiceManager.getService(ILiveUxTracer.class).recordTimeStamp("interaction_activity_create", "end");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 38528).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);

        // Registration follows super.onCreate, and onDestroy undoes it after super.onDestroy. The
        // monitor and its listener therefore live for the fragment's created span.
        this.networkMonitor.register(getContext());
        this.networkMonitor.addListener(this.networkListener);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38574).isSupported) {
            return;
        }
        super.onDestroy();
        this.networkMonitor.unregister();
        this.networkMonitor.removeListener(this.networkListener);
    }


    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38551).isSupported) {
            return;
        }
        ServiceManager.getService(ILiveUxTracer.class).recordTimeStamp("interaction_resume", "start");
        super.onResume();
        if (this.dataCenter != null) {
            // zygote_event_hub may be absent. When it is present, its reconnect flag is posted
            // true on each resume, so observers get the signal every time the fragment resumes.
            RoomLiveDataHub roomLiveDataHub = this.dataCenter.get("zygote_event_hub", null);
            if (roomLiveDataHub != null) {
                roomLiveDataHub.getReconnectFlag().postValue(Boolean.TRUE);
            }
        }
        // Without a patch the mini window guide is not shown
        PatchProxyResult guideResult = PatchProxy.proxy(new Object[0], FloatWindowGuide.INSTANCE, FloatWindowGuide.INSTANCE.getChangeQuickRedirect(), false, 60794);
        // The guide is shown only when the proxy both handles the check and returns true. The
        // activity must exist and not be finishing, and any exception from showMiniWindowGuide is
        // caught and printed so resume continues.
        if (guideResult.isSupported && ((Boolean) guideResult.result).booleanValue()) {
            Activity activity = getActivity();
            if (activity != null && !activity.isFinishing()) {
                try {

                    FloatWindowGuide.INSTANCE.showMiniWindowGuide(activity);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        FloatWindowGuide floatWindowGuide = FloatWindowGuide.INSTANCE;
        Activity activity = getActivity();
        if (!PatchProxy.proxy(new Object[]{activity}, floatWindowGuide, FloatWindowGuide.INSTANCE.getChangeQuickRedirect(), false, 60795).isSupported
                && activity != null) {
            activity.getRequestedOrientation();
            PatchProxyResult navigationResult = PatchProxy.proxy(new Object[]{activity}, null, ScreenUtil.changeQuickRedirect, true, 86085);
            if (navigationResult.isSupported) {
                ((Boolean) navigationResult.result).booleanValue();
            } else {
                Window window = activity.getWindow();
                PatchProxyResult windowResult = PatchProxy.proxy(new Object[]{window}, null, ScreenUtil.changeQuickRedirect, true, 86092);
                if (windowResult.isSupported) {
                    ((Boolean) windowResult.result).booleanValue();
                } else {
                    ViewGroup decorView = (ViewGroup) window.getDecorView();
                    if (decorView != null) {
                        // Looks for a visible navigation bar background; the result is not used
                        for (int i = 0; i < decorView.getChildCount(); i++) {
                            int childId = decorView.getChildAt(i).getId();
                            // Views without an id (-1, View.NO_ID) are skipped, because
                            // getResourceEntryName needs a real resource id.
                            if (childId != -1) {
                                try {
                                    if ("navigationBarBackground".equals(ScreenUtils2.getResources2().getResourceEntryName(childId))
                                            && decorView.getChildAt(i).getVisibility() == View.VISIBLE) {
                                        break;
                                    }
                                } catch (Exception e) {
                                    // Any exception while resolving the entry name stops the scan
                                    // at that child.
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }

        // The end stamps and the enter_room_ux_response duration, measured from enter_room start
        // to interaction_resume end, are recorded only when this proxy does not handle the call.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38542).isSupported) {
            ServiceManager.getService(ILiveUxTracer.class).recordTimeStamp("interaction_resume", "end");
            ServiceManager.getService(ILiveUxTracer.class).recordTimeStamp("enter_room", "end");
            ServiceManager.getService(ILiveUxTracer.class)
                    .markDurationForReport("enter_room_ux_response", "enter_room", "start", "interaction_resume", "end");
        }
    }


    /**
     * Each SEI string goes to linkControlWidget and to the interact game service when they are
     * present. The string is then parsed inline for the magic gesture widget.
     */
    @Override
    public void onSei(final String sei) {
        if (PatchProxy.proxy(new Object[]{sei}, this, changeQuickRedirect, false, 38558).isSupported) {
            return;
        }
        if (this.linkControlWidget != null) {
            this.linkControlWidget.onSei(sei);
        }
        if (ServiceManager.getService(IInteractGameService.class) != null) {
            ServiceManager.getService(IInteractGameService.class).onSei(sei);
        }
        MagicGestureActivityAudienceWidget widget = this.magicGestureWidget;
        if (widget == null) {
            return;
        }
        GestureDetectLayout gestureLayout = this.gestureDetectLayout;
        Room room = this.room;
        // When the widget's own proxy handles the call, parsing stops here. The forwards above
        // have already happened by then.
        if (PatchProxy.proxy(new Object[]{sei, gestureLayout, room}, widget, MagicGestureActivityAudienceWidget.changeQuickRedirect,
                false, 87566).isSupported) {
            return;
        }
        try {
            // With filterSei set, strings lacking the key are rejected before parsing. Without it,
            // every string is parsed, and non-JSON input throws a JSONException that the catch at
            // the end logs.
            if (widget.filterSei && !sei.contains("magic_gesture_activity_sei")) {
                return;
            }
            // optJSONObject returns null when the key is missing or its value is not an object;
            // both cases end processing here.
            JSONObject magicSei = new JSONObject(sei).optJSONObject("magic_gesture_activity_sei");
            if (magicSei == null) {
                return;
            }
            LogUtils.error("MagicGestureActivityAudienceWidget", "seiData:" + sei);
            widget.parseMagicData(magicSei, gestureLayout, room);
            // Only SEI from the room's own anchor acts: the owner id must be positive and equal to
            // magicData.anchorId. Any other id falls to the log after this block and changes
            // nothing.
            if (room.ownerUserId > 0L && room.ownerUserId == widget.magicData.anchorId) {
                // Status 1 places the click area. Any other value, not only 0, disposes the timer
                // and clears the rectangle below.
                if (magicSei.optInt("status") == 1) {
                    int linkMode = ServiceManager.getService(IInteractService.class).getLinkMode();
                    LogUtils.error("MagicGestureActivityAudienceWidget", "linkMode:" + linkMode);
                    int pointX = 0;
                    int pointY;
                    int radiusX;
                    int radiusY;
                    // Outside PK and SytaTo modes, the point is placed over the whole gesture
                    // layout when the single-anchor check passes. Otherwise all four values stay
                    // 0, giving an empty Rect at the origin, which Rect.contains never matches.
                    if (!widget.isInPk(linkMode) && !widget.isInSytaTo(linkMode)) {
                        PatchProxyResult singleResult = PatchProxy.proxy(new Object[]{new Integer(linkMode)}, widget,
                                MagicGestureActivityAudienceWidget.changeQuickRedirect, false, 87567);
                        // Link mode 0, or any mode with bit 2 set, counts as a single anchor.
                        boolean isSingleAnchor = singleResult.isSupported ? ((Boolean) singleResult.result).booleanValue()
                                : linkMode == 0 || BitFlags.hasFlags(linkMode, 2);
                        if (isSingleAnchor) {
                            // Positions are ratios of the gesture layout size
                            pointX = (int) (widget.gestureLayout.getWidth() * widget.magicData.pointXRatio);
                            pointY = (int) (widget.gestureLayout.getHeight() * widget.magicData.pointYRatio);
                            radiusX = widget.magicData.radius;
                            radiusY = widget.magicData.radius;
                            LogUtils.error("MagicGestureActivityAudienceWidget",
                                    "\u5355\u4eba\u60c5\u51b5\u4e0b\uff1a mPointX\uff1a" + pointX
                                    + "mPointY\uff1a" + pointY + "mRadius\uff1a " + widget.magicData.radius);
                        } else {
                            pointY = 0;
                            radiusX = 0;
                            radiusY = 0;
                        }
                    } else {
                        // In PK the video width, height and top come from the PK stream state; in
                        // SytaTo they come from the widget's link getters.
                        boolean isInPk = widget.isInPk(linkMode);
                        int videoWidth;
                        if (isInPk) {
                            PatchProxyResult widthResult = PatchProxy.proxy(new Object[0], widget,
                                    MagicGestureActivityAudienceWidget.changeQuickRedirect, false, 87557);
                            videoWidth = widthResult.isSupported ? ((Integer) widthResult.result).intValue()
                                    : ServiceManager.getService(IInteractService.class).getPkService().getStreamState().getVideoWidth();
                        } else {
                            videoWidth = widget.getLinkVideoWidth();
                        }
                        int videoHeight;
                        if (isInPk) {
                            PatchProxyResult heightResult = PatchProxy.proxy(new Object[0], widget,
                                    MagicGestureActivityAudienceWidget.changeQuickRedirect, false, 87561);
                            videoHeight = heightResult.isSupported ? ((Integer) heightResult.result).intValue()
                                    : ServiceManager.getService(IInteractService.class).getPkService().getStreamState().getVideoHeight();
                        } else {
                            videoHeight = widget.getLinkVideoHeight();
                        }
                        int topY;
                        if (isInPk) {
                            PatchProxyResult topResult = PatchProxy.proxy(new Object[0], widget,
                                    MagicGestureActivityAudienceWidget.changeQuickRedirect, false, 87568);
                            if (topResult.isSupported) {
                                topY = (Integer) topResult.result;
                            } else {
                                topY = ServiceManager.getService(IInteractService.class).getPkService().getStreamState().getStatus();
                            }
                        } else {
                            topY = widget.getLinkTopY();
                        }
                        LogUtils.error("MagicGestureActivityAudienceWidget", "pkTopY: " + topY);
                        // For example, width 720, height 1280, top 200 and ratios 0.5 and 0.25
                        // give pointX 360 and pointY 200 + 320 = 520. The radius is halved with
                        // integer division, so 101 gives 50.
                        pointX = (int) (videoWidth * widget.magicData.pointXRatio);
                        pointY = topY + (int) (videoHeight * widget.magicData.pointYRatio);
                        radiusX = widget.magicData.radius / 2;
                        radiusY = widget.magicData.radius / 2;
                        LogUtils.error("MagicGestureActivityAudienceWidget",
                                "\u8fde\u9ea6\u60c5\u51b5\u4e0b\uff1apointX\uff1a" + pointX
                                + " pointY\uff1a" + pointY + "radiusX\uff1a " + radiusX + "radiusY\uff1a "
                                + radiusY);
                    }
                    // The rectangle spans radiusX and radiusY on each side of the point. For
                    // example, (360, 520) with 50 on each axis gives left 310, top 470, right 410
                    // and bottom 570.
                    widget.clickRect = new Rect(pointX - radiusX, pointY - radiusY, pointX + radiusX, pointY + radiusY);
                    widget.updateClickView();
                    // Only a new resource is shown and reported again
                    if (Intrinsics.areEqual(widget.magicData.resourceId, widget.lastResourceId)) {
                        return;
                    }
                    widget.lastResourceId = widget.magicData.resourceId;
                    widget.showMagicView();
                    widget.reportGestureEvent("livesdk_activity_gesture_show");
                    return;
                }
                LogUtils.error("MagicGestureActivityAudienceWidget", "magic status is 0, clear click rect");
                Disposable disposable = widget.timerDisposable;
                if (disposable != null) {
                    disposable.dispose();
                }
                widget.clearClickRect();
                return;
            }
            LogUtils.error("MagicGestureActivityAudienceWidget",
                    "processMagicData room.ownerUserId " + room.ownerUserId
                    + "\uff0cmMagicGestureData.anchorId " + widget.magicData.anchorId);
        } catch (Exception e) {
            LogUtils.errorThrowable("MagicGestureActivityAudienceWidget", e);
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 38546).isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // The game context is initialised right after base view creation, before the game state
        // check below.
        ServiceManager.getService(IInteractGameService.class).initGameContext(this, false);
        Room room = this.room;
        if (!PatchProxy.proxy(new Object[]{room}, this, changeQuickRedirect, false, 38536).isSupported) {
            // Without a room or gameExtraInfo, id 0 and status 0 are passed to the checker, and
            // its result is still stored.
            long gameId = 0;
            int gameStatus = 0;
            if (room != null && room.gameExtraInfo != null) {
                RoundInfo roundInfo = room.gameExtraInfo;
                gameId = roundInfo.gameId;
                gameStatus = roundInfo.status;
            }
            boolean isGamePlaying = GameStateChecker.INSTANCE.checkAnchorGameState(gameId, gameStatus, false);
            // isPlayingGame is set only when a current icon state exists.
            if (FenraZoIconState.current() != null) {
                FenraZoIconState.current().isPlayingGame().setValue(isGamePlaying);
            }
        }
    }

    @Override
    public void onOverlayAttached(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 38586).isSupported) {
            return;
        }
        IMediaService service = ServiceManager.getService(IMediaService.class);
        // The LiveViewStub in live_media_container is replaced by a new media view, which is also
        // stored in giftContainer and initialised with widgetManager. With no service or no
        // context, the stub stays in place.
        if (service != null && getContext() != null) {
            ((LiveViewStub) view.findViewById(R.id.live_media_container))
                    .replaceWithView(this.giftContainer = service.createView(getContext(), isViewReady()));
            service.initMediaView(this.giftContainer, this.widgetManager);
        }
    }

    @Override
    public boolean handleTouch(MotionEvent e) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 38533);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        }
        boolean result = false;
        if (this.magicGestureWidget != null) {
            PatchProxyResult clickResult = PatchProxy.proxy(new Object[]{e}, this.magicGestureWidget,
                    MagicGestureActivityAudienceWidget.changeQuickRedirect, false, 87555);
            if (clickResult.isSupported) {
                result = (Boolean) clickResult.result;
            } else {
                // A null clickRect means no magic area. Touch coordinates are truncated to int
                // before the hit test, so x 540.9 is tested as 540.
                result = this.magicGestureWidget.clickRect != null && this.magicGestureWidget.clickRect.contains((int) e.getX(), (int) e.getY());
            }
            if (result) {
                LogUtils.error("AbsInteractionFragment", "onDiggTap isMagicClick is true ");
                // The widget's own proxy can take over the click. Otherwise action types 1 and 2
                // open magicData.schemeUrl through the live service and report a click, and any
                // type removes the click view when gestureLayout exists.
                if (!PatchProxy.proxy(new Object[0], this.magicGestureWidget, MagicGestureActivityAudienceWidget.changeQuickRedirect, false,
                        87571).isSupported) {
                    LogUtils.error("MagicGestureActivityAudienceWidget", "magicActivity is running ");
                    int type = this.magicGestureWidget.magicData.actionType;
                    if (type == 1 || type == 2) {
                        ILiveService service = LiveServiceProvider.getLiveService();
                        if (service != null) {
                            service.handleSchema(this.magicGestureWidget.context, Uri.parse(this.magicGestureWidget.magicData.schemeUrl));
                        }
                        this.magicGestureWidget.reportGestureEvent("livesdk_activity_gesture_click");
                    }
                    if (this.magicGestureWidget.gestureLayout != null) {
                        this.magicGestureWidget.gestureLayout.removeView(this.magicGestureWidget.magicClickView);
                    }
                }
                // A hit returns false without calling super.handleTouch, so the base class never
                // sees that touch.
                return false;
            }
        }
        return super.handleTouch(e);
    }

    @Override
    public void updateDisplayMode(boolean fromUser, int fullScreenType) {
        if (PatchProxy.proxy(new Object[]{new Byte(fromUser ? (byte) 1 : (byte) 0), new Integer(fullScreenType)}, this,
                changeQuickRedirect, false, 38547).isSupported) {
            return;
        }
        super.updateDisplayMode(fromUser, fullScreenType);
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38562).isSupported) {

            // dataCenterVersion is compared with TorlaRexUtils.minVideoHeight. Below that value,
            // no bottom distance is computed or stored.
            if (this.dataCenterVersion >= TorlaRexUtils.minVideoHeight) {
                // Posted to the root view's queue, so the visible rectangle is measured later
                // rather than during this call.
                this.rootView.post(() -> {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38555).isSupported) {
                        return;
                    }
                    Rect globalVisibleRect = new Rect();
                    this.rootView.getGlobalVisibleRect(globalVisibleRect);
                    int screenHeight = globalVisibleRect.bottom - globalVisibleRect.top;
                    LiveUtils.logMessage("computeVideoBottom->fullScreenHeight ", screenHeight, "AbsInteractionFragment");
                    // For example, a visible rect from top 0 to bottom 2340 with dataCenterVersion
                    // 1600 stores 740 in dismissCount and in data_abs_bottom_to_video_height.
                    this.dismissCount = screenHeight - this.dataCenterVersion;
                    LiveUtils.logInfo(LiveUtils.createBuilder("computeVideoBottom->Viewable area： "), this.dismissCount, "AbsInteractionFragment");
                    this.dataCenter.put("data_abs_bottom_to_video_height", Integer.valueOf(this.dismissCount));
                });
            }

        }
        // Runs on every path past the first proxy check and does not wait for the posted
        // calculation, which finishes later.
        adjustLayoutWidth("updateVideoDirection");
    }

    /**
     * Returns false for every point.
     */
    public boolean canDragVideo(float x, float y) {
        return false;
    }


}
