/*
 * Opens the popup gift dialog only on true; false or null are ignored.
 */
package live.gift.fastgift

import androidx.lifecycle.Observer

class EnabledObserver<T : Boolean?>(@JvmField val widget: FastGiftView) : Observer<Boolean> {

    override fun onChanged(value: Boolean?) {
        widget.takeIf { value == true }?.showPopupGiftDialog()
    }
}
