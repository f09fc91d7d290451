/*
 * Declares what the host app supplies for social features in live rooms. This includes a video
 * comment panel, common and KTV group chats, friend rooms opened by schema, and friend invites
 * over IM or calling push. Results come back through Kotlin lambdas or an InviteCallback, except
 * that the two calling-push invites return an Observable<Boolean> and canCreateFlsRoom returns a
 * Boolean directly. Sync data enters through handleSyncInfo, and the listener is supplied
 * beforehand through injectSyncInfoListener.
 */
package com.bytedance.android.livehostapi.business

import android.app.Activity
import android.content.Context
import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import app.live.Marker
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.livesdkapi.depend.model.live.Room
import io.reactivex.Observable

@Keep
interface IHostSocial : Marker {

    fun detachVideoCommentPanel()
    fun tryOpenVideoCommentPanel(fragment: Fragment, params: VideoCommentParams)
    fun injectSyncInfoListener(listener: SyncInfoListener)

    fun canCreateFlsRoom(): Boolean

    fun showLiveCircleDetailDialog(
        activity: Activity, uid: Long, liveCircleId: String,
        eventType: String, fansGroupId: String, logLabel: String
    )

    fun createCommonGroup(
        activityCtx: Context, source: Long, chatType: Int,
        inviteIdAndInviterId: Map<String, String>, callback: (String) -> Unit
    )

    /**
     * joinCommonGroup and joinKtvGroup share the same four-value callback: result code, page type,
     * error code string and room id.
     */
    fun joinCommonGroup(
        activityCtx: Context, chatId: String, shareCode: String, createType: Long,
        source: Long, authResultType: Int, inviteIdAndInviterId: Map<String, String>,
        callback: (resultCode: Int, pageType: Int, errCode: String, roomId: Long) -> Unit
    )

    /**
     * Differs from joinCommonGroup by taking an invite code and an enter type instead of a chat id
     * and an auth result type.
     */
    fun joinKtvGroup(
        activityCtx: Context,
        inviteCode: String,
        shareCode: String,
        source: Long,
        createType: Long,
        enterType: Int,
        inviteIdAndInviterId: Map<String, String>,
        callback: (resultCode: Int, pageType: Int, errCode: String, roomId: Long) -> Unit
    )

    fun enterFriendRoomBySchema(context: Context, params: FriendRoomParams)

    fun startFriendRoomBySchema(context: Context, schema: String)

    /**
     * There are three IM invite variants. One takes an enter-from tag with a nullable showAll
     * flag, one takes a single User, and one takes a List<Any>, so the list's element types are
     * not checked at compile time.
     */
    fun inviteFriendByIm(context: Context, enterFrom: String, showAll: Boolean?, callback: (InviteCallback) -> Unit)

    fun inviteFriendByIM(context: Context, user: User, callback: (InviteCallback) -> Unit)

    fun showInviteFriendActivity(context: Context, callback: (InviteCallback) -> Unit)

    fun inviteFriendsByIM(context: Context, list: List<Any>, callback: (InviteCallback) -> Unit)

    fun showInviteFriendsDialog(context: Context, callback: (InviteCallback) -> Unit)

    fun inviteFriendByCallingPush(params: Map<String, Any>): Observable<Boolean>

    fun inviteWithCallingPush(roomId: Long?, text: String): Observable<Boolean>

    /**
     * Unlike the other IM invites, this one takes no callback and returns nothing, so the caller
     * cannot observe its outcome.
     */
    fun inviteWithIMMsg(text: String, c2cMsgSync: Boolean, option: InviteCallback.InviteOption)

    fun updateFriendInviteStatus(context: Context, status: String)

    /**
     * The toastString parameter is typed Throwable, not String, and toastBizType tags the toast.
     */
    fun makeToastWhenNotShow(context: Context, toastString: Throwable, toastBizType: String)

    fun handleSyncInfo(syncInfo: String?, syncStoryId: Long?)

    interface SyncInfoListener {
    }

    class FriendRoomParams {
        @JvmField
        var schema: String? = null
        @JvmField
        var roomId: String? = null
        @JvmField
        var source: String? = null
    }

    /**
     * Receiver for the invite flows above. Each on-method delivers one event, while setRequestId,
     * setUserFilter and setInviteScene configure the receiver.
     */
    interface InviteCallback {

        enum class InviteScene {
            VIDEO_CHAT, VOICE_CHAT, KTV, SHORT_VIDEO, FAMILIAR_KEV, AUDIENCE
        }

        interface InviteOption {}

        interface InviteResult {}

        fun setRequestId(reqId: String)

        fun onRoomEntered(room: Room?)

        fun onFriendInviteSent(userId: String)

        fun onFriendInviteFailed(errMsg: String)

        fun onCommonGroupCreated(errMsg: String)

        fun onCommonGroupJoined(chatId: String)

        fun onKtvGroupCreated(errMsg: String)

        fun onKtvGroupJoined(chatId: String)

        fun onActionTypeUpdated(actionType: String)

        fun onVideoIdUpdated(videoId: String)

        fun onCallingPushSent(userId: String)

        fun onCallingPushFailed(errMsg: String)

        fun onImMessageSent(conv_id: String)

        fun onImMessageFailed(errMsg: String)

        fun onChatStatusChanged(chatId: String)

        fun onGroupInfoUpdated(chatId: String)

        fun onRoomShared(userId: String)

        fun onRoomShareFailed(errMsg: String)

        fun onLiveCircleOpened(liveCircleId: String)

        fun onUserAvatarLoaded(userId: String)

        /**
         * Takes a predicate over Long values that returns true or false for each one.
         */
        fun setUserFilter(callback: (result: Long) -> Boolean)

        fun onInviteResult(showResult: InviteResult)

        fun setInviteScene(scene: InviteScene)

        fun onInviteCancelled(inviteType: String)

        fun onSyncStarted(from: String)

        fun onSyncFinished(from: String)

        fun onSyncError(from: String)
    }

    class VideoCommentParams {
    }

    class AutoAttendInfo {
    }
}
