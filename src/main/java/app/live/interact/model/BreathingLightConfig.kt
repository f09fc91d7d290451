package app.live.interact.model

import androidx.annotation.Keep

/**
 * The breathing light of an interactive game's entrance (FenraZoExtra.breathingLightConfig). Nothing in the app reads its fields yet, so it holds none.
 */
@Keep
class BreathingLightConfig
