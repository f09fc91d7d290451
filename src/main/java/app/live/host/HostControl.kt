/*
 * Host control for show, hide, volume and a player view of type f.
 */
package app.live.host

import u.a.a.f

interface HostControl {
    fun getPlayerView(): f

    fun hide()

    fun setVolume(volume: Int)

    fun show()
}
