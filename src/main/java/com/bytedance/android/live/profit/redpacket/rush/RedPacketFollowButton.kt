/*
 * Shows a follow button for the sender of a red packet in the rush screen. Setting `info` clears
 * the old sender's subscriptions. It then hides the button for risky senders, or shows the
 * sender's cached follow state and subscribes to a user fetch and a follow-state stream, whose
 * consumers receive this view. A click reaches `followUser` through `FollowButtonClickListener`,
 * and that method sends a follow request. Subscriptions tied to one sender live in
 * `senderDisposables`, and follow requests live in `disposables`. Both are cleared on detach.
 */
package com.bytedance.android.live.profit.redpacket.rush

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.common.util.rx.RxUtils
import app.rx.ext.RippleView
import app.redpacket.RedPacketInfo
import app.redpacket.RedPacketStats
import app.redpacket.rush.FollowButtonClickListener
import app.redpacket.rush.FollowErrorConsumer
import app.redpacket.rush.FollowStateLambda
import app.redpacket.rush.FollowStatusConsumer
import app.redpacket.rush.NoOpConsumer
import app.core.ServiceManager
import app.live.room.LiveRoomViewModel
import app.user.model.ExtendedRequest
import com.bytedance.android.live.profit.impl.R
import com.bytedance.android.live.user.IUserService
import io.reactivex.disposables.CompositeDisposable

class RedPacketFollowButton constructor(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs, 0) {

    /**
     * Assigning null is ignored and keeps the previous packet. Clearing `senderDisposables` before
     * subscribing again stops a previous sender's updates from changing the button.
     */
    var info: RedPacketInfo? = null
        set(value) {
            if (value != null) {
                field = value
                senderDisposables.clear()
                // Risky senders never get a follow button
                if (value.isRiskSender) {
                    button.visibility = View.GONE
                } else {
                    updateSenderInfo()
                }
            }
        }

    private val disposables = CompositeDisposable()
    private val senderDisposables = CompositeDisposable()
    internal val button: View
    private val caption: TextView

    /**
     * Falls back to 0 when the service or user is missing, so a sender whose id is 0 would be
     * treated as the current user.
     */
    private val currentUserId: Long
        get() {
            return ServiceManager.getService(IUserService::class.java)
                ?.user()
                ?.currentUserId
                ?: 0L
        }

    init {

        // Inflating with attachToRoot false returns the inflated view itself, which becomes
        // `button` and is then added by hand. It starts disabled until a follow state is applied.
        LayoutInflater.from(context).inflate(R.layout.garvinia_red_packet_follow_button, this, false).also {
            button = it
            it.setOnClickListener(FollowButtonClickListener(this))
            it.isEnabled = false
            addView(it)
        }
        button.findViewById<TextView>(R.id.caption).let { caption = it }
        // The layout preview shows the unfollowed look.
        if (isInEditMode) {
            updateFollowState(false)
        }
    }

    private fun updateSenderInfo() {
        val user = info?.sender ?: return

        // For the user's own packet, `updateFollowState` takes its first branch and hides the
        // button.
        if (user.id == currentUserId) {
            updateFollowState(false)
        } else {
            // The cached `isFollowing` shows at once, before the fetch and the stream deliver
            // fresher state.
            updateFollowState(user.isFollowing)
            val userCenter = ServiceManager.getService(IUserService::class.java).user()
            RxUtils.addTo(
                RippleView.subscribeSingleTraced(RippleView.observeSingleOnUi(userCenter.fetchUserById(user.id)), "garvinia_red_packet", FollowStateLambda(this)),
                senderDisposables
            )
            RxUtils.addTo(
                userCenter.observeFollowState(user.id).subscribe(FollowStatusConsumer(this)),
                senderDisposables
            )
        }
    }

    fun updateFollowState(following: Boolean) {
        when {
            // This check comes first, so the user's own packet stays hidden whatever `following`
            // is. With no info or sender, the id is null and the comparison is false.
            currentUserId == info?.sender?.id -> button.visibility = View.GONE
            // A followed sender gets a dimmed (0.7 alpha), disabled button, so it cannot be
            // clicked again.
            following -> {
                button.alpha = 0.7f
                button.isEnabled = false
                caption.text = context.getString(R.string.garvinia_live_new_profile_followed)
                button.visibility = View.VISIBLE
            }
            else -> {
                button.alpha = 1f
                button.isEnabled = true
                caption.text = context.getString(R.string.garvinia_live_new_profile_follow)
                button.visibility = View.VISIBLE
            }
        }
    }

    private fun followUser() {
        val sender = info?.sender ?: return
        // Disabling blocks repeat taps while the request runs. Only `updateFollowState` with false
        // enables the button again.
        button.isEnabled = false

        val observable = ServiceManager.getService(IUserService::class.java)
            .user()
            .follow(
                ExtendedRequest.ExtendedRequestBuilder()
                    .withId(sender.id)
                    .withTitle(
                        LiveRoomViewModel
                            .getOrCreate()
                            ?.currentRoom
                            ?.value
                            ?.requestId
                            .orEmpty()
                    )
                    .withSubtitle("live_detail")
                    .withUrl("")
                    .withTimeout(0L)
                    .withTag("live")
                    .build()
            )

        // A successful result is dropped by the no-op consumer, and failures go to
        // `FollowErrorConsumer` with this view.
        RxUtils.addTo(
            RxUtils.applySchedulers(observable).subscribe(NoOpConsumer.instance, FollowErrorConsumer(this)),
            disposables
        )
        // The click stat is sent as soon as the request is subscribed, whatever its outcome.
        RedPacketStats.sendPacketFollowClick(sender)
    }

    /**
     * `clear()` disposes the current subscriptions but leaves both sets usable, so a view that is
     * attached again can subscribe again when `info` is next set.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposables.clear()
        senderDisposables.clear()
    }

    // Static entry points used by the listener and consumer classes
    companion object {
        @JvmStatic
        fun applyFollowState(button: RedPacketFollowButton, following: Boolean) {
            button.updateFollowState(following)
        }

        @JvmStatic
        fun onFollowClicked(button: RedPacketFollowButton) {
            button.followUser()
        }
    }
}
