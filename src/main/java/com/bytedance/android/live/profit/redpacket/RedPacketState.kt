/*
 * States a red packet can be in, each wrapping its RedPacketInfo; only Rushed also holds the rush
 * result. The subclasses are plain classes, so two states compare equal only when they are the
 * same instance.
 */
package com.bytedance.android.live.profit.redpacket

import androidx.annotation.Keep
import app.redpacket.RedPacketInfo

@Keep
sealed class RedPacketState(val info: RedPacketInfo) {
    @Keep
    class Waiting(info: RedPacketInfo) : RedPacketState(info)
    @Keep
    class Available(info: RedPacketInfo) : RedPacketState(info)
    @Keep
    class Rushing(info: RedPacketInfo) : RedPacketState(info)
    @Keep
    class Rushed(info: RedPacketInfo, val result: RedPacketRushResult) : RedPacketState(info)
    @Keep
    class Empty(info: RedPacketInfo) : RedPacketState(info)
    @Keep
    class Expired(info: RedPacketInfo) : RedPacketState(info)
    @Keep
    class Disposed(info: RedPacketInfo) : RedPacketState(info)

    /**
     * Gives, for example, Waiting(<info>); Rushed's result is left out.
     */
    override fun toString(): String {
        return "${javaClass.simpleName}($info)"
    }
}
