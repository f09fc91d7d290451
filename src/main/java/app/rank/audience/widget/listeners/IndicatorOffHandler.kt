/*
 * Switches the indicator label to the off string when the stream emits while the widget status is
 * 2. It hides dataInfoArea and makes infoLabelSwitcher visible, then sets the new text with
 * setText. Any other status leaves all views unchanged.
 */
package app.rank.audience.widget.listeners

import android.view.View
import com.bytedance.android.live.liverankimpl.R
import com.bytedance.android.livesdk.rank.audiencerank.widget.AbsIndicatorAnimWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer
import app.common.util.ResUtil

class IndicatorOffHandler(widget: AbsIndicatorAnimWidget) :
    Consumer<AbsIndicatorAnimWidget?> {
    private val widget: AbsIndicatorAnimWidget
    override fun accept(absIndicatorAnimWidget: AbsIndicatorAnimWidget?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(absIndicatorAnimWidget),
                this,
                changeQuickRedirect,
                false,
                83664
            ).isSupported
        ) return
        // The emitted widget is ignored; every check uses the widget given to the constructor.
        if (widget.status == 2) {
            if (widget.dataInfoArea?.visibility == View.VISIBLE) {
                widget.dataInfoArea?.visibility = View.GONE
            }
            // Only GONE is switched to VISIBLE; an INVISIBLE switcher stays invisible even though
            // it still receives the text.
            if (widget.infoLabelSwitcher?.visibility == View.GONE) {
                widget.infoLabelSwitcher?.visibility = View.VISIBLE
            }
            widget.infoLabelSwitcher?.setText(
                ResUtil.getString(R.string.garvinia_dou_plus_indicator_off)
            )
        }
    }

    init {
        this.widget = widget
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
