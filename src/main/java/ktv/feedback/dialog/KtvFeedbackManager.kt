/*
 * Sends user feedback about the current karaoke room to FeedbackApi and loads the feedback
 * categories offered for a scene, publishing results through two NextLiveData fields.
 * submitFeedback gathers link state, song names and recent songs into a JSON extra, posts it with
 * room and user ids, then on success toasts, may upload recent logs and records the outcome in
 * KtvReporter or KtvLogger. loadFeedbackTypes fills feedbackTypes the same way. Every request is
 * held in one CompositeDisposable, and clearDisposables cancels whatever is still pending, so it
 * belongs where the owning screen goes away.
 */
package ktv.feedback.dialog

import app.common.util.ErrorToaster
import app.common.util.ResUtil
import app.common.util.ToastUtils
import app.common.util.rx.RxUtils
import app.common.util.rx.addTo
import app.feedback.model.IssueCategory
import app.core.ServiceLocator
import app.ktv.conflict.KtvComponent
import app.ktv.config.getCurrentRoom
import app.ktv.config.isAnchor
import app.ktv.music.stats.KtvLogger
import app.ktv.music.stats.KtvReporter
import app.log.LogUploader
import app.network.api.NetworkManager
import live.base.robust.LinkInRoomDataHolder
import com.bytedance.android.live.renberex.api.FeedbackApi
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.NextLiveData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.avframework.livestreamv2.core.interact.model.Config
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

internal class KtvFeedbackManager {

    companion object {
        @JvmStatic
        private var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private val room: Room
    private val disposables = CompositeDisposable()
    /**
     * Only decides whether the is_client_mixstream field is added to the extra JSON; the
     * no-argument constructor sets it from isAnchor().
     */
    private val mixStreamEnabled: Boolean

    /**
     * Reads the current room and anchor status once, at construction, so later room changes are
     * not seen by this instance.
     */
    constructor() {
        room = getCurrentRoom()
        mixStreamEnabled = isAnchor()
    }

    constructor(room: Room, mixStreamEnabled: Boolean) {
        this.room = room
        this.mixStreamEnabled = mixStreamEnabled
    }

    /**
     * Set only when a category load succeeds; a failed load leaves the previous value in place.
     */
    val feedbackTypes = NextLiveData<List<IssueCategory?>?>()
    /**
     * Becomes true when a submit succeeds and false when it fails, so observers can tell the two
     * outcomes apart.
     */
    val submitResult = NextLiveData<Boolean?>()

    /**
     * 提交反馈
     *
     * @param requestPage 反馈页面
     * @param scene 反馈场景
     * @param thirdPartyScene 反馈场景
     * @param musicName 歌曲名
     * @param singer 歌手名
     * @param categories 反馈大类
     * @param contents 反馈内容
     */
    fun submitFeedback(
        requestPage: String,
        scene: Int,
        thirdPartyScene: String,
        musicName: String,
        singer: String,
        categories: String,
        contents: String,
        isPrivinixFeedback: Boolean
    ) {
        // When the patch proxy reports the call as handled, the method returns without sending
        // anything; the boolean is handed to it as a byte, 1 or 0.
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    requestPage,
                    scene,
                    thirdPartyScene,
                    musicName,
                    singer,
                    categories,
                    contents,
                    (if (isPrivinixFeedback) 1 else 0).toByte()
                ),
                this,
                changeQuickRedirect,
                false,
                73506
            ).isSupported
        ) return
        val linkInRoomData = LinkInRoomDataHolder.inst()
        val extraJsonObject = JSONObject()
        val interactService = ServiceLocator.getService(
            IInteractService::class.java
        )
        // The raw mode is stored under link_mode and its label under link_type, so both reach the
        // server; for example 8 gives "audio_talk", while a mode such as 4 that has no branch
        // gives "other".
        val linkMode: Int = interactService.linkMode
        extraJsonObject.put("link_mode", linkMode)
        val linkType: String
        linkType = when (linkMode) {
            0 -> "none"
            2 -> "video_audience"
            8 -> "audio_talk"
            32 -> "video_talk"
            else -> "other"
        }
        extraJsonObject.put("link_type", linkType)
        extraJsonObject.put("music_name", musicName)
        extraJsonObject.put("singer_name", singer)
        // With mixStreamEnabled false the key is left out entirely rather than sent as false; when
        // present it is true only if clientMixStreamType equals 1.
        if (mixStreamEnabled) {
            extraJsonObject.put(
                "is_client_mixstream",
                linkInRoomData.clientMixStreamType == 1
            )
        }
        // The songs recently selected in this process, as KtvComponent's JSON list; the cast to
        // Any lets JSONObject.put take it as a value.
        val recentSongInfo =
            KtvComponent.getRecentSongInfo() as Any
        extraJsonObject.put("recent_song_info", recentSongInfo)
        extraJsonObject.put("link_mic_str", linkInRoomData.sytaToStr)
        // The room id is sent as both room_id and channel_id, and all the extra context travels as
        // one serialized JSON string under extra_str.
        val observable = NetworkManager.getInstance()
            .getService(FeedbackApi::class.java)
            .feedback(
                mapOf(
                    "room_id" to room.id,
                    "channel_id" to room.id,
                    "issue_category" to categories,
                    "issue_content" to contents,
                    "scene" to scene,
                    "third_party_scene" to thirdPartyScene,
                    "vendor" to Config.Vendor.BYTE.value,
                    "anchor_id" to room.ownerUserId,
                    "self_id" to ServiceLocator.getService(IUserService::class.java).user().currentUserId,
                    "extra_str" to extraJsonObject.toString()
                )
            ).subscribeOn(Schedulers.io())
        // The subscription is added to disposables, so calling clearDisposables before a response
        // arrives drops it and neither callback runs.
        RxUtils.applySchedulers(observable)
            .subscribe({
                if (PatchProxy.proxy(arrayOf<Any>(it), this, changeQuickRedirect, false, 73495)
                        .isSupported
                ) return@subscribe
                // The success value is posted before the toast and the log upload, so observers
                // see it even if the upload fails.
                submitResult.value = true
                ToastUtils.showResToast(R.string.garvinia_ktv_feedback_submit_success_toast)
                if (LiveConfigSettingKeys.ENABLE_KTV_FEEDBACK_UPLOAD_LOG.value) {
                    try {
                        // upload the last ten minutes of logs
                        val endTime = System.currentTimeMillis() / 1000
                        // Times are in seconds: an endTime of 1000 gives a startTime of 400.
                        val startTime = endTime - 600
                        ServiceLocator.getService(LogUploader::class.java)?.uploadLog(
                            startTime,
                            endTime,
                            "garvinia_ktv"
                        )
                    } catch (e: Exception) {
                        // A failure here is only logged, so it never reaches the error callback
                        // and submitResult stays true.
                        logW(KtvFeedbackManager::class.java, "upload fail:$e, invoke class :", "garvinia_ktv")
                    }
                }
                // Privinix feedback only goes to KtvReporter. Other feedback is tracked as song-info
                // feedback when the scene is exactly "privinix_song_info", and otherwise as chat
                // feedback.
                if (isPrivinixFeedback) {
                    KtvReporter.sendFeedbackSucceed()
                } else {
                    // isSongInfoScene matches only the exact string "privinix_song_info"; any
                    // other scene falls through to the chat-feedback branch.
                    if (isSongInfoScene(thirdPartyScene)) {
                        KtvLogger.logger.trackFeedbackSuccess(
                            requestPage,
                            musicName,
                            singer,
                            categories
                        )
                    } else {
                        // The last argument is true only when the scene is exactly "privinix";
                        // "privinix_song_info" never reaches this call because the branch above
                        // catches it.
                        KtvLogger.logger.trackChatFeedbackSuccess(
                            categories,
                            contents,
                            isPrivinixScene(thirdPartyScene)
                        )
                    }
                }
            }, {
                if (PatchProxy.proxy(arrayOf<Any>(it), this, changeQuickRedirect, false, 73496)
                        .isSupported
                ) return@subscribe
                // Set before the error toast, so observers learn of the failure even though the
                // toast is the only message the user sees.
                submitResult.value = false
                ErrorToaster.showError(ResUtil.context, it)
            })
            .addTo(disposables)
    }

    /**
     * Exact, case-sensitive comparison; a null-free String is required, and a patch, if present,
     * can supply the answer instead.
     */
    private fun isSongInfoScene(thirdPartyScene: String): Boolean {
        val result: PatchProxyResult =
            PatchProxy.proxy(arrayOf<Any>(thirdPartyScene), this, changeQuickRedirect, false, 73500)
        if (result.isSupported) return result.result as Boolean
        return "privinix_song_info" == thirdPartyScene
    }

    private fun isPrivinixScene(thirdPartyScene: String): Boolean {
        val result: PatchProxyResult =
            PatchProxy.proxy(arrayOf<Any>(thirdPartyScene), this, changeQuickRedirect, false, 73502)
        if (result.isSupported) return result.result as Boolean
        return "privinix" == thirdPartyScene
    }

    /**
     * CompositeDisposable.clear cancels the pending requests but leaves the container open, so the
     * manager can still load or submit afterwards.
     */
    fun clearDisposables() {
        if (PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                73501
            ).isSupported
        ) return
        disposables.clear()
    }

    /**
     * The room id is again passed twice, as room and channel, and the categories returned for this
     * scene replace feedbackTypes; errors go to FeedbackErrorHandler and leave feedbackTypes
     * unchanged.
     */
    fun loadFeedbackTypes(scene: Int, thirdPartyScene: String) {
        if (PatchProxy.proxy(
                arrayOf<Any>(scene, thirdPartyScene),
                this,
                changeQuickRedirect,
                false,
                73507
            ).isSupported
        ) return
        val observable = NetworkManager.getInstance().getService(
            FeedbackApi::class.java
        ).getFeedbackType(room.id, room.id, scene, thirdPartyScene).subscribeOn(Schedulers.io())
        RxUtils.applySchedulers(observable)
            .subscribe({ response ->
                if (PatchProxy.proxy(arrayOf<Any?>(response), this, changeQuickRedirect, false, 73497)
                        .isSupported
                ) return@subscribe
                feedbackTypes.value = response.data.issueCategories
            }, FeedbackErrorHandler)
            .addTo(disposables)
    }

    /**
     * One shared handler for load failures: it only shows an error toast and, unlike a failed
     * submit, posts nothing to the LiveData.
     */
    private object FeedbackErrorHandler : Consumer<Throwable> {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        override fun accept(throwable: Throwable) {
            if (PatchProxy.proxy(
                    arrayOf<Any>(throwable),
                    this,
                    changeQuickRedirect,
                    false,
                    73498
                ).isSupported
            ) return
            ErrorToaster.showError(ResUtil.context, throwable)
        }
    }
}
