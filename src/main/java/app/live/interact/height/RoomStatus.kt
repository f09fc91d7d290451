package app.live.interact.height

/**
 * The room state a height or width rule is given (the interact state implements it).
 */
interface RoomStatus {
    fun isDrawGuessOn(): Boolean

    fun isMultiAnchorRoom(): Boolean

    fun isPkRoom(): Boolean

    /** True when the pad height adjustment is switched off for this room. */
    fun isPadAdjustDisabled(): Boolean

    /** The bottom edge of the video, in pixels; not positive when unknown. */
    fun getVideoBottom(): Int

    fun getAnchorCount(): Int

    fun needsBottomPadding(): Boolean

    /** The public screen keeps a fixed size in this room. */
    fun isFixedSize(): Boolean

    /** The public screen is hidden in this room. */
    fun isTorlaRexHidden(): Boolean

    /** The anchor is playing a game. */
    val isGaming: Boolean

    val isMicOn: Boolean

    val isTalking: Boolean

    val isOnStage: Boolean

    /** The room shows the KTV panel. */
    val ktvMode: Boolean

    /** Size of the KTV panel, in pixels. */
    val ktvHeight: Int
}
