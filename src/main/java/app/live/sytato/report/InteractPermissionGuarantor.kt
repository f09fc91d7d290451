/*
 * Watches for activities and fragments whose class names contain one of the configured setting
 * entries, and tells a weakly held AudioMuteListener to mute or unmute. On the activity side,
 * registerActivityCallbacks installs app-wide lifecycle callbacks, and each created activity
 * schedules one name check 1200 ms later on the main thread. On the fragment side,
 * attachToActivity hooks the activity's support FragmentManager: attaching a matching fragment
 * mutes, and a later detach unmutes. release, stopMonitoring and unregisterActivityCallbacks undo
 * registrations, and every method first returns early when PatchProxy.proxy reports isSupported.
 */
package app.live.sytato.report

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.core.AppHolder
import app.log.Logger2
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.lang.ref.WeakReference

class InteractPermissionGuarantor {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Holds the single pending delayed activity check, so a newer activity can cancel it and
     * stopMonitoring can remove it.
     */
    private var popularityUploadTask: Runnable? = null
    /**
     * Both lists are read once, at construction; a null activity list keeps
     * registerActivityCallbacks from registering at all.
     */
    private val checkActivityList: Array<String>? = LiveSettingKeys.INTERACT_ACTIVITY_PERMISSION_GUARANTOR_CHECK_CONTENT.getValue()
    private val checkFragmentList: Array<String>? = LiveSettingKeys.INTERACT_FRAGMENT_PERMISSION_GUARANTOR_CHECK_CONTENT.getValue()

    private val mainHandler = Handler(Looper.getMainLooper())
    private var activityRef: WeakReference<FragmentActivity>? = null
    /**
     * Guards against unregistering callbacks that were never added, and keeps repeated stop calls
     * harmless.
     */
    private var registered = false
    /**
     * Held weakly, so a collected listener makes every notification a silent no-op.
     */
    private var callbackRef: WeakReference<AudioMuteListener>? = null
    /**
     * Set only by a matching fragment attach, and it gates the single unmute sent on the next
     * detach.
     */
    private var contentFragmentShown = false

    fun registerActivityCallbacks() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 26275).isSupported) {
            return
        }
        // A non-null but empty list still registers, but onActivityCreated then schedules nothing.
        if (checkActivityList != null) {
            registered = true
            AppHolder.application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
        }
    }

    fun unregisterActivityCallbacks() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 26274).isSupported) {
            return
        }
        if (registered) {
            AppHolder.application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
            registered = false
        }
    }

    private val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {

        override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(activity, savedInstanceState),
                    this, changeQuickRedirect, false, 26264
                ).isSupported
            ) {
                return
            }

            // Each creation cancels the previous pending check, so in a burst only the last
            // activity is checked. For example, A created at 0 ms and B at 500 ms leaves only B's
            // check, which runs at 1700 ms.
            if (checkActivityList != null && checkActivityList.isNotEmpty()) {
                Logger2.debug("InteractLiveCorePermissionGuarantor", "luanch activity create:" + activity?.javaClass?.name)
                // 延迟检查新创建的 Activity，命中检测列表则通知静音
                popularityUploadTask?.also {
                    mainHandler.removeCallbacks(it)
                }

                popularityUploadTask = object : Runnable {
                    override fun run() {
                        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 26263).isSupported) {
                            return
                        }

                        // Failures from the name check or the listener are caught and logged, so
                        // they never escape the posted runnable on the main thread.
                        try {
                            if (activity != null && isContentActivity(activity)) {
                                callbackRef?.get()?.onMuteChanged(true)
                            }
                        } catch (e: Exception) {
                            Logger2.debug("InteractLiveCorePermissionGuarantor", "mute audio error")
                        }
                    }
                }
                // The 1200 ms delay is counted from creation, and the captured activity is checked
                // even if it has already finished by then.
                mainHandler.postDelayed(popularityUploadTask, 1200L)
            }
        }

        override fun onActivityStarted(activity: Activity) {
            if (PatchProxy.proxy(arrayOf<Any>(activity), this, changeQuickRedirect, false, 26265).isSupported) {
                return
            }
        }

        override fun onActivityResumed(activity: Activity) {
            if (PatchProxy.proxy(arrayOf<Any>(activity), this, changeQuickRedirect, false, 26268).isSupported) {
                return
            }
        }

        override fun onActivityPaused(activity: Activity) {
            if (PatchProxy.proxy(arrayOf<Any>(activity), this, changeQuickRedirect, false, 26269).isSupported) {
                return
            }
        }

        override fun onActivityStopped(activity: Activity) {
            if (PatchProxy.proxy(arrayOf<Any>(activity), this, changeQuickRedirect, false, 26267).isSupported) {
                return
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            if (PatchProxy.proxy(arrayOf<Any>(activity, outState), this, changeQuickRedirect, false, 26270).isSupported) {
                return
            }
        }

        override fun onActivityDestroyed(activity: Activity) {
            if (PatchProxy.proxy(arrayOf<Any>(activity), this, changeQuickRedirect, false, 26266).isSupported) {
                return
            }
        }
    }

    /**
     * Matches when the full class name contains any entry, case-sensitively and at any position.
     * For example, com.example.ReportActivity matches the entry Report but not report. This method
     * must only run after the activity list was found non-null.
     */
    fun isContentActivity(activity: Activity): Boolean {
        val redirect = PatchProxy.proxy(arrayOf<Any>(activity), this, changeQuickRedirect, false, 26279)
        if (redirect.isSupported) {
            return redirect.result as Boolean
        }
        var activityName = activity.javaClass.getName()
        for (checkAc in checkActivityList!!) {
            Logger2.info("InteractLiveCorePermissionGuarantor", "check target activity:$activityName,$checkAc")
            if (TextUtils.isEmpty(activityName)) {
                continue
            }
            // The first hit returns true, so the remaining entries are not logged for that
            // activity.
            if (activityName.contains(checkAc, false)) {
                return true
            }
        }
        return false
    }

    fun release() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 26278).isSupported) {
            return
        }

        // This repeats unregisterActivityCallbacks, then also detaches the fragment callbacks if
        // the activity is still reachable.
        if (registered) {
            AppHolder.application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
            registered = false
        }
        val safeRef = activityRef
        if (safeRef != null) {
            val safeActivity = safeRef.get()
            if (safeActivity != null) {
                // If the activity was already collected, the fragment callbacks are left on its
                // manager; that manager goes away with the activity.
                safeActivity.getSupportFragmentManager()?.unregisterFragmentLifecycleCallbacks(fragmentCallbacks)
            }
        }
    }

    fun stopMonitoring() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 26271).isSupported) {
            return
        }
        // Besides unregistering, this removes the queued check so it cannot mute after monitoring
        // stops. The removal is skipped when nothing was registered.
        if (registered) {
            popularityUploadTask?.also {
                mainHandler.removeCallbacks(it)
            }
            AppHolder.application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
            registered = false
        }
    }

    private val fragmentCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentAttached(fm: FragmentManager, fragment: Fragment, context: Context) {
            if (PatchProxy.proxy(
                    arrayOf(fm, fragment, context),
                    this, changeQuickRedirect, false, 26261
                ).isSupported
            ) {
                return
            }
            super.onFragmentAttached(fm, fragment, context)
            // The flag stays true across several matching attaches, so only one unmute follows.
            if (isContentFragment(fragment)) {
                contentFragmentShown = true
                callbackRef?.get()?.onMuteChanged(true)
            }
        }

        override fun onFragmentDetached(fm: FragmentManager, fragment: Fragment) {
            if (PatchProxy.proxy(
                    arrayOf(fm, fragment),
                    this, changeQuickRedirect, false, 26262
                ).isSupported
            ) {
                return
            }
            super.onFragmentDetached(fm, fragment)
            // The unmute is keyed on the flag, not on the fragment. After a match, the first
            // detach of any fragment in that manager sends false.
            if (contentFragmentShown) {
                callbackRef?.get()?.onMuteChanged(false)
                contentFragmentShown = false
            }
        }
    }

    private fun isContentFragment(fragment: Fragment): Boolean {
        val redirect = PatchProxy.proxy(arrayOf<Any>(fragment), this, changeQuickRedirect, false, 26276)
        if (redirect.isSupported) {
            return redirect.result as Boolean
        }
        var fragmentName = fragment.javaClass.getName()
        // A null fragment list matches no fragment.
        for (checkFr in checkFragmentList ?: return false) {
            Logger2.info("InteractLiveCorePermissionGuarantor", "check target fragment:$fragmentName,$checkFr")
            if (TextUtils.isEmpty(fragmentName)) {
                continue
            }
            if (fragmentName.contains(checkFr, false)) {
                return true
            }
        }
        return false
    }


    fun attachToActivity(activity: FragmentActivity) {
        if (PatchProxy.proxy(
                arrayOf(activity),
                this, changeQuickRedirect, false, 26273
            ).isSupported
        ) {
            return
        }
        val fm = activity.getSupportFragmentManager()
        // Passing false means only fragments added directly to this manager are seen, not nested
        // child fragments. Calling this twice adds the callbacks twice.
        fm?.registerFragmentLifecycleCallbacks(fragmentCallbacks, false)
        // The activity is kept weakly, and only so release can find its manager again.
        activityRef = WeakReference(activity)
    }

    fun setCallback(listener: AudioMuteListener) {
        if (PatchProxy.proxy(arrayOf<Any?>(listener), this, changeQuickRedirect, false, 26277).isSupported) {
            return
        }

        // Replaces any earlier listener, so only the latest one receives notifications.
        callbackRef = WeakReference(listener)
    }

    /**
     * true comes from the delayed activity check or a matching fragment attach, while false comes
     * only from a fragment detach. A mute caused by an activity is therefore never cancelled by
     * this class.
     */
    interface AudioMuteListener {
        /**
         * @param shouldMute true 检测到目标 Activity 或 Fragment，需要静音；false 目标 Fragment 已移除，取消静音
         */
        fun onMuteChanged(shouldMute: Boolean)
    }
}
