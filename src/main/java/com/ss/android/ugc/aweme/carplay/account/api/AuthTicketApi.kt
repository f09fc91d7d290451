/*
 * Declares one parameterless request to the /passport/open/authorize/ticket/ path.
 */
package com.ss.android.ugc.aweme.carplay.account.api

import account.login.config.ApiDataResponse
import g.a.f0.c0.e

interface AuthTicketApi {
    @e("/passport/open/authorize/ticket/")
    fun getAuthTicket(): g.l.b.e.a.e<ApiDataResponse<Any?>>
}
