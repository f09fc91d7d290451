/*
 * Models player lifecycle states as a sealed hierarchy; Preparing, Playing and Background carry
 * flags, the others carry none, and each instance has a mutable active flag.
 */
package app.live.player.k3

import android.content.Context

sealed class PlayerState {
    /**
     * Declared outside the data class constructors, so it takes no part in equals, hashCode or
     * copy.
     */
    var active: Boolean = false

    data class Preparing(
        val renderViewBound: Boolean = false,
        val surfaceReady: Boolean = false,
        val playerPrepared: Boolean = false,
        val firstFrame: Boolean = false,
        val reset: Boolean = false,
        val preCreateSurface: Boolean = false,
        var activity: Context? = null,
    ) : PlayerState()

    data class Playing(
        val muted: Boolean = false,
    ) : PlayerState()

    data class Background(
        val muted: Boolean = false,
    ) : PlayerState()

    /**
     * Plain classes compare by identity, so two separate Idle() instances are not equal.
     */
    class Idle : PlayerState()
    class Paused : PlayerState()
    class Error : PlayerState()
    class Released : PlayerState()
}
