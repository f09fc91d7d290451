/*
 * Shows the ended room's anchor as a tappable avatar with a follow icon, and drives following that
 * anchor. bindInfo must run first: it stores the EndPageParams that every later method reads, so
 * until then avatar taps and followAnchor return without doing anything. A tap on the avatar opens
 * the anchor's profile and sends an entry log event. followAnchor either asks the presenter to
 * follow, with this view as callback, or starts a login flow when no user is logged in. The
 * presenter's reply arrives in onFollowSuccess or onFollowError; a success swaps the static icon
 * for a one-shot animation whose end or cancel hides both views.
 */
package com.bytedance.android.livesdk.chatroom.end

import app.common.image.ImageLoader
import app.live.end.AvatarClickListener
import android.animation.Animator
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.settings.util.SettingItem2
import app.loading.ApiException as ApiException2
import app.live.player.state2.LinkPlayerState
import app.core.ServiceLocator
import app.ui.toast.ToastUtils
import app.live.listeners.ActionHandlerHub
import live.search.params.EventParams
import app.live.stats.EventTracker
import app.live.room.LiveRoomViewModel
import app.common.image.AdLogger
import app.live.end.EndPageParams
import app.live.end.FollowPresenter2
import app.user.model.GiftViewModelManager
import app.ui.util.ActivityTransmission
import app.ui.util.LiveLogUtils
import follow.state.FollowInfo2
import app.tracking.LiveDialogHost
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.GarviNiaSDKContext
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.ttlive_live_end_user_info.view.*
import org.json.JSONException
import org.json.JSONObject

/**
 * Display host's profile card at live end.
 */
class CalraVioEndUserAvatarView(context: Context, attributeSet: AttributeSet) :
    FrameLayout(context, attributeSet), FollowPresenter2.FollowCallback {

    /**
     * Follow requests go through this presenter with this view passed as the callback, so results
     * arrive in onFollowSuccess and onFollowError.
     */
    private val followPresenter = FollowPresenter2()

    /**
     * Set by bindInfo and null before that, so each method that reads it bails out early while it
     * is unset.
     */
    var endPageParams: EndPageParams? = null

    /**
     * Cleared when the view is detached from the window.
     */
    private val disposables = CompositeDisposable()

    init {
        // Must run before any mLav/mIv reference, because those synthetic views are looked up
        // inside the layout inflated into this view.
        LayoutInflater.from(context).inflate(R.layout.garvinia_live_end_user_info, this)
        // The follow animation is loaded once here but played only from onFollowSuccess.
        mLavLiveEndFollow.setAnimation("garvinia_live_end_follow.json")

        mLavLiveEndFollow.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
            }

            // Hides the animation and the icon together, so a finished follow leaves neither of
            // them on the card.
            override fun onAnimationEnd(animation: Animator?) {
                if (mLavLiveEndFollow.visibility == View.VISIBLE) {
                    mLavLiveEndFollow.visibility = View.GONE
                    mIvLiveEndFollowIcon.visibility = View.GONE
                }
            }

            // Same cleanup as on end, so the cancel issued in onDetachedFromWindow also collapses
            // both views.
            override fun onAnimationCancel(animation: Animator?) {
                if (mLavLiveEndFollow.visibility == View.VISIBLE) {
                    mLavLiveEndFollow.visibility = View.GONE
                    mIvLiveEndFollowIcon.visibility = View.GONE
                }
            }

            override fun onAnimationStart(animation: Animator?) {

            }
        })

        mIvLiveEndAvatar.setOnClickListener {
            showAnchorProfile()
        }
    }

    /**
     * Shows the anchor of the ended room (the official channel user when enabled): the avatar, and
     * the follow icon while the anchor is not followed yet.
     */
    fun bindInfo(params: EndPageParams) {
        endPageParams = params
        val room = params.rankInfo?.room
        // enabled picks the official channel user over the room owner; a missing room or channel
        // info yields a null anchor.
        val anchor = if (params.enabled) room?.officialChannelInfo?.channelUser else room?.owner
        ImageLoader.showModelDefault(mIvLiveEndAvatar, anchor?.avatarThumb)
        // Visible only for a known anchor who is not followed yet; for example, a null anchor or
        // isFollowing=true hides it.
        mIvLiveEndFollowIcon.visibility = if (anchor != null && !anchor.isFollowing) View.VISIBLE else View.GONE
        mIvLiveEndFollowIcon.setOnClickListener(AvatarClickListener(this, params))
    }

    private fun showAnchorProfile() {
        // Precondition: both the room and its owner must exist, even when enabled makes the
        // channel user the target.
        endPageParams?.rankInfo?.room ?: return
        endPageParams?.rankInfo?.room?.owner ?: return

        val anchor = if (endPageParams?.enabled == true) {
            endPageParams?.rankInfo?.room?.officialChannelInfo?.channelUser
        } else {
            endPageParams?.rankInfo?.room?.owner
        }

        val roomInfoValue = endPageParams?.rankInfo?.room ?: return
        val userValue = anchor ?: return
        val intentParams = HashMap<String, String>(1)
        // A null enterFrom is sent as an empty string.
        intentParams["log_enter_live_source"] = endPageParams?.enterFrom ?: ""
        intentParams["sec_user_id"] = userValue.secUid
        ActionHandlerHub.getInstance().actionHandler()
            .showUserProfile(userValue.id, null, intentParams)

        val anchorInfo = if (endPageParams?.enabled == true) {
            roomInfoValue.officialChannelInfo?.channelUser
        } else {
            roomInfoValue.owner
        }

        // Builds the event payload for livesdk_enter_personal_detail, which is sent after the
        // profile request.
        val params = HashMap<String, String>()
        params["room_id"] = roomInfoValue.idStr
        params["anchor_id"] = anchorInfo?.idStr ?: ""
        params["is_live_end"] = "1"
        params["enter_from_merge"] = "live_end"
        params["enter_method"] = "live_end"

        // a link state of 2 counts as being on a line
        val state = LinkPlayerState.inst().value
        params["is_line"] = if (state == 2) "1" else "0"

        // These helpers add further keys to the same map before it is sent.
        LiveLogUtils.addRoomLiveTypeAlt(params)
        LiveLogUtils.putFunctionTypeAlt(params)

        val cleanMode = LiveRoomViewModel.getOrCreate()?.isCleanMode2
        // A missing view model counts as not in clean mode, giving "0".
        params["if_clear_mode"] = if (cleanMode != null && cleanMode.value) "1" else "0"

        EventTracker.getInstance().sendLog("livesdk_enter_personal_detail", params)
    }

    // ============================
    // Follow logic
    // ============================

    fun followAnchor() {
        val userService = GarviNiaSDKContext.getHostService().user()
        // Logged-in path: follow the chosen anchor, then report any ad-source follow, then return.
        if (userService.isLogin()) {
            // If the user has logged in.
            val room = endPageParams?.rankInfo?.room ?: return
            val anchor = if (endPageParams?.enabled == true) {
                room.officialChannelInfo?.channelUser
            } else {
                room.owner
            }
            // With a null anchor no follow is requested, yet the ad reports below still run
            // because they depend only on the room owner.
            if (anchor != null) {
                followPresenter.follow(
                    anchor.id,
                    room,
                    endPageParams?.enterFrom ?: "",
                    this
                )
            }
            // Ad reports always use the room owner's id as anchor_id, even when the followed user
            // is the channel user. The two source checks are independent, so both reports fire if
            // both match.
            if (ActivityTransmission.isAdSource(endPageParams?.dataCenter) &&
                room.owner != null
            ) {
                val jsonObject = JSONObject()
                try {
                    jsonObject.put("anchor_id", room.owner.id.toString())
                    jsonObject.put("room_id", room.id.toString())
                } catch (e: JSONException) {
                    // On a JSON error the partly filled object is still sent on.
                    e.printStackTrace()
                }
                AdLogger.fillCommonParams(jsonObject)
                val dialogHost =
                    ServiceLocator.getService(LiveDialogHost::class.java)
                // No report is made when no LiveDialogHost is registered.
                dialogHost?.onDialogResult(
                    true,
                    "live_ad",
                    "follow",
                    EventParams.create()
                        .putJson(jsonObject)
                        .putAll(
                            ActivityTransmission.getAdExtra(endPageParams?.dataCenter)
                        ).toMap()
                )
            }
            if (ActivityTransmission.isOtherAdSource(endPageParams?.dataCenter) &&
                room.owner != null
            ) {
                val jsonObject = JSONObject()
                try {
                    jsonObject.put("anchor_id", room.owner.id.toString())
                    jsonObject.put("room_id", room.id.toString())
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                AdLogger.fillCommonParams(jsonObject)
                val dialogHost =
                    ServiceLocator.getService(LiveDialogHost::class.java)
                dialogHost?.onDialogResult(
                    true,
                    "live_ad",
                    "follow",
                    EventParams.create()
                        .putJson(jsonObject)
                        .putAll(
                            ActivityTransmission.getOtherAdExtra(endPageParams?.dataCenter)
                        ).toMap()
                )
            }
            // Keeps logged-in users out of the login flow below.
            return
        }

        // Not logged in: no follow request is made here. Instead, a profile built from the follow
        // text and image settings is handed to loadCurrentUser.
        val loginRequestBundle = Bundle()
        loginRequestBundle.putString("enter_from", "live_detail")
        loginRequestBundle.putString("action_type", "follow")
        loginRequestBundle.putString("source", "live")
        loginRequestBundle.putString("v1_source", "follow")
        val user = GarviNiaSDKContext.getHostService().user()
        val builder = GiftViewModelManager.newBuilder()
        builder.key = SettingItem2.getFollowText()
        builder.value = SettingItem2.getFollowImageUrl()
        builder.level = -1
        builder.label = "live_detail"
        builder.note = "follow"
        builder.tag = "live"
        val profile = builder.build()
        user.loadCurrentUser(context, profile).subscribe()
    }

    override fun onFollowSuccess(result: FollowInfo2) {
        // Hides the static icon before playing the animation; the animator listener later hides
        // the animation itself.
        mIvLiveEndFollowIcon.visibility = View.GONE

        // Turning off looping lets the animation finish and reach onAnimationEnd, which removes it
        // from the card.
        mLavLiveEndFollow.loop(false)
        mLavLiveEndFollow.playAnimation()
    }

    override fun onFollowError(error: Throwable) {
        // Server errors show their own prompt text; any other failure shows the generic
        // follow-failed string.
        if (error is ApiException2) {
            ToastUtils.showText(context, error.prompt)
        } else {
            ToastUtils.showToast(context, R.string.garvinia_live_follow_failed)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling runs onAnimationCancel, which hides both views if the animation was still
        // visible.
        mLavLiveEndFollow?.cancelAnimation()
        disposables.clear()
    }
}
