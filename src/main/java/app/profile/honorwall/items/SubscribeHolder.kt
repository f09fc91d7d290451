package app.profile.honorwall.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.common.util.NumberFormatter
import app.profile.style.ViewStyler
import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect

/**
 * Only inflates the subscribe layout and looks up its views. Nothing here binds data to them.
 */
class SubscribeHolder(val container: ViewGroup) {

    var countLayout: View? = null
    var count: TextView? = null
    var suffix: TextView? = null

    init {
        LayoutInflater.from(container.context).inflate(R.layout.garvinia_view_new_profile_subscribe_view_holder, container, true)
        countLayout = container.findViewById(R.id.profile_subscribe_count_layout)
        count = container.findViewById<TextView>(R.id.profile_subscribe_count)
        suffix = container.findViewById(R.id.profile_subscribe_count_suffix)
    }

    /** Shows the fans count as a number and its unit (万/亿, empty below 10000), each in its own view. */
    fun bind(memberCount: Long) {
        ViewStyler.setCustomFont(count)
        val pair = NumberFormatter.formatCountParts(memberCount)
        count?.text = pair.first
        suffix?.text = pair.second.orEmpty()
    }

    /** The skin's content colour for the count and its unit; an empty colour keeps the current one. */
    fun setTextColor(textColor: String?) {
        ViewStyler.setTextColorByName(count, textColor)
        ViewStyler.setTextColorByName(suffix, textColor)
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
