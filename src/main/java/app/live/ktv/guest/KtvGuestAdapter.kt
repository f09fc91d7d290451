/*
 * Supplies the KTV seat grid with its own empty-seat and occupied-seat view holders on top of
 * GuestWindowAdapter, which creates and binds them through the createEmptyHolder and
 * createGuestHolder hooks. Each occupied-seat holder keeps three BehaviorSubjects (link type,
 * song-order label and silence) and combines them, so a change to any one reruns a single render
 * step. That step decides whether the singing label, the animated effect or the volume animation
 * is shown. Binding a guest refreshes the label, while the base class's media and silence
 * callbacks push the other two values.
 */
package app.live.ktv.guest

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ktv.seat.adapter.userKtvRoomLabel
import app.sytato.platform.model.LinkPlayerInfo
import app.live.sytato.util.EvroNexLayout
import app.live.seat.animation.FollowHintAnimManager
import app.live.seat.animation.SeatAnimationManager
import app.live.ui.SongOrder
import app.logging.LogUtils
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.renberex.R
import com.facebook.drawee.backends.pipeline.Fresco
import io.reactivex.Observable
import io.reactivex.functions.Function3
import io.reactivex.subjects.BehaviorSubject

open class KtvGuestAdapter(
    mGuestList: List<LinkPlayerInfo>,
    callback: GuestWindowAdapter.GuestCallback,
    surfaceCache: Map<String, View>,
    isAudience: Boolean,
    layoutManager: EvroNexLayout,
    dpi: Int = 0,
    seatAnimManager: SeatAnimationManager?,
    pkHelper: FollowHintAnimManager?
) :
    GuestWindowAdapter(
        mGuestList,
        callback,
        surfaceCache,
        isAudience,
        layoutManager,
        dpi,
        seatAnimManager,
        pkHelper
    ) {
    /**
     * Only defers to the base class; no KTV-specific view types are added here.
     */
    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }

    /**
     * Empty seats get EmptyGuestHolder, so the base adapter's empty-seat binding picks up the KTV
     * background, stub avatar and texts.
     */
    override fun createEmptyHolder(view: View, type: Int): GuestWindowAdapter.EmptySeatViewHolder {
        return EmptyGuestHolder(view, type)
    }

    override fun createGuestHolder(view: View): GuestWindowAdapter.GuestViewHolder {
        return SingingGuestHolder(view)
    }

    /**
     * Overrides the base text hooks so both the invite and invite-friend prompts resolve to the
     * KTV invite string, and the waiting prompt shows the want-link string.
     */
    open inner class EmptyGuestHolder(itemView: View, type: Int) :
        GuestWindowAdapter.EmptySeatViewHolder(itemView, type) {
        @JvmField
        val mAvatar: ImageView

        init {
            mAvatar = itemView.findViewById(R.id.guest_avatar_empty)
        }

        override val inviteLinkTextRes: Int = R.string.garvinia_live_video_ktv_invite_link

        /**
         * Holds the same resource id as inviteLinkTextRes, because that property is initialized
         * just above this one.
         */
        @JvmField
        val inviteLinkTextResAlt: Int = inviteLinkTextRes

        @JvmField
        val wantLinkTextRes: Int = R.string.garvinia_video_ktv_window_want_link

        /**
         * The KTV background and stub avatar are applied after the base binding, so they are what
         * the seat finally shows.
         */
        override fun bindGuest(info: LinkPlayerInfo?, position: Int) {
            super.bindGuest(info, position)
            itemView.setBackgroundResource(R.drawable.garvinia_video_ktv_window_empty_bg)
            mAvatar.setImageResource(R.drawable.garvinia_ic_video_ktv_stub_avatar)
        }

        override fun getInviteText(): Int {
            return inviteLinkTextRes
        }

        override fun getInviteFriendText(): Int {
            return inviteLinkTextResAlt
        }

        override fun getWaitingText(): Int {
            return wantLinkTextRes
        }
    }

    /**
     * Rendering is driven by the three subjects rather than by the update callbacks directly, so
     * the latest media type, label and silence are always judged together.
     */
    open inner class SingingGuestHolder(itemView: View) : GuestWindowAdapter.GuestViewHolder(itemView) {
        @JvmField
        val mediaTypeSubject: BehaviorSubject<Int> = BehaviorSubject.createDefault(0)

        @JvmField
        val seatLabelSubject: BehaviorSubject<SongOrder> =
            BehaviorSubject.createDefault(SongOrder.UNKNOWN)

        @JvmField
        val silenceSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

        @JvmField
        val effectView: HSImageView

        @JvmField
        val singingLabel: TextView

        init {
            effectView = itemView.findViewById<HSImageView>(R.id.ktv_effect)
            singingLabel = itemView.findViewById(R.id.ktv_singing_label)
            // combineLatest emits only once every subject has a value, and the defaults (0,
            // UNKNOWN, false) make it fire during construction, taking the non-singer branch: the
            // label becomes GONE and the effect is reset.
            Observable.combineLatest(mediaTypeSubject,
                seatLabelSubject,
                silenceSubject,
                Function3<Int, SongOrder, Boolean, Unit> { mediaType, seat, silence ->
                    handleTypeAndLabel(
                        mediaType,
                        seat,
                        silence
                    )
                }).subscribe()
        }

        // The label is always looked up for the currently bound guest.
        open fun getSeatLabel(uid: Long?): SongOrder {
            // The uid argument is ignored, so the label always follows guestInfo; with no
            // bound guest a null id is passed.
            return userKtvRoomLabel(guestInfo?.user?.getId())
        }

        /**
         * Emitting into seatLabelSubject reruns handleTypeAndLabel with the most recent media type
         * and silence values.
         */
        open fun refreshSeatLabel() {
            val seatLabel = getSeatLabel(guestInfo?.user?.getId())
            LogUtils.debug(
                LOG_TAG,
                "seat uid " + (guestInfo?.user?.getId()) + " label = " + seatLabel
            )
            seatLabelSubject.onNext(seatLabel)
        }

        override fun getMode(): Int? {
            return guestInfo?.linkType
        }

        /**
         * The mediaType argument only appears in the log; both the base class and the subject
         * receive guestInfo's linkType, or 0 with no guest. For example, a singer whose linkType
         * is 2 gets the singing effect.
         */
        override fun updateMediaType(mediaType: Int) {
            super.updateMediaType(if (guestInfo != null) guestInfo!!.linkType else 0)
            LogUtils.debug(
                LOG_TAG,
                "media type change " + (guestInfo?.user?.getId()) + " media = " + mediaType + " link type " + guestInfo?.linkType
            )
            mediaTypeSubject.onNext((if (guestInfo != null) guestInfo!!.linkType else 0))
        }

        override fun updateSilenceState(status: Int) {
            super.updateSilenceState(status)
            LogUtils.debug(
                LOG_TAG,
                "silence status " + (guestInfo?.user?.getId()) + " status = " + status
            )
            // Any nonzero status counts as silenced: 0 maps to false, and 1 or any other value
            // maps to true.
            silenceSubject.onNext(status != 0)
        }

        override fun updateVideoState(isCameraOn: Boolean) {
            // A guest labelled SINGER always has video reported as off, whatever the camera says.
            // This reads the subject's current value, so it depends on refreshSeatLabel having run
            // for the bound guest.
            if (seatLabelSubject.value == SongOrder.SINGER) {
                super.updateVideoState(false)
            } else {
                super.updateVideoState(isCameraOn)
            }
        }

        override fun bindGuest(info: LinkPlayerInfo, position: Int) {
            super.bindGuest(info, position)
            // Must run after super.bindGuest so guestInfo already points at the new guest when
            // its label is looked up.
            refreshSeatLabel()
        }

        /**
         * Trace: SINGER with silence true resets the effect; SINGER, not silent, with media 2
         * shows the singing effect; media 1 or any other value resets it. Every non-singer label
         * hides the singing label and resets the effect.
         */
        private fun handleTypeAndLabel(mediaType: Int, seat: SongOrder, silence: Boolean) {
            LogUtils.debug(
                LOG_TAG, "handle type and label " + (guestInfo?.user?.getId()) + " media = "
                        + mediaType + " seat " + seat + " silence " + silence
            )
            when (seat) {
                SongOrder.SINGER -> {
                    this.hideVolumeAnimation()
                    this.singingLabel.visibility = View.VISIBLE
                    if (silence) {
                        this.resetEffect()
                    } else {
                        when (mediaType) {
                            1 -> {
                                this.resetEffect()
                            }

                            2 -> {
                                this.showSingingEffect()
                            }

                            else -> {
                                this.resetEffect()
                            }
                        }
                    }
                }

                else -> {
                    this.singingLabel.visibility = View.GONE
                    this.resetEffect()
                }
            }
        }

        /**
         * A video-enabled guest gets the volume animation instead of the image effect. Otherwise
         * the auto-playing controller is built only when none is set, so repeated calls reuse it
         * until resetEffect clears it.
         */
        private fun showSingingEffect() {
            if (guestInfo?.isVideoEnabled() == true) {
                this.updateVolumeAnimation()
                return
            }
            if (effectView.controller == null) {
                val effect: String =
                    "https://" + "static.example" + "/obj/live-android/garvinia_ktv_singing_effect.webp"
                val builder = Fresco.newDraweeControllerBuilder()
                builder.setUri(effect).setAutoPlayAnimations(true)
                val controller = builder.build()
                effectView.controller = controller
            }
            effectView.visibility = View.VISIBLE
        }

        /**
         * Branches on video the same way as showSingingEffect. INVISIBLE keeps the view's layout
         * space, and clearing the controller forces a fresh build on the next show.
         */
        fun resetEffect() {
            if (guestInfo?.isVideoEnabled() == true) {
                this.hideVolumeAnimation()
            } else {
                effectView.controller = null
                effectView.visibility = View.INVISIBLE
            }
        }
    }

    companion object {
        /**
         * Shared tag for every debug log written by the holders above.
         */
        private const val LOG_TAG = "VideoCameraRoomWindowAdapterV2"
    }
}
