/*
 * Passes each non-null Boolean to onGiftStateChanged with false as the first argument; null is
 * dropped.
 */
package live.gift.fastgift

import androidx.lifecycle.Observer

class StateObserver<T : Boolean?>(@JvmField val widget: FastGiftView) : Observer<Boolean> {

    override fun onChanged(value: Boolean?) {
        if (value == null) {
            return
        }
        widget.onGiftStateChanged(false, value == true)
    }
}
