/*
 * Host callbacks the link presenter uses to change mute state or end the link.
 */
package app.renberex.screenlink.message

import app.live.banner.LiveWidgetHost

interface LinkView: LiveWidgetHost {
    fun setUserMuted(userId: String, mute: Boolean)
    fun closeLink(closeLinkTask: Runnable?, reason: String)
}
