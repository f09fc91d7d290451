package feedback.select

import android.annotation.SuppressLint
import android.content.Context
import com.bytedance.android.live.base.model.feedback.Option as OptionModel

/**
 * The view of an option cell of a single-choice grid.
 */
@SuppressLint("ViewConstructor")
class GridItem(context: Context, option: OptionModel, listener: OptionListener) :
    OptionItemView(context, option, listener)
