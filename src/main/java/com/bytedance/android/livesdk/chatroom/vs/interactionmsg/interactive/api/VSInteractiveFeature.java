/*
 * Gson model pairing an interaction type id with its JSON configuration string; @Keep keeps it
 * from being removed by code shrinking.
 */
package com.bytedance.android.livesdk.chatroom.vs.interactionmsg.interactive.api;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class VSInteractiveFeature {
    @SerializedName("feature_type")
    public int featureType; //特征点类型,即交互类型id
    @SerializedName("feature_json")
    public String featureJson; //feature_type对应的配置信息
}
