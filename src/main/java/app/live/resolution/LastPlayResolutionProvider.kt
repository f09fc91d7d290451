/*
 * Builds the stored preference holding the last-played resolution name, with an empty default.
 */
package app.live.resolution

import app.live.prefs.PrefValue

internal object LastPlayResolutionProvider : () -> PrefValue<String> {
    override fun invoke(): PrefValue<String> {
        return PrefValue("audience_resolution_last_play_resolution_key", "")
    }
}
