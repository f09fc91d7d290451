/*
 * Clears the result display of a PK result layout each time a value is emitted. It hides the
 * center background and the score text with INVISIBLE and the grade change view with GONE. The
 * emitted Long is not used; only its arrival matters.
 */
package app.live.interact.linkdistribute

import android.view.View
import android.widget.TextView
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.PkGradeChangeResultView
import com.bytedance.android.live.renberex.widget.widget.PkResultLayout
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class PkResultResetConsumer(private val layout: PkResultLayout) : Consumer<Long> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(t: Long?) {
        if (PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 27133).isSupported) {
            return
        }
        if (layout != null) {
            val centerBg = layout.findViewById<HSImageView>(R.id.result_center)
            // INVISIBLE keeps the space these views occupy, so the surrounding layout does not
            // shift, while GONE on the grade change view removes its space as well.
            UIUtils.setViewVisibility(centerBg, View.INVISIBLE)
            val gradeChangeView = layout.findViewById<PkGradeChangeResultView>(R.id.grade_change_result)
            UIUtils.setViewVisibility(gradeChangeView, View.GONE)
            val tvScore = layout.findViewById<TextView>(R.id.tv_score)
            UIUtils.setViewVisibility(tvScore, View.INVISIBLE)
        }
    }

}
