/*
 * Holds the inspector widget's display settings: an animation flag, an optional action icon, two
 * durations in seconds and two title spans. InspectorAnimationStarter multiplies foldDuration by
 * 1000 to get each fade-out delay in milliseconds.
 */
package app.live.discovery.inspector

import android.text.Spannable
import com.bytedance.android.live.base.model.ImageModel

data class InspectorWidgetConfig(
    val isAnimation: Boolean,
    /**
     * 处理入口图标资源
     */
    val actionIcon: ImageModel?,

    /**
     * 文字展开后停留的时长（秒），之后开始渐隐。
     */
    val foldDuration: Int,

    val displayDuration: Int,

    /**
     * 处理入口展开动画文字。
     */
    val animTitle: Spannable,

    val suffixTitle: Spannable,
) {
    /**
     * Replaces the generated data-class toString and prints the label
     * OfficialInspectorWidgetConfig, so log output does not match the class name. Fields are
     * printed in constructor order.
     */
    override fun toString(): String {
        return buildString {
            append("OfficialInspectorWidgetConfig(")
            append("isAnimation=")
            append(isAnimation)
            append(", ")
            append("actionIcon=")
            append(actionIcon)
            append(", ")
            append("foldDuration=")
            append(foldDuration)
            append(", ")
            append("displayDuration=")
            append(displayDuration)
            append(", ")
            append("animTitle=")
            append(animTitle)
            append(", ")
            append("suffixTitle=")
            append(suffixTitle)
            append(")")
        }
    }
}
