/*
 * Gson-mapped pair of a MultiLiveCoreInfo and a MultiRtcInfo, read from the multi_live_core_info
 * and multi_rtc_info keys.
 */
package app.live.chatroom.proto;

import com.bytedance.android.livesdk.chatroom.model.interact.MultiLiveCoreInfo;
import com.bytedance.android.livesdk.chatroom.model.interact.MultiRtcInfo;
import com.google.gson.annotations.SerializedName;

public class MultiRtcLiveInfo {
    @SerializedName("multi_live_core_info")
    public MultiLiveCoreInfo multiLiveCoreInfo;
    @SerializedName("multi_rtc_info")
    public MultiRtcInfo multiRtcInfo;
}
