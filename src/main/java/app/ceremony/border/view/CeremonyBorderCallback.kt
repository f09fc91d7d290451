/*
 * Releases the border widget's controller when the player reports that playback has stopped or
 * finished. Start, size and transform changes do nothing.
 */
package app.ceremony.border.view

import app.ceremony.viewmodel.VideoPlayerHost
import com.bytedance.android.livesdk.ceremony.view.CeremonyBorderWidget
import app.ceremony.border.model.DynamicBorderModel

/**
 * Callback for player state changes during border playback.
 */
class CeremonyBorderCallback(
    private val widget: CeremonyBorderWidget,
    borderModel: DynamicBorderModel
) : VideoPlayerHost.PlayerCallbacks {

    override fun onStart() {
    }

    override fun onStop() {
        // Release is skipped when the widget's controller is null.
        widget.controller?.release()
    }

    override fun onFinished() {
        // Finishing takes the same path as stopping, so either event frees the controller.
        widget.controller?.release()
    }

    override fun onSizeChanged(width: Int, height: Int) {
    }

    override fun onTransformChanged(transX: Float, transY: Float, scaleX: Float, scaleY: Float) {
        // no-op
    }

}
