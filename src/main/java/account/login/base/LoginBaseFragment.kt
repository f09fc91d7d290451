/*
 * Base for the fragments of one login flow. Each subclass shares the activity-scoped
 * LoginFlowViewModel, posting step changes to changeData and outcomes to resultData. Coroutines
 * started through launchSafely turn an uncaught failure into a Cancel result instead of a crash.
 * Subclasses supply getPageName and isReady, and may override back handling and resource release.
 */
package account.login.base

import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.bytedance.ies.uikit.base.AbsFragment
import com.bytedance.common.utility.UIUtils
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

abstract class LoginBaseFragment : AbsFragment() {
    /**
     * Scoped to the activity, so every step of the flow sees the same instance; first access needs
     * the fragment attached.
     */
    private val loginViewModel by activityViewModels<LoginFlowViewModel>(factoryProducer = {
        LoginViewModelFactory.instance
    })

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super so subclasses can drop anything tied to the destroyed view, even though
        // the fragment object may live on.
        releaseResources()
    }

    /**
     * 页面名称
     */
    abstract fun getPageName(): String

    open fun releaseResources() {

    }

    fun getViewModel(): LoginFlowViewModel {
        return loginViewModel
    }

    fun postData(data: LoginChangeData) {
        getViewModel().changeData.value = data
    }

    fun postResult(result: LoginResult) {
        // Sets the value at once, so call it on the main thread; postResultAsync queues it
        // instead.
        getViewModel().resultData.value = result
    }

    // Safe to call from any thread
    fun postResultAsync(result: LoginResult) {
        getViewModel().resultData.postValue(result)
    }

    fun <T : View> findView(@IdRes id: Int): T {
        // Throws if the view has not been created yet or was already destroyed.
        return requireView().findViewById(id)
    }

    fun showToastRes(@StringRes resId: Int) {
        showToast(resources.getString(resId))
    }

    open fun showToast(message: String) {
        UIUtils.displayToast(requireContext(), message)
    }

    abstract fun isReady(): Boolean

    /** Whether this step handles the back press itself; the flow pops or cancels otherwise. */
    open fun dispatchBackEvent(): Boolean {
        return false
    }

    // Launches in the owner's lifecycle scope; uncaught errors are logged, reported and posted as an error result
    protected fun LifecycleOwner.launchSafely(
        context: CoroutineContext = EmptyCoroutineContext,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        block: suspend CoroutineScope.() -> Unit
    ): Job {
        // The handler is added last, so it replaces any exception handler passed in context.
        val finalContext =
            context + LoginExceptionHandler(CoroutineExceptionHandler, this@LoginBaseFragment)
        return lifecycleScope.launch(finalContext, start, block)
    }
}
