/*
 * Builds one JSON monitor record per anchor PK event and sends it through MonitorReporter under a
 * single fixed key. Each public reporter creates a fresh JSONObject and adds its event-specific
 * fields. It then calls putCommonFields, which adds channel, room, anchor, PK type and event id,
 * and reports the record. Request outcomes go through reportApiSuccess with status 0 or
 * reportApiError with status 1, and every other reporter sends status 0. No state is kept between
 * calls; the shared link data holder and the current room are read each time.
 */
package app.interact.audience;

import com.bytedance.android.live.renberex.api.R;
import com.bytedance.android.live.room.IRoomService;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.common.util.ScreenUtils2;
import app.core.ServiceLocator;
import app.loading.ApiException;
import app.monitor.JsonPutUtils;
import app.monitor.MonitorReporter;

import live.base.robust.link.LinkCrossRoomDataHolder;

import org.json.JSONObject;

/**
 * Static helpers that build one monitor record for anchor PK events and send it under the
 * "garvinia_client_anchor_pk_monitor" key with status 0; every record gets the shared fields from
 * putCommonFields.
 */
public class PkMonitor extends JsonPutUtils {
    /**
     * Passed with a per-method number to each PatchProxy.proxy call; when that call reports
     * isSupported, the method returns at once and does nothing here.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void putCommonFields(JSONObject item, String action, String eventName) {
        // If this early return is taken, the item keeps only what the caller put in before, with
        // no shared fields.
        if (PatchProxy.proxy(new Object[]{item, action, eventName}, null, changeQuickRedirect, true, 13119).isSupported) {
            return;
        }
        // The channel id is read from the shared cross-room holder each time a record is built.
        putString(item, "channel_id", String.valueOf(LinkCrossRoomDataHolder.getInstance().channelId));
        IRoomService service = ServiceLocator.getService(IRoomService.class);
        Room room = service.getCurrentRoom();
        // Without a valid current room, room_id and anchor_id both fall back to the string "0"
        // rather than being left out.
        putString(item, "room_id", Room.isValid(room) ? room.getIdStr() : "0");
        putString(item, "anchor_id", Room.isValid(room) ? String.valueOf(room.getOwnerUserId()) : "0");
        // A match with the localized invite string gives pk_type 2, and anything else gives 1,
        // including the null action passed by the reportApi helpers, since equals(null) is false.
        if (ScreenUtils2.getContext().getString(R.string.garvinia_live_pk_invite).equals(action)) {
            putInt(item, "pk_type", 2);
        } else {
            putInt(item, "pk_type", 1);
        }
        // event_id tells the kinds of record apart, e.g. "end" or "rtc_error", since all of them
        // share one monitor key.
        putString(item, "event_id", eventName);
    }

    public static void reportPkEnd(String action) {
        if (PatchProxy.proxy(new Object[]{action}, null, changeQuickRedirect, true, 13115).isSupported) {
            return;
        }
        // A new object per call, so records never share fields.
        JSONObject item = new JSONObject();
        // A PK end record carries only the shared fields.
        putCommonFields(item, action, "end");
        MonitorReporter.report("garvinia_client_anchor_pk_monitor", 0, item);
    }

    public static void reportInviteMessage(String action, String content) {
        if (PatchProxy.proxy(new Object[]{action, content}, null, changeQuickRedirect, true, 13113).isSupported) {
            return;
        }
        JSONObject item = new JSONObject();
        // Event fields go in first, and putCommonFields then adds the shared ones to the same
        // object.
        putString(item, "message", content);
        putCommonFields(item, action, "invite_message");
        MonitorReporter.report("garvinia_client_anchor_pk_monitor", 0, item);
    }

    public static void reportJoinChannel(String action, String reason, long timeLeft, int request_type) {
        if (PatchProxy.proxy(new Object[]{action, reason, new Long(timeLeft), new Integer(request_type)}, null, changeQuickRedirect, true, 13110).isSupported) {
            return;
        }
        JSONObject item = new JSONObject();
        // The reason goes under "response", the same key reportReply uses for its reason.
        putString(item, "response", reason);
        // The value is stored under the key "timeleft" as given, with no unit check.
        putLong(item, "timeleft", timeLeft);
        putInt(item, "request_type", request_type);
        putCommonFields(item, action, "join_channel");
        MonitorReporter.report("garvinia_client_anchor_pk_monitor", 0, item);
    }

    /**
     * The caller's code goes under the same error_code key that reportApiError fills from
     * ApiException.
     */
    public static void reportRtcError(String action, int error_code) {
        if (PatchProxy.proxy(new Object[]{action, new Integer(error_code)}, null, changeQuickRedirect, true, 13109).isSupported) {
            return;
        }
        JSONObject item = new JSONObject();
        putInt(item, "error_code", error_code);
        putCommonFields(item, action, "rtc_error");
        MonitorReporter.report("garvinia_client_anchor_pk_monitor", 0, item);
    }

    public static void reportFirstRemoteVideo(String action, long duration) {
        if (PatchProxy.proxy(new Object[]{action, new Long(duration)}, null, changeQuickRedirect, true, 13114).isSupported) {
            return;
        }
        JSONObject item = new JSONObject();
        // The duration is recorded as passed in, and its unit is not checked here.
        putLong(item, "duration", duration);
        putCommonFields(item, action, "rtc_first_remote_video");
        MonitorReporter.report("garvinia_client_anchor_pk_monitor", 0, item);
    }

    public static void reportReply(String action, String respone, String reason, int request_type) {
        if (PatchProxy.proxy(new Object[]{action, respone, reason, new Integer(request_type)}, null, changeQuickRedirect, true, 13107).isSupported) {
            return;
        }
        JSONObject item = new JSONObject();
        // The reply's answer goes under "answer", while its reason goes under "response".
        putString(item, "answer", respone);
        putString(item, "response", reason);
        putInt(item, "request_type", request_type);
        putCommonFields(item, action, "reply");
        MonitorReporter.report("garvinia_client_anchor_pk_monitor", 0, item);
    }

    /**
     * Same shape as reportInviteMessage, but with event_id "reply_message".
     */
    public static void reportReplyMessage(String action, String content) {
        if (PatchProxy.proxy(new Object[]{action, content}, null, changeQuickRedirect, true, 13106).isSupported) {
            return;
        }
        JSONObject item = new JSONObject();
        putString(item, "message", content);
        putCommonFields(item, action, "reply_message");
        MonitorReporter.report("garvinia_client_anchor_pk_monitor", 0, item);
    }

    /** The battle stats request went through after duration ms. */
    public static void reportStatsSuccess(long duration) {
        reportApiSuccess("stats", duration);
    }

    /**
     * Sends a failed stats request with status 1; reportApiError picks the error code.
     */
    public static void reportStatsError(Throwable throwable) {
        reportApiError("stats", throwable);
    }

    /** The anchor's PK finish request went through after duration ms. */
    public static void reportFinishSuccess(long duration) {
        reportApiSuccess("finish", duration);
    }

    /**
     * Sends a failed finish request with status 1.
     */
    public static void reportFinishError(Throwable throwable) {
        reportApiError("finish", throwable);
    }

    /** The link stop request went through after duration ms. */
    public static void reportStopSuccess(long duration) {
        reportApiSuccess("stop", duration);
    }

    /**
     * Sends a failed stop request with status 1.
     */
    public static void reportStopError(Throwable throwable) {
        reportApiError("stop", throwable);
    }

    /** A PK request named eventName succeeded (status 0) after duration ms. */
    private static void reportApiSuccess(String eventName, long duration) {
        // These helpers have no PatchProxy guard, unlike the public reporters above.
        JSONObject item = new JSONObject();
        putLong(item, "duration", duration);
        // A null action makes pk_type 1 for every request record.
        putCommonFields(item, null, eventName);
        MonitorReporter.report("garvinia_client_anchor_pk_monitor", 0, item);
    }

    /** A PK request named eventName failed (status 1), with the server's error code when it sent one. */
    private static void reportApiError(String eventName, Throwable throwable) {
        JSONObject item = new JSONObject();
        // A throwable that is not an ApiException, or a null one, gives -1, since instanceof is
        // false for null.
        putInt(item, "error_code", throwable instanceof ApiException ? ((ApiException) throwable).getErrorCode() : -1);
        // String.valueOf turns a null throwable into "null" instead of throwing.
        putString(item, "error_msg", String.valueOf(throwable));
        putCommonFields(item, null, eventName);
        // Status 1 marks failure; all other records in this class send 0.
        MonitorReporter.report("garvinia_client_anchor_pk_monitor", 1, item);
    }
}
