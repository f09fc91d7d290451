/*
 * Forwards anchor-parameter changes to a listener: only the named key is handled, its payload is
 * cast to String, and null payloads are dropped.
 */
package app.sytato.queue

import androidx.lifecycle.Observer
import com.bytedance.ies.sdk.widgets.KVData

class AnchorParamObserver(
        @JvmField var listener: LiveClientListener?
) : Observer<KVData> {

    override fun onChanged(kvData: KVData?) {
        if (kvData?.key == "data_interact_anchor_param_change" && null != kvData) {
            val data = kvData.data as String?
            data?.let { anchorParam -> listener?.onClientEvent(anchorParam) }
        }
    }

}
