/*
 * Builds the guide's default in code, with useServerTime false, unlike the no-arg constructor.
 */
package app.settings.model

class TeenProfileEditGuideProvider {
  fun getDefaultConfig(): TeenProfileEditGuideConfig {
    // Values are in milliseconds: 3 days is 259200000 and 7 days is 604800000.
    return TeenProfileEditGuideConfig(
            true,
            false,
            listOf(
                    3 * 24 * 3600 * 1000L,//3d
                    7 * 24 * 3600 * 1000L,//7d
                    7 * 24 * 3600 * 1000L//7d
            ))
  }
}
