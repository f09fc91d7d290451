/*
 * Builds the "猜你喜欢" section header in code as a horizontal row with a thin divider on each side of
 * a centred label. The two dividers have zero width and weight 1, so they split the width the
 * label leaves over equally. The label wraps its text and has 16dp margins. The row fills its
 * parent's width and takes its height from EndRecommendTitle.dimens, so it matches the height
 * reported there.
 */
package app.live.end

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.common.util.ScreenUtils2
import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect

class RecommendTitleView(context: Context) : LinearLayout(context) {

    val leftDivider: View
    val rightDivider: View
    val titleText: TextView

    init {
        val lineLeft = View(context)
        // The 0.5dp line is centred vertically within the row's height.
        lineLeft.layoutParams = LayoutParams(0, ScreenUtils2.dpToPxInt(0.5F)).apply {
            weight = 1F
            gravity = Gravity.CENTER_VERTICAL
        }
        lineLeft.setBackgroundColor(ScreenUtils2.getColor3(R.color.garvinia_white_20))
        leftDivider = lineLeft

        val lineRight = View(context)
        lineRight.layoutParams = LayoutParams(0, ScreenUtils2.dpToPxInt(0.5F)).apply {
            weight = 1F
            gravity = Gravity.CENTER_VERTICAL
        }
        lineRight.setBackgroundColor(ScreenUtils2.getColor3(R.color.garvinia_white_20))
        rightDivider = lineRight

        val title = TextView(context)
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13F)
        title.setTextColor(ScreenUtils2.getColor3(R.color.garvinia_end_recommend_tips))
        title.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT).apply {
            leftMargin = ScreenUtils2.dpToPxInt(16F)
            rightMargin = ScreenUtils2.dpToPxInt(16F)
        }
        title.gravity = Gravity.CENTER
        title.text = "猜你喜欢"
        titleText = title

        // Children are added in the order left divider, text, right divider, and this order fixes
        // their positions in the horizontal row.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, EndRecommendTitle.dimens.getHeight())
        addView(leftDivider)
        addView(titleText)
        addView(rightDivider)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
