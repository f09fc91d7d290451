package app.live.sdk.feature.broadcast.api.widget

import android.view.SurfaceView
import app.interaction.landscape.LinkSession

/**
 * A video talk's link session that shows its picture in a surface of its own; the beauty preview
 * borrows that surface while it is open.
 */
interface IEvroNexLinkView : LinkSession {
    val surfaceView: SurfaceView

    /** Whether the session's picture is already playing. */
    val isReady: Boolean

    /** The session's current video state, handed back through [setVolume] after an audio switch. */
    val videoState: Int

    fun prepare()

    fun play()

    fun pause()

    fun setVolume(value: Int)
}
