/*
 * LiveData observer that calls the widget's preloadOnWifi each time the observed value changes,
 * whatever that value is.
 */
package app.ktv.anchor.lyrics

import androidx.lifecycle.Observer
import com.bytedance.android.livesdk.ktvimpl.ksong.v2.anchor.view.PriviNixAnchorWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SongQueueObserver<T>(widget: PriviNixAnchorWidget) : Observer<T> {
    @JvmField
    val widget: PriviNixAnchorWidget

    override fun onChanged(t: T?) {
        if (PatchProxy.proxy(arrayOf<Any?>(t), this, SongQueueObserver.Companion.changeQuickRedirect, false, 76662)
                .isSupported
        ) {
            return
        }
        // The emitted value is passed only to the redirect check; when no redirect handles the
        // call, every update leads here.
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
