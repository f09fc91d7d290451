/*
 * Declares one request to the /oauth/authorize/ path, sending client key, scope, response type,
 * ticket, redirect URI, origin and app identity as named parameters.
 */
package com.ss.android.ugc.aweme.carplay.account.api

import account.login.config.ApiDataResponse
import g.a.f0.c0.h
import g.a.f0.c0.y_2
import g.l.b.e.a.e

interface AuthCodeApi {
    @h("/oauth/authorize/")
    fun getOauthCode(
        @y_2("client_key") clientKey: String,
        @y_2("scope") scope: String,
        @y_2("response_type") responseType: String,
        @y_2("ticket") ticket: String,
        @y_2("redirect_uri") redirectUri: String,
        @y_2("from") from: String,
        @y_2("app_identity") appIdentity: String
    ): e<ApiDataResponse<Any?>>
}
