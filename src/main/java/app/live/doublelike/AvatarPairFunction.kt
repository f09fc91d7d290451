/*
 * Zip combiner that keeps a user info and its loaded avatar together, so that AvatarBadgeMapper
 * can later read both.
 */
package app.live.doublelike

import android.graphics.Bitmap
import app.live.message.UserCountInfo
import io.reactivex.functions.BiFunction

object AvatarPairFunction : BiFunction<UserCountInfo, Bitmap, Pair<UserCountInfo, Bitmap>> {

    override fun apply(detail: UserCountInfo, bitmap: Bitmap): Pair<UserCountInfo, Bitmap> {
        return Pair(detail, bitmap)
    }
}
