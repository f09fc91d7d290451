/*
 * Drives the profile card's follow button: showDialog either sends a follow request at once or,
 * for a user already followed, asks for confirmation and then sends an unfollow request. Both
 * requests go through the host service's user API as Rx streams kept in the provider's
 * disposables. Their results come back through the consumer classes into setMode, which writes the
 * status onto profileUser and posts it to followStatusLiveData, the value observeCount returns.
 * isFollowRequesting blocks a second follow while one is in flight.
 */
package app.live.profile.card

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.ServiceLocator
import app.live.listeners.HostService
import app.live.ui2.DialogFactory
import app.logging.LogUtils
import app.recommend.ui.RecommendLayoutHelper
import app.room.userprofile.RoomControlCallbacks
import app.user.model.ActivityRequest.ActivityRequestBuilder
import app.user.model.ExtendedRequest.ExtendedRequestBuilder
import com.bytedance.android.live.ai.api.IAiService
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.GarviNiaSDKContext

/**
 * Manages follow/unfollow actions and follow button state.
 */
class FollowController(private val profileViewModel: ProfileDataProvider) : RoomControlCallbacks {

    /**
     * Public so FollowSuccessConsumer, FollowErrorConsumer and FollowCompleteAction can clear it;
     * only requestFollow sets it.
     */
    var isFollowRequesting = false

    /**
     * Set through setEnabled; while true, a status of 0 is shown as 3.
     */
    private var isInitFollowBack = false
    val followStatusLiveData = MutableLiveData<Int>()

    /**
     * Example: after setEnabled(true), setMode(0) stores and posts 3; any other mode passes
     * through unchanged. The status on profileUser always updates, but observers are told only
     * while the provider is active.
     */
    override fun setMode(mode: Int) {
        var mode = mode
        if (mode == 0) {
            if (isInitFollowBack) {
                mode = 3
            }
        }
        profileViewModel.profileUser.followStatus = mode
        if (profileViewModel.isActive) {
            followStatusLiveData.postValue(mode)
        }
    }

    /**
     * Only stores and logs the flag; it changes later setMode calls, not the current status.
     */
    override fun setEnabled(enabled: Boolean) {
        LogUtils.info(
            "NewUserProfile",
            "init_user_follow_back=$enabled"
        )
        isInitFollowBack = enabled
    }

    override fun observeCount(): LiveData<Int> = followStatusLiveData

    override fun showDialog(context: Context, clickPosition: String, fromSource: String) {
        val profileUser = profileViewModel.profileUser
        val memberState = profileViewModel.userRelation
        val room = profileViewModel.room
        val targetUserId = profileViewModel.profileUser.baseProfileInfo.id
        val dataCenter = profileViewModel.roomDataCenter
        // The first matching role wins, so a member that is both anchor and owner gets
        // live_anchor_c_audience.
        val eventSource = when {
            memberState.isAnchor -> "live_anchor_c_audience"
            memberState.isOwner -> "live_audience_c_anchor"
            memberState.isMultiAnchor -> "right_anchor"
            else -> "live_audience_c_audience"
        }
        if (!profileUser.isFollowing) {
            dataCenter?.let { data ->
                profileViewModel.followReporter.reportBeforeFollow(
                    context,
                    data,
                    room,
                    targetUserId
                )
            }
            // In this branch the first argument is always true, since the user is not yet
            // followed.
            profileViewModel.followReporter.reportFollow(
                !profileUser.isFollowing,
                profileUser.followInfo?.followStatus == 3L,
                fromSource
            )
            requestFollow(
                targetUserId,
                room.requestId,
                room.id,
                room.labels,
                eventSource
            )
        } else {
            // For anchor recommend click positions a followed user gets no unfollow dialog at all.
            if (RecommendLayoutHelper.isAnchorRecommend(clickPosition)) {
                return
            }
            val builder = DialogFactory.getInstance().createBuilder(context)
            builder.setMessage(R.string.garvinia_live_profile_un_follow_title)
            builder.setButton(0, R.string.garvinia_ok, object : DialogInterface.OnClickListener {
                override fun onClick(di: DialogInterface, which: Int) {
                    val service = ServiceLocator.getService(
                        IAiService::class.java
                    )
                    if (service != null) {
                        // The recharge cache is marked unfollowed before the followInfo check, so
                        // it changes even when no unfollow request is sent.
                        val rechargeCacheData = service.currentRechargeCacheDataObject
                        rechargeCacheData?.setFollowed(false)
                    }
                    di.dismiss()
                    // Without followInfo there is no status to pass as the unfollow type, so
                    // nothing is reported or requested.
                    if (profileUser.followInfo == null) return

                    dataCenter?.let {
                        profileViewModel.followReporter.reportBeforeUnFollow(
                            context,
                            it,
                            room,
                            targetUserId
                        )
                    }

                    profileViewModel.followReporter.reportFollow(
                        !profileUser.isFollowing,
                        profileUser.followInfo?.followStatus == 3L,
                        fromSource
                    )

                    // The Long follow status is narrowed to Int for the request type.
                    requestUnfollow(
                        context,
                        profileUser.followInfo.followStatus.toInt(),
                        targetUserId,
                        room.id,
                        eventSource
                    )
                }
            }).setButton(1, R.string.garvinia_cancel, DismissClickListener).show()
        }
    }

    private fun requestFollow(
        targetId: Long,
        title: String,
        timeout: Long,
        tag: String,
        label: String
    ) {
        // Drops a second follow while one is in flight.
        if (isFollowRequesting) return
        isFollowRequesting = true
        val request = ExtendedRequestBuilder()
            .withId(targetId)
            .withTitle(title)
            .withSubtitle("live_detail")
            .withUrl(label)
            .withTimeout(timeout)
            .withTag(tag)
            .build()
        // Success updates the mode and shows a toast, errors show a toast, and every outcome
        // clears isFollowRequesting.
        val disposable = (GarviNiaSDKContext.getHostService() as HostService).user()
            .follow(request)
            .subscribe(
                FollowSuccessConsumer(this),
                FollowErrorConsumer(this),
                FollowCompleteAction(this)
            )
        if (disposable != null) {
            profileViewModel.disposables.addDisposable(disposable)
        }
    }

    private fun requestUnfollow(
        context: Context,
        type: Int,
        targetId: Long,
        timeout: Long,
        label: String
    ) {
        // Fragment is not a Context, so the check goes through Any; any other context gives no
        // activity and no request is sent.
        val activity = when {
            (context as Any) is Fragment -> (context as Any as Fragment).activity
            context is Activity -> context
            else -> null
        }
        if (activity != null) {
            val request = ActivityRequestBuilder()
                .withActivity(activity)
                .withId(targetId)
                .withType(type)
                .withLabel(label)
                .withTimeout(timeout)
                .build()
            // This is not guarded by isFollowRequesting; a returned status goes to setMode and
            // errors are dropped by IgnoreErrorConsumer.
            val disposable = (GarviNiaSDKContext.getHostService() as HostService).user()
                .unfollow(request)
                .subscribe(FollowStatusConsumer(this), IgnoreErrorConsumer)
            if (disposable != null) {
                profileViewModel.disposables.addDisposable(disposable)
            }
        }
    }

    /**
     * Cancel button handler that only closes the confirmation dialog.
     */
    object DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, which: Int) {
            di.dismiss()
        }
    }
}
