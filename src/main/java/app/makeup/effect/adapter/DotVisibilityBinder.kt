/*
 * Hides a list item's dot view while a task runs and shows it again when the task ends, acting as
 * a TaskCallback tied to one view holder. Each callback first asks PatchProxy whether a patch
 * handles the call, and returns early if so.
 */
package app.makeup.effect.adapter

import app.effect.listener.TaskCallback
import com.bytedance.android.live.effect.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.util2.LiveUtils

class DotVisibilityBinder(
    adapter: MakeupsAdapter,
    private val viewHolder: MakeupsAdapter.ViewHolder
) : TaskCallback {

    override fun onStart() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 11082).isSupported) {
            return
        }
        // 8 is View.GONE, so the dot disappears for the whole run of the task.
        LiveUtils.setChildVisibility(
            viewHolder.itemView,
            R.id.item_makeups_dot,
            "viewHolder.itemView.item_makeups_dot",
            8
        )
    }

    override fun onStop() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 11081).isSupported) {
            return
        }
        // 0 is View.VISIBLE, which brings the dot back once the task stops.
        LiveUtils.setChildVisibility(
            viewHolder.itemView,
            R.id.item_makeups_dot,
            "viewHolder.itemView.item_makeups_dot",
            0
        )
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
