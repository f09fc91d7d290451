/*
 * Request model holding only an episode id, which Gson writes under the key episode_id.
 */
package com.bytedance.android.livesdk.chatroom.vs.interactionmsg.interactive.api;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class VSInteractiveLoadRequest {
    @SerializedName("episode_id")
    public long episodeId;
}
