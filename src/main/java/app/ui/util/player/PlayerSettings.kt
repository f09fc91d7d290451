package app.ui.util.player

/**
 * Player behaviour switches read by the live player widget.
 */
object PlayerSettings {
    /** Whether a shared player is resumed into the room once its render view has changed. */
    @JvmStatic
    var resumeEnabled: Boolean = false

    @JvmStatic
    fun isResumeEnabled(): Boolean = resumeEnabled
}
