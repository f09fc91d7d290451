/*
 * Lets through only user infos whose user and avatar thumbnail are both non-null.
 */
package app.live.doublelike

import app.live.message.UserCountInfo
import io.reactivex.functions.Predicate

object HasAvatarPredicate : Predicate<UserCountInfo> {
    override fun test(userCount: UserCountInfo) = userCount.user?.avatarThumb != null
}
