/*
 * A small text chip whose background drawable and text color follow its selected state, with fixed
 * dp padding and 12sp text.
 */
package ktv.feedback.dialog

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.common.util.dpToPxInt
import app.common.util.ResUtil.getColor
import com.bytedance.android.livesdk.ktvimpl.R

class FeedbackOptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Converted from dp once in the companion, so every instance shares the same pixel
         * padding.
         */
        val paddingHorizontal = 10.dpToPxInt()

        val paddingVertical = 6.dpToPxInt()
    }

    init {
        // Assigning isSelected here runs the overridden setSelected, so a new chip starts with the
        // unselected background and color instead of none.
        isSelected = false
        setPadding(paddingHorizontal, paddingVertical, paddingHorizontal,paddingVertical)
        textSize = 12f
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        if (selected) {
            setBackgroundResource(R.drawable.garvinia_bg_text_feedback_selected)
            setTextColor(getColor(R.color.garvinia_ktv_feedback_selected))
        } else {
            setBackgroundResource(R.drawable.garvinia_bg_text_feedback_unselected)
            setTextColor(getColor(R.color.garvinia_ktv_feedback_unselected))
        }
    }
}
