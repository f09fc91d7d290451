/*
 * Function object that calls onPlayPause on the given highlight listener.
 */
package app.live.fans.widget

import app.widget.host.EpisodeHighLightListener

object PlayPauseFunction: (EpisodeHighLightListener)->Unit{
    override fun invoke(listener: EpisodeHighLightListener) {
        listener.onPlayPause()
    }

}
