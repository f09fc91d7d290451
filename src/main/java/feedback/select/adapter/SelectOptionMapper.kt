/*
 * Builds one SelectItem per option, and every item shares the mapper's context and select
 * listener.
 */
package feedback.select.adapter

import android.content.Context
import com.bytedance.android.live.base.model.feedback.Option
import feedback.select.OptionListener
import feedback.select.SelectItem

/**
 * 描述: 将选项映射为 SelectItem
 */
class SelectOptionMapper(private val context: Context, private val selectListener: OptionListener) : OptionMapper<SelectItem> {
    /**
     * A null list gives null and an empty list gives an empty list; the options keep their order.
     */
    override fun mapOptions(options: List<Option>?): List<SelectItem>? {
        return options?.map { SelectItem(context,it, selectListener) }
    }

}
