/*
 * Builds the appointment list fragment, opens a live room or a replay video for an appointment,
 * and makes or cancels a reservation through the network API. It also sends a tracking event for
 * each of these actions. Every method first asks PatchProxy whether the call is handled elsewhere,
 * and if so it returns without running its own body. openLive, openVideo and reserve each finish
 * by calling one of the logging methods, so which event is sent depends on the path taken. State
 * lives only in the Appointment passed in, whose isReserved flag flips after a successful request,
 * and in the button that gets restyled. A logged-out user is sent to login first, and the call is
 * repeated once login succeeds.
 */
package com.bytedance.android.livesdk.feed.services

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.widget.TextView
import androidx.annotation.Keep
import androidx.fragment.app.FragmentActivity
import app.cover.TabAnalytics
import app.common.activity.BaseFragment
import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import app.live.sdk.AppContextHolder
import app.core.ServiceLocator
import app.events.EventBus
import app.feed.appointment.AppointmentFeedFragment
import app.feed.state.IndexHolder
import app.live.common2.RoomBundleFactory
import app.live.resolver.RoomParams
import app.live.room.callback.FlowContract
import app.network.api.NetworkManager
import app.livehost.user.PermissionResultCallback
import app.user.model2.UserInfo
import com.bytedance.android.live.base.model.Appointment
import com.bytedance.android.live.base.model.feed.FeedItem
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.chatroom.api.AppointmentApi
import com.bytedance.android.livesdk.chatroom.reserve.IAppointmentService
import com.bytedance.android.livesdk.GarviNiaSDKContext
import com.bytedance.android.livesdk.feed.R
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import live.util2.LiveUtils

@Keep
class AppointmentService : IAppointmentService {
    /**
     * Sent after a live room is opened. The map starts with enter_method, gets log_pb only when an
     * item is given, and program_id as text or null.
     */
    private fun logClickLive(item: FeedItem?, enterMethod: String?, programId: Long?) {
        // When PatchProxy reports the call as supported, the method returns at once and no event
        // is sent. The number passed here is distinct for each method in this class.
        if (PatchProxy.proxy(arrayOf<Any?>(item, enterMethod, programId),
                this,
                changeQuickRedirect,
                false,
                59157).isSupported) return
        val params = LiveUtils.singletonMap("enter_method", enterMethod)
        if (item != null)
            params["log_pb"] = item.logPb
        params["program_id"] = programId?.toString()
        app.live.stats.EventTracker.getInstance().sendLog("livesdk_live_program_play", params as Map<String, String?>)
    }

    /**
     * Sends the same fields as logClickLive but under the history-play event name. Only openVideo
     * calls it, after a replay link has been handed off.
     */
    private fun logOpenVideo(item: FeedItem?, enterMethod: String?, programId: Long?) {
        if (PatchProxy.proxy(arrayOf<Any?>(item, enterMethod, programId),
                this,
                changeQuickRedirect,
                false,
                59160).isSupported) return
        val params = LiveUtils.singletonMap("enter_method", enterMethod)
        params["program_id"] = programId?.toString()
        if (item != null)
            params["log_pb"] = item.logPb
        app.live.stats.EventTracker.getInstance().sendLog("livesdk_live_program_history_play", params as Map<String, String?>)
    }

    /**
     * Returns the proxy's result when supported. Otherwise it creates a new
     * AppointmentFeedFragment on each call, with no caching.
     */
    override fun createAppointmentListFragment(): BaseFragment {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 59165)
        if (result.isSupported) return result.result as BaseFragment
        return AppointmentFeedFragment()
    }

    /**
     * Unlike the other loggers, this one carries no program_id, only enter_method and the optional
     * log_pb.
     */
    override fun logAppointmentPageShow(item: FeedItem?, enterMethod: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(item, enterMethod),
                this,
                changeQuickRedirect,
                false,
                59164).isSupported) return
        val params = LiveUtils.singletonMap("enter_method", enterMethod)
        if (item != null)
            params["log_pb"] = item.logPb
        app.live.stats.EventTracker.getInstance().sendLog("livesdk_live_program_page_show", params as Map<String, String?>)
    }


    /**
     * Adds program_type to the fields the other loggers send, under the list-show event name.
     */
    override fun logAppointmentShow(
        item: FeedItem?,
        enterMethod: String?,
        programType: String?,
        programId: Long?
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(item, enterMethod, programType, programId),
                this,
                changeQuickRedirect,
                false,
                59162).isSupported) return
        val params = LiveUtils.mapOfTwo("enter_method", enterMethod, "program_type", programType)
        // A null program id is stored as a null value, as in the other loggers.
        params["program_id"] = programId?.toString()
        if (item != null)
            params["log_pb"] = item.logPb
        app.live.stats.EventTracker.getInstance().sendLog("livesdk_live_program_list_show", params as Map<String, String?>)
    }

    /**
     * reserve() sends clickType as reserve, cancel_reserve or reserve_fail, and always passes a
     * null jumpType.
     */
    override fun logClickReserve(
        clickType: String?,
        item: FeedItem?,
        enterMethod: String?,
        programId: Long?,
        jumpType: String?
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(clickType, item, enterMethod, programId, jumpType),
                this,
                changeQuickRedirect,
                false,
                59163).isSupported) return
        val params = LiveUtils.mapOfTwo("enter_method", enterMethod, "click_type", clickType)
        params["program_id"] = programId?.toString()
        if (item != null)
            params["log_pb"] = item.logPb
        // jump_type is written only when a value is given, so it never appears in the events that
        // reserve() sends.
        if (jumpType != null)
            params["jump_type"] = jumpType
        app.live.stats.EventTracker.getInstance().sendLog("livesdk_live_program_reserve", params as Map<String, String?>)
    }

    /**
     * sourceType chooses one of two routes for opening the room. With 2, a hand-built Room and
     * bundle go to the host's startLive. Any other value, including null, goes through the room
     * service's action handler. For example, sourceType 1 takes the second route and also posts 40
     * on the EventBus, while sourceType 3 takes the second route without that post.
     */
    override fun openLive(
        roomId: Long?,
        feedUrl: String?,
        sourceType: Int?,
        item: FeedItem?,
        appointment: Appointment?,
        context: Context?,
        enterMethod: String?
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(
                roomId,
                feedUrl,
                sourceType,
                item,
                appointment,
                context,
                enterMethod
            ),
                this,
                changeQuickRedirect,
                false,
                59159).isSupported
        ) return
        if (sourceType == 2) {
            val room = Room().apply {
                // A null roomId becomes id 0 and an empty id string. The owner falls back to 0
                // when the appointment is missing.
                setId(roomId ?: 0L)
                setIdStr(roomId?.toString() ?: "")
                setRequestId(item?.resId)
                setLog_pb(item?.logPb)
                ownerUserId = appointment?.anchorId ?: 0
            }
            val extra = Bundle()
            extra.putString("log_pb", item?.logPb)
            extra.putString("request_id", item?.resId)
            extra.putString("enter_from_merge", "drawer_chosen")
            extra.putString("enter_method", "live_program_list")
            extra.putString("program_id", appointment?.appointmentId?.toString())
            // The extra bundle carries the tracking fields into the enter bundle. It is also
            // passed to TabAnalytics below.
            val bundle = FlowContract.buildEnterBundle(context, room, "", extra)
            // If no enter bundle is built or the host has no action, nothing starts and no click
            // is logged.
            if (bundle != null && GarviNiaSDKContext.getHostService()?.getHostAction() != null) {
                val params = RoomBundleFactory.createBundle(room)
                bundle.putAll(params)
                // The owner id is written only when the room bundle did not already supply a
                // USER_ID, so a value from RoomBundleFactory takes precedence.
                if (bundle.get("live.intent.extra.USER_ID") == null) {
                    bundle.putString(
                        "live.intent.extra.USER_ID",
                        room.getOwnerUserId().toString()
                    )
                }
                bundle.putString("live.intent.extra.FEED_URL", feedUrl)
                bundle.putBoolean("live.intent.extra.FROM_NEW_STYLE", true)
                bundle.putLong("enter_from_user_id", room.getOwnerUserId())
                bundle.putString("extra_live_new_room_back_source", "jump_source_square_drawer")
                TabAnalytics.instance.track(context, extra)
                GarviNiaSDKContext.getHostService().getHostAction().startLive(context, room.getId(), bundle)
                logClickLive(item, enterMethod, appointment?.appointmentId)
                // Index 0 is posted only after startLive and the click log, and only on this path.
                EventBus.getInstance().post(IndexHolder(0))
            }
        } else {
            // On this route the room is opened even when roomId is null, using 0, and the click is
            // always logged.
            val handler = ServiceLocator.getService(IRoomService::class.java).actionHandler()
            val roomParams = RoomParams()
            roomParams.roomId = roomId ?: 0L
            roomParams.appointmentId = appointment?.appointmentId
            roomParams.enterMethod = enterMethod
            roomParams.enterFrom = "live_program_list"
            handler.openRoom(context, roomParams)
            if (sourceType == 1) {
                EventBus.getInstance().post(40)
            }
            logClickLive(item, enterMethod, appointment?.appointmentId)
        }
    }

    /**
     * Builds a replay deep link from the appointment's fragments and hands it to the live action
     * handler. Key 1 is tried first and returns once handled. Key 3 is used only when key 1 is
     * absent or has no item ids. With neither key, nothing opens and nothing is logged.
     */
    override fun openVideo(
        extracts: Map<Long?, Appointment.LiveFragments?>?,
        context: Context?,
        item: FeedItem?,
        enterMethod: String?,
        appointment: Appointment?
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(
                extracts,
                context,
                item,
                enterMethod,
                appointment
            ),
                this,
                changeQuickRedirect,
                false,
                59158).isSupported
        ) return

        val vodFragment = extracts?.get(1L)
        if (vodFragment != null && vodFragment.extractItemIds != null) {
            // The first item id fills the path, and all ids are joined with the default ", "
            // separator into gids. For example, ids [7, 9] give detail_list/7 with gids=7, 9. A
            // missing appointment id leaves program_id empty.
            val url = String.format(
                "snssdk1128://aweme/detail_list/%d?refer=program_list_page&gids=%s&label=program_list_page&program_id=%s&content_type=live_replay",
                vodFragment.extractItemIds[0],
                vodFragment.extractItemIds.joinToString { it.toString() },
                appointment?.appointmentId?.toString() ?: ""
            )
            // If the handler lookup returns null, handle is skipped but the event is still logged.
            ServiceLocator.getService(ILiveActionHandler::class.java)?.handle(context, url)
            logOpenVideo(item, enterMethod, appointment?.appointmentId)
            return
        }
        val feedFragment = extracts?.get(3L)
        if (feedFragment != null && feedFragment.extractItemIds != null) {
            val url = String.format(
                "snssdk1128://aweme/detail_list/%d?refer=program_list_page&gids=%s&label=program_list_page&program_id=%s&content_type=live_replay",
                feedFragment.extractItemIds[0],
                feedFragment.extractItemIds.joinToString { it.toString() },
                appointment?.appointmentId?.toString() ?: ""
            )
            ServiceLocator.getService(ILiveActionHandler::class.java).handle(context, url)
            logOpenVideo(item, enterMethod, appointment?.appointmentId)
        }
    }

    /**
     * Toggles the reservation: isReserved true cancels it, while false or null makes one. type
     * chooses the source sent to the API. The appointment and button change only when the request
     * succeeds.
     */
    override fun reserve(
        isReserved: Boolean?,
        context: Context?,
        type: Int?,
        reserveButton: TextView?,
        item: FeedItem?,
        appointment: Appointment?,
        enterMethod: String?,
        subscriptions: CompositeDisposable?
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(
                isReserved,
                context,
                type,
                reserveButton,
                item,
                appointment,
                enterMethod,
                subscriptions
            ),
                this,
                changeQuickRedirect,
                false,
                59161).isSupported
        ) return
        // Without an appointment there is no id to send, so the call does nothing.
        if (appointment == null) return
        // For example, type 2 sends SOURCE_DRAWER, while null or any value outside 1 to 3 sends
        // SOURCE_UNDEFINED.
        val source = when (type) {
            1 -> SOURCE_LIVE_END
            2 -> SOURCE_DRAWER
            3 -> SOURCE_SECONDARY
            else -> SOURCE_UNDEFINED
        }
        // A logged-out user is sent to login, but only when the context is a FragmentActivity.
        // Otherwise the call returns without reserving.
        if (!ServiceLocator.getService(IUserService::class.java).user().isLogin) {
            if (context is FragmentActivity)
                AppContextHolder.sdkContext.user().login(context, object : PermissionResultCallback {
                    override fun onError(throwable: Throwable) {}
                    override fun onSuccess(user: UserInfo) {
                        // After a successful login, the same call is repeated with the same
                        // arguments and now passes the login check. Login errors are ignored.
                        reserve(
                            isReserved,
                            context,
                            type,
                            reserveButton,
                            item,
                            appointment,
                            enterMethod,
                            subscriptions
                        )
                    }
                },
                    "",
                    "",
                    0,
                    "",
                    "",
                    ""
                )
            // Returns here even while login is pending, so the request is made only by the
            // repeated call.
            return
        }
        // The request is built inside subscriptions?.add, so when subscriptions is null the
        // argument is never evaluated and no request is sent. Otherwise the caller's
        // CompositeDisposable holds it.
        if (isReserved == true) {
            subscriptions?.add(
                NetworkManager.getInstance().getService(AppointmentApi::class.java)
                    .cancelOneAppointment(
                        appointment.appointmentId,
                        appointment.appointmentType,
                        source,
                        null
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // Because of observeOn, this runs on the main thread. The flag is cleared,
                        // then the button goes back to the reserve text and the red background.
                        appointment.isReserved = false
                        ToastUtils.showResToast(R.string.garvinia_cancel_reserve_success)
                        reserveButton?.text =
                            ScreenUtils2.getString(R.string.garvinia_reserve)
                        // Only a GradientDrawable background is recolored. Any other background
                        // keeps its color while the text still changes.
                        val rand = reserveButton?.background
                        if (rand is GradientDrawable)
                            rand.setColor(
                                ScreenUtils2.getColor3(R.color.garvinia_normal_btn_red_bg)
                            )
                        logClickReserve(
                            "cancel_reserve",
                            item,
                            enterMethod,
                            appointment.appointmentId,
                            null
                        )
                    }, {
                        // A failure whose message mentions network not available gets its own
                        // toast. Any other error, or a null message, shows the generic failure
                        // toast. Both cases log reserve_fail and leave isReserved unchanged.
                        val message = it.message
                        if (message != null && message.contains("network not available"))
                            ToastUtils.showResToast(R.string.garvinia_network_not_available)
                        else
                            ToastUtils.showResToast(R.string.garvinia_reserve_fail)
                        logClickReserve(
                            "reserve_fail",
                            item,
                            enterMethod,
                            appointment.appointmentId,
                            null
                        )
                        Logger.e(it.message)
                    }
                    )
            )
        } else {
            // Mirrors the cancel branch: success sets isReserved, shows the has-reserved text on
            // the std background, and logs reserve.
            subscriptions?.add(
                NetworkManager.getInstance().getService(AppointmentApi::class.java)
                    .makeOneAppointment(
                        appointment.appointmentId,
                        appointment.appointmentType,
                        source,
                        null
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        appointment.isReserved = true
                        ToastUtils.showResToast(R.string.garvinia_reserve_success)
                        reserveButton?.text =
                            ScreenUtils2.getString(R.string.garvinia_has_reserved)
                        val rand = reserveButton?.background
                        if (rand is GradientDrawable)
                            rand.setColor(
                                ScreenUtils2.getColor3(R.color.garvinia_std_bg_1)
                            )
                        logClickReserve(
                            "reserve",
                            item,
                            enterMethod,
                            appointment.appointmentId,
                            null
                        )
                    }, {
                        // Failure handling matches the cancel branch, so a failed reservation is
                        // also logged as reserve_fail.
                        val message = it.message
                        if (message != null && message.contains("network not available"))
                            ToastUtils.showResToast(R.string.garvinia_network_not_available)
                        else
                            ToastUtils.showResToast(R.string.garvinia_reserve_fail)
                        logClickReserve(
                            "reserve_fail",
                            item,
                            enterMethod,
                            appointment.appointmentId,
                            null
                        )
                        Logger.e(it.message)
                    })
            )
        }
    }

    /**
     * Holds the PatchProxy redirect passed by every method and the source values that reserve()
     * sends.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * reserve() maps type 1, 2 and 3 to the three values below and every other type to
         * SOURCE_UNDEFINED.
         */
        const val SOURCE_UNDEFINED: Long = 10000
        const val SOURCE_LIVE_END: Long = 10009
        const val SOURCE_DRAWER: Long = 10010
        const val SOURCE_SECONDARY: Long = 10011
    }
}
