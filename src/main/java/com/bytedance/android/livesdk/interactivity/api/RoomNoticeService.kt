/*
 * Implements room notices by delegation: the length tip goes to NoticeLengthLimit and each dialog
 * to its notice dialog class.
 */
package com.bytedance.android.livesdk.interactivity.api

import androidx.annotation.Keep

import com.bytedance.android.livesdkapi.depend.model.live.Room

import app.live.notice.RoomNoticeDialog
import app.live.notice.RoomNoticeEditDialog
import live.notice.text.NoticeLengthLimit
import app.live.model2.LiveDialogCallback

import androidx.fragment.app.FragmentActivity

@Keep
class RoomNoticeService : IRoomNoticeService {
    override fun getNoticeLengthTip(lengthLimit: Int): String {
        return NoticeLengthLimit.formatLengthText(lengthLimit)
    }

    override fun openLandscapeRoomNoticeDialog(
        activity: FragmentActivity?,
        room: Room?,
        content: String?,
        event: String?
    ) {
        // activity and room must be non-null; each !! throws NullPointerException otherwise.
        RoomNoticeEditDialog.showLandscape(activity!!, room!!)
    }

    override fun openRoomNoticeDialog(
        activity: FragmentActivity?,
        event: String?,
        roomId: String?,
        contentCallback: LiveDialogCallback<String>?
    ) {
        // activity must be non-null, while event, roomId and the callback pass through unchecked
        // and may be null.
        RoomNoticeDialog.showRoomNoticeDialog(activity!!, event, roomId, contentCallback)
    }
}
