package app.permission.base

import android.app.Activity
import android.os.Looper
import android.util.Log
import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.crash.Npth

import app.accessibility.widget.ListenerRegistry
import app.common.util.ActivityTracker
import app.common.util.ResUtil
import app.core.AppHolder
import app.install.InstallChecker
import app.live.model3.LiveMode
import app.monitor.check.PermissionChecker2
import permission.MonitorException
import app.permission.data.CheckData
import app.permission.data.PermissionViewModel
import app.permission.monitor.InterceptorRegistry
import app.permission.monitor2.AudioPermissionMonitor
import app.permission.monitor2.CameraPermissionMonitor
import app.report.ExceptionReporter

abstract class BasePermissionMonitor : Interceptor {

    var isPermissionObserved: Boolean = false
    var isCameraPermissionUse = false
    var isEnterBackground = false
    var viewModel: PermissionViewModel? = null
    var checkData = CheckData(false)
    var tag = ""
    var pageName: String = ""

    /**
     * Lazy so the listener is built once on first use of checker and always handed the same
     * instance.
     */
    private val checkerLazy by lazy<PermissionChecker2> { PermissionMonitorListener(this) }

    /**
     * Each call registers the same checker again and adds another subscription that clears
     * pageName.
     */
    fun registerListener(): Boolean {
        ListenerRegistry.instance.register(checker)
        viewModel?.flagC6()?.asObservable()?.subscribe {
            pageName = ""
        }
        return true
    }

    /**
     * Null data counts as timestamp 0, so the delay becomes the full current epoch time. The flag
     * is only ever set to true here and never reset.
     */
    fun checkTimeDelay(data: CheckData?) {
        val timeStamp = data?.timeStamp ?: 0L
        val timeDelay = System.currentTimeMillis() - timeStamp
        if (timeDelay <= LiveConfigSettingKeys.LIVE_CHECK_PERMISSION_TIME_DELAY_RELEASE.value) {
            isEnterBackground = true
        }
    }

    val checker: PermissionChecker2
        get() = checkerLazy

    fun currentActivity(): Activity? {
        return AppHolder.application.let(ActivityTracker::resolveContext) as? Activity
    }

    /**
     * Returns the string "null" rather than null when no activity or fragment is found, so callers
     * can log it directly.
     */
    fun getFragmentName(): String {

        return (currentActivity() as? FragmentActivity)?.supportFragmentManager
            ?.findFragmentByTag("half_chat_dialog_fragment")?.javaClass?.name ?: "null"
    }

    fun getCurrentPage(): String {
        return (currentActivity() as? Activity)?.componentName?.className ?: "null"
    }

    /**
     * The first read only feeds the background timing check; the mode is read again and falls back
     * to VIDEO when absent or not a LiveMode.
     */
    fun liveMode(): LiveMode {
        val mode = viewModel?.flagE6()?.value
        checkTimeDelay(mode)
        return viewModel?.flagE6()?.value?.data as? LiveMode ?: LiveMode.VIDEO
    }

    /**
     * Both usage fields are refreshed from every registered monitor before shouldIntercept runs,
     * so an override can read the latest values.
     */
    override fun intercept(chain: Interceptor.Chain?) {
        InterceptorRegistry.interceptors.forEach {
            when (it) {
                is CameraPermissionMonitor -> {
                    isCameraPermissionUse = it.permissionOnUse
                }

                is AudioPermissionMonitor -> {
                    isPermissionObserved = it.permissionOnUse
                }
            }
        }
        if (shouldIntercept()) {
            showCheckResult()
        } else {
            // The chain must be non-null whenever the check does not intercept, or this throws.
            chain!!.proceed()
        }
    }

    // Shows the check state, reports it inside the main app package, then keeps this thread on a looper.
    private fun showCheckResult() {
        // Looper.prepare throws if this thread already has a looper, so showCheckResult must only
        // run on a thread without one.
        Looper.prepare()
        Toast.makeText(
            AppHolder.application,
            "BaseInterceptor $tag, currentActivity = ${currentActivity()}",
            Toast.LENGTH_LONG
        ).show()

        val packageName = ResUtil.context.packageManager?.getPackageInfo(ResUtil.context.packageName, 0)?.packageName

        Log.e("BasePermissionMonitor", "showCheckResult thread = ${Thread.currentThread()}, packageName = $packageName")

        // The exception report is only sent when the installed package name matches this one;
        // other packages only get the toast and the log line.
        if ("com.ss.android.ugc.aweme" == packageName) {
            val finalResult = StringBuilder().apply {
                append(tag)
                append(", isMicrophonePermissionUse = ")
                append(isPermissionObserved)
                append(", ")
                append("isCameraPermissionUse = ")
                append(isCameraPermissionUse)
                append(", getCurrentPage() = ")
                append(getCurrentPage())
                append(", isEnterBackground = ")
                append(checkData)
            }.toString()
            // The exception is thrown and caught at once so the report carries a real stack trace
            // from this point.
            try {
                throw MonitorException(finalResult)
            } catch (thr: Throwable) {
                Npth.getConfigManager().isDebugMode = true
                ExceptionReporter.report(thr, "PermissionCheckException finalResult = $finalResult")
            }
        }
        // Looper.loop does not return until the looper is quit, so this call keeps the calling
        // thread blocked and intercept never proceeds the chain after it.
        Looper.loop()
    }

    fun isFlagY6(): Boolean {
        checkTimeDelay(viewModel?.flagY6()?.value)
        return viewModel?.flagY6()?.value?.data as? Boolean ?: false
    }

    /**
     * Unlike the other flags this one skips the background timing check.
     */
    fun isFlagG6() = viewModel?.flagG6()?.value ?: false

    /**
     * This flag defaults to true when missing, unlike the others, which default to false.
     */
    fun isFlagI6(): Boolean {
        checkTimeDelay(viewModel?.flagI6()?.value)
        return viewModel?.flagI6()?.value?.data as? Boolean ?: true
    }

    fun isFlagJ6(): Boolean {
        checkTimeDelay(viewModel?.flagJ6()?.value)
        return viewModel?.flagJ6()?.value?.data as? Boolean ?: false
    }

    fun isFlagK6(): Boolean {
        checkTimeDelay(viewModel?.flagK6()?.value)
        return viewModel?.flagK6()?.value?.data as? Boolean ?: false
    }

    fun isFlagL6(): Boolean {
        checkTimeDelay(viewModel?.flagL6()?.value)
        return viewModel?.flagL6()?.value?.data as? Boolean ?: false
    }

    fun isFlagN6(): Boolean {
        checkTimeDelay(viewModel?.flagN6()?.value)
        return viewModel?.flagN6()?.value?.data as? Boolean ?: false
    }

    fun isFlagO6(): Boolean {
        checkTimeDelay(viewModel?.flagO6()?.value)
        return viewModel?.flagO6()?.value?.data as? Boolean ?: false
    }

    fun isFlagP6(): Boolean {
        checkTimeDelay(viewModel?.flagP6()?.value)
        return viewModel?.flagP6()?.value?.data as? Boolean ?: false
    }

    fun isFlagQ6(): Boolean {
        checkTimeDelay(viewModel?.flagQ6()?.value)
        return viewModel?.flagQ6()?.value?.data as? Boolean ?: false
    }

    fun isFlagR6(): Boolean {
        checkTimeDelay(viewModel?.flagR6()?.value)
        return viewModel?.flagR6()?.value?.data as? Boolean ?: false
    }

    fun isFlagU6(): Boolean {
        checkTimeDelay(viewModel?.flagU6()?.value)
        return viewModel?.flagU6()?.value?.data as? Boolean ?: false
    }

    fun isFlagV6(): Boolean {
        checkTimeDelay(viewModel?.flagV6()?.value)
        return viewModel?.flagV6()?.value?.data as? Boolean ?: false
    }

    fun isFlagW6(): Boolean {
        checkTimeDelay(viewModel?.flagW6()?.value)
        return viewModel?.flagW6()?.value?.data as? Boolean ?: false
    }

    fun isFlagT6(): Boolean {
        checkTimeDelay(viewModel?.flagT6()?.value)
        return viewModel?.flagT6()?.value?.data as? Boolean ?: false
    }

    fun isFlagS6(): Boolean {
        checkTimeDelay(viewModel?.flagS6()?.value)
        return viewModel?.flagS6()?.value?.data as? Boolean ?: false
    }

    fun isAppInstalled() = InstallChecker(AppHolder.application).check()

    /**
     * checkData.data must be a Boolean, or the cast throws ClassCastException.
     */
    fun checkDataFlag(): Boolean {
        checkTimeDelay(checkData)
        return checkData.data as Boolean
    }

}
