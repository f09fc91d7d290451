package app.ui.util;

import android.content.Context;

import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The room's business extra: the JSON object handed in with the room's enter arguments, kept in
 * the room's data center under "data_room_business_extra" as a map of its keys to their values
 * as text.
 */
public class RoomParamsUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final RoomParamsUtils instance = new RoomParamsUtils();

    /** The keys of [json] with their values as text (nested objects as their JSON). */
    public Map<String, String> jsonToMap(JSONObject json) {
        Map<String, String> map = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, json.optString(key));
        }
        return map;
    }

    /**
     * Keeps the coupon id a preview room was opened with in the room's data center
     * ("data_preview_coupon_id", which the short-term indicator reads; 0 means none).
     */
    public static void setPreviewCouponId(Context context, DataCenter dataCenter, long couponId) {
        if (dataCenter == null) {
            return;
        }
        dataCenter.put("data_preview_coupon_id", couponId);
    }

    /**
     * The params the room was entered with: the enter log params ("log_enter_params", a JSON
     * object) of [dataCenter] as a map; empty when there are none or they do not parse.
     */
    public static HashMap<String, String> buildEnterParams(DataCenter dataCenter) {
        HashMap<String, String> params = new HashMap<>();
        String json = dataCenter == null ? null : (String) dataCenter.get("log_enter_params", (String) null);
        if (json == null || json.isEmpty()) {
            return params;
        }
        try {
            params.putAll(instance.jsonToMap(new JSONObject(json)));
        } catch (Exception ignored) {
        }
        return params;
    }

    /**
     * The live activity's params that the short-touch query sends: the room's business extra
     * (see getRoomBusinessExtra) as JSON text, or null when the room came with none.
     */
    public static String getLiveActivityJson(DataCenter dataCenter) {
        Map<String, String> extra = getRoomBusinessExtra(dataCenter);
        if (extra == null || extra.isEmpty()) {
            return null;
        }
        return new JSONObject(extra).toString();
    }

    /** The business extra of [dataCenter]'s room, or null when the room came with none. */
    @SuppressWarnings("unchecked")
    public static Map<String, String> getRoomBusinessExtra(DataCenter dataCenter) {
        if (dataCenter == null) {
            return null;
        }
        return (Map<String, String>) dataCenter.get("data_room_business_extra", (Map<String, String>) null);
    }
}
