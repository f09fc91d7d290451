/*
 * Wraps an optional token string as a certificate, handing the token and the TOKEN_CERT type to
 * the CastStateObserver base; equality and hashing compare only the token.
 */
package com.bytedance.bpea.cert.token

import shared.base.cert.model.BarrageLayout2
import shared.base.cert.model.CastStateObserver

data class TokenCert(
    val token: String?
) : CastStateObserver(
    token,
    BarrageLayout2.TOKEN_CERT.type
) {
    companion object {
        // Creates a certificate for the given token
        @JvmStatic
        fun with(token: String) = TokenCert(token)
    }

    //region 重载操作符
    override fun equals(other: Any?): Boolean {
        return if (this === other) true else other is TokenCert && (token == other.token)
    }

    /**
     * A null token hashes to 0, consistent with two null-token certs being equal.
     */
    override fun hashCode(): Int = token?.hashCode() ?: 0
    //endregion

    override fun toString(): String = "TokenCert(token=$token)"
}
