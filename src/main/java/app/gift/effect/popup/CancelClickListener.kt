/*
 * Click handler that only reports a cancel click on the popup.
 */
package app.gift.effect.popup

import android.view.View

object CancelClickListener : View.OnClickListener {

    override fun onClick(v: View) {
        GiftDegradeManager.reportPopupClick("cancel")
    }

}
