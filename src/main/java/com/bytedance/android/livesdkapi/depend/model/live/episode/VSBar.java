/*
 * Gson model holding two VSItemBar entries, one from "item_comment" and one from "item_bar".
 */
package com.bytedance.android.livesdkapi.depend.model.live.episode;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class VSBar {
    @SerializedName("item_comment")
    public VSItemBar itemComment;

    @SerializedName("item_bar")
    public VSItemBar itemBar;
}
