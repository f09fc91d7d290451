/*
 * Wraps the preview box's startFadeAnimation call in a Runnable so it can be scheduled.
 */
package app.live.covercrop

import com.bytedance.android.livesdk.widget.crop.PreviewBoxView

internal class PreviewBoxRedrawRunnable(private val previewBox: PreviewBoxView) : Runnable {
    override fun run() {
        previewBox.startFadeAnimation()
    }
}
