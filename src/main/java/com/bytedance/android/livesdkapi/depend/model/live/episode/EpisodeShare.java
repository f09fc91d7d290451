/*
 * Gson model holding two share texts and a share URL as plain strings, each left null when its key
 * is absent.
 */
package com.bytedance.android.livesdkapi.depend.model.live.episode;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class EpisodeShare {

    @SerializedName("anchor_share_text")
    public String anchorShareText;

    @SerializedName("user_share_text")
    public String userShareText;

    @SerializedName("share_url")
    public String shareUrl;
}
