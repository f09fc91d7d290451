/*
 * Builds one GridItem per option, and every item shares the mapper's context and select listener.
 */
package feedback.select.adapter

import android.content.Context
import com.bytedance.android.live.base.model.feedback.Option
import feedback.select.GridItem
import feedback.select.OptionListener

/**
 * 描述: 将选项映射为 GridItem
 */
class GridOptionMapper(private val context: Context, private val selectListener: OptionListener) : OptionMapper<GridItem> {
    /**
     * A null list gives null and an empty list gives an empty list; the options keep their order.
     */
    override fun mapOptions(options: List<Option>?): List<GridItem>? {
        return options?.map { GridItem(context, it, selectListener) }
    }

}
