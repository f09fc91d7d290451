/*
 * Passes an item tapped in an ActionSheet to the widget's presenter through onDefinitionSelected,
 * unless a Robust patch handles the click first.
 */
package app.vs.cache.download

import app.live.actionsheet.ActionSheet
import com.bytedance.android.livesdk.chatroom.vs.cache.ui.VSListCacheWidget

class ClarityItemSelectListener(private val widget: VSListCacheWidget) :
    ActionSheet.ItemClickListener {

    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }

    override fun onItemClick(item: ActionSheet.Item) {
        if (com.meituan.robust.PatchProxy.proxy(arrayOf(item), this, ClarityItemSelectListener.changeQuickRedirect, false, 48416).isSupported) {
            return
        }
        val entry = widget.presenter
        entry.onDefinitionSelected(item)
    }
}
