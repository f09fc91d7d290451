/*
 * Zero-argument predicate with the same check as PaidLiveChecker: whether the owner's room is a
 * paid live.
 */
package app.live.comment

import kotlin.jvm.internal.Lambda

class PaidLiveStateChecker(val owner: RoomManageListBuilder) : Lambda<Boolean>(0), Function0<Boolean> {
    override fun invoke(): Boolean {
        return owner.room.isPaidLive()
    }
}
