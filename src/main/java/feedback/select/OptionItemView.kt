package feedback.select

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.widget.TextView
import com.bytedance.android.livesdk.R

/**
 * A tappable text view for one answer option: a tap toggles it and tells the listener; select and
 * deselect only change how it looks.
 */
@SuppressLint("ViewConstructor")
open class OptionItemView(
    context: Context,
    val option: com.bytedance.android.live.base.model.feedback.Option,
    private val listener: OptionListener
) : TextView(context), Option {

    init {
        text = option.text
        gravity = Gravity.CENTER
        setTextColor(0xFFFFFFFF.toInt())
        setBackgroundResource(R.drawable.r41_feedback_option_bg)
        deselect()
        setOnClickListener {
            if (isSelected) {
                deselect()
                listener.onUnchecked(this)
            } else {
                select()
                listener.onChecked(this)
            }
        }
    }

    override fun getOptionKey(): String? = option.key

    override fun getToast(): String? = option.toastText

    override fun getSubQuestionId(): Long? = option.subQuestionId

    override fun select() {
        isSelected = true
        alpha = 1f
    }

    override fun deselect() {
        isSelected = false
        alpha = 0.6f
    }
}
