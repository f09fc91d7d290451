package app.vs.cache.download

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.live.actionsheet.ActionSheet
import com.bytedance.android.livesdk.chatroom.vs.cache.ui.VSListCacheWidget
import com.bytedance.android.livesdkapi.depend.model.live.episode.DefinitionInfo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.ArrayList

/**
 * Opens an action sheet for picking the download definition.
 */
class ClarityClickListener(
    val presenter: CacheListAdapter
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 48295).isSupported) {
            return
        }
        val model = presenter.dataContext
        if (PatchProxy.proxy(arrayOf<Any>(), model, VSDownloadListModel.changeQuickRedirect, false, 48353).isSupported) {
            return
        }
        val current: DefinitionInfo? = model.currentDefinition
        // The current definition key may be null when none is selected.
        model.logEvent("download_screen_clarity_click", current?.key)
        val widget = model.widget
        if (widget != null && !PatchProxy.proxy(arrayOf<Any>(), widget, VSListCacheWidget.changeQuickRedirect, false, 48435).isSupported) {
            val actionSheet = ActionSheet()
            actionSheet.dataCenter = widget.dataCenter
            actionSheet.isPortrait = widget.isPortrait
            val listModel = widget.listModel
            val result = PatchProxy.proxy(arrayOf<Any>(), listModel, VSDownloadListModel.changeQuickRedirect, false, 48346)
            val items: List<ActionSheet.Item>
            if (result.isSupported) {
                items = result.result as List<ActionSheet.Item>
            } else {
                val list = ArrayList<ActionSheet.Item>()
                for (info in listModel.definitions) {
                    val item = ActionSheet.Item()
                    item.text = info.text
                    // indexOf returns the first match, so two equal definitions would get the same
                    // index.
                    item.index = listModel.definitions.indexOf(info)
                    // At most one item is marked selected, matched by key; when no current
                    // definition exists, none is.
                    item.selected = info.key == listModel.currentDefinition?.key
                    list.add(item)
                }
                items = list
            }
            actionSheet.setItems(items)
            actionSheet.itemClickListener = DefinitionItemClickListener(widget)
            actionSheet.dismissListener = DefinitionDismissListener(widget)
            // The sheet is shown only when there is at least one definition.
            if (actionSheet.items.isNotEmpty()) {
                val context = widget.context
                // Assumes the widget context is a FragmentActivity; any other context throws here.
                actionSheet.showDialog((context as FragmentActivity).supportFragmentManager, "ActionSheet")
            }
        }
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
