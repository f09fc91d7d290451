/*
 * Creates the TextViews shown by GiftTicketPresenter's switcher, styled from the presenter's
 * current text unit, size and color.
 */
package app.live.ticket

import android.graphics.Color
import android.widget.TextSwitcher
import android.widget.TextView
import android.widget.ViewSwitcher
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class TicketViewFactory(val switcher: TextSwitcher, val presenter: GiftTicketPresenter) : ViewSwitcher.ViewFactory {
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun makeView(): android.view.View {
        val patch = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 32798)
        if (patch.isSupported) return patch.result as android.view.View
        // Style values are read at creation, so later changes to the presenter's fields reach only
        // views made afterwards. parseColor throws on a malformed color string.
        return TextView(switcher.context).apply {
            includeFontPadding = false
            setTextSize(presenter.textUnit, presenter.textSize)
            setTextColor(Color.parseColor(presenter.textColor))
        }
    }
}
