/*
 * Runs the SMS verification-code step of one-key login. It takes the check data held by the
 * activity-scoped view model and requests a code for its profile key as soon as the view is
 * created. The user then types a six-digit code and submits it. Submission needs a six-character
 * code and a checked privacy box, and a complete code presses the submit button automatically.
 * Send failures go to the shared error handler, which can call back into showToast and
 * onBackToContent to swap the hint text for an error message.
 */
package app.carplay.login.sms

import account.login.base.LoginBaseFragment
import account.login.base.LoginResult
import account.login.base.LoginViewModelFactory
import account.login.base.Stopwatch
import account.login.base.requireViewById
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import app.account.login.core.EnterParams
import app.account.login.core.ErrorCodeHandler
import app.account.login.core.LoginApi
import app.account.login.core.LoginConstants
import app.account.login.core.LoginEventParams
import app.account.login.core.commonPost
import app.account.login.core.reportEvent
import app.car.status.isRapidClick
import app.carplay.login.onekey.OneKeyLoginViewModel
import app.feed.util.AppUtils
import app.common.util.ResUtil
import app.feed.util.performClickWhenClickable
import com.bytedance.common.utility.Logger
import com.ss.android.common.applog.GlobalContext
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.carplay.account.common.LoginStep
import com.ss.android.ugc.aweme.carplay.account.ui.AccountCountDownView
import com.ss.android.ugc.aweme.carplay.account.ui.AccountPrivacyView
import com.ss.android.ugc.aweme.carplay.account.ui.AccountSubmitButton
import com.ss.android.ugc.aweme.login.ui.CodeInputView
import com.ss.android.ugc.aweme.search.migarate.KeyboardUtils

class OneKeyLoginInputSmsFragment : LoginBaseFragment(), CodeInputView.Callback {
    /**
     * Scoped to the activity, so this page reads the same view model instance that the surrounding
     * activity holds.
     */
    private val viewModel: OneKeyLoginViewModel by activityViewModels { LoginViewModelFactory.instance }
    private val content: TextView by requireViewById(R.id.content)
    internal val inputCodeView: CodeInputView by requireViewById(R.id.input_code_view)
    internal val countDownView: AccountCountDownView by requireViewById(R.id.count_down_view)
    private val errorTextView: TextView by requireViewById(R.id.error_text_view)
    private val closeBtn: ImageView by requireViewById(R.id.close_btn)
    internal val submitButton: AccountSubmitButton by requireViewById(R.id.account_submit_button)
    private val privacyView: AccountPrivacyView by requireViewById(R.id.account_privacy_view)

    /**
     * Reported as check_cnt when the user closes the page; nothing in this class changes it.
     */
    internal var checkCount = 0
    /**
     * Fetched once on first access and cached; when it is null, onViewCreated ends the step with
     * Cancel("error") before any request is made.
     */
    private val checkData by lazy {
        viewModel.getCheckData()
    }
    /**
     * Non-null view of checkData, valid only after onViewCreated's null check; the first sendSms
     * call and every listener are set up after that check.
     */
    internal val smsData by lazy {
        checkData!!
    }
    /**
     * Read from the "last_step" argument; null when there are no arguments or the value is not a
     * LoginStep.
     */
    internal val lastStep: LoginStep? by lazy {
        arguments?.getSerializable("last_step") as? LoginStep
    }
    internal val stepTimer = Stopwatch()

    override fun getPageName(): String {
        return LoginStep.ONE_KEY_LOGIN_INPUT_SMS.name
    }

    /**
     * Latest code reported by the input view; the submit button sends it as-is.
     */
    private var currentCode = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_login_input_code, container, false)

    /**
     * True only until the first onStart, so the privacy popover shows once per fragment instance
     * and later restarts skip it.
     */
    private var needsFirstSend = true

    override fun onDestroyView() {
        super.onDestroyView()
        // The keyboard is hidden before releaseResources, which does nothing in this class.
        KeyboardUtils.hideKeyboard(inputCodeView)
        releaseResources()
    }

    override fun onStart() {
        super.onStart()
        // The 500 ms delay lets the view settle before focus and the keyboard are requested.
        inputCodeView.postDelayed({
            inputCodeView.requestFocus()
            KeyboardUtils.showKeyboard(inputCodeView)
        }, 500)

        if (needsFirstSend) {
            needsFirstSend = false
            privacyView.showPopover()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        checkData ?: let {
            Logger.e("InputCodeLogin", "one key login input sms, checkData is null, return ")
            postResult(LoginResult.Cancel("error"))
            return
        }
        // A null mobile becomes an empty string before it is formatted into the text.
        content.text = resources.getString(R.string.sms_login_content, AppUtils.nullToEmpty(smsData.mobile))
        inputCodeView.apply {
            isEnabled = true
            showCursor()
            requestFocusCursor()
            setCallback(this@OneKeyLoginInputSmsFragment)
        }

        countDownView.setOnClickRetryListener {
            if (!AppUtils.checkNetworkOrToast(
                    it.context, it.context.resources.getString(R.string.network_unavailable)
                )
            ) return@setOnClickRetryListener
            // The network check runs first, so a rapid click while offline still shows the toast.
            if (countDownView.isRapidClick()) return@setOnClickRetryListener
            reportEvent("login_sms_send") {
                with(EnterParams) { it.appendEnterParams() }
                it.putPair(LoginEventParams.sendResend)
            }
            sendSms()
        }

        closeBtn.setOnClickListener {
            if (closeBtn.isRapidClick()) return@setOnClickListener
            reportEvent("login_sms_exit") {
                it.put("check_cnt", checkCount)
                // Counts from the start time set at the end of onViewCreated.
                it.put("duration", stepTimer.elapsedMillis())
            }
            KeyboardUtils.hideKeyboard(inputCodeView)
            postResult(LoginResult.Cancel("close"))
        }
        submitButton.setOnClickListener {
            if (!AppUtils.checkNetworkOrToast(it.context, it.context.resources.getString(R.string.network_unavailable))) {
                return@setOnClickListener
            }
            if (it.isRapidClick()) return@setOnClickListener
            // Incomplete input, such as five digits or an unchecked privacy box, shows the privacy
            // popover instead of submitting.
            if (isCodeComplete()) {
                submitCode(currentCode)
            } else {
                privacyView.showPopover()
            }
        }

        submitButton.setText(
            if (lastStep?.ordinal == 2) {
                ResUtil.getString(R.string.confirm_register)
            } else ResUtil.getString(R.string.confirm_login)
        )

        reportEvent("login_sms_send") {
            with(EnterParams) { it.appendEnterParams() }
            it.putPair(LoginEventParams.sendDirect)
        }
        // The first code request goes out automatically and is tagged as a direct send; the retry
        // button tags later requests as resends.
        sendSms()
        // Set after sendSms returns, and sendSms only launches the request, so the timer starts
        // without waiting for the response.
        stepTimer.startTimeMillis = System.currentTimeMillis()
    }

    private fun isCodeComplete(): Boolean {
        // Both conditions must hold: exactly six characters and a checked privacy box.
        val canSubmit = privacyView.isChecked && inputCodeView.text?.length == 6
        return canSubmit
    }

    private fun submitCode(code: String) {
        val context = GlobalContext.getContext()
        if (!AppUtils.checkNetworkOrToast(context, context.resources.getString(R.string.network_unavailable))) {
            return
        }

        viewLifecycleOwner.launchSafely {
            smsLoginContinuation(code)
        }
    }

    private fun sendSms() {
        val context = GlobalContext.getContext()
        if (!AppUtils.checkNetworkOrToast(context, context.resources.getString(R.string.network_unavailable))) {
            return
        }

        viewLifecycleOwner.launchSafely {
            val response = commonPost(
                LoginApi.ONE_KEY_LOGIN_SEND_SMS,
                mapOf(
                    "profile_key" to smsData.getProfileKey(),
                    LoginConstants.type,
                    LoginConstants.is6Digits,
                )
            )
            // On success any earlier error message is cleared and the countdown view is paused. On
            // failure, the error code and description go to ErrorCodeHandler with the SMS-send
            // handler, which decides what the user sees.
            if (response.success) {
                showContentView()
                countDownView.pause()
                return@launchSafely
            }
            ErrorCodeHandler.handleError(
                this@OneKeyLoginInputSmsFragment,
                response.errorCode,
                response.description,
                SmsSendErrorHandler
            )
        }
    }

    internal fun showContentView() {
        errorTextView.visibility = View.GONE
        content.visibility = View.VISIBLE
    }

    override fun onCodeChanged(result: String) {
        currentCode = result

        // Any edit disables the button until onCodeInputComplete enables it again.
        submitButton.showDisabled()
    }

    override fun onCodeInputComplete(result: String) {
        currentCode = result

        submitButton.showNormal()
        // The click runs the submit listener, which still checks the network, rapid clicks and
        // isCodeComplete; with the privacy box unchecked it shows the popover rather than
        // submitting.
        submitButton.performClickWhenClickable()
    }

    override fun showToast(message: String) {
        // INVISIBLE keeps the content's space in the layout while the error text shows; the cursor
        // and keyboard stay up so the user can retype.
        content.visibility = View.INVISIBLE

        errorTextView.visibility = View.VISIBLE
        errorTextView.text = message

        inputCodeView.isCursorVisible = true
        KeyboardUtils.showKeyboard(inputCodeView)
    }

    override fun onBackToContent() {
        showContentView()
    }

    override fun releaseResources() {
        // 不释放
    }

    /**
     * Always false for this page.
     */
    override fun isReady(): Boolean {
        return false
    }
}
