package app.player.listener

import com.ss.android.videoshop.context.VideoContext

/**
 * The video shop's screen-orientation listener (obfuscated name): hears
 * each requested rotation of a video context's layer host, from the sensor or from the user, and
 * decides whether the host rotates.
 */
interface o_2 {
    fun a(
        videoContext: VideoContext?,
        layerHost: g.b.b.c0.g.a,
        targetOrientation: Int,
        currentOrientation: Int,
        fromUser: Boolean
    )
}
