/*
 * True for a non-null user whose pay scores are at most zero.
 */
package app.user.util

import app.user.model2.UserInfo

object UserUtils {
    @JvmStatic
    fun isFirstConsume(user: UserInfo?): Boolean = user != null && user.payScores <= 0
}
