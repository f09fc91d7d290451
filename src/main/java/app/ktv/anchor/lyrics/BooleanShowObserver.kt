/*
 * Enters multiple-KTV mode on the widget when a LiveData value of true arrives. False and null do
 * nothing. This observer's own Robust redirect and the widget's static redirect are both checked
 * before enterMultipleKtv runs.
 */
package app.ktv.anchor.lyrics

import androidx.lifecycle.Observer
import com.bytedance.android.livesdk.ktvimpl.ksong.v2.anchor.view.PriviNixAnchorWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class BooleanShowObserver<T>(widget: PriviNixAnchorWidget) : Observer<T> {
    @JvmField
    val widget: PriviNixAnchorWidget

    override fun onChanged(t: T?) {
        val show = t as Boolean?
        if (PatchProxy.proxy(arrayOf<Any?>(show), this, BooleanShowObserver.Companion.changeQuickRedirect, false, 76664)
                .isSupported
        ) {
            return
        }
        // The cast to Boolean? lets null through, so a null value is treated as no request instead
        // of failing.
        if (show != null) {
            if (show) {
                // If the widget's static redirect handles the call, enterMultipleKtv is skipped.
                if (!PatchProxy.proxy(arrayOf<Any?>(widget), null, PriviNixAnchorWidget.changeQuickRedirect, true, 76701).isSupported) {
                    widget.enterMultipleKtv()
                }
            }
        }
    }

    init {
        this.widget = widget
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
