/*
 * Loads the season album tab for an episode and room as a Single, so a caller gets either one
 * response or an error.
 */
package com.bytedance.android.livesdk.chatroom.vs.api

import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import com.bytedance.android.livesdkapi.depend.model.live.episode.SeasonAlbumTab
import com.google.gson.annotations.SerializedName
import app.network.http.GET
import app.network.http.Query
import io.reactivex.Single

interface VSTabApi {
    @GET("/webcast/show/season/album/")
    fun getSeasonTab(
        @Query("episode_id") episodeId: Long,
        @Query("room_id") roomId: Long,
    ): Single<ApiResponse3<SeasonTabResponse>>

    /**
     * Gson fills albums from the "albums" key; albums stays null when the key is missing.
     */
    class SeasonTabResponse {
        @JvmField
        @SerializedName("albums")
        var albums: SeasonAlbumTab? = null
    }
}
