/*
 * Rx consumer that makes the widget's container view visible each time it receives a value. The
 * value is only cast to Long? and handed to PatchProxy, so any non-Long value fails the cast.
 */
package app.ktv.anchor

import android.view.View
import com.bytedance.android.livesdk.ktvimpl.privinix.v1.PriviNixAudienceWidgetV1
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

/**
 * 显示容器
 */
class ContainerShowConsumer(val widget: PriviNixAudienceWidgetV1) : Consumer<Any?> {
    override fun accept(delay: Any?) {
        if (PatchProxy.proxy(arrayOf(delay as Long?), this, changeQuickRedirect, false, 76286).isSupported) {
            return
        }
        widget.containerView.visibility = View.VISIBLE
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
