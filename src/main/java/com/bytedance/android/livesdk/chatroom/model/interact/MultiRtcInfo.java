/*
 * Groups RTC data under an int scene plus three optional payload objects, filled either by Gson
 * from the JSON keys shown or by the proto decoder. Any payload can be null. toString gives a
 * readable form only when the video equal room payload is present.
 */
package com.bytedance.android.livesdk.chatroom.model.interact;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.interact.model.RtcInfoMap;
import app.interact.model.VideoEqualRoomRtcInfo;
import app.shared.lang.text.StringBuilders;

@Keep
public class MultiRtcInfo {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("scene")
    public int scene;// 根据场景区分
    @SerializedName("multi_anchor_sytato_rtc_info")
    public MultiAnchorSytatoRtcInfo multiAnchorSytatoRtcInfo;
    @SerializedName("video_equal_room_rtc_info")
    public VideoEqualRoomRtcInfo videoEqualRoomRtcInfo;
    @SerializedName("singing_challenge_rtc_info")
    public RtcInfoMap singingChallengeRtcInfo;

    @Override
    public String toString() {
        // When PatchProxy reports the call as supported, its string is returned instead of the
        // text built below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39050);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Only the scene and videoEqualRoomRtcInfo are printed; the other two payloads are left
        // out.
        if (videoEqualRoomRtcInfo != null){
            return StringBuilders.create("MultiRtcInfo{scene=").append(scene).append(", videoEqualRoomRtcInfo=")
                    .append(videoEqualRoomRtcInfo).append('}').toString();
        }
        // Otherwise this is Object.toString, the class name and hash code, so the scene is hidden
        // too.
        return super.toString();
    }
}
