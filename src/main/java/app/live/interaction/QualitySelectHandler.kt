/*
 * Saves the chosen quality string as the room's current resolution, then dismisses the quality
 * dialog.
 */
package app.live.interaction

import app.live.resolution.AudienceResolution

class QualitySelectHandler(private val dialog: QualityDialog) : Function1<String, Unit> {

    override fun invoke(selectQuality: String) {
        AudienceResolution.setCurrentResolutionByRoom(selectQuality)
        dialog.dismiss()
    }
}
