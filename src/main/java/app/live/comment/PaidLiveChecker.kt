/*
 * Zero-argument predicate that reports whether the owner builder's room is a paid live.
 */
package app.live.comment

import kotlin.jvm.internal.Lambda

class PaidLiveChecker(val owner: RoomManageListBuilder) : Lambda<Boolean>(0), Function0<Boolean> {
    override fun invoke(): Boolean {
        return owner.room.isPaidLive()
    }
}
