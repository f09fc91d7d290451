/*
 * Listens for verification-code messages in a live room, fetches the code details from the server
 * and asks the host to show a captcha, with a timer that dismisses it after the message's
 * duration. onBind registers the widget with the room's message manager. onMessage keeps only
 * captcha requests, runs the network request on an IO thread and hands the result to
 * showVerifyCodeDialog on the main thread. For screen-record streams the same tip is also shown
 * through a floating window, a system notification or a toast, whichever is available first, and
 * the chosen channel goes into noticeType before the notice event is tracked. All subscriptions
 * share one CompositeDisposable, which onReleaseData clears along with the listener registration.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.verify.VerificationCodeApi
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener

import app.common.util.ContextUtils
import app.network.api.NetworkManager
import com.bytedance.android.live.network.response.ApiResponse
import app.ui.toast.ToastUtils
import app.live.banner.CaptchaDismissConsumer
import app.live.banner.CaptchaWidgetCallback
import app.events.EventBus
import app.live.message.CaptchaRequest
import app.live.message.RemindMessageModel
import app.live.dialog.FloatPermissionUtil
import app.live.stats.EventTracker
import app.agreement.VerifyCodeInfo
import app.core.ServiceLocator
import com.bytedance.android.livehostapi.business.IHostVerify
import message.type.MessageType
import app.live.model3.LiveMode

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class VerifyCodeWidget : LiveRecyclableWidget(), OnMessageListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Holds the network request and the dismiss timers, so onReleaseData can cancel any that are
     * still pending; clear() leaves the container usable for a later bind.
     */
    val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Id of the notification channel that sendNotification creates once on API 26 and later and
     * reuses after that.
     */
    val channelId = "VerifyCodeWidget.Channel"
    /**
     * Shared between showVerifyCodeDialog and sendNoticeEvent. It must be set to the chosen
     * channel before sendNoticeEvent runs, because that method reads it as the notice_type
     * parameter. It keeps its last value from one message to the next.
     */
    var noticeType = ""

    override fun onInit(vararg args: Any?) = Unit

    /**
     * Without a message manager in the data center nothing is registered, so onMessage is never
     * called for this widget.
     */
    override fun onBind(vararg args: Any?) {
        if (PatchProxy.proxy(arrayOf<Any?>(args), this, changeQuickRedirect, false, 45089).isSupported) {
            return
        }
        val messageManager = dataCenter?.get<IMessageManager>("data_message_manager", null) ?: return
        messageManager.addMessageListener(MessageType.VERIFY_CODE_MESSAGE.intType, this)
    }

    /**
     * Undoes onBind and cancels pending requests and timers. A response that arrives after this
     * point is dropped because its subscription has been disposed.
     */
    override fun onReleaseData() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 45090).isSupported) {
            return
        }
        val messageManager = dataCenter.get<IMessageManager>("data_message_manager", null)
        messageManager?.removeMessageListener(this)
        disposables.clear()
    }

    override fun getSpm() = "a100.a100.a209"

    /**
     * Maps the room's stream type to the live_type string used by both tracking events. Any mode
     * not listed, screen recording included, yields "undefined".
     */
    fun liveTypeOf(room: Room): String {
        val proxy = PatchProxy.proxy(arrayOf(room), this, changeQuickRedirect, false, 45087)
        if (proxy.isSupported) {
            return proxy.result as String
        }
        return when (room.streamType) {
            LiveMode.VIDEO -> "video_live"
            LiveMode.AUDIO -> "voice_live"
            LiveMode.THIRD_PARTY -> "third_party"
            LiveMode.GAME -> "game"
            else -> "undefined"
        }
    }

    /**
     * Tracks which channel delivered the screen-record tip. It sends nothing when the data center
     * holds no room.
     */
    fun sendNoticeEvent() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 45081).isSupported) {
            return
        }
        val room = dataCenter.get<Room>("data_room", null) ?: return
        val param = hashMapOf("_param_live_platform" to "live").apply {
            put("anchor_id", room.ownerUserId.toString())
            put("live_type", liveTypeOf(room))
            put("notice_type", noticeType)
        }
        EventTracker.getInstance().track("livesdk_live_verification_code_notice", param)
    }

    override fun onMessage(message: IMessage) {
        if (PatchProxy.proxy(arrayOf(message), this, changeQuickRedirect, false, 45092).isSupported) {
            return
        }
        // Both checks are needed: the type number routes the message here, but only a
        // CaptchaRequest carries the id and duration used below.
        if (message.intType != MessageType.VERIFY_CODE_MESSAGE.intType) {
            return
        }
        if (message !is CaptchaRequest) {
            return
        }
        Logger.d("VerifyCodeWidget", "VerificationCodeMessage, id=${message.id}, duration=${message.duration}")
        // The room may be absent. The request is still sent, with 0 for the owner and room ids and
        // a null secUid.
        val room = dataCenter.get<Room>("data_room", null)
        // The request runs on the IO scheduler and the result arrives on the main thread, where UI
        // may be shown. Errors are only logged, so a failed request shows nothing.
        val disposable = NetworkManager.getInstance()
            .getService(VerificationCodeApi::class.java)
            .requestVerificationCode(room?.ownerUserId ?: 0L, room?.owner?.secUid, room?.id ?: 0L)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response: ApiResponse<VerifyCodeInfo>? ->
                    showVerifyCodeDialog(message, response?.data, room)
                }, ErrorLogConsumer.errorLogger)
        disposables.add(disposable)
    }

    /**
     * A null response body still shows the captcha, with request code 0.
     */
    private fun showVerifyCodeDialog(
        message: CaptchaRequest?, data: VerifyCodeInfo?, room: Room?
    ) {
        if (PatchProxy.proxy(arrayOf(message, data, room), this, changeQuickRedirect, false, 45093).isSupported) {
            return
        }
        if (message == null) {
            return
        }
        Logger.d("VerifyCodeWidget", "showVerifyCodeDialog, data=${data?.codeType}")
        // codeType becomes the request code passed to the host: a codeType of 2 gives request code
        // 2, and a missing value gives 0.
        val requestCode = data?.codeType?.toInt() ?: 0
        val watcher = CaptchaWidgetCallback(this, message, data)
        ServiceLocator.getService(IHostVerify::class.java).showCaptcha(ContextUtils.getActivity(context), requestCode, watcher)
        // Starts a countdown of message.duration seconds. For example, a duration of 60 runs
        // CaptchaDismissConsumer one minute later on the main thread. The timer is added to
        // disposables, so releasing the widget cancels it.
        val d = Observable.timer(message.duration.toLong(), TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
            .subscribe(CaptchaDismissConsumer, app.live.banner.ErrorLogConsumer)
        disposables.add(d)

        // The show event is tracked for every stream type, before the screen-record-only branch
        // below.
        sendShowEvent()
        // Screen-record streams also get the tip through a floating window, a notification or a toast
        if (!PatchProxy.proxy(arrayOf(room, message), this, changeQuickRedirect, false, 45088).isSupported
            && room?.streamType == LiveMode.SCREEN_RECORD) {
            val duration = message.duration
            // The tip text is formatted from the string resource with the duration in seconds as
            // its argument.
            val msg = context.getString(R.string.garvinia_verify_code_tip, duration)
            // Channels are tried in order: the floating window if the overlay permission is
            // granted, else a notification if notifications are enabled, else a toast. Exactly one
            // is used, and each records its own noticeType.
            if (FloatPermissionUtil.hasPermission(context)) {
                EventBus.getInstance().post(RemindMessageModel(true, msg, 1003))
                noticeType = "floating_window"
                sendNoticeEvent()
            } else if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                sendNotification(context, msg)
                noticeType = "push"
                sendNoticeEvent()
            } else {
                ToastUtils.showText(context, msg)
                noticeType = "toast"
                sendNoticeEvent()
            }
        }
    }

    fun sendNotification(context: Context, content: String) {
        if (PatchProxy.proxy(arrayOf(context, content), this, changeQuickRedirect, false, 45084).isSupported) {
            return
        }
        val manager = context.getSystemService("notification") as NotificationManager
        // getNotificationChannel returns null until the channel exists, so it is created only once
        // on API 26 and later. Older versions have no channels.
        if (Build.VERSION.SDK_INT >= 26 && manager.getNotificationChannel(channelId) == null) {
            val channel = NotificationChannel(channelId, context.getString(R.string.garvinia_live_record_record), 4)
            channel.enableVibration(false)
            manager.createNotificationChannel(channel)
        }
        val pendingIntent = PendingIntent.getActivity(context, 0, Intent(), 1073741824)
        // On API 26 and later the builder must name the channel, or the notification is not shown
        // there.
        val builder = if (Build.VERSION.SDK_INT >= 26) {
            NotificationCompat.Builder(context, channelId)
        } else {
            NotificationCompat.Builder(context)
        }
        builder.setContentTitle(content)
            .setSmallIcon(R.drawable.garvinia_icon)
            .setOngoing(false)
            .setWhen(System.currentTimeMillis())
            .setContentIntent(pendingIntent)
            .setCategory("event")
            .setOnlyAlertOnce(true)
            .setAutoCancel(true)
            .setVisibility(1)
        // The id is fixed, so a new tip replaces any earlier one instead of stacking.
        NotificationManagerCompat.from(context).notify(R.id.garvinia_verify_code_notification_id, builder.build())
    }

    /**
     * Tracks that the captcha was shown, with the anchor id and live type. Nothing is sent when no
     * room is present.
     */
    private fun sendShowEvent() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 45080).isSupported) {
            return
        }
        val room = dataCenter.get<Room>("data_room", null) ?: return
        val param = hashMapOf("_param_live_platform" to "live").apply {
            put("anchor_id", room.ownerUserId.toString())
            put("live_type", liveTypeOf(room))
        }
        EventTracker.getInstance().track("livesdk_live_verification_code_show", param)
    }

    /**
     * Error handler for the verification request. It only logs the throwable's message, so the
     * user sees nothing on failure.
     */
    class ErrorLogConsumer : Consumer<Throwable> {
        @Throws(Exception::class)
        override fun accept(throwable: Throwable) {
            if (PatchProxy.proxy(arrayOf(throwable), this, changeQuickRedirect, false, 45073).isSupported) {
                return
            }
            Logger.e(throwable.message)
        }

        companion object {
            /**
             * A single shared instance, reused by each subscription that passes it.
             */
            @JvmField
            val errorLogger: Consumer<Throwable> = ErrorLogConsumer()

            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }
}
