/*
 * Function that reads enableFeedSurfaceOpt from awemeSettings; FeedSurfaceOpt hands it to lazy.
 */
package app.feed.lifecycle

import app.settings.core.SettingsHolder

class FeedSurfaceOptEnabledLazy : Function0<Boolean> {
    override fun invoke(): Boolean =
        SettingsHolder.awemeSettings.enableFeedSurfaceOpt()
}
