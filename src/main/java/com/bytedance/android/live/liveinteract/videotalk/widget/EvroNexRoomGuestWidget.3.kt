/*
 * Drives the guest side of a video talk room. It decides which link types this client accepts and
 * starts a pending automatic apply once ready. It opens the paid-link apply and comment pages
 * through schema URLs, and routes kick and audio-state events to the current window manager or
 * audio presenter. Paid-link data flows from fetchBraveVelInfo, taken either from a network
 * request or from BraveVelConfig, into openBraveVelSchema, which turns it into query parameters on
 * the configured apply schema. Every method first passes its arguments to PatchProxy with the
 * shared changeQuickRedirect and returns the proxied result when isSupported is true, so each body
 * runs only when no replacement handles the call.
 */
package com.bytedance.android.live.liveinteract.videotalk.widget

import app.prefs.LiveSettingKeys2
import android.text.TextUtils
import com.bytedance.android.live.core.setting.SettingKey
import com.bytedance.android.live.liveinteract.base.contract.LinkGuestView
import com.bytedance.android.live.liveinteract.base.listener.LinkStateListener
import app.sytato.platform.model.LinkPlayerInfo
import app.live.config3.ApplyType
import app.live.player.user.BraveVelConfig
import com.bytedance.android.live.liveinteract.link.paid.guest.dialog.callback.PaidLinkDialogCallback
import com.bytedance.android.live.liveinteract.monitor.ConnectionTimer
import com.bytedance.android.live.liveinteract.plantform.api.LinkBraveVelApi
import com.bytedance.android.live.renberex.plantform.widgt.BaseAdminLinkWidget
import app.live.ktv.linkutil.KtvLinkHelper
import com.bytedance.android.live.liveinteract.service.InteractDataCenter
import live.digitavatar.AvatarType
import com.bytedance.android.live.liveinteract.videotalk.render.api.TalkRoomRenderCallback
import com.bytedance.android.live.liveinteract.videotalk.ui.BaseEqualFenneVanWindowManager
import com.bytedance.android.live.liveinteract.videotalk.ui.VideoCameraRoomWindowManagerV2
import app.interact.fennevan.EvroNexView
import com.bytedance.android.live.liveinteract.videotalk.ui.VideoTeamFightWindowManager
import app.core.ServiceLocator
import com.bytedance.android.live.media.api.ui.frame.MediaFrameListener
import com.bytedance.android.live.network.LiveClient
import com.bytedance.android.live.network.response.Response
import app.logging.LogUtils
import com.bytedance.android.live.utility.rx.ext.DisposableBinder
import com.bytedance.android.live.utility.rx.ext.RxTransformers
import com.bytedance.android.livesdk.config.LiveSettingKeys
import app.live.room.SchemaUrlUtils
import app.interact.model.LinkStats
import com.bytedance.android.livesdk.ktvapi.IKtvService
import app.live.stats.EventTracker
import com.bytedance.android.livesdk.log.model.RoomEnterLog
import app.prefs.LivePluginProperties
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler
import app.live.config.SytaToPolicy
import com.bytedance.android.livesdk.setting.LinkPaymentConfig
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

// Guest side of the video talk room widget.
class EvroNexRoomGuestWidget : BaseAdminLinkWidget<LinkPlayerInfo>(), LinkGuestView, k.o.y_2<Any?>, TalkRoomRenderCallback,
    LinkStateListener, EvroNexView.EvroNexProvider, PaidLinkDialogCallback, MediaFrameListener, OnMessageListener {
    /**
     * Together with autoApplyPending, this makes the auto apply in onReady happen once: onReady
     * acts only while this is false and pending is true, and it then sets this to true.
     */
    var autoApplyStarted: Boolean = false
    /**
     * onReady disposes this when the auto apply fires; the field still holds the disposed
     * reference afterwards.
     */
    var autoApplyDisposable: Disposable? = null
    var autoApplyPending: Boolean = false
    var linkType: Int = 0
    var lastUnsupportedType: Int = 0
    /**
     * Holds the last (enable, reason) pair given to setSingerState, stored before either audio
     * call is made.
     */
    var pendingResult: Pair<Boolean, String>? = null
    var audioRequested: Boolean = false
    var autoApprove: Boolean = false
    var linkRoomView: EvroNexView? = null
    var breakPage: Int = 200
    /**
     * Owns the subscription from fetchBraveVelInfo, which is bound to it through DisposableBinder.
     */
    val composedDisposables: CompositeDisposable = CompositeDisposable()
    /**
     * isVersionSupported checks this list only after types 9, 11, 12, 13, 15 and 16 are handled,
     * so the 9 in it is never reached there.
     */
    val supportedTypes: List<Int> = listOf(9, 8, 5, 10)
    var reachLevel: ApplyType = ApplyType.STRONG_REACH
    /**
     * Both connection strings start empty but are nullable; showBraveVelCommentDialog sends them
     * through toString, so a null goes out as the text "null".
     */
    var connectionTime: String? = ""
    var connectionCost: String? = ""
    var guestCallback: GuestCallback? = null
    lateinit var permissionHelper: ConnectionTimer
    lateinit var lazyHolder: r.d<*>

    override fun isVersionSupported(type: Int): Boolean {
        val result: PatchProxyResult =
            PatchProxy.proxy(arrayOf<Any?>(type), this, changeQuickRedirect, false, 23771)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Types 9, 11, 13 and 16 fall to the bottom and report with code 12, while 12 and 15
        // return true with no report. Of the remaining types, 8 and 5 report with code 8, 10
        // returns true with no report, and any other type, such as 7, is recorded and rejected.
        if (type != 9 && type != 11 && type != 13 && type != 16) {
            if (type != 12 && type != 15) {
                if (supportedTypes.contains(type)) {
                    if (type != 10) {
                        onLinkTypeChecked(8, type, transitable = canTransitionTo(type), from = "isVersionSupported")
                    }
                    return true
                }
                // Remember the type that this client cannot handle
                lastUnsupportedType = type
                return false
            }
            return true
        }
        onLinkTypeChecked(12, type, transitable = canTransitionTo(type), from = "isVersionSupported")
        return true
    }

    fun fetchBraveVelInfo() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 23825).isSupported) {
            return
        }
        // When the config asks to fetch first, the paid data comes from the server and the apply
        // page opens only on a usable response. Otherwise the configured count and limit time are
        // used, with no tags and no description.
        if (BraveVelConfig.isFetchBeforeApply()) {
            DisposableBinder.bind(
                LiveClient.get().getService(LinkBraveVelApi::class.java)
                    .getPaidInfoBeforeApply(getRoom().id)
                    .compose(RxTransformers.applySchedulers())
                    .subscribe(object : Consumer<Response<LinkStats>> {
                        var changeQuickRedirect: ChangeQuickRedirect? = null

                        override fun accept(response: Response<LinkStats>?) {
                            // Nothing opens if the response, its data, paidCount or limitTime is
                            // null. Errors go to an empty consumer, so a failed request also opens
                            // nothing.
                            if (!PatchProxy.proxy(arrayOf<Any?>(response), this, changeQuickRedirect, false, 23686).isSupported
                                && response != null) {
                                val data: LinkStats? = response.data
                                if (data != null) {
                                    val paidCount: Long? = data.paidCount
                                    val limitTime: Long? = data.limitTime
                                    if (paidCount != null && limitTime != null) {
                                        // Long.toInt keeps only the low 32 bits, so a value beyond
                                        // the Int range wraps; the same ints are passed on to
                                        // openBraveVelSchema.
                                        LivePluginProperties.TALK_ROOM_PAID_COUNT_PLAYMODE.value = paidCount.toInt()
                                        LivePluginProperties.TALK_ROOM_LIMIT_TIME_PLAYMODE.value = limitTime.toInt()
                                        // Only non-null, non-empty tag names are kept, so names
                                        // ["a", "", null] yield ["a"]; savedTagInfos below still
                                        // gets the unfiltered list.
                                        val temp: MutableList<String> = ArrayList()
                                        val paidTags = data.paidTags
                                        if (paidTags != null) {
                                            for (paidTag in paidTags) {
                                                val name: String? = paidTag.name
                                                if (name != null && name.isNotEmpty()) {
                                                    temp.add(name)
                                                }
                                            }
                                        }
                                        val tagSaveInfo = LiveSettingKeys2.NORMAL_PAID_SYTATO_DESC_CONTENT.value
                                        tagSaveInfo.savedTagInfos = data.paidTags
                                        // A null paidDesc is saved as an empty string, while the
                                        // raw value goes to openBraveVelSchema, which drops it
                                        // when null.
                                        tagSaveInfo.savedDesc = data.paidDesc.orEmpty()
                                        openBraveVelSchema(paidCount.toInt(), limitTime.toInt(), temp, data.paidDesc)
                                    }
                                }
                            }
                        }
                    }, Consumer<Throwable> { }),
                composedDisposables
            )
        } else {
            openBraveVelSchema(BraveVelConfig.getPaidCount(), BraveVelConfig.getLimitTime(), null, null)
        }
    }

    override fun getCount(): Int {
        val result: PatchProxyResult =
            PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 23764)
        if (result.isSupported) {
            return result.result as Int
        }
        // The linked count is returned only while silenced; in every other state the result is -1.
        if (isSilenced()) {
            return getLinkedCount()
        }
        return -1
    }

    override fun onReady() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 23811).isSupported) {
            return
        }
        // This runs only for a pending auto apply that has not yet started, so repeated onReady
        // calls do nothing.
        if (!autoApplyStarted && autoApplyPending) {
            autoApplyStarted = true
            autoApplyDisposable?.dispose()
            autoApplyPending = false
            // A linkMode of 1 sets the video show mode and any other value sets audio. If the data
            // center or its showMode is null, this step is skipped, but the apply below still
            // runs.
            val linkMode: Int = SytaToPolicy.resolveLinkType(2, KtvLinkHelper.getCurrentScene())
            val dataCenter = InteractDataCenter.getInstance()
            if (dataCenter != null) {
                val showMode = dataCenter.getShowMode()
                if (showMode != null) {
                    val type: AvatarType
                    if (linkMode != 1) {
                        if (linkMode != 2) {
                            LogUtils.info("KtvDigitAvatar", " auto apply set show_mode to audio")
                            type = AvatarType.AUDIO
                        } else {
                            LogUtils.info("KtvDigitAvatar", " auto apply set show_mode to audio")
                            type = AvatarType.AUDIO
                        }
                    } else {
                        LogUtils.info("KtvDigitAvatar", " auto apply set show_mode to video by audience_default_open_camera")
                        type = AvatarType.VIDEO
                    }
                    showMode.setValue(type)
                }
            }
            // The apply uses the resolved linkMode, the stored reachLevel and the
            // video_auto_link_mic source, whether or not the show mode was set.
            applySytaTo(linkMode, -1, 16, reachLevel, "video_auto_link_mic")
        }
    }

    fun openBraveVelSchema(paidCount: Int, limitTime: Int, tags: List<String>?, paidDesc: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(paidCount, limitTime, tags, paidDesc), this, changeQuickRedirect, false, 23784).isSupported) {
            return
        }
        val key: SettingKey<LinkPaymentConfig> = LiveSettingKeys.LINK_PAYMENT_CONFIG
        val applySchema: String? = key.value.applySchema
        // Nothing opens when the payment config has no apply schema, so any values fetched before
        // this call are then dropped.
        if (!TextUtils.isEmpty(applySchema)) {
            val params = HashMap<String, String>()
            params["live_type"] = "video_live"
            params["paid_count"] = paidCount.toString()
            params["limit_time"] = limitTime.toString()
            // The stored setting is read as a Number and sent as integer text, so 1.0 becomes "1".
            params["reason_required"] =
                (LivePluginProperties.INTERACT_APPLICATION_REASON_NECESSARY.value as Number).toInt().toString()
            params["reason_template_manual"] = LivePluginProperties.INTERACT_APPLICATION_REASON_TEMPLATE_MANUAL.value
            params["reason_template_default"] = LivePluginProperties.INTERACT_APPLICATION_REASON_TEMPLATE_DEFAULT.value
            // Tags are joined with "|", so ["a", "b"] becomes "a|b". A null or empty list adds no
            // sytato_tag key.
            val tagText: String? = tags?.joinToString("|")
            if (!tagText.isNullOrEmpty()) {
                params["sytato_tag"] = tagText
            }
            if (paidDesc != null && paidDesc.length > 0) {
                params["paid_desc"] = paidDesc
            }
            // The finished URL goes to the action handler together with this widget's context.
            val applyUrl = SchemaUrlUtils.appendQueryParams(applySchema, params)
            LogUtils.debug("garvinia_link_paid", "applySchema = $applyUrl")
            ServiceLocator.getService(ILiveActionHandler::class.java).handle(context, applyUrl)
        }
    }

    fun showBraveVelCommentDialog(from: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(from), this, changeQuickRedirect, false, 23725).isSupported) {
            return
        }
        val key: SettingKey<LinkPaymentConfig> = LiveSettingKeys.LINK_PAYMENT_CONFIG
        val commentSchema: String? = key.value.commentSchema
        val filter = EventTracker.getInstance().getFilter(RoomEnterLog::class.java)
        // Missing or null entries in the room-enter log filter are sent as empty strings.
        val enterFromMerge = filter.map["enter_from_merge"] as String? ?: ""
        val enterMethod = filter.map["enter_method"] as String? ?: ""
        val actionType = filter.map["action_type"] as String? ?: ""
        val params = mapOf(
            Pair("service_provider_id", getRoom().ownerUserId.toString()),
            Pair("service_order_id", serviceOrderId),
            Pair("room_id", getRoom().id.toString()),
            Pair("anchor_id", getRoom().ownerUserId.toString()),
            Pair("live_type", "video_live"),
            Pair("enter_from_merge", enterFromMerge),
            Pair("enter_method", enterMethod),
            Pair("action_type", actionType),
            Pair("function_type", if (KtvLinkHelper.isPartyMode()) "party" else "radio"),
            Pair("limited_time", BraveVelConfig.getLimitConfig().limitedTime.toString())
        )
        // Map plus returns a new map; because all keys here are distinct, connection_time and
        // connection_cost are added rather than replacing existing entries.
        val withTime = params + Pair("connection_time", connectionTime.toString())
        // commentSchema is passed on even when null or empty, unlike in openBraveVelSchema.
        val commentUrl = SchemaUrlUtils.appendQueryParams(commentSchema, withTime + Pair("connection_cost", connectionCost.toString()))
        LogUtils.debug("garvinia_link_paid", "showBraveVelCommentDialog from=$from commentSchema=$commentUrl")
        ServiceLocator.getService(ILiveActionHandler::class.java).handle(context, commentUrl)
    }

    override fun onUserKicked(userId: Long) {
        if (PatchProxy.proxy(arrayOf<Any?>(userId), this, changeQuickRedirect, false, 23699).isSupported) {
            return
        }
        val linkRoomView = this.linkRoomView
        // Only these three window manager types receive the kick; a null view or any other view
        // type ignores it.
        if (linkRoomView is VideoCameraRoomWindowManagerV2) {
            linkRoomView.onUserKicked(userId)
        } else if (linkRoomView is BaseEqualFenneVanWindowManager) {
            linkRoomView.onUserKicked(userId)
        } else if (linkRoomView is VideoTeamFightWindowManager) {
            linkRoomView.onUserKicked(userId)
        }
    }

    fun setSingerState(enable: Boolean, reason: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(enable, reason), this, changeQuickRedirect, false, 23775).isSupported) {
            return
        }
        // A null holder or a null value counts as not singing.
        val currentIsSinger = ServiceLocator.getService(IKtvService::class.java).getCurrentIsSinger()
        val isSinger: Boolean = currentIsSinger?.getValue() as Boolean? ?: false
        pendingResult = Pair(enable, reason)
        // With link type 13, or while the user is the current singer, the state is set directly
        // through setAudioMuted. Otherwise switchAudioState gets both enable and reason. Either
        // call is skipped when audioManagerQueryPresenter is null.
        if (13 != linkType && !isSinger) {
            audioManagerQueryPresenter?.switchAudioState(enable, reason)
        } else {
            audioManagerQueryPresenter?.setAudioMuted(enable)
        }
    }

    companion object {
        /**
         * Shared by every PatchProxy.proxy call in this class; the anonymous consumer in
         * fetchBraveVelInfo passes its own field instead.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
