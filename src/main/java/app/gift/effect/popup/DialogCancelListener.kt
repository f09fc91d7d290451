/*
 * Dialog button handler for cancel: it clears the audience degrade flag, dismisses the dialog and
 * logs the click event.
 */
package app.gift.effect.popup

import android.content.DialogInterface
import com.bytedance.android.livesdkapi.depend.model.live.Room
import app.live.stats.EventTracker
import live.search.params.EventParams
import live.util2.LiveUtils

object DialogCancelListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        GiftDegradeManager.audienceDegradeEnabled = false
        // A null dialog is skipped, but the flag change and the log still run.
        dialog?.dismiss()
        EventTracker.getInstance().sendLog("livesdk_gift_effect_popup_click", LiveUtils.singletonMap("button_type", "cancel") as Map<String, String>, Room::class.java, EventParams::class.java)
    }

}
