/*
 * Drives the first-charge recharge guide button on the live-room toolbar: it shows or hides the
 * button from first-charge state, shakes it and pops a price tip after a follow, and routes taps
 * to login or the recharge event. onLoad wires everything up: a subscription to the recharge
 * context's state, DataCenter observers for the in-room user and login events, a pay-success
 * listener that hides the button, and, when the wallet setting enables the entrance, a
 * follow-state subscription. setGuideVisible is the only place here that shows the button and logs
 * its exposure. A stored JSON counter caps daily shakes, and onClick saturates it. onUnload
 * releases the subscriptions, observers, context and animation.
 */
package app.live.toolbar;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.recharge.IRechargeService;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.GarviNiaSDKContext;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.bytedance.ies.sdk.widgets.KVData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.core.ServiceLocator;
import app.logging.LogUtils;
import app.common.util.ScreenUtils2;
import app.recharge.contract.PanelHost;
import app.core.ServiceManager;
import app.reddot.DotInfo;
import app.events.EventBus;
import app.live.popup.CountDownFactory;
import app.live.listeners.HostService;
import app.prefs.LiveSettingKeys2;
import app.event.RechargeDialogPaySuccessEvent;
import app.live.room.LiveRoomViewModel;
import app.live.events.ListenerHolder;
import app.live.events.TimedMessage;
import app.live.broadcast.toolbar.ToolbarEvent;
import app.live.broadcast.toolbar.ToolbarManager2;
import app.live.broadcast.toolbar.ToolbarManager3;
import app.live.stats.EventTracker;
import live.search.params.AnalyticsExtra;
import live.search.params.EventParams;
import app.user.model.FeatureFlags;
import app.user.model.GiftViewModelManager;
import app.user.model.UserService2;
import app.live.recharge2.FirstChargeInfo;
import follow.state.FollowInfo2;
import app.live.recharge2.ChargeDeal.ChargeDealCurrencyPrice;
import live.util2.LiveUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import androidx.lifecycle.Observer;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeGuideBehavior implements ToolbarManager3.ToolbarListener, Observer {
    /**
     * Patch redirect checked at the top of most methods; when PatchProxy.proxy reports a call as
     * supported, its result is used and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Room data hub given to onLoad; observed for the user and login keys, read for the room and
     * current user, and this behavior is removed from it in onUnload.
     */
    public DataCenter dataCenter;
    /**
     * Held weakly so this behavior does not keep the room's Context alive; callers check get() for
     * null before inflating or animating, and onUnload clears it.
     */
    public WeakReference<Context> contextRef;
    /**
     * The first-charge tip popup built in the follow handler; onClick dismisses it if it is still
     * showing.
     */
    public CountDownFactory popupWindow;
    /**
     * The toolbar button view; its visibility gates both showing and shaking the guide, and it
     * anchors the popup, the delayed dismiss and the animation.
     */
    public View rootView;
    /**
     * Shake animation last started on rootView; cancelled before a new one starts, on click and on
     * unload.
     */
    public Animation guideAnimation;
    /**
     * Follow-state subscription, created only when a room exists and the entrance flag is "1".
     */
    public Disposable rechargeGuideDisposable;
    /**
     * Holds the recharge-state subscription; cleared, not disposed, in onUnload so it stays usable
     * if onLoad runs again.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Pay-success subscription; an earlier one is disposed before resubscribing so repeated loads
     * keep a single listener.
     */
    public Disposable eventDisposable;

    /**
     * Converted once from 2 dp and 44 dp to pixels when the class loads; show receives the 44 dp
     * value before the 2 dp one.
     */
    public static final int popupOffsetX = ScreenUtils2.dpToPxInt(2.0F);
    public static final int popupOffsetY = ScreenUtils2.dpToPxInt(44.0F);

    /**
     * The result depends on firstChargeInfo alone, so callers may pass a null user; null info
     * yields false, which hides the button.
     */
    public final boolean shouldShowGuide(User user, FirstChargeInfo firstChargeInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{user, firstChargeInfo}, this, changeQuickRedirect, false, 47427);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return firstChargeInfo != null && firstChargeInfo.firstCharge;
    }

    @Override
    public void onLoad(View rootView, DataCenter dataCenter) {
        if (PatchProxy.proxy(new Object[]{rootView, dataCenter}, this, changeQuickRedirect, false, 47428).isSupported) {
            return;
        }
        this.rootView = rootView;
        this.contextRef = new WeakReference<>(rootView.getContext());
        this.dataCenter = dataCenter;
        // When the recharge context already holds a value, every state emission goes to
        // onStatusUpdate, which recomputes visibility from the new info.
        LiveRoomViewModel liveRoomVM = LiveRoomViewModel.getOrCreate(dataCenter, 0L);
        if (liveRoomVM != null && liveRoomVM.getRechargeContext().getValue() != null) {
            this.disposables.add(((PanelHost) liveRoomVM.getRechargeContext().getValue()).getObserveState().subscribe(this::onStatusUpdate));
        }
        // Both keys deliver KVData to onChanged, which re-evaluates visibility on user changes and
        // active logins.
        this.dataCenter.observe("data_user_in_room", this);
        this.dataCenter.observe("data_login_event", this);
        // The button starts hidden; it appears only once first-charge state arrives and
        // setGuideVisible(true) passes its checks.
        ToolbarManager2.getInstance().hide(ToolbarButton.RECHARGE_GUIDE.extended());

        // With no settings map the flag falls back to an empty string, which is not "1", so the
        // follow subscription below stays off.
        Map<String, String> hostWalletSetting = ServiceManager.getService(IRechargeService.class).getHostWalletSetting();
        String firstChargeEntrance = hostWalletSetting != null ? hostWalletSetting.get("vigo_first_charge_bottom_right_entrance") : "";
        Room room = (Room) dataCenter.get("data_room");

        {
            if (eventDisposable != null && !eventDisposable.isDisposed()) {
                eventDisposable.dispose();
            }
            // A successful recharge-dialog payment hides the button through
            // setGuideVisible(false), unless the patch redirect handles that call.
            eventDisposable = EventBus.getInstance().observeMain(RechargeDialogPaySuccessEvent.class)
                .subscribe(new Consumer<RechargeDialogPaySuccessEvent>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void accept(RechargeDialogPaySuccessEvent rechargeDialogPaySuccessEvent) {
                        if (PatchProxy.proxy(new Object[]{rechargeDialogPaySuccessEvent}, this, changeQuickRedirect, false, 47416).isSupported) {
                            return;
                        }
                        RechargeGuideBehavior behavior = RechargeGuideBehavior.this;
                        if (!PatchProxy.proxy(new Object[]{behavior, new Byte((byte) 0)}, null, RechargeGuideBehavior.changeQuickRedirect, true, 47423).isSupported) {
                            behavior.setGuideVisible(false);
                        }
                    }
                });
        }

        // Follow emissions are handled on the Android main thread, so the popup and animation
        // below touch views from that thread.
        if (room != null && TextUtils.equals("1", firstChargeEntrance)) {
            rechargeGuideDisposable = ((HostService) GarviNiaSDKContext.getHostService()).user().observeFollowState()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FollowInfo2>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void accept(FollowInfo2 followInfo) {
                        if (PatchProxy.proxy(new Object[]{followInfo}, this, changeQuickRedirect, false, 47417).isSupported) {
                            return;
                        }
                        // A clamped follow status of 0 is ignored; any other status may trigger
                        // the shake.
                        if (followInfo.clampFollowStatus() == 0) {
                            return;
                        }
                        // shouldJump is evaluated before the anchor check and updates the stored
                        // counter whenever it returns true, whichever anchor was followed.
                        boolean firstCharge = shouldJump();
                        // With no owner on the room any follow counts; otherwise the followed
                        // anchor id must equal the owner's id.
                        if (firstCharge && (room.getOwner() == null || followInfo.anchorId == room.getOwner().getId())) {
                            if (!PatchProxy.proxy(new Object[]{RechargeGuideBehavior.this}, null, RechargeGuideBehavior.changeQuickRedirect, true, 47430).isSupported) {
                                if (!PatchProxy.proxy(new Object[0], RechargeGuideBehavior.this, RechargeGuideBehavior.changeQuickRedirect, false, 47426).isSupported
                                        && contextRef.get() != null) {
                                    // Inflated without a parent; the popup built below hosts the
                                    // view.
                                    View view = LayoutInflater.from(contextRef.get())
                                        .inflate(R.layout.garvinia_view_vigo_first_charge_popup, null);
                                    ImageView arrow = view.findViewById(R.id.iv_vigo_first_charge_arrow_tip);
                                    arrow.setColorFilter(ScreenUtils2.getColor3(R.color.white));

                                    String usPrice = "";
                                    // Takes the first reward-package price whose currency is USD;
                                    // if none matches, usPrice stays empty.
                                    for (ChargeDealCurrencyPrice price : LiveSettingKeys.LIVE_FIRST_CHARGE_REWARD_PACKAGE_V2.getValue().rewardPackage.getCurrencyPrice()) {
                                        if ("USD".equals(price.currency)) {
                                            usPrice = price.price;
                                            break;
                                        }
                                    }

                                    String content = ScreenUtils2.getFormattedString(R.string.garvinia_first_charge_get_gift_packs, usPrice);

                                    // Only the first occurrence of the price in the formatted text
                                    // is coloured; for a price "4.99" found at index 10, the span
                                    // covers 10 to 14.
                                    SpannableString spannableString = new SpannableString(content);
                                    if (content != null) {
                                        int start = content.indexOf(usPrice);
                                        if (start >= 0) {
                                            spannableString.setSpan(new ForegroundColorSpan(ScreenUtils2.getColor3(R.color.garvinia_core_hs_sys3)),
                                                start, start + usPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        }
                                    }

                                    TextView tv = view.findViewById(R.id.tv_vigo_first_charge_tip);
                                    tv.setText(spannableString);
                                    CountDownFactory builder = CountDownFactory.create(contextRef.get())
                                        .setView(view).setCancelable(false);
                                    // setDismissOnClick is handed to the builder as its action
                                    // listener; that method attaches a click listener that
                                    // dismisses the given popup.
                                    builder.actionListener = RechargeGuideBehavior::setDismissOnClick;
                                    popupWindow = builder.build();
                                    popupWindow.show(rootView, 1, 4, popupOffsetY, popupOffsetX);
                                    // DismissGuideRunnable, holding this behavior, is posted on
                                    // rootView to run 3000 ms after the popup shows.
                                    rootView.postDelayed(new DismissGuideRunnable(RechargeGuideBehavior.this), 3000);
                                }
                            }

                            // The shake runs whenever the context is still alive, even if the
                            // popup step was skipped; the previous animation is cancelled first.
                            Context context = contextRef.get();
                            if (context != null) {
                                if (guideAnimation != null) {
                                    guideAnimation.cancel();
                                }
                                guideAnimation = AnimationUtils.loadAnimation(context, R.anim.garvinia_recharge_guide_anim);
                                rootView.startAnimation(guideAnimation);
                            }
                        }
                    }

                    // Allows at most three shakes within the same day; the count is kept in the setting as JSON.
                    private boolean shouldJump() {
                        PatchProxyResult accessResult = PatchProxy.proxy(new Object[]{RechargeGuideBehavior.this}, null, RechargeGuideBehavior.changeQuickRedirect, true, 47420);
                        if (accessResult.isSupported) {
                            return (Boolean) accessResult.result;
                        }
                        PatchProxyResult result = PatchProxy.proxy(new Object[0], RechargeGuideBehavior.this, RechargeGuideBehavior.changeQuickRedirect, false, 47433);
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        }
                        // A button that is not visible is never shaken and the counter is left
                        // unchanged.
                        if (rootView == null || rootView.getVisibility() != View.VISIBLE) { //不显示时
                            return false;
                        }

                        // A null setting disables the shake; an empty one starts a fresh record
                        // with times set to 1 and allows this shake.
                        String lastTimeDataStr = LiveSettingKeys2.TOOL_BAR_FIRST_CHARGE_SHAKE_TIMES.getValue();
                        if (lastTimeDataStr != null) {
                            boolean firstCharge;
                            try {
                                if (TextUtils.isEmpty(lastTimeDataStr)) {
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("timestamp", System.currentTimeMillis());
                                    jsonObject.put("times", 1);
                                    LiveSettingKeys2.TOOL_BAR_FIRST_CHARGE_SHAKE_TIMES.setValue(jsonObject.toString());
                                    firstCharge = true;
                                } else {
                                    JSONObject jsonObject = new JSONObject(lastTimeDataStr);
                                    long lastTime = jsonObject.optLong("timestamp");
                                    Calendar lastCal = Calendar.getInstance();
                                    lastCal.setTimeInMillis(lastTime);
                                    int lastDay = lastCal.get(Calendar.DAY_OF_WEEK);

                                    long currentTime = System.currentTimeMillis();
                                    Calendar currentCal = Calendar.getInstance();
                                    int currentDay = currentCal.get(Calendar.DAY_OF_WEEK);
                                    // A record counts as today's only when its weekday matches now
                                    // and it is at most 86,400,000 ms old; stored Monday 23:00 and
                                    // now Tuesday 08:00 differ in weekday, so the counter resets.
                                    if (currentDay == lastDay && currentTime - lastTime <= 24 * 3600 * 1000) {
                                        int times = jsonObject.optInt("times");
                                        // With times 2 the record becomes 3 and this shake is
                                        // allowed; the next call in the same window reads 3 and
                                        // returns false.
                                        if (times >= 3) {
                                            firstCharge = false;
                                        } else {
                                            jsonObject.put("times", times + 1);
                                            LiveSettingKeys2.TOOL_BAR_FIRST_CHARGE_SHAKE_TIMES.setValue(jsonObject.toString());
                                            firstCharge = true;
                                        }
                                    } else {
                                        // Outside the window the counter restarts at 1 with the
                                        // current time as the new timestamp.
                                        JSONObject jsonObject1 = new JSONObject();
                                        jsonObject1.put("timestamp", currentTime);
                                        jsonObject1.put("times", 1);
                                        LiveSettingKeys2.TOOL_BAR_FIRST_CHARGE_SHAKE_TIMES.setValue(jsonObject1.toString());
                                        firstCharge = true;
                                    }
                                }
                            } catch (JSONException e) {
                                // Unparsable JSON blocks the shake; the stored value is not
                                // rewritten here.
                                LogUtils.errorWithThrowable("ToolbarRechargeGuideBeh", "unjson TOOL_BAR_FIRST_CHARGE_SHAKE_TIMES", e);
                                firstCharge = false;
                            }
                            return firstCharge;
                        } else {
                            return false;
                        }
                    }
                });
        }
    }

    /**
     * Called for each recharge state emission; no user is passed because visibility depends on the
     * info alone.
     */
    public final void onStatusUpdate(FirstChargeInfo chargeInfo) {
        if (PatchProxy.proxy(new Object[]{chargeInfo}, this, changeQuickRedirect, false, 47432).isSupported) {
            return;
        }
        setGuideVisible(shouldShowGuide(null, chargeInfo));
    }

    public final void setGuideVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 47424).isSupported) {
            return;
        }
        // A false argument hides the button at once, with no view checks.
        if (!visible) {
            ToolbarManager2.getInstance().hide(ToolbarButton.RECHARGE_GUIDE.extended());
            return;
        }
        // Showing is skipped when rootView is missing or already visible, so exposure is logged
        // only on a change to visible.
        if (rootView == null || rootView.getVisibility() == View.VISIBLE) {
            return;
        }

        ToolbarManager2.getInstance().show(ToolbarButton.RECHARGE_GUIDE.extended());
        {
            // The two exposure logs are sent only if the manager reports the button visible after
            // show: a discount event with discount_type 1 and a recharge-icon event marked as a
            // first-charge window.
            if (ToolbarManager2.getInstance().isVisible(ToolbarButton.RECHARGE_GUIDE)
                    && !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47425).isSupported) {
                HashMap<String, String> showParams = new HashMap<>();
                EventTracker tracker = LiveUtils.putIntAndGetTracker(1, showParams, "discount_type");
                EventParams eventParams = new EventParams();
                eventParams.eventPage = "live_detail";
                eventParams.eventType = "function";
                eventParams.eventModule = "live_function";
                tracker.sendLog("discount_recharge_show", showParams, new Object[]{Room.class, eventParams, new AnalyticsExtra()});

                HashMap<String, String> iconParams = new HashMap<>();
                iconParams.put("request_page", "live_detail");
                LiveUtils.putTwoAndGetTracker2(iconParams, "charge_reason", "one_charge", "charge_style", "first_charge_window")
                    .sendLog("livesdk_rechargeicon_show", iconParams, Room.class, new EventParams());
            }
        }
    }

    @Override
    public void onChanged(Object object) {
        KVData data = (KVData) object;
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 47431).isSupported) {
            return;
        }
        // Events with no key or no payload are dropped.
        if (data == null || data.getKey() == null || data.getData() == null) {
            return;
        }
        switch (data.getKey()) {
            case "data_user_in_room":
                // A user change uses the recharge context's current info when available, and null
                // info otherwise, which hides the button.
                User user = (User) data.getData();
                LiveRoomViewModel liveRoomVM = LiveRoomViewModel.getOrCreate(dataCenter, 0L);
                if (liveRoomVM != null && liveRoomVM.getRechargeContext() != null && liveRoomVM.getRechargeContext().getValue() != null) {
                    setGuideVisible(shouldShowGuide(user, ((PanelHost) liveRoomVM.getRechargeContext().getValue()).getInfo()));
                } else {
                    setGuideVisible(shouldShowGuide(user, null));
                }
                break;
            case "data_login_event":
                ListenerHolder loginEvent = (ListenerHolder) data.getData();
                // Only an active login triggers re-evaluation; it passes null info, so the
                // resulting call hides the button.
                if (loginEvent.active) {
                    User currentUser = (User) dataCenter.get("data_user_in_room");
                    setGuideVisible(shouldShowGuide(currentUser, null));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 47422).isSupported) {
            return;
        }
        // The shake stops before anything else, so the button settles even when the tap leads to a
        // login prompt.
        if (guideAnimation != null) {
            guideAnimation.cancel();
        }

        {
            // The click is logged first, whether or not the user is logged in.
            HashMap<String, String> clickParams = new HashMap<>();
            EventTracker tracker = LiveUtils.putIntAndGetTracker(1, clickParams, "discount_type");
            EventParams eventParams = new EventParams();
            eventParams.eventPage = "live_detail";
            eventParams.eventType = "function";
            eventParams.eventModule = "live_function";
            tracker.sendLog("discount_recharge_click", clickParams, new Object[]{Room.class, eventParams, new AnalyticsExtra()});
        }

        // A logged-out user is sent to the login flow with label live_detail and level -1, and the
        // recharge path is not entered.
        if (!((HostService) GarviNiaSDKContext.getHostService()).user().isLogin()) {
            if (contextRef != null && contextRef.get() != null) {
                UserService2 userService = ((HostService) GarviNiaSDKContext.getHostService()).user();
                Context context = contextRef.get();
                GiftViewModelManager.ProfileDataBuilder builder = GiftViewModelManager.newBuilder();
                builder.key = ScreenUtils2.getString(R.string.garvinia_login_dialog_2_1_live_comment);
                builder.label = "live_detail";
                builder.level = -1;
                LiveUtils.subscribeEmpty(userService.loadCurrentUser(context, builder.build()));
            }
            return;
        }

        // The host may intercept recharge operations for this user; then the tap does nothing
        // more.
        if (((HostService) GarviNiaSDKContext.getHostService()).user().interceptOperation(FeatureFlags.RECHARGE)) {
            return;
        }

        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }

        {
            // Writing times 3 with the current time saturates the daily counter, so shouldJump
            // returns false for the rest of that window.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("timestamp", System.currentTimeMillis());
                jsonObject.put("times", 3);
                LiveSettingKeys2.TOOL_BAR_FIRST_CHARGE_SHAKE_TIMES.setValue(jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Posts a TimedMessage with type 1, page live_detail, an empty third field and reason
        // one_charge on the event bus.
        TimedMessage timedMessage = new TimedMessage(
            1,
            "live_detail",
            "",
            "one_charge"
        );
        EventBus.getInstance().post(timedMessage);
    }

    @Override
    public void onUnload(View rootView, DataCenter dataCenter) {
        if (PatchProxy.proxy(new Object[]{rootView, dataCenter}, this, changeQuickRedirect, false, 47421).isSupported) {
            return;
        }
        // Subscriptions are released before the observer, context and animation, so no late
        // emission reaches a cleared context.
        if (rechargeGuideDisposable != null && !rechargeGuideDisposable.isDisposed()) {
            rechargeGuideDisposable.dispose();
        }
        if (eventDisposable != null && !eventDisposable.isDisposed()) {
            eventDisposable.dispose();
        }
        this.dataCenter.removeObserver(this);
        contextRef.clear();
        if (guideAnimation != null) {
            guideAnimation.cancel();
        }

        disposables.clear();
    }

    /**
     * These three overrides defer to the interface defaults.
     */
    @Override
    public boolean shouldShow() {
        return ToolbarManager3.ToolbarListener.super.shouldShow();
    }

    @Override
    public DotInfo getDotInfo() {
        return ToolbarManager3.ToolbarListener.super.getDotInfo();
    }

    @Override
    public void onCommand(ToolbarEvent event) {
        ToolbarManager3.ToolbarListener.super.onCommand(event);
    }

    /**
     * Static so it fits the builder's action listener; the click listener it installs dismisses
     * that popup and replaces any listener already set on the view.
     */
    public static void setDismissOnClick(View view, CountDownFactory countDownFactory) {
        if (PatchProxy.proxy(new Object[]{view, countDownFactory}, null, changeQuickRedirect, true, 47419).isSupported) {
            return;
        }
        view.setOnClickListener(view1 -> {
            if (PatchProxy.proxy(new Object[]{countDownFactory, view1}, null, changeQuickRedirect, true, 47429).isSupported) {
                return;
            }
            countDownFactory.dismiss();
        });
    }

}
