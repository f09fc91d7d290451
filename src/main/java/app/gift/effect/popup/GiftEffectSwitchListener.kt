/*
 * Observer that stores the anchor's gift effect switch, clears gift messages when the switch turns
 * off, and shows a toast matching the new state.
 */
package app.gift.effect.popup

import androidx.lifecycle.Observer
import com.bytedance.android.live.gift.R
import com.bytedance.ies.sdk.widgets.KVData
import app.common.util.ToastUtils

object GiftEffectSwitchListener : Observer<KVData> {

    override fun onChanged(t: KVData?) {
        // A null KVData counts as on, so the effects stay enabled.
        GiftDegradeManager.anchorDegradeEnabled = t?.getData(true) ?: true

        if (!GiftDegradeManager.anchorDegradeEnabled) {
            GiftDegradeManager.dataCenterRef?.get()?.let {
                it.put("cmd_clear_gift_message", Any())
            }
        }

        ToastUtils.showResToast(if (GiftDegradeManager.anchorDegradeEnabled) R.string.garvinia_gift_tip_open_gift_effect else R.string.garvinia_gift_tip_close_gift_effect)
    }

}
