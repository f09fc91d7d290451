package live.event

import app.sytato.platform.model.LinkRole

/**
 * Role checks for the multi-anchor PK views, which hold each linked user's link role as its code
 * (LinkRole.value).
 */
object EventParamUtils {

    /** Whether the role code is an audience's (LinkRole.AUDIENCE): such a user shows no score. */
    @JvmStatic
    fun isAudience(role: Int): Boolean = role == LinkRole.AUDIENCE.value
}
