/*
 * Logs a live room moving to or from the background while the host's top activity is a live
 * activity. VerifierHolder lazily builds one TuringVerifier, a lifecycle listener whose
 * onBackgroundStateChanged checks isMultiLiveStatus before sending the log. Each method first
 * hands its arguments to PatchProxy.proxy and stops there, or returns the proxy's result, when
 * that call reports isSupported.
 */
package app.live.verify

import com.bytedance.android.livehostapi.foundation.IHostApp
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.core.ServiceManager
import app.webview.LiveLifeCycleListener
import live.util2.LiveUtils
import live.search.params.EventParams

object VerifierHolder {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Kotlin's default lazy is synchronized, so every caller gets the same single instance.
     */
    val verifierFactory by lazy {
        TuringVerifier()
    }

    @JvmField
    var enabled = false

    class TuringVerifier : LiveLifeCycleListener.ActionListener() {
        override fun onBackgroundStateChanged(isOut: Boolean, skipReport: Boolean) {
            // Booleans go to the proxy as bytes, 1 for true and 0 for false.
            if (PatchProxy.proxy(arrayOf<Any>((if (isOut) 1 else 0).toByte(), (if (skipReport) 1 else 0).toByte()), this, changeQuickRedirect, false, 81763).isSupported) {
                return
            }
            if (skipReport) {
                return
            }
            if (this.isMultiLiveStatus) {
                // Both proxy checks must report unsupported before logging; with isOut true the
                // log carries turing_type "out", otherwise "back", with turing_status "live_room".
                if (!PatchProxy.proxy(arrayOf<Any>(VerifierHolder, (if (isOut) 1 else 0).toByte()), null, VerifierHolder.changeQuickRedirect, true, 81769).isSupported && !PatchProxy.proxy(arrayOf<Any>((if (isOut) 1 else 0).toByte()), VerifierHolder, VerifierHolder.changeQuickRedirect, false, 81768).isSupported) {
                    val hashMap = HashMap<String, String>()
                    LiveUtils.withParams(hashMap, "turing_type", if (isOut) "out" else "back", "turing_status", "live_room")
                        .sendLog("livesdk_turing_verify_background", hashMap, Room::class.java, EventParams::class.java)
                }
            }
        }

        // true when the host's top activity is one of its live activities
        private val isMultiLiveStatus: Boolean
            get() {
                // The static-style check runs before the instance check, and either supported
                // result is returned as is.
                val result = PatchProxy.proxy(arrayOf<Any>(VerifierHolder), null, VerifierHolder.changeQuickRedirect, true, 81770)
                if (result.isSupported) {
                    return (result.result as Boolean)
                }
                val result1 = PatchProxy.proxy(arrayOf<Any>(), VerifierHolder, VerifierHolder.changeQuickRedirect, false, 81767)
                if (result1.isSupported) {
                    return (result1.result as Boolean)
                }
                val allLiveActivity = ServiceManager.getService(IHostApp::class.java).getAllLiveActivity()
                // A null or empty list yields false without asking for the top activity.
                if (!allLiveActivity.isNullOrEmpty()) {
                    val topActivity = ServiceManager.getService(IHostApp::class.java).getTopActivity()
                    // A null top activity matches no class, so the result is false.
                    return allLiveActivity.any { topActivity?.javaClass == it }
                }
                return false
            }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }
}
