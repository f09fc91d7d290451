/*
 * Declares a feed item typed on List<Any> through ItemBase, with a nested ListItemType enum of
 * four constants.
 */
package app.hotspot.list

import app.common.util.lazyDefault
import app.feed.adapter.ItemBase
import com.meituan.robust.ChangeQuickRedirect

@Suppress("UNUSED")
class HotSpotList : ItemBase<List<Any>>() {

    init {
        // 返回值未被保存，仅在构造时调用一次
        lazyDefault<Int> { 3 }
    }

    /**
     * Ordinals run in declaration order, so TYPE_NULL is 0 and TYPE_CLEAR_ALL is 3.
     */
    enum class ListItemType {
        TYPE_NULL,
        TYPE_NONE,
        TYPE_SHOW_MORE,
        TYPE_CLEAR_ALL;

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
