/*
 * Shows the viewer's honor grade in the gift panel: a badge, a progress bar toward the next grade,
 * a label line, a buff status text and a level-up animation. Grade data comes from the user
 * service in onCreate, from the user-query API through loadUserHonor, from the current-user
 * stream, and from users named in gift send results, and each of these paths ends in updateHonor.
 * Panel selection reaches updateItem through onPanelState and either previews the selected item's
 * diamond cost or shows a temporary text, and a five-second timer then restores the default label.
 * UI work is posted to uiHandler, which onCreate creates on the main looper, and bindView needs
 * the layout that getLayoutId caches.
 */
package com.bytedance.android.livesdk.gift.platform.core.ui.honor;

import android.animation.ValueAnimator;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.android.live.base.model.user.GradeBuffInfo;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.core.tetris.widgets.LiveWidget;
import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.live.gift.R;
import com.bytedance.android.live.user.IUserService;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.gift.model.GiftExtraInfo;
import com.bytedance.android.livesdk.gift.model.Prop;
import com.bytedance.android.livesdk.user.UserApi;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.UIUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import live.util2.LiveUtils;
import app.gift.error.GiftResult;
import app.gift.error.GiftResultListener;
import app.common.util.ImageLoader;
import app.common.util.ResUtil;
import app.common.util.rx.RxTransformers;
import app.common.util.rx.AutoDisposeHelper;
import app.user.model2.GradeDetail;
import app.user.model2.UserInfo;
import app.core.ServiceLocator;
import app.gift.helper.GiftHelperKt;
import app.gift.helper.GiftViewModels;
import app.gift.message2.GiftActionResult;
import app.gift.message2.GiftInfo;
import app.gift.config.GiftConfigKey;
import app.gift.config.TimedConfig;
import gift.panel.widget.GiftHonorLevelLayout;
import app.gift.item.ItemBase;
import app.feature.pageselect.rules.GiftPanelState;
import app.feature.pageselect.rules.RoomGiftViewModel;
import app.gift.effect.LiveGiftViewModel;
import app.live.sdk.core.gift.panel.widget.honor.effect.HonorAnimatorListener;
import app.live.sdk.core.gift.panel.widget.honor.effect.HonorProgressCallback;
import app.live.sdk.core.gift.panel.widget.honor.effect.UserHonorMapper;
import app.live.room.SchemaUrlUtils;
import app.live.stats.EventTracker;
import app.live.model.base.BaseEvent;
import live.config.defaults.ServerClock;
import app.live.room3.LiveServiceProvider;
import app.live.room.chat.TextPiece;
import app.live.room.config.RoomNoticeConfig;
import kotlin.Pair;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Besides being a widget, it receives gift send results: onCreate adds it to the gift view model's
 * listener set if that set exists, and onDestroy removes it. Every method first asks
 * PatchProxy.proxy and returns early, or returns the proxy's result, when that call reports
 * isSupported.
 */
public class LiveGiftHonorLevelWidget extends LiveWidget implements GiftResultListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public TextView needLabel;
    public View queryIcon;
    public TextView levelupEffectText;
    public View levelupEffect;
    public HSImageView levelImage;
    public TextView zeropayTips;
    public View honorDivider;
    /**
     * The diamond cost of the item last passed to onDiamondGained, not the total the user holds.
     * updateProgress and onDiamondGained divide it by the grade span, so a cost of 250 on a span
     * of 1000 draws the bar at 0.25.
     */
    public float pendingDiamonds;

    /**
     * Set and started only by the level-up branch of updateHonor; onDestroy cancels both animators
     * and removes their listeners.
     */
    public ValueAnimator levelupAnimator;
    public ValueAnimator fadeAnimator;

    public Handler uiHandler;
    /**
     * The one pending five-second revert of the label. Each code path that starts a new timer
     * disposes this one first, so only the newest preview or temporary text reverts.
     */
    public Disposable timerDisposable;
    public CompositeDisposable disposables = new CompositeDisposable();

    public RoomGiftViewModel giftViewModel;
    public HSImageView progressBgView;
    public TextView buffStatus;
    public LiveGiftHonorProgressView progressView;
    public GiftHonorLevelLayout layout;
    /**
     * The grade currently shown. updateHonor replaces it, but puts the old one back when the new
     * value from TimedConfig.getDelay is lower.
     */
    public GradeDetail gradeDetail;
    /**
     * While false, updateHonor treats the next grade as a first display, with no level comparison
     * or level-up effect, and then sets it to true.
     */
    public boolean loggedIn;
    /**
     * Set when the grade value is zero. It hides needLabel in showLabelText and makes
     * onDiamondGained skip the cost preview.
     */
    public boolean maxLevelReached = false;
    public RoomNoticeConfig honorConfig;
    /**
     * The last send result that onGiftResult handled. It is compared by reference, so delivering
     * the same object again does nothing.
     */
    public GiftActionResult configuration;
    /**
     * The in-room user read from dataCenter under "data_user_in_room". It is only read or updated
     * when the new-data-source flag is on.
     */
    public User roomUser;

    public LiveGiftHonorLevelWidget() {
    }

    /**
     * When a view model is passed, onCreate hides the honor divider.
     */
    public LiveGiftHonorLevelWidget(RoomGiftViewModel giftViewModel) {
        this.giftViewModel = giftViewModel;
    }

    /**
     * For each send result not yet seen, a main-thread task scans the display text pieces and
     * calls updateHonor(..., false) for every piece whose user carries an honor. Then the honor is
     * reloaded from the server. The reload runs even when uiHandler is still null and the scan was
     * skipped.
     */
    @Override
    public void onGiftResult(GiftResult giftResult) {
        if (PatchProxy.proxy(new Object[]{giftResult}, this, changeQuickRedirect, false, 66403).isSupported) {
            return;
        }
        GiftActionResult giftInfo = giftResult.getGiftInfo();
        if (configuration != giftInfo) {
            if (!PatchProxy.proxy(new Object[]{giftInfo}, this, changeQuickRedirect, false, 66400).isSupported) {
                if (uiHandler != null) {
                    uiHandler.post(() -> {
                        if (!PatchProxy.proxy(new Object[]{giftInfo}, this, changeQuickRedirect, false, 66397).isSupported) {
                            if (giftInfo != null && giftInfo.displayText != null && giftInfo.displayText.getPieces() != null) {
                                for (TextPiece piece : giftInfo.displayText.getPieces()) {
                                    if (piece != null && piece.getUserValue() != null && piece.getUserValue().getUser() != null && piece.getUserValue().getUser().getUserHonor() != null) {
                                        updateHonor(piece.getUserValue().getUser().getUserHonor(), false);
                                    }
                                }
                            }
                        }
                    });
                }
            }
            loadUserHonor();
            configuration = giftResult.getGiftInfo();
        }
    }


    /**
     * The diamond span of one grade. With the new-data-source flag on, both ends count, so min 100
     * and max 200 give 101 instead of 100. A max at or below the min gives zero or less, and
     * callers then leave the bar alone.
     */
    public final float getLevelRange(long max, long min) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{max, min}, this, changeQuickRedirect, false, 66423);
        if (proxyResult.isSupported) {
            return (float) proxyResult.result;
        }
        float range = (float) (max - min);
        if (GiftViewModels.getGiftRepository().getValueOrDefault(GiftConfigKey.KEY_CORE_HONOR_WIDGET_USE_NEW_DATA_SOURCE, false)) {
            return range + 1;
        }
        return range;
    }

    /**
     * Selecting a gift previews that item. Switching tabs passes null, which resets the bar and
     * the label. Other states are ignored.
     */
    public final void onPanelState(GiftPanelState.PanelState panelState) {
        if (PatchProxy.proxy(new Object[]{panelState}, this, changeQuickRedirect, false, 66424).isSupported) {
            return;
        }
        if (panelState instanceof GiftPanelState.SelectionState.GiftSelectedState) {
            updateItem(((GiftPanelState.SelectionState.GiftSelectedState) panelState).getCurPanel());
        }
        if (panelState instanceof GiftPanelState.TabState.TabSelectedState) {
            updateItem(null);
        }
    }


    /**
     * For an animated value v from 0 to 1, the effect's height grows from 4dp to about 14dp. Its
     * width moves from the text width minus 12dp toward minWidth: with 100 and 40, v = 0.5 gives
     * 70. The effect and its text fade in while the progress bar fades out.
     */
    public void updateLevelupAnimation(float textWidth, float minWidth, ValueAnimator animation) {
        if (PatchProxy.proxy(new Object[]{textWidth, minWidth, animation}, this, changeQuickRedirect, false, 66417).isSupported) {
            return;
        }
        float value = (float) animation.getAnimatedValue();
        ViewGroup.LayoutParams param = levelupEffect.getLayoutParams();
        param.height = (int) (UIUtils.dip2Px(context, 4) + (int) UIUtils.dip2Px(context, 10) * value);
        float toWidth = textWidth - UIUtils.dip2Px(context, 12);
        param.width = (int) (((int) toWidth - minWidth) * (1 - value) + minWidth);
        levelupEffect.setLayoutParams(param);
        levelupEffectText.setAlpha(value);
        levelupEffect.setAlpha(value);
        progressView.setAlpha(1 - value);
    }

    /**
     * Delegates to TimedConfig.shouldShow for the current grade and answers false before any grade
     * is known.
     */
    public final boolean isLevelFull() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 66413);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        if (gradeDetail == null) return false;
        return GiftViewModels.getGiftRepository().resolve(TimedConfig.class).shouldShow(gradeDetail);
    }

    /**
     * Decides what the selected item shows, in this order: null resets; a cached text from
     * findCachedUrl cancels the timer and shows it for a while; otherwise the diamond cost is read
     * from GiftInfo.diamondCount or Prop.diamond. A positive cost is previewed and any other cost
     * resets. Nothing happens before onCreate has created uiHandler.
     */
    public final void updateItem(ItemBase panel) {
        if (PatchProxy.proxy(new Object[]{panel}, this, changeQuickRedirect, false, 66418).isSupported) {
            return;
        }
        if (uiHandler == null) {
            return;
        }
        if (panel == null) {
            uiHandler.post(this::resetProgress);
            return;
        }
        if (panel.findCachedUrl(giftViewModel) != null) {
            if (timerDisposable != null) {
                timerDisposable.dispose();
            }
            uiHandler.post(() -> {
                if (!PatchProxy.proxy(new Object[]{panel}, this, changeQuickRedirect, false, 66409).isSupported) {
                    // findCachedUrl is called again inside the task, so the label uses the value
                    // found when the task runs.
                    showTemporaryLabel(panel.findCachedUrl(giftViewModel));
                }
            });
        } else {
            // Stays 0 for any other data type, which sends the item down the reset path.
            int value = 0;
            Object data = panel.data;
            if (data instanceof GiftInfo) {
                GiftInfo gift = (GiftInfo) data;
                value = gift != null ? gift.diamondCount : 0;
            } else if (data instanceof Prop) {
                Prop prop = (Prop) data;
                value = prop != null ? prop.diamond : 0;
            }
            if (value > 0) {
                int finalValue = value;
                uiHandler.post(() -> {
                    if (!PatchProxy.proxy(new Object[]{finalValue}, this, changeQuickRedirect, false, 66411).isSupported) {
                        onDiamondGained(finalValue);
                    }
                });
            } else {
                uiHandler.post(this::resetProgress);
            }
        }
    }

    @Override
    public int getLayoutId() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 66396);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // The layout is resolved once and cached. bindView reads every view id from this same
        // object, so it needs this method to have run first.
        if (layout == null) {
            //noinspection unchecked
            layout = GiftViewModels.getGiftRepository().resolve(GiftHonorLevelLayout.class);
        }
        return layout.layoutId();
    }

    /**
     * Handles a grade fetched by loadUserHonor and ignores a user without honor. With the
     * new-data-source flag it copies the honor into roomUser. Without a roomUser the grade counts
     * as a first display. updateProgress then reapplies any pending cost preview on top of the new
     * grade.
     */
    public final void onUserHonorLoaded(User user) {
        if (PatchProxy.proxy(new Object[]{user}, this, changeQuickRedirect, false, 66430).isSupported) {
            return;
        }
        if (user == null || user.getUserHonor() == null) return;
        if (GiftViewModels.getGiftRepository().getValueOrDefault(GiftConfigKey.KEY_CORE_HONOR_WIDGET_USE_NEW_DATA_SOURCE, false)) {
            if (roomUser != null) {
                roomUser.setUserHonor(user.getUserHonor());
            }
        }
        updateHonor(user.getUserHonor(), roomUser == null);
        updateProgress();
    }

    /**
     * Fetches the current user's honor from the user API. It needs a logged-in user and a room in
     * dataCenter, and sends the user id, sec uid, current room id and fixed request fields. The
     * response is mapped by UserHonorMapper and bound to this widget's lifecycle, and errors go to
     * the shared error consumer.
     */
    public final void loadUserHonor() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 66419).isSupported) {
            return;
        }
        if (ServiceLocator
                .getService(IUserService.class)
                .user() == null
                || !ServiceLocator
                .getService(IUserService.class)
                .user()
                .isLogin()) {
            return;
        }
        // This is set before the room check, so a login is recorded even when no request is sent.
        loggedIn = true;

        Room currentRoom = dataCenter.get("data_room", null);
        if (currentRoom == null) {
            return;
        }

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("target_uid", String.valueOf(ServiceLocator
                .getService(IUserService.class)
                .user()
                .getCurrentUserId()));
        map.put("sec_target_uid", ServiceLocator
                .getService(IUserService.class)
                .user()
                .getCurrentUser()
                .getSecUid());

        map.put("packed_level", String.valueOf(2));
        map.put("request_from", "admin");
        map.put("current_room_id", String.valueOf(currentRoom.getId()));

        ((Observable<User>) LiveUtils.createApi(UserApi.class)
                .queryUser(map).toObservable()
                .map(UserHonorMapper.MAPPER)
                .as(AutoDisposeHelper.bind(this)))
                .subscribe((Consumer<User>) this::onUserHonorLoaded, RxTransformers.errorConsumer);
    }

    /**
     * Sets the bar straight to pendingDiamonds over the grade span, without animation. For
     * example, 300 pending on a span of 1200 gives 0.25. Nothing happens without a grade or with a
     * span of zero or less.
     */
    public final void updateProgress() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 66414).isSupported) {
            return;
        }
        if (this.gradeDetail != null) {
            long lastMinDiamond = gradeDetail.thisGradeMinDiamond;
            float range = getLevelRange(gradeDetail.thisGradeMaxDiamond, lastMinDiamond);
            if (range <= 0) return;
            float progress = pendingDiamonds / range;
            progressView.setProgress(progress);
        }
    }

    /**
     * Callers check that gradeDetail is not null before calling this.
     */
    public final void showDefaultLabel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 66402).isSupported) {
            return;
        }
        this.showLabel(gradeDetail.gradeDescribe);
    }

    /**
     * Uses the dimmed style: the query icon is hidden and the label alpha is 0.6.
     */
    public final void showLabel(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 66431).isSupported) {
            return;
        }
        this.showLabelText(text, true);
    }

    /**
     * Ignores null or empty text, and any call before onCreate. With highlight off the label is
     * fully opaque and the query icon keeps its visibility. Either way the colour goes back to
     * normal, and the label is hidden while maxLevelReached is set.
     */
    public final void showLabelText(String text, boolean highlight) {
        if (PatchProxy.proxy(new Object[]{text, new Byte(highlight ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 66425).isSupported) {
            return;
        }
        if (uiHandler == null || text == null || text.isEmpty()) return;
        if (highlight) {
            queryIcon.setVisibility(View.GONE);
            needLabel.setAlpha(0.6f);
        } else {
            needLabel.setAlpha(1);
        }
        setLabelColor(false);
        needLabel.setText(text);
        UIUtils.setViewVisibility(needLabel, maxLevelReached ? View.GONE : View.VISIBLE);
    }

    /**
     * Does nothing unless the label-colour config flag is on. The colour pair comes from config,
     * with two resources as the default: the first is the highlight colour and the second the
     * normal one. Turning the highlight on also makes the label fully opaque, and turning it off
     * leaves the alpha the caller set.
     */
    public final void setLabelColor(boolean on) {
        if (PatchProxy.proxy(new Object[]{new Byte(on ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 66390).isSupported) {
            return;
        }
        if (GiftViewModels
                .getGiftRepository()
                .getValueOrDefault(GiftConfigKey.KEY_CORE_HONOR_WIDGET_NEED_LABEL_COLOR, false)) {
            Pair<Integer, Integer> colorRes = GiftViewModels
                    .getGiftRepository()
                    .getValueOrDefault(GiftConfigKey.KEY_CORE_HONOR_WIDGET_NEED_LABEL_COLOR_RES,
                            new Pair<>(R.color.garvinia_level_honor_need_label_highlight,
                                    R.color.garvinia_level_honor_need_label_normal));
            final int highlight = colorRes.getFirst();
            final int normal = colorRes.getSecond();
            if (PatchProxy.proxy(new Object[]{new Byte(on ? (byte) 1 : (byte) 0), highlight, normal}, this, changeQuickRedirect, false, 66422).isSupported) {
                return;
            }
            if (on) {
                needLabel.setAlpha(1);
                needLabel.setTextColor(ResUtil.getColor(highlight));
            } else {
                needLabel.setTextColor(ResUtil.getColor(normal));
            }
        }
    }

    /**
     * Only when the grade's buffInfo status equals 1 does this pass the buff level to the bar,
     * play an auto-playing animated asset behind the bar through a Fresco controller, show and
     * colour the status text, and reload the badge. Otherwise it just hides the status text.
     */
    public final void updateBuffStatus(GradeDetail gradeDetail) {
        if (PatchProxy.proxy(new Object[]{gradeDetail}, this, changeQuickRedirect, false, 66420).isSupported) {
            return;
        }
        GradeBuffInfo buffInfo;

        if (gradeDetail != null && ((buffInfo = gradeDetail.buffInfo) != null && buffInfo.status == 1)) {
            progressView.setBuffStatus(buffInfo.buffLevel);
            AbstractDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder()
                    .setUri("asset://com.ss.android.ies.live.sdk/garvinia_honor_progress_xuetiao.webp");
            builder.setAutoPlayAnimations(true);
            final AbstractDraweeController controller = builder.build();
            progressBgView.setController(controller);
            UIUtils.setViewVisibility(buffStatus, View.VISIBLE);
            setBuffStatusText(buffInfo.endTime, buffInfo.buffLevel);
            ImageLoader.setModelImage(levelImage, gradeDetail.getBadgeIcon());
        } else {
            UIUtils.setViewVisibility(buffStatus, View.GONE);
        }
    }

    /**
     * Moves the label 4dp from its left neighbour. It then picks the status string from the time
     * left before endTime and the colour from the buff level.
     */
    private void setBuffStatusText(int endTime, int buffLevel) {
        if (PatchProxy.proxy(new Object[]{endTime, buffLevel}, this, changeQuickRedirect, false, 66388).isSupported) {
            return;
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) needLabel.getLayoutParams();
        params.leftMargin = ResUtil.dpToPxInt(4);
        needLabel.setLayoutParams(params);

        // endTime is compared in seconds, so the server clock's milliseconds are divided by 1000.
        // With 100000 seconds left the "expiring" string is chosen.
        long serverTime = ServerClock.currentTimeMillis() / 1000;
        long timeGap = endTime - serverTime;
        if (timeGap >= 259200) { // three days or more
            buffStatus.setText(R.string.garvinia_buff_status_accelerating);
        } else {
            buffStatus.setText(R.string.garvinia_buff_status_expiring);
        }
        int resId = 0;
        // Buff levels 1, 101, 201 and 301 map to four colours, and any other level uses the first
        // colour.
        switch (buffLevel) {
            case 1:
                resId = R.color.garvinia_honor_buff_status_level1;
                break;
            case 101:
                resId = R.color.garvinia_honor_buff_status_level2;
                break;
            case 201:
                resId = R.color.garvinia_honor_buff_status_level3;
                break;
            case 301:
                resId = R.color.garvinia_honor_buff_status_level4;
                break;
            default:
                resId = R.color.garvinia_honor_buff_status_level1;
        }
        int color = ResUtil.getColor(resId);
        buffStatus.setTextColor(color);

    }

    @Override
    public void onCreate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 66392).isSupported) {
            return;
        }
        super.onCreate();

        if (ServiceLocator
                .getService(IUserService.class)
                .user()
                .isLogin()) {
            loggedIn = true;
        }
        GradeDetail honor = null;
        if (GiftViewModels.getGiftRepository().getValueOrDefault(GiftConfigKey.KEY_CORE_HONOR_WIDGET_USE_NEW_DATA_SOURCE, false)) {
            roomUser = (User) (dataCenter.get("data_user_in_room", null));
            if (roomUser != null) {
                honor = roomUser.getUserHonor();
            }
        } else if (loggedIn) {
            honor = ServiceLocator
                    .getService(IUserService.class)
                    .user()
                    .getCurrentUser()
                    .getUserHonor();
        }
        // instanceof also discards a null honor, so gradeDetail may stay null here.
        if (honor instanceof GradeDetail) {
            gradeDetail = (GradeDetail) honor;
        }
        uiHandler = new Handler(Looper.getMainLooper());
        honorConfig = LiveSettingKeys.LIVE_HONOR_LEVEL_SETTINGS_SETTING_KEY.getValue();
        bindView();
        if (giftViewModel != null) {
            honorDivider.setVisibility(View.GONE);
        }
        // Both the dialog and the tab view model feed the same handler.
        GiftViewModels.observeGiftState("GiftDialogViewModel", this, this::onPanelState);
        GiftViewModels.observeGiftState("GiftTabViewModel", this, this::onPanelState);
        LiveGiftViewModel liveGiftViewModel = GiftViewModels.getGiftViewModel();
        // Registration happens only if the listener set already exists at this point. The raw Set
        // cast adds this widget as a GiftResultListener.
        if (liveGiftViewModel != null && liveGiftViewModel.getGiftSendResultListeners2().getValue() != null) {
            ((Set) liveGiftViewModel.getGiftSendResultListeners2().getValue()).add(this);
        }
    }

    private void checkGiftViewModel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 66408).isSupported) {
            return;
        }
        boolean enabled = giftViewModel != null && giftViewModel.isGiftEnabled();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 66401).isSupported) {
            return;
        }
        super.onDestroy();
        if (uiHandler != null) uiHandler.removeCallbacksAndMessages(null);
        if (levelupAnimator != null) {
            levelupAnimator.cancel();
            levelupAnimator.removeAllUpdateListeners();
            levelupAnimator.removeAllListeners();
        }
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
            fadeAnimator.removeAllUpdateListeners();
            fadeAnimator.removeAllListeners();
        }

        LiveUtils.dispose(ServiceLocator
                .getService(IUserService.class)
                .user()
                .getDisposable());
        if (progressView != null) {
            progressView.setHonorProgressCallBack(null);
        }
        LiveGiftViewModel liveGiftViewModel = GiftViewModels.getGiftViewModel();
        if (liveGiftViewModel != null && liveGiftViewModel.getGiftSendResultListeners2().getValue() != null) {
            ((Set) liveGiftViewModel.getGiftSendResultListeners2().getValue()).remove(this);
        }
        GiftViewModels.removeGiftObservers(this);
        disposables.clear();
    }

    /**
     * Looks up every view by the ids the cached layout provides. It wires both the label and the
     * query icon to onHonorClicked, subscribes to the current user, and then draws the starting
     * state.
     */
    private void bindView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 66387).isSupported) {
            return;
        }
        this.levelupEffect = containerView.findViewById(layout.levelupEffectId());
        this.levelupEffectText = containerView.findViewById(layout.levelupEffectTextId());
        this.progressView = containerView.findViewById(layout.honorProgressId());
        this.progressBgView = containerView.findViewById(layout.honorProgressAnimId());
        this.buffStatus = containerView.findViewById(layout.buffStatusId());
        this.needLabel = containerView.findViewById(layout.needLabelId());
        this.queryIcon = containerView.findViewById(layout.queryIconId());
        this.levelImage = containerView.findViewById(layout.leftLevelImgId());
        this.zeropayTips = containerView.findViewById(layout.zeropayTipsId());
        this.honorDivider = containerView.findViewById(layout.honorDividerId());

        // The label starts dimmed, in the same style showLabel uses.
        this.needLabel.setAlpha(0.6f);

        this.needLabel.setOnClickListener(v -> {
            if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 66391).isSupported) {
                onHonorClicked();
            }
        });
        this.queryIcon.setOnClickListener(v -> {
            if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 66428).isSupported) {
                onHonorClicked();
            }
        });
        progressView.setHonorProgressCallBack(new HonorProgressCallback(this));
        // On each current-user emission the new-data-source flag decides the path. With the flag
        // on, only a user not yet seen as logged in triggers a server load. With it off, the grade
        // is read from the user and shown as an update, not a first display. The subscription ends
        // with the widget through autoDispose.
        ServiceLocator
                .getService(IUserService.class)
                .user()
                .observeCurrentUser()
                .observeOn(AndroidSchedulers.mainThread())
                .as(autoDispose())
                .subscribe(user -> {
                    if (!PatchProxy.proxy(new Object[]{user}, this, changeQuickRedirect, false, 66429).isSupported) {
                        if (GiftViewModels.getGiftRepository().getValueOrDefault(GiftConfigKey.KEY_CORE_HONOR_WIDGET_USE_NEW_DATA_SOURCE, false)) {
                            if (!loggedIn) {
                                loadUserHonor();
                            }
                        } else {
                            GradeDetail gradeDetail = null;
                            if (user.getUserHonor() instanceof GradeDetail) {
                                gradeDetail = (GradeDetail) user.getUserHonor();
                            }
                            updateBuffStatus(gradeDetail);
                            updateHonor(gradeDetail, false);
                        }
                    }
                });
        // Sends the first server request. The grade picked up in onCreate is then drawn with first
        // set to true, so no level-up effect plays.
        loadUserHonor();

        updateBuffStatus(gradeDetail);
        updateHonor(this.gradeDetail, true);
        checkGiftViewModel();
    }

    /**
     * Only acts while the query icon is visible, which showTemporaryLabel allows for levels above
     * 0. It needs a current gift item, its extra info with a non-empty giftHonorLevelUrl, and a
     * live service, and it opens the schema URL built from that address.
     */
    public final void onHonorClicked() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 66395).isSupported) {
            return;
        }
        if (queryIcon.getVisibility() == View.VISIBLE) {
            ItemBase current = GiftHelperKt.getCurrentGiftItem();
            if (current == null) return;
            GiftExtraInfo extraInfo = GiftHelperKt.getGiftExtraInfo(current.getId());
            if (extraInfo == null) return;
            if (LiveServiceProvider.getLiveService() == null) return;
            if (extraInfo.giftHonorLevelUrl.length() <= 0) return;
            LiveServiceProvider.getLiveService().handleSchema(context,
                    Uri.parse(SchemaUrlUtils.INSTANCE.buildSchemaUrl(extraInfo.giftHonorLevelUrl)));
        }
    }

    /**
     * Every grade update goes through here. The new grade replaces the current one unless the
     * value from TimedConfig.getDelay went down. The value then picks one of three displays: zero
     * gives the max-level layout, isLevelFull gives a full bar, and any other value gives progress
     * within the grade, where level changes pick the effect.
     */
    public final void updateHonor(GradeDetail levelInfo, boolean first) {
        if (PatchProxy.proxy(new Object[]{levelInfo, new Byte(first ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 66410).isSupported) {
            return;
        }
        if (levelInfo == null) return;
        GradeDetail old = this.gradeDetail;
        this.gradeDetail = levelInfo;

        long newValue = GiftViewModels.getGiftRepository().resolve(TimedConfig.class).getDelay(this.gradeDetail);
        long oldValue = GiftViewModels.getGiftRepository().resolve(TimedConfig.class).getDelay(old);
        if (newValue < oldValue) {
            // Drop stale data
            this.gradeDetail = old;
            return;
        }

        // A value of zero switches to the max-level layout. It shows the advertisement from
        // settings and hides the badge, bar and label, and the maxLevelReached flag then blocks
        // later cost previews.
        if (newValue == 0) {
            maxLevelReached = true;
            if (honorConfig != null) {
                zeropayTips.setText(honorConfig.advertisement);
            }
            UIUtils.setViewVisibility(zeropayTips, View.VISIBLE);
            UIUtils.setViewVisibility(levelImage, View.GONE);
            UIUtils.setViewVisibility(progressView, View.GONE);
            UIUtils.setViewVisibility(needLabel, View.GONE);
        } else if (isLevelFull()) {
            UIUtils.setViewVisibility(zeropayTips, View.GONE);
            showLabel(context.getString(R.string.garvinia_honor_level_full));
            UIUtils.setViewVisibility(levelImage, View.VISIBLE);
            ImageLoader.setModelImage(levelImage, levelInfo.getBadgeIcon());
            progressView.animateProgress(1f, false);
        } else {
            if (this.gradeDetail != null) {
                showDefaultLabel();
            }
            UIUtils.setViewVisibility(zeropayTips, View.GONE);
            UIUtils.setViewVisibility(levelImage, View.VISIBLE);
            UIUtils.setViewVisibility(progressView, View.VISIBLE);
            maxLevelReached = false;

            long lastMinDiamond = levelInfo.thisGradeMinDiamond;
            long lastMaxDiamond = levelInfo.thisGradeMaxDiamond;

            // Progress is measured from the grade's minimum. For example, value 1500 in a grade
            // from 1000 to 2000 gives 500 over 1000 (1001 with the flag) = about 0.5.
            float value = newValue - lastMinDiamond;
            float range = getLevelRange(lastMaxDiamond, lastMinDiamond);

            // A value at or below the minimum, or a span of zero or less, gives 0.
            float progress = value > 0 && range > 0 ? value / range : 0;

            // The first display, or the first one after login, sets the badge and the bar without
            // comparing levels. Level 0 uses a local drawable instead of a server badge.
            if (first || !loggedIn) {
                loggedIn = true;
                if (levelInfo.level == 0) { // "0" level dont have badge
                    levelImage.setActualImageResource(R.drawable.garvinia_zero_level);
                } else {
                    ImageLoader.setModelImage(levelImage, levelInfo.getBadgeIcon());
                }
                progressView.animateProgress(progress, false);
            } else if ((old == null ? 0 : old.level) == levelInfo.level) {
                if (levelInfo.level == 0) { // "0" level dont have badge
                    levelImage.setActualImageResource(R.drawable.garvinia_zero_level);
                }
                progressView.animateProgress(progress, true);
            } else if ((old == null ? 0 : old.level) < levelInfo.level) {
                progressView.animateProgress(1f, false);

                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 66407).isSupported) {
                    if (isLevelFull()) {
                        showLabel(context.getString(R.string.garvinia_honor_level_full));
                    } else {
                        // The new grade is written back to the current user object and, with the
                        // new-data-source flag on, to the in-room user, so later reads of those
                        // users see the raised level.
                        UserInfo currentUserInfo = ServiceLocator
                                .getService(IUserService.class)
                                .user()
                                .getCurrentUser();
                        if (currentUserInfo instanceof User) {
                            ((User) currentUserInfo).setUserHonor(this.gradeDetail);
                        }
                        if (GiftViewModels.getGiftRepository().getValueOrDefault(GiftConfigKey.KEY_CORE_HONOR_WIDGET_USE_NEW_DATA_SOURCE, false)) {
                            roomUser = (User) (dataCenter.get("data_user_in_room", null));
                            if (roomUser != null) {
                                roomUser.setUserHonor(this.gradeDetail);
                            }
                        }
                        // The default level-up text is replaced by a settings entry for the new
                        // level. Each matching entry also logs a show event with the user id, the
                        // level and the text, and if several entries match, the last one's text is
                        // used.
                        String noticeText = context.getString(R.string.garvinia_honor_update_level);
                        if (honorConfig != null && honorConfig.notice != null) {
                            for (RoomNoticeConfig.NoticeLevel level : honorConfig.notice) {
                                if (level == null) continue;
                                if (gradeDetail != null && level.level == gradeDetail.level) {
                                    noticeText = level.noticeText;
                                    long userId = currentUserInfo.getId();
                                    int privilegeLevel = level.level;
                                    if (PatchProxy.proxy(new Object[]{userId, privilegeLevel, noticeText}, this, changeQuickRedirect, false, 66427).isSupported) {
                                        continue;
                                    }
                                    HashMap<String, String> params = new HashMap<>();
                                    params.put("user_id", String.valueOf(userId));
                                    params.put("privilege_level", String.valueOf(privilegeLevel));
                                    params.put("notice_text", noticeText);
                                    EventTracker.getInstance().sendLog("livesdk_gift_bar_show", params, BaseEvent.class, Room.class);
                                }
                            }
                        }
                        levelupEffectText.setText(noticeText);
                        // Level-up sequence: the bar and label are hidden, the bar drops to 0 and
                        // then takes any pending cost preview, the new badge is set, and the
                        // effect widens in.
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 66398).isSupported) {
                            progressView.setAlpha(0f);
                            needLabel.setAlpha(0f);

                            progressView.animateProgress(0f, false);
                            updateProgress();
                            if (gradeDetail != null) {
                                if (gradeDetail.level == 0) { // "0" level dont have badge
                                    levelImage.setActualImageResource(R.drawable.garvinia_zero_level);
                                } else {
                                    ImageLoader.setModelImage(levelImage, gradeDetail.getBadgeIcon());
                                }
                            }
                            levelupAnimator = ValueAnimator.ofFloat(0, 1);
                            Paint paint = new Paint();
                            paint.setTextSize(ResUtil.dpToPx(10));
                            String text = levelupEffectText.getText().toString();
                            // The target width is the notice text measured at 10dp plus 40dp. Over
                            // 500 ms the effect grows from width 0 to that width while fading in,
                            // and HonorAnimatorListener handles the next steps.
                            float textWidth = paint.measureText(text) + UIUtils.dip2Px(context, 40);
                            levelupAnimator.addUpdateListener(animation -> {
                                if (!PatchProxy.proxy(new Object[]{textWidth, animation}, this, changeQuickRedirect, false, 66421).isSupported) {
                                    float value1 = (float) animation.getAnimatedValue();
                                    ViewGroup.LayoutParams layoutParams = levelupEffect.getLayoutParams();
                                    layoutParams.width = (int) (textWidth * value1);
                                    levelupEffect.setLayoutParams(layoutParams);
                                    levelupEffect.setAlpha(value1);
                                }
                            });
                            levelupAnimator.addListener(new HonorAnimatorListener(this));
                            levelupAnimator.setDuration(500).start();
                        }
                    }
                }
            } else {
                // If the level went down, the badge and bar are set directly with no effect.
                if (levelInfo.level == 0) { // "0" level dont have badge
                    levelImage.setActualImageResource(R.drawable.garvinia_zero_level);
                } else {
                    ImageLoader.setModelImage(levelImage, levelInfo.getBadgeIcon());
                }
                progressView.animateProgress(progress, false);
            }
        }
    }

    /**
     * Previews how far the selected item's cost would move the bar. With a grade known and not at
     * max level, a positive cost sets the bar to cost over span (52 on a span of 520 gives 0.1).
     * It also puts the highlighted "+" text in the label, hides the query icon and schedules the
     * five-second revert. Any other case shows the grade description at once.
     */
    public final void onDiamondGained(int diamonds) {
        if (PatchProxy.proxy(new Object[]{diamonds}, this, changeQuickRedirect, false, 66399).isSupported) {
            return;
        }
        pendingDiamonds = diamonds;
        if (diamonds > 0 && gradeDetail != null && !maxLevelReached) {
            String text = LiveUtils.concatInt("+", diamonds);
            long lastMinDiamond = gradeDetail.thisGradeMinDiamond;
            long lastMaxDiamond = gradeDetail.thisGradeMaxDiamond;
            // As in updateProgress, a zero or negative span leaves the bar as it was.
            float range = getLevelRange(lastMaxDiamond, lastMinDiamond);
            if (range > 0) {
                float progress = pendingDiamonds / range;
                progressView.setProgress(progress);
            }

            setLabelColor(true);
            needLabel.setText(text);
            queryIcon.setVisibility(View.GONE);

            // Disposing the earlier timer stops an older preview from reverting the label too
            // soon.
            if (timerDisposable != null) {
                timerDisposable.dispose();
            }
            //noinspection unchecked
            timerDisposable = Observable.just(1).delay(5000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).as(autoDispose()).subscribe(aLong -> {
                if (!PatchProxy.proxy(new Object[]{aLong}, this, changeQuickRedirect, false, 66393).isSupported) {
                    // The label reverts to the full-level text or to the grade description,
                    // whichever applies at that moment.
                    if (gradeDetail != null) {
                        if (isLevelFull()) {
                            showLabel(ResUtil.getString(R.string.garvinia_honor_level_full));
                        } else {
                            showDefaultLabel();
                        }
                    }
                }
            });
        } else {
            if (this.gradeDetail != null) {
                showDefaultLabel();
            }
        }
    }

    /**
     * Clears the bar, cancels any pending revert, and shows the full-level text or the grade
     * description straight away.
     */
    public final void resetProgress() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 66406).isSupported) {
            return;
        }
        progressView.clearProgress();
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        if (gradeDetail != null) {
            if (isLevelFull()) {
                showLabel(ResUtil.getString(R.string.garvinia_honor_level_full));
            } else {
                showLabel(gradeDetail.gradeDescribe);
            }
        }
    }

    /**
     * Shows an item's cached text in place of the grade description for five seconds. Null text,
     * or no grade, falls back to the description right away, or does nothing when no grade is
     * known.
     */
    public final void showTemporaryLabel(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 66415).isSupported) {
            return;
        }
        if (text == null || gradeDetail == null) {
            if (gradeDetail != null) {
                showLabel(gradeDetail.gradeDescribe);
            }
            return;
        }
        // Level 0 never shows the query icon, so onHonorClicked does nothing there.
        if (gradeDetail.level > 0) {
            queryIcon.setVisibility(View.VISIBLE);
        }
        // The non-highlighted style keeps the label fully opaque and leaves the query icon as it
        // was just set.
        showLabelText(text, false);

        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        //noinspection unchecked
        timerDisposable = Observable.just(1).delay(5000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).as(autoDispose()).subscribe(__ -> {
            if (!PatchProxy.proxy(new Object[]{__}, this, changeQuickRedirect, false, 66389).isSupported) {
                if (this.gradeDetail != null) {
                    if (isLevelFull()) {
                        showLabel(ResUtil.getString(R.string.garvinia_honor_level_full));
                    } else {
                        showDefaultLabel();
                    }
                }
            }
        });
    }
}
