/*
 * Click handler for the off button: it hides the gift video view, reports the click and stores the
 * gift switch as off.
 */
package app.gift.effect.popup

import android.view.View
import app.prefs.LivePluginProperties

object CloseGiftEffectClickListener : View.OnClickListener {

    override fun onClick(v: View) {
        GiftDegradeManager.dataCenterRef?.get()?.put("cmd_toggle_gift_video_view", false)
        GiftDegradeManager.reportPopupClick("off")
        LivePluginProperties.LIVE_ANCHOR_GIFT_OPEN_VALUE.value = false
    }

}
