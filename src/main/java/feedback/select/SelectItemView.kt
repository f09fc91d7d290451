package feedback.select

import android.annotation.SuppressLint
import android.content.Context
import com.bytedance.android.live.base.model.feedback.Option as OptionModel

/**
 * The view of an option tag of a multiple- or special single-choice question.
 */
@SuppressLint("ViewConstructor")
class SelectItemView(context: Context, option: OptionModel, listener: OptionListener) :
    OptionItemView(context, option, listener)
