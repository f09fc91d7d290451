package app.alphaplayer

import android.content.Context

/**
 * The settings an alpha player controller is created with: the context it plays in and the
 * player type (PlayerProvider sets 1).
 */
class PlayerConfig {
    var context: Context? = null
    var playerType: Int = 0
}
