/*
 * Handles a page bridge request to send a gift and answers the page with a JSON object that
 * carries error_code. handle first checks the diamond balance, then picks one of three routes: a
 * one-off send through a gift observable, a combo send through a per-group PluginContext kept in
 * the shared GiftSendHelper map, or, for big gift types, an event that opens the big-gift dialog.
 * Observable results come back on the main thread to onGiftResult or onGiftError. All failures are
 * funnelled into handleError, and finishSend ends a combo group and answers with success.
 */
package app.gift.bridge;

import android.text.TextUtils;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.gift.IGiftService;
import com.bytedance.android.live.recharge.IRechargeService;
import com.bytedance.android.live.room.IRoomService;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.log.model.WishComboDataLog;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.core.ServiceLocator;
import app.events.EventBus;
import app.gift.effect.LiveGiftViewModel;
import app.gift.effect.OpenBigGiftInfo;
import app.gift.grouplive.anchorlist.GiftSendHelper;
import app.gift.helper.GiftHelperKt;
import app.gift.helper.GiftViewModels;
import app.gift.info.PluginContext;
import app.gift.info.PluginException;
import app.gift.info.PluginResponse;
import app.gift.info.SendGiftFrom;
import app.gift.message2.GiftActionResult;
import app.gift.message2.GiftInfo;
import app.gift.message2.GiftMessage;
import app.gift.message2.PluginInfo;
import app.live.events.TimedMessage;
import app.loading.ApiException;
import app.logging.LogUtils;
import com.bytedance.android.live.network.response.ApiResponse;
import app.network.exception.ApiLocalException;
import jsbridge.permission.BaseHybridHandler;
import jsbridge.permission.BridgeContext;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each public method runs its own body only when the PatchProxy check reports the call as not
 * supported; otherwise it returns at once without answering.
 */
public class SendGiftMethod2 extends BaseHybridHandler<SendGiftMethod2.SendGiftParams, JSONObject> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Taken from the gift service on each handle call; onGiftResult writes combo counts into it
     * per group id, and onDestroy clears its map.
     */
    public WishComboDataLog comboDataLog;
    /**
     * Holds the latest send subscription so that onGiftResult, onGiftError and onDestroy can
     * dispose it.
     */
    public Disposable subscription;

    /**
     * Request fields read from the bridge JSON by their serialized names; ints and booleans fall
     * back to Java defaults when absent.
     */
    public static final class SendGiftParams {
        @SerializedName("allow_charge")
        public int allowCharge;
        @SerializedName("gift_count")
        public int giftCount;
        @SerializedName("gift_id")
        public long giftId;
        @SerializedName("gift_source")
        public String giftSource;
        @SerializedName("group_id")
        public String groupId;
        @SerializedName("send_type")
        public int sendType;
        @SerializedName("source")
        public String source;
        @SerializedName("to_user_id")
        public long toUserId = 0L;
        @SerializedName("end_combo")
        public boolean endCombo;
        @SerializedName("gift_type")
        public String giftType;
        @SerializedName("gift_buff_level")
        public int giftBuffLevel = 0;
        @SerializedName("args")
        public GiftArgs args;

        /**
         * Optional nested arguments; handle reads every field null-safely, because args itself may
         * be absent.
         */
        public static final class GiftArgs {
            @SerializedName("request_page")
            public String requestPage;
            @SerializedName("total_price")
            public int totalPrice = 0;
            @SerializedName("plugin_info")
            public ArrayList<PluginInfo> pluginInfo = new ArrayList<>();
            @SerializedName("extra")
            public String extra;
        }
    }

    /**
     * Stops any pending send result from reaching this handler and empties the shared combo log
     * map.
     */
    @Override
    public void onDestroy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 65002).isSupported) {
            if (this.subscription != null) {
                this.subscription.dispose();
            }
            if (this.comboDataLog != null) {
                this.comboDataLog.clearMap();
            }
        }
    }

    /**
     * Resolves totals, checks funds, then routes the request; each route ends with exactly one
     * answer or one subscription that later answers.
     */
    @Override
    public void handle(SendGiftParams sendGiftParams, final BridgeContext bridgeContext) {
        SendGiftParams params = sendGiftParams;
        if (!PatchProxy.proxy(new Object[]{params, bridgeContext}, this, changeQuickRedirect, false, 65005).isSupported) {
            // Shared map from group id to combo context; it is kept across calls so that repeated
            // combo sends in one group reuse one context.
            Map<String, PluginContext> giftContextMap = GiftSendHelper.getGiftContextMap();
            long giftId = params.giftId;
            int giftCount = params.giftCount;
            int allowCharge = params.allowCharge;
            int giftBuffLevel = params.giftBuffLevel;
            long toUserId = params.toUserId;
            // A missing or empty source is sent on as "fans_club_panel", and a missing extra as an
            // empty string.
            String source = !TextUtils.isEmpty(params.source) ? params.source : "fans_club_panel";
            String extra = params.args == null ? "" : params.args.extra == null ? "" : params.args.extra;
            this.comboDataLog = ServiceLocator.getService(IGiftService.class).getWishComboDataMap();
            String requestPage = "";
            if (params.args != null && !TextUtils.isEmpty(params.args.requestPage)) {
                requestPage = params.args.requestPage;
            } else if (!TextUtils.isEmpty(null)) {
                requestPage = null;
            }
            // An absent gift_type falls back to the request page, which is empty when args gives
            // none.
            if (params.giftType == null) {
                params.giftType = requestPage;
            }
            GiftInfo giftInfo = ServiceLocator.getService(IGiftService.class).findGiftById(giftId);
            int expectedState = -1;
            // args.total_price wins when positive and is taken per gift: price 5 with count 3
            // gives 15. Otherwise the gift's diamondCount is used, e.g. 10 × 3 = 30, or 0 when the
            // gift is unknown.
            int totalPrice = (params.args == null || params.args.totalPrice <= 0) ? giftInfo == null ? 0 : giftInfo.diamondCount * giftCount : params.args.totalPrice * giftCount;
            long availableDiamonds = ServiceLocator.getService(IRechargeService.class).rechargeCenter().getAvailableDiamonds();
            Room currentRoom = ServiceLocator.getService(IRoomService.class).getCurrentRoom();
            // The balance check is skipped when there is no current room or the room is a sandbox.
            if (currentRoom != null && !currentRoom.isLiveTypeSandbox()) {
                // Only runs when charging is allowed: with 20 diamonds against a total of 30, it
                // posts a recharge message with a shortfall of 10 and answers with error 40001.
                // With allow_charge other than 1, the send goes ahead.
                if (availableDiamonds < ((long) totalPrice) && allowCharge == 1) {
                    boolean showRecommendDialog = LiveSettingKeys.LIVE_RECHARGE_PATH_OPT.getValue().intValue() == 1 && !TextUtils.isEmpty(LiveSettingKeys.LIVE_RECHARGE_RECOMMEND_DIALOG_URL.getValue());
                    EventBus.getInstance().post(new TimedMessage("gift", "", giftId, giftInfo == null ? 0 : giftInfo.diamondCount, (long) totalPrice, ((long) totalPrice) - availableDiamonds, "single_gift", availableDiamonds, showRecommendDialog));
                    handleError(new ApiLocalException(40001));
                    return;
                }
            }
            // True only when the gift has extra info whose DIY toolbar info is set; the flag is
            // passed into every send route.
            Boolean hasDiyToolbar = Boolean.valueOf(false);
            if (!(GiftHelperKt.getGiftExtraInfo(giftId) == null || Objects.requireNonNull(GiftHelperKt.getGiftExtraInfo(giftId)).getDiyGiftToolbarInfo() == null)) {
                hasDiyToolbar = Boolean.valueOf(true);
            }
            // Gifts of types 2, 4, 8 and 13 are sent through the big-gift dialog
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(giftId)}, this, changeQuickRedirect, false, 65007);
            boolean isBigGift;
            // The big-gift test may be answered by the PatchProxy result instead of by looking up
            // the gift type.
            if (result.isSupported) {
                isBigGift = (Boolean) result.result;
            } else {
                GiftInfo typeInfo = ServiceLocator.getService(IGiftService.class).findGiftById(giftId);
                isBigGift = typeInfo != null && (typeInfo.giftType == 2 || typeInfo.giftType == 4 || typeInfo.giftType == 8 || typeInfo.giftType == 13);
            }
            if (!isBigGift) {
                Observable<ApiResponse<GiftActionResult>> observable = null;
                // Send types 3 and 4 are combo sends that share a context per group
                if (params.sendType == 3 || params.sendType == 4) {
                    // An end_combo request sends nothing; finishSend closes the group's context
                    // and answers success.
                    if (params.endCombo) {
                        finishSend(params);
                        return;
                    }
                    // A disposed context for this group is evicted, so a fresh one is built below
                    // instead of reusing a finished one.
                    PluginContext pluginContext = giftContextMap.get(params.groupId);
                    if (pluginContext != null && pluginContext.isDisposed()) {
                        giftContextMap.remove(params.groupId);
                        pluginContext = null;
                    }
                    if (pluginContext == null) {
                        // Combo contexts are built with the request's send type, and an empty
                        // gift_source becomes "jsbpage".
                        pluginContext = GiftSendHelper.resolveGiftContext(new app.gift.info.SendGiftParams(giftId, SendGiftFrom.JsbPage, null, null, params.sendType, 0, !TextUtils.isEmpty(params.giftSource) ? params.giftSource : "jsbpage", requestPage, "", extra, giftBuffLevel, source, (params.args == null || params.args.pluginInfo == null) ? new ArrayList() : new ArrayList(params.args.pluginInfo), hasDiyToolbar.booleanValue()));
                    }
                    // The context is stored back under the group id, and resolveCode gives the
                    // send state that onGiftResult will require of the response.
                    if (pluginContext != null) {
                        giftContextMap.put(params.groupId, pluginContext);
                        expectedState = pluginContext.resolveCode(giftCount);
                        observable = pluginContext.getEvents();
                    }
                } else {
                    // Non-combo sends get a one-off observable with send type 0 and leave the
                    // expected state at -1, so any response is accepted.
                    observable = GiftSendHelper.createGiftObservable(new app.gift.info.SendGiftParams(giftId, SendGiftFrom.JsbPage, null, null, 0, 0, !TextUtils.isEmpty(params.giftSource) ? params.giftSource : "jsbpage", requestPage, "", extra, giftBuffLevel, source, (params.args == null || params.args.pluginInfo == null) ? new ArrayList() : new ArrayList(params.args.pluginInfo), hasDiyToolbar.booleanValue()), giftCount);
                }
                // The send succeeds only if some route produced an observable; otherwise the page
                // gets error 30001.
                if (observable != null) {
                    final int finalExpectedState = expectedState;
                    // Results are observed on the main thread, and the expected state is copied
                    // into a final local so the lambda can capture it.
                    this.subscription = observable.observeOn(AndroidSchedulers.mainThread()).subscribe(response -> onGiftResult(finalExpectedState, params, response), this::onGiftError);
                    return;
                }
                handleError(new ApiLocalException(30001));
                return;
            }
            // Big gifts need the gift view model; without it the page gets error 30001 after a log
            // entry.
            LiveGiftViewModel giftViewModel = GiftViewModels.getGiftViewModel();
            if (giftViewModel != null) {
                User user = null;
                // The receiver stays null unless to_user_id is positive and matches a user in the
                // receiver list; the first match by id is used.
                if (toUserId > 0) {
                    Iterator<User> iterator = GiftHelperKt.getReceiverUserList().iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        User candidate = iterator.next();
                        if (candidate.getId() == toUserId) {
                            user = candidate;
                            break;
                        }
                    }
                }
                // Opening the dialog is posted as an event, and the page is answered success at
                // once through finishSend, not after the dialog's send.
                giftViewModel.getOpenBigGiftDialogEvent2().post(new OpenBigGiftInfo(giftId, giftBuffLevel, giftCount, params.giftType, extra, SendGiftFrom.JsbPage, source, user, !TextUtils.isEmpty(params.giftSource) ? params.giftSource : "jsbpage", (params.args == null || params.args.pluginInfo == null) ? new ArrayList<>() : new ArrayList(params.args.pluginInfo), hasDiyToolbar.booleanValue()));
                finishSend(params);
                return;
            }
            LogUtils.error("SendGiftMethod", "giftContext is null, may not in LiveRoom");
            handleError(new ApiLocalException(30001));
        }
    }

    /**
     * API errors are answered through h with error_code, plus error_msg for ApiException. Any
     * other throwable goes to g.
     */
    public final void handleError(Throwable throwable) {
        // Errors that are not ApiException, including JSONException from the callers, go to
        // finishWithFailure instead of a JSON answer.
        if (!PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 65004).isSupported) {
            JSONObject result = new JSONObject();
            try {
                if (throwable instanceof ApiException) {
                    result.put("error_code", ((ApiException) throwable).getErrorCode());
                    if (throwable instanceof ApiException) {
                        result.put("error_msg", ((ApiException) throwable).getPrompt());
                    }
                    finishWithResult(result);
                    return;
                }
                finishWithFailure(throwable);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Finishes and removes the group's combo context when one exists, then answers with error_code
     * 0. A missing context still gets the success answer.
     */
    public final void finishSend(SendGiftParams sendGiftParams) {
        if (!PatchProxy.proxy(new Object[]{sendGiftParams}, this, changeQuickRedirect, false, 65006).isSupported) {
            Map<String, PluginContext> giftContextMap = GiftSendHelper.getGiftContextMap();
            PluginContext pluginContext = giftContextMap.get(sendGiftParams.groupId);
            if (pluginContext != null) {
                pluginContext.finish();
                giftContextMap.remove(sendGiftParams.groupId);
            }
            try {
                JSONObject result = new JSONObject();
                result.put("error_code", 0);
                finishWithResult(result);
            } catch (JSONException e) {
                // JSONException is routed to handleError, where it is not an ApiException and goes
                // to finishWithFailure.
                handleError(e);
            }
        }
    }

    /**
     * Answers with one result_list entry per gift in the response data, but only when no state was
     * expected (-1) or the response's sendState equals it.
     */
    public void onGiftResult(int expectedState, SendGiftParams sendGiftParams, ApiResponse<GiftActionResult> response) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(expectedState), sendGiftParams, response}, this, changeQuickRedirect, false, 65008).isSupported) {
            // A response with a different sendState is dropped without an answer, yet the
            // subscription below is still disposed.
            if (expectedState == -1 || expectedState == response.data.sendState) {
                GiftActionResult giftActionResult = response.data;
                if (!PatchProxy.proxy(new Object[]{sendGiftParams, giftActionResult}, this, changeQuickRedirect, false, 65009).isSupported) {
                    try {
                        JSONObject result = new JSONObject();
                        result.put("error_code", 0);
                        JSONArray resultList = new JSONArray();
                        for (GiftMessage giftMessage : giftActionResult.gifts) {
                            JSONObject item = new JSONObject();
                            item.put("gift_id", giftMessage.giftId);
                            item.put("group_count", giftMessage.groupCount);
                            GiftInfo giftInfo = ServiceLocator.getService(IGiftService.class).findGiftById(giftMessage.giftId);
                            // A gift missing from the local gift list is reported with gift_type
                            // 1.
                            item.put("gift_type", giftInfo != null ? giftInfo.giftType : 1);
                            int comboCount = giftMessage.comboCount;
                            // For combo send types 3 and 4, the latest combo count is logged under
                            // the group id, so a later call for the same group overwrites it.
                            boolean isCombo = sendGiftParams.sendType == 3 || sendGiftParams.sendType == 4;
                            if (isCombo) {
                                this.comboDataLog.getGroupCountMap().put(sendGiftParams.groupId, comboCount);
                            }
                            item.put("combo_count", comboCount);
                            // box_count and box_id are added only when the gift message has a
                            // banner.
                            if (giftMessage.giftBanner != null) {
                                item.put("box_count", giftMessage.giftBanner.getAvailableBoxCount());
                                item.put("box_id", giftMessage.giftBanner.getBoxId());
                            }
                            resultList.put(item);
                        }
                        result.put("result_list", resultList);
                        finishWithResult(result);
                    } catch (JSONException e) {
                        handleError(e);
                    }
                }
            }
            // Disposing after the first response means later events of the same observable never
            // reach this handler.
            this.subscription.dispose();
        }
    }

    /**
     * Only the ApiFailed kind of PluginException is reported, unwrapped to its origin exception;
     * any other plain throwable goes straight to handleError.
     */
    public void onGiftError(Throwable throwable) {
        if (!PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 65003).isSupported) {
            if (throwable instanceof PluginException) {
                PluginException pluginException = (PluginException) throwable;
                if (pluginException.getType() instanceof PluginResponse.Intercept.Failure.ApiFailed) {
                    handleError(((PluginResponse.Intercept.Failure.ApiFailed) pluginException.getType()).getOriginException());
                }
            } else {
                handleError(throwable);
            }
            // The subscription is disposed whichever branch ran, so no further events are handled
            // after an error.
            this.subscription.dispose();
        }
    }
}
