package app.video.player

import app.video.model.VideoSource

object PlayerHolder {
    /**
     * Process-wide shared slot; whoever sets it last wins, and it may be null.
     */
    @JvmField
    var playEntity: VideoSource? = null

    /** The player (engine) shared from the page that showed the video before, taken once. */
    @JvmField
    var player: com.ss.ttvideoengine.TTVideoEngine? = null
}
