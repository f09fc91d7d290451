/*
 * Rx predicate that lets through only user events whose key is Login.
 */
package app.live.banner2

import app.user.model2.GradeHolder
import app.user.model2.UserInfo
import io.reactivex.functions.Predicate

object LoginEventFilter : Predicate<GradeHolder> {
    override fun test(userEvent: GradeHolder): Boolean {
        return userEvent.key == UserInfo.ItemKey.Login
    }
}
