/*
 * Shows live chat messages as scrolling barrage items over the video, mixes in egg items, and maps
 * contour outlines from video space onto screen coordinates so the controller can route barrages
 * around them. onBind reads room and barrage data-context state, registers DataCenter and
 * tray-position observers, builds the CommentBarrageController, and subscribes to the context's
 * visible, muted, collapsed and contour observables. When the muted observable emits true, the
 * widget registers as a CHAT message listener. onMessage converts each chat message and enqueues
 * it in danmakuQueue, whose receiver hands it to onMessageInner. updateLayout recomputes margins,
 * text size and controller config from the video size, link state and bottom margin. The contour
 * mapping reads the video, render and pk fields that updateLayout and the pk-state handler leave
 * behind.
 */
package com.bytedance.android.livesdk.interactivity.barrage.widget;

import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.bytedance.android.live.interactivity.R;
import com.bytedance.android.live.renberex.api.IInteractService;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.interactivity.api.barrage.IBarrageWidget;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.depend.model.live.RoomAuthStatus;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.sdk.widgets.KVData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.avframework.livestreamv2.filter.FindContourInfo;
import com.ss.ugc.live.barrage.view.BarrageLayout;
import com.ss.ugc.live.sdk.message.data.IMessage;
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener;

import app.live.room.InteractionViewModel;
import app.live.room.LiveRoomViewModel;
import app.live.room.RoomSeatLayout;
import app.live.banner.LiveWidgetHost;
import app.live.chatroom.proto.WelcomeMessageFactory;
import app.live.chatroom.proto.MessageInfo;
import app.live.feature.check.MultiPkOptGate;
import app.live.events.ValuePayload;
import app.barrage.queue.DanmakuReceiver;
import app.live.barrage.binder.BarrageBinderDispatcher;
import app.danmaku.ui.item.EggBarrageViews;
import app.danmaku.data.BarrageDataContext;
import app.danmaku.data.BarrageDataContexts;
import app.danmaku.data.BarrageStateListener;
import app.danmaku.data.BarrageLayoutUpdater;
import app.barrage.shooter.DanmakuQueue;
import live.barrage.BarrageRandomPicker;
import live.barrage.TextFormatterKt;
import app.live.stats.EventTracker;
import live.search.params.EventParams;
import app.live.message.EggItem;
import app.live.message.CarnivalMessage;
import app.live.message.FlexBubbleStyle;
import app.live.message.ChatMessage2;
import app.live.message.BaseMessage;
import app.live.sdk.main.message.model.BottomMarginEvent;
import app.events.EventBus;
import app.live.feature.LiveFeatureFlags;
import app.chat.event.OpenCommentPanelEvent;
import app.common.util.ScreenUtils2;
import app.common.util.StatusBarUtils;
import app.logging.LogUtils;
import app.core.ServiceLocator;
import app.player.api.PlayerManager;
import app.live.callback.BitFlags;
import app.live.room.config.VideoGrid;
import message.type.MessageType;
import app.barrage.controller.CommentBarrageController;
import barrage.render.BarrageItem;
import barrage.render.ViewBarrage;
import app.observable.RectMapper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import kotlin.Unit;

/**
 * Barrage Widget of Carnival Event
 */
public class CommentBarrageWidget extends IBarrageWidget implements LiveWidgetHost, OnMessageListener, Observer<KVData> {

    //聊天内容边框可用标志
    public Boolean contourEdgeEnabled = Boolean.FALSE;
    /**
     * Passed to every PatchProxy.proxy call in this class; when the returned result reports
     * isSupported, the method returns that result (or simply returns) and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    //barrage line height in dp
    public static float textSize = 36.0F;
    //pk小窗场景下 弹幕区域上方的高度
    public static int pkOffsetDp = 165;
    /**
     * Cleared in onReleaseData; incoming chat flows through danmakuQueue, not through this deque.
     */
    public final Deque<ChatMessage2> messageQueue = new LinkedList<>();
    public CompositeDisposable disposables = new CompositeDisposable();
    public BarrageDataContext barrageDataContext = null;
    /**
     * The initial 240 only sizes the first controller config; the posted runnable in updateLayout
     * replaces it with the measured layout height in dp, raised if needed to fit lineCount lines.
     */
    public float layoutHeightDp = 240.0F;
    /**
     * Minimum number of text lines the barrage area must hold: with 3 lines at 36dp the area must
     * be at least 3 * 36 + 10 = 118dp tall.
     */
    public float lineCount = 3.0F;
    /**
     * Second value returned by RectMapper.computeScale for the current style orientation; it
     * multiplies the layout height given to the controller config.
     */
    public static float contourScale = 1.0F;
    public int bottomMargin = 0;
    //安卓端状态栏高度
    public float statusBarHeight = 0.0F;
    //安卓端自适应状态栏操作标志
    public boolean statusBarAdjust = false;
    //横屏视频标志位
    public boolean isLandscapeVideo = false;
    public Room room;
    /**
     * Counts down the chat barrages left before the next egg item; onMessageInner decrements it
     * once per message and resets it from randomPicker.pickCount().
     */
    public int remainingCount = 10;
    /**
     * Stride over contour points in calculatePositionList: 1 maps every point, 2 would map every
     * second point.
     */
    public int contourStep = 1;
    /**
     * The default of 1 keeps the ratios in the position mappings finite until real video and
     * render sizes are read.
     */
    public float videoWidth = 1, videoHeight = 1;
    public float renderWidth = 1, renderHeight = 1;
    /**
     * Filled from the pk video layout when a pk-state payload of type 0 arrives; the link position
     * mappings read them.
     */
    public float pkVideoWidth = 1, pkVideoHeight = 1, pkOffsetValue = 1;
    /**
     * Stays null until a pk-state payload of type 0 arrives; getAudienceLinkPosition returns (0,
     * 0) for every point while it is null.
     */
    public VideoGrid pkGrid = null;
    /**
     * Set from the contour info in calculatePositionList before any point is mapped, because every
     * position mapping divides by these values.
     */
    public float contourWidth = 1, contourHeight = 1;
    /**
     * Pair of (width, height) taken from the current player client; null when there is no client,
     * in which case both video dimensions fall back to 1.
     */
    public kotlin.Pair<Integer, Integer> videoSize;
    /**
     * Read only by getAudienceLinkPosition, where it scales the grid difference into px.
     */
    public float screenHeight;
    public boolean isAnchor = false;
    /**
     * Tag for info and debug logs; getLogTag returns the class name instead.
     */
    public String logTag = "CARNIVAL_MESSAGE";
    public BarrageLayout barrageLayout;
    public CommentBarrageController barrageController;
    public BarrageBinderDispatcher binderDispatcher;
    public List<EggItem> eggItems = new ArrayList<>();
    public BarrageRandomPicker randomPicker;

    /**
     * The receiver gates delivery on controller backlog and forwards each accepted MessageInfo to
     * onMessageInner.
     */
    public DanmakuQueue danmakuQueue = new DanmakuQueue(new DanmakuReceiver<MessageInfo>() {

        @Override
        public boolean isReady() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67921);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // Reports ready only while the view is valid, the layout and controller exist, and the
            // controller has fewer than 5 waiting items; in every other case it reports false.
            if (isViewValid() && barrageLayout != null) {
                return (barrageController != null && barrageController.getWaitingCount() < 5);
            }
            return false;
        }

        @Override
        public void accept(MessageInfo message) {
            if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 67920).isSupported) {
                return;
            }
            // All chat rendering work, including egg insertion, happens in onMessageInner.
            onMessageInner(message);
        }
    });


    @Override
    public String getLogTag() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67932);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Returns the fully qualified class name; showError logs under this tag.
        return CommentBarrageWidget.class.getName();
    }

    @Override
    public android.content.Context getContext() {
        return context;
    }

    @Override
    public com.bytedance.ies.sdk.widgets.DataCenter getDataCenter() {
        return dataCenter;
    }

    /**
     * Screen height is captured once, here; getAudienceLinkPosition reads this stored value.
     */
    public CommentBarrageWidget() {
        ScreenUtils2.getSystemScreenWidth();
        screenHeight = ScreenUtils2.getSystemScreenHeight();
    }


    /**
     * barrageLayout is looked up here, and onBind and most later methods dereference it, so onInit
     * must run before onBind.
     */
    @Override
    public void onInit(Object... objects) {
        if (PatchProxy.proxy(new Object[]{objects}, this, changeQuickRedirect, false, 67936).isSupported) {
            return;
        }
        barrageLayout = contentView.findViewById(R.id.comment_barrage_view);
    }

    @Override
    public void onBind(Object... args) {
        if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 67937).isSupported) {
            return;
        }
        LiveSettingKeys.LIVE_MODEL_RATE_ANCHOR.getValue().intValue();
        // Reads the contour edge drawing flag from settings when the widget binds.
        contourEdgeEnabled = LiveSettingKeys.LIVE_CONTOUR_CAN_DRAW_EDGE.getValue();

        // statusBarAdjust is forced to false, so the status-bar subtraction in getAudiencePosition
        // is skipped unless something later sets it.
        statusBarHeight = ScreenUtils2.getStatusBarHeight();
        statusBarAdjust = false;
        // Without a room view model, barrageDataContext stays null, and every step guarded on it
        // below (pin checks, initial state, subscriptions, anchor sizes) is skipped.
        if (getRoomViewModel() != null) {
            barrageDataContext = BarrageDataContexts.findBarrageDataContext(getRoomViewModel());
        } else {
            LogUtils.debug("CommentBarrageWidget", "roomContext is null");
        }

        room = dataCenter.get("data_room", null);

        // A pinned context is left untouched; only an unpinned one gets its initial state reset
        // and the binder dispatcher and random picker created.
        if (barrageDataContext != null && !barrageDataContext.isPinned()) {

            barrageDataContext.isInSmallSize().setValue(false);
            barrageDataContext.isMuted().setValue(false);
            // The 0.85 pk scale matches the 0.85 factor that onMessageInner applies to egg widths
            // when linked or showing landscape video.
            barrageDataContext.getScaleRateInPk().setValue(0.85F);
            barrageDataContext.isPortrait().setValue(dataCenter.get("data_is_portrait", true));

            binderDispatcher = new BarrageBinderDispatcher(context, barrageDataContext);
            randomPicker = new BarrageRandomPicker();
            // The picker is published through the context so other users of the context share the
            // same instance.
            barrageDataContext.getCommentBarrageUtils().setValue(randomPicker);
        } else {
            LogUtils.debug("CommentBarrageWidget", "mBarrageWidgetContext is null");
        }

        // All five keys are routed to onChanged; only the bottom-margin key passes an extra true
        // argument.
        dataCenter.observe("data_hiboard_showing", this);
        dataCenter.observeForever("data_keyboard_status_douyin", this);
        dataCenter.observe("cmd_pk_state_change", this);
        dataCenter.observe("cmd_normal_gift_layout_bottom_margin_update", this, true);
        dataCenter.observe("data_room_comment_status", this);
        isAnchor = dataCenter.get("data_is_anchor", false);
        // First layout pass, using the default bottom margin of 0 and the current link state.
        updateLayout(bottomMargin, isLinked());
        // Touch and click stay off until onPlayingChanged(true) makes the layout clickable.
        barrageLayout.setEnableTouch(false);
        barrageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 67922).isSupported) {
                    return;
                }
                // Acts only for an unpinned context that is muted and has style info; the trigger
                // type is "prop" when notifyType is 1 and "setting" otherwise.
                if (barrageDataContext != null) {
                    if (barrageDataContext.isPinned()) {
                        return;
                    }
                    if (barrageDataContext.isMuted().getValue() && barrageDataContext.getStyleInfo().getValue() != null) {
                        String triggerType = barrageDataContext.getStyleInfo().getValue().notifyType == 1L ? "prop" : "setting";
                        // Opens the comment panel with no initial text and empty callbacks, so
                        // nothing happens here when a comment is entered or the panel closes.
                        OpenCommentPanelEvent event = new OpenCommentPanelEvent(null, true, triggerType, "barrage", new OpenCommentPanelEvent.CommentCallback() {

                            @Override
                            public void onCommentEntered(CharSequence comment) {

                            }

                            @Override
                            public void onDismiss() {

                            }
                        });
                        EventBus.getInstance().post(event);
                        // Logged after the event is posted, carrying the same trigger type.
                        sendClickEvent(triggerType);
                    }
                }
            }
        });
        barrageLayout.setClickable(false);
        // Each of the three tray-position streams below calls updateLayout with the tray width as
        // the margin, and only when its own setting or gate is on; all three subscriptions are
        // added to disposables so release ends them.
        RoomSeatLayout rootViewModel = RoomSeatLayout.getInstance();
        if (rootViewModel != null) {
            disposables.add(
                    rootViewModel.getAudioGiftTrayPos().asObservable().subscribe(it -> {
                        if (PatchProxy.proxy(new Object[]{it}, this, changeQuickRedirect, false, 67931).isSupported) {
                            return;
                        }
                        // A null position is ignored, and so is any position while
                        // LIVE_COMMENT_KTV_AND_TALK_ROOM_OPTIMIZE is off.
                        if (it != null) {
                            if (LiveSettingKeys.LIVE_COMMENT_KTV_AND_TALK_ROOM_OPTIMIZE.getValue()) {
                                updateLayout(it.width, isLinked());
                            }
                        }

                    }));

            disposables.add(rootViewModel.getMultiPkGiftTrayPos().asObservable().subscribe(it -> {
                        if (PatchProxy.proxy(new Object[]{it}, this, changeQuickRedirect, false, 67949).isSupported) {
                            return;
                        }
                        if (it != null) {
                            // Applies the multi-pk tray width only when MultiPkOptGate enables it.
                            if (MultiPkOptGate.isMultiPkOptEnabled()) {
                                updateLayout(it.width, isLinked());
                            }
                        }
                    })
            );

            disposables.add(
                    rootViewModel.getEqualEvroNexGiftTrayPos().asObservable().subscribe(it -> {
                        if (PatchProxy.proxy(new Object[]{it}, this, changeQuickRedirect, false, 67930).isSupported) {
                            return;
                        }
                        if (it != null) {
                            // Applies this tray's width only when
                            // LIVE_PUBLIC_SCREEN_EQUAL_TALK_HEIGHT_OPTIMIZE_ENABLE is on.
                            if (LiveConfigSettingKeys.LIVE_PUBLIC_SCREEN_EQUAL_TALK_HEIGHT_OPTIMIZE_ENABLE.getValue()) {
                                updateLayout(it.width, isLinked());
                            }
                        }
                    }));
        }

        //just init the config
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67950).isSupported) {
            if (PlayerManager.getCurrentClient() != null) {
                videoSize = PlayerManager.getCurrentClient().getVideoSize();
            }

            // An audience member uses the player's video size and render view; an anchor uses the
            // stream and view sizes stored in the data context.
            if (!isAnchor) {
                this.videoWidth = (videoSize == null) ? 1 : videoSize.getFirst();
                this.videoHeight = (videoSize == null) ? 1 : videoSize.getSecond();
                if (PlayerManager.getCurrentClient() != null && PlayerManager.getCurrentClient().getRenderView() != null) {
                    renderWidth = PlayerManager.getCurrentClient().getRenderView().getWidth();
                    renderHeight = PlayerManager.getCurrentClient().getRenderView().getHeight();
                }
            } else {
                if (barrageDataContext != null && !barrageDataContext.isPinned()) {
                    renderWidth = barrageDataContext.getAnchorViewWidth().getValue();
                    renderHeight = barrageDataContext.getAnchorViewHeight().getValue();
                    videoWidth = barrageDataContext.getAnchorStreamWidth().getValue();
                    videoHeight = barrageDataContext.getAnchorStreamHeight().getValue();
                }
            }

            // Initial config uses the same argument order as the config rebuilt in updateLayout:
            // text size in px, a 2dp value, layout height in px, a speed of 1000 and orientation
            // 0.
            CommentBarrageController.BarrageMessage config = new CommentBarrageController.BarrageMessage((int) UIUtils.dip2Px(context, textSize), (int) UIUtils.dip2Px(context, 2), (int) UIUtils.dip2Px(context, this.layoutHeightDp), 1000, 0L);
            barrageController = new CommentBarrageController(barrageLayout, config);
            // When the setting is on, the animator's duration scale is reset; the callback returns
            // null to satisfy the Unit return type.
            barrageController.configureAnimator(valueAnimator -> {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{valueAnimator}, null, changeQuickRedirect, true, 67952);
                if (result.isSupported) {
                    return (Unit) result.result;
                }
                if (LiveConfigSettingKeys.LIVE_VALUE_ANIMATOR_SCALE_RESET_ENABLE.getValue()) {
                    TextFormatterKt.resetAnimatorDurationScale(valueAnimator);
                }
                return null;
            });
            if (LiveConfigSettingKeys.LIVE_BARRAGE_ENGINE_USE_FRAME_ANIMATOR.getValue()) {
                barrageController.setUseFrameAnimator(true);
            }
            // The state listener gets the widget itself, so controller state changes can reach it.
            barrageController.setListener(new BarrageStateListener(CommentBarrageWidget.this));
            // Registers the controller with the layout so the layout can render its barrages.
            barrageLayout.addBarrage(barrageController);
        }
        if (barrageDataContext != null && !barrageDataContext.isPinned()) {
            // visible drives onPrepare, muted drives onPlayingChanged, collapsed toggles
            // visibility, and contour info drives onContourChanged.
            Disposable barrageLayoutStarter = barrageDataContext.isVisible().asObservable().subscribe(this::onPrepare);
            Disposable barrageLayoutStartListener = barrageDataContext.isMuted().asObservable().subscribe(this::onPlayingChanged);
            Disposable barrageLayoutHider = barrageDataContext.isCollapsed().asObservable().subscribe(value -> {
                if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 67934).isSupported) {
                    return;
                }
                // A false value uses INVISIBLE rather than GONE, so the layout keeps its size and
                // the controller config built from it stays valid.
                barrageLayout.setVisibility((value ? View.VISIBLE : View.INVISIBLE));
            });
            Disposable barrageContourObserver = barrageDataContext.getContourInfo().asObservable().subscribe(this::onContourChanged);
            disposables.add(barrageLayoutStarter);
            disposables.add(barrageLayoutStartListener);
            disposables.add(barrageLayoutHider);
            disposables.add(barrageContourObserver);
        }
        // Applies the room's chat permission right away, because later calls happen only when the
        // comment status key changes.
        updateChatVisibility();
    }

    @Override
    public void showError(Throwable error) {
        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 67961).isSupported) {
            return;
        }
        LogUtils.debug(getLogTag(), error.toString());
    }

    @Override
    public void onReleaseData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67958).isSupported) {
            return;
        }
        // Tears down in order: DataCenter observers, layout barrages, the deque, the controller,
        // Rx subscriptions, and finally endWidget, which removes the chat listener and still uses
        // barrageLayout.
        dataCenter.removeObserver(this);
        if (barrageLayout != null) {
            barrageLayout.releaseAll();
        }
        messageQueue.clear();
        if (barrageController != null) {
            barrageController.release();
        }
        disposables.dispose();
        endWidget();
    }

    /**
     * Sends a click log with trigger_type set to "prop" or "setting", as chosen by the click
     * handler.
     */
    private void sendClickEvent(String triggerType) {
        if (PatchProxy.proxy(new Object[]{this, triggerType}, null, changeQuickRedirect, true, 67955).isSupported) {
            return;
        }
        if (PatchProxy.proxy(new Object[]{triggerType}, this, changeQuickRedirect, false, 67942).isSupported) {
            return;
        }

        HashMap<String, String> values = new HashMap<>();
        values.put("trigger_type", triggerType);
        EventTracker.getInstance().sendLog("livesdk_comment_carnival_background_click", values, Room.class, EventParams.class);
    }

    /**
     * Maps an anchor contour point to screen px when not linked: it scales contour to video by
     * videoWidth / contourWidth, then video to render by the height ratio, centers horizontally,
     * and moves up 130dp to match the default top margin. Example: video 720x1280, contour
     * 360x640, render 1080x1920 gives scaleX 2 and ratio 1.5, so x = 100 maps to 300 with no
     * centering shift.
     */
    public final Pair<Float, Float> getAnchorPosition(int x, int y) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{x, y}, this, changeQuickRedirect, false, 67943);
        if (result.isSupported) {
            return (Pair<Float, Float>) result.result;
        }
        float scaleX = videoWidth / contourWidth;
        float scaleY = videoHeight / contourHeight;

        // The subtracted term is half of how much the height-fitted video is wider than the render
        // view; it is zero when the aspect ratios match.
        float offsetX = x * (renderHeight / videoHeight * scaleX) - (renderHeight / videoHeight * videoWidth - renderWidth) / 2.0f;
        float offsetY = y * (renderHeight / videoHeight * scaleY) - ScreenUtils2.dpToPxInt(130.0F);
        return new Pair<>(offsetX, offsetY);
    }

    /**
     * Maps an anchor contour point while linked, using the width ratio pkVideoWidth / videoWidth
     * for both axes; the top shift is half the height overflow plus pkOffsetDp in px minus
     * pkOffsetValue.
     */
    public final Pair<Float, Float> getAnchorLinkPosition(int x, int y) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{x, y}, this, changeQuickRedirect, false, 67938);
        if (result.isSupported) {
            return (Pair<Float, Float>) result.result;
        }
        float offsetY = ScreenUtils2.dpToPxInt(pkOffsetDp) - pkOffsetValue;
        float scaleX = videoWidth / contourWidth;
        float scaleY = videoHeight / contourHeight;

        // Example: pk video 540x480 with video 720x1280 gives 0.75 * 1280 = 960 scaled height, so
        // (960 - 480) / 2 = 240 plus the dp offset difference is removed from y.
        float topOffset = (pkVideoWidth / videoWidth * videoHeight - pkVideoHeight) / 2.0F + offsetY;
        Float offsetX = x * (scaleX * pkVideoWidth / videoWidth);
        Float offsetYF = y * (scaleY * pkVideoWidth / videoWidth) - topOffset;
        return new Pair<>(offsetX, offsetYF);
    }


    /**
     * Hides the whole content view with GONE when the room's auth status disables chat; nothing
     * changes when the room or the status is null.
     */
    public final void updateChatVisibility() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67939).isSupported) {
            return;
        }
        if (room != null) {
            RoomAuthStatus status = room.mRoomAuthStatus;
            if (status != null) {
                UIUtils.setViewVisibility(contentView, status.enableChat ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Maps an audience contour point when not linked, choosing the branch by which render-to-video
     * ratio is smaller, the way a fill-and-crop render would.
     */
    public final Pair<Float, Float> getAudiencePosition(int x, int y) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{x, y}, this, changeQuickRedirect, false, 67928);
        if (result.isSupported) {
            return (Pair<Float, Float>) result.result;
        }
        float scaleX = videoWidth / contourWidth;
        float scaleY = videoHeight / contourHeight;
        Float offsetX;
        Float offsetY;
        // Width ratio below height ratio means the video is scaled by height and overflows
        // sideways; the surface rect's left edge, when available, then shifts x.
        if (renderWidth / videoWidth < renderHeight / videoHeight) {
            offsetX = x * (scaleX * renderHeight / videoHeight);
            offsetY = y * (scaleY * renderHeight / videoHeight);
            InteractionViewModel surfaceContext = getRoomViewModel() instanceof InteractionViewModel ? (InteractionViewModel) getRoomViewModel() : null;
            if (surfaceContext != null && surfaceContext.getSurfaceRenderViewRect().getValue() != null) {
                offsetX += surfaceContext.getSurfaceRenderViewRect().getValue().left;
            }
            // Moves up by 130dp, the default top margin of the barrage layout, so points become
            // relative to the barrage area.
            offsetY -= ScreenUtils2.dpToPxInt(130.0F);
            if (statusBarAdjust && StatusBarUtils.isUnlocked()) {
                offsetY -= statusBarHeight;
            }
            return new Pair<>(offsetX, offsetY);
        } else {
            // Otherwise the video is scaled by width, and half the vertical gap is removed.
            // Example: video 720x1280 in render 1080x1800 scales by 1.5 to 1920 high, so the gap
            // term is (1800 - 1920) * 0.5 = -60 and y moves down 60px.
            offsetX = x * (scaleX * renderWidth / videoWidth);
            offsetY = (float) (y * (scaleY * renderWidth / videoWidth) - ScreenUtils2.dpToPxInt(130.0F) - (renderHeight - renderWidth / videoWidth * videoHeight) * 0.5);
            if (statusBarAdjust && StatusBarUtils.isUnlocked()) {
                offsetY -= statusBarHeight;
            }
            return new Pair<>(offsetX, offsetY);
        }
    }

    /**
     * Maps an audience contour point while linked, using the pk grid and pk video size; with no
     * grid yet, every point collapses to (0, 0).
     */
    public final Pair<Float, Float> getAudienceLinkPosition(int x, int y) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{x, y}, this, changeQuickRedirect, false, 67953);
        if (result.isSupported) {
            return (Pair<Float, Float>) result.result;
        }
        if (pkGrid == null) {
            return new Pair<>(0F, 0F);
        }
        // Width of the video when fitted to pkVideoHeight and adjusted by the grid's w to height
        // proportion; the amount it exceeds pkVideoWidth is later removed from x.
        float scaledWidth = (float) (videoWidth * pkGrid.w / (videoHeight * pkGrid.height) * pkVideoHeight);
        float gridHeight = (float) (pkGrid.w - pkGrid.height) * screenHeight;
        // Half the grid difference plus the pk offset difference (pkOffsetDp in px minus
        // pkOffsetValue) is subtracted from y.
        float offsetY = gridHeight * 0.5F + (ScreenUtils2.dpToPxInt(pkOffsetDp) - pkOffsetValue);
        float widthShift = scaledWidth - pkVideoWidth;
        Float offsetX = x * scaledWidth / contourWidth - widthShift;
        Float offsetYF = y * (pkVideoHeight + gridHeight) / contourHeight - offsetY;
        return new Pair<>(offsetX, offsetYF);
    }

    /**
     * Linked when bit 4 or bit 64 of data_link_state is set: a state of 68 has both, 4 alone
     * counts, 2 does not; a null dataCenter counts as not linked.
     */
    public final boolean isLinked() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67951);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (dataCenter == null) {
            return false;
        }
        int mLinkState = this.dataCenter.get("data_link_state", Integer.valueOf(0)).intValue();
        boolean isInLink = BitFlags.hasFlags(mLinkState, 4);
        boolean isInPlayble = BitFlags.hasFlags(mLinkState, 64);
        return isInLink || isInPlayble;
    }


    @Override
    public int getLayoutId() {
        return R.layout.garvinia_layout_comment_barrage_widget;
    }

    /**
     * Bound to the context's visible observable; a true value on an unpinned context applies the
     * style info and prepares egg selection, and false does nothing.
     */
    public void onPrepare(Boolean isAppeared) {
        if (PatchProxy.proxy(new Object[]{isAppeared}, this, changeQuickRedirect, false, 67964).isSupported) {
            return;
        }
        if (isAppeared) {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67933).isSupported) {
                return;
            }
            if (barrageDataContext == null || barrageDataContext.isPinned()) {
                return;
            }
            LogUtils.info(logTag, "widget notify prepare");
            final CarnivalMessage carnivalMessage = barrageDataContext.getStyleInfo().getValue();
            if (carnivalMessage != null) {
                // Posted to the layout's queue rather than applied inline, so the style update
                // runs on the layout's thread.
                barrageLayout.post(new BarrageLayoutUpdater(CommentBarrageWidget.this, carnivalMessage));
                //cache egg item for egg barrage using
                eggItems = carnivalMessage.eggStyle != null ? carnivalMessage.eggStyle : new ArrayList<>();
                List<FlexBubbleStyle> bubbleStyleList = carnivalMessage.chatStyle;
                // The picker is initialised and the egg countdown reset only when chat styles
                // exist; otherwise eggItems are cached but remainingCount keeps its value.
                if (bubbleStyleList != null && !bubbleStyleList.isEmpty()) {
                    randomPicker.initAudioBubbleStyle(carnivalMessage.chatStyle);
                    randomPicker.initEggStyle(carnivalMessage.eggStyle);
                    remainingCount = randomPicker.pickCount();
                }
            }
        }
    }

    /**
     * Bound to the context's muted observable: true registers this widget as a CHAT listener and
     * makes the layout clickable, and false calls endWidget to undo both.
     */
    public void onPlayingChanged(Boolean started) {
        if (PatchProxy.proxy(new Object[]{started}, this, changeQuickRedirect, false, 67947).isSupported) {
            return;
        }
        if (started) {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67948).isSupported) {
                return;
            }
            LogUtils.info(logTag, "widget notify start");
            LiveRoomViewModel roomContext = getRoomViewModel();
            if (roomContext != null && roomContext.getMessageManager() != null) {
                getRoomViewModel().getMessageManager().observe(it -> {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{it}, this, changeQuickRedirect, false, 67946);
                    if (result.isSupported) {
                        return (Unit) result.result;
                    }
                    it.addMessageListener(MessageType.CHAT.getIntType(), this);
                    return null;

                });
            }
            barrageLayout.setClickable(true);
        } else {
            endWidget();
        }

    }

    /**
     * Dispatches DataCenter updates by key; null updates, empty keys and unknown keys are ignored.
     */
    @Override
    public void onChanged(KVData kvData) {
        if (PatchProxy.proxy(new Object[]{kvData}, this, changeQuickRedirect, false, 67960).isSupported) {
            return;
        }
        if (kvData == null || TextUtils.isEmpty(kvData.getKey())) {
            return;
        }
        switch (kvData.getKey()) {
            case "cmd_pk_state_change":
                if (kvData.getData() != null) {
                    onValueChanged((ValuePayload) kvData.getData());
                }
                break;
            case "cmd_normal_gift_layout_bottom_margin_update":
                if (kvData.getData() != null && kvData.getData() instanceof BottomMarginEvent) {
                    onBottomMarginUpdate((BottomMarginEvent) kvData.getData());
                }
                break;
            case "data_keyboard_status_douyin":
                if (kvData.getData() != null) {
                    // For this key and the next, a true value hides containerView with GONE and a
                    // false value shows it again.
                    UIUtils.setViewVisibility(containerView, (boolean) kvData.getData() ? View.GONE : View.VISIBLE);
                }
                break;
            case "data_hiboard_showing":
                if (kvData.getData() != null) {
                    UIUtils.setViewVisibility(containerView, (boolean) kvData.getData() ? View.GONE : View.VISIBLE);
                }
                break;
            case "data_room_comment_status":
                if (kvData.getData() != null) {
                    // The payload is only checked for null; updateChatVisibility reads the room
                    // field instead.
                    updateChatVisibility();
                }
                break;

            default:
        }
    }

    /**
     * A type 0 payload refreshes the pk video size, top offset and grid from the pk service; every
     * type then re-runs updateLayout if the view is valid.
     */
    private void onValueChanged(ValuePayload pkStateMessage) {
        if (PatchProxy.proxy(new Object[]{pkStateMessage}, this, changeQuickRedirect, false, 67954).isSupported) {
            return;
        }
        int type = pkStateMessage.type;
        if (type == 0) {
            pkVideoWidth = ServiceLocator.getService(IInteractService.class).getPkService().getPkVideoLayout().getVideoWidth();
            pkVideoHeight = ServiceLocator.getService(IInteractService.class).getPkService().getPkVideoLayout().getVideoHeight();
            pkOffsetValue = ServiceLocator.getService(IInteractService.class).getPkService().getPkVideoLayout().getTopOffset();
            pkGrid = ServiceLocator.getService(IInteractService.class).getPkService().getPkVideoLayout().getVideoGrid();
        }
        if (isViewValid()) {
            updateLayout(bottomMargin, isLinked());
        }
    }

    /**
     * Stores the margin so later updateLayout calls, such as those after a pk change, reuse it.
     */
    private void onBottomMarginUpdate(BottomMarginEvent host) {
        if (PatchProxy.proxy(new Object[]{host}, this, changeQuickRedirect, false, 67941).isSupported) {
            return;
        }
        if (isViewValid()) {
            LiveFeatureFlags.isLiveNavEnabled();
            this.bottomMargin = host.bottomMargin;
            updateLayout(bottomMargin, isLinked());
        }
    }

    /**
     * Drops messages while the view is invalid or when the type is not CHAT; the factory may
     * return null, and such messages are skipped.
     */
    @Override
    public void onMessage(IMessage message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 67940).isSupported) {
            return;
        }
        if (!isViewValid()) {
            return;
        }
        BaseMessage baseMessage = (BaseMessage) message;
        if (baseMessage.getMessageType() != MessageType.CHAT) {
            return;
        }
        MessageInfo messageInfo = WelcomeMessageFactory.createMessage(baseMessage);
        if (messageInfo != null) {
            danmakuQueue.enqueue(messageInfo);
        }
    }

    /**
     * Resumes barrage animation with the widget lifecycle; onStop pauses it again.
     */
    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67929).isSupported) {
            return;
        }
        super.onStart();
        if (barrageController != null) {
            barrageController.resume2();
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67926).isSupported) {
            return;
        }
        super.onStop();
        if (barrageController != null) {
            barrageController.pause2();
        }
    }

    /**
     * Ignores updates when there is no controller, no info, a zero item size or an empty item
     * list; otherwise it replaces the controller's contour paths with freshly mapped ones.
     */
    public void onContourChanged(FindContourInfo barrageContour) {
        if (PatchProxy.proxy(new Object[]{barrageContour}, this, changeQuickRedirect, false, 67944).isSupported) {
            return;
        }
        if (barrageController == null) {
            return;
        }
        //If findContourInfo totalSize is 0,then return
        if (barrageContour == null || barrageContour.mContourItemSize == 0) {
            return;
        }

        if (barrageContour.contourItemsList == null || barrageContour.contourItemsList.size() == 0) {
            return;
        }
        barrageController.updateContourPaths(calculatePositionList(barrageContour));
    }

    /**
     * Removes the CHAT listener through the message manager and disables clicks; it runs when the
     * muted observable emits false and again during onReleaseData.
     */
    public void endWidget() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67962).isSupported) {
            return;
        }
        LogUtils.info(logTag, "widget notify end");
        LiveRoomViewModel roomContext = getRoomViewModel();
        if (roomContext != null && roomContext.getMessageManager() != null) {
            getRoomViewModel().getMessageManager().observe(it -> {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{it}, this, changeQuickRedirect, false, 67957);
                if (result.isSupported) {
                    return (Unit) result.result;
                }
                it.removeMessageListener(MessageType.CHAT.getIntType(), this);
                return null;
            });
        }
        barrageLayout.setClickable(false);
    }

    /**
     * Inserts an egg before the chat barrage once the countdown reaches zero, if eggs exist.
     * Example: after a reset to 3, messages one to three take the count to 0, and the fourth first
     * adds an egg, resets the count, then adds its chat item and decrements.
     */
    private void onMessageInner(final MessageInfo message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 67935).isSupported) {
            return;
        }
        if (remainingCount <= 0 && !eggItems.isEmpty()) {
            //update count
            remainingCount = randomPicker.pickCount();
            //choose egg and add it into barrage queue
            int index = randomPicker.pickEgg();
            // An index beyond the cached egg list skips the egg but still resets the countdown.
            if (index < eggItems.size()) {

                View view = LayoutInflater.from(context).inflate(R.layout.garvinia_layout_barrage_egg, null);
                EggBarrageViews eggBarrageViews = new EggBarrageViews(view, eggItems.get(index));
                // In the linked or landscape layout, eggs are shrunk to 0.85 of their configured
                // width, matching the pk scale rate set in onBind.
                float fontSize = (isLinked() || isLandscapeVideo) ? 0.85f : 1;
                eggBarrageViews.createLayout(eggItems.get(index).width * fontSize);
                ViewBarrage barrage = new ViewBarrage(view, new BarrageItem.Config());
                eggBarrageViews.fetchImageResource(barrage);
                barrageController.addBarrage(barrage, false);
            }
        }
        // A null binding is skipped, but the countdown still drops, so eggs are counted per
        // message received.
        BarrageItem barrage = binderDispatcher.bind(message);
        if (barrage != null && barrageController != null) {
            barrageController.addBarrage(barrage, message.isAdmin());
        }
        remainingCount--;

    }

    /**
     * Recomputes the barrage area margins and config for the current video and link state.
     */
    public final void updateLayout(int barrageBoardMargin, boolean inSytaTo) {
        if (PatchProxy.proxy(new Object[]{barrageBoardMargin, new Byte(inSytaTo ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 67963).isSupported) {
            return;
        }
        // Refreshes sizes the same way onBind does, so the contour mappings use current values
        // after a video or link change.
        if (PlayerManager.getCurrentClient() != null) {
            videoSize = PlayerManager.getCurrentClient().getVideoSize();
        }
        this.isAnchor = dataCenter.get("data_is_anchor", false);
        if (!this.isAnchor) {
            if (PlayerManager.getCurrentClient() != null && PlayerManager.getCurrentClient().getRenderView() != null) {
                renderWidth = PlayerManager.getCurrentClient().getRenderView().getWidth();
                renderHeight = PlayerManager.getCurrentClient().getRenderView().getHeight();
            }
            this.videoWidth = (videoSize == null) ? 1 : videoSize.getFirst();
            this.videoHeight = (videoSize == null) ? 1 : videoSize.getSecond();
        } else {
            if (barrageDataContext != null && !barrageDataContext.isPinned()) {
                renderWidth = barrageDataContext.getAnchorViewWidth().getValue();
                renderHeight = barrageDataContext.getAnchorViewHeight().getValue();
                videoWidth = barrageDataContext.getAnchorStreamWidth().getValue();
                videoHeight = barrageDataContext.getAnchorStreamHeight().getValue();
            }
        }
        // Once width exceeds height the landscape flag is set, and this method never clears it.
        if (videoWidth > videoHeight) {
            this.isLandscapeVideo = true;
        }

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) barrageLayout.getLayoutParams();
        int marginTopDp = 130;
        int marginBottomDp;
        // Compact layout for linked or landscape video: the bottom margin is 64dp + 96dp + the
        // given margin, and text is 30.6dp. The normal layout uses 74dp + 112dp + margin with 36dp
        // text; for example, a margin of 0 gives 186dp in px.
        if (inSytaTo || this.isLandscapeVideo) {
            int barrageTop = ScreenUtils2.dpToPxInt(96.0F) + barrageBoardMargin;
            marginBottomDp = ScreenUtils2.dpToPxInt(64.0F) + barrageTop;
            textSize = 30.6f;
            if (barrageDataContext != null && !barrageDataContext.isPinned()) {
                barrageDataContext.isInSmallSize().setValue(true);
            }
            if (inSytaTo) {
                // The anchor adds the status bar height to the pk top offset before converting it;
                // example: a 300px offset at density 3 gives 100dp + 35 = 135dp as the top margin.
                if (this.isAnchor) {
                    pkOffsetValue = ServiceLocator.getService(IInteractService.class).getPkService().getPkVideoLayout().getTopOffset();
                    pkOffsetValue += statusBarHeight;
                    pkOffsetDp = (int) (ScreenUtils2.pxToDp((int) pkOffsetValue) + 35.0F);
                } else {
                    pkOffsetValue = ServiceLocator.getService(IInteractService.class).getPkService().getPkVideoLayout().getTopOffset();
                    pkOffsetDp = (int) (ScreenUtils2.pxToDp((int) (pkOffsetValue)) + 35.0F);
                }
                marginTopDp = pkOffsetDp;
            }
        } else {
            int barrageTop = ScreenUtils2.dpToPxInt(112.0F) + barrageBoardMargin;
            marginBottomDp = ScreenUtils2.dpToPxInt(74.0F) + barrageTop;
            textSize = 36;
            if (barrageDataContext != null && !barrageDataContext.isPinned()) {
                barrageDataContext.isInSmallSize().setValue(false);
            }
        }

        layoutParams.topMargin = ScreenUtils2.dpToPxInt(marginTopDp);
        layoutParams.bottomMargin = marginBottomDp;
        barrageLayout.setLayoutParams(layoutParams);
        // The contour scale depends on the current layout size and the style's orientation, so it
        // is only refreshed when style info exists.
        if (barrageDataContext != null && !barrageDataContext.isPinned() && barrageDataContext.getStyleInfo().getValue() != null) {
            final RectF srcRect = new RectF(0, 0, barrageLayout.getWidth(), barrageLayout.getHeight());
            float[] scale = RectMapper.computeScale(srcRect, barrageDataContext.getStyleInfo().getValue().orientations);
            contourScale = scale[1];
        }
        if (barrageController != null) {
            if (barrageDataContext != null && !barrageDataContext.isPinned()) {
                // Posted so it runs after the new margins are laid out and getHeight returns the
                // measured size.
                barrageLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67924).isSupported) {
                            return;
                        }
                        layoutHeightDp = UIUtils.px2dip(context, barrageLayout.getHeight());
                        // Grows the area to fit lineCount lines: with 36dp text and a measured
                        // 100dp, the offset is 3 * 36 + 10 - 100 = 18, so the bottom margin
                        // shrinks by 18dp and the height becomes 118dp.
                        float heightOffset = lineCount * textSize + 10 - layoutHeightDp;
                        if (heightOffset > 0) {
                            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) barrageLayout.getLayoutParams();
                            layoutParams.bottomMargin = (int) (layoutParams.bottomMargin - (UIUtils.dip2Px(context, heightOffset)));
                            barrageLayout.setLayoutParams(layoutParams);
                            layoutHeightDp += heightOffset;
                        }

                        // Rebuilds the config with the scaled height, the style's move speed in px
                        // and its orientations, then clears active and queued barrages so none
                        // keep the old geometry.
                        CommentBarrageController.BarrageMessage barrageMessage = new CommentBarrageController.BarrageMessage((int) UIUtils.dip2Px(context, textSize), (int) UIUtils.dip2Px(context, 2), (int) (UIUtils.dip2Px(context, layoutHeightDp) * contourScale), ScreenUtils2.dpToPxInt(barrageDataContext.getStyleInfo().getValue().moveSpeed), barrageDataContext.getStyleInfo().getValue().orientations);
                        barrageController.setConfig(barrageMessage);
                        barrageController.getActiveBarrages().clear();
                        barrageController.clearBarrages();
                    }
                });
            }
        }
    }

    /**
     * Converts each contour item into a closed screen-space Path, choosing the mapping by link
     * state and role; an empty point list stops the loop, and on an exception the paths built so
     * far are returned.
     */
    private List<Path> calculatePositionList(FindContourInfo findContourInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{findContourInfo}, this, changeQuickRedirect, false, 67959);
        if (result.isSupported) {
            return (List<Path>) result.result;
        }
        ArrayList<Path> mPathList = new ArrayList<>();
        try {
            if (findContourInfo.contourItemsList == null || findContourInfo.contourItemsList.size() == 0) {
                //path list is empty, return it!
                return mPathList;
            }
            // Must be set before the loop because every position mapping divides by these sizes.
            this.contourWidth = findContourInfo.mWidth;
            this.contourHeight = findContourInfo.mHeight;
            for (int i = 0; i < findContourInfo.contourItemsList.size(); i++) {
                Path path = new Path();
                List<FindContourInfo.ContourPoint> pointsList = findContourInfo.contourItemsList.get(i).pointsList;
                if (pointsList == null || pointsList.size() == 0) {
                    //point in contour is empty, stop here
                    break;
                }
                boolean first = true;
                for (int j = 0; j < pointsList.size(); j += contourStep) {
                    //convert to screen coordinate system when preparing to display
                    Pair<Float, Float> pair;
                    if (isLinked()) {
                        if (isAnchor) {
                            pair = getAnchorLinkPosition(pointsList.get(j).x, pointsList.get(j).y);
                        } else {
                            pair = getAudienceLinkPosition(pointsList.get(j).x, pointsList.get(j).y);
                        }
                    } else {
                        if (isAnchor) {
                            pair = getAnchorPosition(pointsList.get(j).x, pointsList.get(j).y);
                        } else {
                            pair = getAudiencePosition(pointsList.get(j).x, pointsList.get(j).y);
                        }
                    }
                    // The first point starts the path; each later point draws a quadratic curve
                    // using the previous point as control and the midpoint as the end, which
                    // smooths the outline.
                    if (first) {
                        path.moveTo(pair.first, pair.second);
                        first = false;
                    } else {
                        float controlX = (pair.first + lastX) / 2.0F;
                        float controlY = (pair.second + lastY) / 2.0F;
                        path.quadTo(lastX, lastY, controlX, controlY);
                    }

                    lastX = pair.first;
                    lastY = pair.second;
                }
                path.close();
                mPathList.add(path);
            }
        } catch (Exception e) {
            LogUtils.debug(logTag, "calculate position error!");
        }

        return mPathList;
    }

    /**
     * Previous mapped point, used as the control point in calculatePositionList; each path begins
     * with moveTo, so values left from an earlier path are never read.
     */
    public float lastX = 0, lastY = 0;
}
