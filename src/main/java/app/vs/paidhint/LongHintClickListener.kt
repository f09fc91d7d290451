/*
 * Forwards clicks on the long hint to the PaidHintView's callback.
 */
package app.vs.paidhint

import android.view.View

class LongHintClickListener(val hintView: PaidHintView) : View.OnClickListener {
    override fun onClick(view: View?) {
        hintView.callback.onHintClick()
    }
}
