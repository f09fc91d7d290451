package announcement.instruction

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import app.common.image.ImageLoader
import app.common.util.ResUtil
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.live.model.AnnouncementInstructionImage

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

    /**
     * Shows one instruction entry: its title as the caption and the picture at its url (content)
     * below it, contentWidth wide and keeping the entry's width:height ratio (343 x 252 on a
     * 984 px content width gives 984 x 722 px). A null entry leaves the row as it is.
     */
    fun setData(image: AnnouncementInstructionImage?) {
        if (image == null) return
        tv.text = image.title
        val imageHeight = if (image.width > 0) contentWidth * image.height / image.width else LayoutParams.WRAP_CONTENT
        iv.layoutParams = LayoutParams(contentWidth, imageHeight)
        ImageLoader.showUrl(iv, image.content)
    }
}
