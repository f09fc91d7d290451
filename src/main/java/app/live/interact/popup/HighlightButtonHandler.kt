/*
 * Controls the highlight toolbar button and opens the highlight list. When the button loads, it is
 * hidden if the episode has no highlights. It is also hidden whenever the observed logger state
 * has showAbTest false. A click is tracked first. Cached data with no network then shows an error
 * toast, and otherwise a HighlightDialog opens. Every lookup goes through VsPlayerContext, using
 * the DataCenter stored by onLoad.
 */
package app.live.interact.popup

import app.live.broadcast.toolbar.ToolbarManager3
import android.content.Context
import android.view.View
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.ies.sdk.widgets.DataCenter
import com.ss.android.common.util.NetworkUtils
import app.live.stats.EventTracker
import app.live.broadcast.toolbar.ToolbarManager2
import app.live.room.VsPlayerContext
import app.ui.toast2.Toaster
import live.vs.dialog.HighlightDialog

class HighlightButtonHandler(private val context: Context) : ToolbarManager3.ToolbarListener {

    private var dataCenter: DataCenter? = null

    override fun onLoad(view: View, center: DataCenter) {
        this.dataCenter = center
        val t = VsPlayerContext.findByCenter(center)
        val highlights = t?.episode?.value?.highlights
        // A null context, episode or list counts as empty, so the button is hidden in each of
        // these cases.
        if (highlights.isNullOrEmpty()) {
            ToolbarManager2.getInstance()
                .hide(ToolbarButton.VS_HIGHLIGHT.extended())
        }
        showCaptionBadge(center)
    }

    override fun onClick(v: View) {
        // Tracking comes before the network check, so blocked clicks are counted too.
        dataCenter?.let { EventTracker.of(it).track("highlight_list_click", emptyMap<String, Any>()) }
        val t = VsPlayerContext.findByCenter(dataCenter)
        // A null context or a null cache flag counts as fresh data, so the dialog is allowed to
        // open.
        val booleanValue = t?.isFromCache?.value == true
        // 缓存数据且无网络时不打开列表
        if (booleanValue && !NetworkUtils.isNetworkAvailable(context)) {
            Toaster.showStringResource(context, R.string.garvinia_vs_from_cache_net_error)
            return
        }
        showHighlightList()
    }

    private fun showCaptionBadge(dataCenter: DataCenter) {
        val t = VsPlayerContext.findByCenter(dataCenter)
        // The observer can hide the button even when highlights exist. A later state with
        // showAbTest true does not show it again.
        t?.loggerHelper?.observe { state ->
            if (!state.showAbTest) {
                ToolbarManager2.getInstance()
                    .hide(ToolbarButton.VS_HIGHLIGHT.extended())
            }
        }
    }

    private fun showHighlightList() {
        // No dialog opens if onLoad never stored a DataCenter.
        dataCenter?.let { HighlightDialog(context, it).show() }
    }

}
