/*
 * Holds the room, episode and anchor ids for a style-config query and flattens them into a string
 * map. When PatchProxy reports isSupported, the proxy's map is returned instead.
 */
package com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.send.api;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

@Keep
public class BulletStyleConfigRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("anchor_id")
    public long anchorId;
    @SerializedName("episode_id")
    public long episodeId;
    @SerializedName("room_id")
    public long roomId;

    public Map<String, String> toFiledMap() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50371);
        if (proxy.isSupported) {
            return (Map) proxy.result;
        }
        // Each call builds a new HashMap whose keys repeat the @SerializedName names. Each long
        // goes through String.valueOf, so an unset id appears as "0".
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("room_id", String.valueOf(this.roomId));
        hashMap.put("episode_id", String.valueOf(this.episodeId));
        hashMap.put("anchor_id", String.valueOf(this.anchorId));
        return hashMap;
    }
}
