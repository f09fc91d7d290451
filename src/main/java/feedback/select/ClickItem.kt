package feedback.select

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.widget.TextView
import com.bytedance.android.live.base.model.feedback.Option
import com.bytedance.android.livesdk.R

/**
 * The view of an answer option that submits on tap: it shows the option's text and passes the
 * option to the listener on every tap.
 */
@SuppressLint("ViewConstructor")
class ClickItem(context: Context, val option: Option, private val clickListener: ClickListener) : TextView(context) {

    init {
        text = option.text
        gravity = Gravity.CENTER
        setTextColor(0xFFFFFFFF.toInt())
        setBackgroundResource(R.drawable.r41_feedback_option_bg)
        setOnClickListener { clickListener.onClick(option) }
    }
}
