/*
 * Gson model for the interactive-point load result: data holds a list of dots, and each dot has a
 * playback location, a display duration and one feature config.
 */
package com.bytedance.android.livesdk.chatroom.vs.interactionmsg.interactive.api;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class VSInteractiveLoadResponse {

    @SerializedName("data")
    public Data data;

    @Keep
    public static class Data {

        @SerializedName("dots")
        public List<Dot> dots;

    }

    @Keep
    public static class Dot {
        @SerializedName("location")
        public long location; //播放点位
        public long duration; //展示时间
        @SerializedName("feature")
        public VSInteractiveFeature feature;

    }
}
