/*
 * Holds a ChangeQuickRedirect from the Robust library in a Java-visible field, null until
 * assigned.
 */
package app.ktv.challenge3

import com.meituan.robust.ChangeQuickRedirect

object ChallengeHolder {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
