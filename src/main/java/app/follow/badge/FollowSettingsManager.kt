/*
 * Builds the settings once through the factory on first read, then returns that instance.
 */
package app.follow.badge

object FollowSettingsManager {
    private val settingsLazy = lazy(FollowSettingsFactory)
    val settings: FollowSettings
        get() = settingsLazy.value
}
