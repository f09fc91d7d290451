/*
 * Supplies default settings, disabled with a zero interval, as a function object for lazy.
 */
package app.follow.badge

object FollowSettingsFactory : () -> FollowSettings {
    override fun invoke(): FollowSettings {
        return FollowSettings()
    }
}
