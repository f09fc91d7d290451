/*
 * Groups the options of a video detail request into one immutable value.
 */
package app.video.params

import com.meituan.robust.ChangeQuickRedirect

/**
 * Every property except hotSpotEnterPosition is nullable, so an absent option is null rather than
 * a default. equals, hashCode and copy cover all 23 properties.
 */
data class VideoDetailParams(
    val eventLabel: String?,
    val aid: String?,
    val ids: String?,
    val videoFrom: String?,
    val userId: String?,
    val videoType: Int?,
    val musicId: String?,
    val challengeId: String?,
    val channelId: String?,
    val tabName: String?,
    val customChannel: Int?,
    val invitationCode: String?,
    val invitor: String?,
    val enterMethod: String?,
    val enterpriseType: Int?,
    val videoChallengeProfileFrom: String?,
    val searchKeyword: String?,
    val useSurfaceView: Boolean?,
    val isHashTag: Boolean?,
    val contentSource: String?,
    val secUid: String?,
    val page: String?,
    val hotSpotEnterPosition: Int
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
