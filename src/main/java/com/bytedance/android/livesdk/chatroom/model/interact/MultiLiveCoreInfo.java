/*
 * Groups live core data under an int scene plus four optional payload objects, filled either by
 * Gson from the JSON keys shown or by the proto decoder. Any payload can be null. toString gives a
 * readable form only when the KTV payload is present.
 */
package com.bytedance.android.livesdk.chatroom.model.interact;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.interact.model.LiveCoreInfoMap;
import app.interact.model.LiveCoreInfo;
import app.shared.lang.text.StringBuilders;

@Keep
public class MultiLiveCoreInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("scene")
    public int scene;// 根据场景区分
    @SerializedName("ktv_live_core_info")
    public KTVLiveCoreInfo ktvLiveCoreInfo;
    @SerializedName("multi_anchor_sytato_live_core_info")
    public MultiAnchorSytatoLiveCoreInfo multiAnchorLiveCoreInfo;
    @SerializedName("video_equal_room_live_core_info")
    public LiveCoreInfo videoEqualRoomLiveCoreInfo;
    @SerializedName("singing_challenge_live_core_info")
    public LiveCoreInfoMap singingChallengeLiveCoreInfo;

    @Override
    public String toString() {
        // When PatchProxy reports the call as supported, its string is returned instead of the
        // text built below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39049);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Only the scene and the KTV payload are printed; the other three payloads never appear in
        // this text.
        if (ktvLiveCoreInfo != null){
            return StringBuilders.create("MultiLiveCoreInfo{scene=").append(scene).append(", ktvLiveCoreInfo=").append(ktvLiveCoreInfo)
                    .append('}').toString();
        }
        // Without a KTV payload the result falls back to Object.toString, the class name and hash
        // code, so the scene is not shown either.
        return super.toString();
    }
}
