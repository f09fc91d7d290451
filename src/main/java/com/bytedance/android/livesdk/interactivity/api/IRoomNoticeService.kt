/*
 * Declares the room notice contract: a length tip for a given limit, plus two dialog openers, one
 * taking a Room and content, the other a room id and a String result callback.
 */
package com.bytedance.android.livesdk.interactivity.api

import androidx.annotation.Keep

import com.bytedance.android.livesdkapi.depend.model.live.Room

import app.live.Marker
import app.live.model2.LiveDialogCallback

import androidx.fragment.app.FragmentActivity

@Keep
interface IRoomNoticeService : Marker {
    fun getNoticeLengthTip(lengthLimit: Int): String
    fun openLandscapeRoomNoticeDialog(
        activity: FragmentActivity?,
        room: Room?,
        content: String?,
        event: String?
    )

    fun openRoomNoticeDialog(
        activity: FragmentActivity?,
        event: String?,
        roomId: String?,
        contentCallback: LiveDialogCallback<String>?,
    )
}
