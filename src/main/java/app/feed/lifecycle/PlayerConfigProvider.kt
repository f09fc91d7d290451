/*
 * Supplies the default VideoScreenCleanStrategy, built with arguments 2 and 1 normally and with 0
 * and 1 for the monkey default.
 */
package app.feed.lifecycle

import app.settings.provider.DefaultValueProvider

class PlayerConfigProvider : DefaultValueProvider<VideoScreenCleanStrategy>() {

    override fun provideDefaultValue(): Any =
        VideoScreenCleanStrategy(2, 1)

    override fun provideDefaultValueForMonkey(): Any =
        VideoScreenCleanStrategy(0, 1)
}
