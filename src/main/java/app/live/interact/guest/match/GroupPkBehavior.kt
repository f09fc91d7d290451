/*
 * Toolbar listener for the group PK icon. On load it stores the view and the room, and records
 * whether the user is the anchor. Only for the anchor does it post a runnable that reports the
 * icon as shown. A click reports the click and asks the interact controller, if there is one, to
 * show a toast keyed by the same icon name. Unloading clears the disposable container.
 */
package app.live.interact.guest.match

import android.view.View
import app.common.util.common
import app.common.util.room
import app.interact.teamfight.FeatureSwitch
import live.teamfight.TeamFightTracker
import app.live.broadcast.toolbar.ToolbarManager3
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import io.reactivex.disposables.CompositeDisposable

class GroupPkBehavior : ToolbarManager3.ToolbarListener {

    val tag = "TeamFightBehavior"

    private var rootView: View? = null
    private var enabled = false
    private var room: Room? = null

    private object GroupPkIconHider : Runnable {
        override fun run() {
            TeamFightTracker.reportIconShow("grouppk_icon")
        }
    }

    private val disposables = CompositeDisposable()
    override fun onLoad(view: View, dataCenter: DataCenter) {
        rootView = view
        val context = view.context

        val common = common(dataCenter)
        enabled = common.isAnchor
        room = dataCenter.room()

        if (!enabled) return

        // Posting defers the show report until the view's message queue runs it, after the current
        // load pass returns.
        rootView?.post(GroupPkIconHider)
    }

    override fun onUnload(view: View, dataCenter: DataCenter) {
        disposables.clear()
    }

    override fun onClick(v: View) {
        TeamFightTracker.reportIconClick("grouppk_icon")
        // The safe call skips the toast when no interact controller is available.
        FeatureSwitch.instance.getInteractController()?.showToast("grouppk_icon")
    }
}
