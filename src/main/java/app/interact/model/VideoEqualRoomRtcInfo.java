/*
 * Gson-mapped map from long keys to RTC info strings, read from rtc_info_map, with a toString that
 * prints the map when it is present.
 */
package app.interact.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;

/**
 * 视频等位连麦信息
 */
public class VideoEqualRoomRtcInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 等位的直播间的 RTC 信息
     */
    @SerializedName("rtc_info_map")
    public Map<Long, String> rtcInfoMap;

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39075);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (rtcInfoMap != null) {
            return "VideoEqualRoomRtcInfo{" +
                    ", rtcInfoMap=" + rtcInfoMap +
                    '}';
        }
        // With a null map, the result falls back to Object.toString, which is the class name and
        // hash code.
        return super.toString();
    }
}
