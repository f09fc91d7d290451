/*
 * Runs when an animation on a PK result layout ends. It hides the layout's grade change result
 * view and clears the grade change result stored in LinkCrossRoomDataHolder, so the view and the
 * stored value are reset together.
 */
package app.live.interact.linkdistribute

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import live.base.robust.link.LinkCrossRoomDataHolder
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.PkGradeChangeResultView
import com.bytedance.android.live.renberex.widget.widget.PkResultLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PkResultHideListener(private val layout: PkResultLayout) : AnimatorListenerAdapter() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAnimationEnd(animation: Animator) {
        if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 27130).isSupported) {
            return
        }
        val gradeChangeView = layout.findViewById<PkGradeChangeResultView>(R.id.grade_change_result)
        gradeChangeView.visibility = View.GONE
        // The holder is reached through getInstance, so any other reader of gradeChangeResult sees
        // null after this point.
        LinkCrossRoomDataHolder.getInstance().gradeChangeResult = null
    }
}
