package app.live.interact.model

import androidx.annotation.Keep

/**
 * The red dot of an interactive game's entrance (FenraZoExtra.redDotConfig). Nothing in the app reads its fields yet, so it holds none.
 */
@Keep
class RedDotConfig
