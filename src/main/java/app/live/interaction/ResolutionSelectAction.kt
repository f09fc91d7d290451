/*
 * Handles a resolution pick. It forwards the name to the host's callback, unselects every other
 * enabled resolution, refreshes the grid and dismisses the dialog.
 */
package app.live.interaction

import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.ui.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ResolutionSelectAction(
    private val adapter: AudienceResolutionAdapter
) : (String) -> Unit {
    override fun invoke(selectedItemName: String) {
        if (PatchProxy.proxy(
                arrayOf(selectedItemName),
                this,
                changeQuickRedirect,
                false,
                43009
            ).isSupported
        ) {
            return
        }
        adapter.host.selectedCallback(selectedItemName)
        // The picked entry keeps the status its click set, and disabled entries are untouched.
        // With A selected, B unselected and C disable, picking B makes A unselected and leaves C
        // as disable.
        adapter.host.resolutions.forEach {
            if (it.name != selectedItemName && it.status != "disable") {
                it.status = "unselected"
            }
        }
        // Rebinding every item makes each cell's style match the rewritten statuses.
        adapter.host.findViewById<RecyclerView>(R.id.mAudienceResolutionPickerRv).apply {
            adapter?.notifyDataSetChanged()
        }
        adapter.host.dismiss()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
