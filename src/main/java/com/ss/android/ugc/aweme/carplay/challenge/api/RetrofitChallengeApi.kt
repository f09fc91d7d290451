/*
 * Declares three calls against two endpoint paths, each returning a ListenableFuture of
 * ChallengeResponse. A single shared instance is built once through ClientFactory in the ApiHolder
 * companion.
 */
package com.ss.android.ugc.aweme.carplay.challenge.api

import app.model.challenge.ChallengeResponse
import app.net.retrofit.ClientFactory
import g.l.b.e.a.e as ListenableFuture
import g.a.f0.c0.e
import g.a.f0.c0.q_2

interface RetrofitChallengeApi {

    /**
     * This call and getChallengeDetailByHashTag share a path. This one also sends ch_id.
     */
    @e("/aweme/v1/challenge/detail/")
    fun getChallengeDetail(
        @q_2("ch_id") challengeId: String,
        @q_2("query_type") queryType: Int,
        @q_2("click_reason") clickReason: Int,
        @q_2("hashtag_name") hashtagName: String
    ): ListenableFuture<ChallengeResponse>

    @e("/aweme/v1/challenge/detail/")
    fun getChallengeDetailByHashTag(
        @q_2("query_type") queryType: Int,
        @q_2("click_reason") clickReason: Int,
        @q_2("hashtag_name") hashtagName: String
    ): ListenableFuture<ChallengeResponse>


    /**
     * This call pages through a challenge's list using cursor and count.
     */
    @e("/aweme/v1/challenge/aweme/")
    fun getChallengeAwemeList(
        @q_2("ch_id") challengeId: String,
        @q_2("query_type") queryType: Int,
        @q_2("cursor") cursor: Long,
        @q_2("count") count: Int,
        @q_2("type") type: Int
    ): ListenableFuture<ChallengeResponse>


    companion object ApiHolder {
        // Built on first access of ApiHolder and reused by every caller.
        val api: RetrofitChallengeApi =
            ClientFactory.buildClient("https://api.service.example").create(
            RetrofitChallengeApi::class.java
        )
    }
}
