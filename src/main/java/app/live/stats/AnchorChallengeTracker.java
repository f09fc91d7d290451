/*
 * Sends analytics events for challenge tags and anchor challenges. Each method builds a string map
 * of parameters and passes it to the event tracker's sendLog with the event name, a fresh
 * EventParams and Room.class. The tag methods get the tracker back from
 * LiveUtils.putLongAndGetTracker after it stores the id; the anchor method fills the map itself
 * and calls EventTracker directly.
 */
package app.live.stats;

import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import live.util2.LiveUtils;
import live.search.params.EventParams;

import java.util.HashMap;

public class AnchorChallengeTracker {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void logChallengeTagShow(long tagId) {
        // When a Robust patch supports this call, the patched code stands in for the method body,
        // so nothing is logged here.
        if (PatchProxy.proxy(new Object[]{new Long(tagId)}, null, changeQuickRedirect, true, 80142).isSupported) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        // Puts the tag id into the map and returns the event tracker
        LiveUtils.putLongAndGetTracker(tagId, params, "tag_id").sendLog("livesdk_challenge_show", params, new EventParams(), Room.class);
    }

    /**
     * Logs that the viewer opens the detail of the challenge tag, with the tag id under "tag_id".
     */
    public static void logEnterTagDetail(long tagId) {
        HashMap<String, String> params = new HashMap<>();
        LiveUtils.putLongAndGetTracker(tagId, params, "tag_id").sendLog("livesdk_challenge_detail_enter", params, new EventParams(), Room.class);
    }

    public static void logAnchorChallengeShow(long anchorId, String entranceType) {
        if (PatchProxy.proxy(new Object[]{new Long(anchorId), entranceType}, null, changeQuickRedirect, true, 80141).isSupported) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        // The id goes in as a decimal string, e.g. 42 becomes "42", and entranceType is stored as
        // given, even when null.
        params.put("anchor_id", String.valueOf(anchorId));
        params.put("entrance_type", entranceType);
        EventTracker.getInstance().sendLog("livesdk_anchor_challenge_show", params, new EventParams(), Room.class);
    }
}
