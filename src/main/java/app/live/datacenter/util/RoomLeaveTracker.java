/*
 * Requests a room's rank list, details for several rooms at once and decoration-text sends, and
 * turns room-enter results into messages for a caller's Handler. Each method first passes its
 * arguments to PatchProxy.proxy with changeQuickRedirect and returns the patch's result when
 * isSupported is true; otherwise the normal body runs. RxJava network results are posted to the
 * Handler with fixed what codes: 4 for room enter, 24 for rank, 26 for decoration text and 32 for
 * completion or error. A "first_video_id" value kept in the event tracker's EventParams filter is
 * read while building enter-room parameters and removed once the success handler finishes.
 */
package app.live.datacenter.util;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.bytedance.android.livehostapi.foundation.IHostNetwork;
import com.bytedance.android.livesdk.GarviNiaSDKContext;
import com.bytedance.android.livesdk.feed.roomdetector.RoomRetrofitApi;
import com.bytedance.android.livesdk.chatroom.model.EnterRoomExtra;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.room.LiveRoomViewModel;
import app.live.core.sdk.room.rank.RankDataManager;
import app.live.chatroom.proto.RoomEnterData;
import app.live.listeners.HostService;
import app.statusbar.ValueParser;
import app.log2.ParamsBuilder;
import app.live.stats.EventTracker;
import app.live.analytics2.DataFilter;
import live.search.params.EventParams;
import g.a.a.a.anchorrank.RankClickReporter;
import com.bytedance.android.live.network.response.ApiResponse;
import app.network.exception.ResponseNoDataException;
import app.monitor.MonitorReporter;
import live.widget.perf.ConnectivityChecker;
import live.preload.interaction.InteractionOpt;
import app.common.util.rx.RxTransformers;
import app.live.scene.HandlerScheduler;
import app.core.ServiceManager;
import app.core.ServiceLocator;
import kotlin.collections.MapsKt;
import live.util2.LiveUtils;
import live.room.enter.RoomCache;
import kotlin.Pair;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("ignoreSubscription")
public class RoomLeaveTracker implements HandlerScheduler {

    /**
     * Passed to every PatchProxy.proxy call in this class, including those inside lambdas, as the
     * redirect target. Each call also carries its own numeric method key.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared instance, created eagerly when the class loads, so the constructor runs once at that
     * point.
     */
    public static RoomLeaveTracker instance = new RoomLeaveTracker();
    public RoomLeaveTracker() {
        ((HostService) GarviNiaSDKContext.getHostService()).user().isLogin();
    }

    /**
     * True only when the whole chain room.episodeExtra.episodeMod is non-null and episodeStage
     * equals 2. A null anywhere in the chain gives false rather than throwing.
     */
    public static boolean isEpisodeRoom(Room room) {
        if (room != null && room.episodeExtra != null && room.episodeExtra.episodeMod != null) {
            return room.episodeExtra.episodeMod.episodeStage == 2;
        }
        return false;
    }

    /**
     * Reads the Room stored under the "data_room" key, with null as the default. A null
     * DataCenter, or a missing room, therefore yields false.
     */
    public static boolean isEpisodeRoomFromCenter(DataCenter dataCenter) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {dataCenter}, null, changeQuickRedirect, true, 37073);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (dataCenter == null) {
            return false;
        }
        return isEpisodeRoom((Room) dataCenter.get("data_room", null));
    }



    /**
     * Clears RankDataManager, then requests the contributor rank list with params such as room_id
     * "42", anchor_id "7" and rank_type "1" for roomId 42, anchorId 7, rankType 1. The result is
     * posted to mHandler as what 24. Which endpoint is called depends on the rank-optimize
     * setting.
     */
    @Override
    public void schedule(Handler mHandler, long roomId, long anchorId, int rankType) {
        if (PatchProxy.proxy(new Object[] {mHandler, new Long(roomId), new Long(anchorId), new Integer(rankType)}, this, changeQuickRedirect, false, 37061).isSupported) {
            return;
        }
        RankDataManager.clear();
        String secAnchorId = null;
        HashMap params = (HashMap) new ParamsBuilder()
                .putString("sec_anchor_id", secAnchorId)
                .putString("anchor_id", String.valueOf(anchorId))
                .putString("room_id", String.valueOf(roomId))
                .putString("rank_type", String.valueOf(rankType))
                .putString("sec_user_id", ((HostService) GarviNiaSDKContext.getHostService()).user().getCurrentUser().getSecUid())
                .params;

        // With the switch at 1, the protobuf variant is called and no timing or monitor report is
        // made. Any other value falls through to the URL-based request below.
        if (LiveSettingKeys.LIVE_RANK_OPTIMIZE_SWITCH.getValue() == 1) {
            ((RoomRetrofitApi) LiveUtils.createApi(RoomRetrofitApi.class)).getUserRankContentPb(roomId, params)
                    .compose(RxTransformers.applySchedulers())
                    .subscribe(response -> {
                        if (PatchProxy.proxy(new Object[] {mHandler, new Integer(rankType), response}, null, changeQuickRedirect, true, 37083).isSupported) {
                            return;
                        }
                        // A null Handler drops the result entirely, so RankDataManager is not told
                        // about it either.
                        if (mHandler != null) {
                            Message msg = mHandler.obtainMessage(24);
                            msg.obj = response;
                            mHandler.sendMessage(msg);
                            RankDataManager.getInstance().onSuccess(rankType, response);
                        }
                    }, throwable -> {
                        if (PatchProxy.proxy(new Object[] {mHandler, new Integer(rankType), throwable}, null, changeQuickRedirect, true, 37085).isSupported) {
                            return;
                        }
                        if (mHandler != null) {
                            Message msg = mHandler.obtainMessage(24);
                            msg.obj = throwable;
                            mHandler.sendMessage(msg);
                            RankDataManager.getInstance().onError(rankType, throwable);
                        }
                    });
            // Stops the second, URL-based request from also being sent when the protobuf path was
            // taken.
            return;
        }

        // Uptime clock, not wall time, so the duration measured in onRankSuccess is unaffected by
        // clock changes.
        long startTime = SystemClock.uptimeMillis();
        LiveRoomViewModel liveRoomViewModel = LiveRoomViewModel.getOrCreate();
        RoomRetrofitApi api = (RoomRetrofitApi) LiveUtils.createApi(RoomRetrofitApi.class);
        // Rank list URL of the room, built from the host domain unless a patch supplies it
        PatchProxyResult urlResult = PatchProxy.proxy(new Object[] {new Long(roomId)}, null, RankDataManager.changeQuickRedirect, true, 44203);
        api.getUserRankContent(urlResult.isSupported ? (String) urlResult.result
                        : "https://" + ServiceManager.getService(IHostNetwork.class).getHostDomain()
                        + "/webcast/ranklist/room/{room_id}/contributor/".replace("{room_id}", String.valueOf(roomId)),
                        params)
                .compose(RxTransformers.applySchedulers())
                .subscribe(response -> onRankSuccess(mHandler, startTime, rankType, (ApiResponse) response), throwable -> {
                    if (PatchProxy.proxy(new Object[] {mHandler, new Integer(rankType), throwable}, null, changeQuickRedirect, true, 37057).isSupported) {
                        return;
                    }
                    if (mHandler != null) {
                        Message msg = mHandler.obtainMessage(24);
                        msg.obj = throwable;
                        mHandler.sendMessage(msg);
                        RankDataManager.getInstance().onError(rankType, throwable);
                    }
                });
    }

    /**
     * Posts the response as what 24 first, then reports metrics, then notifies RankDataManager.
     * Nothing at all happens when mHandler is null.
     */
    public static void onRankSuccess(Handler mHandler, long startTime, int rankType, ApiResponse response) {
        if (PatchProxy.proxy(new Object[] {mHandler, new Long(startTime), new Integer(rankType), response}, null, changeQuickRedirect, true, 37082).isSupported) {
            return;
        }
        if (mHandler != null) {
            Message msg = mHandler.obtainMessage(24);
            msg.obj = response;
            mHandler.sendMessage(msg);
            RankClickReporter reporter = RankClickReporter.INSTANCE;
            int requestType = response.requestType;
            // The reporter's own patch check can replace the metrics step. Even when it does,
            // RankDataManager.onSuccess below still runs.
            if (!PatchProxy.proxy(new Object[] {new Long(startTime), new Integer(rankType), new Integer(requestType)}, reporter,
                    RankClickReporter.changeQuickRedirect, false, 83623).isSupported) {
                // Example: startTime 1000 and a current uptime of 1350 give a duration of 350 ms.
                // That value goes to the monitor with status 0 and, as the string "350", to the
                // event log.
                long duration = SystemClock.uptimeMillis() - startTime;
                Pair[] monitorParams = new Pair[2];
                monitorParams[0] = new Pair<>("type", String.valueOf(rankType));
                monitorParams[1] = new Pair<>("request_type", String.valueOf(requestType));
                MonitorReporter.report("garvinia_user_rank_api_success", 0, duration, MapsKt.mapOf(monitorParams));
                EventTracker tracker = EventTracker.getInstance();
                Pair[] logParams = new Pair[3];
                logParams[0] = new Pair<>("duration", String.valueOf(duration));
                logParams[1] = new Pair<>("type", String.valueOf(rankType));
                logParams[2] = new Pair<>("request_type", String.valueOf(requestType));
                tracker.sendLog("rd_live_user_rank_api_success", MapsKt.mapOf(logParams));
            }
            RankDataManager.getInstance().onSuccess(rankType, response);
        }
    }

    /**
     * Joins the ids into one comma-separated query value: {1, 2, 3} becomes "1,2,3", and an empty
     * array becomes "". Nothing is requested until the caller subscribes to the returned
     * Observable.
     */
    public Observable<ApiResponse<Map<String, Room>>> fetchRoomInfos(long[] roomIds) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {roomIds}, this, changeQuickRedirect, false, 37060);
        if (result.isSupported) {
            //noinspection unchecked
            return (Observable) result.result;
        }
        StringBuilder roomIdsBuilder = new StringBuilder();
        for (int i = 0; i < roomIds.length; i++) {
            roomIdsBuilder.append(roomIds[i]);
            // Appends a comma after every element except the last, so the string has no trailing
            // separator.
            if (roomIds.length - 1 != i) {
                roomIdsBuilder.append(",");
            }
        }
        return ((RoomRetrofitApi)  LiveUtils.createApi(RoomRetrofitApi.class))
                .getMultipleRoomInfo(roomIdsBuilder.toString())
                .compose(RxTransformers.applySchedulers());
    }

    /**
     * Returns "" when the EventParams filter or its parameter map is missing. When the key itself
     * is absent, Map.get returns null instead, so callers can receive either value.
     */
    public String getCacheValue(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {key}, this, changeQuickRedirect, false, 37055);
        if (result.isSupported) {
            return (String) result.result;
        }
        DataFilter filter = EventTracker.getInstance().getFilter(EventParams.class);
        if (filter == null) {
            return "";
        }
        Map<String, String> data = filter.getParams();
        if (data == null) {
            return "";
        }
        return data.get(key);
    }

    public final long getFirstVideoId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37072);
        if (result.isSupported) {
            return (Long) result.result;
        }
        // The cached string, which may be "", null or a number, is handed to
        // ValueParser.parseLong; non-numeric handling is left to that parser.
        return ValueParser.parseLong(getCacheValue("first_video_id"));
    }

    /**
     * Builds a RoomEnterData and an enter-parameter map, then posts the data as what 4. The
     * first-video id is cleared afterwards even when mHandler is null, so it is used for at most
     * one successful entry.
     */
    public void onEnterRoomSuccess(Handler mHandler, long roomId, HashMap enterParams, long anchorId, long enterFromUid, long requestStartTime, ApiResponse response) {
        if (PatchProxy.proxy(new Object[] {mHandler, new Long(roomId), enterParams, new Long(anchorId), new Long(enterFromUid), new Long(requestStartTime), response}, this, changeQuickRedirect, false, 37080).isSupported) {
            return;
        }
        if (mHandler != null) {
            RoomEnterData roomEnterData = new RoomEnterData();
            // The response room is used only when it is non-null and has a non-zero id. Otherwise
            // the cached room for roomId is used, which may itself be null.
            if (response.data != null && ((Room)response.data).getId() != 0) {
                roomEnterData.room = (Room)response.data;
            } else {
                roomEnterData.room = RoomCache.getInstance().getRoom(roomId);
            }
            // response.extra is cast without a check. When a room was found, the next lines also
            // dereference it to read now and logId.
            roomEnterData.enterRoomExtra = (EnterRoomExtra) response.extra;
            if (roomEnterData.room != null) {
                // Integer division turns milliseconds into seconds and drops the remainder: 5999
                // becomes 5.
                roomEnterData.room.nowTime = ((EnterRoomExtra) response.extra).now / 1000;
                roomEnterData.room.setEnterLogId(response.extra.logId);
            }

            // A copy is made, so the caller's enterParams map is not modified by the puts that
            // follow.
            HashMap enterRoomParams = new HashMap(enterParams);
            enterRoomParams.put("room_id", String.valueOf(roomId));
            enterRoomParams.put("hold_living_room", String.valueOf(1));
            // Login state is encoded as "1" or "0".
            enterRoomParams.put("is_login", String.valueOf(((HostService) GarviNiaSDKContext.getHostService()).user().isLogin() ? 1 : 0));
            enterRoomParams.put("enter_from_uid_by_shared", String.valueOf(enterFromUid));
            String videoId = getFirstVideoId() + "";
            enterRoomParams.put("video_id", String.valueOf(videoId));
            LiveRoomViewModel roomViewModel = LiveRoomViewModel.getOrCreate();
            if (roomViewModel != null) {
                roomViewModel.getEnterRoomParams().setValue(enterRoomParams);
            }
            InteractionOpt.logInfo("api success, use time " + (System.currentTimeMillis() - requestStartTime));
            ((HostService) GarviNiaSDKContext.getHostService()).user().isLogin();
            Message msg = mHandler.obtainMessage(4);
            msg.obj = roomEnterData;
            // Message.when is an uptime, and 4 ms lies before any normally scheduled message. The
            // queue orders messages by when, so this message is dispatched ahead of them.
            if (ConnectivityChecker.isRxjavaEnabled()) {
                mHandler.sendMessageAtTime(msg, 4L);
            } else {
                mHandler.sendMessage(msg);
            }
        }
        clearFirstVideoId();
    }

    /**
     * Removes the cached first-video id so a later entry does not reuse it. Nothing happens when
     * the filter is missing.
     */
    public final void clearFirstVideoId() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37059).isSupported) {
            return;
        }
        DataFilter filter = EventTracker.getInstance().getFilter(EventParams.class);
        if (filter != null) {
            filter.remove("first_video_id");
        }
    }

    /**
     * Posts what 4, the same code as a successful entry, so the Handler must check whether obj is
     * a Throwable or a RoomEnterData.
     */
    public void onEnterRoomError(Handler mHandler, long roomId, Throwable throwable) {
        if (PatchProxy.proxy(new Object[] {mHandler, new Long(roomId), throwable}, this, changeQuickRedirect, false, 37051).isSupported) {
            return;
        }
        if (mHandler != null) {
            Message msg = mHandler.obtainMessage(4);
            Room room = RoomCache.getInstance().getRoom(roomId);
            // Falls back to the cached room only when every condition holds: the error is a
            // ResponseNoDataException, a cached room exists, its response and extra are non-null,
            // and statusCode is 0. In every other case the raw throwable is sent.
            if (!(throwable instanceof ResponseNoDataException) || room == null || ((ResponseNoDataException) throwable).getResponse() == null || ((ResponseNoDataException) throwable).getResponse().extra == null || ((ResponseNoDataException) throwable).getResponse().statusCode != 0) {
                msg.obj = throwable;
            } else {
                RoomEnterData roomEnterData = new RoomEnterData();

                ApiResponse response = ((ResponseNoDataException) throwable).getResponse();
                roomEnterData.room = room;
                roomEnterData.enterRoomExtra = (EnterRoomExtra) response.extra;
                // Same conversion as on success: the server time in milliseconds becomes seconds,
                // and the log id is attached to the cached room.
                roomEnterData.room.nowTime = ((EnterRoomExtra) response.extra).now / 1000;
                roomEnterData.room.setEnterLogId(response.extra.logId);

                ((HostService) GarviNiaSDKContext.getHostService()).user().isLogin();
                msg.obj = roomEnterData;
            }
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Sends the params to the decoration-text endpoint and posts what 26. On success obj is
     * response.data; on failure obj is the throwable.
     */
    public void sendDecorationText2(Handler mHandler, HashMap<String, String> params) {
        if (PatchProxy.proxy(new Object[] {mHandler, params}, this, changeQuickRedirect, false, 37050).isSupported) {
            return;
        }
        ((RoomRetrofitApi) LiveUtils.createApi(RoomRetrofitApi.class))
                .sendDecorationText(params)
                .compose(RxTransformers.applySchedulers())
                .subscribe(response -> {
                    if (PatchProxy.proxy(new Object[] {mHandler, response}, null, changeQuickRedirect, true, 37062).isSupported) {
                        return;
                    }
                    if (mHandler != null) {
                        Message msg = mHandler.obtainMessage(26);
                        msg.obj = response.data;
                        mHandler.sendMessage(msg);
                    }
                }, throwable -> {
                    if (PatchProxy.proxy(new Object[] {mHandler, throwable}, null, changeQuickRedirect, true, 37092).isSupported) {
                        return;
                    }
                    if (mHandler != null) {
                        Message msg = mHandler.obtainMessage(26);
                        msg.obj = throwable;
                        mHandler.sendMessage(msg);
                    }
                });
    }

    /**
     * Posts what 32 with no obj. The response is passed only to the patch check and is otherwise
     * not read.
     */
    public static void sendCompletion(Handler mHandler, ApiResponse response) {
        if (PatchProxy.proxy(new Object[] {mHandler, response}, null, changeQuickRedirect, true, 37079).isSupported) {
            return;
        }
        if (mHandler != null) {
            Message msg = mHandler.obtainMessage(32);
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Posts response.data under the caller-chosen what code. response must be non-null whenever
     * mHandler is non-null.
     */
    public static void sendResultMessage(Handler mHandler, int what, ApiResponse response) {
        if (PatchProxy.proxy(new Object[] {mHandler, new Integer(what), response}, null, changeQuickRedirect, true, 37053).isSupported) {
            return;
        }
        if (mHandler != null) {
            Message msg = mHandler.obtainMessage(what);
            msg.obj = response.data;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Same as sendResultMessage, but the throwable is placed in obj instead of response data.
     */
    public static void sendErrorMessageWhat(Handler mHandler, int what, Throwable throwable) {
        if (PatchProxy.proxy(new Object[] {mHandler, new Integer(what), throwable}, null, changeQuickRedirect, true, 37077).isSupported) {
            return;
        }
        if (mHandler != null) {
            Message msg = mHandler.obtainMessage(what);
            msg.obj = throwable;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Shares what 32 with sendCompletion, so the Handler tells an error from a completion by
     * whether obj holds a throwable or is null.
     */
    public static void sendErrorMessage(Handler mHandler, Throwable throwable) {
        if (PatchProxy.proxy(new Object[] {mHandler, throwable}, null, changeQuickRedirect, true, 37099).isSupported) {
            return;
        }
        if (mHandler != null) {
            Message msg = mHandler.obtainMessage(32);
            msg.obj = throwable;
            mHandler.sendMessage(msg);
        }
    }
}
