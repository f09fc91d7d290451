/*
 * Event that carries the metadata of a clicked message and prints it in toString.
 */
package app.live.click

import app.calnevio.MessageMeta

data class ClickMessageContentEvent(val clickMessage: MessageMeta) {
    override fun toString(): String {
        return "ClickMessageContentEvent(clickMessage=$clickMessage)"
    }
}
