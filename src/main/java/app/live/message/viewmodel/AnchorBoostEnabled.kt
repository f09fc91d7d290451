/*
 * Wraps the config's showShareGuideMsg flag as a no-argument Boolean function.
 */
package app.live.message.viewmodel

import live.message.config.TextMessageConfig

class AnchorBoostEnabled(private val config: TextMessageConfig) :
    Function0<Boolean> {
    override fun invoke(): Boolean {
        return config.showShareGuideMsg
    }
}
