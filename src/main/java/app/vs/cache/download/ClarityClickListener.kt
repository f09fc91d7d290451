/*
 * Opens the definition picker for the cache list. A click reports the currently selected
 * definition, then builds an ActionSheet whose items mirror the widget presenter's definitionList
 * with the current entry marked, and shows it on the widget's activity. The choice goes to
 * ClarityItemSelectListener and sheet animation events go to CacheWidgetAnimListener, both bound
 * to the same widget. If the proxy takes over the data-context step, neither the report nor the
 * sheet happens.
 */
package app.vs.cache.download

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.live.actionsheet.ActionSheet
import app.live.sdk.room.vs.video.download.list.CacheDataContext
import com.bytedance.android.livesdk.chatroom.vs.cache.ui.VSListCacheWidget
import com.bytedance.android.livesdkapi.depend.model.live.episode.DefinitionInfo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.ArrayList

class ClarityClickListener(
    val presenter: CacheListAdapter
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 48295).isSupported) {
            return
        }
        val model = presenter.dataContext
        if (PatchProxy.proxy(arrayOf<Any>(), model, CacheDataContext.changeQuickRedirect, false, 48353).isSupported) {
            return
        }
        val current: DefinitionInfo? = model.selectedDefinition
        // The report is sent even when nothing is selected, in which case the key is null.
        model.reportDownloadEvent("download_screen_clarity_click", current?.key)
        val widget = model.widget
        // Without a widget only the report is sent and no sheet appears.
        if (widget != null && !PatchProxy.proxy(arrayOf<Any>(), widget, VSListCacheWidget.changeQuickRedirect, false, 48435).isSupported) {
            val actionSheet = ActionSheet()
            actionSheet.dataCenter = widget.dataCenter
            // Whether a tap outside closes the sheet follows the widget's panelMode.
            actionSheet.cancelableOutside = widget.panelMode
            val listModel = widget.presenter
            val result = PatchProxy.proxy(arrayOf<Any>(), listModel, CacheDataContext.changeQuickRedirect, false, 48346)
            val items: List<ActionSheet.Item>
            if (result.isSupported) {
                items = result.result as List<ActionSheet.Item>
            } else {
                val list = ArrayList<ActionSheet.Item>()
                for (info in listModel.definitionList) {
                    val item = ActionSheet.Item()
                    item.text = info.text
                    // The item type is the entry's index in definitionList: three definitions give
                    // types 0, 1 and 2. Because indexOf returns the first match, equal entries
                    // share the first one's index.
                    item.type = listModel.definitionList.indexOf(info)
                    // Marking compares keys. With no selected definition, only entries whose key
                    // is null are marked.
                    item.selected = info.key == listModel.selectedDefinition?.key
                    list.add(item)
                }
                items = list
            }
            actionSheet.items = items.toMutableList()
            actionSheet.itemClickListener = ClarityItemSelectListener(widget)
            actionSheet.listener = CacheWidgetAnimListener(widget)
            // An empty definition list shows no sheet.
            if (actionSheet.items.isNotEmpty()) {
                val context = widget.context
                // The cast requires the widget's context to be a FragmentActivity.
                actionSheet.show((context as FragmentActivity).supportFragmentManager, "ActionSheet")
            }
        }
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
