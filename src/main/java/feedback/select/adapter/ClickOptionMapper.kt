/*
 * Builds one ClickItem per option, and every item shares the mapper's context and click listener.
 */
package feedback.select.adapter

import android.content.Context
import com.bytedance.android.live.base.model.feedback.Option
import feedback.select.ClickItem
import feedback.select.ClickListener

/**
 * 描述: 将选项映射为 ClickItem
 */
class ClickOptionMapper(private val context: Context, private val clickListener: ClickListener) : OptionMapper<ClickItem> {
    /**
     * A null list gives null and an empty list gives an empty list; the options keep their order.
     */
    override fun mapOptions(options: List<Option>?): List<ClickItem>? {
        return options?.map { ClickItem(context, it, clickListener) }
    }

}
