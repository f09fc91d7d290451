/*
 * Updates the widget's KTV icon from a Boolean event. While the mic link is active, the icon is
 * made visible and shows the adjust image for a singer, or the singer image otherwise.
 */
package app.ktv.audience.sei

import android.view.View
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.privinix.v2.view.PriviNixAudienceWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class SingerIconUpdater<T>(
    private val widget: PriviNixAudienceWidget
) : Consumer<Any?> {

    override fun accept(t: Any?) {
        if (PatchProxy.proxy(
                arrayOf(t), this, changeQuickRedirect, false, 77502
            ).isSupported
        ) {
            return
        }
        // A null or non-Boolean value throws here. With no view model or no active link, the icon
        // is left as it was and is not hidden.
        val isSinger = t as Boolean
        val viewModel = widget.viewModelInternal ?: return
        if (viewModel.isMicLinkActive) {
            widget.ktvIconView?.visibility = View.VISIBLE
            if (isSinger) {
                widget.ktvIconView?.setImageResource(R.drawable.garvinia_ktv_component_adjust_txt)
            } else {
                widget.ktvIconView?.setImageResource(R.drawable.garvinia_ktv_component_singer_txt)
            }
        }
    }


    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
