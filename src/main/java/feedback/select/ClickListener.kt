package feedback.select

import com.bytedance.android.live.base.model.feedback.Option

/**
 * Told when the user taps an answer option that submits at once.
 */
interface ClickListener {
    fun onClick(option: Option)
}
