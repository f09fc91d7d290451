/*
 * Mirrors the data center's live_render_view_params entry into the MutableLiveData exposed as
 * params. The constructor seeds params with the current value, if there is one. It then registers
 * this object as an observer of that key, so later changes arrive through onChanged.
 */
package app.live.banner

import app.live.interaction.VideoViewParams
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class RenderViewParamsObserver(dataCenter: DataCenter) : ParamsProvider, Observer<KVData> {

    override fun onChanged(kvData: KVData?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(kvData),
                this,
                changeQuickRedirect,
                false,
                45095
            ).isSupported
        ) {
            return
        }
        kvData?.apply {
            getData<VideoViewParams>(null)?.let {
                // Only data under the live_render_view_params key passes. A value equal to the
                // current one is dropped, so observers of params are not notified again for an
                // equal value.
                val match = it.takeIf { key == "live_render_view_params" }
                match?.let {
                    if (params.value != match) params
                    else null
                }?.value = match
            }
        }
    }

    override val params = MutableLiveData<VideoViewParams>()

    init {
        if (dataCenter.get<VideoViewParams>("live_render_view_params", null) != null) {
            params.value = dataCenter.get<VideoViewParams>("live_render_view_params", null)
        }
        dataCenter.observe("live_render_view_params", this)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
