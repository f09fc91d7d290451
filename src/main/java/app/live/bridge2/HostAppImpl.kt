/*
 * Implements the host-side interface that the live module calls for activities, toasts, web views,
 * storage policy and lifecycle events. Most members are stubs that do nothing or return null,
 * false, zero or an empty value. The working members answer activity queries from tracker
 * singletons and build a web view holder per call. Every toast request ends in the four-argument
 * centerToast. registerLiveLifeCycleListener relays the tracker's lifecycle streams to the
 * listener it is given.
 */
package app.live.bridge2

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast

import com.bytedance.android.live.base.LivePlayerActivity
import com.bytedance.android.livehostapi.foundation.IHostApp
import com.ss.android.ugc.aweme.app.application.SessionUtil

import app.thread2.ForegroundTracker

import appnav.ActivityTracker

import app.live.room2.Callback2
import app.live.room2.ViewListener
import app.live.game.GameCenterService
import app.live.challenge.ChallengeModel
import app.webview.LiveLifeCycleListener
import app.webview.WebViewHost
import app.webview.HostWebViewHolder
import app.hybrid.webview.WebViewPresenter
import app.webview.BindPhoneCallback

import io.reactivex.Observable

import java.io.File

import androidx.fragment.app.FragmentActivity

import org.json.JSONObject

class HostAppImpl : IHostApp {
    // Cached id of the system toast's message TextView, looked up on first use.
    @JvmField
    var messageViewId = 0

    override fun getHostTypeface(i: Int): Typeface? {
        return null
    }

    /**
     * Delegates with centered set to false, so the toast is still placed at screen centre but its
     * text gravity is left alone.
     */
    override fun centerToast(context: Context?, str: String?, duration: Int) {
        centerToast(context, str, duration, false)
    }

    override fun enterRecorderActivity(activity: Activity?) {}
    override fun getHostActivity(type: Int): Class<*>? {
        return null
    }

    override fun getGameCenterService(): GameCenterService? = null
    override fun getAudioAccessibilityServiceName(): String = ""
    override fun liveCircleView(context: Context?): Callback2? {
        return null
    }

    override fun getBgBroadcastServiceName(): String = ""
    override fun getRecordServiceName(): String = ""
    override fun startBindMobileFullFragment(activity: Activity?, str: String?, str2: String?, bindPhoneCallback: BindPhoneCallback?) {
    }

    override fun startBindPhoneDialogFragment(activity: Activity?, str: String?, str2: String?, bindPhoneCallback: BindPhoneCallback?) {
    }

    override fun checkBindHelpShow(fragmentActivity: FragmentActivity?, str: String?) {}
    override fun checkAndShowGuide(fragmentActivity: FragmentActivity?, str: String?, str2: String?) {}
    override fun startVideoRecordActivity(activity: Activity?, str: String?): Boolean {
        return false
    }

    /**
     * Matches the single entry that getAllLiveActivity reports, so both treat LivePlayerActivity
     * as the live screen.
     */
    override fun getLiveActivityClass(): Class<*>? {
        return LivePlayerActivity::class.java
    }

    /**
     * Current and top activity come from two different trackers, so the two calls may return
     * different activities.
     */
    override fun getCurrentActivity(): Activity? {
        return ForegroundTracker.getCurrentActivity()
    }

    override fun getTopActivity(): Activity? {
        return ActivityTracker.currentActivity()
    }

    override fun getMainActivity(): Activity? {
        return ActivityTracker.getMainActivity()
    }

    /**
     * Does nothing when the context is null or the text is null or empty. Otherwise the text goes
     * either to the live player's own toast or to a system toast.
     */
    override fun centerToast(context: Context?, str: String?, duration: Int, centered: Boolean) {
        if (context != null && !TextUtils.isEmpty(str)) {
            val currentActivity = ForegroundTracker.getCurrentActivity()
            // When the foreground activity is the live player, its custom toast replaces the
            // system toast and the duration and centred arguments are ignored.
            if (currentActivity != null && currentActivity is LivePlayerActivity) {
                currentActivity.showCustomToast(str)
                return
            }
            var makeText = Toast.makeText(context, str, duration)
            // Centred mode also centres the message text within the toast when its message view is
            // available. The toast itself goes to screen centre in either mode.
            if (centered) {
                // getIdentifier returns 0 when no such id exists, so a failed lookup is retried on
                // every centred call.
                if (this.messageViewId == 0) {
                    this.messageViewId =
                        Resources.getSystem().getIdentifier("message", "id", "android")
                }
                (makeText.getView()
                    ?.findViewById<View>(this.messageViewId) as? TextView)?.setGravity(17)
            }
            if (makeText != null) {
                // The zero offsets place the toast exactly at screen centre, whatever the centred
                // flag is.
                makeText.setGravity(Gravity.CENTER, 0, 0)
                makeText.show()
            }
        }
    }

    override fun openWallet(activity: Activity?) {}

    override fun transCloudControlCommand(jsonObject: JSONObject?) {}
    /**
     * Reports a zero delay for every key, null included.
     */
    override fun getDelayTimeDirect(key: String?): Long? {
        return 0L
    }

    override fun getSessionId(): String? {
        return SessionUtil.getSessionId()
    }

    /**
     * A new empty map each call, so callers get no network-quality parameters.
     */
    override fun getNQEParams(): Map<String, String>? {
        return HashMap<String, String>()
    }

    override fun isHostPlaying(): Boolean? {
        return false
    }

    override fun sendHostLogEvent(str: String?, bundle: Bundle?) {}
    override fun selectHashTag(
        context: Context?,
        challengeModel: ChallengeModel?,
        listener: app.live.challenge.Listener?
    ): Dialog? {
        return null
    }

    override fun getRecommendHashTag(challengeModel: ChallengeModel?): Observable<String>? {
        return null
    }

    override fun createHostWebViewHolder(activity: Activity?): WebViewHost? {
        // A null activity yields null. Otherwise each call wraps a new presenter, so holders are
        // never shared between callers.
        return activity?.let { HostWebViewHolder(WebViewPresenter(it, null, null, "")) }
    }

    @SuppressLint("CheckResult")
    override fun registerLiveLifeCycleListener(liveLifeCycleListener: LiveLifeCycleListener?) {
        if (liveLifeCycleListener == null) return
        // Sends the current background state once at registration, marked with true, before any
        // stream events arrive.
        liveLifeCycleListener.onBackgroundStateChanged(
            app.lifecycle2.ActivityTracker.isBackground, true
        )
        // Each registration adds its own subscriptions, so registering the same listener twice
        // delivers every event to it twice.
        app.lifecycle2.ActivityTracker.lifecycleEvents.subscribe { event ->
            liveLifeCycleListener.onActivityCreated(event.activity, event.bundle)
        }
        app.lifecycle2.ActivityTracker.startedActivities.subscribe { start ->
            liveLifeCycleListener.onActivityStarted(
                start
            )
        }
        app.lifecycle2.ActivityTracker.resumedActivities.subscribe { resume ->
            liveLifeCycleListener.onActivityResumed(resume)
        }
        app.lifecycle2.ActivityTracker.pausedActivities.subscribe { paused ->
            liveLifeCycleListener.onActivityPaused(paused)
        }
        app.lifecycle2.ActivityTracker.stoppedActivities.subscribe { stopped ->
            liveLifeCycleListener.onActivityStopped(stopped)
        }
        app.lifecycle2.ActivityTracker.destroyedActivities.subscribe { destroyed ->
            liveLifeCycleListener.onActivityDestroyed(destroyed)
        }
        // Null save-state events are dropped instead of being forwarded.
        app.lifecycle2.ActivityTracker.saveStateEvents.subscribe { saved ->
            if (saved != null) {
                liveLifeCycleListener.onActivitySaveInstanceState(saved.activity, saved.bundle)
            }
        }
        // Later background changes arrive with the flag false, which separates them from the
        // initial report sent with true.
        app.lifecycle2.ActivityTracker.foregroundChanges
            .subscribe { isBackground -> liveLifeCycleListener.onBackgroundStateChanged(isBackground, false) }
    }

    override fun avatarBorderController(): ViewListener? {
        return null
    }

    override fun getUriForFile(context: Context, file: File): Uri? {
        return null
    }

    /**
     * An SDK level of 29 gives false and 30 or above gives true.
     */
    override fun shouldUseScopedStorage(): Boolean = Build.VERSION.SDK_INT > 29

    /**
     * Uses the same path as centerToast, so inside the live player this also shows the custom
     * toast.
     */
    override fun systemToast(context: Context?, str: String?, duration: Int) {
        centerToast(context, str, duration)
    }

    override fun centerIconToast(context: Context?, map: Map<String, Any>?) {}

    /**
     * Builds a new one-element list on each call, so callers may change it without affecting later
     * calls.
     */
    override fun getAllLiveActivity(): List<Class<*>?>? {
        return ArrayList<Class<*>?>().apply {
            add(LivePlayerActivity::class.java)
        }
    }
}
