/*
 * Divider settings: a color resource, a height in dp, side margins and a bottom margin.
 */
package live.base.robust.setting

import com.bytedance.android.live.ui.R

class DividerItem(
    val colorRes: Int = R.color.garvinia_white_10,
    val heightRatio: Float = .5f,
    val marginDp: Float = 0f,
    val paddingBottom: Float = 0f
)
