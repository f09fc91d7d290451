/*
 * Receives a boolean adjusting flag from an RxJava stream and swaps the widget's multiple-KTV icon
 * between the adjust image and the singer image; outside multiple KTV it changes nothing.
 */
package app.ktv.anchor.lyrics

import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.ksong.v2.anchor.view.PriviNixAnchorWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class AdjustIconConsumer<T>(widget: PriviNixAnchorWidget) : Consumer<T> {
    @JvmField
    val widget: PriviNixAnchorWidget

    @Throws(Exception::class)
    override fun accept(t: T) {
        // The generic value is cast to Boolean before anything else, so a stream that emits any
        // other type fails here with ClassCastException.
        val adjusting = t as Boolean
        if (PatchProxy.proxy(arrayOf<Any?>(adjusting), this, AdjustIconConsumer.Companion.changeQuickRedirect, false, 76668)
                .isSupported
        ) {
            return
        }
        if (!widget.viewModel.isMultipleKtv()) {
            return
        }
        if (adjusting) {
            // The icon view is nullable, so if there is no view the update is skipped silently.
            widget.multipleKtvIconView?.setImageResource(R.drawable.garvinia_ktv_component_adjust_txt)
        } else {
            widget.multipleKtvIconView?.setImageResource(R.drawable.garvinia_ktv_component_singer_txt)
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
