/*
 * Sealed set of actions that move a red packet between states; only MarkRushed carries data, the
 * rush result.
 */
package com.bytedance.android.live.profit.redpacket

import androidx.annotation.Keep

@Keep
sealed class RedPacketAction {
    /**
     * Prints only the simple class name, so MarkRushed's result never appears in the string.
     */
    override fun toString(): String {
        return this::class.java.getSimpleName();
    }

    @Keep
    object Ready : RedPacketAction()
    @Keep
    object Rush : RedPacketAction()
    @Keep
    data class MarkRushed(val result:RedPacketRushResult) : RedPacketAction()
    @Keep
    object MarkEmpty : RedPacketAction()
    @Keep
    object MarkExpired : RedPacketAction()
    @Keep
    object Dispose : RedPacketAction()
}
