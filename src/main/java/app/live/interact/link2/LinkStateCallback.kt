/*
 * Receives link start, stop and failure reports from LinkPresenter and its consumers.
 */
package app.live.interact.link2

import app.live.banner.LiveWidgetHost

interface LinkStateCallback : LiveWidgetHost {
    fun onLinkStarted()

    fun onLinkStopped()

    fun onLinkFailed()
}
