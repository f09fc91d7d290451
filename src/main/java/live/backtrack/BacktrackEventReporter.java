/*
 * Sends analytics events for the backtrack recording page: a record-button click, the outcome of a
 * video download and the outcome of a video save. Each method first lets a Robust hot patch take
 * over the call. It then builds a fresh HashMap of parameters, starting from the anchor id, and
 * hands it to EventTracker under a fixed event name. The download and save failure branches log
 * under the same event name and are told apart only by their save_type value. Maps are built per
 * call, so no state is shared between calls.
 */
package live.backtrack;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.common.util.LiveTypeHelper;
import app.live.model3.LiveMode;
import app.live.stats.EventTracker;
import live.util2.LiveUtils;

import java.util.HashMap;

public class BacktrackEventReporter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void reportRecordClick(String anchorId, String roomId, LiveMode liveMode) {
        // Robust patch hook: when an installed patch reports that it handled the call, the method
        // returns without logging anything.
        if (PatchProxy.proxy(new Object[]{anchorId, roomId, liveMode}, null, changeQuickRedirect, true, 36863).isSupported) {
            return;
        }
        HashMap logMap = LiveUtils.singletonMap("anchor_id", anchorId);

        logMap.put("live_type", LiveTypeHelper.typeToString(liveMode));
        logMap.put("room_id", roomId);
        logMap.put("_param_live_platform", "live");
        logMap.put("event_belong", "live");
        logMap.put("event_page", "live_take_detail");
        // The timestamp is taken when the event is built, as the decimal string of
        // System.currentTimeMillis().
        logMap.put("local_time_ms", String.valueOf(System.currentTimeMillis()));

        EventTracker.getInstance().sendLog("livesdk_live_back_record_button_click", logMap);
    }

    public static void reportRecordDownload(boolean success,
                                            long durationTime,
                                            String anchorId,
                                            String roomId,
                                            LiveMode liveMode) {
        if (PatchProxy.proxy(new Object[]{success ? (byte) 1 : (byte) 0, durationTime, anchorId, roomId, liveMode}, null, changeQuickRedirect, true, 36862).isSupported) {
            return;
        }
        // Success sends livesdk_live_back_record_video_download with no save_type. Failure sends
        // the shared save_fail event with save_type "download", which separates it from a failed
        // save.
        if (success) {
            HashMap logMap = LiveUtils.singletonMap("anchor_id", anchorId);
            logMap.put("live_type", LiveTypeHelper.typeToString(liveMode));
            logMap.put("room_id", roomId);
            // The duration goes in through the LiveUtils helper, together with the platform key
            // and its value, rather than through put.
            LiveUtils.putLongAndValue(durationTime, logMap, "duration", "_param_live_platform", "live");
            logMap.put("event_belong", "live");
            logMap.put("event_page", "live_take_detail");
            logMap.put("local_time_ms", String.valueOf(System.currentTimeMillis()));

            EventTracker.getInstance().sendLog("livesdk_live_back_record_video_download", logMap);
        } else {
            HashMap args = LiveUtils.singletonMap("anchor_id", anchorId);
            args.put("live_type", LiveTypeHelper.typeToString(liveMode));
            args.put("room_id", roomId);
            LiveUtils.putLongAndValue(durationTime, args, "duration", "_param_live_platform", "live");
            args.put("event_belong", "live");
            args.put("event_page", "live_take_detail");
            // This is the only field that separates a download failure from a save failure, which
            // uses the same event name with save_type "save".
            args.put("save_type", "download");
            args.put("local_time_ms", String.valueOf(System.currentTimeMillis()));

            EventTracker.getInstance().sendLog("livesdk_live_back_record_video_save_fail", args);
        }
    }

    public static void reportRecordSave(boolean success, long durationTime, String anchorId, String roomId, LiveMode liveMode) {
        if (PatchProxy.proxy(new Object[]{success ? (byte) 1 : (byte) 0, durationTime, anchorId, roomId, liveMode}, null, changeQuickRedirect, true, 36864).isSupported) {
            return;
        }
        // Mirrors reportRecordDownload: success has its own event name, and failure reuses
        // livesdk_live_back_record_video_save_fail tagged with save_type "save".
        if (success) {
            HashMap args = LiveUtils.singletonMap("anchor_id", anchorId);
            args.put("live_type", LiveTypeHelper.typeToString(liveMode));
            args.put("room_id", roomId);
            LiveUtils.putLongAndValue(durationTime, args, "duration", "_param_live_platform", "live");
            args.put("event_belong", "live");
            args.put("event_page", "live_take_detail");
            args.put("local_time_ms", String.valueOf(System.currentTimeMillis()));
            EventTracker.getInstance().sendLog("livesdk_live_back_record_video_save", args);
        } else {
            HashMap args = LiveUtils.singletonMap("anchor_id", anchorId);
            args.put("live_type", LiveTypeHelper.typeToString(liveMode));
            args.put("room_id", roomId);
            LiveUtils.putLongAndValue(durationTime, args, "duration", "_param_live_platform", "live");
            args.put("event_belong", "live");
            args.put("event_page", "live_take_detail");
            args.put("save_type", "save");
            args.put("local_time_ms", String.valueOf(System.currentTimeMillis()));
            EventTracker.getInstance().sendLog("livesdk_live_back_record_video_save_fail", args);
        }
    }
}
