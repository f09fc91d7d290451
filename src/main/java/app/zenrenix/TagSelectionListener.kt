/*
 * Reacts to a pick in the dialog's tag picker by turning the chosen entry into a RoomLabel and
 * placing it in the dialog's tag row. Only onItemsRemoved does any work; the moved, changed and
 * added callbacks return without effect. The code relies on dialog.tagList following the same
 * order as the tag views in the tags layout, because views are removed by the list index of their
 * label.
 */
package app.zenrenix

import android.view.ViewGroup
import app.ui.list.IntListCallback
import com.bytedance.android.live.interactivity.R
import com.bytedance.android.live.uikit.layout.WrapLineFlowLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import zenrenix.RoomLabel

class TagSelectionListener(private val dialog: ZenreNixDialog, private val tags: List<String>) : IntListCallback {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    override fun onRangeMoved(selectedIndex: List<Int>, fromIndex: Int, toIndex: Int) {
        if (PatchProxy.proxy(arrayOf(selectedIndex, Integer.valueOf(fromIndex), Integer.valueOf(toIndex)), this, changeQuickRedirect, false, 71436).isSupported) {
            return
        }
    }

    override fun onItemsRemoved(selectedIndex: List<Int>) {
        if (PatchProxy.proxy(arrayOf<Any?>(selectedIndex), this, changeQuickRedirect, false, 71435).isSupported) {
            return
        }
        // Only the first selected index is read, and the entry is split once on the full-width
        // colon, e.g. "A：B：C" gives key "A" and value "B：C".
        val (key,value) = tags[selectedIndex[0]].split("：",limit = 2)
        val label = RoomLabel(key, value)
        // Drop any existing tag with the same key before adding the selected one
        val tag: MutableIterator<RoomLabel> = dialog.tagList.iterator()
        while (tag.hasNext()) {
            val iterator: Iterator<RoomLabel> = tag
            val roomTag = iterator.next()
            if (roomTag.key == key) {
                (dialog.findChildView(R.id.tags_layout) as WrapLineFlowLayout).removeViewAt(dialog.tagList.indexOf(roomTag))
                tag.remove()
            }
        }
        (dialog.findChildView(R.id.tags_layout) as ViewGroup).addView(ZenreNixDialog.`access$createTagView`(dialog, label), Math.max(0, (dialog.findChildView(R.id.tags_layout) as WrapLineFlowLayout).childCount - 1))
        dialog.tagList.add(label)
        // Removing the key marks that category as used; once tagMap is empty, the add-tag view is
        // taken out of the layout.
        dialog.tagMap.remove(key)
        if (dialog.tagMap.isEmpty()) {
            (dialog.findChildView(R.id.tags_layout) as WrapLineFlowLayout).removeView(dialog.addTagView)
        }
        ZenreNixDialog.`access$reportAddTagSuccess`(dialog)
    }

    override fun onItemsChanged(selectedIndex: List<Int>) {
        if (PatchProxy.proxy(arrayOf(selectedIndex), this, changeQuickRedirect, false, 71437).isSupported) {
            return
        }
    }

    override fun onItemsAdded(selectedIndex: List<Int>) {
        if (PatchProxy.proxy(arrayOf(selectedIndex), this, changeQuickRedirect, false, 71438).isSupported) {
            return
        }
    }
}
