/*
 * Gson wrapper holding one ShowCenterShowInfo, read from the show_info key.
 */
package com.bytedance.android.livesdkapi.depend.model.live.episode;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class EpisodeCorrelationSeasonInfo {

    @SerializedName("show_info")
    public ShowCenterShowInfo showInfo;
}
