/*
 * Shows a loading page while a one-key login token is checked, then hands control to the next
 * login step. onViewCreated reads the token from the arguments, stores it in the activity-scoped
 * view model and picks a path from the settings flag. The path either calls xiaoduOneKeyLogin
 * directly or runs a registration check first. The registration check saves its parsed result in
 * the same view model and moves to either the self-check step or the SMS input step through
 * postData. A missing token or an unreadable reply ends the flow with postResult(Cancel).
 */
package app.carplay.login.onekey

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import account.login.base.LoginBaseFragment
import account.login.base.LoginChangeData
import account.login.base.LoginViewModelFactory
import account.login.base.LoginResult
import app.account.login.core.ErrorCodeHandler
import app.account.login.core.LoginApi
import app.login.onekey.ab.OneKeyLoginABHolder
import app.account.login.core.commonPost
import appnav.GsonHelper
import app.thread2.AppDispatchers
import app.ads.guide.LoginHelper
import com.bytedance.common.utility.Logger
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.AwemeApplication
import com.ss.android.ugc.aweme.carplay.account.common.LoginStep
import com.ss.android.ugc.aweme.carplay.utils.CarStatusView
import kotlinx.coroutines.withContext

class OneKeyLoginEmptyFragment : LoginBaseFragment() {
    /**
     * Scoped to the activity, so other fragments in the same activity read the accessToken and
     * checkData posted here.
     */
    private val viewModel: OneKeyLoginViewModel by activityViewModels { LoginViewModelFactory.instance }

    /**
     * The view is looked up and given its builder on first access, so the first read must come
     * after onCreateView.
     */
    val statusView by lazy {
        view?.findViewById<CarStatusView>(R.id.status_view)?.apply {
            setBuilder(
                CarStatusView.Builder.create(requireContext())
            )
        }
    }

    override fun getPageName(): String {
        return LoginStep.ONE_KEY_LOGIN_EMPTY.name
    }

    override fun isReady(): Boolean {
        return false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_loading_empty, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        statusView?.apply {
            reset()
        }
        releaseResources()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val token = arguments?.getString("xiaodu_one_key_login_token")
        // A null or empty token cancels the flow before anything is stored or requested.
        if (token.isNullOrEmpty()) {
            Logger.e("VerifyOneKeyLogin", "empty token, return")
            postResult(LoginResult.Cancel("empty token"))
            return
        }
        // The token is stored before either path starts, so later steps can reuse it without
        // reading the arguments again.
        viewModel.accessToken.postValue(token)
        statusView?.showLoading()
        // needDoubleCheck comes from settings, and its provided default is false, which selects
        // the direct login path.
        if (OneKeyLoginABHolder.getAb().needDoubleCheck) {
            doubleCheck(token)
        } else {
            oneKeyLogin(token)
        }
    }

    // 先检查手机号是否已注册，再决定进入自验证还是短信验证
    private fun doubleCheck(token: String) {
        viewLifecycleOwner.launchSafely {
            val params = mapOf(
                "platform_app_id" to "YOUR_PLATFORM_APP_ID",
                "access_token" to token
            )
            // Asks the register-check endpoint whether the phone behind this token already has an
            // account.
            val response = commonPost(LoginApi.MOBILE_REGISTER_CHECK, params)
            if (!response.success) {
                Logger.e("VerifyOneKeyLogin", "oneKeyLogin doubleCheck errorCode is ${response.errorCode}, msg ${response.description}")
                // On a failed request the error goes to ErrorCodeHandler, and this fragment does
                // not navigate.
                ErrorCodeHandler.handleError(this@OneKeyLoginEmptyFragment, response.errorCode, response.description, null)
                return@launchSafely
            }
            // Parsing runs on commonDispatcher. A thrown error and a null result are treated the
            // same way and cancel with "error".
            val data = withContext(AppDispatchers.commonDispatcher) {
                try {
                    GsonHelper.fromJson(response.payload.toString(), OneKeyLoginCheckData::class.java)
                } catch (e: Throwable) {
                    null
                }
            } ?: run {
                Logger.e("VerifyOneKeyLogin", "oneKeyLogin doubleCheck, response.data is null, return")
                postResult(LoginResult.Cancel("error"))
                return@launchSafely
            }
            // 将注册检查的结果保存到 viewModel 中
            viewModel.checkData.postValue(data)
            // For example, hasRegister = true leads to ONE_KEY_LOGIN_CHECK_SELF, and false leads
            // to ONE_KEY_LOGIN_INPUT_SMS.
            val step = if (data.hasRegister) {
                LoginStep.ONE_KEY_LOGIN_CHECK_SELF
            } else {
                LoginStep.ONE_KEY_LOGIN_INPUT_SMS
            }
            // last_step tells the next page that it was entered from this empty page.
            postData(LoginChangeData(step, Bundle().apply {
                putSerializable("last_step", LoginStep.ONE_KEY_LOGIN_EMPTY)
            }))
        }
    }

    private fun oneKeyLogin(token: String) {
        // Success fetches the signed-in user; failure falls back to the auto-pop QR login.
        viewLifecycleOwner.launchSafely {
            xiaoduOneKeyLogin(token)
        }
    }

    // 切换到自动弹出的扫码登录
    fun toQrCodeLogin() {
        val step = LoginStep.QR_CODE_LOGIN
        val bundle = Bundle().apply {
            putString(
                "carplay_login_title",
                AwemeApplication.getApplication().getString(R.string.login_dialog_title_auto_pop)
            )
            // 显示自动弹窗的时候，60 秒后自动取消
            putInt("carplay_login_auto_close_delay", 60 * 1000)
            // Marks the QR page as opened by the auto pop-up, together with its title and 60000 ms
            // auto-close delay.
            putSerializable("tts_type", LoginHelper.LoginHost.AUTO_POP)
        }
        postData(LoginChangeData(step, bundle))
    }

    override fun releaseResources() {
        // 此页面没有需要释放的资源
    }
}
