package app.player.thumb.anim

/**
 * The player layer's modes. [FullScreenMode] is the full-screen form a player is shown in; the
 * progress context's baseMode holds it, and the thumb holder only toggles its hot label and time
 * texts in LANDSCAPE.
 */
open class BasePlayerLayer {

    enum class FullScreenMode {
        /** Full screen turned sideways: the video fills the landscape screen. */
        LANDSCAPE,

        /** Full screen kept upright: the video fills the portrait screen. */
        PORTRAIT
    }
}
