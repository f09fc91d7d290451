/*
 * Opens the order-song panel by writing the value 3 into the widget view model's
 * panelStateLiveData on each click. A patch registered through changeQuickRedirect can take over
 * the click first.
 */
package app.ktv.audience.songorder.listener

import android.view.View
import com.bytedance.android.livesdk.ktvimpl.interactivte.audience.widget.AudienceOrderSongWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 点击时将面板状态设为 3
 */
class OrderSongClickListener(val widget: AudienceOrderSongWidget) :
    View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 75978).isSupported) {
            return
        }
        // Setting value directly rather than posting it means this must run on the main thread,
        // which holds for click callbacks.
        widget.viewModel.panelStateLiveData.value = 3
    }

}
