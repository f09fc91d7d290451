package app.lynx.tabs

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.material.tabs.TabLayout

/**
 * The native view of a Lynx tab bar element ([ChallengeManager]): a [TabLayout] ([mTabLayout])
 * whose tab titles (the TextView android.R.id.text1 in each tab's custom view) take the selected or
 * the unselected text style. [acceptedStatus] is where the bar hands a tab it accepted from the
 * user, and [invitingStatus] hears the bar being shown or hidden.
 */
class TabBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /** Hears a tab the user picked, before its selection reaches the tab listeners. */
    interface AcceptedStatus {
        fun onAccepted(tab: TabLayout.Tab)
    }

    /** Hears the bar being shown (true) or hidden (false). */
    interface InvitingStatus {
        fun onVisibilityChanged(visible: Boolean)
    }

    @JvmField
    var mTabLayout: TabLayout? = null

    var acceptedStatus: AcceptedStatus? = null

    var invitingStatus: InvitingStatus? = null

    var selectedTextColor: Int = Color.BLACK

    var unSelectedTextColor: Int = Color.GRAY

    init {
        val tabLayout = TabLayout(context)
        addView(tabLayout, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        mTabLayout = tabLayout
    }

    fun setSelectedTextStyle(textView: TextView) {
        textView.setTextColor(selectedTextColor)
        textView.setTypeface(null, Typeface.BOLD)
    }

    fun setUnSelectedTextStyle(textView: TextView) {
        textView.setTextColor(unSelectedTextColor)
        textView.setTypeface(null, Typeface.NORMAL)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (changedView === this) {
            invitingStatus?.onVisibilityChanged(visibility == View.VISIBLE)
        }
    }
}
