/*
 * Player option implementation built from a room message manager, which the constructor does not
 * keep as a property.
 */
package app.room.presenter

import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import live.player.option.PlayerOptionB

class MessageRegistry(roomMessageManager: IMessageManager) : PlayerOptionB {
    init {
        val msgHandlerMap: MutableMap<String, MutableList<Any>> = HashMap()
    }
}
