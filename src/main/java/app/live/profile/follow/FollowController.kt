/*
 * Drives the follow button of a profile card. showDialog follows at once when the profiled user is
 * not followed yet; otherwise it asks for confirmation before unfollowing, except for anchor
 * recommendation clicks. Both requests go through FollowManager on the schedulers from
 * RxTransformers, and their subscriptions are added to the view model's disposable holder. Results
 * come back through setMode, which writes the status to the profile user and posts it to
 * followStatus. isFollowRequesting blocks a second follow until the success, error or complete
 * callback clears it.
 */
package app.live.profile.follow

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.util.rx.RxTransformers
import app.follow.FollowManager
import app.recommend.ui.RecommendLayoutHelper
import app.live.ui2.DialogFactory
import app.room.userprofile.RoomControlCallbacks
import com.bytedance.android.livesdk.R
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import follow.state.FollowInfo2
import valvodor.model.ValvoDorInfo

class FollowController(val profileViewModel: ProfileViewModel) : RoomControlCallbacks {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Set by checkBeforeFollow and cleared by FollowSuccessConsumer, FollowErrorConsumer and
     * FollowCompleteAction; unfollow neither checks nor sets it.
     */
    var isFollowRequesting = false

    /**
     * Set through setEnabled; while true, setMode reports 3 in place of 0.
     */
    var isMutualFollow = false
    var followStatus: MutableLiveData<kotlin.Int> = MutableLiveData<kotlin.Int>()

    override fun setMode(mode: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(mode), this, changeQuickRedirect, false, 52984).isSupported) {
            return
        }
        var tmpMode = mode
        // Example: setMode(0) with isMutualFollow true stores and posts 3, while setMode(1) passes
        // through unchanged.
        if (tmpMode == 0 && this.isMutualFollow) {
            tmpMode = 3
        }
        // The profile user gets the status even when the view model is inactive; only the LiveData
        // post is skipped then.
        profileViewModel.profileUser!!.followStatus = tmpMode
        if (profileViewModel.isActive) {
            followStatus.postValue(tmpMode)
        }
    }

    override fun setEnabled(enabled: Boolean) {
        this.isMutualFollow = enabled
    }


    /**
     * Exposes the followStatus LiveData that setMode posts to.
     */
    override fun observeCount(): LiveData<kotlin.Int> {
        return followStatus
    }

    override fun showDialog(context: Context, clickPosition: String, fromSource: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(context, clickPosition, fromSource), this, changeQuickRedirect, false, 52983)
                .isSupported
        ) {
            return
        }
        val profileUser = profileViewModel.profileUser
        val room = profileViewModel.room
        val valvoDorInfo: ValvoDorInfo? =
            if (room is ValvoDorInfo) room else null
        // Requires a non-null profileUser, which is also dereferenced when isFollowing is checked.
        val userId = profileViewModel.profileUser!!.baseProfileInfo.id
        val dataCenter: DataCenter? = profileViewModel.roomDataCenter
        val cardTracker =
            profileViewModel.followHelper.tracker
        val requestPage = cardTracker.requestPage
        val enterFrom = cardTracker.enterFrom

        // Resolved from a Fragment's activity or from an Activity context; any other context
        // leaves it null, and both follow and unfollow dereference it with !!.
        var activity: Activity? = null
        if ((context as Any) is Fragment) {
            activity = (context as Any as Fragment).activity
        }
        if (context is Activity) {
            activity = context
        }

        //关注分为关注，和取关
        if (!profileUser!!.isFollowing) {
            // 广告关注打点
            if (dataCenter != null) {
                // Runs before the follow request and only when a DataCenter exists; room must be
                // non-null at this point.
                profileViewModel.followHelper.showAdFollowDialog(context, dataCenter, room!!, userId)
            }

            checkBeforeFollow(activity, userId, valvoDorInfo, dataCenter, requestPage, enterFrom)
        } else {
            val finalRequestPage = requestPage
            val finalEnterFrom = enterFrom

            // Anchor recommendation clicks on an already followed user do nothing: no dialog and
            // no unfollow.
            if (RecommendLayoutHelper.isAnchorRecommend(clickPosition)) {
                return
            }

            val activity1 = activity
            val builder = DialogFactory.getInstance().createBuilder(context)
            builder.setMessage(R.string.garvinia_live_profile_un_follow_title)
            builder.setButton(
                0,
                R.string.garvinia_ok,
                object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        if (PatchProxy.proxy(arrayOf<Any?>(dialog, which), this, changeQuickRedirect, false, 52976)
                                .isSupported
                        ) {
                            return
                        }
                        dialog.dismiss()
                        // Without followInfo the dialog just closes and no unfollow request is
                        // sent.
                        if (profileUser!!.followInfo == null) {
                            return
                        }

                        unfollow(
                            activity1,
                            userId,
                            valvoDorInfo,
                            dataCenter,
                            finalRequestPage,
                            finalEnterFrom
                        )
                    }
                })
                .setButton(1, R.string.garvinia_cancel, DismissListener).show()
        }
    }


    /**
     * Shared cancel listener that only dismisses the dialog.
     */
    object DismissListener : DialogInterface.OnClickListener {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun onClick(dialog: DialogInterface, which: Int) {
            if (PatchProxy.proxy(arrayOf<Any?>(dialog, which), this, changeQuickRedirect, false, 52977).isSupported) {
                return
            }
            dialog.dismiss()
        }
    }

    private fun checkBeforeFollow(
        activity: Activity?,
        userId: Long,
        valvoDorInfo: ValvoDorInfo?,
        dataCenter: DataCenter?,
        requestPage: String?,
        enterFrom: String?
    ) {
        // Also returns while a follow is in flight, so repeated taps send only one request.
        if (PatchProxy.proxy(
                arrayOf<Any?>(activity, userId, valvoDorInfo, dataCenter, requestPage, enterFrom),
                this,
                changeQuickRedirect,
                false,
                52982
            ).isSupported ||
            isFollowRequesting
        ) {
            return
        }
        // Set before subscribing; one of the three callbacks has to clear it, or every later
        // follow is refused. activity, requestPage and enterFrom must be non-null here.
        isFollowRequesting = true
        val disposable = FollowManager.getInstance()
            .follow(activity!!, userId, valvoDorInfo, dataCenter, requestPage!!, enterFrom!!, null)
            .compose<FollowInfo2>(RxTransformers.applySchedulers<FollowInfo2>())
            .subscribe(
                FollowSuccessConsumer(this),
                FollowErrorConsumer(this),
                FollowCompleteAction(this)
            )
        if (disposable != null) {
            // Added to the view model's disposable holder, which then owns the subscription.
            profileViewModel.disposables!!.addDisposable(disposable)
        }
    }

    private fun unfollow(
        activity: Activity?,
        userId: Long,
        valvoDorInfo: ValvoDorInfo?,
        dataCenter: DataCenter?,
        requestPage: String?,
        enterFrom: String?
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(activity, userId, valvoDorInfo, dataCenter, requestPage, enterFrom),
                this,
                changeQuickRedirect,
                false,
                52985
            ).isSupported
        ) {
            return
        }
        // Status changes arrive through FollowStatusConsumer and setMode; errors go to
        // IgnoreErrorConsumer, so a failed unfollow shows nothing and leaves the status as it was.
        val disposable = FollowManager.getInstance()
            .unfollow(activity!!, userId, valvoDorInfo, dataCenter, requestPage!!, enterFrom!!)
            .compose<FollowInfo2>(RxTransformers.applySchedulers<FollowInfo2>())
            .subscribe(FollowStatusConsumer(this), IgnoreErrorConsumer)
        if (disposable != null) {
            profileViewModel.disposables!!.addDisposable(disposable)
        }
    }
}
