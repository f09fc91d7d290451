/*
 * Extends UserProfileEvent with a ReportRequest slot and a set of click and follow position names.
 * Instances come from a user ID, from a User, which also fills user and secUserId, or from an
 * existing UserProfileEvent through fromUserProfileEvent, which forwards to copyFrom. The
 * companion exposes the position lists through getters. Every companion method except
 * singerFollowPositions first tries PatchProxy with changeQuickRedirect and returns the patch
 * result when isSupported is true.
 */
package com.bytedance.android.livesdk.chatroom.event

import androidx.annotation.Keep

import com.bytedance.android.live.base.model.user.User
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.live.events.ReportRequest

@Keep
class VSUserProfileEvent : UserProfileEvent {

    var vsCommentReportModel: ReportRequest? = null

    constructor(userId: Long) : super(userId)

    /**
     * Delegates to the ID constructor first, so the parent receives only user.id; user and
     * secUserId are assigned afterwards.
     */
    constructor(user: User) : this(user.id) {
        this.user = user
        this.secUserId = user.secUid
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun fromUserProfileEvent(event: UserProfileEvent): VSUserProfileEvent{
            val res = PatchProxy.proxy(
                arrayOf(event),
                null,
                changeQuickRedirect,
                true,
                37999
            )
            if (res.isSupported) {
                return res.result as VSUserProfileEvent
            }
            return copyFrom(event)
        }

        fun copyFrom(profileEvent: UserProfileEvent): VSUserProfileEvent {
            val res = PatchProxy.proxy(
                arrayOf(profileEvent),
                this@Companion,
                changeQuickRedirect,
                false,
                37996
            )
            if (res.isSupported) {
                return res.result as VSUserProfileEvent
            }
            // Builds a new event from the source's userId and assigns the listed fields one by
            // one. vsCommentReportModel is not among them, so the result starts with it null. Any
            // field added to UserProfileEvent is carried over only if it is also assigned here.
            return VSUserProfileEvent(profileEvent.userId).also {
                it.user = profileEvent.user
                it.mClickUserPosition = profileEvent.mClickUserPosition
                it.isFromRecommendDialog = profileEvent.isFromRecommendDialog
                it.secUserId = profileEvent.secUserId
                it.interactLogLabel = profileEvent.interactLogLabel
                it.mEventModule = profileEvent.mEventModule
                it.mSource = profileEvent.mSource
                it.mReportSource = profileEvent.mReportSource
                it.mReportTypeForLog = profileEvent.mReportTypeForLog
                it.mCommentReportModel = profileEvent.mCommentReportModel
                it.order = profileEvent.order
                it.showSendGift = profileEvent.showSendGift
                it.isFallbackFromLynx = profileEvent.isFallbackFromLynx
                it.vsFollowPosition = profileEvent.vsFollowPosition
            }
        }

        const val CLICK_POS_GIFT: String = "gift_area"

        const val CLICK_POS_COMMENT: String = "comment_area"

        const val CLICK_POS_RIGHT: String = "bottom_right"

        const val CLICK_POS_LEFT: String = "upper_left"

        const val CLICK_POS_OTHERS: String = "others"

        const val FOLLOW_POS_SHOW_LIST: String = "vsshowlist_detail_panel"

        fun getValidClickPos(): List<String> {
            val res = PatchProxy.proxy(
                arrayOf(),
                this@Companion,
                changeQuickRedirect,
                false,
                37998
            )
            if (res.isSupported) {
                return res.result as List<String>
            }
            // Returns the shared list itself rather than a copy; it holds four positions and
            // leaves out CLICK_POS_OTHERS.
            return VALID_CLICK_POS
        }

        @JvmField
        val VALID_CLICK_POS = listOf(CLICK_POS_GIFT, CLICK_POS_COMMENT, CLICK_POS_RIGHT, CLICK_POS_LEFT)

        @JvmField
        val CLICK_POS_JSB = listOf("song_list_board_card", "song_list_board_multi_popup_card")

        /**
         * 兼容 jsb 内部的弹窗位置
         */
        fun getClickPosJsb(): List<String> {
            val res = PatchProxy.proxy(
                arrayOf(),
                this@Companion,
                changeQuickRedirect,
                false,
                37997
            )
            if (res.isSupported) {
                return res.result as List<String>
            }
            return CLICK_POS_JSB
        }

        fun singerFollowPositions(): List<String> {
            // Unlike the other getters, it skips PatchProxy and builds a new one-element list on
            // every call.
            return listOf(FOLLOW_POS_SHOW_LIST)
        }
    }

}
