/*
 * Exposes an optional MessageInfo style that a barrage item may carry.
 */
package live.vsdanmaku.style

import app.live.chatroom.proto.MessageInfo

interface BarrageStyleProvider {
    fun getStyle(): MessageInfo?
}
