/*
 * Handles a timer emission during border playback. It stops the widget's controller and, if the
 * static border view is shown, makes that view fully opaque.
 */
package app.ceremony.border.view

import com.bytedance.android.livesdk.ceremony.view.CeremonyBorderWidget
import app.ceremony.border.model.DynamicBorderModel
import io.reactivex.functions.Consumer

/**
 * Timer callback for border play completion.
 */
class CeremonyBorderTimerConsumer<T>(
    private val widget: CeremonyBorderWidget,
    borderModel: DynamicBorderModel
) : Consumer<T> {

    override fun accept(t: T) {
        widget.controller?.stop()
        // The alpha is reset only when show is true; otherwise the static view is left as it is.
        if (CeremonyBorderWidget.getStaticBorderView(widget).show) {
            CeremonyBorderWidget.getStaticBorderView(widget).alpha = 1f
        }
    }
}
