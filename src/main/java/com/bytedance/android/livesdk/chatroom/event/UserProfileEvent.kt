package com.bytedance.android.livesdk.chatroom.event

import androidx.annotation.Keep
import app.live.events.CommentReportModel
import com.bytedance.android.live.base.model.user.User

/**
 * Asks the room to show a user's profile card; the fields tell where the click came from, for
 * the card's reports. The setters return the event so that they can be chained.
 */
@Keep
open class UserProfileEvent(@JvmField var userId: Long) {
    @JvmField
    var user: User? = null

    @JvmField
    var secUserId: String? = null

    @JvmField
    var mClickUserPosition: String? = null

    @JvmField
    var isFromRecommendDialog: Boolean = false

    @JvmField
    var interactLogLabel: String? = null

    @JvmField
    var mEventModule: String? = null

    @JvmField
    var mSource: String? = null

    @JvmField
    var mReportSource: String? = null

    @JvmField
    var mReportTypeForLog: String? = null

    @JvmField
    var mCommentReportModel: CommentReportModel? = null

    @JvmField
    var order: Int = 0

    /** Whether the card offers sending a gift; on unless a caller turns it off. */
    @JvmField
    var showSendGift: Boolean = true

    @JvmField
    var isFallbackFromLynx: Boolean = false

    @JvmField
    var vsFollowPosition: String? = null

    /** Mystery man role given by the profile schema: 1 or 2, 0 when none. */
    @JvmField
    var mysteryMan: Int = 0

    /** The KTV challenge player type given by the profile schema, null when none. */
    @JvmField
    var ktvChallengePlayerType: String? = null

    /** Set when the card is opened from a short-video message for its author. */
    var isShortVideoAuthor: Boolean = false
        private set

    constructor(user: User) : this(user.id) {
        this.user = user
        this.secUserId = user.secUid
    }

    fun setClickUserPosition(position: String?): UserProfileEvent {
        mClickUserPosition = position
        return this
    }

    fun setReportSource(source: String?): UserProfileEvent {
        mReportSource = source
        return this
    }

    fun setReportType(type: String?): UserProfileEvent {
        mReportTypeForLog = type
        return this
    }

    fun setFallbackFromLynx(fallback: Boolean): UserProfileEvent {
        isFallbackFromLynx = fallback
        return this
    }

    fun setVsFollowPosition(position: String?): UserProfileEvent {
        vsFollowPosition = position
        return this
    }

    fun setShortVideoAuthor(author: Boolean): UserProfileEvent {
        isShortVideoAuthor = author
        return this
    }

    fun setKtvChallengePlayerType(type: String?): UserProfileEvent {
        ktvChallengePlayerType = type
        return this
    }

    fun setShowSendGift(show: Boolean): UserProfileEvent {
        showSendGift = show
        return this
    }
}
