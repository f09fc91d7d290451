/*
 * Turns risk-control error codes from network responses into blocking popups: a consume-interrupt
 * dialog, an SMS or phone-binding prompt, a real-name notice, and calm-period dialogs for gift
 * sends. handleError classifies the code, marks the error so its generic notice is suppressed, and
 * posts a Runnable to the main looper that builds the dialog against the host's current activity.
 * Each dialog is stored in popupDialog, and each branch of handleError first checks it so that a
 * second popup is not stacked on a visible one. handleConsumeInterrupt is a separate entry point
 * that picks a verification route from the bits of a limit level.
 */
package app.live.dslimit

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import app.common.util.rx.RxTransformers
import app.live.sdk.AppContextHolder
import app.core.ServiceLocator
import app.events.EventBus
import app.loading.ApiException as ApiException2
import app.live.interaction.CenterDialog
import app.live.patch2.ZhimaVerifyHelper
import app.live.room3.ActivityAware
import app.live.seat.GiftEffectEvent
import app.live.stats.EventTracker
import app.network.api.NetworkManager
import com.bytedance.android.live.network.response.ExtraResponse
import app.net.util.report.DsLimitReporter
import com.bytedance.android.live.core.R
import com.bytedance.android.live.core.model.DSLimitResult
import com.bytedance.android.live.core.model.profit.DSLimitCalmPeriod
import com.bytedance.android.live.network.response.RequestError
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livehostapi.business.IHostVerify
import com.bytedance.android.livehostapi.foundation.IHostApp
import com.bytedance.android.livehostapi.platform.IHostUser
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.verify.TicketSubmitApi
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.Logger
import io.reactivex.functions.Consumer
import live.search.params.EventParams
import live.verify.callback.VerifyCallback
import java.util.concurrent.atomic.AtomicBoolean
import java.util.regex.Pattern

/**
 * DS限制拦截器
 * 拦截并处理各类 DS 风控错误码（消费中断、短信验证、实名认证、冷静期等）
 */
object DsLimitInterceptor : VerifyErrorHandler {

    /**
     * Created on first use; every dialog-building task is posted through this main-looper handler
     * rather than built on the calling thread.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * This holds the last dialog shown by any branch. Every error code checks it, so only one DS
     * popup is on screen at a time. A dialog is dropped from here again once it is dismissed.
     */
    var popupDialog: Dialog? = null
        set(value) {
            field = value
            // Compares by identity, so a late dismissal of an older dialog cannot clear a newer
            // one stored after it; this replaces any dismiss listener already set on that dialog.
            value?.setOnDismissListener { if (popupDialog === it) popupDialog = null }
        }

    // Set while a consume-interrupt dialog task is queued and not yet run on the main looper.
    private val dsLimitPopupPending = AtomicBoolean(false)

    /**
     * matches() must cover the whole string, so the leading and trailing wildcards let any URL
     * containing the gift-send path pass; a null URL becomes empty and never matches.
     */
    private val GIFT_SEND_PATTERN: Pattern =
        Pattern.compile(".*/webcast/gift/send.*")

    /**
     * Returning true means the error was consumed and no popup is needed from the caller, false
     * means it is left to other handling; the calm-period branch signals by throwing instead of
     * returning.
     */
    @SuppressLint("ComplexCondition", "ExpressionBodySyntax", "TooGenericExceptionCaught")
    override fun handleError(
        url: String?,
        code: Int,
        response: ExtraResponse<*, *>,
        requestPage: String,
        error: RequestError?
    ): Boolean {
        when (code) {
            // 消费中断
            4017006,
            4017013 -> {
                DsLimitReporter.reportDsLimit(code, response.data)
                error?.setBlockNotice(true)
                // An already visible popup or a task still queued both count as handled. Example:
                // two 4017006 responses arrive together; the first flips the flag from false to
                // true and posts, the second fails the compareAndSet and returns true without
                // posting.
                if (popupDialog?.isShowing == true || !dsLimitPopupPending.compareAndSet(false, true)) return true
                val handled = showDsLimitPopup(code, error)
                // The reset is posted behind the dialog task on the same queue, so it runs only
                // after that task; when no activity was found nothing was queued and the flag is
                // cleared at once.
                if (handled) mainHandler.post { dsLimitPopupPending.set(false) } else dsLimitPopupPending.set(false)
                return handled
            }
            // 短信确认
            4017007 -> {
                error?.setBlockNotice(true)
                if (popupDialog?.isShowing == true) return true
                return showSmsVerifyPopup(error?.prompts)
            }
            // 实名认证
            4017016 -> {
                DsLimitReporter.reportDsLimit(code, response.data)
                error?.setBlockNotice(true)
                if (popupDialog?.isShowing == true) return true
                return showNameVerifyPopup()
            }
            // 其他情况
            else -> {
                // Only a successful gift send whose data carries calm-period text reaches the
                // popup path; anything else returns false.
                if (code == 0 && GIFT_SEND_PATTERN.matcher(url.orEmpty()).matches()) {
                    val data = response.data
                    if (data is DSLimitResult) {
                        val calmPeriod = data.calmPeriod
                        if (calmPeriod != null && !calmPeriod.popupText.isNullOrEmpty()) {
                            // Thrown to abort the caller's success handling of the gift send,
                            // carrying 4017005 with its notice suppressed.
                            val ex = ApiException2(4017005)
                            ex.setBlockNotice(true)
                            // With a popup already showing, the send is still aborted but neither
                            // reported nor followed by a new dialog.
                            if (popupDialog?.isShowing == true) throw ex

                            DsLimitReporter.reportDsLimit(code, response.data)
                            val calmPeriodInfo = (response.data as DSLimitResult).calmPeriod
                            val activity = ServiceLocator.getService(IHostApp::class.java).getCurrentActivity()
                            if (activity != null) {
                                // With no current activity the exception is not thrown and control
                                // falls through to return false.
                                mainHandler.post(CalmPeriodTask(calmPeriodInfo, activity))
                                throw ex
                            }
                        }
                    }
                }
                return false
            }
        }
    }

    /** 处理消费中断事件 */
    fun handleConsumeInterrupt(
        activity: Activity,
        dsLimitLevel: Int,
        requestPage: String?,
        promptsText: String?,
        verifyCallback: VerifyCallback? = null
    ) {
        // Both branches share this wrapper around the optional callback.
        val forwarding = ForwardingCallback(verifyCallback)

        // `and` binds tighter than `!=`, so each test checks one bit. Example: level 3 sets both
        // bits and takes this branch, 2 takes the verification flow, and 1 or 0 does nothing.
        if (dsLimitLevel and 0x1 != 0 && dsLimitLevel and 0x2 != 0) {
            if (activity is ActivityAware) {
                // Only activities implementing ActivityAware can receive the interrupt callback;
                // others are silently skipped.
                activity.setInterruptCallback(ActivityBinder(activity, forwarding))
            }
        } else if (dsLimitLevel and 0x2 != 0) {
            val params = Bundle().apply {
                putString("enter_from", "minor")
                putString("request_page", requestPage)
            }
            // These extras travel with the verification flow launched below.
            params.putString("popup_source", "consume")

            val userService = ServiceLocator.getService(IUserService::class.java)
            // The user signature is sent only for a logged-in user and is null otherwise.
            ZhimaVerifyHelper.launchVerifyFlow(
                activity,
                null,
                "recharge",
                if (userService != null && userService.user().isLogin)
                    userService.user().signature(userService.user().getCurrentUserId())
                else
                    null,
                params,
                VerifyResultCallback(forwarding),
                CertificationSubmitter,
                false
            )
        }
    }

    private fun showDsLimitPopup(code: Int, error: RequestError?): Boolean {
        EventTracker.getInstance().sendLog(
            "livesdk_consume_interrupt_popup_show",
            null,
            EventParams::class.java,
            Room::class.java
        )
        // The show event is logged before the activity lookup, so it is sent even when this
        // returns false.
        val activity =
            ServiceLocator.getService(IHostApp::class.java).getCurrentActivity() ?: return false
        mainHandler.post(DsLimitDialogTask(code, error, activity))
        return true
    }

    private fun showNameVerifyPopup(): Boolean {
        EventTracker.getInstance().sendLog(
            "livesdk_name_verification_popup_show",
            null,
            EventParams::class.java,
            Room::class.java
        )
        val activity =
            ServiceLocator.getService(IHostApp::class.java).getCurrentActivity() ?: return false
        mainHandler.post(FaceDetectNoticeTask(activity))
        return true
    }

    private fun showSmsVerifyPopup(prompts: String?): Boolean {
        EventTracker.getInstance().sendLog(
            "livesdk_sms_verification_popup_show",
            null,
            EventParams::class.java,
            Room::class.java
        )
        // Posted before the activity lookup, so it fires even when no popup follows.
        EventBus.getInstance().post(GiftEffectEvent(1))
        val activity =
            ServiceLocator.getService(IHostApp::class.java).getCurrentActivity() ?: return false

        val user: IHostUser = AppContextHolder.sdkContext.user()
        // Whether a phone is bound decides the button label here and, in the posted task, whether
        // confirm opens phone binding or SMS verification.
        val phoneNumber = user.getBindPhoneNumber()
        val hasPhone = !phoneNumber.isNullOrEmpty()
        DsLimitReporter.hasBindPhone(hasPhone)

        val confirmText = if (phoneNumber.isNullOrEmpty()) {
            ScreenUtils2.getString(R.string.garvinia_bind_phone)
        } else {
            ScreenUtils2.getString(R.string.garvinia_ds_limit_verify_button)
        }

        // Phone number and label are read on this thread and handed to the task, which only builds
        // the dialog.
        mainHandler.post(SmsVerifyPopup(prompts, activity, confirmText, phoneNumber))
        return true
    }

    // 冷静期人脸验证弹窗
    private fun showFaceVerifyPopup(activity: Activity, calmPeriod: DSLimitCalmPeriod) {
        EventTracker.getInstance().sendLog(
            "livesdk_face_verification_popup_show",
            null,
            EventParams::class.java,
            Room::class.java
        )
        // Called from CalmPeriodTask, which already runs on the main looper, so the dialog is
        // built directly instead of posted.
        val builder = CenterDialog.CenterDialogBuilder(activity, 2)
        builder.params.apply {
            title = ScreenUtils2.getString(R.string.garvinia_warm_prompt)
            content = calmPeriod.popupText
            contentGravity = Gravity.CENTER
        }
        builder.setSecondaryButton(
            ScreenUtils2.getString(R.string.garvinia_cancel),
            FaceVerifyCancelListener
        )
        builder.setTertiaryButton(
            ScreenUtils2.getString(R.string.garvinia_ds_limit_verify_button),
            FaceVerifyRechargeListener(calmPeriod, activity)
        )
        // With both flags off, back press and outside taps cannot close it; only the buttons can.
        builder.params.apply {
            cancelable = false
            canceledOnTouchOutside = false
        }
        // Stored so that later error codes see this dialog and do not open another.
        popupDialog = builder.show3()
    }

    // 冷静期提示弹窗（无需验证）
    private fun showCalmPeriodPopup(activity: Activity, calmPeriod: DSLimitCalmPeriod) {
        EventTracker.getInstance().sendLog(
            "livesdk_calm_period_popup_show",
            null,
            EventParams::class.java,
            Room::class.java
        )
        val builder = CenterDialog.CenterDialogBuilder(activity, 1)
        builder.params.apply {
            title = ScreenUtils2.getString(R.string.garvinia_warm_prompt)
            content = calmPeriod.popupText
            contentGravity = Gravity.CENTER
        }
        builder.setPrimaryButton(
            ScreenUtils2.getString(R.string.garvinia_I_know),
            CalmPeriodDialogListener
        )
        builder.params.apply {
            cancelable = false
            canceledOnTouchOutside = false
        }
        // As with the face dialog, storing it lets handleError suppress further popups while it is
        // visible.
        popupDialog = builder.show3()
    }

    //短信验证弹窗任务
    private class SmsVerifyPopup(
        private val prompts: String?,
        private val activity: Activity,
        private val confirmText: String,
        private val phoneNumber: String?
    ) : Runnable {
        override fun run() {
            val defaultContent = ScreenUtils2.getString(R.string.garvinia_ds_limit_sms)
            val content = when {
                prompts.isNullOrEmpty() -> defaultContent
                // A missing prompt or the generic unknown-error text falls back to the default SMS
                // message.
                prompts == ScreenUtils2.getString(R.string.garvinia_core_ss_error_unknown) -> defaultContent
                else -> prompts
            }
            val builder = CenterDialog.CenterDialogBuilder(activity, 2)
            builder.params.apply {
                title = ScreenUtils2.getString(R.string.garvinia_warm_prompt)
                this.content = content
                contentGravity = Gravity.CENTER
            }
            builder.setSecondaryButton(
                ScreenUtils2.getString(R.string.garvinia_cancel),
                SmsCancelListener
            )
            builder.setTertiaryButton(confirmText, object : DialogInterface.OnClickListener {
                override fun onClick(di: DialogInterface, i: Int) {
                    EventTracker.getInstance().sendLog(
                        "livesdk_sms_verification_popup_click",
                        mapOf("button_type" to "confirm"),
                        EventParams::class.java,
                        Room::class.java
                    )
                    // No bound phone opens the full-screen bind flow; otherwise a secondary SMS
                    // verification is started and its outcome is handled by the two consumers.
                    if (phoneNumber.isNullOrEmpty()) {
                        ServiceLocator.getService(IHostApp::class.java)
                            .startBindMobileFullFragment(
                                activity,
                                "live_detail",
                                "live_detail",
                                null
                            )
                    } else {
                        ServiceLocator.getService(IHostVerify::class.java)
                            .startTwiceVerify(activity, "block-sms")
                            .compose(RxTransformers.applySchedulers())
                            .subscribe(
                                SmsVerifySuccessConsumer,
                                SmsVerifyErrorConsumer
                            )
                    }
                    // Dismissed after either route starts, which also clears popupDialog through
                    // its dismiss listener.
                    di.dismiss()
                }
            })
            builder.params.apply {
                cancelable = false
                canceledOnTouchOutside = false
            }
            popupDialog = builder.show3()
        }

        private object SmsCancelListener : DialogInterface.OnClickListener {
            override fun onClick(di: DialogInterface, i: Int) {
                EventTracker.getInstance().sendLog(
                    "livesdk_sms_verification_popup_click",
                    mapOf("button_type" to "cancel"),
                    EventParams::class.java,
                    Room::class.java
                )
                di.dismiss()
            }
        }

        private object SmsVerifySuccessConsumer : Consumer<String?> {
            override fun accept(ticket: String?) {
                Logger.d("DSLimitInterceptor", "sms verify success, ticket=$ticket")
                ToastUtils.showToast(ScreenUtils2.getString(R.string.garvinia_verify_success))
                DsLimitReporter.reportSmsVerifySuccess(ticket)

                // A null ticket is submitted as an empty string.
                var safeTicket = ticket ?: ""

                // The submit result goes to IgnoreResultConsumer and any failure to ErrorConsumer;
                // the success toast, report and log do not wait for it.
                NetworkManager.getInstance().getService(TicketSubmitApi::class.java)
                    .submitTicket(1L, safeTicket)
                    .compose(RxTransformers.applySchedulers())
                    .subscribe(
                        IgnoreResultConsumer,
                        ErrorConsumer
                    )

                EventTracker.getInstance().sendLog(
                    "livesdk_sms_verification_popup_result",
                    hashMapOf("verification_result" to "succeed"),
                    EventParams::class.java,
                    Room::class.java
                )
            }
        }

        private object SmsVerifyErrorConsumer : Consumer<Throwable> {
            override fun accept(t: Throwable) {
                if (t is ApiException2) {
                    when (t.getErrorCode()) {
                        // Codes 2 and 3 are logged as a cancel, yet they still flow into the
                        // failure report and the failed result log below.
                        2, 3 -> Logger.d("DSLimitInterceptor", "sms verify cancel")
                        else -> Logger.d(
                            "DSLimitInterceptor",
                            "sms verify fail, ${t.getErrorMsg()}"
                        )
                    }
                }
                DsLimitReporter.reportSmsVerifyFail(t)
                EventTracker.getInstance().sendLog(
                    "livesdk_sms_verification_popup_result",
                    hashMapOf("verification_result" to "failed"),
                    EventParams::class.java,
                    Room::class.java
                )
            }
        }

    }

    //冷静期弹窗任务，按验证类型选择弹窗
    private class CalmPeriodTask(
        private val calmPeriod: DSLimitCalmPeriod,
        private val activity: Activity
    ) : Runnable {
        override fun run() {

            // A settings switch picks between the verifyType scheme and the older needFaceDetect
            // flag.
            val newCalmPeriodEnabled: Boolean = LiveSettingKeys.LIVE_DS_LIMIT_CALM_PERIOD_NEW.value
            if (newCalmPeriodEnabled) {
                val verifyType = calmPeriod.verifyType
                val popupText = calmPeriod.popupText

                // Example: verifyType 1 gives the face dialog, 2 the SMS prompt and any other
                // value the plain notice.
                when (verifyType) {
                    1L -> {
                        showFaceVerifyPopup(activity, calmPeriod)
                    }
                    2L -> {
                        // This path looks up the current activity again, logs its own show event
                        // and posts one more task rather than using the stored activity; its
                        // boolean result is ignored.
                        showSmsVerifyPopup(popupText)
                    }
                    else -> {
                        showCalmPeriodPopup(activity, calmPeriod)
                    }
                }
            } else {
                // The older scheme offers only the face dialog or the plain notice, never the SMS
                // prompt.
                if (calmPeriod.needFaceDetect) {
                    showFaceVerifyPopup(activity, calmPeriod)
                } else {
                    showCalmPeriodPopup(activity, calmPeriod)
                }
            }
        }
    }
}
