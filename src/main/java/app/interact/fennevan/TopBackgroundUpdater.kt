/*
 * Runnable that resizes the top background view of the video team widget and then publishes a
 * height total to the widget's data center under the state-change key. hasChange is used only in
 * the log line.
 */
package app.interact.fennevan

import android.view.View
import com.bytedance.android.live.renberex.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.util.ScreenUtils2
import app.logging.LogUtils
import app.live.events.ProgressHolder

class TopBackgroundUpdater(val panel: VideoTeamWidget, val hasChange: Boolean) :
    Runnable {
    override fun run() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 23357).isSupported) return

        var width = panel.screenWidth
        val height: Int = ScreenUtils2.getSystemScreenHeight()
        // Takes the shorter of the two sides, so a landscape width does not inflate the result.
        if (width > height) width = height
        val topHeight: Int =
            ScreenUtils2.dpToPxInt(panel.cornerSizeDp) + panel.safeTopOffset
        val view: View = panel.rootLayout.findViewById<View>(R.id.iv_top_bg)
        val layoutParams = view.layoutParams
        // Only the params object is changed; a null layoutParams leaves the view as it is.
        if (layoutParams != null) layoutParams.height = topHeight
        LogUtils.info("garvinia_link_video_team_wm", "onSeiUpdated ivTopBg h=" + topHeight + " hasChange=" + hasChange)

        val progressHolder = ProgressHolder(0)
        // The total is the width scaled by 320/360 plus the top strip. Example: a width of 1080
        // and a topHeight of 120 give 960 + 120 = 1080.
        progressHolder.total = (width * 320f / 360f + topHeight).toInt()
        panel.dataCenter.put(
            "cmd_equal_fennevan_state_change",
            progressHolder
        )
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
