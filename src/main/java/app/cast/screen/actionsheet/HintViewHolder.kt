package app.cast.screen.actionsheet

import android.view.View
import android.widget.TextView
import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect

/**
 * Each hint view looked up here may be null if the layout does not contain that id. isLimitedTime
 * is only stored here.
 */
class HintViewHolder(view: View, val isLimitedTime: Boolean) : CastScreenActionSheet.ActionViewHolder(view) {
    var primaryHint: View? = view.findViewById(R.id.primary_hint)
    var limitedTimeIcon: View? = view.findViewById(R.id.limited_time_icon)
    var secondaryHint: TextView? = view.findViewById(R.id.secondary_hint)

    companion object { @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null }
}
