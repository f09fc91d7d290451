/*
 * Stores whether the user agreed to or declined the privacy policy in a private SharedPreferences
 * file. It shows a PrivacyDialog over each resumed activity until agreement is recorded. After
 * registerLifecycleCallbacks runs, HelperLifecycleCallbacks drives the dialog: onActivityResumed
 * creates and shows it, and onActivityDestroyed dismisses it when its owner goes away. Listeners
 * passed to addListener run at once if agreed is already true; otherwise they wait until
 * notifyListeners fires and clears them. Every method first offers the call to changeQuickRedirect
 * and returns early when the proxy reports it supported.
 */
package app.patch6

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle

import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.app.AwemeApplication

import app.event.EventReporter
import app.page.PrivacyDialogExempt
import app.thread2.ForegroundTracker
import app.base.common.info.device.DeviceIds

import java.util.concurrent.CopyOnWriteArrayList

/**
 * 1. 保存用户隐私政策状态
 * 2. 提供添加隐私政策监听接口
 * 3. 展示隐私政策对话框
 */
object PrivacyPolicyHelper {

    /**
     * Opened when the object is first touched, so AwemeApplication.getApplication() must already
     * return the application by then.
     */
    private val preferences: SharedPreferences = AwemeApplication.getApplication()
        .getSharedPreferences("aweme_iot_privacy_policy_status", Context.MODE_PRIVATE)

    /**
     * Read from preferences only at initialization; agree() then updates this field and the stored
     * flag together. addListener and onActivityResumed check this field, not the preference.
     */
    @JvmField
    var agreed = preferences.getBoolean("privacy_policy_agreed", false)

    /**
     * Read from preferences on every access, so it reflects saveDisagreed at once, because apply()
     * updates the in-memory map before writing to disk. It defaults to false when nothing is
     * stored.
     */
    val isDisagreed: Boolean
        get() {
            // When a redirect is installed and supports this call, its result replaces the stored
            // value.
            if (changeQuickRedirect != null) {
                val patchProxyResult = PatchProxy.proxy(
                    arrayOfNulls(0),
                    this,
                    changeQuickRedirect,
                    false,
                    138030
                )
                if (patchProxyResult.isSupported) {
                    return patchProxyResult.result as Boolean
                }
            }
            return preferences.getBoolean("privacy_policy_disagreed", false)
        }


    /**
     * Copy-on-write, so notifyListeners iterates over a snapshot and another thread can call
     * addListener during that loop without a ConcurrentModificationException.
     */
    private val listeners = CopyOnWriteArrayList<PrivacyPolicyListener>()

    /**
     * Set by onActivityResumed and dropped by disagree or notifyListeners; onActivityDestroyed
     * dismisses the dialog but keeps this reference.
     */
    private var dialog: PrivacyDialog? = null

    private val lifecycleCallbacks = HelperLifecycleCallbacks()

    interface PrivacyPolicyListener {
        /**
         * 当用户同意隐私政策后调用 [PrivacyPolicyListener.onResult]
         */
        fun onResult()
    }

    fun addListener(listener: PrivacyPolicyListener) {
        if (changeQuickRedirect != null &&
            PatchProxy.proxy(
                arrayOf<PrivacyPolicyListener>(listener),
                this,
                changeQuickRedirect,
                false,
                138034
            ).isSupported
        ) {
            return
        }
        // Example: with agreed true, the listener runs now on the caller's thread and is never
        // stored; with agreed false, it waits in listeners for notifyListeners.
        if (agreed) {
            listener.onResult()
        } else {
            listeners.add(listener)
        }
    }

    @JvmStatic
    fun agree() {
        if (changeQuickRedirect != null &&
            PatchProxy.proxy(
                arrayOfNulls(0),
                null,
                changeQuickRedirect,
                true,
                138035
            ).isSupported
        ) {
            return
        }
        // The field is set before persisting, so code in this process sees consent at once even
        // though apply() writes asynchronously. This method does not run the listeners;
        // notifyListeners does.
        agreed = true
        preferences.edit()
            .putBoolean("privacy_policy_agreed", true)
            .apply()
    }

    fun disagree() {
        if (changeQuickRedirect != null &&
            PatchProxy.proxy(
                arrayOfNulls(0),
                this,
                changeQuickRedirect,
                false,
                138039
            ).isSupported
        ) {
            return
        }
        // Drops the reference without dismissing and leaves agreed unchanged, so the next resumed
        // activity builds a new dialog.
        dialog = null
        saveDisagreed()
    }

    private fun saveDisagreed() {
        if (changeQuickRedirect != null &&
            PatchProxy.proxy(
                arrayOfNulls(0),
                this,
                changeQuickRedirect,
                false,
                138032
            ).isSupported
        ) {
            return
        }
        preferences.edit()
            .putBoolean("privacy_policy_disagreed", true)
            .apply()
    }

    fun notifyListeners() {
        if (changeQuickRedirect != null &&
            PatchProxy.proxy(
                arrayOfNulls(0),
                this,
                changeQuickRedirect,
                false,
                138038
            ).isSupported
        ) {
            return
        }
        // With the reference cleared, isDialogShowing returns false from here on.
        dialog = null
        listeners.forEach {
            it?.onResult()
        }
        // Clearing after the loop means each queued listener fires once and is not run again by a
        // later call.
        listeners.clear()
        DeviceIds.reset(ForegroundTracker.getCurrentActivity())
    }

    @JvmStatic
    fun registerLifecycleCallbacks() {
        if (changeQuickRedirect != null &&
            PatchProxy.proxy(
                arrayOfNulls(0),
                null,
                changeQuickRedirect,
                true,
                138033
            ).isSupported
        ) {
            return
        }
        // Until this runs, the helper shows no dialog, because the dialog is only created from
        // onActivityResumed.
        AwemeApplication.getApplication().registerActivityLifecycleCallbacks(
            lifecycleCallbacks
        )
    }

    fun unregisterLifecycleCallbacks() {
        if (changeQuickRedirect != null &&
            PatchProxy.proxy(
                arrayOfNulls(0),
                this,
                changeQuickRedirect,
                false,
                138031
            ).isSupported
        ) {
            return
        }
        AwemeApplication.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    /**
     * True only when a dialog exists and the platform reports it as showing; a dismissed dialog
     * still held in dialog counts as not showing.
     */
    private fun isDialogShowing(): Boolean {
        if (changeQuickRedirect != null) {
            val patchProxyResult = PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                138036
            )
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Boolean
            }
        }
        val currentDialog = dialog
        return currentDialog != null && currentDialog.isShowing
    }

    /**
     * Only the destroyed and resumed callbacks act. Their redirect check uses this class's own
     * companion field, not the helper's.
     */
    private class HelperLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

        override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {}

        override fun onActivityStarted(activity: Activity?) {}

        override fun onActivityPaused(activity: Activity?) {}

        override fun onActivityStopped(activity: Activity?) {}

        override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?) {}

        override fun onActivityDestroyed(activity: Activity?) {
            if (changeQuickRedirect != null &&
                PatchProxy.proxy(
                    arrayOf<Any?>(activity),
                    this,
                    changeQuickRedirect,
                    false,
                    138028
                ).isSupported
            ) {
                return
            }
            // Only the activity that owns the dialog passes this check. With no dialog,
            // ownerActivity is null, so any non-null activity returns here.
            if (activity != dialog?.ownerActivity) return
            // Dismissing a still-showing dialog as its activity is destroyed keeps the dialog's
            // window from outliving that activity.
            if (isDialogShowing()) {
                dialog?.dismiss()
            }
        }

        override fun onActivityResumed(activity: Activity?) {
            if (changeQuickRedirect != null &&
                PatchProxy.proxy(
                    arrayOf<Any?>(activity),
                    this,
                    changeQuickRedirect,
                    false,
                    138029
                ).isSupported
            ) {
                return
            }
            // Example: with agreed false, no dialog showing, and an activity that is not a
            // PrivacyDialogExempt, this reports should_show and shows a new dialog owned by that
            // activity.
            if (agreed) return
            if (isDialogShowing() || activity is PrivacyDialogExempt) return
            EventReporter.reportEvent("privacy_dialog", "should_show")
            // The event is reported even when activity is null, but a dialog is only built when an
            // activity is present.
            activity?.let {
                Logger.d(TAG, "Privacy dialog to show")
                dialog = PrivacyDialog(it)
                // Recording the owner lets onActivityDestroyed match this dialog to its activity.
                dialog?.setOwnerActivity(it)
                dialog?.show()
                PrivacyStatistics.reportStatus(0, "homepage_feed")
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

    }

    /**
     * While this is null, the helper's methods run their own bodies; once set, each call is
     * offered to PatchProxy first.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Tag used by the Logger.d call in onActivityResumed.
     */
    private const val TAG = "PrivacyDialogHelper"

}
