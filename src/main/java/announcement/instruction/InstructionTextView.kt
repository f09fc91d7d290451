/*
 * Header row for one section of the instruction list, with fixed 16 dp side and 14 dp top padding,
 * 15 dp text, and a colour chosen by lightTheme.
 */
package announcement.instruction

import android.content.Context
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import app.common.util.ResUtil
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.live.model.AnnouncementInstructionTitle

class InstructionTextView(ctx: Context, val lightTheme: Boolean) :
    AppCompatTextView(ctx, null) {
    init {
        setPadding(
            ResUtil.dpToPxInt(16f), ResUtil.dpToPxInt(14f),
            ResUtil.dpToPxInt(16f), 0
        )
        // This white is always replaced by one of the two branches below.
        setTextColor(ResUtil.getColor(R.color.garvinia_white))
        // The size is given in dip, so it ignores the user's font scale.
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15F)
        if (lightTheme) {
            setTextColor(ResUtil.getColor(R.color.garvinia_douyin_light_TextPrimary))
        } else {
            setTextColor(ResUtil.getColor(R.color.garvinia_douyin_dark_TextPrimary))
        }
    }

    /** Shows the section header's text; a null header leaves the row empty. */
    fun setText(title: AnnouncementInstructionTitle?) {
        text = title?.content ?: ""
    }
}
