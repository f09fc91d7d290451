/*
 * A list row that either invites a user or reports a seat tap, depending on whether its join
 * animation is running. While animHolder is animating, a tap acts only if the tick is showing and
 * invitee has been set: it calls onInvite with isInvited, reports the invite, and shows the tick
 * again. Otherwise the tap reports the seat and passes position and guideShown to the listener.
 * showGuide and reset switch the guide view on and off, together with the guideShown flag that
 * seat taps carry.
 */
package app.renberex.shortvideo.linker

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.live.linkstats.LiveTrackReporter
import app.ktv.seat.adapter.JoinAnimationHolder
import app.live.player.state2.LinkPlayerState
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.renberex.R
import com.bytedance.common.utility.UIUtils
import com.facebook.drawee.backends.pipeline.Fresco

class InviteViewHolder(itemView: View, listener: LinkerListener?, position: Int) :
    RecyclerView.ViewHolder(itemView) {
    /**
     * Read only once initialized; a click before it is set does not invite.
     */
    private lateinit var invitee: User
    val linkerGuideView: HSImageView = itemView.findViewById(R.id.linkerGuideView)
    val avatarView: ImageView = itemView.findViewById(R.id.avatar)
    /**
     * Passed unchanged to onInvite on every invite tap. No code in this row changes it.
     */
    var isInvited = false
    var guideShown = false
    internal val animHolder: JoinAnimationHolder = JoinAnimationHolder(itemView)

    init {
        itemView.setOnClickListener {
            if (animHolder.isAnimating) {
                if (animHolder.isTickShowing && ::invitee.isInitialized) {
                    listener?.onInvite(invitee, isInvited)
                    LiveTrackReporter
                        .reportInvitee(true, invitee.id, true, "seat", invitee.isFollowing)
                    animHolder.showTick()
                }
            } else {
                LiveTrackReporter.reportLinkSeat(true, LinkPlayerState.inst().value == 2, guideShown)
                listener?.onSeatChanged(position, guideShown)
            }
        }
    }

    /**
     * Plays the invite guide animation on the seat until reset() clears it.
     */
    fun showGuide() {
        guideShown = true
        UIUtils.setViewVisibility(linkerGuideView, View.VISIBLE)
        linkerGuideView.controller = Fresco.newDraweeControllerBuilder()
            .setUri("https://static-cdn.example/obj/live-android/ktv_seat_guide_effect.webp")
            .setAutoPlayAnimations(true)
            .build()
    }

    /**
     * Clearing the controller stops the guide animation. Resetting guideShown makes later seat
     * taps report that no guide was shown.
     */
    fun reset() {
        linkerGuideView.controller = null
        UIUtils.setViewVisibility(linkerGuideView, View.INVISIBLE)
        guideShown = false
    }
}
