/*
 * Carries a widget's text, optional height and arrays of text colors and sizes. The nested Builder
 * holds mutable text, width, colors and sizes with empty or null defaults, and has no method that
 * builds a WidgetStyle.
 */
package app.torlarex.widget.style

import com.bytedance.android.live.base.model.ImageModel

class WidgetStyle(
    val text: CharSequence,
    width: Int?,
    icon: ImageModel?,
    val height: Int?,
    val textColors: Array<String>,
    val textSizes: FloatArray,
    strokeColors: Array<String>?,
    strokeSizes: FloatArray?
) {
    // 这几项不取构造参数，始终为空
    val width: Int? = null
    val icon: ImageModel? = null
    val strokeColors: Array<String>? = null
    val strokeSizes: FloatArray? = null

    class Builder {
        var text: CharSequence = ""
        var width: Int? = null
        var colors: Array<String>? = null
        var sizes: FloatArray? = null
    }
}
