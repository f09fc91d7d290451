/*
 * Handles taps in the recording action sheet: type 1 starts an audio recording, type 2 starts a
 * backtrack, and the sheet is then dismissed.
 */
package app.live.interact.popup

import app.live.actionsheet.ActionSheet
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ItemClickHandler(private val recordItem: RecordCombineItem, private val popup: ActionSheet) : ActionSheet.ItemClickListener {
    override fun onItemClick(item: ActionSheet.Item) {
        if (PatchProxy.proxy(arrayOf<Any?>(item), this, changeQuickRedirect, false, 53890).isSupported) {
            return
        }
        val type = item.type
        // Other item types start nothing, but the sheet is still dismissed.
        when (type) {
            1 -> recordItem.startAudioRecord()
            2 -> recordItem.startBacktrack()
        }
        popup.dismiss()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
