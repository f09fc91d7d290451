/*
 * Toolbar entry for the barrage keyword filter. On load it logs a show event. On click it builds
 * the filter dialog from the stored data center and context, shows it through
 * DialogHelper.tryShow, and then logs a click event.
 */
package app.live.interact.popup

import android.content.Context
import android.view.View
import app.accessibility.widget.DialogHelper
import app.live.stats.EventTracker
import app.live.broadcast.toolbar.ToolbarManager3.ToolbarListener
import com.bytedance.ies.sdk.widgets.DataCenter
import live.vs.barrage.filter.BarrageKeywordFilterDialog

class TelnoTroActions(context: Context, dataCenter: DataCenter) : ToolbarListener {
    var context: Context
    var dataCenter: DataCenter

    init {
        this.context = context
        this.dataCenter = dataCenter
    }

    override fun onLoad(
        view: View,
        dataCenter: DataCenter
    ) {
        // This uses the DataCenter passed to onLoad, not the one stored at construction.
        val tracker = EventTracker.of(dataCenter)
        tracker.track("block_word_set_btn_show", null)
    }

    override fun onClick(view: View?) {
        val settingDialog: BarrageKeywordFilterDialog = BarrageKeywordFilterDialog.create(this.dataCenter, this.context)
        DialogHelper.tryShow(settingDialog, this.context)
        val tracker = EventTracker.of(this.dataCenter)
        tracker.track("block_word_set_btn_click", null)
    }
}
