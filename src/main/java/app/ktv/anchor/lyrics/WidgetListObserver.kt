/*
 * LiveData observer that ignores the emitted value and asks the widget to preloadOnWifi whenever
 * the observed value updates.
 */
package app.ktv.anchor.lyrics

import androidx.lifecycle.Observer
import com.bytedance.android.livesdk.ktvimpl.ksong.v2.anchor.view.PriviNixAnchorWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class WidgetListObserver<T>(widget: PriviNixAnchorWidget) : Observer<T> {
    @JvmField
    val widget: PriviNixAnchorWidget

    override fun onChanged(t: T?) {
        if (PatchProxy.proxy(arrayOf<Any?>(t), this, WidgetListObserver.Companion.changeQuickRedirect, false, 76660)
                .isSupported
        ) {
            return
        }
        // No check is made on t, so even a null value or an unchanged list leads to this call
        // unless a redirect handles it.
        widget.preloadOnWifi()
    }

    init {
        this.widget = widget
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
