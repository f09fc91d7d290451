/*
 * Consumes a downloaded inspector icon. It shows the bitmap in the widget's icon view, disposes
 * the icon load subscription, then tells the widget the icon step is done with the given config.
 */
package app.live.discovery.inspector

import android.graphics.Bitmap
import com.bytedance.android.live.room.discovery.inspector.OfficialInspectorWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class OfficialInspectorBitmapConsumer<T>(
    private val widget: OfficialInspectorWidget,
    private val data: InspectorWidgetConfig
) : Consumer<Bitmap?> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(t: Bitmap?) {
        PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 31673).apply {
            if (isSupported) return
        }
        // A null bitmap returns here, so neither disposal nor the done callback happens.
        if (t == null) return
        widget.iconView?.setImageBitmap(t)
        // The check passes both a live subscription and a null one; for null, the safe call skips
        // dispose.
        if (widget.iconDisposable?.isDisposed != true) {
            widget.iconDisposable?.dispose()
        }
        OfficialInspectorWidget.onIconLoadDone(widget, data)
    }
}
