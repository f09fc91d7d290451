package app.ktv.seat.adapter

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Clips a video or capture view to its bounds with rounded corners of [radius] pixels. The radius
 * can be changed while an animation runs; the view picks it up when its outline is set again.
 */
class TextureVideoViewOutlineProvider(var radius: Float) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, radius)
    }
}
