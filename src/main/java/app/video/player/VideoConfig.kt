/*
 * Holds an optional render type, resolution and player options; each stays null until set.
 */
package app.video.player

import app.player.listener.PlayerOptions
import com.ss.ttvideoengine.Resolution

class VideoConfig {
    var renderType: Int? = null
    var resolution: Resolution? = null
    var playerOption: PlayerOptions? = null
}
