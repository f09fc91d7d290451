/*
 * Turns certain request error codes into real-name verification prompts. handleError picks the
 * action by code and logs a show event. If it is called off the main thread, it posts the dialog
 * through a lazily created main-looper Handler. showVerifyDialog builds a centered dialog whose
 * cancel and confirm paths log clicks and report results. A confirm uses a flags bitmask to go
 * either to an activity interrupt callback or to the external verify flow, which is backed by
 * VerifyRequestProvider and VerifyResultCallback.
 */
package live.verify.ui

import android.app.Activity
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import com.bytedance.android.live.core.R
import com.bytedance.android.live.network.response.RequestError
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livehostapi.foundation.IHostApp
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import app.common.util.ScreenUtils2
import live.verify.callback.VerifyCallback
import app.live.sdk.biz.feature.verify.tracking.VerifyTracker
import app.live.patch2.ZhimaVerifyHelper
import app.live.dslimit.VerifyMarker
import app.core.ServiceManager
import app.live.room3.ActivityAware
import app.live.interaction.CenterDialog
import app.live.stats.EventTracker
import live.search.params.EventParams
import live.util2.LiveUtils

object RealNameVerifier : VerifyMarker {
    @JvmStatic
    private var changeQuickRedirect: ChangeQuickRedirect? = null
    private var mainHandler: Handler? = null
    /**
     * Only 42201, 42200 and 42202 do anything. The first and last need a current host activity and
     * return silently without one; a null error is left untouched.
     */
    fun handleError(activity: Activity?, code: Int, requestPage: String, error: RequestError?, callback: VerifyCallback?) {
        if (code == 42201) {
            val host = ServiceManager.getService(IHostApp::class.java)
            // The dialog is shown on the host's current activity, not on the activity argument.
            val mHostActivity = host.getCurrentActivity() ?: return
            error?.setBlockNotice(true)

            EventTracker.getInstance().sendLog("livesdk_name_verification_popup_show", null, EventParams::class.java, Room::class.java)
            // Dialog work belongs on the main thread, so a background caller has the dialog
            // posted, while a main-thread caller shows it at once. Flags 3 send a later confirm
            // down the activity-interrupt path.
            if (Looper.getMainLooper() != Looper.myLooper()) {
                getMainHandler()?.post(
                    ShowPopupRunnable(
                        mHostActivity,
                        3,
                        code,
                        requestPage,
                        null
                    )
                )
            } else {
                showVerifyDialog(
                    mHostActivity,
                    3,
                    code,
                    requestPage,
                    null
                )
            }
        } else if (code == 42200) {
            // This code shows no dialog. It only replaces the error's alert text with the
            // minor-intercept message.
            error?.alert = ScreenUtils2.getString(R.string.garvinia_minor_intercept_content)
        } else if (code == 42202) { // 消费实名认证
            val host = ServiceManager.getService(IHostApp::class.java)
            val mHostActivity = host.getCurrentActivity() ?: return
            error?.setBlockNotice(true)

            val pairKV = hashMapOf(
                "request_page" to requestPage,
                "popup_source" to "consume",
            )
            EventTracker.getInstance().sendLog("livesdk_popup_for_identification_show", pairKV, EventParams::class.java, Room::class.java)
            if (Looper.getMainLooper() != Looper.myLooper()) {
                getMainHandler()?.post(ShowConsumePopupRunnable(mHostActivity, code, requestPage, null))
            } else {
                // Flags 2 send a confirm into the external verify flow. The posted runnable uses
                // the same value.
                showVerifyDialog(mHostActivity, 2, code, requestPage, null)
            }
        }
    }

    /**
     * Created on first use and then reused. It is bound to the main looper, so posted runnables
     * run on the UI thread.
     */
    fun getMainHandler(): Handler? {
        if (mainHandler == null) {
            mainHandler = Handler(Looper.getMainLooper())
        }
        return mainHandler
    }

    /**
     * The button and cancel listeners each capture code, page and callback, so each exit path can
     * log and report on its own.
     */
    private fun showVerifyDialog(
        activity: Activity,
        flags: Int,
        code: Int,
        page: String,
        callback: VerifyCallback?,
    ) {
        // 退页面取消未去核实弹窗关闭时也要打点
        val listener = CancelListener(code, callback)

        val alertBuilder = CenterDialog.CenterDialogBuilder(activity, 2)
            .setTitle(R.string.garvinia_warm_prompt)
        alertBuilder.params.content = ScreenUtils2.getString(R.string.garvinia_facedetect_notice)
        alertBuilder.params.contentGravity = Gravity.CENTER
        alertBuilder
            .setSecondaryButton(ScreenUtils2.getString(R.string.garvinia_text_cancel), CancelClickListener(code, page, callback))
            .setTertiaryButton(
                ScreenUtils2.getString(R.string.garvinia_navigate_to_check),
                ConfirmClickListener(code, page, callback, activity, flags)
            )

        val dialogParams = alertBuilder.params
        // Cancel events go to CancelListener, which logs the cancel and reports 0. The buttons
        // close the dialog with dismiss(), which on Android does not fire a cancel listener, so a
        // button press is not counted twice.
        dialogParams.cancelListener = listener

        alertBuilder.show3()
    }

    /**
     * Results from either path reach MinorInterceptCallback. Example: flags 3 has both bits and
     * takes the activity branch. Flags 2 fails that test because 2 and 1 is 0, so it launches the
     * verify flow. Flags 1 or 0 does nothing, and so does the activity branch when the activity is
     * not ActivityAware.
     */
    private fun onClickVerifyConfirm(activity: Activity, flags: Int, page: String, callback: VerifyCallback?) {
        val minorInterceptCallback: VerifyCallback = MinorInterceptCallback(callback, activity)

        // bits 1 and 2 together: the result comes back through the activity
        if ((flags and 1) != 0
            && (flags and 2) != 0
        ) {
            (activity as? ActivityAware)?.setInterruptCallback(
                ActivityCallback(
                    activity,
                    minorInterceptCallback
                )
            )
        } else if ((flags and 2) != 0) {
            // Launch extras are enter_from and request_page, plus popup_source, which is recharge
            // only when the caller gave a callback.
            val bundle = LiveUtils.newBundle2(
                "enter_from", "minor",
                "request_page", page,
            )
            bundle.putString("popup_source", if (callback != null) "recharge" else "consume")

            val iUserService = ServiceManager.getService(IUserService::class.java)
            // The user id string is passed only for a logged-in user; otherwise the flow gets
            // null.
            val user = if (iUserService != null && iUserService.user().isLogin) {
                iUserService.user()
                    .getUserIdString(iUserService.user().currentUserId)
            } else {
                null
            }

            // Results come back through VerifyResultCallback as 3 or 1 and then pass through
            // MinorInterceptCallback. VerifyRequestProvider supplies the submit request.
            ZhimaVerifyHelper.launchVerifyFlow(
                activity,
                null,
                "recharge",
                user,
                bundle,
                VerifyResultCallback(minorInterceptCallback),
                VerifyRequestProvider,
                false
            )
        }
    }

    /**
     * Carries every dialog argument so the dialog can be built later on the main thread.
     */
    private class ShowPopupRunnable(
        private val activity: Activity,
        private val flags: Int,
        private val code: Int,
        private val page: String,
        private val callback: VerifyCallback?
    ) : Runnable {
        override fun run() {
            showVerifyDialog(activity, flags, code, page, callback)
        }
        companion object {
            @JvmStatic
            private var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Same as ShowPopupRunnable, but flags are fixed at 2 to match the direct call for this code.
     */
    private class ShowConsumePopupRunnable(
        private val activity: Activity,
        private val code: Int,
        private val page: String,
        private val callback: VerifyCallback?
    ) : Runnable {
        override fun run() {
            showVerifyDialog(activity, 2, code, page, callback)
        }
        companion object {
            @JvmStatic
            private var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }


    /**
     * Handles the dialog being cancelled rather than a button press. It logs the cancel for the
     * code and reports 0 if a callback exists.
     */
    private class CancelListener constructor(
        private val code: Int,
        private val callback: VerifyCallback?,
    ) : DialogInterface.OnCancelListener {
        override fun onCancel(dialog: DialogInterface?) {
            VerifyTracker.track(code, "cancel")
            callback?.onResult(0)
        }
        companion object {
            @JvmStatic
            private var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    private class CancelClickListener constructor(
        private val code: Int,
        private val page: String,
        private val callback: VerifyCallback?,
    ) : DialogInterface.OnClickListener {
        /**
         * Code 42201 logs a name-verification click with button_type. Any other code logs an
         * identification click with the page, click_result and popup_source, which is consume
         * without a callback and recharge with one.
         */
        override fun onClick(dialog: DialogInterface, which: Int) {
            if (code == 42201) {
                val map = hashMapOf("button_type" to "cancel")
                EventTracker.getInstance().sendLog("livesdk_name_verification_popup_click", map, EventParams::class.java, Room::class.java)
            } else {
                val map = hashMapOf("request_page" to page)
                LiveUtils.putTwoAndGetTracker(
                    map,
                    "popup_source", if (callback == null) "consume" else "recharge",
                    "click_result", "cancel"
                ).sendLog("livesdk_popup_for_identification_click", map, EventParams::class.java, Room::class.java)
            }

            // Reports 0 before the tracker call and the dismissal, so the callback runs while the
            // dialog is still showing.
            callback?.onResult(0)
            VerifyTracker.track(code, "cancel")
            dialog.dismiss()
        }
        companion object {
            @JvmStatic
            private var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    private class ConfirmClickListener constructor(
        private val code: Int,
        private val page: String,
        private val callback: VerifyCallback?,
        private val activity: Activity,
        private val flags: Int,
    ) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            if (code == 42201) {
                val map = hashMapOf("button_type" to "confirm")
                EventTracker.getInstance().sendLog("livesdk_name_verification_popup_click", map, EventParams::class.java, Room::class.java)
            } else {
                val map = hashMapOf("request_page" to page)
                LiveUtils.putTwoAndGetTracker(
                    map,
                    "popup_source", if (callback == null) "consume" else "recharge",
                    "click_result", "confirm"
                ).sendLog("livesdk_popup_for_identification_click", map, EventParams::class.java, Room::class.java)
            }

            // Logs sure, then starts the path chosen by flags before dismissing. The dialog closes
            // even when that path does nothing.
            VerifyTracker.track(code, "sure")
            onClickVerifyConfirm(activity, flags, page, callback)

            dialog.dismiss()
        }
        companion object {
            @JvmStatic
            private var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }
}
