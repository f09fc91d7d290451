/*
 * Builds one SelectItemView per option, and every view shares the mapper's context and select
 * listener.
 */
package feedback.select.adapter

import android.content.Context
import com.bytedance.android.live.base.model.feedback.Option
import feedback.select.OptionListener
import feedback.select.SelectItemView

/**
 * 描述: 将选项映射为 SelectItemView
 */
class TagOptionMapper(private val context: Context, private val selectListener: OptionListener) : OptionMapper<SelectItemView> {
    /**
     * A null list gives null and an empty list gives an empty list; the options keep their order.
     */
    override fun mapOptions(options: List<Option>?): List<SelectItemView>? {
        return options?.map { SelectItemView(context,it, selectListener) }
    }
}
