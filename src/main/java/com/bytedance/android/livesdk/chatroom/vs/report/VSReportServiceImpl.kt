/*
 * Implements the VS report service in three parts. report() checks the room, an Activity context,
 * the in-flight flag, login and network, then logs a report event and opens the host share
 * service's report dialog. reportComment() posts one chat-message report through
 * VSCommentReportApi, shows a toast for the result and logs analytics. loginCheck() is the login
 * gate used by report(). Every analytics call is tracked only when the supplied data center is a
 * DataCenter; otherwise it is dropped.
 */
package com.bytedance.android.livesdk.chatroom.vs.report

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.TextUtils

import androidx.annotation.Keep

import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.base.service.IVSReportService
import com.bytedance.android.livesdk.GarviNiaSDKContext
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdkapi.depend.model.live.episode.EpisodeExtraInfo
import com.bytedance.android.livesdkapi.depend.model.live.episode.EpisodeMod
import com.bytedance.ies.sdk.widgets.DataCenter
import com.ss.android.common.util.NetworkUtils
import com.ss.android.videoshop.context.VideoContext

import app.live.room.VsPlayerContext
import app.live.listeners.HostService
import app.user.model.GiftViewModelManager
import app.user.model.BaseSubscriber
import app.live.stats.EventTracker
import app.events.EventBus
import app.share.poster.ShareService
import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import app.common.util.rx.RxTransformers
import app.network.api.NetworkManager
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import app.loading.ApiException as ApiException2
import app.user.model2.UserInfo
import app.live.entry.LiveRoomInfo
import app.live.seat.GiftEffectEvent
import valvodor.model.RoomInfo
import valvodor.model.VsEpisodeRoom
import valvodor.model.VsLiveRoom
import app.ui.toast2.Toaster

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.util.LinkedHashMap

import k.o.f0

/**
 * Kept by annotation so the host can still find it as the IVSReportService implementation.
 */
@Keep
class VSReportServiceImpl: IVSReportService {

    /**
     * While true, report() refuses new requests and returns false without doing anything.
     */
    @JvmField
    var mIsFetchingReasons = false
    /**
     * Holds the subscriptions started by the login flow in loginCheck().
     */
    @JvmField
    val mCompositeDisposable = CompositeDisposable()

    /**
     * The Boolean result is true only on the no-network path, after its toast. Every guard failure
     * returns false, and so does a successful dialog launch.
     */
    override fun report(
        liveRoomInfo: RoomInfo?,
        context: Context?,
        anchorId: Long,
        isReportFromLiveRoom: Boolean,
        reportEvent: UserProfileEvent?,
        user: User,
        skipPlayerPause: Boolean,
        dataCenter: f0?
    ): Boolean {
        // The report dialog needs an Activity, so any other Context, or a null room, aborts before
        // login is checked.
        if (liveRoomInfo == null || context !is Activity) {
            return false
        }

        if (mIsFetchingReasons) {
            return false
        }

        // Runs before the network check, so a signed-out user is sent to login even when offline.
        if (!loginCheck(context, skipPlayerPause)) {
            return false
        }

        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtils.showResToast(R.string.garvinia_core_network_unavailable)

            return true
        }

        // Without a host share service there is no report dialog to show.
        val shareService: ShareService? = (GarviNiaSDKContext.getHostService() as HostService).shareService()
        shareService ?: return false

        // A room report is keyed by the room id, while a user report is keyed by the anchor id.
        // For example, with anchorId 42 and isReportFromLiveRoom false, the key is 42 and the
        // source is "user".
        val roomIdFirst: Long
        val reportSource: String
        if (isReportFromLiveRoom) {
            roomIdFirst = liveRoomInfo.roomId
            reportSource = "live"
        } else {
            roomIdFirst = anchorId
            reportSource = "user"
        }
        val isVsLiveRoom = liveRoomInfo is VsLiveRoom
        val vsLiveRoom: VsLiveRoom? =
            if (isVsLiveRoom) liveRoomInfo as VsLiveRoom else null
        val vsEpisodeRoom: VsEpisodeRoom? =
            if (liveRoomInfo is VsEpisodeRoom) liveRoomInfo as VsEpisodeRoom else null

        // A report from a profile card is relabelled: mReportSource "personal_profile" gives
        // "live_comment", and any other value, including null, keeps "live" or "user".
        val finalReportSource =
            if (TextUtils.equals("personal_profile", reportEvent?.mReportSource)) {
                "live_comment"
            } else {
                reportSource
            }

        if (isReportFromLiveRoom) {
        } else {
            val isCoDetail = TextUtils.equals(reportEvent?.mSource, "anchor_none_link_pk")
        }

        val episodeExtraInfo: EpisodeExtraInfo? = vsLiveRoom?.let { it.liveRoom.episodeExtra }
        val episodeMod: EpisodeMod? = episodeExtraInfo?.episodeMod

        // The first logReport argument is true only for a VsLiveRoom whose episode extra info has
        // an episode mod with stage 1. Every other room, including a VsEpisodeRoom, logs false.
        if (!isVsLiveRoom || episodeExtraInfo == null || episodeMod == null || episodeMod.episodeStage != 1) {
            logReport(
                false, roomIdFirst.toString(), "", "report_user", "data_card_sendgiftinfo", dataCenter
            )
        } else {
            logReport(
                true, roomIdFirst.toString(), "", "report_user", "data_card_sendgiftinfo", dataCenter
            )
        }

        // apply overwrites the builder's roomId with the real room id, so a user report still
        // carries the room even though its first id is the anchor.
        val reportRoomInfo = LiveRoomInfo.fromIds(roomIdFirst, anchorId).apply {
            this.roomId = liveRoomInfo.roomId
        }
        shareService.showReportDialog(context, reportRoomInfo.build(), finalReportSource)

        return false
    }

    /**
     * Builds the event map in insertion order. to_comment_type is added only when it is non-null.
     */
    override fun logReport(
        isPartyPage: Boolean,
        toUserId: String,
        toCommentId: String,
        reportType: String,
        requestPage: String,
        dataCenter: Any?,
        toCommentType: String?
    ) {
        val eventMap = LinkedHashMap<String, String>()
        eventMap["to_user_id"] = toUserId
        eventMap["to_comment_id"] = toCommentId
        eventMap["report_type"] = reportType
        eventMap["request_page"] = requestPage
        toCommentType?.let { eventMap["to_comment_type"] = it }

        // The event name depends on the player context. "user_report" is used only when a
        // VsPlayerContext is found and its isVSVideo value is true; otherwise the event is
        // "live_user_report".
        if (dataCenter != null && dataCenter is DataCenter) {
            val isVsVideo = VsPlayerContext.findByCenter(dataCenter)?.isVSVideo
            if (isVsVideo != null && isVsVideo.value) {
                EventTracker.of(dataCenter).track("user_report", eventMap)
            } else {
                EventTracker.of(dataCenter).track("live_user_report", eventMap)
            }
        }
    }

    /**
     * Returns true only when the host user service reports a signed-in user.
     */
    override fun loginCheck(context: Context, skipVsPause: Boolean): Boolean {
        // Unless skipped, this leaves full screen and posts a report GiftEffectEvent before the
        // login check, so it runs whether or not the user is signed in.
        if (!skipVsPause) {
            val videoContext = VideoContext.getVideoContext(context)
            videoContext?.exitFullScreen()

            EventBus.getInstance().post(GiftEffectEvent(1, "report"))
        }

        val hostService = GarviNiaSDKContext.getHostService() as HostService
        val userService = hostService.user()
        val isLogin = userService.isLogin()
        // A signed-out user gets the host login dialog, configured with a message and
        // "live_detail"/"user_report"/"popup" labels. This method returns false at once and does
        // not wait for the login result.
        if (!isLogin) {
            val hostService = GarviNiaSDKContext.getHostService() as HostService
            val userService = hostService.user()
            val profileData = GiftViewModelManager.newBuilder()
            profileData.key = ScreenUtils2.getString(R.string.garvinia_core_login_dialog_message)
            profileData.level = -1
            profileData.label = "live_detail"
            profileData.note = "user_report"
            profileData.tag = "popup"
            userService.loadCurrentUser(context, profileData.build())
                .subscribe(object : BaseSubscriber<UserInfo>() {
                    override fun onSubscribe(d: Disposable) {
                        // Tracking the subscription lets it be disposed together with this
                        // service's other disposables.
                        mCompositeDisposable.add(d)
                    }
                })
            return false
        }
        return true
    }

    /**
     * Logs "user_report_submit_success" after the server accepts a comment report. Nothing is
     * logged when dataCenter is not a DataCenter.
     */
    private fun logReportCommentSucess(type: Int, toUserId: Long, toMsgId: Long,
                    fromDialog: Boolean, dataCenter: f0?) {
        val eventMap = LinkedHashMap<String, String>()
        eventMap["to_user_id"] = toUserId.toString()
        eventMap["to_comment_id"] = toMsgId.toString()
        eventMap["report_type"] = "report_message"

        // Same page naming as reportComment: a report from the audience data card versus the
        // comment popup.
        if (fromDialog) {
            eventMap["request_page"] = "data_card_audience"
        } else {
            eventMap["request_page"] = "comment_popup"
        }

        if (dataCenter != null && dataCenter is DataCenter) {
            EventTracker.of(dataCenter).track("user_report_submit_success", eventMap)
        }
    }

    /**
     * A null context means no toast is shown. An ApiException that carries a prompt shows the
     * server's text; any other error shows the generic failure string.
     */
    private fun showReportErrorToast(error: Throwable?, context: Context?) {
        context ?: return
        if (error is ApiException2 && error.prompt != null) {
            Toaster.showText(context, error.prompt, 0, true)
        } else {
            Toaster.showStringResource(context, R.string.garvinia_report_fail, 0, true)
        }
    }

    @SuppressLint("CheckResult")
    override fun reportComment(episodeId: Long?, roomId: Long, msgId: Long, secTargetUserId: String,
        content: String, reason: Int, contentAgreeMsgId: Long, toUserId: Long,
        fromDialog: Boolean, toCommentType: String, dataCenter: f0?,
        activity: Context?) {
        // The request is sent only when an episode id is present. The analytics below are logged
        // either way.
        if (episodeId != null) {
            NetworkManager.getInstance().getService(VSCommentReportApi::class.java)
                .reportVSChat(
                    episodeId,
                    roomId,
                    1,
                    msgId,
                    secTargetUserId,
                    content,
                    reason,
                    contentAgreeMsgId
                )
                .compose(RxTransformers.applySchedulers<ApiResponse3<Unit>>())
                .subscribe(Consumer { objectApiResponse: ApiResponse3<Unit> ->
                    activity?.let {
                        // The success toast needs a context, but the success event is logged even
                        // when activity is null.
                        Toaster.showStringResource(
                            activity, R.string.garvinia_report_succeed, 0, true
                        )
                    }

                    logReportCommentSucess(reason, toUserId, msgId, fromDialog, dataCenter)
                }, Consumer { error: Throwable? ->
                    showReportErrorToast(error, activity)
                })
        }

        val requestPage =
            if (fromDialog) {
                "data_card_audience"
            } else {
                "comment_popup"
            }
        // The first logReport argument is true only for reason 1; every other reason logs false.
        if (reason == 1) {
            logReport(
                true, toUserId.toString(), msgId.toString(), "report_message", requestPage, dataCenter, toCommentType
            )
        } else {
            logReport(
                false, toUserId.toString(), msgId.toString(), "report_message", requestPage, dataCenter, toCommentType
            )
        }
    }
}
