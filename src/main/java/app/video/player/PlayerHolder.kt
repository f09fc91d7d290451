package app.video.player

import app.media.base.player.entity.PlayEntity

object PlayerHolder {
    /**
     * Process-wide shared slot; whoever sets it last wins, and it may be null.
     */
    @JvmField
    var playEntity: PlayEntity? = null
}
