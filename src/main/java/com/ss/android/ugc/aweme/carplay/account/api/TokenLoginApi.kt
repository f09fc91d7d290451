/*
 * Declares two requests to the passport paths, one for login and one for logout, each sending an
 * access token and an open ID.
 */
package com.ss.android.ugc.aweme.carplay.account.api

import account.login.config.ApiDataResponse
import g.l.b.e.a.e
import g.a.f0.c0.e as b
import g.a.f0.c0.g_2 as d
import g.a.f0.c0.s_2 as l_2

interface TokenLoginApi {
    @d
    @l_2("/passport/login_by_access_token/")
    fun loginByAccessToken(
        @b("access_token") accessToken: String,
        @b("open_id") openId: String
    ): e<ApiDataResponse<Any?>>

    /**
     * Unlike login, the logout response is typed as Any? rather than ApiDataResponse.
     */
    @d
    @l_2("/passport/logout_by_access_token/")
    fun logoutByAccessToken(
        @b("access_token") accessToken: String,
        @b("open_id") openId: String
    ): e<Any?>
}
