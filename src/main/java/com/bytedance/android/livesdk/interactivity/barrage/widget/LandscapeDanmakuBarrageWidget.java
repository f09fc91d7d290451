/*
 * Shows scrolling live-room comments over the landscape player and keeps their style, band height
 * and transparency in step with stored settings and room events. onCreate reads the room and the
 * stored style setting, builds five style objects from it, publishes them to the shared barrage
 * data context, attaches a DanmakuPresenter and posts initBarrage, which builds the
 * BarrageController2 engine once the container can report its height. The presenter drives the
 * widget through the add, clear, stop and resume methods; each add method binds a message into a
 * BarrageItem and hands it to the engine. Area events, data-center keys and player visibility
 * rebuild the configs or change the alpha. A 60-second ticker reports a comment summary until
 * onDestroy disposes it.
 */
package com.bytedance.android.livesdk.interactivity.barrage.widget;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.bytedance.android.live.core.tetris.widgets.LiveWidget;
import com.bytedance.android.live.interactivity.R;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton;
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSPlayerService;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.depend.model.live.RoomAuthStatus;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.sdk.widgets.KVData;
import com.ss.ugc.live.barrage.view.BarrageLayout;

import app.accessibility.widget.DialogRegistry;
import app.common.util.ScreenUtils2;
import app.common.util.ScreenUtils3;
import app.common.util.rx.AutoDisposeHelper;
import app.core.ServiceLocator;
import app.barrage.controller.BarrageController;
import app.barrage.controller.BarrageController2;
import app.barrage.gift.GiftInfo;
import app.barrage.gift.ProviderHolder;
import app.barrage.gift.SendNormalBarrageEvent;
import app.danmaku.data.BarrageDataContext;
import app.live.barrage.binder.BarrageBinderDispatcher;
import app.danmaku.data.BarrageDataContexts;
import app.danmaku.data.DanmakuPresenter;
import app.danmaku.data.DualFlagState;
import app.danmaku.data.LandscapeAlphaObserver;
import app.danmaku.data.LandscapeSettingsEntry;
import live.barrage.BarrageResources;
import app.danmaku.ui.item.GameDownloadViewHolder;
import app.event3.ViewModelExtensionsKt;
import app.events.EventBus;
import app.live.broadcast.toolbar.ToolbarManager2;
import app.live.chatroom.proto.MessageInfo;
import app.live.config.DanmakuConfig;
import app.live.config2.BarrageStyleSetting;
import app.live.config2.PanelArea;
import app.live.events.ToggleEvent;
import app.live.landscape.LandscapeStyle;
import app.live.message.BarrageMessageSource;
import app.live.message.BarragePayload;
import app.live.message.ScreenChatMessage;
import app.live.room.LiveRoomViewModel;
import app.live.stats.RoomParamsReporter;
import app.prefs.LiveSettingKeys2;
import app.torlarex.widget.style.barrage.BaseBarrageStyle;
import app.torlarex.widget.style.barrage.BarrageAvatarStyle;
import app.torlarex.widget.style.barrage.BarrageBubbleStyle;
import app.torlarex.widget.style.barrage.BarrageColorStyle;
import app.torlarex.widget.style.barrage.BarrageIconStyle;
import app.torlarex.widget.style.barrage.BarrageTextStyle;
import barrage.render.BarrageItem;
import barrage.render.ViewBarrage;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * Serves two roles: a data-center observer for the comment-status and button-hiding keys, and the
 * view side that DanmakuPresenter calls through the AbsBarrageController methods.
 */
public class LandscapeDanmakuBarrageWidget extends LiveWidget implements Observer<KVData>, DanmakuPresenter.AbsBarrageController {
    public BarrageLayout barrageView;

    /**
     * Null until the callback posted in onCreate runs initBarrage; several callers check it for
     * null before use.
     */
    public BarrageController2 barrageEngine;
    /**
     * Created and attached in onCreate; the engine listener feeds it visible and invisible items,
     * and it sends the periodic and final summary reports.
     */
    public DanmakuPresenter barrageController;
    /**
     * Set from the landscape chat flag in onCreate and from enableChat on a comment-status change;
     * isPlaying returns it, and false keeps the content view hidden.
     */
    public boolean chatEnabled;
    /**
     * The five style fields below are built from one BarrageStyleSetting and published to the view
     * model: barrageConfig to the gift slot, textConfig to admin, barrageStyle to privilege,
     * barrageLocation to text and barrageSubConfig to normal.
     */
    public BarrageBubbleStyle barrageStyle;
    public BarrageAvatarStyle barrageLocation;
    /**
     * Drives the band height, the line height, the presenter's max count and the engine's
     * accepting flag through getBold.
     */
    public BarrageTextStyle barrageConfig;
    public BarrageIconStyle textConfig;
    public BarrageColorStyle barrageSubConfig;

    /**
     * Set only when a barrage data context was found, so without one every add method except
     * addGiftDanmaku returns null.
     */
    public BarrageBinderDispatcher barrageFactory;
    /**
     * Starts as the full container height, then is replaced by the area share from getAreaHeight.
     */
    public int barrageHeight;
    /**
     * Full container height, passed to the engine as the real height beside the band height.
     */
    public int containerHeight;

    /**
     * Screen width divided by the configured speed (at least 1), times 1000: 1920 px at speed 8
     * gives 240000; speed 0 is clamped to 1 and gives 1920000.
     */
    public int barrageWidth;
    public Room room;
    public BarrageDataContext barrageViewModel = null;
    /**
     * Read once when the widget is constructed, not on each use.
     */
    public DanmakuConfig danmakuConfig = LiveConfigSettingKeys.LIVE_DANMAKU_CONFIG.getValue();

    /**
     * Published to the view model and given to the engine so it can pick a per-item speed scale.
     */
    public BarrageController2.SpeedStrategy speedStrategy = LandscapeDanmakuBarrageWidget::getBarrageSpeed;

    /**
     * Its time cost is reported once, in onDestroy.
     */
    public BarrageResources barrageResources = new BarrageResources();

    @Override
    public int getLayoutId() {
        return R.layout.garvinia_layout_landscape_barrage_widget;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getRoomContext can return null, which leaves barrageViewModel and barrageFactory null.
        if (getRoomContext() != null) {
            barrageViewModel = BarrageDataContexts.findBarrageDataContext(getRoomContext());
        }
        boolean isAnchor = this.dataCenter.get("data_is_anchor", false);
        // The next line dereferences room, so data_room must be in the data center before
        // onCreate.
        room = this.dataCenter.get("data_room", null);
        chatEnabled = room.getRoomAuthStatus().isEnableLandscapeChat();
        // A container that has not been laid out reports 0, so the system screen height is used
        // instead.
        barrageHeight = containerView.getHeight() > 0 ? containerView.getHeight() :
                ScreenUtils2.getSystemScreenHeight();
        containerHeight = barrageHeight;
        barrageWidth = (int) (ScreenUtils2.getSystemScreenWidth() / (float) Math.max(danmakuConfig.getDanmakuSpeed(), 1) * 1000);
        BarrageStyleSetting setting;
        // One-shot migration: when the overwrite flag is set, the stored alpha becomes 75 and the
        // flag is cleared, so later creates skip this.
        if (LiveSettingKeys2.OVER_WRITE_BARRAGE_SETTING.getValue()) {
            setting = LiveSettingKeys2.LIVE_BARRAGE_SETTING.getValue();
            setting.setAlpha(75f);
            LiveSettingKeys2.LIVE_BARRAGE_SETTING.setValue(setting);
            LiveSettingKeys2.OVER_WRITE_BARRAGE_SETTING.setValue(false);
        }
        // Each create call reads the stored setting again, so they all see the value saved just
        // above.
        barrageConfig = createBarrageConfig(LiveSettingKeys2.LIVE_BARRAGE_SETTING.getValue());
        textConfig = createTextConfig(LiveSettingKeys2.LIVE_BARRAGE_SETTING.getValue());
        barrageStyle = createBarrageStyle(LiveSettingKeys2.LIVE_BARRAGE_SETTING.getValue());
        // Placeholder positions; initBarrage replaces them once the line count is known.
        barrageStyle.setPositions(new int[]{0, 1});
        barrageSubConfig = createBarrageSubConfig(LiveSettingKeys2.LIVE_BARRAGE_SETTING.getValue());
        barrageLocation = createBarrageLocation(LiveSettingKeys2.LIVE_BARRAGE_SETTING.getValue());
        if(this.barrageViewModel != null) {
            this.barrageViewModel.getGiftDanmakuSettingConfig().setValue(barrageConfig);
            this.barrageViewModel.getAdminDanmakuSettingConfig().setValue(textConfig);
            this.barrageViewModel.getPrivilegeDanmakuSettingConfig().setValue(barrageStyle);
            this.barrageViewModel.getTextDanmakuSettingConfig().setValue(barrageLocation);
            this.barrageViewModel.getNormalDanmakuSettingConfig().setValue(barrageSubConfig);
            barrageFactory = new BarrageBinderDispatcher(context, barrageViewModel);
        }


        barrageController = new DanmakuPresenter();
        barrageController.onAttachView(this);
        // The max count depends on the chosen area and font.
        if (barrageConfig != null) {
            barrageController.updateMaxCount(barrageConfig.getArea(), barrageConfig.getFont());
        }
            //初始化弹幕view
        containerView.post(this::initBarrage);

        // The settings entry is registered only when data_is_portrait is not true and the remote
        // setting allows it.
        if (!isDownloadAllowed() && (LiveConfigSettingKeys.LIVE_DANMAKU_SETTING_ENABLE.getValue())) {
            ToolbarManager2.getInstance().register(ToolbarButton.BARRAGE_SETTING, new LandscapeSettingsEntry());
        }

        // Disabled chat hides the content view but keeps its space.
        if (!chatEnabled) {
            contentView.setVisibility(View.INVISIBLE);
        }
        // Only comment status is observed here; the button-hiding key is added in initObserver.
        this.dataCenter.observe("data_room_comment_status", this);
        subscribeEvent(ToggleEvent.class, this::onBarrageVisibilityChanged);
        subscribeEvent(ProviderHolder.class, this::onAreaChanged);
        // Started last so that barrageController already exists when the first tick arrives.
        startRefreshTicker();
    }

    /**
     * Rebuilds all five styles from the event's setting and resizes the band. Unlike the
     * visibility handler, it uses the event data instead of the stored setting. It calls
     * barrageEngine directly, so it needs initBarrage to have run first.
     */
    public void onAreaChanged(ProviderHolder holder) {
        BarrageStyleSetting data = holder.data;
        barrageConfig = createBarrageConfig(data);
        barrageHeight = getAreaHeight(barrageConfig);
        // Line height from the text style, 2 dp spacing, the area height and the width: a 1080 px
        // container with area ordinal 1 gives a 270 px band.
        BarrageController2.DanmakuConfig config = new BarrageController2.DanmakuConfig(barrageConfig.getTextSize().getLineHeight(), (int) UIUtils.dip2Px(context, 2), barrageHeight, barrageWidth);
        barrageEngine.updateConfig(config);
        barrageStyle = createBarrageStyle(data);
        // Positions follow the new line count, so they must be updated after updateConfig has
        // produced it.
        barrageStyle.updatePositions(config.getLineCount());
        textConfig = createTextConfig(data);
        barrageSubConfig = createBarrageSubConfig(data);
        barrageLocation = createBarrageLocation(data);
        barrageLocation.updatePositions(config.getLineCount(), isDownloadAllowed());
        if (barrageViewModel != null) {
            barrageViewModel.getGiftDanmakuSettingConfig().setValue(barrageConfig);
            barrageViewModel.getAdminDanmakuSettingConfig().setValue(textConfig);
            barrageViewModel.getPrivilegeDanmakuSettingConfig().setValue(barrageStyle);
            barrageViewModel.getTextDanmakuSettingConfig().setValue(barrageLocation);
            barrageViewModel.getNormalDanmakuSettingConfig().setValue(barrageSubConfig);
        }


        if (barrageController != null && barrageConfig != null) {
            barrageController.updateMaxCount(barrageConfig.getArea(), barrageConfig.getFont());
            // The engine's accepting flag tracks the gift style's bold flag, the same value
            // isSubscribeVisible returns.
            barrageEngine.accepting = barrageConfig.getBold();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (barrageEngine != null) {
            // Resumes the engine when the widget starts again; before initBarrage there is nothing
            // to resume.
            barrageEngine.resume2();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (barrageEngine != null) {
            // Pauses scrolling while the widget is stopped.
            barrageEngine.pause2();
        }
    }

    /**
     * Releases the views first, then stops observing. It sends a final summary before disposing
     * the ticker, destroys the presenter, reports the time cost, releases the engine and calls
     * super last.
     */
    @Override
    public void onDestroy() {
        if (barrageView != null) {
            barrageView.releaseAll();
        }
        if (dataCenter != null) {
            dataCenter.removeObserver(this);
        }
        // The final summary is sent only when the ticker was started, so a widget that failed
        // before onCreate finished sends none.
        if (refreshDisposable != null && barrageController != null) {
            barrageController.reportDanmuSummary();
            refreshDisposable.dispose();
        }
        if (barrageController != null) {
            barrageController.onDestroy();
        }
        barrageResources.reportTimeCost();
        if(barrageEngine != null) {
            barrageEngine.release();
        }
        super.onDestroy();
    }

    @Override
    public void onChanged(KVData kvData) {
        // Null payloads are ignored, even when the key matches.
        if (kvData != null && kvData.getData() != null) {
            if (TextUtils.equals("data_room_comment_status", kvData.getKey())) {
                Room room = this.room;
                if (room != null) {
                    // Reads enableChat from the stored room, not from the payload; unlike
                    // onCreate, it hides with GONE rather than INVISIBLE.
                    RoomAuthStatus mRoomAuthStatus = room.mRoomAuthStatus;
                    if (mRoomAuthStatus != null) {
                        boolean chatEnabled = mRoomAuthStatus.enableChat;
                        UIUtils.setViewVisibility(contentView, chatEnabled ? View.VISIBLE : View.GONE);
                        this.chatEnabled = chatEnabled;
                    }
                }
            } else if (TextUtils.equals("data_is_hiding_landscape_buttons", kvData.getKey())) {
                // Hidden buttons give 0.7; visible buttons give 0.3.
                setBarrageAlpha(dataCenter.get("data_is_hiding_landscape_buttons", false) ? 0.7f : 0.3f);
            }
        }
    }

    /**
     * Runs from the posted callback. It recomputes heights now that layout has likely happened,
     * builds the engine with the full container height as real height, publishes the engine and
     * view to the view model, and sets visibility.
     */
    public final void initBarrage() {
        barrageHeight = containerView.getHeight() > 0 ? containerView.getHeight() : ScreenUtils2.getSystemScreenHeight();
        containerHeight = barrageHeight;
        // containerHeight keeps the full height while barrageHeight shrinks to the area share,
        // e.g. 1080 and 540 for area ordinal 2.
        barrageHeight = getAreaHeight(barrageConfig);
        barrageWidth = (int) (ScreenUtils2.getSystemScreenWidth() / (float) Math.max(danmakuConfig.getDanmakuSpeed(), 1) * 1000);
        barrageView = contentView.findViewById(R.id.scroll_barrage_view);
        int lineHeight = barrageConfig.getTextSize().getLineHeight();
        BarrageController2.DanmakuConfig config = new BarrageController2.DanmakuConfig(lineHeight, (int) UIUtils.dip2Px(context, 2),
                barrageHeight, barrageWidth);
        BarrageController2.DanmakuConfigWithRealHeight realHeight = new BarrageController2.DanmakuConfigWithRealHeight
                (config, containerHeight);
        // The privilege style is rebuilt from the stored setting, so the placeholder positions
        // from onCreate are dropped.
        barrageStyle = createBarrageStyle(LiveSettingKeys2.LIVE_BARRAGE_SETTING.getValue());
        barrageStyle.updatePositions(config.getLineCount());
        // barrageLocation is reused from onCreate and only gets new positions.
        barrageLocation.updatePositions(config.getLineCount(), isDownloadAllowed());
        barrageEngine = new BarrageController2(barrageView, realHeight, false, speedStrategy);
        //debug 弹幕用
        if (LiveSettingKeys2.DANMAKU_DEBUG_ENABLED.getValue()) {
            barrageEngine.showLines = true;
            barrageEngine.getBarrageView().invalidate();
        }
        barrageEngine.setListener(barrageListener);
        // Same rule as in onAreaChanged: accepting follows the gift style's bold flag.
        barrageEngine.accepting = barrageConfig.getBold();
        if (LiveConfigSettingKeys.LIVE_BARRAGE_ENGINE_USE_FRAME_ANIMATOR.getValue()) {
            barrageEngine.setUseFrameAnimator(true);
        }
        // Set from its own remote key, independent of the frame-animator switch above.
        barrageEngine.setValueAnimatorEnabled(LiveConfigSettingKeys.LIVE_VALUE_ANIM_CAN_FALLBACK_TO_FRAME.getValue());
        if (barrageViewModel != null) {
            barrageViewModel.getScrollerBarrageController().setValue(barrageEngine);
            barrageViewModel.getSpeedStrategy().setValue(speedStrategy);
            // The second flag is true only for an anchor; it is false when dataCenter is null.
            barrageViewModel.getEnv().setValue(new DualFlagState(false, dataCenter != null && dataCenter.get("data_is_anchor", false)));
            barrageViewModel.getScrollBarrageView().setValue(barrageView);
            barrageViewModel.getPrivilegeDanmakuSettingConfig().setValue(barrageStyle);
        }
        barrageView.addBarrage(barrageEngine);
        barrageView.setEnableTouch(false);
        // The block setting picks the base visibility, and disabled chat then forces INVISIBLE
        // regardless.
        contentView.setVisibility(LiveSettingKeys2.LANDSCAPE_BLOCK_ENABLE.getValue() ? View.INVISIBLE : View.VISIBLE);
        if (!chatEnabled) {
            contentView.setVisibility(View.INVISIBLE);
        }
        // On notched screens the view is pulled up by the status bar height and 3 px out on the
        // other sides.
        if (ScreenUtils3.hasNotch(context)) {
            if (barrageView != null) {
                UIUtils.updateLayoutMargin(
                        barrageView, -UIUtils.getStatusBarHeight(context), -3, -3, -3);
            }
        }
        // Called last because the observers call setBarrageAlpha, which needs the engine built
        // above.
        initObserver();
    }

    /**
     * Wires up to three alpha sources: the dialog loading state, landscape lock plus the
     * button-hiding key, and player view visibility.
     */
    private void initObserver() {
        if (LandscapeStyle.isNewStyleEnabled() || !isDownloadAllowed()) {
            DialogRegistry.getInstance().loadingState.observe(
                    this, new LandscapeAlphaObserver(this));
        }
        if (LandscapeStyle.isNewStyleEnabled() && getRoomContext() != null) {
            getRoomContext()
                    .isLandscapeLock2()
                    .onValueChanged()
                    .as(autoDispose())
                    .subscribe((hiding) -> {
                        // The block runs only with the new style on, so while that check holds,
                        // hiding gives 0.7 and showing gives 0.3.
                        setBarrageAlpha(hiding ? (LandscapeStyle.isNewStyleEnabled() ?
                                0.7f : 0.6f) : (LandscapeStyle.isNewStyleEnabled() ? 0.3f
                                : 1.0f));
                    });
            dataCenter.observe("data_is_hiding_landscape_buttons", this);
        }
        IVSPlayerService service = ServiceLocator.getService(IVSPlayerService.class);
        if (service != null) {
            // skip(1) drops the current value, so only later player visibility changes set the
            // alpha: hidden gives 0.3, visible gives 1.0.
            service.provideVSPlayerViewControlService(this.dataCenter)
                    .getWidgetParams()
                    .getPlayerViewVisible()
                    .asObservable().skip(1)
                    .as(autoDispose())
                    .subscribe((hiding) -> {
                        setBarrageAlpha(hiding ? 0.3f : 1.0f);
                    });
        }
    }

    /**
     * Forwards engine add and remove callbacks to the presenter so it can track visible items, and
     * reports engine log lines as info maps.
     */
    public final BarrageController.BarrageControllerListener barrageListener = new BarrageController
            .BarrageControllerListener() {
        @Override
        public void onBarrageAdded(BarrageItem absBarrage) {
            if (barrageController != null) {
                barrageController.onBarrageVisible(absBarrage);
            }
        }

        @Override
        public void log(String tag, String msg) {
            HashMap<String, String> map = new HashMap<>();
            map.put("event_name", "on_barrage_print_info");
            map.put("tag", tag);
            map.put("msg", msg);
            // Each log line is sent as one report with a fixed event name plus tag and message.
            RoomParamsReporter.getInstance().reportInfoMap("garvinia_barrage", map);
        }

        @Override
        public void onBarrageRemoved(BarrageItem absBarrage) {
            if (barrageController != null) {
                barrageController.onBarrageInvisible(absBarrage);
            }
        }
    };

    /**
     * Returns early without a content view. Otherwise it passes alpha to the engine, and only an
     * alpha of exactly 1 also resets all items. It assumes barrageEngine is already built.
     */
    public final void setBarrageAlpha(float alpha) {
        if (contentView == null) {
            return;
        }
        barrageEngine.advanceAll(alpha);
        if (alpha == 1) {
            barrageEngine.resetAll();
        }
    }

    public final LiveRoomViewModel getRoomContext() {
        // Looks up the view model by the data center's hash code; the result can be null, and
        // callers check for that.
        return (LiveRoomViewModel) ViewModelExtensionsKt.findViewModel(this.dataCenter.hashCode());
    }

    /**
     * Each factory below takes area, font size and alpha from the setting; only
     * createBarrageConfig also takes the gift-open flag.
     */
    public final BarrageIconStyle createTextConfig(BarrageStyleSetting setting) {
        return new BarrageIconStyle(setting
                .getBarrageArea(), setting.getFontSize(),
                setting.getAlpha());
    }

    public final BarrageTextStyle createBarrageConfig(BarrageStyleSetting setting) {
        return new BarrageTextStyle(setting.getBarrageArea(), setting
                .getFontSize(), setting
                .getAlpha(), setting.isGiftOpen());
    }

    public final BarrageAvatarStyle createBarrageLocation(BarrageStyleSetting setting) {
        return new BarrageAvatarStyle(setting.getBarrageArea(), setting
                .getFontSize(), setting
                .getAlpha());
    }

    public final BarrageColorStyle createBarrageSubConfig(BarrageStyleSetting setting) {
        return new BarrageColorStyle(setting.getBarrageArea(), setting
                .getFontSize(), setting
                .getAlpha());
    }

    public final BarrageBubbleStyle createBarrageStyle(BarrageStyleSetting setting) {
        return new BarrageBubbleStyle(setting.getBarrageArea(), setting
                .getFontSize(), setting
                .getAlpha());
    }

    /**
     * Maps the area to a share of the container height, falling back to the screen height: 1080
     * gives 0, 270, 540 and 1080 for ordinals 0 to 3. A null config, a null area or any other
     * ordinal gives the full 1080.
     */
    public final int getAreaHeight(BaseBarrageStyle config) {
        int height = containerView.getHeight() > 0 ? containerView.getHeight() : ScreenUtils2.getSystemScreenHeight();
        if (config == null) {
            return height;
        }
        PanelArea area = config.getArea();
        if (area == null) {
            return height;
        }
        // the area's declaration order decides the share of the height
        switch (area.ordinal()) {
            case 0:
                return height * 0;
            case 1:
                return (int) (0.25 * height);
            case 2:
                return (int) (0.5 * height);
            case 3:
                return height * 1;
            default:
                return height;
        }
    }

    @Override
    public BarrageItem addChatDanmaku(ScreenChatMessage message) {
        // The bound item is returned even when the engine is not built yet, in which case it is
        // never shown.
        BarrageItem barrageViewHolder = barrageFactory != null ? barrageFactory.bind(message) : null;
        if (barrageViewHolder != null) {
            if (barrageEngine != null) {
                barrageEngine.addBarrage(barrageViewHolder, false);
            }
        }
        return barrageViewHolder;
    }

    @Override
    public BarrageItem addGiftDanmaku(BarragePayload message) {
        // Builds the item directly with the text style instead of using the factory, so it works
        // without a view model.
        GameDownloadViewHolder holder = new GameDownloadViewHolder(context, message, barrageLocation);
        ViewBarrage barrageViewHolder = holder.getHolder();
        if (barrageEngine != null) {
            barrageEngine.addBarrage(barrageViewHolder, false);
        }
        return barrageViewHolder;
    }

    @Override
    public BarrageItem addEmojiDanmaku(SendNormalBarrageEvent message) {
        BarrageItem barrageViewHolder = barrageFactory != null ? barrageFactory.bind(message) : null;
        if (barrageViewHolder != null) {
            if (barrageEngine != null) {
                barrageEngine.addBarrage(barrageViewHolder, false);
            }
        }
        return barrageViewHolder;
    }

    @Override
    public BarrageItem addVipDanmaku(GiftInfo message) {
        BarrageItem barrageViewHolder = barrageFactory != null ? (ViewBarrage) barrageFactory.bind(message) : null;
        if (barrageViewHolder != null) {
            // VIP items are marked dirty before the engine gets them.
            barrageViewHolder.setDirty(true);
            if (barrageEngine != null) {
                barrageEngine.addBarrage(barrageViewHolder, false);
            }
        }
        return barrageViewHolder;
    }

    @Override
    public BarrageItem addMessageDanmaku(BarrageMessageSource message) {
        // Like the other add methods, this one checks barrageFactory for null.
        // barrageFactory is set only when a barrage view model was found in onCreate.
        BarrageItem barrageViewHolder = barrageFactory != null ? barrageFactory.bind(message) : null;
        if (barrageViewHolder != null) {
            if (barrageEngine != null) {
                barrageEngine.addBarrage(barrageViewHolder, false);
            }
        }
        return barrageViewHolder;
    }

    @Override
    public BarrageItem addDanmaku(MessageInfo message) {
        BarrageItem barrageViewHolder = barrageFactory != null ? barrageFactory.bind(message) : null;
        if (barrageViewHolder == null) {
            return null;
        }
        // Admin or official messages are added with the top flag set; all other messages are not.
        boolean showAtTop = message.isAdmin() || message.isOfficial();
        if (barrageEngine != null) {
            barrageEngine.addBarrage(barrageViewHolder, showAtTop);
        }
        return barrageViewHolder;
    }

    @Override
    public void clearAll() {
        if (barrageEngine != null) {
            barrageEngine.clearAll();
        }
    }

    @Override
    public void stopAll() {
        if (barrageEngine != null) {
            // Freezes scrolling through a flag rather than pausing the engine as onStop does.
            barrageEngine.frozen = true;
        }
    }

    @Override
    public void resumeAll() {
        if (barrageEngine != null) {
            barrageEngine.frozen = false;
        }
    }

    @Override
    public BarrageAvatarStyle getDanmakuLayout() {
        // Dereferences barrageViewModel without a check, so it needs a view model found in
        // onCreate.
        return barrageViewModel.getTextDanmakuSettingConfig().getValue();
    }

    @Override
    public boolean isDownloadAllowed() {
        // True only when the data center holds data_is_portrait as true; false with no data
        // center.
        return dataCenter != null && dataCenter.get("data_is_portrait", false);
    }

    @Override
    public boolean isSubscribeVisible() {
        // False until a gift style exists.
        return barrageConfig != null && barrageConfig.getBold();
    }

    @Override
    public int getDanmakuCount() {
        // Reports 0 before initBarrage has built the engine.
        if (barrageEngine == null) {
            return 0;
        }
        return barrageEngine.getTotalCount();
    }

    @Override
    public BarrageController2 getBarrageController() {
        return barrageEngine;
    }

    @Override
    public boolean isPlaying() {
        return chatEnabled;
    }

    /**
     * ********** Event handling ********
     */
    public final <T> void subscribeEvent(Class<T> clazz, Consumer<T> consumer) {
        // Events arrive on the main thread, and the subscription is disposed along with the widget
        // through AutoDisposeHelper.
        EventBus.getInstance()
                .observeMain(clazz)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDisposeHelper.bind(this))
                .subscribe(consumer);
    }

    /**
     * 改变弹幕的显示隐藏
     */
    public final void onBarrageVisibilityChanged(ToggleEvent toggleEvent) {
        // A true flag hides the view; false shows it and rebuilds only the gift style from the
        // stored setting, leaving the other four as they were.
        if (toggleEvent.getFlag()) {
            contentView.setVisibility(View.INVISIBLE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            barrageConfig = createBarrageConfig(LiveSettingKeys2.LIVE_BARRAGE_SETTING.getValue());
            barrageHeight = getAreaHeight(barrageConfig);
            // For a CLOSE area the band is set to half the container, e.g. 1080 becomes 540, in
            // place of the area share.
            if (barrageConfig.getArea() == PanelArea.CLOSE) {
                int height = containerView.getHeight() > 0 ? containerView.getHeight() : ScreenUtils2
                        .getSystemScreenHeight();
                containerHeight = height;
                barrageHeight = height / 2;
            }
            BarrageController2.DanmakuConfig config = new BarrageController2.DanmakuConfig(barrageConfig.getTextSize().getLineHeight(), (int) UIUtils
                    .dip2Px(context, 2), barrageHeight, barrageWidth);
            barrageEngine.updateConfig(config);
        }
    }

    /**
     * Uses the item's own scale, except that multi-line items always get 1.2.
     */
    public static float getBarrageSpeed(BarrageItem barrage) {
        float scale = barrage.getScale();
        if (barrage instanceof BarrageController2.MultiLineBarrage && ((BarrageController2.MultiLineBarrage) barrage).isMultiLine()) {
            scale = 1.2f;
        }
        return scale;
    }

    public String getSpmId() {
        return "a100.a100.a275";
    }

    /**
     * ********** Report Usage *************
     */
    private static final long REFRESH_PERIOD = 60;
    public Disposable refreshDisposable;

    /**
     * Ticks are delivered on the main thread; onDestroy disposes the subscription.
     */
    private void startRefreshTicker() {
        refreshDisposable = Observable.interval(REFRESH_PERIOD, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRefreshTick);
    }

    /**
     * The tick count is ignored; each tick only asks the presenter for a summary report.
     */
    public final void onRefreshTick(Long aLong) {
        if (barrageController == null) {
            return;
        }
        barrageController.reportDanmuSummary();
    }
}
