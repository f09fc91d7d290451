/*
 * Handles a failed inspector icon download. It logs the icon and the error, hides the icon view,
 * disposes the icon subscription and still reports the icon step as done, so the widget continues
 * just as it does after a success.
 */
package app.live.discovery.inspector

import android.view.View
import app.logging.LogUtils
import com.bytedance.android.live.room.discovery.inspector.OfficialInspectorWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class OfficialInspectorIconErrorConsumer<T>(
    private val widget: OfficialInspectorWidget,
    private val data: InspectorWidgetConfig
) : Consumer<Throwable> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(t: Throwable?) {
        PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 31674).apply {
            if (isSupported) return
        }
        LogUtils.warn("OfficialInspectorWidget", "download icon error, ImageMode: ${data.actionIcon}, error: $t")
        // Hiding the view rather than leaving it empty means no blank icon space is shown.
        widget.iconView?.visibility = View.GONE
        // A null subscription passes this check, and the safe call then skips dispose.
        if (widget.iconDisposable?.isDisposed != true) {
            widget.iconDisposable?.dispose()
        }
        OfficialInspectorWidget.onIconLoadDone(widget, data)
    }
}
