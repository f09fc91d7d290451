/*
 * Sends follow and unfollow requests through a FollowCommand attached at construction and spreads
 * the outcome. On success the new status is written into user and passed to the bound view. It is
 * also posted to EventBus both as sticky data and as a userFollowStatusChange broadcast, and
 * pushed to FollowStatusManager for data.userId. On failure, followMode picks the follow or
 * unfollow message. Captcha errors go to the view with a RetryAction that re-sends the request.
 */
package com.ss.android.ugc.aweme.carplay.profile.presenter

import app.common.base.shared.core.bridge.event.BroadcastEvent
import app.profile.follow.FollowCommand
import app.common.base.shared.core.carplay.profile.ui.SelectedMusicHolder
import follow.user.block.FollowStatusManager
import app.login.monitor.ScanLoginMonitor
import app.log2.BaseModel
import app.common.base.shared.core.network.captcha.NetworkErrorChecker
import app.network.request.util.ErrorUtils
import app.thread2.ForegroundTracker
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.captcha.BaseCaptchaPresenter
import com.ss.android.ugc.aweme.profile.model.FollowStatus
import com.ss.android.ugc.aweme.profile.model.User
import org.json.JSONException
import org.json.JSONObject
import org.greenrobot.eventbus.EventBus

class ProfileFollowPresenter :
    BaseCaptchaPresenter<BaseModel<FollowStatus>, SelectedMusicHolder>() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * user receives the new followStatus on success and supplies the uid for the broadcast;
     * onFailed reacts only when followMode is 0 (unfollow) or 1 (follow).
     */
    var user: User? = null
    var followMode: Int = 0
    var userId: String? = null

    init {
        if (!PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 130052).isSupported) {
            val followModel = FollowCommand(this)
            attachView(followModel)
        }
    }

    /** Whether a follow request may be sent now: the model is attached and not loading. */
    val isFollowEnabled: Boolean
        get() = view != null && !isAttached

    /** Sends the follow request for [uid] through the FollowCommand: status 1 follows, 0 unfollows. */
    fun follow(uid: String?, status: Int) {
        dispatchEvent(uid, status)
    }

    override fun onSuccess() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 130051).isSupported) {
            return
        }
        // Without response data nothing is updated, and every step below also needs a bound view.
        val data = view?.data ?: return

        boundView?.let {
            user?.followStatus = data.followStatus
            // With no user, the follower status passed to the view is 0.
            val fromUserStatus = user?.followerStatus ?: 0
            it.onFollowStatusChanged(data.followStatus, fromUserStatus)
            // Posted sticky, so EventBus subscribers that register later still receive the latest
            // follow result.
            EventBus.getDefault().postSticky(data)
            FollowStatusManager.getInstance().getStatusData(data.userId).postValue(data)

            user?.uid?.let { uid ->
                sendFollowStatusEvent(uid, data.followStatus)
            }

            // 0 means unfollowed; 1, 2 and 4 are following states.
            when (data.followStatus) {
                0 -> {
                    ScanLoginMonitor.reportSuccess("monitor_unfollow_user_v2", "success")
                }
                // Any other status value, such as 3, reports nothing.
                1,
                2,
                4 -> {
                    ScanLoginMonitor.reportSuccess("monitor_follow_user_v2", "success")
                }
            }
        }
    }

    private fun sendFollowStatusEvent(uid: String, followStatus: Int) {
        if (PatchProxy.proxy(arrayOf(uid, followStatus), this, changeQuickRedirect, false, 130054).isSupported) {
            return
        }
        try {
            // For uid "42" and status 1 the payload is
            // {"code":1,"user_id":"42","follow_status":1}.
            val json = JSONObject()
            json.put("code", 1)
            json.put("user_id", uid)
            json.put("follow_status", followStatus)
            EventBus.getDefault().post(BroadcastEvent("userFollowStatusChange", json))
        } catch (e: JSONException) {
            // On a JSONException the broadcast is skipped and only the stack trace is printed.
            e.printStackTrace()
        }
    }

    override fun onFailed(e: Exception) {
        if (PatchProxy.proxy(arrayOf(e), this, changeQuickRedirect, false, 130053).isSupported) {
            return
        }
        val view = boundView ?: return

        val isFollow = when (followMode) {
            0 -> {
                false
            }
            1 -> {
                true
            }
            else -> {
                // Any other followMode, such as 2, ends here without a toast or monitor report.
                return
            }
        }
        val toastResId =
            if (isFollow) R.string.follow_failed else R.string.unfollow_request_failed
        // Captcha errors let the user verify and retry; others are shown directly.
        if (NetworkErrorChecker.shouldShowCaptcha(e)) {
            // This path sends nothing to ScanLoginMonitor; the FollowErrorAction carries the same
            // toast message as the direct path.
            view.showCaptcha(e, RetryAction(), FollowErrorAction(e, toastResId))
        } else {
            ErrorUtils.showErrorToast(ForegroundTracker.getCurrentActivity(), e, toastResId)
            if (isFollow) {
                ScanLoginMonitor.reportException("monitor_follow_user_v2", "fail", e)
            } else {
                ScanLoginMonitor.reportException("monitor_unfollow_user_v2", "fail", e)
            }
        }
    }

    /**
     * Declared inner so it can call the outer presenter's sendRequestAutoCaptcha when the captcha
     * flow invokes it.
     */
    inner class RetryAction : () -> Unit {

        override fun invoke() {
            if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 130049).isSupported) {
                return
            }
            sendRequestAutoCaptcha()
        }
    }
}
