package app.torlarex.widget.style

import com.bytedance.android.live.base.model.ImageModel

/**
 * text, height, textColors and textSizes are stored. width, icon, strokeColors and strokeSizes are
 * accepted but never kept.
 */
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

    /** Background drawable of the barrage item; 0 for none (set by [Builder.build]). */
    var backgroundRes: Int = 0

    /** Colours of a text gradient and their stops; null for plain text (set by [Builder.build]). */
    var gradientColors: Array<String>? = null
    var gradientPositions: FloatArray? = null

    /**
     * Collects the fields of a WidgetStyle; build() makes it (the official comment barrage of
     * BarrageWidget uses it).
     */
    class Builder {
        var text: CharSequence = ""
        var width: Int? = null
        var colors: Array<String>? = null
        var sizes: FloatArray? = null
        var backgroundRes: Int = 0
        var gradientColors: Array<String>? = null
        var gradientPositions: FloatArray? = null

        /** Colours default to the gradient's colours, sizes to none. */
        fun build(): WidgetStyle =
            WidgetStyle(text, width, null, null, colors ?: gradientColors ?: emptyArray(), sizes ?: FloatArray(0), null, null).also {
                it.backgroundRes = backgroundRes
                it.gradientColors = gradientColors
                it.gradientPositions = gradientPositions
            }
    }
}
