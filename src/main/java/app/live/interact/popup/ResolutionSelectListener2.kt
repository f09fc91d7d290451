/*
 * Turns a click in the resolution action sheet into a target-resolution request on the presenter's
 * DataCenter, and reports the click as well.
 */
package app.live.interact.popup

import android.text.TextUtils
import app.live.actionsheet.ActionSheet
import app.live.vsplayer.util.ClarityReporter

class ResolutionSelectListener2(
    private val presenter: VideoQualityWidget
) : ActionSheet.ItemClickListener {

    override fun onItemClick(item: ActionSheet.Item) {
        if (!TextUtils.isEmpty(presenter.currentResolution)) {
            val itemText = item.text
            //--itemText 出现空
            if (itemText != null && !itemText.equals(presenter.currentResolution ?: "", false)) {
                presenter.selectedItem = item
                val string = ClarityReporter.cutAtSpace(item.text ?: "", false)
                presenter.dataCenter.put("data_target_resolution", string)
                ClarityReporter.reportClarityClick(true, item.text, presenter.dataCenter)
            }
        }
    }
}
