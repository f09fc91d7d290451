/*
 * Single-method interface that builds a CommonDialogFragment from a context plus an optional
 * DataCenter, RoomGiftViewModel and LocateGiftInfo; it may return null, and a lambda can implement
 * it.
 */
package app.gift.view2

import android.content.Context
import app.accessibility.widget.CommonDialogFragment
import app.feature.pageselect.rules.RoomGiftViewModel
import com.bytedance.android.livesdk.chatroom.event.LocateGiftInfo
import com.bytedance.ies.sdk.widgets.DataCenter

fun interface LocateGiftWidgetFactory {
    fun createLocateGiftWidget(
        context: Context,
        dataCenter: DataCenter?,
        dataModel: RoomGiftViewModel?,
        locateGiftInfo: LocateGiftInfo?
    ): CommonDialogFragment?
}
