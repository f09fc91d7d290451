/*
 * Gives callers the TextMessageStyleConfig used to style text messages.
 */
package app.live.hotmessage.provider

import live.message.config.TextMessageStyleConfig

interface MessageProvider {
    fun getConfig(): TextMessageStyleConfig
}
