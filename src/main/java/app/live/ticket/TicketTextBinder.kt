/*
 * A TicketBinder that writes ticket text and text size straight onto a TextView, with no
 * animation.
 */
package app.live.ticket

import android.view.View
import android.widget.TextView
import com.bytedance.android.live.ui.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class TicketTextBinder(parentContext: View) : TicketBinder<String, View> {
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * The view under this id must be a TextView here, while GiftTicketPresenter reads the same id
     * as a TextSwitcher, so the two binders fit different layouts.
     */
    val ticketText: TextView = parentContext.findViewById<TextView>(R.id.fans_ticket_count)

    override fun bind(data: String) {
        if (PatchProxy.proxy(arrayOf<Any>(data), this, changeQuickRedirect, false, 32806).isSupported) return
        ticketText.text = data
    }

    override fun setTextSize(unit: Int, size: Float) {
        if (PatchProxy.proxy(arrayOf<Any>(unit, size), this, changeQuickRedirect, false, 32808).isSupported) return
        ticketText.setTextSize(unit, size)
    }
}
