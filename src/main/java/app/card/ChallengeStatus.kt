package app.card

/**
 * What the badges put in front of a message's text hold: an animated image, or an image of type
 * 34, 35 or 36. GiftPieceFiller sets the flags; they are only ever set, never cleared.
 */
class ChallengeStatus {
    @JvmField var animated: Boolean = false
    @JvmField var type34: Boolean = false
    @JvmField var type35: Boolean = false
    @JvmField var type36: Boolean = false
}
