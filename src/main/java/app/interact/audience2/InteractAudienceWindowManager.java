/*
 * Places and tracks the video windows of guests linked into a live room, drawn over the anchor's
 * video surface inside one FrameLayout container. In non-compact mode, bindVideoSurface installs
 * the anchor surface and builds one LinkWindowView per guest, and layoutWindows stacks them in a
 * bottom corner. In compact mode, onUpdate rebuilds the windows from the grid rectangles of a
 * mixed stream, scaled to the container. The instance reacts to user-list callbacks, DataCenter
 * keys and the link play state. It publishes its visibility and width under
 * "cmd_interact_player_view_change" and a user-id-to-window map under
 * "cmd_interact_link_window_change". setDataCenter must run before attach, because attach and most
 * callbacks use dataCenter without a null check, and release undoes what attach registered.
 */
package app.interact.audience2;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.renberex.R;
import com.bytedance.android.live.renberex.api.IInteractService;
import com.bytedance.android.live.user.IUserService;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.bytedance.ies.sdk.widgets.KVData;

import app.common.util.ResUtil;
import app.common.util.ScreenUtils3;
import app.core.ServiceLocator;
import app.event3.ViewModelExtensionsKt;
import app.events.EventBus;
import app.interact.audience.SeiDispatcher;
import app.live.guest.connection.log.AudienceConnectionLogger;
import live.interact.audience.seat.AudienceVideoWindow;
import app.interact.room.InteractRoomUi;
import g.a.a.b.a.r.callback.InteractAnchorService;
import g.a.a.b.a.r.callback.InteractGuestService;
import g.a.a.b.a.r.callback.LinkUserManager;
import live.base.robust.LinkInRoomDataHolder;
import app.link.event.AnimationLoader;
import app.link.event.InRoomEventLogger;
import app.link.state.ChangeListener;
import app.sytato.platform.model.SytaToLannoLor;
import app.sytato.platform.model.LinkPlayerInfo;
import app.live.callback.BitFlags;
import app.live.fans.widget.RectProvider;
import app.live.feature.LiveFeatureFlags;
import app.live.interact.dialog.LinkPresenterManager;
import app.live.interact.linkdistribute.GuestLinkAudioView;
import app.live.interact.pk.presenter.LinkPresenter;
import app.live.interaction.VideoSurfaceViewParams;
import app.live.layout2.StateFlags;
import app.live.model3.LiveMode;
import app.live.player.battle.BattleContract;
import app.live.player.state2.PlayStateHolder;
import app.live.room.LiveRoomViewModel;
import app.live.room.config.GridSceneData;
import app.live.room.config.VideoGrid;
import app.live.seat.animation.FollowHintAnimManager;
import app.live.stats.EventTracker;
import app.live.stats.params.LinkLogParams;
import app.logging.LogUtils;
import app.pk.base.InvitationPresenter;
import app.ui.toast.ToastUtils;
import app.ui.util.DeviceUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Pair;

public class InteractAudienceWindowManager extends LinkUserManager.UserItemListener
        implements BattleContract.BattleListener, LinkWindowView.WindowListener, LinkPresenterManager.SeatCallBack, Observer<KVData> {

    public FragmentActivity hostActivity;
    public FrameLayout container;
    public LinkUserManager<LinkPlayerInfo> userRepository;
    public LinkPresenterManager linkPresenterManager;
    /**
     * Selects the right-hand stacking in layoutWindows, the delayed score removal in onUserLeave
     * and the anchor branch of the online count.
     */
    public boolean isAnchorRoom;
    public LifecycleOwner assetAnimParams;
    public Room room;
    public FollowHintAnimManager linkConfig;
    public SeiDispatcher sessionListener;

    /**
     * Read from "data_is_portrait" in setDataCenter, defaulting to true when the key is absent; it
     * chooses the right-hand or left-hand stack and the OBS-style layout case.
     */
    public boolean isPortrait = false;
    /**
     * True means grid data from onUpdate drives the windows; false means bindVideoSurface and
     * onVisibleListChanged drive them, and each of those paths returns early in the other mode.
     */
    public boolean compactMode = true;

    /**
     * Set by attach and cleared by release; bindVideoSurface, onUserLeave and onUpdate do nothing
     * while it is false.
     */
    public boolean isAttached;
    /**
     * Toggled by onVisibilityChanged; the placeholder seat is shown only while this is true.
     */
    public boolean windowsVisible = true;

    /**
     * The anchor's video surface, always inserted at child index 0 so every guest window draws
     * above it.
     */
    public SurfaceView surfaceView;
    /**
     * Order matters: index 0 gets the bottom slot in layoutWindows, and onVisibleListChanged
     * reorders the list to follow the visible user list.
     */
    public List<LinkWindowView> linkWindows = new ArrayList<>();
    /**
     * Seat windows that layoutWindows stacks above the link windows; the list is emptied when
     * "data_link_state" carries flag 4 or 64.
     */
    public List<AudienceVideoWindow> audienceWindows = new ArrayList<>();
    public boolean interactAllowed = false;
    public boolean placeholderShown = false;
    /**
     * Mirrors "data_interact_audience_video_translation"; onUpdate sets that key to true while
     * grids exist, and a true value keeps the placeholder hidden.
     */
    public boolean videoTranslationEnabled = false;
    /**
     * Size of the last anchor video passed to bindVideoSurface; switchMode zeroes it, and
     * getLeftOffset returns 0 while either dimension is zero.
     */
    public int videoWidth;

    public int guestGap;

    public View placeholderView = null;
    public View.OnClickListener onWindowClickListener = null;

    /**
     * Becomes true once the sizing task posted by attach has run; until then onUpdate takes the
     * size from getSurfaceSize, because the container may not be measured yet.
     */
    public boolean surfaceReady = false;
    public View applyView;
    public LottieAnimationView applyIconView;
    public TextView applyTitleView, waitApplyView;
    public int videoHeight;

    public int windowWidth;
    public int windowHeight;
    public int windowGap;
    public int applyButtonHeight;
    public int dividerHeight;
    /**
     * The current user's own window in an audience room; removeLinkWindow clears it when that
     * window goes away.
     */
    public LinkWindowView focusedWindow;
    public DataCenter dataCenter;
    public View pauseMaskView;
    /**
     * Last grid data given to onUpdate, replayed by layoutChangeListener when the container's
     * bottom edge moves.
     */
    public GridSceneData latestPlayerInfo;
    /**
     * Counts guest windows created by onUpdate and is not reset between updates; only attach, an
     * update with no grids and release set it back to 0.
     */
    public int guestCount = 0;
    /**
     * When a leaving user's id is in this list, onUserLeave clears the whole list and shows no
     * leave toast.
     */
    public List<Long> recentlyLinkedUserIds = new ArrayList<>();

    /**
     * Swaps the apply button between an animated "applying" look for state 1 and a static "apply"
     * look for any other state.
     */
    public ChangeListener<Integer> linkStateObserver = new ChangeListener<Integer>() {
        @Override
        public void onChanged(Integer newValue) {
            // The apply views exist only after attach, so state changes that arrive earlier are
            // ignored.
            if (applyIconView == null || applyTitleView == null) {
                return;
            }
            if (newValue.intValue() == 1) {
                long assetAnimId = LiveSettingKeys.ASSET_ANIM_ID_MAP.getValue().applyingAnimId;
                AnimationLoader.load(assetAnimId, applyIconView, assetAnimParams);
                applyTitleView.setText(ResUtil.getContext().getText(R.string.garvinia_anchor_link_window_applying_2));
            } else {
                setApplyIcon(R.drawable.garvinia_ic_audience_guest_no_bg, 1.0f);
                applyTitleView.setText(ResUtil.getContext().getText(R.string.garvinia_live_interact_apply));
            }
        }
    };

    /**
     * A separate observer object, so release can drop it from the gift and translation keys
     * without touching the registration of this instance on "data_link_state".
     */
    public Observer<KVData> kvDataObserver = this::onKvDataChanged;

    public View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
                                   int oldBottom) {
            // Only a change of the bottom edge matters, since it changes the container height that
            // the grid scaling depends on; onUpdate itself returns unless the manager is attached
            // and in compact mode.
            if (bottom != oldBottom && latestPlayerInfo != null) {
                onUpdate(latestPlayerInfo);
            }
        }
    };

    /**
     * Registers with the user repository at once, so repository callbacks can arrive before
     * attach; the view-touching callbacks guard on isAttached and compactMode.
     */
    public InteractAudienceWindowManager(Room room, boolean isAnchorRoom, FrameLayout container, LinkUserManager<LinkPlayerInfo> userRepository, FragmentActivity activity, LifecycleOwner assetAnimParams, FollowHintAnimManager linkConfig) {
        this.hostActivity = activity;
        this.room = room;
        this.isAnchorRoom = isAnchorRoom;
        this.container = container;
        this.userRepository = userRepository;
        this.userRepository.addListener(this);
        sessionListener = new SeiDispatcher(this);
        this.assetAnimParams = assetAnimParams;

        linkPresenterManager = new LinkPresenterManager(room, userRepository, this);

        Resources resource = hostActivity.getResources();
        windowWidth = resource.getDimensionPixelSize(R.dimen.garvinia_interact_window_width);
        windowHeight = resource.getDimensionPixelSize(R.dimen.garvinia_interact_window_height);
        // The gap between stacked windows is 4 dp, converted to pixels once here.
        windowGap = (int) UIUtils.dip2Px(hostActivity, 4);

        this.linkConfig = linkConfig;
    }

    /**
     * Drops the window from the list before dismissing it, so later layouts no longer count it,
     * then logs the close with reason "click".
     */
    public void dismissAudienceWindow(AudienceVideoWindow window, User user, View clickView) {
        audienceWindows.remove(window);
        window.dismiss();
        AudienceConnectionLogger.INSTANCE.logApplicationClose(user.getId(), "click");
    }

    /**
     * Only viewType 1 is claimed, and only in compact mode.
     */
    @Override public boolean canHandle(int viewType) {
        return compactMode && viewType == 1;
    }

    /**
     * Reads the shared map, or a fresh empty one when the key is absent, updates it and writes it
     * back so DataCenter observers see the change. A name the repository cannot resolve is stored
     * under key 0, so several such windows overwrite one another.
     */
    public final void putLinkWindow(String userId, LinkWindowView linkWindowView) {
        User user = userRepository.getUserByName(userId);
        Map<Long, LinkWindowView> map = dataCenter.get("cmd_interact_link_window_change",
                new HashMap<Long, LinkWindowView>());
        map.put(user == null ? 0 : user.getId(), linkWindowView);
        dataCenter.put("cmd_interact_link_window_change", map);
    }

    /**
     * A null id clears every mapping, which clearLinkWindows relies on. An id whose user cannot be
     * found leaves the map unchanged, but the map is still written back.
     */
    public final void removeLinkWindowMapping(String userId) {
        Map<Long, LinkWindowView> map = dataCenter.get("cmd_interact_link_window_change",
                new HashMap<Long, LinkWindowView>());
        if (userId == null) {
            map.clear();
        } else {
            User user = userRepository.getUserByName(userId);
            if (user != null) {
                map.remove(user.getId());
            }
        }
        dataCenter.put("cmd_interact_link_window_change", map);
    }

    /**
     * Non-compact path for one video view: the anchor's view becomes the full background surface,
     * and any other user's view goes into a new floating link window.
     */
    public void bindVideoSurface(String userId, View view, int w, int h) {
        if (compactMode) {
            return;
        }
        if (!isAttached) {
            return;
        }

        if (TextUtils.equals(userId, LinkInRoomDataHolder.inst().anchorSytatoId)) {
            videoWidth = w;
            videoHeight = h;

            FrameLayout.LayoutParams layoutParams;
            if (isPortrait) {
                // Outside the third-party case the test reduces to h < w, and for a third-party
                // room to the stream extra's height being less than its width; either way it means
                // landscape video on a portrait screen.
                if ((h < w || room.isThirdParty) && (!room.isThirdParty || (room.getStreamUrlExtraSafely().getHeight() < room.getStreamUrlExtraSafely().getWidth()))) {
                    int screenWidth = ResUtil.getSystemScreenWidth();
                    // The video is fitted to the screen width with its height scaled by aspect,
                    // for example a screen 1080 wide and a 1280x720 video give 1080x607 after
                    // integer division.
                    int screenHeight = (screenWidth * h) / w;
                    layoutParams = new FrameLayout.LayoutParams(screenWidth, screenHeight);
                    LiveRoomViewModel liveRoomViewModel = ViewModelExtensionsKt.getViewModel(dataCenter.hashCode(), LiveRoomViewModel.class);
                    // The band is pushed down by the room UI offset, or by 0 when no
                    // LiveRoomViewModel exists.
                    layoutParams.topMargin = liveRoomViewModel != null ? liveRoomViewModel.getRoomUISizeGetter().getValue().getOffset() : 0;
                } else {
                    // -1 is MATCH_PARENT, so portrait video fills the container.
                    layoutParams = new FrameLayout.LayoutParams(-1, -1);
                }
            } else {
                layoutParams = getOnLinkOffSet(w, h);
            }

            view.setLayoutParams(layoutParams);
            // The previous surface is taken out before the new one goes in at index 0, so only one
            // anchor surface stays behind the windows.
            container.removeView(surfaceView);
            if (view instanceof SurfaceView) {
                surfaceView = (SurfaceView) view;
                // The anchor surface is kept out of the media-overlay layer, while guest surfaces
                // below opt into it, so guests draw on top.
                surfaceView.setZOrderMediaOverlay(false);
            }
            surfaceView.setVisibility(View.VISIBLE);
            container.addView(surfaceView, 0);
            // Each anchor bind inflates a new full-size pause mask, added above the surface and
            // hidden.
            initPauseMask();

        } else {
            LinkWindowView linkWindowView = findLinkWindow(0, userId);
            if (linkWindowView != null) {
                // 如果已有，重建
                removeLinkWindowMapping(userId);
                removeLinkWindow(linkWindowView);
            }

            LinkWindowView newWindow = createLinkWindow(0, userId, true);
            if (newWindow == null) {
                return;
            }

            // In an audience room the current user's own window becomes the focused one.
            if (!isAnchorRoom && TextUtils.equals(userId, LinkInRoomDataHolder.inst().selfInteractId)) {
                focusedWindow = newWindow;
            }

            if (view != null) {
                // The guest video is sized to one floating window before it is placed inside it.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(windowWidth, windowHeight);
                view.setLayoutParams(layoutParams);
                if (view instanceof SurfaceView) {
                    SurfaceView surfaceView = (SurfaceView) view;
                    surfaceView.setZOrderMediaOverlay(true);
                }
                newWindow.addVideoView(view);
            }

            User user = userRepository.getUserByName(userId);
            // Removing through the iterator lets matching entries go while the list is being
            // walked; every seat window of the same user id disappears once a link window replaces
            // it.
            Iterator<AudienceVideoWindow> iterator = audienceWindows.iterator();
            while (iterator.hasNext()) {
                AudienceVideoWindow audienceVideoWindow = iterator.next();
                if (user != null && audienceVideoWindow.getUser() != null && user.getId() == audienceVideoWindow.getUser().getId()) {
                    iterator.remove();
                    audienceVideoWindow.disappear();
                }
            }

            // The map entry is written before the view is added, so observers of the map can find
            // the window as soon as it exists.
            putLinkWindow(userId, newWindow);
            addLinkWindow(newWindow);

            if (isAnchorRoom && OptGroupSettings.INSTANCE.isAnchorOptEnabled()) {
                newWindow.playEnterAnimation();
            }

            // Reordering the list also runs layoutWindows and notifyViewChange, and
            // updatePlaceholder then hides the placeholder because linkWindows is no longer empty.
            onVisibleListChanged(userRepository.getAudiences());
            updatePlaceholder(true);
        }
    }

    /**
     * Creates the mask with MATCH_PARENT params and adds it on top of the container, starting as
     * GONE.
     */
    private void initPauseMask() {
        pauseMaskView = LayoutInflater.from(container.getContext()).inflate(R.layout.garvinia_anchor_pause_mask, null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        pauseMaskView.setLayoutParams(layoutParams);
        container.addView(pauseMaskView);
        pauseMaskView.setVisibility(View.GONE);
    }

    /**
     * Clearing the animation and the background first removes whatever the applying animation left
     * behind before the static icon is shown.
     */
    private void setApplyIcon(int resId, float alpha) {
        applyIconView.clearAnimation();
        applyIconView.setBackgroundResource(0);
        applyIconView.setImageResource(resId);
        applyIconView.setAlpha(alpha);
    }

    /**
     * Clears focusedWindow when it points at this view, then re-stacks the remaining windows and
     * republishes their width.
     */
    public void removeLinkWindow(LinkWindowView linkWindowView) {
        if (linkWindowView == focusedWindow) {
            focusedWindow = null;
        }
        container.removeView(linkWindowView);
        linkWindows.remove(linkWindowView);
        layoutWindows();
        notifyViewChange();
    }

    /**
     * Subscribes kvDataObserver to the gift and translation keys. A null DataCenter only clears
     * the field and leaves isPortrait as it was.
     */
    public void setDataCenter(DataCenter dataCenter) {
        this.dataCenter = dataCenter;
        if (dataCenter != null) {
            dataCenter.observe("data_intimate_chat_support_send_gift_to_linker", kvDataObserver);
            this.dataCenter.observe("data_support_send_gift_to_official_channel_host", kvDataObserver);
            this.dataCenter.observe("data_interact_audience_video_translation", kvDataObserver);
            isPortrait = this.dataCenter.get("data_is_portrait", true);
        }
    }

    public void attach(boolean compactMode) {
        LiveFeatureFlags.isLiveNavEnabled();
        // Sizing is posted so it runs after a layout pass, when getSurfaceSize can fall back on a
        // real container height; the container is then set to the video size and centred at the
        // top.
        container.post(() -> {
            Pair<Integer, Integer> pair = getSurfaceSize();
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) container.getLayoutParams();
            layoutParams.width = pair.getFirst();
            layoutParams.height = pair.getSecond();
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            container.setLayoutParams(layoutParams);
            surfaceReady = true;
        });

        // The width is measured from the windows that exist at this moment, before the new mode is
        // stored.
        EventBus.getInstance().post(new StateFlags(true, getWindowsWidth()));

        this.compactMode = compactMode;
        isAttached = true;

        // The wait view is inflated with the container as parent only to resolve its layout
        // params, then added invisible.
        waitApplyView = (TextView) LayoutInflater.from(container.getContext()).inflate(R.layout.garvinia_view_interact_wait_apply, container, false);
        waitApplyView.setVisibility(View.INVISIBLE);
        container.addView(waitApplyView);

        linkPresenterManager.start();
        PlayStateHolder.getInstance().addObserver(linkStateObserver);
        notifyViewChange();
        container.addOnLayoutChangeListener(layoutChangeListener);

        guestCount = 0;

        // Fixed sizes for the layout math: a 1 dp divider, an 8 dp guest gap and a 32 dp apply
        // button.
        dividerHeight = (int) UIUtils.dip2Px(container.getContext(), 1);
        guestGap = (int) UIUtils.dip2Px(container.getContext(), 8);
        applyButtonHeight = (int) UIUtils.dip2Px(container.getContext(), 32);

        // The apply button is built here but not added; addApplyView adds it in onUpdate, and
        // layoutWindows only moves it once it has layout params from the container.
        applyView = View.inflate(container.getContext(), R.layout.garvinia_view_window_apply, null);
        applyView.setVisibility(View.GONE);
        applyIconView = applyView.findViewById(R.id.apply_iv);
        applyTitleView = applyView.findViewById(R.id.apply_title);
        applyView.setOnClickListener(new LinkEntryClickListener(this));
        // observeForever has no lifecycle owner, so this registration stays until release calls
        // removeObserver(this).
        dataCenter.observeForever("data_link_state", this);

        videoTranslationEnabled = dataCenter.get("data_interact_audience_video_translation", false);
        updatePlaceholder(true);
    }

    /**
     * Does nothing when the mode is unchanged. Otherwise it removes all link windows, the anchor
     * surface and the apply button, and zeroes the video size so getLeftOffset returns 0 until the
     * anchor is bound again.
     */
    public void switchMode(boolean compactMode) {
        if (compactMode == this.compactMode) {
            return;
        }

        this.compactMode = compactMode;
        clearLinkWindows();

        container.removeView(surfaceView);
        container.removeView(applyView);
        videoWidth = 0;
        videoHeight = 0;
    }

    /**
     * Publishes StateFlags(false, 0) only when there are no link windows, no seat windows and no
     * placeholder; otherwise it publishes true with the current getWindowsWidth.
     */
    public final void notifyViewChange() {
        if (Lists.isEmpty(linkWindows) && Lists.isEmpty(audienceWindows) && !placeholderShown) {
            InRoomEventLogger.logEvent("window view change:false , width" + 0);
            dataCenter.put("cmd_interact_player_view_change", new StateFlags(false, 0));
        } else {
            int w = getWindowsWidth();
            InRoomEventLogger.logEvent("window view change:true , width" + w);
            dataCenter.put("cmd_interact_player_view_change", new StateFlags(true, w));
        }
    }

    /**
     * The gift flag is read from DataCenter, defaulting to false, because later changes to that
     * key reach only windows already in the list. FrameLayout gives the view default layout params
     * when it is added, so layoutWindows can cast them.
     */
    public final void addLinkWindow(LinkWindowView linkWindowView) {
        if (dataCenter != null) {
            linkWindowView.setIsOpenSendGift(dataCenter.get("data_intimate_chat_support_send_gift_to_linker", false));
        }
        container.addView(linkWindowView);
        linkWindows.add(linkWindowView);
    }

    /**
     * Stacks the link windows, the seat windows, the apply button and the placeholder in one
     * bottom corner, then publishes the visible state and the corner to the room UI.
     */
    public final void layoutWindows() {
        int total = linkWindows.size();

        FrameLayout.LayoutParams placeHolderLayoutParams;

        if (isAnchorRoom || isPortrait) {
            // 连麦窗口右下角竖向排列

            int bottomMargin = getBottomOffset(isAnchorRoom, isPortrait);
            int rightMargin = (int) UIUtils.dip2Px(hostActivity, 12);

            // With exactly two windows, a pinned second window is moved to index 0 so it takes the
            // bottom slot.
            if (linkWindows.size() == 2) {
                // 重新排序连麦后的窗口
                LinkPresenter presenter = (LinkPresenter) linkWindows.get(1).getPresenter();
                LinkPlayerInfo item = presenter.playerInfo;
                if (item != null && item.pinned) {
                    LinkWindowView linkWindowView = linkWindows.remove(1);
                    linkWindows.add(0, linkWindowView);
                }
            }

            for (int index = 0; index < total; index++) {
                LinkWindowView linkWindowView = linkWindows.get(index);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) linkWindowView.getLayoutParams();
                layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                // Each slot sits one window height plus one gap above the previous one; with
                // height 160 px, gap 4 px and bottom offset B, indexes 0, 1 and 2 land at B, B+164
                // and B+328.
                layoutParams.bottomMargin = (windowGap + windowHeight) * index + bottomMargin;
                layoutParams.rightMargin = rightMargin;
                layoutParams.width = windowWidth;
                layoutParams.height = windowHeight;
                linkWindowView.setLayoutParams(layoutParams);
            }

            // Link and seat windows share two slots: one link window and three seats give min(1,
            // 3) = 1 seat shown.
            int behindNum = Math.min(2 - linkWindows.size(), audienceWindows.size());

            if (isAnchorRoom && OptGroupSettings.INSTANCE.isAnchorOptEnabled()) {
                int pos = 0;
                for (AudienceVideoWindow window : audienceWindows) {
                    if (pos < behindNum) {
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) window.getLayoutParams();
                        if (layoutParams == null) {
                            layoutParams = new FrameLayout.LayoutParams(windowWidth, windowHeight);
                        }
                        layoutParams.gravity = Gravity.BOTTOM | Gravity.END;
                        // Seats continue the same stack above the link windows, so their slot
                        // index starts at total.
                        layoutParams.bottomMargin = (windowGap + windowHeight) * (pos + total) + bottomMargin;
                        layoutParams.rightMargin = rightMargin;
                        layoutParams.width = windowWidth;
                        layoutParams.height = windowHeight;
                        window.setLayoutParams(layoutParams);

                        window.appear(-windowWidth, rightMargin);
                    } else if (window.getParent() == container) {
                        container.removeView(window);
                    }
                    pos++;
                }

                // Windows past behindNum are removed from the end, so no entry is skipped while
                // the list shrinks.
                if (behindNum >= 0 && behindNum < audienceWindows.size()) {
                    for (int i = audienceWindows.size() - 1; i >= behindNum; i--) {
                        audienceWindows.remove(i);
                    }
                }
            }

            if (total >= 1) {
                LinkWindowView linkWindowView = linkWindows.get(total - 1);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) linkWindowView.getLayoutParams();
                FrameLayout.LayoutParams applyViewParams = (FrameLayout.LayoutParams) applyView.getLayoutParams();
                if (applyViewParams != null) {
                    applyViewParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                    // The apply button sits above the top link window: its bottom margin is that
                    // window's bottom margin plus its height plus the button height.
                    applyViewParams.bottomMargin = layoutParams.bottomMargin + applyButtonHeight + layoutParams.height;
                    applyViewParams.rightMargin = layoutParams.rightMargin;
                    applyViewParams.width = windowHeight - dividerHeight;
                    applyView.setLayoutParams(applyViewParams);
                }
            }

            // When total is 0, behindNum is 0 only if there are no seats, so the placeholder takes
            // the bottom slot only when the corner is completely empty.
            if (total == 0 && behindNum == 0 && placeholderView != null) {
                placeHolderLayoutParams = (FrameLayout.LayoutParams) placeholderView.getLayoutParams();
                placeHolderLayoutParams.gravity = Gravity.END | Gravity.BOTTOM;
                placeHolderLayoutParams.bottomMargin = bottomMargin;
                placeHolderLayoutParams.rightMargin = rightMargin;
                placeHolderLayoutParams.width = windowWidth;
                placeHolderLayoutParams.height = windowHeight;
                placeholderView.setLayoutParams(placeHolderLayoutParams);
            }
        } else {
            // 观众连麦窗口左下角竖向排列

            int bottomMargin = getBottomOffset(isAnchorRoom, isPortrait);
            int margin = (int) UIUtils.dip2Px(hostActivity, 14);
            // In a landscape audience room the left margin is 14 dp plus the gap between the
            // container edge and the scaled video, so windows sit inside the video's left edge.
            margin += getLeftOffset(true);

            for (int index = 0; index < total; index++) {
                LinkWindowView linkWindowView = linkWindows.get(index);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) linkWindowView.getLayoutParams();
                layoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
                layoutParams.bottomMargin = (windowGap + windowHeight) * index + bottomMargin;
                layoutParams.leftMargin = margin;
                layoutParams.width = windowWidth;
                layoutParams.height = windowHeight;
                linkWindowView.setLayoutParams(layoutParams);
            }

            if (total >= 1) {
                LinkWindowView linkWindowView = linkWindows.get(total - 1);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) linkWindowView.getLayoutParams();
                FrameLayout.LayoutParams applyViewParams = (FrameLayout.LayoutParams) applyView.getLayoutParams();
                if (applyViewParams != null) {
                    applyViewParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
                    applyViewParams.bottomMargin = layoutParams.bottomMargin + applyButtonHeight + layoutParams.height;
                    applyViewParams.leftMargin = layoutParams.leftMargin;
                    applyViewParams.width = windowHeight - dividerHeight;
                    applyView.setLayoutParams(applyViewParams);
                }
            }

            if (total == 0 && placeholderView != null) {
                placeHolderLayoutParams = (FrameLayout.LayoutParams) placeholderView.getLayoutParams();
                placeHolderLayoutParams.gravity = Gravity.START | Gravity.BOTTOM;
                placeHolderLayoutParams.bottomMargin = bottomMargin;
                placeHolderLayoutParams.leftMargin = margin;
                placeHolderLayoutParams.width = windowWidth;
                placeHolderLayoutParams.height = windowHeight;
                placeholderView.setLayoutParams(placeHolderLayoutParams);
            }
        }

        // The same visibility rule as notifyViewChange, applied here without the log line.
        if (Lists.isEmpty(linkWindows) && Lists.isEmpty(audienceWindows) && !placeholderShown) {
            dataCenter.put("cmd_interact_player_view_change", new StateFlags(false, 0));
        } else {
            dataCenter.put("cmd_interact_player_view_change", new StateFlags(true, getWindowsWidth()));
        }

        setRoomUIParams();
    }

    /**
     * Publishes the same corner used by layoutWindows (gravity, side margin and the pixel offset
     * from getBottomOffset, with a top of 0) to InteractRoomUi. Nothing is published when no
     * LiveRoomViewModel is found.
     */
    private void setRoomUIParams() {
        Object viewModel = ViewModelExtensionsKt.findViewModel(LiveRoomViewModel.class);
        if (viewModel instanceof LiveRoomViewModel) {
            int leftMargin;
            int rightMargin;
            int gravity;
            int bottomRatio;

            if (isAnchorRoom || isPortrait) {
                gravity = Gravity.END | Gravity.BOTTOM;
                rightMargin = (int) UIUtils.dip2Px(hostActivity, 12);
                leftMargin = 0;
                bottomRatio = getBottomOffset(isAnchorRoom, isPortrait);
            } else {
                gravity = Gravity.START | Gravity.BOTTOM;
                leftMargin = (int) UIUtils.dip2Px(hostActivity, 14);
                leftMargin += getLeftOffset(true);
                rightMargin = 0;
                bottomRatio = getBottomOffset(isAnchorRoom, isPortrait);
            }
            InteractRoomUi roomUI = InteractRoomUi.Companion.getInstance();
            if (roomUI != null) {
                roomUI.getWindowLayout().setValue(new InteractRoomUi.WindowLayout(leftMargin, 0, rightMargin, bottomRatio,
                        gravity));
            }
        }
    }

    @Override public void onUserLeave(long uid, String linkerId) {
        if (compactMode || !isAttached) {
            return;
        }

        // The window is found by uid when it is positive, otherwise by linker id; a leave for an
        // unknown window is ignored.
        LinkWindowView window = findLinkWindow(uid, linkerId);
        if (window == null) {
            return;
        }

        String message = "";
        Activity activity = hostActivity;
        final long ownerId = room.getOwner().getId();
        long count = 0;
        // The toast and the score apply only to a non-owner window whose presenter has player info
        // with a user.
        if (window.getPresenter() != null
                && ((LinkPresenter) window.getPresenter()).uid != ownerId
                && ((LinkPresenter) window.getPresenter()).playerInfo != null
                && ((LinkPresenter) window.getPresenter()).playerInfo.user != null) {
            LinkPlayerInfo info = ((LinkPresenter) window.getPresenter()).playerInfo;
            long anchorId = info.user.getId();

            if (recentlyLinkedUserIds.contains(anchorId)) {
                recentlyLinkedUserIds.clear();
            } else {
                message = activity.getString(R.string.garvinia_live_interact_leave_interact, info.user.getNickName());
                ToastUtils.showText(activity, message);
            }
            // The guest's fanTicket value becomes the score that decides below whether the window
            // lingers.
            count = info.fanTicket;
        }

        // In an anchor room, a leaving guest with a score keeps the window for 3 seconds to show
        // the score before removal. Every pending score timer is disposed on release.
        if (count > 0 && isAnchorRoom) {
            window.showScore(count);
            // The timer result is delivered on the main thread because removeLinkWindow and
            // updatePlaceholder change views.
            scoreTimerDisposables.add(Observable.timer(3, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        removeLinkWindow(window);
                        updatePlaceholder(true);
                    }));
        } else {
            removeLinkWindow(window);
            updatePlaceholder(true);
        }

        // The map entry goes at once, even while the window stays up to show the score.
        removeLinkWindowMapping(linkerId);
    }

    /**
     * Holds the pending score timers; release clears it so no timer removes a window after
     * teardown.
     */
    private final CompositeDisposable scoreTimerDisposables = new CompositeDisposable();

    /**
     * Sets the badge text for the number of online linked users. An audience member who is not
     * logged in gets no update.
     */
    @Override public void onOnlineListChanged(List<LinkPlayerInfo> list, int count) {
        if (!isAnchorRoom && !ServiceLocator.getService(IUserService.class).user().isLogin()) {
            return;
        }

        if (Lists.isEmpty(list)) {
            dataCenter.put("data_interact_number_dot_show", "");
        } else {
            // The count comes from the anchor or guest service's online users, not from the size
            // of list, and stays 0 when that service has no instance.
            int linkedCount = 0;
            if (isAnchorRoom) {
                if (InteractAnchorService.Companion.getProvider().getInstance() != null) {
                    linkedCount = InteractAnchorService.Companion.getProvider().getInstance().getListeners().getOnlineUsers().size();
                }
            } else if (InteractGuestService.Companion.getProvider().getInstance() != null) {
                linkedCount = InteractGuestService.Companion.getProvider().getInstance().getListeners().getOnlineUsers().size();
            }
            String show_text = String.valueOf(linkedCount);
            // Formatting: 0 or less gives an empty badge, 1 to 99 the number, and 150 gives "99+".
            if (linkedCount <= 0) {
                show_text = "";
            } else if (linkedCount > 99) {
                show_text = "99+";
            }
            dataCenter.put("data_interact_number_dot_show", show_text);
        }
    }

    public void onVisibilityChanged(boolean isShowing) {
        windowsVisible = isShowing;
        updatePlaceholder(true);
    }

    /**
     * The placeholder is wanted only while the windows are visible, no link or seat window exists,
     * interaction is allowed and video translation is off. A relayout runs only when the shown
     * state actually flips and needLayout is true, so repeated calls cost nothing.
     */
    public final void updatePlaceholder(boolean needLayout) {
        boolean stateChanged = false;
        boolean onLinkEmpty = linkWindows == null || linkWindows.isEmpty();
        boolean onPkEmpty = audienceWindows == null || audienceWindows.isEmpty();
        if (windowsVisible && onLinkEmpty && onPkEmpty && interactAllowed && !videoTranslationEnabled) {
            if (!placeholderShown) {
                showPlaceholder();
                stateChanged = true;
            }
        } else if (placeholderShown) {
            removePlaceholder();
            stateChanged = true;
        }

        if (stateChanged && needLayout) {
            layoutWindows();
        }
    }

    /**
     * Clears the whole window map as well as the views and the list.
     */
    public final void clearLinkWindows() {
        for (LinkWindowView linkWindow : linkWindows) {
            container.removeView(linkWindow);
        }
        removeLinkWindowMapping(null);
        linkWindows.clear();
    }

    /**
     * Returns the first window in list order whose presenter uid equals a positive uid or whose
     * linker id equals a non-empty linkerId; a uid of 0 or an empty id skips that test.
     */
    public LinkWindowView findLinkWindow(long uid, String linkerId) {
        for (LinkWindowView linkWindow : linkWindows) {
            if ((uid > 0) && (((LinkPresenter) linkWindow.getPresenter()).uid == uid)) {
                return linkWindow;
            }
            if ((!TextUtils.isEmpty(linkerId))
                    && TextUtils.equals(((LinkPresenter) linkWindow.getPresenter()).linkerId, linkerId)) {
                return linkWindow;
            }
        }
        return null;
    }

    /**
     * Landscape audience rooms get 60 dp. Portrait audience rooms on devices that need a large
     * offset get 84 dp. Everything else, including anchor rooms, gets 52 dp.
     */
    public final int getBottomOffset(boolean isAnchorRoom, boolean isPortrait) {
        if (!isAnchorRoom && !isPortrait) {
            return (int) UIUtils.dip2Px(hostActivity, 60);
        }
        if (!isAnchorRoom && DeviceUtils.needLargeBottomOffset()) {
            return (int) UIUtils.dip2Px(hostActivity, 84);
        }
        return (int) UIUtils.dip2Px(hostActivity, 52);
    }

    /**
     * Returns the horizontal space the windows take from the right edge: a window 270 wide with
     * rightMargin 36 gives 306. With no windows, or none with params, it is 0.
     */
    public final int getWindowsWidth() {
        int w = 0;
        for (LinkWindowView linkWindowView : linkWindows) {
            FrameLayout.LayoutParams layoutParams =
                    (FrameLayout.LayoutParams) linkWindowView.getLayoutParams();
            if (layoutParams != null) {
                if (layoutParams.rightMargin == 0 && layoutParams.leftMargin != 0) {
                    // 左下角的 case，右边距用屏幕宽度 - leftMargin 替代
                    w = Math.max(w, UIUtils.getScreenWidth(linkWindowView.getContext()) - layoutParams.leftMargin);
                } else {
                    w = Math.max(w, layoutParams.width + layoutParams.rightMargin);
                }
            }
        }
        return w;
    }

    /**
     * Creates and adds the placeholder only when none exists, so the show event is logged once per
     * placeholder instance.
     */
    private void showPlaceholder() {
        if (placeholderView == null) {
            placeholderView = new PlaceholderView(container.getContext());
            placeholderView.setOnClickListener(this::onPlaceholderClick);
            container.addView(placeholderView);
            placeholderShown = true;

            LiveRoomViewModel model = LiveRoomViewModel.getOrCreate();
            HashMap<String, String> params = new HashMap<>();
            params.put("function_type", ServiceLocator.getService(IInteractService.class)
                    .getFunctionTypeForLog());
            if (model != null) {
                // User type is "anchor" in an anchor room, "guest" when the play state is non-zero
                // and "user" otherwise; it is logged only when a LiveRoomViewModel is available.
                String userType = isAnchorRoom ? "anchor"
                        : PlayStateHolder.getInstance().value.intValue() != 0 ? "guest"
                                : "user";
                params.put("user_type", userType);
            }
            EventTracker.getInstance()
                    .sendLog("livesdk_anchor_audience_connection_rechargeable_seat_show", params,
                            Room.class);
        }
    }

    /**
     * The view is discarded rather than hidden, so the next showPlaceholder builds a new one and
     * logs again.
     */
    private void removePlaceholder() {
        if (placeholderView != null) {
            container.removeView(placeholderView);
            placeholderView = null;
            placeholderShown = false;
        }
    }

    /**
     * Clicks go to onWindowClickListener; while it is null a click does nothing.
     */
    public final void onPlaceholderClick(View view) {
        if (onWindowClickListener != null) {
            onWindowClickListener.onClick(view);
        }
    }

    public void onKvDataChanged(KVData kvData) {
        if (kvData == null) return;
        if ("data_intimate_chat_support_send_gift_to_linker".equals(kvData.getKey())) {
            // A missing value counts as false.
            boolean isOpenSendGift = kvData.getData() != null && ((boolean) kvData.getData());
            for (LinkWindowView window : linkWindows) {
                window.setIsOpenSendGift(isOpenSendGift);
            }
        } else if ("data_support_send_gift_to_official_channel_host".equals(kvData.getKey())) {
            boolean isOpenSendGift = kvData.getData() != null && ((boolean) kvData.getData());
            for (LinkWindowView window : linkWindows) {
                // The official-channel flag reaches only windows marked as official hosts.
                if (window.isOfficialHost) {
                    window.setIsOpenSendGift(isOpenSendGift);
                }
            }
        } else if ("data_interact_audience_video_translation".equals(kvData.getKey())) {
            // The value is re-read from DataCenter with a default of false instead of taken from
            // the event, then applied to the placeholder.
            videoTranslationEnabled =
                    dataCenter.get("data_interact_audience_video_translation", false);
            updatePlaceholder(true);
        }
    }

    /**
     * Reacts only to "data_link_state". When the state has flag 4 or 64, every seat window still
     * in the container is removed and logged with reason "pk", and the seat list is emptied.
     */
    @Override
    public void onChanged(KVData data) {
        if (data == null || data.getKey() == null || data.getData() == null
                || !TextUtils.equals(data.getKey(), "data_link_state")) {
            return;
        }
        // The value is read as an int, with 0 as the default.
        int linkState = data.getData(0);
        if (BitFlags.hasFlags(linkState, 4) || BitFlags.hasFlags(linkState, 64)) {
            for (AudienceVideoWindow window : audienceWindows) {
                if (window.getParent() == container) {
                    container.removeView(window);
                    if (window.getUser() != null) {
                        AudienceConnectionLogger.INSTANCE.logApplicationClose(window.getUser().getId(), "pk");
                    }
                }
            }
            audienceWindows.clear();
        }
    }

    /**
     * Changing the permission re-evaluates the placeholder immediately.
     */
    public void setInteractAllowed(boolean allowed) {
        interactAllowed = allowed;
        updatePlaceholder(true);
    }

    /**
     * Unregisters the layout and play-state listeners and stops the presenters before all child
     * views are removed. It then announces zero width on both EventBus and DataCenter, so
     * listeners stop reserving space.
     */
    public void release() {
        isAttached = false;
        container.removeOnLayoutChangeListener(layoutChangeListener);
        PlayStateHolder.getInstance().removeObserver(linkStateObserver);
        linkPresenterManager.stop();

        container.removeAllViews();
        EventBus.getInstance().post(new StateFlags(false, 0));

        dataCenter.put("cmd_interact_player_view_change", new StateFlags(false, 0));
        // This removes kvDataObserver from every key, which covers all keys registered in setDataCenter.
        dataCenter.removeObserver(kvDataObserver);

        guestCount = 0;

        // Drops the observeForever registration made in attach.
        dataCenter.removeObserver(this);

        InteractRoomUi roomUI = InteractRoomUi.Companion.getInstance();
        if (roomUI != null) {
            // Setting null tells InteractRoomUi that no window corner is active.
            roomUI.getWindowLayout().setValue(null);
        }
        scoreTimerDisposables.clear();
    }

    @Override public void onUserStatusChanged(long uid, String linkerId, boolean offline) {
    }

    @Override public void onLinkStateChanged(long channelId, long time, String socketId, SytaToLannoLor event) {
    }

    /**
     * Reorders linkWindows to follow the visible list and rebinds each matched presenter. Windows
     * [A,B,C] with visible users [C,A] become [C,A,B]; unmatched windows keep their order at the
     * end.
     */
    @Override public void onVisibleListChanged(List<LinkPlayerInfo> visibleItemList) {
        if (compactMode) {
            return;
        }

        List<LinkWindowView> newLinkWindows = new ArrayList<>();

        for (LinkPlayerInfo item : visibleItemList) {
            for (LinkWindowView w : linkWindows) {
                if (TextUtils.equals(item.getInteractId(), ((LinkPresenter) w.getPresenter()).linkerId)) {
                    w.getPresenter().bindItem(item);
                    newLinkWindows.add(w);
                    // Removing from the list being iterated is followed at once by break, so the
                    // inner for-each never advances on the changed list.
                    linkWindows.remove(w);
                    break;
                }
            }
        }

        newLinkWindows.addAll(linkWindows);
        linkWindows = newLinkWindows;

        layoutWindows();
        notifyViewChange();
    }

    /**
     * Returns null when neither a positive uid nor a non-empty linker id is given; otherwise it
     * wraps a presenter obtained from linkPresenterManager in a new window.
     */
    public final LinkWindowView createLinkWindow(long uid, String linkerId, boolean isRtcOn) {
        if (uid <= 0 && TextUtils.isEmpty(linkerId)) {
            return null;
        }
        InvitationPresenter presenter =
                linkPresenterManager.obtainPresenter(uid, linkerId);

        return new LinkWindowView(hostActivity, presenter, this, dataCenter, linkConfig);
    }

    /**
     * Half of the container width left over beside the video scaled to screen height. For example,
     * screen height 1080 and video 1280x720 give a width of 1920, and a container 2340 wide gives
     * 210. That is reduced by getMarginOffset when start is true, or increased when it is false.
     */
    public final int getLeftOffset(boolean start) {
        if (videoWidth == 0 || videoHeight == 0) {
            return 0;
        }
        int screenHeight = ResUtil.getSystemScreenHeight();
        int screenWidth = (screenHeight * videoWidth) / videoHeight;
        int margin = (container.getWidth() - screenWidth) / 2;

        return margin + getMarginOffset() * (start ? -1 : 1);
    }

    /**
     * In immersive mode, half the status bar height shifts content to offset the bar; otherwise
     * there is no shift.
     */
    public final int getMarginOffset() {
        if (ScreenUtils3.isImmersive(container.getContext(), isPortrait, false)) {
            return ResUtil.getStatusBarHeight() / 2;
        } else {
            return 0;
        }
    }

    /**
     * Landscape anchor surface: full height, width from the video aspect, centred, and shifted
     * left by getMarginOffset. A container 1080 high and video 1280x720 give a width of 1920.
     * Before the container is measured, or with a zero video size, it falls back to MATCH_PARENT
     * in both directions.
     */
    private FrameLayout.LayoutParams getOnLinkOffSet(int w, int h) {
        FrameLayout.LayoutParams layoutParams;
        int width = container.getMeasuredWidth();
        int height = container.getMeasuredHeight();

        if (height == 0 || width == 0 || w == 0 || h == 0) {
            layoutParams = new FrameLayout.LayoutParams(-1, -1);
        } else {
            int screenHeight = height;
            int screenWidth = (screenHeight * w) / h;
            layoutParams = new FrameLayout.LayoutParams(screenWidth, -1);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            int marginLeft = 0;
            layoutParams.leftMargin = marginLeft + getMarginOffset() * -1;
        }

        return layoutParams;
    }

    /**
     * Prefers the sizes stored under "live_surface_view_params". Otherwise it uses the container
     * height and the stream aspect: height 1080 with a 720x1280 stream gives a width of 607.
     */
    public Pair<Integer, Integer> getSurfaceSize() {
        VideoSurfaceViewParams params = dataCenter.get("live_surface_view_params", null);
        int videoWidth;
        int videoHeight;
        if (params == null) {
            int height = container.getHeight();
            float ratio = (float) room.getStreamUrlExtraSafely().getWidth() / room.getStreamUrlExtraSafely().getHeight();
            videoWidth = (int) (height * ratio);
            videoHeight = height;
        } else {
            videoWidth = params.getWidth();
            videoHeight = params.getHeight();
        }

        return new Pair<>(videoWidth, videoHeight);
    }

    /**
     * Compact path: rebuilds the guest windows from the grid rectangles of the mixed stream. For a
     * landscape third-party stream whose grids still match the existing windows one to one, it
     * only refreshes the audio animations.
     */
    @Override public void onUpdate(GridSceneData playerInfo) {
        if (!compactMode || !isAttached) {
            return;
        }

        latestPlayerInfo = playerInfo;

        if (room.getStreamType() == LiveMode.THIRD_PARTY &&
                room.getStreamUrlExtraSafely().getHeight() < room.getStreamUrlExtraSafely().getWidth()) {
            boolean justUpdateAudio = false;
            // The fast path needs the same count of grids and windows, and every grid's user must
            // already have a window; one missing match forces the full rebuild.
            if (playerInfo.grids != null && playerInfo.grids.size() == linkWindows.size()) {
                justUpdateAudio = true;
                for (VideoGrid grid : playerInfo.grids) {
                    LinkWindowView matchedWindow = null;
                    for (LinkWindowView linkWindowView : linkWindows) {
                        if (TextUtils.equals(((LinkPresenter) linkWindowView.getPresenter()).linkerId, grid.getUserId())) {
                            matchedWindow = linkWindowView;
                            break;
                        }
                    }
                    if (matchedWindow == null) {
                        // 找不到对应窗口，需要重新布局
                        justUpdateAudio = false;
                        break;
                    }
                    // Only audio-only windows for talking grids are touched. Media type 2 plays
                    // the avatar animation, and any other media type or an unknown player clears
                    // the effect; grids that are not talking are left alone.
                    if (matchedWindow.getChildAt(0) instanceof GuestLinkAudioView && grid.isTalking()) {
                        LinkPlayerInfo linkPlayerInfo = userRepository.getUserById(0, grid.getUserId());
                        if (linkPlayerInfo != null && linkPlayerInfo.mediaType == 2) {
                            try {
                                String url = linkPlayerInfo.user.getAvatarMedium().getUrls().get(0);
                                GuestLinkAudioView guestLinkAudioView = (GuestLinkAudioView) matchedWindow.getChildAt(0);
                                guestLinkAudioView.playAnimation(url);
                            } catch (Exception e) {
                                if (e instanceof IndexOutOfBoundsException) {
                                    LogUtils.error("InteractAudienceVideoWindowManager", "mUrls is empty");
                                } else if (e instanceof NullPointerException) {
                                    LogUtils.error("InteractAudienceVideoWindowManager", "mediumImg/mUrls is null");
                                }
                            }
                        } else {
                            GuestLinkAudioView childAt = (GuestLinkAudioView) matchedWindow.getChildAt(0);
                            childAt.setEffectUrl(null);
                        }
                    }
                }
            }
            if (justUpdateAudio) {
                return;
            }
        }

        // A full rebuild starts from nothing, removing every link window, its mapping and the
        // apply button.
        clearLinkWindows();
        container.removeView(applyView);

        List<VideoGrid> grids = playerInfo.grids;
        if (grids != null && !(grids.size() < 1)) {
            // Raising the translation flag reaches kvDataObserver, which hides the placeholder
            // while grids are shown.
            dataCenter.put("data_interact_audience_video_translation", true);

            int containerWidth = container.getWidth();
            int containerHeight = container.getHeight();

            LiveFeatureFlags.isLiveNavEnabled();
            // Before the posted sizing in attach has run, the container size may still be zero, so
            // the surface size is used instead.
            if (!surfaceReady) {
                Pair<Integer, Integer> pair = getSurfaceSize();
                containerWidth = pair.getFirst();
                containerHeight = pair.getSecond();
            }

            int canvasWidth = playerInfo.getCanvas().width;
            int canvasHeight = playerInfo.getCanvas().height;

            String anchorId = userRepository.getUserName(room.getOwnerUserId());

            LiveMode streamType = room.getStreamType();

            // Guest grids only: null entries, the anchor's grid, full-width grids and the current
            // user's own grid get no floating window.
            for (VideoGrid grid : grids) {
                if (grid == null) continue;
                if (TextUtils.equals(grid.getUserId(), anchorId)) continue;
                if (grid.w >= 1.0) continue; // 主播 WHXY 都为满值
                if (TextUtils.equals(grid.getUserId(), LinkInRoomDataHolder.inst().selfInteractId))
                    continue; // 焦点用户单独处理

                LinkWindowView childWindow = createLinkWindow(0, grid.getUserId(), false);
                if (childWindow == null) continue;

                putLinkWindow(grid.getUserId(), childWindow);
                addLinkWindow(childWindow);

                FrameLayout.LayoutParams layoutParams;
                if (streamType == LiveMode.THIRD_PARTY) {
                    // posIndex counts every grid in the list, skipped ones included, and picks the
                    // stack slot in the fixed-size layouts.
                    int posIndex = grids.indexOf(grid);
                    layoutParams = getOBSSeiLayoutParams(containerWidth, containerHeight, canvasWidth, canvasHeight, grid, posIndex);
                } else {
                    layoutParams = getLayoutParams(containerWidth, containerHeight, canvasWidth, canvasHeight, grid);
                }

                childWindow.setLayoutParams(layoutParams);
                childWindow.getPresenter().updateStat(grid.stat);
                // The accumulated count only decides whether the transform event is logged below.
                guestCount += 1;
            }

            String myPnsId = userRepository.getUserName(ServiceLocator.getService(IUserService.class).user().getCurrentUserId());

            boolean inGrids = false;
            for (VideoGrid grid : grids) {
                if (TextUtils.equals(grid.getUserId(), myPnsId)) {
                    inGrids = true;
                    break;
                }
            }

            if (!inGrids) {
                // The apply button is shown only when the current user is not in the grids, there
                // is exactly one grid, at least one window exists and the stream is not
                // third-party; it is placed above the first window.
                if (grids.size() == 1 && !CollectionUtils.isEmpty(linkWindows) && streamType != LiveMode.THIRD_PARTY) {
                    LinkWindowView window = linkWindows.get(0);
                    FrameLayout.LayoutParams windowLayoutParam = (FrameLayout.LayoutParams) window.getLayoutParams();

                    addApplyView(streamType, windowLayoutParam);
                }

            }

            notifyViewChange();

            if (guestCount > 0) {
                EventTracker.getInstance().sendLog("guest_connection_transform", null, new LinkLogParams(), Room.class);
            }

            updatePlaceholder(true);

        } else {
            // No grids means no guest windows: the count resets and the translation flag goes
            // false, which lets the placeholder return.
            guestCount = 0;
            notifyViewChange();
            dataCenter.put("data_interact_audience_video_translation", false);
        }
    }

    /**
     * Builds params for the apply button above a window: width is the window width minus the
     * divider, and bottom margin is the guest gap plus the window's height and bottom margin. A
     * window at bottom 100 with height 200 and a 24 px gap puts the button at 324.
     */
    private void addApplyView(LiveMode streamType, FrameLayout.LayoutParams windowLayoutParam) {
        FrameLayout.LayoutParams applyViewLayoutParam = new FrameLayout.LayoutParams(0, 0);
        applyViewLayoutParam.height = applyButtonHeight;
        applyViewLayoutParam.width = windowLayoutParam.width - dividerHeight;
        if (streamType == LiveMode.THIRD_PARTY) {
            applyViewLayoutParam.rightMargin = windowLayoutParam.rightMargin;
            applyViewLayoutParam.bottomMargin = guestGap + windowLayoutParam.height + windowLayoutParam.bottomMargin;
            applyViewLayoutParam.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        } else {
            applyViewLayoutParam.rightMargin = windowLayoutParam.rightMargin;
            applyViewLayoutParam.bottomMargin = guestGap + windowLayoutParam.height + windowLayoutParam.bottomMargin;
            applyViewLayoutParam.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        }

        container.addView(applyView, applyViewLayoutParam);
    }

    /**
     * Scales the canvas by the larger of the two container ratios, so it covers the container, and
     * maps the grid's fractional rectangle onto it, measured from the bottom-right. A container of
     * 1080x1920, a canvas of 720x1280 and a grid with x=0.5, y=0.5, w=0.25, h=0.25 give a scale of
     * 1.5, a size of 270x480, a right margin of 270 and a bottom margin of 480.
     */
    private static FrameLayout.LayoutParams getLayoutParams(int containerWidth, int containerHeight, int canvasWidth, int canvasHeight, VideoGrid grid) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(0, 0);

        float widthRatio = containerWidth / (float) canvasWidth;
        float heightRatio = containerHeight / (float) canvasHeight;
        float radio = widthRatio > heightRatio ? widthRatio : heightRatio;

        double actualWidth = canvasWidth * radio;
        double actualHeight = canvasHeight * radio;

        // Adding 0.5 before the cast rounds sizes to the nearest pixel, while the margins below
        // are truncated.
        layoutParams.width = (int) (actualWidth * grid.w + 0.5);
        layoutParams.height = (int) (actualHeight * grid.height + 0.5);

        layoutParams.rightMargin = (int) (actualWidth * (1.0 - grid.x - grid.w));
        layoutParams.bottomMargin = (int) (actualHeight * (1.0 - grid.y - grid.height));

        layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        return layoutParams;
    }

    /**
     * Window params for third-party streams, chosen by orientation, by the room UI top offset and
     * by the anchor setting "live_pc_helper_new_layout". When that setting is "1", grids become
     * fixed 112 dp squares stacked by posIndex; otherwise the grid rectangle is scaled from the
     * canvas.
     */
    private FrameLayout.LayoutParams getOBSSeiLayoutParams(int containerWidth, int containerHeight, int canvasWidth, int canvasHeight, VideoGrid grid, int posIndex) {
        int topOffset = 0;
        Rect endRect = null;
        LiveRoomViewModel roomContext = ViewModelExtensionsKt.getViewModel(dataCenter.hashCode(), LiveRoomViewModel.class);
        Rect rect = new Rect();
        container.getGlobalVisibleRect(rect);
        if (roomContext != null) {
            RectProvider rectProvider = roomContext.getRoomUISizeGetter().getValue();
            if (rectProvider != null) {
                topOffset = rectProvider.getOffset();
                endRect = rectProvider.getEndRect();
            } else {
                LogUtils.error("InteractAudienceVideoWindowManager", "getOBSSeiLayoutParams roomUISizeGetter is null");
            }
        } else {
            LogUtils.error("InteractAudienceVideoWindowManager", "getOBSSeiLayoutParams roomContext is null");
        }

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(0, 0);
        // A positive top offset means the portrait room UI shows the video as a band pushed down
        // from the top.
        if (topOffset > 0 && isPortrait) {
            if (TextUtils.equals(room.getAnchorAbMap() == null ? null : room.getAnchorAbMap().get("live_pc_helper_new_layout"), "1")) {
                int bottomGap = ResUtil.dpToPxInt(106);

                layoutParams.gravity = Gravity.BOTTOM | Gravity.END;
                // Fixed squares stack upward from 106 dp: posIndex 2 sits at 2 times (112 dp plus
                // windowGap) plus 106 dp.
                layoutParams.bottomMargin = (ResUtil.dpToPxInt(112) + windowGap) * posIndex + bottomGap;
                layoutParams.rightMargin = ResUtil.dpToPxInt(12);
                layoutParams.width = ResUtil.dpToPxInt(112);
                layoutParams.height = ResUtil.dpToPxInt(112);
            } else {
                float scale;
                // The band height follows the canvas aspect at full container width, so both
                // ratios come out about equal. A width of 1080 and a 1280x720 canvas give a band
                // 607 high and a scale of 0.84375.
                int contentViewHeight = (int) (containerWidth * canvasHeight / (float) canvasWidth);
                float widthRatio = containerWidth / (float) canvasWidth;
                float heightRatio = contentViewHeight / (float) canvasHeight;
                scale = widthRatio > heightRatio ? widthRatio : heightRatio;

                double videoHeight = canvasHeight * scale;
                double videoWidth = canvasWidth * scale;

                layoutParams.width = (int) (videoWidth * grid.w + 0.5);
                layoutParams.height = (int) (videoHeight * grid.height + 0.5);

                layoutParams.rightMargin = (int) (videoWidth * (1.0 - grid.x - grid.w));
                // The bottom margin adds the space under the band, which is the container height
                // minus the band height minus the top offset. A container 2200 high with a 607
                // band and an offset of 300 adds 1293 to the grid's own bottom margin.
                layoutParams.bottomMargin = containerHeight - contentViewHeight - topOffset + (int) (videoHeight * (1.0 - grid.y - grid.height));
                layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            }
        } else if (isPortrait) {
            float scale;
            float widthRatio = containerWidth / (float) canvasWidth;
            float heightRatio = containerHeight / (float) canvasHeight;
            scale = widthRatio > heightRatio ? widthRatio : heightRatio;

            double videoHeight = canvasHeight * scale;
            double videoWidth = canvasWidth * scale;

            layoutParams.width = (int) (videoWidth * grid.w + 0.5);
            layoutParams.height = (int) (videoHeight * grid.height + 0.5);

            layoutParams.rightMargin = (int) (videoWidth * (1.0 - grid.x - grid.w));
            layoutParams.bottomMargin = (int) (videoHeight * (1.0 - grid.y - grid.height));
            layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        } else {
            if (TextUtils.equals(room.getAnchorAbMap() == null ? null : room.getAnchorAbMap().get("live_pc_helper_new_layout"), "1")) {
                int bottomGap = ResUtil.dpToPxInt(62);
                int leftGap = ResUtil.dpToPxInt(85);

                layoutParams.gravity = Gravity.BOTTOM | Gravity.START;
                layoutParams.bottomMargin = (ResUtil.dpToPxInt(112) + windowGap) * posIndex + bottomGap;
                layoutParams.leftMargin = leftGap;
                layoutParams.width = ResUtil.dpToPxInt(112);
                layoutParams.height = ResUtil.dpToPxInt(112);
            } else {
                // Landscape: the canvas is scaled to the screen height with its width from the
                // canvas aspect.
                int videoHeight = ResUtil.getSystemScreenHeight();
                double videoWidth = (int) ((double) (videoHeight * canvasWidth) / canvasHeight);
                int widthOffset = 0;
                if (endRect != null) {
                    // The right margin grows by the distance between the container's visible right
                    // edge and the end rectangle's right edge, when the room UI provides one.
                    widthOffset = rect.right - endRect.right;
                }
                layoutParams.width = (int) (videoWidth * grid.w + 0.5);
                layoutParams.height = (int) (videoHeight * grid.height + 0.5);
                layoutParams.rightMargin = (int) (videoWidth * (1.0 - grid.x - grid.w)) + widthOffset;
                layoutParams.bottomMargin = (int) (videoHeight * (1.0 - grid.y - grid.height));
                layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            }
        }
        return layoutParams;
    }

    /**
     * Swaps the two stacked seat windows when the upper one is clicked and the lower one is not
     * animating. Each moves by one slot, window height plus gap, in opposite directions, and the
     * list is swapped so its order matches the new positions.
     */
    public void swapWindows(AudienceVideoWindow seatView, View clickView) {
        int seatIndex = audienceWindows.indexOf(seatView);
        if (seatIndex == 1 && audienceWindows.size() == 2 && !audienceWindows.get(0).animating) {
            audienceWindows.get(0).moveBy(windowHeight + windowGap);
            audienceWindows.get(1).moveBy(-(windowHeight + windowGap));
            Collections.swap(audienceWindows, 0, 1);
        }
    }
}
