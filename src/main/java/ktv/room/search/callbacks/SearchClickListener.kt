/*
 * Click handler that sends the widget's current pendingSearch to goFeedbackAction.
 */
package ktv.room.search.callbacks

import android.view.View
import com.bytedance.android.livesdk.ktvimpl.ktvroom.view.dialog.search.KtvRoomSearchWidget

internal class SearchClickListener(private val ktvRoomSearchWidget: KtvRoomSearchWidget) :
    (View) -> Unit {

    /**
     * pendingSearch is read at click time, not at construction.
     */
    override operator fun invoke(it: View) {
        ktvRoomSearchWidget.goFeedbackAction(ktvRoomSearchWidget.pendingSearch)
    }
}
