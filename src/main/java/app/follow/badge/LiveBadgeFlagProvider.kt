/*
 * Reads SkylightSettings.followEnabled and serves as the initializer for the hidden flag.
 */
package app.follow.badge

import live.skylight.SkylightSettings

object LiveBadgeFlagProvider : () -> Boolean {
    override fun invoke(): Boolean {
        return SkylightSettings.followEnabled
    }
}
