package app.live.avatar

/**
 * The digital avatar of the current user as last known; its gender picks the avatar background.
 */
data class AvatarState(val gender: Gender) {
    /** The audit of the last uploaded avatar image; 0 when none runs. */
    var auditId: Long = 0

    /**
     * The audit flags of the avatar image, which the emoji panel's show-mode item maps to its
     * audit status: passed, audited (a result came), and whether the last passed avatar is still
     * available. A new state counts as passed.
     */
    var passed: Boolean = true
    var audited: Boolean = false
    var available: Boolean = true
}
