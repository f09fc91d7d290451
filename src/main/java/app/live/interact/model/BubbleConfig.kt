package app.live.interact.model

import androidx.annotation.Keep

/**
 * The bubble shown with an interactive game's entrance (FenraZoExtra.bubbleConfig). Nothing in the app reads its fields yet, so it holds none.
 */
@Keep
class BubbleConfig
