/*
 * Declares an implementation of both DialogListener and Tag that holds nothing but the redirect
 * field. The widget passed to the constructor is not stored.
 */
package app.rank.audience.widget.listeners

import com.bytedance.android.livesdk.rank.audiencerank.widget.AbsIndicatorAnimWidget
import com.meituan.robust.ChangeQuickRedirect
import app.tracking.DialogListener
import app.tracking.Tag

class IndicatorNoopListener(widget: AbsIndicatorAnimWidget?) : DialogListener, Tag {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
