/*
 * Drives the background, avatar and theme display of an audio live room, for both the anchor and
 * viewers. onInit looks up the views and onBind wires everything: it builds the theme presenter,
 * loads the avatar, and either shows the room's own background or sets up themes. The theme path
 * picks a theme manager and registers observers on its keys 2 and 1, then loads a first theme
 * through ThemeViewController. Data-center keys and event-bus events later switch the anchor info
 * container, the cover and the animated background on and off, using shared state such as
 * isVoiceChat, currentTheme and wasBgHidden. onReleaseData undoes what onBind registered and
 * reports how long themes were shown.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.broadcast.api.IBroadcastService;
import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.live.renberex.api.IInteractService;
import com.bytedance.android.live.user.IUserService;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton;
import com.bytedance.android.livesdk.chatroom.widget.RoomRecyclableWidget;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.service.IPerformanceManager;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.sdk.widgets.KVData;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;

import app.live.sdk.core.broadcast.model2.panel.PanelListener;
import app.live.sdk.core.broadcast.model2.panel.PlayerPanel;
import app.live.sdk.core.broadcast.model2.panel.PlayerPanelHost;
import app.live.event.BoolParam;
import app.sytato.platform.model.LinkPlayerInfo;
import app.core.ServiceLocator;
import app.logging.LogUtils;
import app.common.util.ResUtil;
import app.common.util.rx.AutoDisposeHelper;
import app.live.model3.VoiceLiveTheme;
import app.live.config2.AudioBackground;
import app.events.EventBus;
import app.live.events.JoinResult;
import app.live.events.RoomResult;
import app.live.events.ValuePayload;
import app.common.image.ImageLoader;
import app.interaction.landscape.LinkListener;
import app.live.message.presenter.VoiceLiveThemePresenter;
import app.live.banner.BannerViewHost;
import app.live.banner.RadioThemeUploader;
import app.live.sdk.room.chat.radio.WidgetViewDefaults;
import app.live.toolbar.ThemeEntranceWidget;
import app.live.broadcast.toolbar.ToolbarManager2;
import live.interact.scene.RoomSceneProvider;
import live.interact.scene.Scene;
import app.live.config.CacheDataContext;
import app.live.config.DegradeConfig;
import app.live.stats.EventTracker;
import app.live.stats.RoomParamsReporter;
import live.search.params.EventParams;
import app.live.scene.ImagePickerPresenter;
import live.audio.theme.ThemeStore;
import live.audio.theme.ThemeViewController;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

public class RadioWidget extends RoomRecyclableWidget implements VoiceLiveThemePresenter.ThemeView, PanelListener, ThemeEntranceWidget.Host, LinkListener, View.OnClickListener {
    /**
     * Used as the log tag for the initial theme log and for the empty-effect error in
     * refreshEffect.
     */
    public static final String TAG = RadioWidget.class.getSimpleName();
    public BannerViewHost radioBackground;
    public HSImageView coverView, animatedBgView;
    public ConstraintLayout avatarLayout;
    public ImageView avatarView;
    public View anchorInfoContainer;
    public HSImageView effectView;
    public ImagePickerPresenter imagePicker;
    public PlayerPanel themeDialog;
    public PlayerPanelHost themeManager;
    public ThemeViewController themeViewController;
    public VoiceLiveTheme currentTheme;
    public VoiceLiveThemePresenter audioController;
    public boolean isVoiceChat;
    public boolean isAnchor;
    /**
     * True only after the KTV stream hid an animated background that was visible, so closing the
     * KTV room brings back only a background this widget itself hid.
     */
    public boolean wasBgHidden;
    /**
     * Set by hideTheme so onReleaseData does not report the viewer's theme duration a second time.
     */
    public boolean isSuspended;
    public Room room;
    /**
     * Starts at -1 so the first scene passed to onRoomThemeChanged never counts as a repeat; 9
     * here also stops the anchor's key-2 observer in auto-created rooms.
     */
    public int lastThemeType = -1;
    /**
     * Registered with the toolbar only for the anchor in setupLocalPlayerEffect, but unregistered
     * on every release.
     */
    public ThemeEntranceWidget themeListener = new ThemeEntranceWidget(this);
    /**
     * Holds the KTV-room and scene-stream subscriptions; cleared, not disposed, in onReleaseData.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * The callback is attached in onBind and the strategy is handed to the interact service as the
     * last step of onBind.
     */
    public CacheDataContext degradeStrategy = new CacheDataContext(new DegradeConfig.DegradeRule("background", 1, 1));

    /**
     * Ignores its argument: when a theme manager exists it reports the selection duration with 2,
     * restarts the page timer and clears the manager's items. Before setupLocalPlayerEffect has
     * run, themeManager is null and nothing happens.
     */
    @Override
    public void showPendingTheme(VoiceLiveTheme theme) {
        if (themeManager == null) {
            return;
        }
        if (themeViewController != null) {
            themeViewController.reportThemeSelectDuration(2);
            themeViewController.recordPageStart();
        }
        themeManager.clearItems();
    }

    /**
     * Stores the theme under key 2; a no-op until setupLocalPlayerEffect has set themeManager.
     */
    @Override
    public void showViewerTheme(VoiceLiveTheme theme) {
        if (themeManager != null) {
            themeManager.addItem(theme, 2);
        }
    }

    /**
     * Replaces key 2 only when the incoming theme is a default one and key 2 already holds a
     * replaceable theme. For example, if key 2 holds a replaceable custom theme and a default
     * arrives, the default takes its place; if key 2 is empty, nothing changes.
     */
    @Override
    public void showTheme(VoiceLiveTheme theme) {
        VoiceLiveTheme currentTheme = themeManager.getItem(2);
        if (theme.isDefault() && currentTheme != null && currentTheme.isReplaceable()) {
            themeManager.addItem(theme, 2);
        }
    }

    /**
     * Only looks up views. coverView and animatedBgView may be swapped for banner images in
     * onBind.
     */
    @Override
    public void onInit(Object... objects) {
        coverView = (HSImageView) contentView.findViewById(R.id.radio_cover);
        animatedBgView = (HSImageView) contentView.findViewById(R.id.radio_animated_background);
        avatarView = (ImageView) contentView.findViewById(R.id.radio_avatar);
        avatarLayout = (ConstraintLayout) contentView.findViewById(R.id.avatar_layout);
        effectView = (HSImageView) contentView.findViewById(R.id.radio_effect_new);
        anchorInfoContainer = contentView.findViewById(R.id.anchor_info_container);
    }

    @Override
    public void onBind(Object... objects) {
        // A new presenter is made on each bind and destroyed in onReleaseData; refreshEffect and
        // the KTV check read its noBackground flag.
        audioController = new VoiceLiveThemePresenter(context);
        audioController.attachView(this);
        // INVISIBLE keeps the avatar's space in the layout; the viewer branch below, or event code
        // 3 for the anchor, makes it visible.
        avatarLayout.setVisibility(View.VISIBLE);
        avatarView.setVisibility(View.INVISIBLE);

        // When a banner handler exists, its left and right images replace the layout's cover and
        // animated views, so every later visibility change and theme load acts on the banner.
        radioBackground = BannerViewHost.Companion.currentHandler();
        if (radioBackground != null) {
            coverView = radioBackground.getLeftImage();
            animatedBgView = radioBackground.getRightImage();
        }

        room = (Room) dataCenter.get("data_room");
        // True only when there is no link init result and the link map has key "0". For example,
        // linkInitResult null with a map holding "0" gives true, and a null map gives false.
        PlayerPanelHost.DEFAULT.enabled = room.linkInitResult == null
                && room.linkMap != null && room.linkMap.containsKey("0");

        isAnchor = (boolean) dataCenter.get("data_is_anchor");
        // With the crop setting on, the avatar is requested at a fixed 136dp square in pixels.
        if (LiveSettingKeys.ENABLE_BITMAP_CROP.getValue()) {
            int size = ResUtil.dpToPxInt(136);
            ImageLoader.showModelSized(avatarView, room.getOwner().getAvatarMedium(), size, size);
        } else {
            ImageLoader.showModel(avatarView, room.getOwner().getAvatarMedium());
        }
        avatarView.setOnClickListener(this);

        ImageModel background = room.background;

        // The room's own background is drawn only when no banner is present. Themes, and with them
        // themeViewController and themeManager, are set up only when the room has no background.
        if (background != null) {
            if (radioBackground == null) {
                ImageLoader.showModelWithDefault(coverView, background, R.drawable.garvinia_bg_audio_live_placeholder);
            }
        } else {
            setupLocalPlayerEffect();
        }

        if (degradeStrategy != null) {
            // Does nothing while the static background is in use. Otherwise it posts the refresh
            // to the main looper, so the theme view is touched on the main thread whatever thread
            // runs the callback, then logs the degrade level as a string.
            degradeStrategy.setCallback((level, refresh) -> {
                if (AudioBackground.shouldUseStaticBackground(isAnchor)) {
                    return Unit.INSTANCE;
                }
                if (themeViewController != null) {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        themeViewController.refreshTheme(refresh);
                    });
                    Map<String, String> eventMap = new HashMap();
                    eventMap.put("scene", "dynamic_background");
                    eventMap.put("level", level + "");

                    EventTracker.getInstance().sendLog("livesdk_performance_monitor_biz_degrade", eventMap);
                }
                return Unit.INSTANCE;
            });
        }

        // All three keys share dataObserver, which dispatches on the key. All three are removed
        // again in onReleaseData.
        dataCenter.observeForever("cmd_interact_audio", dataObserver)
                .observeForever("cmd_short_video_state_change", dataObserver)
                .observeForever("cmd_team_fight_shown_state_change", dataObserver);
        // Publishes false under cmd_live_radio each time the widget binds.
        dataCenter.put("cmd_live_radio", new BoolParam(false));

        // Viewers always see the avatar. In a voice-chat audio room the anchor info container is
        // hidden at once; otherwise the avatar effect is loaded.
        if (!isAnchor) {
            avatarView.setVisibility(View.VISIBLE);
            if (room.isWithSytaTo() && room.isLiveTypeAudio()) {
                isVoiceChat = true;
                anchorInfoContainer.setVisibility(View.GONE);
                reportContainerStatus(false, "switch to voice chat on init");
            } else {
                refreshEffect();
            }
        }

        // Both subscriptions are delivered on the main thread and end with the widget through
        // AutoDisposeHelper.
        subscribeEvent(RoomResult.class, this::onEvent);
        subscribeEvent(JoinResult.class, this::animateAvatarMargin);

        // init audio ktv room subscription
        if (audioController.noBackground &&
                getRoomViewModel() != null && (!isAnchor ||
                LiveSettingKeys.LIVE_VOICE_CHAT_ROOM_SUPPORT_KTV_ROOM.getValue())) {
            // true hides a visible animated background and marks it as hidden here; false restores
            // it only if this subscription hid it, then resets the flag either way.
            disposables.add(getRoomViewModel().getOpenVoiceKtvRoom().asObservable().subscribe(open -> {
                if (open) {
                    if (UIUtils.isViewVisible(animatedBgView)) {
                        animatedBgView.setVisibility(View.GONE);
                        wasBgHidden = true;
                        themeViewController.updatePerformanceMonitor(false);
                    }
                } else {
                    if (!UIUtils.isViewVisible(animatedBgView) && wasBgHidden) {
                        animatedBgView.setVisibility(View.VISIBLE);
                        themeViewController.updatePerformanceMonitor(true);
                    }
                    wasBgHidden = false;
                }
            }));
        }

        // Registered only after the callback is set above, so the service never holds a strategy
        // without one.
        ServiceLocator.getService(IInteractService.class).addBusinessDegradeStrategy(degradeStrategy);
    }

    /**
     * Runs only from onBind when the room has no background. It builds the controller, picks the
     * anchor's broadcast manager or the viewers' ThemeStore, registers key-2 and key-1 observers,
     * and then loads an initial theme.
     */
    private void setupLocalPlayerEffect() {
        themeViewController = new ThemeViewController(isAnchor, coverView, animatedBgView, effectView);
        if (isAnchor) {
            // For the anchor the picker is built before any observer can fire.
            initThemeList();
        }

        themeManager = isAnchor
                ? ServiceLocator.getService(IBroadcastService.class).voiceLiveThemeManager()
                : ThemeStore.INSTANCE;

        if (isAnchor) {
            // In auto-created rooms the anchor does not take the stored key-2 theme, so
            // currentTheme stays null and the local default is loaded further down.
            if (!TextUtils.equals(room.livePlatformSource, "activity_auto_create")) {
                currentTheme = themeManager.getItem(2);
            }

            // Skips null themes, themes with the same non-zero id, and themes with the same
            // non-empty bizId. For example, current id 5 and incoming id 5 is skipped; id 0 never
            // matches by id, so only the bizId can catch it. In auto-created rooms, once scene 9
            // has been seen, no new theme is applied.
            themeManager.observeTheme(this, theme -> {
                if (theme == null) {
                    return;
                }
                if (currentTheme != null && theme.id != 0
                        && theme.id == currentTheme.id) {
                    return; // same theme
                }
                if (currentTheme != null && !TextUtils.isEmpty(theme.bizId)
                        && TextUtils.equals(theme.bizId, currentTheme.bizId)) {
                    // same theme, compared by bizId
                    return;
                }
                if (TextUtils.equals(room.livePlatformSource, "activity_auto_create") && lastThemeType == 9) {
                    return;
                }

                currentTheme = theme;
                themeViewController.loadTheme(theme, true);

                // Auto-created rooms report back each key-2 theme once it has been loaded.
                if (TextUtils.equals(room.livePlatformSource, "activity_auto_create")) {
                    themeManager.onThemeLoaded(room.getId(), theme, 2);
                }
            }, 2);

            // Any change to the key-2 or key-1 list resets an existing theme panel.
            themeManager.observeThemeList(this, list -> {
                if (themeDialog != null) {
                    themeDialog.reset();
                }
            }, 2);

            // Key-1 themes are only preloaded, never shown directly; invalid ones are dropped.
            themeManager.observeTheme(this, theme -> {
                if (VoiceLiveTheme.isValid(theme)) {
                    themeViewController.preloadTheme(theme);

                    if (TextUtils.equals(room.livePlatformSource, "activity_auto_create")) {
                        themeManager.onThemeLoaded(room.getId(), theme, 1);
                    }
                }
            }, 1);

            themeManager.observeThemeList(this, list -> {
                if (themeDialog != null) {
                    themeDialog.reset();
                }
            }, 1);

            // Makes onThemeEntranceClicked reachable from the toolbar button.
            ToolbarManager2.getInstance().register(ToolbarButton.VOICE_LIVE_THEME, themeListener);

            themeViewController.recordPageStart();
        } else {
            // Uses the same duplicate checks as the anchor's observer, and also applies a theme
            // only if VoiceLiveTheme.isValid accepts it.
            themeManager.observeTheme(this, theme -> {
                if (theme == null) {
                    return;
                }
                if (currentTheme != null && theme.id != 0
                        && theme.id == currentTheme.id) {
                    return;     // same theme
                }
                if (currentTheme != null && !TextUtils.isEmpty(theme.bizId)
                        && TextUtils.equals(theme.bizId, currentTheme.bizId)) {
                    // same theme, compared by bizId
                    return;
                }
                if (VoiceLiveTheme.isValid(theme)) {
                    currentTheme = theme;
                    themeViewController.loadTheme(theme, true);
                }
            }, 2);

            // Seeds key 2 from the room when the link map is null, is empty, or holds "5" or "0",
            // and only with a valid theme of type 2. currentTheme is set before addItem, so if the
            // manager passes the same theme to the key-2 observer, the duplicate checks skip it
            // when its id is non-zero or its bizId is non-empty.
            if (room.linkMap == null || room.linkMap.containsKey("5") || room.linkMap.containsKey("0") || room.linkMap.size() == 0) {
                if (VoiceLiveTheme.isValid(room.voiceLiveTheme)) {
                    if (room.voiceLiveTheme.type == 2) {
                        currentTheme = room.voiceLiveTheme;
                        themeManager.addItem(room.voiceLiveTheme, 2);
                    }
                }
            }

            // With the KTV theme setting on, viewers preload key-1 themes, and a room with link
            // key "9" seeds key 1 from its type-1 theme.
            if (LiveSettingKeys.LIVE_KTV_LIVE_THEME_CONFIG.getValue().getEnable()) {
                themeManager.observeTheme(this, theme -> {
                    if (theme == null) {
                        return;
                    }
                    if (VoiceLiveTheme.isValid(theme)) {
                        themeViewController.preloadTheme(theme);
                    }
                }, 1);

                if (room.linkMap != null && room.linkMap.containsKey("9")) {
                    if (room.voiceLiveTheme != null) {
                        if (room.voiceLiveTheme.type == 1) {
                            themeManager.addItem(room.voiceLiveTheme, 1);
                        }
                    }
                }
            }
        }
        LogUtils.info(TAG, "init voice live theme " + currentTheme);

        // hasCurrent false tells the controller the theme is the local default rather than a
        // chosen one. The anchor always loads a theme here; a viewer does so only under the same
        // link-map condition as the seeding above.
        if (isAnchor) {
            boolean hasCurrent = true;
            if (currentTheme == null) {
                currentTheme = AudioBackground.getLocalDefaultTheme();
                hasCurrent = false;
            }

            themeViewController.loadTheme(currentTheme, hasCurrent);
        } else {
            if (room.linkMap == null || room.linkMap.containsKey("5") || room.linkMap.containsKey("0") || room.linkMap.size() == 0) {
                boolean hasCurrent = true;
                if (currentTheme == null) {
                    currentTheme = AudioBackground.getLocalDefaultTheme();
                    hasCurrent = false;
                }

                if (radioBackground == null) {
                    themeViewController.loadTheme(currentTheme, hasCurrent);
                } else {
                    // the banner already shows the background image
                    themeViewController.loadThemeWithoutBackground(currentTheme, hasCurrent);
                    // Debug timing only; logs the current time minus the banner's getDuration()
                    // value.
                    long t2 = System.currentTimeMillis();
                    LogUtils.debug("radio_bg_optim", "time: " + (t2 - radioBackground.getDuration()));
                }
            }
        }

        // Scene changes are followed only in auto-created rooms that already have a sub-scene
        // value, which is cast to RoomSceneProvider for its stream.
        if (TextUtils.equals(room.livePlatformSource, "activity_auto_create") && getRoomViewModel() != null
                && getRoomViewModel().getVoiceFenneVanSubScene().getValue() != null) {
            disposables.add(((RoomSceneProvider) getRoomViewModel().getVoiceFenneVanSubScene().getValue())
                    .getSceneStream().subscribe(this::onRoomThemeChanged));
        }
    }

    /**
     * Removing the controller takes the effect animation off the view; refreshEffect later
     * attaches a new one.
     */
    private void clearEffect() {
        effectView.setController(null);
        effectView.setVisibility(View.GONE);
    }

    /**
     * Undoes onBind: it removes the same three data-center observers and clears the subscriptions.
     * The anchor then reports the selection duration with the manager's item count and detaches
     * and dismisses any theme panel. A viewer reports its theme duration unless hideTheme already
     * did.
     */
    @Override
    public void onReleaseData() {
        audioController.onDestroy();
        clearEffect();
        dataCenter.removeObserver("cmd_interact_audio", dataObserver);
        dataCenter.removeObserver("cmd_short_video_state_change", dataObserver);
        dataCenter.removeObserver("cmd_team_fight_shown_state_change", dataObserver);
        if (disposables != null) {
            disposables.clear();
        }
        if (isAnchor) {
            if (themeViewController != null) {
                themeViewController.reportThemeSelectDuration(ServiceLocator.getService(IBroadcastService.class).voiceLiveThemeManager().getCount());
            }
            if (themeDialog != null) {
                themeDialog.removeListener(this);
                if (themeDialog.isShowing()) {
                    themeDialog.dismiss();
                }
                themeDialog = null;
            }
        } else {
            if (themeViewController != null && !isSuspended) {
                themeViewController.reportThemeDuration(true);
            }
        }
        // The toolbar unregister runs for viewers too, even though only the anchor registered.
        ServiceLocator.getService(IPerformanceManager.class).onModuleStop("audio_animated_bg");
        ToolbarManager2.getInstance().unregister(ToolbarButton.VOICE_LIVE_THEME, themeListener);
        // Dropped so the next bind asks BannerViewHost for the current handler again.
        radioBackground = null;
    }

    /**
     * Swaps slots 2 and 4 on each new scene id. Scene 9 is recorded but makes no swap; a repeat
     * of the previous scene makes no swap. Scene 9 also stops the anchor's slot-2 observer in
     * auto-created rooms.
     */
    public void onRoomThemeChanged(final Scene scene) {
        // same type of scene, ignore
        if (lastThemeType == scene.getSceneId()) {
            return;
        }
        if (scene.getSceneId() == 9) {
            lastThemeType = 9;
            return;
        }
        // For example, scenes 3, 3, 5 swap, ignore, then swap again; scenes 9 then 5 record 9
        // without a swap, then swap on 5.
        lastThemeType = scene.getSceneId();
        ServiceLocator.getService(IBroadcastService.class)
                .voiceLiveThemeManager().swapItems(2, 4);
    }

    @Override
    public int getLayoutId() {
        return R.layout.garvinia_view_live_radio;
    }

    /**
     * Sends the anchor container's show or hide state and the given reason to the "garvinia_link"
     * report.
     */
    public final void reportContainerStatus(boolean isShown, String reason) {
        HashMap params = new HashMap();
        params.put("event_name", "voice_live_anchor_container_show_status");
        params.put("view_bg_reason", reason);
        params.put("view_bg_status", isShown ? "show" : "hide");
        RoomParamsReporter.getInstance().reportInfoMap("garvinia_link", params);
    }

    /**
     * Only the anchor gets a picker, in initThemeList, so viewers ignore results.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (imagePicker != null) {
            imagePicker.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Ignores null data and calls after the view is gone. When interact audio turns off, the
     * container comes back, the effect reloads and any banner is dismissed; when it turns on, the
     * container is hidden.
     */
    public Observer<KVData> dataObserver = data -> {
        if (!isViewValid() || data == null) {
            return;
        }
        switch (data.getKey()) {
            case "cmd_interact_audio": {
                final boolean on = ((BoolParam) data.getData()).enabled;
                if (on) {
                    isVoiceChat = true;
                    anchorInfoContainer.setVisibility(View.GONE);
                    reportContainerStatus(false, "switch to voice chat");
                } else {
                    isVoiceChat = false;
                    anchorInfoContainer.setVisibility(View.VISIBLE);
                    refreshEffect();
                    reportContainerStatus(true, "switch to voice live");
                    if (radioBackground != null) {
                        radioBackground.dismiss();
                    }
                }
                break;
            }
            case "cmd_short_video_state_change": {
                ValuePayload payload = (ValuePayload) data.getData();
                onShortVideoStateChanged(payload);
                break;
            }
            case "cmd_team_fight_shown_state_change": {
                // The payload is unboxed as a boolean; true hides both the cover and the animated
                // background.
                boolean state = (boolean) data.getData();
                setCoverVisibility(state);
                break;
            }
            default:
                break;
        }
    };

    /**
     * Only avatar taps are logged; user_type is "oneself" when the signed-in user's id equals the
     * room owner's id, else "anchor".
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.radio_avatar) {
            User avatarUser = room.getOwner();
            if (avatarUser == null) {
                return;
            }

            String anchorType = ServiceLocator.getService(IUserService.class).user().getCurrentUserId() == avatarUser.getId() ? "oneself" : "anchor";
            Map<String, String> eventMap = new HashMap();
            eventMap.put("user_id", String.valueOf(avatarUser.getId()));
            eventMap.put("user_type", anchorType);
            EventTracker.getInstance().sendLog("livesdk_seat_head_click", eventMap,
                    EventParams.class, Room.class);
        }
    }

    /**
     * Codes 30 and 31 hide or show the container unless voice chat is on, since voice chat keeps
     * it hidden. Code 3 shows the avatar and its effect for the anchor only. Other codes are
     * ignored.
     */
    public final void onEvent(RoomResult event) {
        switch (event.code) {
            case 30:
                if (!isVoiceChat) {
                    anchorInfoContainer.setVisibility(View.GONE);
                    reportContainerStatus(false, "receive ACTION_LIVE_PAUSE");
                }
                break;
            case 31:
                if (!isVoiceChat) {
                    anchorInfoContainer.setVisibility(View.VISIBLE);
                    reportContainerStatus(true, "receive ACTION_LIVE_RESUME");
                }
                break;
            case 3:
                if (isAnchor) {
                    avatarView.setVisibility(View.VISIBLE);
                    refreshEffect();
                }
                break;
        }
    }

    @Override
    public String getSpm() {
        return "a100.a100.a256";
    }

    /**
     * The LinkListener callbacks here, and the two below them, are deliberately empty.
     */
    @Override
    public void onUsersChanged(List<LinkPlayerInfo> players) {
    }

    /**
     * Hands the widget's own context and data center to the host interfaces it implements.
     */
    @Override
    public android.content.Context getContext() {
        return context;
    }

    @Override
    public com.bytedance.ies.sdk.widgets.DataCenter getDataCenter() {
        return dataCenter;
    }

    @Override
    public String getLogTag() {
        return WidgetViewDefaults.getLogTag(this);
    }

    @Override
    @SuppressLint({"InflateParams", "SetTextI18n"})
    public void showError(Throwable throwable) {
        WidgetViewDefaults.logThrowable(this, throwable);
    }

    @Override
    public void onUserStateChanged(User user, boolean isOnMic) {

    }

    @Override
    public void onStreamStateChanged(String s, boolean isHaveVideoStream) {

    }

    @Override
    public void onLinkTimeChanged(long totalTime, boolean canSwitch) {

    }

    /**
     * Requires context to be a FragmentActivity. The fragment found by tag and a
     * RadioThemeUploader go to the picker, and a finished pick sets isCoverReady.
     */
    private void initThemeList() {
        Fragment fragment = ((FragmentActivity) context).getSupportFragmentManager().findFragmentByTag("AbsInteractionFragment");
        imagePicker = new ImagePickerPresenter((Activity) context, fragment, "radio_cover", 9, 16, 720, 1280,
                new RadioThemeUploader(this), null, "");
        imagePicker.onPickListener = result -> isCoverReady = true;
    }

    /**
     * Animates translationY to the difference between the target dimension and the current top
     * margin, over 300 ms; the margin itself is never changed. For example, topMargin 100 with a
     * small target of 40 moves the layout to -60, and a second success event leaves it there.
     */
    public final void animateAvatarMargin(JoinResult event) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) avatarLayout.getLayoutParams();
        int fromTop = params.topMargin;
        int toTop;
        if (event.success) {
            toTop = ResUtil.getDimensionInt(R.dimen.garvinia_audio_live_anchor_container_margin_top_small);
        } else {
            toTop = ResUtil.getDimensionInt(R.dimen.garvinia_audio_live_anchor_container_margin_top_normal);
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(avatarLayout, "translationY", toTop - fromTop);
        animator.setDuration(300).start();
    }

    /**
     * Type 8 hides both background views; type 9 shows them and dismisses any banner. Other types
     * change nothing.
     */
    public final void onShortVideoStateChanged(ValuePayload payload) {
        if (!isViewValid()) {
            return;
        }
        if (payload.type == 8) {
            UIUtils.setViewVisibility(animatedBgView, View.GONE);
            UIUtils.setViewVisibility(coverView, View.GONE);
        } else if (payload.type == 9) {
            UIUtils.setViewVisibility(animatedBgView, View.VISIBLE);
            UIUtils.setViewVisibility(coverView, View.VISIBLE);
            if (radioBackground != null) {
                radioBackground.dismiss();
            }
        }
    }

    /**
     * true hides the cover and the animated background; false shows both.
     */
    public final void setCoverVisibility(boolean hideCover) {
        if (!isViewValid()) {
            return;
        }
        if (hideCover) {
            UIUtils.setViewVisibility(animatedBgView, View.GONE);
            UIUtils.setViewVisibility(coverView, View.GONE);
        } else {
            UIUtils.setViewVisibility(animatedBgView, View.VISIBLE);
            UIUtils.setViewVisibility(coverView, View.VISIBLE);
        }
    }

    /**
     * Events are observed on the main thread and the subscription is disposed with the widget
     * through AutoDisposeHelper.
     */
    public final <T> void subscribeEvent(Class<T> clazz, Consumer<T> consumer) {
        EventBus.getInstance().observeMain(clazz)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDisposeHelper.bind(this))
                .subscribe(consumer);
    }

    /**
     * Set to true by the picker's listener in initThemeList.
     */
    public boolean isCoverReady;

    /**
     * With noBackground set and a theme present, the theme supplies the avatar effect. Otherwise
     * the URL comes from settings, and an empty URL logs an error and leaves the current effect as
     * it is. A non-empty URL becomes a Fresco controller that starts its animation by itself.
     */
    public final void refreshEffect() {
        String url;
        if (audioController.noBackground && currentTheme != null) {
            themeViewController.loadAvatarEffect(currentTheme);
            return;
        } else {
            url = LiveSettingKeys.LIVE_AUDIO_LIVE_WEBP.getValue();
        }

        if (TextUtils.isEmpty(url)) {
            LogUtils.error(TAG, "radio effect is null");
            return;
        }
        AbstractDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder().setUri(Uri.parse(url));
        builder.setAutoPlayAnimations(true);
        AbstractDraweeController controller = builder.build();
        effectView.setController(controller);
        effectView.setVisibility(View.VISIBLE);
    }

    /**
     * The anchor tapped the theme entrance: the theme panel shows when one is set; without a panel
     * the anchor picks a picture of their own as the background (imagePicker, made in initThemeList).
     */
    @Override
    public void onThemeEntranceClicked() {
        if (themeDialog != null) {
            themeDialog.addListener(this);
            themeDialog.show();
        } else if (imagePicker != null) {
            imagePicker.pick();
        }
    }

    /**
     * Viewers only: it reports the theme duration with false and marks the widget suspended, so
     * onReleaseData does not report again.
     */
    @Override
    public void hideTheme() {
        if (themeViewController != null && !isAnchor) {
            themeViewController.reportThemeDuration(false);
            isSuspended = true;
        }
    }
}
