/*
 * Click callback that passes the widget's current search keyword to goFeedbackAction.
 */
package mimetor.widget.handlers

import android.view.View
import com.bytedance.android.livesdk.ktvimpl.mimetor.widget.FriendsKtvRoomSearchWidget

/**
 * 点击时以当前搜索词执行 goFeedbackAction
 */
class SearchWidgetActionClickHandler(private val widget: FriendsKtvRoomSearchWidget) : Function1<View, Unit> {
    override fun invoke(it: View) {
        // searchKeyword is read at click time, so the text present at the moment of the tap is the
        // one sent.
        widget.goFeedbackAction.invoke(widget.searchKeyword)
    }
}
