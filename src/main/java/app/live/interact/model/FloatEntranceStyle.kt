package app.live.interact.model

import androidx.annotation.Keep

/**
 * The style of an interactive game's floating entrance (FenraZoExtra.floatEntranceStyle). Nothing in the app reads its fields yet, so it holds none.
 */
@Keep
class FloatEntranceStyle
