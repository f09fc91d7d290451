/*
 * Zero-argument predicate that reports whether the owner builder's room is a replay, read from
 * room.isReplay.
 */
package app.live.comment

import kotlin.jvm.internal.Lambda

class ReplayChecker(val owner: RoomManageListBuilder) : Lambda<Boolean>(0), Function0<Boolean> {
    override fun invoke(): Boolean {
        return owner.room.isReplay
    }
}
