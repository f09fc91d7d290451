/*
 * Constraint layout that inflates the drawer notice layout into itself at construction and lets
 * callers set its text.
 */
package app.live.feed.drawer2

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bytedance.android.livesdk.feed.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class NoticeLayout(context: Context, attrs: AttributeSet? = null, defStyaleAttr: Int = 0) : ConstraintLayout(context, null, defStyaleAttr) {

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        ViewGroup.inflate(context, R.layout.garvinia_feed_drawer_notice_layout, this)
    }

    fun setText(text: CharSequence?) {
        if (PatchProxy.proxy(arrayOf<Any?>(text),this,changeQuickRedirect,false,59273).isSupported) {
            return
        }
        // tv_content is looked up on every call, and if the inflated layout lacks that id, the
        // text is dropped without notice. A null text is passed straight to setText.
        val tvContent: TextView? = findViewById(R.id.tv_content)
        if (tvContent != null) {
            tvContent.setText(text)
        }
    }
}
