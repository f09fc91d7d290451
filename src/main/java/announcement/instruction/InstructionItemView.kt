package announcement.instruction

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import app.common.util.ResUtil
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.R

/**
 * Vertical row: the caption text sits above the image, padded 16dp at the sides, 20dp at the top
 * and 16dp at the bottom.
 */
class InstructionItemView(ctx: Context, val lightTheme: Boolean) : LinearLayout(ctx) {

    val tv: TextView by lazy {
        TextView(ctx).apply {
            // This is replaced in init by the theme colour.
            setTextColor(ResUtil.getColor(R.color.garvinia_white))
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        }
    }

    val iv: HSImageView by lazy {
        HSImageView(context)
    }

    private val horizontalPadding = ResUtil.dpToPxInt(16f)
    /**
     * Screen width minus both side paddings, which is the width the image can fill. On a 1080 px
     * screen at 3x this is 1080 - 96 = 984 px.
     */
    private val contentWidth = ResUtil.getSystemScreenWidth() - horizontalPadding * 2

    init {
        setPadding(
            horizontalPadding,
            ResUtil.dpToPxInt(20f),
            horizontalPadding,
            ResUtil.dpToPxInt(16f)
        )
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL
        addView(tv)
        addView(iv)
        if (lightTheme) {
            tv.setTextColor(ResUtil.getColor(R.color.garvinia_douyin_light_TextPrimary))
        } else {
            tv.setTextColor(ResUtil.getColor(R.color.garvinia_douyin_dark_TextPrimary))
        }
    }
}
