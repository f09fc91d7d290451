/*
 * Holds a live room's title, cover, game id and game name. Gson maps each field to a snake_case
 * key, for example title to live_title.
 */
package com.bytedance.android.livesdkapi.minigame

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only cover may be null, and no field has a default.
 */
@Keep
data class RoomParams(
    @SerializedName("live_title")
    var title: String,
    @SerializedName("live_cover")
    var cover: String?,
    @SerializedName("game_id")
    var gameId: String,
    @SerializedName("game_name")
    var gameName: String
) :
    Serializable
