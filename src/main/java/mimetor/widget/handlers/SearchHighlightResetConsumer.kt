/*
 * Rx consumer that clears the highlight word on the search widget's music list whenever it
 * receives a Unit; the items argument is not stored.
 */
package mimetor.widget.handlers

import com.bytedance.android.livesdk.ktvimpl.mimetor.widget.FriendsKtvRoomSearchWidget
import io.reactivex.functions.Consumer

/**
 * 清空音乐列表的高亮词
 */
class SearchHighlightResetConsumer(
    widget: FriendsKtvRoomSearchWidget,
    items: List<*>
) : Consumer<Unit> {

    private val widget: FriendsKtvRoomSearchWidget = widget

    override fun accept(t: Unit?) {
        // The list is looked up through the static accessor on every call rather than cached in a
        // field.
        FriendsKtvRoomSearchWidget.getMusicListOf(widget).highlightWord = null
    }
}
