/*
 * Wraps a String-to-String map of live core details, filled by Gson from live_core_info_map or by
 * the proto decoder, and looks up single entries by key.
 */
package com.bytedance.android.livesdk.chatroom.model.interact;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.shared.lang.text.StringBuilders;

import java.util.Map;

@Keep
public class KTVLiveCoreInfo {
    /**
     * Decimal string codes, the same form the proto decoder gives its int64 map keys, so they can
     * serve as keys for getLiveCoreInfo.
     */
    public static final String VIDEO_CHORUS = "1";
    public static final String VIDEO = "2";
    public static final String AUDIO_CHORUS = "3";
    public static final String AUDIO = "4";
    public static final String AVATAR = "5";
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("live_core_info_map")
    public Map<String, String> liveCoreExtInfoMap;

    /**
     * Returns null when the key is absent. It throws NullPointerException if the map was never
     * set, which can happen after Gson parses JSON without live_core_info_map.
     */
    public String getLiveCoreInfo(String paramType){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{paramType}, this, changeQuickRedirect, false, 39038);
        if (result.isSupported) {
            return (String) result.result;
        }
        return liveCoreExtInfoMap.get(paramType);
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39037);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Prints the whole map, which is "null" when it was never set.
        return StringBuilders.create("KTVLiveCoreInfo{Map=").append(liveCoreExtInfoMap).append('}').toString();
    }
}
