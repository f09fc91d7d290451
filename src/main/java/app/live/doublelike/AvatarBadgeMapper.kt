/*
 * Maps an (info, avatar) pair to the avatar with a "+count" badge drawn by
 * DoubleLikeRes.drawBadge.
 */
package app.live.doublelike

import android.graphics.Bitmap
import app.live.message.UserCountInfo
import io.reactivex.functions.Function

object AvatarBadgeMapper : Function<Pair<UserCountInfo, Bitmap>, Bitmap> {

    override fun apply(pair: Pair<UserCountInfo, Bitmap>): Bitmap {
        return DoubleLikeRes.drawBadge(pair.second, pair.first.count)
    }
}
