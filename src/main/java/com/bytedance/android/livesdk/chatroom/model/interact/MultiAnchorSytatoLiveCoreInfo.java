/*
 * Gson model holding one map from Long keys to strings under live_core_info_map.
 */
package com.bytedance.android.livesdk.chatroom.model.interact;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

@Keep
public class MultiAnchorSytatoLiveCoreInfo {

    @SerializedName("live_core_info_map")
    public Map<Long, String> liveCoreExtInfoMap;

}
