package app.base.biz.common.main.player.flow

import app.player.flow.PlayerController2

/**
 * Stops the shared feed player on behalf of a caller (its page) and the aweme it was showing.
 */
object PlayerController {
    @JvmStatic
    fun stop(callerName: String, aid: String) {
        PlayerController2.stop(false, callerName, aid)
    }
}
