/*
 * Builds the stored boolean preference for whether the red dot shows, defaulting to true.
 */
package app.live.resolution

import app.live.prefs.PrefValue

internal object RedDotNeedShowProvider : () -> PrefValue<Boolean> {
    override fun invoke(): PrefValue<Boolean> {
        return PrefValue("audience_resolution_red_dot_need_show", true)
    }
}
