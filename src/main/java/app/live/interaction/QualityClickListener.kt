/*
 * Click handler for one quality row: it highlights the clicked holder, then passes the row's
 * quality name to onSelect.
 */
package app.live.interaction

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class QualityClickListener(
    val holder: QualityViewHolder,
    val onSelect: (String) -> Unit,
    val quality: String
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 42396).isSupported) return
        // Only this row is highlighted here. Other rows drop their highlight only when they are
        // bound again.
        holder.highlight()
        onSelect(quality)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
