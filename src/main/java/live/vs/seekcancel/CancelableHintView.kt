/*
 * A LinearLayout that inflates its hint layout into itself and runs the given cancel callback when
 * the cancel text is tapped.
 */
package live.vs.seekcancel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.android.livesdk.chatroom.vs.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

//取消拖动的提示页面
class CancelableHintView : LinearLayout, View.OnClickListener {

    var hintView: View? = null
    val cancelCallback: () -> Unit
    var cancelText: TextView? = null

    /**
     * The callback is stored before init runs, so it is set before the click listener is attached.
     */
    constructor(context: Context, cancelCallback: () -> Unit) : super(context) {
        this.cancelCallback = cancelCallback
        init()
    }

    private fun init() {
        // When PatchProxy handles init, nothing is inflated, and hintView and cancelText stay
        // null.
        if (!PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 55255).isSupported) {
            // attachToRoot is true, so the returned view is this layout itself, and the cancel
            // text is looked up inside it.
            hintView = LayoutInflater.from(context).inflate(R.layout.garvinia_topic_seek_cancelable_hint_layout, this, true)
            cancelText = hintView?.findViewById(R.id.seek_cancel_text)
            cancelText?.setOnClickListener(this)
        }
    }

    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 55258).isSupported) {
            return
        }
        // Only clicks on the cancel text run the callback; a null view or any other id does
        // nothing.
        if (v?.id == R.id.seek_cancel_text) {
            cancelCallback()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
