/*
 * Drives the official lucky box widget. On attach it reads room data, listens for lucky box
 * messages and bus events, and replays a stored message; for viewers it also fetches the room's
 * current box list. Each accepted message becomes a CountdownState with up to two per-second
 * countdowns: a rush countdown of the seconds until the box opens, and an envelope countdown of
 * the seconds left to display it. The rush countdown runs first and starts the envelope countdown
 * when it reaches zero. The view reads boxState and is told to refresh after each change; rush,
 * fetchRushedResult and fetchRushedList hand the view observables that store their results on the
 * message.
 */
package live.luckybox;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.bytedance.android.live.room.IRoomService;
import com.bytedance.android.live.user.IUserService;
import com.bytedance.android.livesdk.official.red.OfficialLuckyBoxApi;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.ugc.live.sdk.message.data.IMessage;
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener;

import app.events.EventBus;
import app.live.message.LuckyBoxMessage2;
import app.live.events.TypedPayload;
import app.live.chatroom.proto.GiftBoxResult;
import app.live.chatroom.proto.RushResult;
import app.live.message.presenter.BasePresenter2;
import app.live.banner.LiveWidgetHost;
import app.live.stats.EventTracker;
import live.search.params.AnalyticsExtra;
import live.search.params.EventParams;
import live.config.defaults.ServerClock;
import app.ui.util.IntervalTimer;
import live.sdk.core.app.util.rx.ScopeConverter;
import app.network.api.NetworkManager;
import com.bytedance.android.live.network.response.ApiResponse;
import app.live.sdk.base.network.api.EpisodeListResponse;
import app.core.ServiceLocator;
import app.common.util.rx.RxTransformers;
import app.monitor.JsonPutUtils;
import app.monitor.MonitorReporter;
import app.live.room.chat.BaseMessage;
import message.type.MessageType;
import app.live.datacenter.util.MessageConstructHelper;
import live.util2.LiveUtils;
import kotlin.collections.CollectionsKt;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class OfficialLuckyBoxPresenter extends BasePresenter2<OfficialLuckyBoxPresenter.LuckyBoxView> implements OnMessageListener {


    /**
     * Robust patch hook: when a patch is loaded for a method id, PatchProxy.proxy reports
     * isSupported and each method returns the patched result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @SuppressLint("UseSparseArrays")
    public CountdownState boxState;
    /**
     * Only in portrait is the light-up notice posted to the message list.
     */
    public boolean isPortrait;
    public Room room;
    /**
     * Anchors stop attachView before the box list is fetched.
     */
    public boolean isAnchor;
    /**
     * Sent as the source of the get_red_envelope event.
     */
    public String enterSource;
    /** Extra log parameters added to the box's show event; none are set by default. */
    public Map<String, String> logExtra;

    @Override
    public void attachView(LuckyBoxView view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 82039).isSupported) {
            return;
        }
        // The data center reads come before any onMessage call, because onMessage uses room and
        // isPortrait.
        super.attachView(view);
        room = dataCenter.get("data_room");
        isAnchor = dataCenter.get("data_is_anchor");
        enterSource = dataCenter.get("data_enter_source");
        // A message left in the data center by an earlier attach is replayed below; clearState
        // removes it again.
        LuckyBoxMessage2 official = dataCenter.get("official_lucky_box_message");
        isPortrait = dataCenter.get("data_is_portrait");
        if (messageManager != null) {
            messageManager.addMessageListener(MessageType.LUCKY_BOX.getIntType(), this);
        }
        // Bus events go to onEvent for as long as the presenter's scope lives.
        EventBus.getInstance().observeMain(TypedPayload.class).as(getScopeProvider()).subscribe(this::onEvent);
        if (official != null) {
            onMessage(official);
        }
        if (isAnchor) {
            return;
        }
        // A second patch point with its own id, so a patch can replace only the list fetch.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82050).isSupported) {
            return;
        }
        // The list request runs on the schedulers from applySchedulers and is bound to the
        // presenter's scope, so its result is dropped after destroy.
        NetworkManager.getInstance().getService(OfficialLuckyBoxApi.class).fetchCurrentList("https://api.example/webcast/luckybox/box/list/", room.getId()).compose(RxTransformers.applySchedulers()).as(getScopeProvider()).subscribe(listApiResponse -> {
            if (PatchProxy.proxy(new Object[]{listApiResponse}, this, changeQuickRedirect, false, 82028).isSupported) {
                return;
            }
            // An empty or missing list leaves the presenter without a box.
            if (CollectionUtils.isEmpty(((EpisodeListResponse) listApiResponse).data)) {
                return;
            }
            // Uses the first element of the list. It is marked dismissed and not visible, so
            // replaying it does not post the portrait light-up notice again.
            LuckyBoxMessage2 message = (LuckyBoxMessage2) CollectionsKt.getOrNull(((EpisodeListResponse) listApiResponse).data, 0);
            message.visible = false;
            if (((EpisodeListResponse) listApiResponse).extra != null) {
                // The server's now value from extra replaces the message timestamp when extra is
                // present.
                message.timestamp = ((EpisodeListResponse) listApiResponse).extra.now;
            }
            message.dismissed = true;
            onMessage(message);
        }, error -> {
            if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 82045).isSupported) {
                return;
            }
            // Failures are reported to the monitor with error_code 1 and the error text, under the
            // box list key.
            handleError(error);
            JSONObject extra = new JSONObject();
            JsonPutUtils.putInt(extra, "error_code", 1);
            JsonPutUtils.putString(extra, "error_msg", error.toString());
            MonitorReporter.report("garvinia_projectD_box_list", 1, extra);
        });
    }

    /**
     * Seconds left until the box can be rushed: delayTime, in seconds, minus the whole seconds
     * since sendTime, in milliseconds, floored at 0. Example: sendTime 100000, now 103500 and
     * delayTime 10 give 10 - 3500/1000 = 10 - 3 = 7.
     */
    public long remainingSeconds(LuckyBoxMessage2 message) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 82040);
        if (proxy.isSupported) {
            return (Long) proxy.result;
        }
        long serverTime = ServerClock.currentTimeMillis();
        long left = Math.max(0, message.delayTime - (serverTime - message.sendTime) / 1000);
        return left;
    }

    /**
     * Stores the fetched result on the message itself, not on the presenter's boxState, and lets
     * the view redraw from it.
     */
    public void onPrizeLoaded(CountdownState state, ApiResponse response) {
        if (PatchProxy.proxy(new Object[]{state, response}, this, changeQuickRedirect, false, 82030).isSupported) {
            return;
        }
        state.message.boxState = (GiftBoxResult) response.data;
        view.refreshView();
    }


    /**
     * Reports a result fetch failure to the monitor under the box result key.
     */
    public void onResultError(Throwable error) {
        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 82044).isSupported) {
            return;
        }
        handleError(error);
        JSONObject extra = new JSONObject();
        JsonPutUtils.putInt(extra, "error_code", 1);
        JsonPutUtils.putString(extra, "error_msg", error.toString());
        MonitorReporter.report("garvinia_projectD_box_result", 1, extra);
    }

    /**
     * Observer of the envelope countdown once the rush countdown has ended. It acts only at 0: it
     * drops the countdown so the view stops showing it, and clears the whole box unless unpackType
     * is 1, in which case the box stays in boxState.
     */
    public void onCountdownFinished(final CountdownState state, LuckyBoxMessage2 message, Integer number) {
        if (PatchProxy.proxy(new Object[]{state, message, number}, this, changeQuickRedirect, false, 82036).isSupported) {
            return;
        }
        if (number <= 0) {
            state.envelopeCountdown = null;
            view.refreshView();
            if (message.unpackType != 1) {
                clearState();
            }
        }
    }

    /**
     * Every tick passes through here, but only the final 0 acts.
     */
    public void onRushCountdownEnd(final CountdownState state, LuckyBoxMessage2 message, Integer second) {
        if (PatchProxy.proxy(new Object[]{state, message, second}, this, changeQuickRedirect, false, 82052).isSupported) {
            return;
        }
        //抢礼物倒计时结束
        if (second <= 0) {
            // Setting this to null tells the view that the rush phase is over.
            state.rushCountdown = null;

            view.refreshView();

            if (state.envelopeCountdown != null) {
                // The envelope countdown is not started until now, so the display time is counted
                // only after the rush period.
                state.envelopeCountdown.as(getScopeProvider())
                        .subscribe(integer -> onCountdownFinished(state, message, integer), this::handleError);
            }
        }
    }

    /**
     * Observer of the envelope countdown when the message has no rush countdown. It works the same
     * way as onCountdownFinished: at 0 the countdown is dropped, and the box is cleared unless
     * unpackType is 1.
     */
    public void onEnvelopeCountdownEnd(final CountdownState state, LuckyBoxMessage2 message, Integer voidObservable) {
        if (PatchProxy.proxy(new Object[]{state, message, voidObservable}, this, changeQuickRedirect, false, 82042).isSupported) {
            return;
        }
        if (voidObservable <= 0) {
            state.envelopeCountdown = null;
            view.refreshView();
            if (message.unpackType != 1) {
                clearState();
            }
        }
    }


    /**
     * Stores the rush result on the message and refreshes the view. Only a result marked succeed
     * goes on to log a get_red_envelope event.
     */
    public void onRedEnvelopeFetched(CountdownState state, ApiResponse response) {
        if (PatchProxy.proxy(new Object[]{state, response}, this, changeQuickRedirect, false, 82029).isSupported) {
            return;
        }

        state.message.boxState = (GiftBoxResult) response.data;
        view.refreshView();

        if (!((GiftBoxResult) response.data).succeed) {
            return;
        }

        //埋点
        LuckyBoxMessage2 message = state.message;
        // A separate patch point for the logging part alone.
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 82032).isSupported) {
            return;
        }
        if (message == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        // The diamond and money entries below are added only when their counts are above zero.
        params.put("user_id", String.valueOf(ServiceLocator.getService(IUserService.class).user().getCurrentUserId()));
        if (message.boxState != null) {
            if (message.boxState.diamondCount > 0) {
                params.put("diamond", String.valueOf(message.boxState.diamondCount));
            }
            if (message.boxState.cashCount > 0) {
                params.put("money", String.valueOf(message.boxState.cashCount));
            }
        }
        // The helper puts the message id into params as box_id and returns the tracker that sends
        // the event.
        EventTracker tracker = LiveUtils.putLongAndGetTracker(message.id, params, "box_id");
        EventParams eventParams = new EventParams();
        eventParams.source = enterSource;
        tracker.track("get_red_envelope", params, eventParams, new AnalyticsExtra(), Room.class);
    }

    /**
     * Reports a rush failure to the monitor under the box rush key.
     */
    public void onRushError(Throwable error) {
        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 82034).isSupported) {
            return;
        }
        handleError(error);
        JSONObject extra = new JSONObject();
        JsonPutUtils.putInt(extra, "error_code", 1);
        JsonPutUtils.putString(extra, "error_msg", error.toString());
        MonitorReporter.report("garvinia_projectD_box_rush", 1, extra);
    }


    /**
     * 清楚旧数据，并且刷新view
     */
    public final void clearState() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 82043).isSupported) {
            return;
        }
        // Removing the stored message keeps a later attachView from replaying a box that was
        // cleared.
        dataCenter.put("official_lucky_box_message", null);
        boxState = null;
        view.refreshView();
    }

    /**
     * Only type 1 payloads are handled. They carry a message, and the view is shown the current
     * state only when the payload's id matches the box in boxState; with no box shown, the payload
     * is ignored.
     */
    public void onEvent(TypedPayload payload) {
        if (PatchProxy.proxy(new Object[]{payload}, this, changeQuickRedirect, false, 82037).isSupported) {
            return;
        }
        if (payload.type == 1) {
            //更新界面的数据
            LuckyBoxMessage2 message = (LuckyBoxMessage2) payload.payload;
            if (boxState == null) {
                return;
            }
            LuckyBoxMessage2 mMessage = boxState.message;
            if (mMessage != null && mMessage.id == message.id) {
                view.showBoxState(boxState);
            }
        }
    }

    @Override
    public void onMessage(IMessage message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 82041).isSupported) {
            return;
        }
        if (!(message instanceof LuckyBoxMessage2)) {
            return;
        }

        final LuckyBoxMessage2 msg = (LuckyBoxMessage2) message;
        if (msg.opened) {
            return;
        }
        // A message with no positive flatDuration is never shown.
        if (msg.flatDuration <= 0) {
            return;
        }
        JSONObject extra = new JSONObject();
        JsonPutUtils.putLong(extra, "box_id", msg.id);
        MonitorReporter.report("garvinia_official_luckybox_message_received", 1, extra);
        // A repeat of the box already shown is reported and dropped, so its running countdowns are
        // left alone.
        if (boxState != null && boxState.message != null && boxState.message.id == msg.id) {
            MonitorReporter.report("garvinia_official_luckybox_message_received_repeat", 1, extra);
            return;
        }
        // The old box is cleared before the new message is validated, so even an invalid message
        // removes the box that was shown.
        clearState();
        long rushLastSecond = remainingSeconds(msg);
        long boxLastSecond = boxLastSecond(msg);
        //未开启、抢礼物已结束、红包结束，则不显示
        if (msg.unpackType == 0 && rushLastSecond <= 0 && boxLastSecond <= 0) {
            MonitorReporter.report("garvinia_official_luckybox_message_received_invalid", 1, extra);
            return;
        }
        sendRedEnvelopeIconShowEvent();
        CountdownState state = new CountdownState();
        state.message = msg;
        // The envelope countdown emits boxLastSecond down to 0, because take(n + 1) includes the
        // 0. For example, boxLastSecond 3 maps ticks 0,1,2,3 to 3,2,1,0. It is only built here;
        // counting starts when it is subscribed, either at the end of the rush countdown or just
        // below.
        if (msg.displayDuration > 0 && boxLastSecond > 0) {
            //红包倒计时
            state.envelopeCountdown = IntervalTimer.interval(0, 1, TimeUnit.SECONDS)
                    .take(boxLastSecond + 1)
                    .map(num -> {
                        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Long.valueOf(boxLastSecond), num}, null, changeQuickRedirect, true, 82047);
                        if (proxy.isSupported) {
                            return (Integer) proxy.result;
                        }
                        return (int) (boxLastSecond - num);
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(ScopeConverter.create())
                    .toObservable();
        }
        // The rush countdown is subscribed at once and counts down to 0 the same way; its observer
        // starts the envelope countdown at the end.
        if (msg.delayTime > 0 && rushLastSecond > 0) {
            //抢礼物倒计时
            (state.rushCountdown = IntervalTimer.interval(0, 1, TimeUnit.SECONDS)
                    .take(rushLastSecond + 1)
                    .map(num -> {
                        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Long.valueOf(rushLastSecond), num}, null, changeQuickRedirect, true, 82046);
                        if (proxy.isSupported) {
                            return (Integer) proxy.result;
                        }
                        return (int) (rushLastSecond - num);
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(ScopeConverter.create())
                    .toObservable()).as(getScopeProvider())
                    .subscribe(num -> onRushCountdownEnd(state, msg, num), this::handleError);
        } else if (state.envelopeCountdown != null) {
            //如果随机发奖倒计时开始了，需要观测随机发奖倒计时结束事件
            state.envelopeCountdown.as(getScopeProvider()).subscribe(num -> onEnvelopeCountdownEnd(state, msg, num), this::handleError);
        }
        // The state is published only after its countdowns exist, so the view never sees a
        // half-built state.
        boxState = state;
        // 抽中文案丢评论区
        if (msg.bottomCommentMsg != null) {
            msg.opened = true;
            if (msg.getBaseMessage() == null) {
                // A base message for the room is created when the message has none, before it is
                // inserted.
                msg.setBaseMessage(BaseMessage.create(room.getId(), true));
            }
            messageManager.insertMessage(msg, true);
        } else if (messageManager != null && isPortrait && msg.meta != null && !TextUtils.isEmpty(msg.meta.imDesc) && msg.visible) {
            // 点亮通知
            IMessage roomPushMessage = MessageConstructHelper
                    .createRoomPushMessage(room.getId(), null, "", 10, msg.meta.imDesc, "#FF0859", "12", String.valueOf(msg.id));
            messageManager.insertMessage(roomPushMessage, true);
            // Clearing visible keeps the same message from posting the notice twice.
            msg.visible = false;
        }
        view.refreshView();
    }

    /**
     * Seconds left to display the box after it opens. Before the opening time the full
     * displayDuration is returned; after it, the elapsed whole seconds are subtracted, with the
     * result floored at 0. Example: sendTime 100000 and delayTime 10 give an opening time of
     * 110000; at 115500 with displayDuration 30 this returns 30 - 5 = 25.
     */
    private long boxLastSecond(LuckyBoxMessage2 message) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 82035);
        if (proxy.isSupported) {
            return (Long) proxy.result;
        }
        // 毫秒时间戳
        long startAt = message.sendTime + message.delayTime * 1000;
        // The server clock is read twice, so the two reads may differ slightly.
        long diff = ServerClock.currentTimeMillis() < startAt ? message.displayDuration : message.displayDuration - (ServerClock.currentTimeMillis() - startAt) / 1000;
        diff = Math.max(0, diff);
        return diff;
    }

    /**
     * Logs the icon show event with the current user id. It is sent once for each message that
     * passes validation in onMessage.
     */
    private void sendRedEnvelopeIconShowEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82051).isSupported) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", String.valueOf(ServiceLocator.getService(IUserService.class).user().getCurrentUserId()));
        EventTracker.getInstance()
                .track("red_envelope_icon_show", params, new EventParams(), new AnalyticsExtra(), Room.class);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 82049).isSupported) {
            return;
        }
        // The shown box is dropped before the base teardown; the countdown subscriptions are bound
        // to the presenter's scope.
        boxState = null;
        super.onDestroy();
    }

    /**
     * Rushes the box of state. The result is stored on the message and the view refreshed
     * (onRedEnvelopeFetched); a failure goes to onRushError. Delivered on the main thread.
     */
    public Observable<ApiResponse<GiftBoxResult>> rush(CountdownState state) {
        LuckyBoxMessage2 message = state.message;
        // Nothing is sent until the caller subscribes, and the doOnNext and doOnError side effects
        // run again for each subscription.
        return NetworkManager.getInstance().getService(OfficialLuckyBoxApi.class)
                .rush("https://api.example/webcast/luckybox/box/rush/", message.id, room.getId(), message.boxType,
                        message.sendTime, message.delayTime, null)
                .compose(RxTransformers.applySchedulers())
                .doOnNext(response -> onRedEnvelopeFetched(state, response))
                .doOnError(this::onRushError);
    }

    /**
     * Loads what this user got from a box that is already open (status 1, or unpackType 1). The
     * result is stored on the message (onPrizeLoaded); a failure goes to onResultError.
     */
    public Observable<ApiResponse<GiftBoxResult>> fetchRushedResult(CountdownState state) {
        LuckyBoxMessage2 message = state.message;
        // Sends the same box fields as rush, without its final argument.
        return NetworkManager.getInstance().getService(OfficialLuckyBoxApi.class)
                .fetchRushedResult("https://api.example/webcast/luckybox/box/result/", message.id, room.getId(),
                        message.boxType, message.sendTime, message.delayTime)
                .compose(RxTransformers.applySchedulers())
                .doOnNext(response -> onPrizeLoaded(state, response))
                .doOnError(this::onResultError);
    }

    /** Loads who else got something from the box of state, for the dialog's list. */
    public Observable<ApiResponse<RushResult>> fetchRushedList(CountdownState state) {
        LuckyBoxMessage2 message = state.message;
        // There is no doOnError here, so the subscriber must handle failures itself.
        return NetworkManager.getInstance().getService(OfficialLuckyBoxApi.class)
                .fetchRushedList("https://api.example/webcast/luckybox/box/rushed_list/", message.id, room.getId(),
                        message.boxType)
                .compose(RxTransformers.applySchedulers());
    }

    /** Logs the tap on "see others" in the rush dialog, with the user and the shown box. */
    public void trackSeeOthers() {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", String.valueOf(ServiceLocator.getService(IUserService.class).user().getCurrentUserId()));
        // box_id is added only while a box is shown.
        if (boxState != null && boxState.message != null) {
            params.put("box_id", String.valueOf(boxState.message.id));
        }
        EventTracker.getInstance()
                .track("red_envelope_see_others_click", params, new EventParams(), new AnalyticsExtra(), Room.class);
    }

    public String getName() {
        return "OfficialLuckyBoxPresenter";
    }

    /**
     * showBoxState is called for matching bus updates, and refreshView is called after every state
     * change.
     */
    public interface LuckyBoxView extends LiveWidgetHost {
        void showBoxState(CountdownState state);

        void refreshView();
    }

    /**
     * Either countdown may be null: a countdown is absent when its duration is not positive, and
     * each is set to null when it reaches 0.
     */
    public static class CountdownState {
        public LuckyBoxMessage2 message;
        public Observable<Integer> rushCountdown;
        public Observable<Integer> envelopeCountdown; //红包
    }
}
