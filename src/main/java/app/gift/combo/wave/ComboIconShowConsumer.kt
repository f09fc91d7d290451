/*
 * Each Long emitted by an RxJava source makes the icon view load its icon. The value itself
 * reaches only the proxy check.
 */
package app.gift.combo.wave

import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.combo.ComboIconAnimationView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class ComboIconShowConsumer(val iconView: ComboIconAnimationView) : Consumer<Long?> {
    override fun accept(it: Long?) {
        // Returns early only when changeQuickRedirect is set and the proxy reports isSupported.
        if (!(changeQuickRedirect == null ||
                    !PatchProxy.proxy(
                        arrayOf<Any?>(
                            it
                        ), this, changeQuickRedirect, false, 63381
                    ).isSupported)
        ) return
        iconView.loadIcon()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
