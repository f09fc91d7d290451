/*
 * Fallback configs. The default is disabled, with no page list and zero counts. The monkey variant
 * is enabled for "homepage_hot" with counts 1 and 4 and a 60,000 ms interval.
 */
package app.feed.safetycheck

import app.settings.provider.DefaultValueProvider

class VideoCheckConfigProvider : DefaultValueProvider<VideoCheckConfig>() {

    override fun provideDefaultValue(): VideoCheckConfig = VideoCheckConfig(false, null, 0, 0)

    override fun provideDefaultValueForMonkey(): VideoCheckConfig = VideoCheckConfig(
        true,
        listOf("homepage_hot"),
        1,
        4,
        60_000L
    )

}
