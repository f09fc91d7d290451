/*
 * Shows the confirm-login page of the one-key verification flow, which displays the account's
 * avatar and nickname. That check data is read from OneKeyLoginViewModel, which is scoped to the
 * activity. Close and cancel post a Cancel result, the other-method button moves to the QR code
 * login step, and confirm runs the one-key check in a coroutine tied to the view. Each action
 * first reports its analytics events through the matching EventParams builder. If no check data
 * exists, onViewCreated posts a Cancel("error") result and wires no listeners.
 */
package app.carplay.login.onekey

import account.login.base.LoginBaseFragment
import account.login.base.LoginChangeData
import account.login.base.LoginResult
import account.login.base.requireViewById
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import app.ads.guide.LoginAnalytics
import app.account.login.core.reportEvent
import app.feed.types.ImageLoader
import app.feed.util.checkNetworkOrToast
import app.feed.util.nullToEmpty
import app.car.status.isRapidClick
import app.login.onekey.ab.OneKeyLoginABHolder
import com.bytedance.common.utility.Logger
import com.ss.android.common.applog.GlobalContext
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ui.AvatarWithBorderView
import com.ss.android.ugc.aweme.carplay.account.common.LoginStep
import com.ss.android.ugc.aweme.views.AutoRTLImageView
import app.nativeloader.LoaderInstaller
import kotlinx.android.synthetic.main.fragment_one_key_login_check_self.*

/**
 * 本机校验原流程-确认登录界面
 */
class OneKeyLoginCheckSelfFragment : LoginBaseFragment() {

    // These static helpers take the fragment explicitly. getCheckDataOf uses !!, so call it only
    // after checkData is known to be non-null; onViewCreated ensures this before the confirm
    // button is wired.
    companion object {
        @JvmStatic
        fun getViewModelOf(fragment: OneKeyLoginCheckSelfFragment) = fragment.viewModel

        @JvmStatic
        private fun getCheckDataOf(fragment: OneKeyLoginCheckSelfFragment) = fragment.checkData!!

        @JvmStatic
        private fun goToQrCodeLogin(fragment: OneKeyLoginCheckSelfFragment) {
            LoginAnalytics.defaultMethodType = "0"
            fragment.postData(LoginChangeData(LoginStep.QR_CODE_LOGIN, null))
        }

        // Switches the confirm button between its normal state and the spinning loading state
        @JvmStatic
        fun toggleConfirmLoading(fragment: OneKeyLoginCheckSelfFragment) {
            // Clickability drives every step below. For example, if the button is clickable, this
            // call makes it unclickable, hides the text, shows the spinner and starts it rotating.
            // A second call reverses all of this.
            fragment.confirmButton.isClickable = !fragment.confirmButton.isClickable
            fragment.confirm_text.visibility = if (fragment.confirmButton.isClickable) View.VISIBLE else View.GONE
            val iv = fragment.confirm_loading
            iv.visibility = if (fragment.confirmButton.isClickable) View.GONE else View.VISIBLE
            val loading = iv.visibility == View.VISIBLE
            if (loading) {
                iv.startAnimation(fragment.loadingAnimation)
            } else {
                iv.clearAnimation()
            }
        }
    }

    // Because the view model is scoped to the activity, the instance and its check data are shared
    // with the other fragments of that activity.
    private val viewModel by activityViewModels<OneKeyLoginViewModel>(DefaultLoginSourceProvider)

    private val contentView by requireViewById<TextView>(R.id.content)
    private val closeBtn by requireViewById<AutoRTLImageView>(R.id.close_btn)
    private val userAvatar by requireViewById<AvatarWithBorderView>(R.id.user_avatar)
    private val nickName by requireViewById<TextView>(R.id.nick_name)
    private val confirmButton by requireViewById<FrameLayout>(R.id.confirm_button)
    private val cancelButton by requireViewById<TextView>(R.id.cancel_button)
    private val loginWithOthers by requireViewById<TextView>(R.id.login_with_others)

    // Read on first access and then cached. It may be null, and onViewCreated turns that case into
    // a Cancel("error") result.
    private val checkData by lazy { getViewModelOf(this).getCheckData() }

    private val requiredCheckData by lazy { getCheckDataOf(this) }

    // Each fragment gets one animation, created the first time toggleConfirmLoading uses it.
    private val loadingAnimation by lazy(LoadingRotateAnimationProvider)

    override fun getPageName() = LoginStep.ONE_KEY_LOGIN_CHECK_SELF.name

    override fun isReady() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LoaderInstaller.install()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.fragment_one_key_login_check_self, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The spinner repeats forever, so it is stopped explicitly when the view is torn down.
        confirm_loading.clearAnimation()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so returning to this page reports the show event again.
        reportEvent("login_confirm_show", ShowEventParams)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (checkData == null) {
            Logger.e("OneKeyLoginCheckSelf", "checkData is null, return")
            postResult(LoginResult.Cancel("error"))
            return
        }
        closeBtn.setOnClickListener {
            // Rapid taps are ignored, so the exit event and the Cancel result are posted once.
            if (!closeBtn.isRapidClick()) {
                reportEvent("login_confirm_exit", ExitEventParams)
                postResult(LoginResult.Cancel("close"))
            }
        }
        checkData?.apply {
            ImageLoader.loadUrl(userAvatar, avatarUrl)
            // Inside apply, nickName refers to the check data's field, so the qualified this is
            // needed to reach the fragment's TextView.
            this@OneKeyLoginCheckSelfFragment.nickName.text = nullToEmpty(nickName)
        }
        contentView.text = nullToEmpty(OneKeyLoginABHolder.getAb().checkSelfContent)
        confirmButton.setOnClickListener {
            // This button has no rapid-click guard. The network check runs inside doLogin after
            // the event is reported, so an offline tap still reports a submit.
            reportEvent("login_confirm_submit", ConfirmSubmitEventParams)
            LoginAnalytics.setLoginSource("xiaodu", null)
            doLogin(getCheckDataOf(this))
        }
        cancelButton.setOnClickListener {
            if (!cancelButton.isRapidClick()) {
                // A cancel counts as both a submit and an exit. Both are reported, in that order,
                // before the result is posted.
                reportEvent("login_confirm_submit", CancelSubmitEventParams)
                reportEvent("login_confirm_exit", CancelExitEventParams)
                postResult(LoginResult.Cancel("cancel"))
            }
        }
        loginWithOthers.setOnClickListener {
            // When offline, a toast is shown and nothing else runs: no rapid-click check and no
            // event reporting.
            if (!checkNetworkOrToast(it.context, it.context.resources.getString(R.string.network_unavailable))) {
                return@setOnClickListener
            }
            if (!loginWithOthers.isRapidClick()) {
                reportEvent("login_confirm_exit", ExitCloseEventParams)
                // Here exit is reported before submit, the reverse of the cancel button's order.
                reportEvent("login_confirm_submit", SubmitEventParams)
                goToQrCodeLogin(this)
            }
        }
    }

    private fun doLogin(checkData: OneKeyLoginCheckData) {
        val context = GlobalContext.getContext()
        // When offline, this shows the network toast and returns before any coroutine is launched.
        if (!checkNetworkOrToast(context, context.resources.getString(R.string.network_unavailable))) {
            return
        }
        // Tied to the view lifecycle, so the coroutine ends with the view.
        // On success the spinner is left running, since the flow moves on; a failure restores the
        // button so the user can retry.
        viewLifecycleOwner.launchSafely {
            oneKeyLoginCheckSelf(checkData)
        }
    }
}
