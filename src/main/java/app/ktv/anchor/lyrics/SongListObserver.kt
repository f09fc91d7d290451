/*
 * LiveData observer that ignores the emitted value and calls the widget's preloadOnWifi on every
 * change.
 */
package app.ktv.anchor.lyrics

import androidx.lifecycle.Observer
import com.bytedance.android.livesdk.ktvimpl.ksong.v2.anchor.view.PriviNixAnchorWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SongListObserver<T>(widget: PriviNixAnchorWidget) : Observer<T> {
    @JvmField
    val widget: PriviNixAnchorWidget

    override fun onChanged(t: T?) {
        if (PatchProxy.proxy(arrayOf<Any?>(t), this, SongListObserver.Companion.changeQuickRedirect, false, 76661)
                .isSupported
        ) {
            return
        }
        // Any emission triggers the call, even null or a value equal to the previous one; the
        // value reaches only the redirect check.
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
