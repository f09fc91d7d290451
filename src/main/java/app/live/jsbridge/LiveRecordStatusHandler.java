/*
 * Saves the replay switch a web page sends and logs it: handle writes the LIVE_GEN_PLAY_OPEN
 * setting, then sends a livesdk_live_record_status event with the switch state, the requesting
 * page, the screen orientation and the live type.
 */
package app.live.jsbridge;

import android.content.Context;
import android.content.res.Configuration;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.stats.EventTracker;
import app.common.util.LiveTypeHelper;
import app.prefs.LiveSettingKeys2;
import jsbridge.permission.BaseHybridHandler;
import jsbridge.permission.BridgeContext;

import java.util.HashMap;
import java.util.Map;

/**
 * 保存回放开关并上报回放状态
 */
public class LiveRecordStatusHandler extends BaseHybridHandler<LiveRecordStatusHandler.RecordStatusRequest, Object> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void handle(RecordStatusRequest requestBody, BridgeContext bridgeContext) {
        if (PatchProxy.proxy(new Object[]{requestBody, bridgeContext}, this,
                changeQuickRedirect, false, 72435).isSupported) {
            return;
        }
        // Only replay == 1 counts as on; 0, an absent field (the int default 0) or any other
        // number turns replay off.
        LiveSettingKeys2.LIVE_GEN_PLAY_OPEN.setValue(requestBody.replay == 1);
        Map<String, String> params = new HashMap<>();
        params.put("is_open", requestBody.replay == 1 ? "open" : "close");
        params.put("request_page", "live_end");
        // Orientation is logged as "0" for portrait and "1" otherwise, including landscape and a
        // null context.
        params.put("room_orientation", isPortrait(bridgeContext.context) ? "0" : "1");
        params.put("live_type", LiveTypeHelper.typeToString(null));
        EventTracker.getInstance()
                .sendLog("livesdk_live_record_status", params);
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Reads the orientation from the context's current resource configuration; a null context
     * counts as not portrait.
     */
    private boolean isPortrait(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this,
                changeQuickRedirect, false, 72436);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (context != null) {
            return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        }
        return false;
    }

    public static final class RecordStatusRequest {
        @SerializedName("replay")
        public int replay;
    }
}
