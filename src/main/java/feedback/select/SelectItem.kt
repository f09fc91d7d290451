package feedback.select

import android.annotation.SuppressLint
import android.content.Context
import com.bytedance.android.live.base.model.feedback.Option as OptionModel

/**
 * The view of a grade option (one step of a rating).
 */
@SuppressLint("ViewConstructor")
class SelectItem(context: Context, option: OptionModel, listener: OptionListener) :
    OptionItemView(context, option, listener)
