package app.live.avatar

/**
 * The digital avatar of the current user as last known; its gender picks the avatar background.
 */
data class AvatarState(val gender: Gender) {
    /** The audit of the last uploaded avatar image; 0 when none runs. */
    var auditId: Long = 0
}
