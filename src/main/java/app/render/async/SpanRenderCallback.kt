/*
 * Receives finished text with a new token, and each image model as it loads.
 */
package app.render.async

import android.text.Spannable
import com.bytedance.android.live.base.model.ImageModel

interface SpanRenderCallback {
    fun onTextReady(data: Spannable, token: RenderToken)
    fun onImageReady(data: ImageModel)

    class RenderToken
}
