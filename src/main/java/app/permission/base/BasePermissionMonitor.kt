/*
 * Decides through shouldIntercept whether an interceptor chain proceeds or the check state is
 * shown and reported instead. State flags are read from cells on an optional view model. Before
 * returning, each reader passes the cell's current value to checkTimeDelay, which may set
 * isEnterBackground as a side effect. intercept first copies permissionOnUse from camera and audio
 * monitors found in the shared interceptor registry. registerListener and releaseSelf bracket a
 * lifetime: the first adds the checker and a subscription that blanks pageName, and the second
 * removes both.
 */
package app.permission.base

import android.app.Activity
import android.util.Log
import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.crash.Npth

import app.accessibility.widget.ListenerRegistry
import app.common.util.ActivityTracker
import app.common.util.MainThread
import app.common.util.ResUtil
import app.core.AppHolder
import app.core.compat.InstallChecker
import app.live.model3.LiveMode
import app.monitor.check.PermissionChecker2
import permission.MonitorException
import app.permission.data.CheckData
import app.permission.data.PermissionViewModel
import app.permission.monitor.InterceptorRegistry
import app.permission.monitor2.AudioPermissionMonitor
import app.permission.monitor2.CameraPermissionMonitor
import crash.ExceptionReporter
import io.reactivex.disposables.Disposable

abstract class BasePermissionMonitor : Interceptor {

    /**
     * Written by intercept from a registered audio monitor, and stays false if none is registered.
     */
    var isMicrophonePermissionUse: Boolean = false
    var isCameraPermissionUse = false
    /**
     * Only checkTimeDelay assigns this, and only ever to true, so nothing here resets it once set.
     */
    var isEnterBackground = false
    var viewModel: PermissionViewModel? = null
    /**
     * Starts with false as its data, which checkDataFlag reads back.
     */
    var checkData = CheckData(false)
    var tag = ""
    var pageName: String = ""
    var checkResult = ""
    var shouldSkipThisRoundCheck = false

    /**
     * Built once on first access of checker, so register and unregister receive the same instance.
     */
    private val checkerLazy by lazy<PermissionChecker2> { PermissionMonitorListener(this) }

    private var pageNameSubscription: Disposable? = null

    /**
     * Each call registers the same checker again and replaces the subscription that clears
     * pageName.
     */
    fun registerListener(): Boolean {
        ListenerRegistry.instance.register(checker)
        pageNameSubscription?.dispose()
        // If viewModel or activeCell is null, the subscription becomes null; otherwise every later
        // emission of activeCell clears pageName.
        pageNameSubscription = viewModel?.activeCell?.asObservable()?.subscribe {
            pageName = ""
        }
        return true
    }

    /**
     * Treats a cell value as recent when its timestamp is within the configured delay of now.
     * Example: a timestamp 1000 ms before now with a configured 2000 gives a delay of 1000, which
     * sets isEnterBackground. A null data gives timestamp 0, so the delay is the full current
     * epoch millis. A timestamp in the future gives a negative delay, which always passes.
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

    fun currentFragmentName(): String {

        // Looks up a fragment by a fixed tag, and returns the literal "null" when there is no
        // FragmentActivity or no such fragment.
        return (currentActivity() as? FragmentActivity)?.supportFragmentManager
            ?.findFragmentByTag("half_chat_dialog_fragment")?.javaClass?.name ?: "null"
    }

    fun currentActivityName(): String {
        return (currentActivity() as? Activity)?.componentName?.className ?: "null"
    }

    fun liveMode(): LiveMode {
        // The cell value, or null, goes through checkTimeDelay first. A missing or non-LiveMode
        // payload then falls back to VIDEO.
        val mode = viewModel?.liveModeCell?.value
        checkTimeDelay(mode)
        return viewModel?.liveModeCell?.value?.data as? LiveMode ?: LiveMode.VIDEO
    }

    override fun intercept(chain: Interceptor.Chain?) {
        // Refreshes both fields before shouldIntercept reads them. If several monitors of one kind
        // are registered, the last in iteration order wins.
        InterceptorRegistry.interceptors.forEach {
            when (it) {
                is CameraPermissionMonitor -> {
                    isCameraPermissionUse = it.permissionOnUse
                }

                is AudioPermissionMonitor -> {
                    isMicrophonePermissionUse = it.permissionOnUse
                }
            }
        }
        if (shouldIntercept()) {
            showCheckResult()
        } else {
            // chain must be non-null on this path, or the !! throws NullPointerException.
            chain!!.proceed()
        }
    }

    // Shows the check state and reports it inside the main app package.
    private fun showCheckResult() {
        // The toast is posted to the main looper, so showCheckResult can run on any thread.
        val message = "BaseInterceptor $tag, currentActivity = ${currentActivity()}"
        MainThread.post {
            Toast.makeText(
                AppHolder.application,
                message,
                Toast.LENGTH_LONG
            ).show()
        }

        // Resolves the package name through the package manager, and yields null if the manager is
        // missing.
        val packageName = ResUtil.context.packageManager?.getPackageInfo(ResUtil.context.packageName, 0)?.packageName

        Log.e("BasePermissionMonitor", "showCheckResult thread = ${Thread.currentThread()}, packageName = $packageName")

        // The report is built and sent only when the app's own package equals this fixed name;
        // elsewhere only the toast and log run.
        if ("com.ss.android.ugc.aweme" == packageName) {
            val finalResult = StringBuilder().apply {
                append(tag)
                append(", isMicrophonePermissionUse = ")
                append(isMicrophonePermissionUse)
                append(", ")
                append("isCameraPermissionUse = ")
                append(isCameraPermissionUse)
                append(", getCurrentPage() = ")
                append(currentActivityName())
                append(", isEnterBackground = ")
                append(isEnterBackground)
            }.toString()
            try {
                // The exception is thrown and caught at once so it can be passed to the reporter,
                // with debug mode turned on in the crash library's config first.
                throw MonitorException(finalResult)
            } catch (thr: Throwable) {
                Npth.getConfigManager().isDebugMode = true
                ExceptionReporter.report(thr)
            }
        }
    }

    fun isMuted(): Boolean {
        // Every Boolean flag reader below follows this pattern. The cell's value goes through
        // checkTimeDelay, then its data is cast to Boolean, giving false for a null view model, an
        // empty cell or non-Boolean data.
        checkTimeDelay(viewModel?.audioCell?.value)
        return viewModel?.audioCell?.value?.data as? Boolean ?: false
    }

    /**
     * True only when the host camera cell is initialized and holds true; otherwise false.
     */
    fun isAnchor() = viewModel?.hostCameraCell?.takeIf { it.isInitialized() }?.value ?: false

    fun isOnRoomPage(): Boolean {
        // With no view model this returns true; otherwise viewCell must hold a value.
        return viewModel?.viewCell?.value != null || viewModel == null
    }

    fun isLinking(): Boolean {
        checkTimeDelay(viewModel?.linkCell?.value)
        return viewModel?.linkCell?.value?.data as? Boolean ?: false
    }

    fun isLinkClosed(): Boolean {
        checkTimeDelay(viewModel?.disconnectOtherCell?.value)
        return viewModel?.disconnectOtherCell?.value?.data as? Boolean ?: false
    }

    fun isGuestLeaving(): Boolean {
        checkTimeDelay(viewModel?.disconnectSelfCell?.value)
        return viewModel?.disconnectSelfCell?.value?.data as? Boolean ?: false
    }

    fun isLiveOff(): Boolean {
        checkTimeDelay(viewModel?.broadcastEndCell?.value)
        return viewModel?.broadcastEndCell?.value?.data as? Boolean ?: false
    }

    fun isInBackground(): Boolean {
        checkTimeDelay(viewModel?.activeCell?.value)
        return viewModel?.activeCell?.value?.data as? Boolean ?: false
    }

    fun isInviteSelectShown(): Boolean {
        checkTimeDelay(viewModel?.inviteSelectCell?.value)
        return viewModel?.inviteSelectCell?.value?.data as? Boolean ?: false
    }

    fun isSinging(): Boolean {
        checkTimeDelay(viewModel?.singingCell?.value)
        return viewModel?.singingCell?.value?.data as? Boolean ?: false
    }

    fun isPhotoSelected(): Boolean {
        checkTimeDelay(viewModel?.photoSelectedCell?.value)
        return viewModel?.photoSelectedCell?.value?.data as? Boolean ?: false
    }

    fun isAlbumSelected(): Boolean {
        checkTimeDelay(viewModel?.albumSelectedCell?.value)
        return viewModel?.albumSelectedCell?.value?.data as? Boolean ?: false
    }

    fun isGuestMuted(): Boolean {
        checkTimeDelay(viewModel?.hostCell?.value)
        return viewModel?.hostCell?.value?.data as? Boolean ?: false
    }

    fun isCameraLinkedOn(): Boolean {
        checkTimeDelay(viewModel?.cameraCell?.value)
        return viewModel?.cameraCell?.value?.data as? Boolean ?: false
    }

    fun isGuestCameraOn(): Boolean {
        checkTimeDelay(viewModel?.guestCell?.value)
        return viewModel?.guestCell?.value?.data as? Boolean ?: false
    }

    fun isVideoSongEnabled(): Boolean {
        checkTimeDelay(viewModel?.videoModeCell?.value)
        return viewModel?.videoModeCell?.value?.data as? Boolean ?: false
    }

    /**
     * Builds a new InstallChecker on every call.
     */
    fun isNotificationEnabled() = InstallChecker(AppHolder.application).isAllowed()

    fun report(result: String) {
        // Stores every result, including an empty one, which overwrites an earlier result, but
        // logs only non-empty results.
        checkResult = result
        if (result.isNotEmpty()) {
            Log.e("BasePermissionMonitor", "$tag report: $result")
        }
    }

    fun releaseSelf() {
        // Undoes registerListener. A repeat call finds the subscription already null, so the
        // dispose step is skipped.
        ListenerRegistry.instance.unregister(checker)
        pageNameSubscription?.dispose()
        pageNameSubscription = null
    }

        fun checkDataFlag(): Boolean {
        // checkTimeDelay runs first, so reading the flag may set isEnterBackground from
        // checkData's timestamp.
        checkTimeDelay(checkData)
        return checkData.data as Boolean
    }

}
