/*
 * Source returned by the controller that gives the room info and open and ready flags.
 */
package app.interact.state

import app.interact.model.TeamFightInfo

/**
 * 状态源接口
 */
interface StateSource {
    fun getRoom(): TeamFightInfo

    fun isOpen(): Boolean

    fun isReady(): Boolean
}
