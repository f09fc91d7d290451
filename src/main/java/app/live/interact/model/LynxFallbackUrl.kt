package app.live.interact.model

import androidx.annotation.Keep

/**
 * The page an interactive game's Lynx panel falls back to (FenraZoExtra.lynxFallbackUrl). Nothing in the app reads its fields yet, so it holds none.
 */
@Keep
class LynxFallbackUrl
