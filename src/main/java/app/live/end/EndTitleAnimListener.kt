/*
 * Settles the live-end title views once an animator stops. If the animation is cancelled, the
 * title found through the widget's content view is shown at full opacity and the countdown is
 * removed from layout. If it ends, the title found under rootView is hidden but keeps its layout
 * space. Each callback first asks PatchProxy and returns without doing anything when it reports
 * the call as supported.
 */
package app.live.end

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.TextView
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.end.LiveEndTitleWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class EndTitleAnimListener(
    val rootView: View,
    val titleWidget: LiveEndTitleWidget
) : AnimatorListenerAdapter() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAnimationCancel(animation: Animator) {
        if (PatchProxy.proxy(arrayOf<Any>(animation), this, changeQuickRedirect, false, 37705).isSupported) {
            return
        }
        titleWidget.contentView.findViewById<TextView>(R.id.live_end_title).visibility = View.VISIBLE
        titleWidget.contentView.findViewById<TextView>(R.id.live_end_count_down).visibility = View.GONE
        // Forces full opacity whatever alpha the title had when the cancel arrived.
        titleWidget.contentView.findViewById<TextView>(R.id.live_end_title).alpha = 1f
    }

    override fun onAnimationEnd(animation: Animator) {
        if (PatchProxy.proxy(arrayOf<Any>(animation), this, changeQuickRedirect, false, 37706).isSupported) {
            return
        }
        rootView.findViewById<TextView>(R.id.live_end_title).visibility = View.INVISIBLE
    }
}
