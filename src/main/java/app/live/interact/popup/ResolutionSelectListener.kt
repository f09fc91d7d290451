/*
 * Handles a clarity choice: an item with text that differs from the current resolution, where null
 * counts as empty, is stored as the target, and the click is reported.
 */
package app.live.interact.popup

import app.live.actionsheet.ActionSheet.Item
import app.live.actionsheet.ActionSheet.ItemClickListener
import app.live.vsplayer.util.ClarityReporter

internal class ResolutionSelectListener(val source: VideoResolutionBehavior) : ItemClickListener {
    override fun onItemClick(item: Item) {
        item.takeIf { it.text != null && it.text != (source.currentResolution ?: "") }?.text?.let {
            source.storeTargetResolution(item)
            ClarityReporter.reportClarityClick(true, item.text, source.dataCenter)
        }
    }
}
