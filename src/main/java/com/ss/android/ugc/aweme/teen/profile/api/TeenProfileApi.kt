package com.ss.android.ugc.aweme.teen.profile.api

import app.net.retrofit.ClientFactory
import com.app.android.client.core.teen.mode.api.model.TeenResponse
import com.ss.android.ugc.aweme.profile.model.UserResponse
import com.ss.android.ugc.aweme.teen.profile.api.model.TeenFavoriteListResponse
import com.ss.android.ugc.aweme.teen.profile.api.model.UserAuthorPostResponse
import g.a.f0.c0.h
import g.a.f0.c0.y_2
import g.l.b.e.a.e

/**
 * The teen-mode profile endpoints: the device's teen state, the signed-in user's teen profile,
 * another user's profile, and a user's liked and posted videos.
 */
interface TeenProfileApi {

    @h("/aweme/v1/minor/device/teen/")
    fun getDeviceTeen(): e<TeenResponse>

    @h("/aweme/v1/minor/user/profile/self/")
    fun getTeenProfile(): e<UserResponse>

    @h("/aweme/v1/minor/user/profile/other/")
    fun getUserOther(@y_2("sec_user_id") secUserId: String): e<UserResponse>

    @h("/aweme/v1/minor/aweme/favorite/")
    fun getFavoriteList(
        @y_2("max_cursor") maxCursor: Long,
        @y_2("sec_user_id") secUserId: String,
        @y_2("item_id") itemId: String,
        @y_2("count") count: Int,
        @y_2("invalid_item_count") invalidItemCount: Int,
        @y_2("is_hiding_invalid_item") hidingInvalidItem: Int
    ): e<TeenFavoriteListResponse>

    @h("/aweme/v1/minor/aweme/post/")
    fun getWorkList(
        @y_2("sec_user_id") secUserId: String,
        @y_2("max_cursor") cursor: Long,
        @y_2("count") count: Int
    ): e<UserAuthorPostResponse>

    companion object {
        /** For Java callers: `TeenProfileApi.instance.api()`. */
        @JvmField
        val instance: Companion = this

        fun api(): TeenProfileApi = service
    }
}

/** The one service, built on first use (outside the companion, so that `instance` can be a Java field). */
private val service: TeenProfileApi by lazy {
    ClientFactory.createRetrofit("https://api.app.example").create(TeenProfileApi::class.java)
}
