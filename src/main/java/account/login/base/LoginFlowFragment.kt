/*
 * Runs a multi-step login flow as child fragments that replace one another in a single container,
 * each step pushed onto the child back stack. The first step comes from the "init_login_method"
 * argument. Later steps and the final result arrive through LiveData on an activity-scoped
 * LoginFlowViewModel. A back press goes to the visible step first, then pops a step, and cancels
 * the flow when one step is left. finishWithResult saves success details, notifies every
 * registered callback, finishes the activity and clears LoginHelper.isLoginFlowActive.
 */
package account.login.base

import account.ui.resend.EnterFromEvent
import account.login.param.LoginMethod
import account.login.param.LoginResultParam
import app.carplay.login.prefs.SuggestPrefs
import app.account.login.core.EnterParams
import app.carplay.login.onekey.OneKeyLoginCheckSelfFragment
import app.carplay.login.onekey.OneKeyLoginEmptyFragment
import carplay.login.qrcode.QrCodeLoginFragment
import app.carplay.login.sms.OneKeyLoginInputSmsFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.ss.android.ugc.aweme.R
import app.common.activity.BaseFragment
import app.ads.guide.LoginAnalytics
import app.ads.guide.LoginHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import appnav.Analytics

open class LoginFlowFragment : BaseFragment() {

    /**
     * Scoped to the host activity, so it outlives this fragment's view and is shared with any
     * fragment of the activity that asks for the same type.
     */
    private val viewModelLazy = activityViewModels<LoginFlowViewModel> { LoginViewModelFactory.instance }

    val flowViewModel: LoginFlowViewModel
        get() = viewModelLazy.value

    /**
     * Lazy, so one callback instance is built and reused each time the view is recreated.
     */
    private val backPressCallbackLazy = lazy { BackPressCallback(true) }

    inner class BackPressCallback(enabled: Boolean) : OnBackPressedCallback(enabled) {
        override fun handleOnBackPressed() {
            handleBack()
        }
    }

    fun getContainerType(): Int {
        return 1
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_flow_step_container, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed and
        // added again in the next onViewCreated.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressCallbackLazy.value
        )
        // A missing argument falls back to QR_CODE; a stored value that is not a LoginMethod
        // throws ClassCastException.
        val step = (arguments?.getSerializable("init_login_method")
            ?: LoginMethod.QR_CODE) as LoginMethod
        // 按登录方式的枚举序号选择初始步骤
        val initFragment: LoginBaseFragment = when (step.ordinal) {
            2 -> OneKeyLoginEmptyFragment()
            else -> QrCodeLoginFragment()
        }
        (arguments ?: Bundle()).run {
            navigateToStep(initFragment, this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        flowViewModel.changeData.observe(this, Observer {
            val nextStep = it.nextStep
            val nextBundle = it.bundle
            // 按步骤的枚举序号选择下一步页面
            val nextFragment: LoginBaseFragment = when (nextStep.ordinal) {
                0 -> OneKeyLoginCheckSelfFragment()
                1 -> OneKeyLoginInputSmsFragment()
                else -> QrCodeLoginFragment()
            }
            nextFragment.arguments = nextBundle
            navigateToStep(nextFragment, nextFragment.arguments ?: Bundle())
        })
        flowViewModel.resultData.observe(this, Observer {
            finishWithResult(it)
        })
    }

    private fun handleBack() {
        // 当前step拦截了返回，则不再处理
        val currentStep = findCurrentStep()
        // A null step or a false return falls through to the flow's own handling; only true stops
        // it here.
        if (currentStep?.dispatchBackEvent() != true) {
            val fm = childFragmentManager
            val current = fm.backStackEntryCount
            if (current == 1) {
                // 当前返回栈只有一个步骤时，结束整个流程
                finishWithResult(LoginResult.Cancel("back"))
            } else {
                popChildFragment()
            }
        }
    }

    open fun finishWithResult(result: LoginResult) {
        // Only a Success writes preferences; apply() saves asynchronously.
        if (result is LoginResult.Success) {
            SuggestPrefs.instance.preferences.edit()
                .putString("login_method", result.method)
                .putString("is_suggest", result.isSuggest)
                .apply()
        } else if (result is LoginResult.Cancel){
        }
        val wrapped = LoginResultParam(EnterParams.enterFrom, EnterParams.enterMethod)
        // Every callback receives the same param, built from EnterParams rather than from the
        // result.
        LoginCallbackRegistry.callbacks.forEach { callback ->
            if (result is LoginResult.Success) {
                callback.onResult(wrapped)
            } else if (result is LoginResult.Cancel) {
                callback.onCancel()
            }
        }
        // When the fragment is detached this is a no-op, but the report and the flag reset still
        // run.
        activity?.finish()

        Analytics.report(2)
        LoginHelper.isLoginFlowActive = false
    }

    fun popChildFragment() {
        if (!isActive()) {
            return
        }
        val fm = childFragmentManager
        fm.popBackStack()
    }

    fun findCurrentStep(): LoginBaseFragment? {
        return childFragmentManager.findFragmentById(R.id.flow_step_fragment_container) as? LoginBaseFragment
    }

    fun navigateToStep(fragment: LoginBaseFragment, argument: Bundle) {
        val fm = childFragmentManager
        val current = fm.backStackEntryCount
        argument.getBoolean("before_jump_finish_current", false)
        // clear_back_stack pops every current entry; otherwise the top step is popped only when
        // before_jump_finish_current is set, so the new step replaces it.
        if (argument.getBoolean("clear_back_stack", false)) {
            // popBackStack only enqueues a pop, and the replace below is committed after the pops.
            // With three entries, three pops run, leaving the new step as the sole entry.
            for (i in 0 until current) {
                popChildFragment()
            }
        } else if (argument.getBoolean("before_jump_finish_current", false)) {
            // Cleared before the bundle becomes the new step's arguments, so reusing it later does
            // not pop that step.
            argument.putBoolean("before_jump_finish_current", false)
            popChildFragment()
        }
        val transaction = childFragmentManager.beginTransaction()

        findCurrentStep()

        fragment.arguments = argument
        transaction.replace(R.id.flow_step_fragment_container, fragment, fragment.getPageName())
        transaction.addToBackStack(fragment.getPageName())
        // Allows navigation after the state is saved, at the cost that this transaction may be
        // lost on restore.
        transaction.commitAllowingStateLoss()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EnterFromEvent) {
        LoginAnalytics.report("voice")
        // setValue must run on the main thread, which the MAIN subscription gives; the observer in
        // onCreate then finishes the flow.
        flowViewModel.resultData.setValue(LoginResult.Cancel("voice"))
    }

}
