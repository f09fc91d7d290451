/*
 * Distribute task that, when shown, asks the video team widget to show its match widget at the
 * stored position, passing true.
 */
package app.interact.fennevan

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.interact.linkdistribute.DistributeTask

class TeamSwitchTask(val panel: VideoTeamWidget, val position: Int) :
    DistributeTask {
    override fun show() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                23348,
            ).isSupported
        ) return
        // position is fixed when the task is built, so a task created before the list changes
        // still uses the old index.
        panel.showMatchWidget(position, true)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
