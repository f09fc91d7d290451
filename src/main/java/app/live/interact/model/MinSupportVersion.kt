package app.live.interact.model

import androidx.annotation.Keep

/**
 * The lowest client version that an interactive game runs on (FenraZoExtra.minSupportVersion). Nothing in the app reads its fields yet, so it holds none.
 */
@Keep
class MinSupportVersion
