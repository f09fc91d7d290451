/*
 * Shows a scrolling chat barrage over a live room. Screen and privilege messages from the room's
 * message manager go into a bounded priority queue, and showNextBarrage moves them into a
 * BarrageController2 that animates items on a BarrageLayout. onInit must run before onBind and
 * updateMargin, because it sets up the layout reference, the three styles and the controller that
 * they use. The controller's listener calls showNextBarrage each time an item leaves, so the queue
 * drains as items finish, and queued items are only pulled while fewer than 10 are active.
 * DataCenter keys, EventBus events and gift tray position streams change visibility and the bottom
 * margin, and onReleaseData tears it all down.
 */
package com.bytedance.android.livesdk.interactivity.barrage.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bytedance.android.live.interactivity.R;
import com.bytedance.android.live.renberex.api.IInteractService;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.config.PerformanceTestSettings;
import com.bytedance.android.livesdk.interactivity.api.barrage.IBarrageWidget;
import com.bytedance.android.livesdkapi.service.IPerformanceManager;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.sdk.widgets.KVData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.ugc.live.barrage.view.BarrageLayout;
import com.ss.ugc.live.sdk.message.data.IMessage;
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener;

import app.events.EventBus;
import app.live.events.ToggleEvent;
import app.live.events.ValuePayload;
import app.live.room.RoomSeatLayout;
import app.live.banner.LiveWidgetHost;
import app.live.chatroom.proto.MessageInfo;
import app.live.chatroom.proto.WelcomeMessageFactory;
import app.live.feature.check.MultiPkOptGate;
import app.torlarex.widget.style.WidgetStyle;
import app.torlarex.widget.style.barrage.BarrageBubbleStyle;
import app.torlarex.widget.style.barrage.BarrageColorStyle;
import app.torlarex.widget.style.barrage.BarrageIconStyle;
import app.barrage.gift.SendNormalBarrageEvent;
import app.live.barrage.binder.BarrageBinderDispatcher;
import app.danmaku.data.BarrageDataContext;
import app.danmaku.data.BarrageDataContexts;
import app.danmaku.data.DualFlagState;
import live.barrage.BarrageResources;
import live.barrage.TextFormatterKt;
import app.live.stats.RoomParamsReporter;
import app.live.sdk.main.message.model.BottomMarginEvent;
import app.live.message.BaseMessage;
import app.live.message.BarrageMessageSource;
import app.live.message.ScreenChatMessage;
import app.live.config2.FontSize;
import app.live.config2.PanelArea;
import app.live.core.sdk.layout.MarginUpdateNotifier;
import app.live.callback.BitFlags;
import app.common.util.ScreenUtils2;
import app.common.util.rx.AutoDisposeHelper;
import app.logging.LogUtils;
import app.core.ServiceLocator;
import message.type.MessageType;
import app.barrage.controller.BarrageController;
import app.barrage.controller.BarrageController2;
import barrage.render.BarrageItem;
import app.bitmap.pool.LruBitmapPool;
import live.util2.LiveUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.Executor;

import kotlin.Unit;

public class BarrageWidget extends IBarrageWidget implements LiveWidgetHost, OnMessageListener, androidx.lifecycle.Observer {

    /**
     * Passed to every PatchProxy.proxy call in this class. When a call reports isSupported, the
     * method returns the patched result, or simply returns, and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * True while the room is in link mode. In updateMargin it picks the smaller extra bottom
     * offset (96dp instead of 112dp) and the larger first DanmakuConfig value (61dp instead of
     * 30dp). onBind sets it from the interact service link-mode bit 4, and PK state changes switch
     * it.
     */
    public boolean linkModeEnabled = false;
    /**
     * Base bottom margin in pixels, starting at 220dp. updateNormalGiftLayoutBottomMargin replaces
     * it, and PK state changes reuse the stored value. The gift tray streams pass their own width
     * and leave this field unchanged.
     */
    public int bottomMarginBase = ScreenUtils2.dpToPxInt(220f);

    public BarrageLayout barrageLayout;

    /**
     * Waiting messages, capped at 200 by enqueueMessage. Priority screen messages go to the head
     * and everything else goes to the tail. showNextBarrage always takes from the head.
     */
    public final Deque<BaseMessage> messageQueue = new LinkedList<>();
    /**
     * Shared barrage data context found through the room view model in onBind. It stays null when
     * there is no room view model or no matching context.
     */
    public BarrageDataContext widgetContext;
    /**
     * Turns messages and send events into BarrageItems. It is only created in onBind when the data
     * context exists and is not pinned, so while it is null every show method returns without
     * showing anything.
     */
    public BarrageBinderDispatcher barrageAdapter;

    /**
     * Styles published to the data context as the admin, privilege and normal danmaku settings.
     * configDefault's font size is also used when formatting official comments.
     */
    public BarrageIconStyle configPortrait;
    public BarrageBubbleStyle configHalf;
    public BarrageColorStyle configDefault;

    public BarrageController2 barrageManager;
    /**
     * Holds the gift tray position subscriptions made in onBind. onReleaseData clears it.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Speed factor for each item: 1.4 for a MultiLineBarrage whose isMultiLine() is true,
     * otherwise 1. The same instance is given to the controller and to the data context.
     */
    public BarrageController2.SpeedStrategy scaleProvider = item -> {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{item}, null, changeQuickRedirect, true, 67876);
        if (result.isSupported) {
            return (Float) result.result;
        }
        return item instanceof BarrageController2.MultiLineBarrage && ((BarrageController2.MultiLineBarrage) item).isMultiLine()
                ? 1.4f : 1f;
    };
    /**
     * Created here, before any lifecycle call, so onReleaseData can always call reportTimeCost on
     * it.
     */
    public BarrageResources barrageHelper;

    public BarrageWidget() {
        ScreenUtils2.dpToPxInt(8f);
        LruBitmapPool bitmapProvider = new LruBitmapPool(3, 0L);
        Executor workingExecutor = AsyncTask.THREAD_POOL_EXECUTOR;
        barrageHelper = new BarrageResources();
    }

    @Override
    public String getLogTag() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67875);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return BarrageWidget.class.getName();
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
     * Builds the controller for the layout found in the content view and wires its animator
     * options from config keys. The listener hooks performance start and stop to the first and
     * last active item. Attaching the controller with addBarrage comes last, after all options and
     * the listener are set.
     */
    @Override
    public void onInit(Object... args) {
        if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 67878).isSupported) {
            return;
        }
        barrageLayout = (BarrageLayout) contentView.findViewById(R.id.barrage_view);

        configPortrait = new BarrageIconStyle(null, FontSize.PORTRAIT, 100f);
        configHalf = new BarrageBubbleStyle(PanelArea.HALF, FontSize.PORTRAIT, 100f);
        configHalf.setPositions(new int[]{0, 1});
        configDefault = new BarrageColorStyle(null, FontSize.PORTRAIT, 100f);

        // The four DanmakuConfig arguments are 30dp and 61dp converted to pixels, plus 0 and 5000.
        // updateMargin rebuilds the config later with the first value depending on link mode.
        BarrageController2.DanmakuConfig config = new BarrageController2.DanmakuConfig((int) UIUtils.dip2Px(context, 30f), 0,
                (int) UIUtils.dip2Px(context, 61f), 5000);
        barrageManager = new BarrageController2(barrageLayout, config, false, scaleProvider);
        // Runs for each animator the controller uses. When the scale-reset setting is on, it
        // resets the animator's duration scale.
        barrageManager.configureAnimator((ValueAnimator animator) -> {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{animator}, null, changeQuickRedirect, true, 67889);
            if (result.isSupported) {
                return (Unit) result.result;
            }
            if (LiveConfigSettingKeys.LIVE_VALUE_ANIMATOR_SCALE_RESET_ENABLE.getValue()) {
                TextFormatterKt.resetAnimatorDurationScale(animator);
            }
            return null;
        });
        if (LiveConfigSettingKeys.LIVE_BARRAGE_ENGINE_USE_FRAME_ANIMATOR.getValue()) {
            barrageManager.setUseFrameAnimator(true);
        }
        barrageManager.setValueAnimatorEnabled(LiveConfigSettingKeys.LIVE_VALUE_ANIM_CAN_FALLBACK_TO_FRAME.getValue());
        barrageManager.setListener(new BarrageController.BarrageControllerListener() {
            @Override
            public void onBarrageAdded(BarrageItem item) {
                if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 67865).isSupported) {
                    return;
                }
                // A count of 1 right after an add means the barrage went from idle to active, so
                // the performance module is started once per burst.
                if (barrageManager.getTotalCount() == 1) {
                    ServiceLocator.getService(IPerformanceManager.class).onModuleStart("barrage", null);
                }
                ServiceLocator.getService(IPerformanceManager.class).monitorPerformance("show_barrage");
                RoomParamsReporter.getInstance().reportInfo("garvinia_barrage", "onBarrageShow");
            }

            @Override
            public void onBarrageRemoved(BarrageItem item) {
                if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 67864).isSupported) {
                    return;
                }
                // The module is stopped only when the last active item leaves. The following
                // showNextBarrage call may start a new burst straight away.
                if (barrageManager.getTotalCount() == 0) {
                    ServiceLocator.getService(IPerformanceManager.class).onModuleStop("barrage");
                }
                RoomParamsReporter.getInstance().reportInfo("garvinia_barrage", "onBarrageHide,  tryAddBarrage");
                // This is what pulls the next queued message once room frees up. Without it,
                // queued messages would only be shown when a new message arrives.
                BarrageWidget.this.showNextBarrage();
            }

            @Override
            public void log(String tag, String msg) {
                if (PatchProxy.proxy(new Object[]{tag, msg}, this, changeQuickRedirect, false, 67866).isSupported) {
                    return;
                }
                // Forwards the controller's log lines as a report map holding the event name, the
                // tag and the message.
                HashMap hashMap = LiveUtils.mapOfTwo("event_name", "on_barrage_print_info", "tag", tag);
                hashMap.put("msg", msg);
                RoomParamsReporter.getInstance().reportInfoMap("garvinia_barrage", hashMap);
            }
        });
        barrageLayout.addBarrage(barrageManager);
    }

    /**
     * Connects the widget to room data. A pinned or missing data context leaves barrageAdapter
     * null, so nothing is rendered, but the observers below are still registered. Privilege
     * barrage listening, PK margin handling and gift tray tracking are only set up when the
     * privilege setting is enabled. Screen messages and bus events are always subscribed.
     */
    @Override
    public void onBind(Object... args) {
        if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 67879).isSupported) {
            return;
        }
        // The performance test switch skips every registration, so the widget stays empty.
        if (PerformanceTestSettings.TEST_DISABLE_BARRAGE.getValue()) {
            return;
        }
        if (getRoomViewModel() != null) {
            widgetContext = BarrageDataContexts.findBarrageDataContext(getRoomViewModel());
        } else {
            LogUtils.debug("BarrageWidget", "roomContext is null");
        }

        final BarrageDataContext barrageDataContext = widgetContext;
        if (barrageDataContext != null && !barrageDataContext.isPinned()) {
            barrageDataContext.getAdminDanmakuSettingConfig().setValue(configPortrait);
            barrageDataContext.getPrivilegeDanmakuSettingConfig().setValue(configHalf);
            barrageDataContext.getNormalDanmakuSettingConfig().setValue(configDefault);
            barrageDataContext.getScrollBarrageView().setValue(barrageLayout);
            barrageDataContext.getScrollerBarrageController().setValue(barrageManager);
            // The environment state is built from true and whether the data center reports this
            // viewer as the anchor. It defaults to false when the data center is null or the key
            // is missing.
            barrageDataContext.getEnv().setValue(new DualFlagState(true,
                    dataCenter != null && dataCenter.get("data_is_anchor", false)));
            barrageDataContext.getSpeedStrategy().setValue(scaleProvider);

            barrageAdapter = new BarrageBinderDispatcher(context, widgetContext);
        } else {
            LogUtils.debug("BarrageWidget", "mBarrageWidgetContext is null");
        }

        dataCenter.observe("data_xt_landscape_tab_change", this);
        dataCenter.observe("data_hiboard_showing", this);
        // Unlike the other keys, the keyboard status key is observed with observeForever.
        // onReleaseData's removeObserver(this) is what detaches it.
        dataCenter.observeForever("data_keyboard_status_douyin", this);
        if (LiveSettingKeys.LIVE_PRIVILEGE_BARRAGE.getValue()) {
            dataCenter.observe("cmd_pk_state_change", this);
            dataCenter.observe("cmd_normal_gift_layout_bottom_margin_update", this, true);

            // Applied with the current linkModeEnabled, which is still its field value here,
            // before it is read from the interact service below.
            updateMargin(bottomMarginBase, linkModeEnabled);

            if (getRoomViewModel() != null && getRoomViewModel().getMessageManager() != null) {
                // Registers for privilege barrage messages once the message manager value is
                // available. onMessage handles them.
                getRoomViewModel().getMessageManager().observe(messageManager -> {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{messageManager}, this, changeQuickRedirect, false,
                            67885);
                    if (result.isSupported) {
                        return (Unit) result.result;
                    }
                    messageManager.addMessageListener(MessageType.PRIVILEGE_BARRAGE.getIntType(), this);
                    return null;
                });
            }

            IInteractService interactService = ServiceLocator.getService(IInteractService.class);
            // Link mode is on when bit 4 of the interact service link mode is set.
            linkModeEnabled = BitFlags.hasFlags(interactService.getLinkMode(), 4);

            final RoomSeatLayout layout = RoomSeatLayout.getInstance();
            if (layout != null) {
                // Each gift tray stream passes its position's width as the margin base. It applies
                // only when its own feature switch is on, and bottomMarginBase is not changed.
                disposables.add(layout.getAudioGiftTrayPos().asObservable().subscribe(it -> {
                    if (PatchProxy.proxy(new Object[]{it}, this, changeQuickRedirect, false, 67886).isSupported) {
                        return;
                    }
                    if (it != null && LiveSettingKeys.LIVE_COMMENT_KTV_AND_TALK_ROOM_OPTIMIZE.getValue()) {
                        updateMargin(it.width, linkModeEnabled);
                    }
                }));
                disposables.add(layout.getMultiPkGiftTrayPos().asObservable().subscribe(it -> {
                    if (PatchProxy.proxy(new Object[]{it}, this, changeQuickRedirect, false, 67870).isSupported) {
                        return;
                    }
                    if (it != null && MultiPkOptGate.isMultiPkOptEnabled()) {
                        updateMargin(it.width, linkModeEnabled);
                    }
                }));
                disposables.add(layout.getEqualEvroNexGiftTrayPos().asObservable().subscribe(it -> {
                    if (PatchProxy.proxy(new Object[]{it}, this, changeQuickRedirect, false, 67883).isSupported) {
                        return;
                    }
                    if (it != null && LiveConfigSettingKeys.LIVE_PUBLIC_SCREEN_EQUAL_TALK_HEIGHT_OPTIMIZE_ENABLE.getValue()) {
                        updateMargin(it.width, linkModeEnabled);
                    }
                }));
            }
        }

        if (getRoomViewModel() != null && getRoomViewModel().getMessageManager() != null) {
            // Screen messages are registered whatever the privilege setting is, so normal chat
            // always reaches onMessage.
            getRoomViewModel().getMessageManager().observe(messageManager -> {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{messageManager}, this, changeQuickRedirect, false,
                        67894);
                if (result.isSupported) {
                    return (Unit) result.result;
                }
                messageManager.addMessageListener(MessageType.SCREEN.getIntType(), this);
                return null;
            });
        }

        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67868).isSupported) {
            // Toggle events are handled on the main thread and disposed together with this widget
            // through AutoDisposeHelper.
            EventBus.getInstance().observeMain(ToggleEvent.class).observeOn(AndroidSchedulers.mainThread())
            .as(AutoDisposeHelper.bind(this))
            .subscribe(this::onEvent);
        }

        // Barrage events posted on the bus are shown directly
        Consumer<SendNormalBarrageEvent> consumer = this::showDanmaku;
        if (!PatchProxy.proxy(new Object[]{SendNormalBarrageEvent.class, consumer}, this, changeQuickRedirect, false, 67891).isSupported) {
            // Send events are shown at once through showDanmaku, bypassing the queue and the
            // 10-item limit in showNextBarrage.
            EventBus.getInstance().observeMain(SendNormalBarrageEvent.class).observeOn(AndroidSchedulers.mainThread())
            .as(AutoDisposeHelper.bind(this))
            .subscribe(consumer);
        }
    }

    @Override
    public void showError(Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 67893).isSupported) {
            return;
        }
        LogUtils.debug(getLogTag(), throwable.toString());
    }

    @Override
    public void onReleaseData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67890).isSupported) {
            return;
        }
        // Removes this widget from every DataCenter key it observed, including the observeForever
        // one. The layout is then cleared, pending messages are dropped, and the controller and
        // gift tray subscriptions are released.
        dataCenter.removeObserver(this);
        if (barrageLayout != null) {
            barrageLayout.releaseAll();
        }
        messageQueue.clear();
        if (barrageManager != null) {
            barrageManager.release();
        }
        disposables.clear();
        barrageHelper.reportTimeCost();
    }

    /**
     * Adds a message while keeping the queue at no more than 200 entries. Example with 200 queued:
     * the first priority-0 ScreenChatMessage from the head is removed, leaving 199, and the new
     * one is added. If every screen message has nonzero priority, or none is queued, the tail
     * entry is dropped instead. Messages that are neither ScreenChatMessage nor
     * BarrageMessageSource are not added, but they can still cause an eviction.
     */
    public final void enqueueMessage(BaseMessage message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 67884).isSupported) {
            return;
        }
        // When full, drop the oldest normal-priority screen message first
        if (messageQueue.size() >= 200) {
            Iterator<BaseMessage> iterator = messageQueue.iterator();
            while (iterator.hasNext()) {
                BaseMessage next = iterator.next();
                // Non-screen messages and priority screen messages are skipped here, so only a
                // normal-priority screen message can be evicted by this loop.
                if (next instanceof ScreenChatMessage) {
                    if (((ScreenChatMessage) next).priority != 0) {
                        continue;
                    }
                    iterator.remove();
                    break;
                }
            }
        }
        if (messageQueue.size() >= 200) {
            messageQueue.removeLast();
        }
        if (message instanceof ScreenChatMessage) {
            if (((ScreenChatMessage) message).priority != 0) {
                // Nonzero priority jumps the queue. Among several priority messages, the newest
                // one is shown first.
                messageQueue.addFirst(message);
            } else {
                messageQueue.addLast(message);
            }
        } else if (message instanceof BarrageMessageSource) {
            messageQueue.addLast(message);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.garvinia_layout_barrage_widget;
    }

    /**
     * Binds a send event straight to an item and adds it to the controller. A null event, a
     * missing adapter or a null bound item shows nothing.
     */
    public final void showDanmaku(SendNormalBarrageEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 67872).isSupported) {
            return;
        }
        if (event == null) {
            return;
        }
        if (barrageAdapter == null) {
            return;
        }
        BarrageItem item = barrageAdapter.bind(event);
        if (barrageManager != null && item != null) {
            barrageManager.addBarrage(item, false);
        }
    }

    /**
     * Shows the head of the queue. It only does so when the view is valid, the controller exists,
     * fewer than 10 items are active and the queue is not empty; otherwise the failure is reported
     * and nothing is removed.
     */
    @SuppressLint("InflateParams")
    public final void showNextBarrage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67888).isSupported) {
            return;
        }
        if (!isViewValid() || barrageLayout == null || barrageManager == null
                || barrageManager.getTotalCount() >= 10 || messageQueue.isEmpty()) {
            RoomParamsReporter.getInstance().reportInfo("garvinia_barrage", "tryAddBarrage failed");
            return;
        }
        // Removed before any check on its content, so an official comment that yields no text is
        // dropped for good.
        BaseMessage message = this.messageQueue.removeFirst();

        // Official comments are restyled as a welcome-style message with the official background
        // and a two-stop gradient. They then go through showDanmaku instead of the normal binders.
        if (message instanceof ScreenChatMessage && ((ScreenChatMessage) message).isOfficialComment()) {
            MessageInfo info = WelcomeMessageFactory.createMessage(message);
            if (info == null || TextUtils.isEmpty(info.getText())) {
                return;
            }

            WidgetStyle.Builder builder = new WidgetStyle.Builder();
            // The text is formatted at the normal style's font size. A null result becomes an
            // empty string so the builder always gets text.
            CharSequence text = TextFormatterKt.getTalentTextContent(info, configDefault.getColors().getFontSize());
            builder.setText(text == null ? "" : text);
            builder.setBackgroundRes(R.drawable.garvinia_bg_official_danmaku_portrait);
            builder.setGradientColors(new String[]{"#EDF4FF", "#CDD5FF"});
            builder.setGradientPositions(new float[]{0f, 1f});
            WidgetStyle style = builder.build();

            SendNormalBarrageEvent event = new SendNormalBarrageEvent(style);
            showDanmaku(event);
        } else {
            if (message instanceof ScreenChatMessage) {
                showMessage((ScreenChatMessage) message);
            } else if (message instanceof BarrageMessageSource) {
                showMessage((BarrageMessageSource) message);
            }
        }
    }

    /**
     * Both showMessage overloads bind the message with the adapter and add the item to the
     * controller. They do nothing when either is missing or binding yields null.
     */
    private void showMessage(ScreenChatMessage message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 67874).isSupported) {
            return;
        }
        if (barrageAdapter == null || barrageManager == null) {
            return;
        }
        BarrageItem item = barrageAdapter.bind(message);
        if (item != null) {
            barrageManager.addBarrage(item, false);
        }
    }

    private void showMessage(BarrageMessageSource message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 67880).isSupported) {
            return;
        }
        if (barrageAdapter == null || barrageManager == null) {
            return;
        }
        BarrageItem item = barrageAdapter.bind(message);
        if (item != null) {
            barrageManager.addBarrage(item, false);
        }
    }

    /**
     * Sets the layout's bottom margin to y plus 96dp in link mode or 112dp otherwise. With the
     * default base of 220dp and link mode off, the margin is 332dp in pixels. It also pushes a new
     * DanmakuConfig whose first value is 61dp in link mode and 30dp otherwise. barrageLayout must
     * already be set by onInit.
     */
    public final void updateMargin(int y, boolean linkMode) {
        if (PatchProxy.proxy(new Object[]{new Integer(y), new Byte(linkMode ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 67895).isSupported) {
            return;
        }
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) barrageLayout.getLayoutParams();
        lp.bottomMargin = y + (linkMode ? ScreenUtils2.dpToPxInt(96f) : ScreenUtils2.dpToPxInt(112f));
        barrageLayout.setLayoutParams(lp);
        if (barrageManager != null) {
            BarrageController2.DanmakuConfig config = new BarrageController2.DanmakuConfig((int) UIUtils.dip2Px(context, linkMode ? 61f : 30f), 0,
                    (int) UIUtils.dip2Px(context, 61f), 5000);
            barrageManager.updateConfig(config);
        }
    }

    /**
     * Dispatches on the DataCenter key. Each branch casts the payload to the type that key
     * carries.
     */
    @Override
    public void onChanged(Object o) {
        KVData data = (KVData) o;
        boolean proxyResult = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect,
                false, 67892).isSupported;
        if (proxyResult) {
            return;
        }
        if (data == null || TextUtils.isEmpty(data.getKey())) {
            return;
        }
        final String key = data.getKey();
        switch (key) {
            case "data_hiboard_showing":
                // A true value hides the whole container, and false shows it again. The keyboard
                // status key below toggles the same view, so the most recent of the two wins.
                if (data.getData() != null) {
                    UIUtils.setViewVisibility(containerView, (boolean) data.getData() ? View.GONE : View.VISIBLE);
                }
                break;
            case "data_xt_landscape_tab_change":
                int tab = (int) data.getData();
                // Any nonzero tab hides the content view; only tab 0 shows it.
                if (tab != 0) {
                    UIUtils.setViewVisibility(contentView, View.GONE);
                } else {
                    UIUtils.setViewVisibility(contentView, View.VISIBLE);
                }
                break;
            case "cmd_pk_state_change":
                if (data.getData() != null) {
                    ValuePayload payload = (ValuePayload) data.getData();
                    onPkStateChange(payload);
                }
                break;
            case "data_keyboard_status_douyin":
                if (data.getData() != null) {
                    boolean visible = (boolean) data.getData();
                    UIUtils.setViewVisibility(containerView, visible ? View.GONE : View.VISIBLE);
                }
                break;
            case "cmd_normal_gift_layout_bottom_margin_update":
                // The instanceof test also rejects a null payload, so a wrong payload type is
                // ignored here.
                if (data.getData() != null && data.getData() instanceof BottomMarginEvent) {
                    BottomMarginEvent announcementHost = (BottomMarginEvent) data.getData();
                    updateNormalGiftLayoutBottomMargin(announcementHost);
                }
                break;
            default:
                break;
        }
    }

    /**
     * PK state 0 turns link mode on and 1 turns it off. Any other value keeps the previous mode
     * but still reapplies the margin while the view is valid.
     */
    private void onPkStateChange(ValuePayload payload) {
        if (PatchProxy.proxy(new Object[]{payload}, this, changeQuickRedirect, false, 67887).isSupported) {
            return;
        }
        int state = (Integer) payload.value;
        if (state == 0) {
            linkModeEnabled = true;
        } else if (state == 1) {
            linkModeEnabled = false;
        }
        if (isViewValid()) {
            updateMargin(bottomMarginBase, linkModeEnabled);
        }
    }

    /**
     * Stores the event's margin as the new base before applying it, so later PK state changes keep
     * using it.
     */
    private void updateNormalGiftLayoutBottomMargin(BottomMarginEvent announcementHost) {
        if (PatchProxy.proxy(new Object[]{announcementHost}, this, changeQuickRedirect, false, 67882).isSupported
                || !isViewValid()) {
            return;
        }
        MarginUpdateNotifier.notifyUpdate();
        updateMargin(bottomMarginBase = announcementHost.bottomMargin, linkModeEnabled);
    }

    /**
     * Hides the barrage container while the event flag is set.
     */
    public final void onEvent(ToggleEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 67877).isSupported) {
            return;
        }
        if (event.getFlag()) {
            containerView.setVisibility(View.GONE);
        } else {
            containerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles screen and privilege messages only while the view is valid. A message with empty
     * content is ignored; otherwise it is queued and a show is tried at once. When the queue
     * cannot be drained right away, the message waits for onBarrageRemoved.
     */
    @Override
    public void onMessage(IMessage iMessage) {
        if (PatchProxy.proxy(new Object[]{iMessage}, this, changeQuickRedirect, false, 67881).isSupported) {
            return;
        }
        if (!isViewValid()) {
            return;
        }
        BaseMessage message = (BaseMessage) iMessage;
        // Privilege barrage messages are cast to BarrageMessageSource, so enqueueMessage appends
        // them to the tail with normal order.
        if (message.getMessageType() == MessageType.PRIVILEGE_BARRAGE) {
            if (!TextUtils.isEmpty(((BarrageMessageSource) message).content)) {
                enqueueMessage(message);
                showNextBarrage();
            }
        } else if (message.getMessageType() == MessageType.SCREEN) {
            ScreenChatMessage screenMessage = (ScreenChatMessage) iMessage;
            if (!TextUtils.isEmpty(screenMessage.content)) {
                enqueueMessage(screenMessage);
                RoomParamsReporter.getInstance().reportInfo("garvinia_barrage", "onScreenMessage, message id: " + screenMessage.getMessageId()
                        + ", wait list size: " + this.messageQueue.size());
                showNextBarrage();
            }
        }
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67871).isSupported) {
            return;
        }
        // The controller's animations resume and pause with the widget's start and stop.
        super.onStart();
        if (barrageManager != null) {
            barrageManager.resume2();
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67867).isSupported) {
            return;
        }
        super.onStop();
        if (barrageManager != null) {
            barrageManager.pause2();
        }
    }

    public String getPageId() {
        return "a100.a100.a168";
    }
}
