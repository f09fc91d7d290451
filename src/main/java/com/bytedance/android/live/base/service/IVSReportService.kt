/*
 * Declares the reporting service for comments and users, its constants, and a login check. Callers
 * pass the numeric codes defined in the companion object as plain Int or String arguments.
 */
package com.bytedance.android.live.base.service

import android.content.Context
import androidx.annotation.Keep
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent
import k.o.f0
import app.live.Marker
import valvodor.model.RoomInfo

@Keep
interface IVSReportService : Marker {

    companion object {
        /**
         * Chat type code for a comment, for the chatType argument of reportComment.
         */
        const val CHAT_TYPE_COMMENT = 1

        /**
         * The three comment-source codes are distinct values 1 to 3 and are not checked against
         * each other.
         */
        const val COMMENT_SOURCE_LIVE = 1
        const val COMMENT_SOURCE_PREMIER = 2
        const val COMMENT_SOURCE_RECORD = 3

        /**
         * Key string used to save the report anchor URL.
         */
        const val SAVE_REPORT_ANCHOR_URL = "live.REPORT_ANCHOR_URL"
    }

    fun loginCheck(
        context: Context,
        state: Boolean
    ): Boolean

    fun reportComment(
        roomId: Long?,
        userId: Long,
        reportId: Long,
        enterMethod: String,
        eventPage: String,
        chatType: Int,
        sendTime: Long,
        reportType: Long,
        isCustom: Boolean,
        descripStr: String,
        disposableContainer: f0?,
        log: Context?
    )

    fun report(
        room: RoomInfo?,
        user: Context?,
        event: Long,
        state: Boolean,
        userInfo: UserProfileEvent?,
        scene: User,
        showCallback: Boolean,
        onOutSide: f0?
    ): Boolean

    /**
     * The anchorId parameter defaults to null, so callers may leave it out.
     */
    fun logReport(
        state: Boolean,
        enterMethod: String,
        eventPage: String,
        chatType: String,
        sendShowPage: String,
        disposableContainer: Any?,
        anchorId: String? = null
    )
}
