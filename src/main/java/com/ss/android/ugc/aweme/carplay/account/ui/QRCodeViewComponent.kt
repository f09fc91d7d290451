/*
 * Displays a login QR code obtained through a QrCodePresenter and polls its scan status until the
 * code is confirmed or polling is cancelled. startQrCodeCheck clears the cancel flag, registers
 * this view as a lifecycle observer and calls refreshQrCode, which posts the presenter's
 * getQrCode. onGetQrCodeSuccess draws the code and schedules the check runnable, and each
 * onCheckStatusSuccess reacts to the reported status and schedules the next check. On "confirmed"
 * polling stops, the signed-in user is queried, and the token is handed to
 * qrCodeLoginSuccessListener. The isConfirmed and hasCancelled flags gate the presenter callbacks;
 * pause, destroy and detach stop the loop, and any resume after the first restarts it.
 */
package com.ss.android.ugc.aweme.carplay.account.ui

import account.login.qr.QrCodeCallback
import account.login.qr.QrCodeLoginSuccessListener
import account.login.qr.QrCodePresenter
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.ads.guide.LoginAnalytics
import app.ads.guide.LoginHelper
import app.executor.MainThreadExecutor
import appnav.PlayerSurfaceController
import app.feed.util.lazyNone
import app.feed.util.setVisible
import app.flavor.LegoRegistry
import app.mvp.CastStateObserver
import app.mvp.view.ScanFrameView3D
import app.nativeloader.LoaderInstaller
import app.result.QrCodeStatus
import app.result.TokenResult
import app.startup.tasks.ComponentFactory
import app.thread2.doAsync
import com.bytedance.common.utility.Logger
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.dmt.ui.widget.DmtStatusView
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.view.SimpleDraweeView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.profile.api.UserManager
import com.ss.android.ugc.aweme.profile.model.User
import live.util2.LiveUtils

/**
 * Shows the login QR code and polls its scan status every second while the check loop runs.
 */
class QRCodeViewComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ScanFrameView3D(context, attrs, 0), QrCodeCallback, DefaultLifecycleObserver {

    init {
        // Init blocks and property initializers run in declaration order, so this runs before the
        // layout below is inflated.
        LoaderInstaller.install()
    }

    /**
     * With attachToRoot set to true, inflate adds the layout under this view and returns this view
     * itself, so rootView and getView refer to the component.
     */
    private val rootView: View =
        LayoutInflater.from(context).inflate(R.layout.view_login_qr_code, this, true)

    /**
     * Receives presenter results forwarded after this class's own confirm and cancel checks.
     */
    var qrCodeCallback: QrCodeCallback? = null
    /**
     * Receives the token only after the signed-in user has been fetched following confirmation.
     */
    var qrCodeLoginSuccessListener: QrCodeLoginSuccessListener? = null
    /**
     * A single Runnable instance is posted and removed, so remove can cancel exactly what was
     * posted; it reads token when it runs, so a token stored later by showQrCode is used.
     */
    private val checkTaskLazy = lazyNone { Runnable { (presenter as QrCodePresenter).checkQrCodeStatus(token) } }
    private var token: String = ""
    private var animatorSet: AnimatorSet? = null
    /**
     * Set on "confirmed"; later status callbacks then return early until refreshQrCode clears it.
     */
    private var isConfirmed = false
    /**
     * Status from the previous poll, compared with the new one to detect transitions such as "new"
     * to "scanned".
     */
    private var loginStatus = "new"
    /**
     * Set by stopQrCodeCheck and cleared by startQrCodeCheck; results that arrive while it is set
     * are dropped.
     */
    private var hasCancelled = false
    private var submitCount = 0
    /**
     * Reset to true on detach, so the next start again skips its first onResume.
     */
    private var firstResume = true
    /**
     * Kept so onDetachedFromWindow can unregister the observer.
     */
    private var lifecycleOwner: LifecycleOwner? = null

    /**
     * Every use of presenter in this class casts it to QrCodePresenter, which depends on this
     * return value.
     */
    override fun createPresenter(): CastStateObserver {
        // The presenter answers this view (a QrCodeCallback) until the view is gone.
        return QrCodePresenter().apply { attachView(this@QRCodeViewComponent) }
    }

    /**
     * Built from context on first use; nothing here adds it to the layout.
     */
    private val statusViewLazy = lazyNone<DmtStatusView?> { DmtStatusView(context) }
    private val retryViewLazy = lazyNone { findCachedView(R.id.login_status_retry_text) as TextView }

    private val statusView: DmtStatusView?
        get() = statusViewLazy.value

    private val retryView: TextView
        get() = retryViewLazy.value

    /**
     * Clears the token and confirmation flag and ends any running fade. If showLoading returns
     * true, the fetch is posted to the view's queue. Otherwise the retry status is shown, and no
     * fetch or poll starts.
     */
    fun refreshQrCode() {
        token = ""
        isConfirmed = false
        animatorSet?.end()
        if (statusView?.showLoading(true) == true) {
            Logger.i("LoginLog", "fetching new Qrcode")
            post { (presenter as QrCodePresenter).getQrCode() }
        } else {
            Logger.i("LoginLog", "qrcode no need refresh")
            updateStatus(true, null, true)
        }
    }

    private val mCheckTask: Runnable get() = checkTaskLazy.value

    /**
     * The flag is set before removal so that a status result already in flight is ignored when it
     * arrives.
     */
    fun stopQrCodeCheck() {
        hasCancelled = true
        MainThreadExecutor.remove(mCheckTask)
    }

    /**
     * Removing first keeps at most one check pending. For example, two calls in a row still leave
     * a single check due 1000 ms after the second call.
     */
    private fun scheduleQrCodeCheck() {
        MainThreadExecutor.remove(mCheckTask)
        MainThreadExecutor.postDelayed(mCheckTask, 1000)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Stays true while the view is attached; onDetachedFromWindow resets it.
        LoginHelper.qrCodeShowing = true
        LoginAnalytics.report("qr")
    }

    /**
     * Also unregisters the observer, so the destroyed owner no longer refers to this view.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        stopQrCodeCheck()
        owner.lifecycle.removeObserver(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        LoginHelper.qrCodeShowing = false
        stopQrCodeCheck()
        lifecycleOwner?.lifecycle?.removeObserver(this)
        lifecycleOwner = null
        firstResume = true
        PlayerSurfaceController.destroyPlayer()
    }

    /**
     * Polling pauses with the owner; a later onResume restarts it with a fresh code, because
     * startQrCodeCheck calls refreshQrCode.
     */
    override fun onPause(owner: LifecycleOwner) {
        stopQrCodeCheck()
    }

    /**
     * A lifecycle observer added to an owner that is already resumed gets onResume at once.
     * firstResume swallows that call from startQrCodeCheck, so the code is not fetched twice.
     */
    override fun onResume(owner: LifecycleOwner) {
        if (!firstResume) {
            startQrCodeCheck(owner)
        }
        firstResume = false
    }

    /**
     * Plain findViewById, which returns null when the id is not in the inflated layout.
     */
    fun findCachedView(id: Int): View? {
        return super.findViewById(id)
    }

    override fun onCheckStatusSuccess(qrCodeStatus: QrCodeStatus) {
        Logger.i("LoginLog", "checkQrCodeStatus, isConfirmed: $isConfirmed, hasCancelled $hasCancelled")
        // Returning here means nothing is rescheduled, so a late result cannot restart a loop that
        // was stopped.
        if (isConfirmed || hasCancelled) {
            return
        }
        qrCodeCallback?.onCheckStatusSuccess(qrCodeStatus)
        // The server message is shown as a toast only when it is non-empty; polling continues
        // either way.
        if (!qrCodeStatus.success) {
            val toastMsg = qrCodeStatus.message
            if (toastMsg != null && toastMsg.isNotEmpty()) {
                UIUtils.displayToast(context, qrCodeStatus.message)
            }
        }

        var shouldScheduleNext = true
        val oldStatus = loginStatus
        // A string template turns a null userId into "null".
        val userId = "${qrCodeStatus.userId}"
        // A missing status counts as "new", so polling goes on.
        loginStatus = if (qrCodeStatus.loginStatus != null) qrCodeStatus.loginStatus else "new"

        // Only "confirmed" stops polling. Unrecognised values refresh the code and return before
        // the transition and reschedule steps. "expired" and "refused" show the code sent with the
        // status and keep polling with its token.
        when (loginStatus) {
            "new" -> {
                Logger.d("LoginLog", "qrcode not scan yet")
            }
            "scanned" -> {
                Logger.d("LoginLog", "qrcode already scanned")
            }
            "confirmed" -> {
                Logger.d("LoginLog", "qrcode scan confirmed")
                shouldScheduleNext = false
                isConfirmed = true
                Logger.i("LoginLog", "qr code scan confirmed, login success")
                LoginAnalytics.loginSuccess("qr", userId, submitCount)
                tokenSetterAsysTask()
            }
            "expired", "refused" -> {
                Logger.d("LoginLog", "qrcode expired or refused")
                UIUtils.displayToast(context, context.getString(R.string.login_qrcode_expired_or_refused))
                showQrCode(qrCodeStatus.qrCode, qrCodeStatus.token)
            }
            else -> {
                Logger.d("LoginLog", "qrcode reset")
                refreshQrCode()
                return
            }
        }

        // Transitions are judged against the previous poll. For example, the sequence new,
        // scanned, confirmed shows the scanned text, counts one submit, then shows the success
        // text. A code that goes straight from "new" to "confirmed" changes no status text.
        if (oldStatus == "new" && loginStatus == "scanned") {
            updateStatus(true, resources.getString(R.string.login_status_scanned))
            submitCount++
            LoginAnalytics.onSubmitClick("qr", userId, submitCount)
        } else if (oldStatus == "scanned") {
            when (loginStatus) {
                "confirmed" -> updateStatus(true, resources.getString(R.string.login_status_success))
                "refused" -> updateStatus(false, null)
                "expired" -> updateStatus(false, null)
            }
        }

        if (shouldScheduleNext) {
            scheduleQrCodeCheck()
        }
    }

    /**
     * No reschedule happens here, so an error ends the loop; the retry status invites a refresh.
     */
    override fun onCheckStatusError(e: Throwable) {
        Logger.i("LoginLog", "checkQrCodeStatus, isConfirmed: $isConfirmed, hasCancelled $hasCancelled")
        if (isConfirmed || hasCancelled) {
            return
        }
        Logger.i("LoginLog", "Qr code scan status check error")
        updateStatus(true, null, true)
        qrCodeCallback?.onCheckStatusError(e)
    }

    /**
     * The retry status is shown even after cancellation; only the forwarding is suppressed.
     */
    override fun onLoginFailure() {
        updateStatus(true, null, true)
        if (hasCancelled) return
        qrCodeCallback?.onLoginFailure()
    }

    /**
     * A null result shows the retry status. A result that arrives after cancellation is dropped
     * without starting a poll. Otherwise loading is reset, the code is shown, polling starts, and
     * the caller is told, in that order.
     */
    override fun onGetQrCodeSuccess(tokenResult: TokenResult?) {
        if (tokenResult == null) {
            Logger.i("LoginLog", "onGetQrCodeSuccess data == null")
            updateStatus(true, null, true)
            return
        }
        if (hasCancelled) return
        Logger.i("LoginLog", "onGetQrCodeSuccess")
        statusView?.reset()
        showQrCode(tokenResult.qrCode, tokenResult.token)
        scheduleQrCodeCheck()
        qrCodeCallback?.onGetQrCodeSuccess(tokenResult)
    }


    fun getView(): View = rootView

    fun showQrCode(qrCode: String, token: String) {
        // Polls made from now on use this token.
        this.token = token
        // The QR code arrives as base64 encoded GIF data
        val imageUri = Uri.parse("data:image/gif;base64," + qrCode)
        findCachedView(R.id.qr_code_view)?.let {
            (it as SimpleDraweeView).setImageURI(imageUri)
        }
        findCachedView(R.id.login_douyin_icon_rectangle)?.let {
            it.setVisible(true)
        }

        // Clears any status overlay left from a previous code.
        hideStatusViews()
    }

    private fun hideStatusViews() {
        findCachedView(R.id.login_status_cover)?.setVisible(false)
        findCachedView(R.id.login_status_success_icon)?.setVisible(false)
        findCachedView(R.id.login_status_success_text)?.setVisible(false)
        findCachedView(R.id.login_status_retry_icon)?.setVisible(false)
        findCachedView(R.id.login_status_retry_text)?.setVisible(false)
    }

    /**
     * When showStatus is true, the cover, icon and text fade from 0 to 1 while the rectangle icon
     * fades from 1 to 0; false reverses this and hides the three views at the end. hideIconAnim
     * selects the retry icon and text and hides the success pair. Otherwise the success icon is
     * used, and a null text keeps the previous wording.
     */
    private fun updateStatus(showStatus: Boolean, text: String?, hideIconAnim: Boolean = false) {
        // The layout must contain the cover view; the !! throws otherwise.
        val statusCoverView = findCachedView(R.id.login_status_cover)!!
        val statusIconView =
            findCachedView(if (hideIconAnim) R.id.login_status_retry_icon else R.id.login_status_success_icon)
                    as ImageView
        val statusTextView =
            if (hideIconAnim) retryView else findCachedView(R.id.login_status_success_text) as TextView
        val start = if (showStatus) 0f else 1f
        val end = if (showStatus) 1f else 0f

        if (showStatus) {
            statusCoverView.alpha = 0f
            statusCoverView.setVisibility(VISIBLE)
            if (hideIconAnim) {
                (findCachedView(R.id.login_status_success_icon) as ImageView).setVisibility(GONE)
                (findCachedView(R.id.login_status_success_text) as TextView).setVisibility(GONE)
            } else if (text != null) {
                statusTextView.text = text
            }
            statusIconView.alpha = 0f
            statusIconView.setVisibility(VISIBLE)
            statusTextView.alpha = 0f
            statusTextView.setVisibility(VISIBLE)
            (findCachedView(R.id.login_douyin_icon_rectangle) as ImageView?)?.alpha = 1f
            (findCachedView(R.id.login_douyin_icon_rectangle) as ImageView?)?.setVisibility(VISIBLE)
        }

        val animator1 = ObjectAnimator.ofFloat(statusCoverView, "alpha", start, end)
        val animator2 = ObjectAnimator.ofFloat(statusIconView, "alpha", start, end)
        val animator3 = ObjectAnimator.ofFloat(statusTextView, "alpha", start, end)
        // The range is reversed, so this icon fades opposite to the status views.
        val animator4 = ObjectAnimator.ofFloat(findCachedView(R.id.login_douyin_icon_rectangle) as ImageView?, "alpha",
                end, start)

        // end() calls onAnimationEnd. Removing listeners first stops an earlier fade-out from
        // hiding the views this call is about to show.
        animatorSet?.removeAllListeners()    // remove previous animator listeners in case it's executed for twice
        animatorSet?.end()
        val set = LiveUtils.createAnimatorSet(300L).apply {
            interpolator = LinearInterpolator()
            if (!showStatus) {
                addListener(object : AnimatorListenerAdapter() {
                    // After a fade-out the status views leave the layout, and the rectangle icon
                    // is made visible again.
                    override fun onAnimationEnd(animation: Animator) {
                        statusCoverView.setVisibility(GONE)
                        statusIconView.setVisibility(GONE)
                        statusTextView.setVisibility(GONE)
                        (findCachedView(R.id.login_douyin_icon_rectangle) as ImageView?)?.setVisibility(VISIBLE)
                    }
                })
            }
            playTogether(animator1, animator2, animator3, animator4)
            this.start()
        }
        animatorSet = set
    }

    /**
     * Clears the cancel flag, then registers the observer, which may trigger an immediate onResume
     * that firstResume skips. A null owner keeps the previous one. Finally it fetches a fresh
     * code.
     */
    fun startQrCodeCheck(owner: LifecycleOwner?) {
        Logger.d("LoginLog", "start qr code check loop")
        hasCancelled = false
        owner?.lifecycle?.addObserver(this)
        lifecycleOwner = owner ?: lifecycleOwner
        LegoRegistry.ServiceLocator.register(listOf(ComponentFactory.create()))
        refreshQrCode()
    }

    private fun tokenSetterAsysTask() {
        // Only the middle lambda does work; the other two are empty.
        doAsync({ }, { fetchLoginUserInfo() }, { })
    }

    private fun fetchLoginUserInfo() {
        val userManager = UserManager.inst()
        // UserManager fetches the signed-in user and tells its login listeners once it has it, before
        // it marks the user signed in; the listener then receives the token held at that moment,
        // posted so that the sign-in is complete. This one-shot listener leaves the list after the
        // notification loop, which it must not change while running.
        userManager.addOnUserLoginSuccessListener(object : UserManager.LoginSuccessListener {
            override fun onLoginSuccess(user: User?) {
                Handler(Looper.getMainLooper()).post {
                    userManager.removeOnUserLoginSuccessListener(this)
                    qrCodeLoginSuccessListener?.onLoginSuccess(token)
                }
            }
        })
        // The listener is registered before the query, so the notification that the query triggers
        // reaches it.
        userManager.loginQueryUser()
    }

    /**
     * Has no effect when the layout has no qr_code_view.
     */
    fun setHierarchy(customHierarchy: GenericDraweeHierarchy) {
        (findCachedView(R.id.qr_code_view) as SimpleDraweeView?)?.hierarchy = customHierarchy
    }

    enum class LoginStep2 {
        FETCH_QR_CODE, POLLING, FETCH_USER_INFO
    }
}
