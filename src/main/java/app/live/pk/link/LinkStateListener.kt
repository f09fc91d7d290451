/*
 * Widget host that is notified when a link starts and when it ends.
 */
package app.live.pk.link

import app.live.banner.LiveWidgetHost

interface LinkStateListener : LiveWidgetHost {
    fun onLinkStart()
    fun onLinkEnd()
}
