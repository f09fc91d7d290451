/*
 * Binds a RecyclerView of singing-room seats to a list of LinkPlayerInfo entries: entries without
 * a usable interact id become empty-seat rows and the rest become guest rows. updateList diffs the
 * old and new lists and swaps guestList in, and the two onBindViewHolder overloads either bind a
 * row fully or apply Bundle payloads to a guest row. Guest rows share the adapter's seat animation
 * and follow-hint managers, which they register their views with on every bind. The talk-effect,
 * label and leave-state views all read the holder's guestInfo, so that field must be set before
 * they run. Every method first offers its call to a Robust PatchProxy redirect and returns early
 * when the redirect reports isSupported.
 */
package app.ktv.seat.adapter

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.live.renberex.chatroom.chatroom.ui.FollowHintAnimationView
import com.bytedance.android.live.renberex.chatroom.chatroom.ui.LinkSucAnimationView
import com.bytedance.android.live.renberex.chatroom.chatroom.ui.SeatAnimationView
import com.bytedance.android.live.renberex.voicechat.ktv.KtvLinkSeatListView
import com.bytedance.android.livesdk.common.AnchorPauseTipsView
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.common.utility.Logger
import com.bytedance.common.utility.UIUtils
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.live.datacenter.util.MessageConstructHelper
import app.live.room.RoomAbConfig
import app.live.interaction.EmojiEvent
import app.live.interaction.ActionListener
import app.common.image.ImageLoader
import app.live.room.LivePerfOpt
import app.ui.util.debounceClick
import app.image.drawee.HSImageLoader
import app.live.ui.SongOrder
import app.live.seat.animation.FollowHintAnimManager
import app.live.seat.animation.EnlargeListener
import app.live.seat.animation.LinkSucFactory
import app.live.seat.animation.SeatAnimationManager
import app.sytato.platform.model.LinkPlayerInfo
import app.sytato.queue.LinkUserInfoCenter
import app.linkin.window.RoomListener
import app.live.degrade.report.GuestHeadDecorateReporter
import app.core.ServiceLocator
import app.util3.AdapterPatchHolder
import app.common.util.ScreenUtils2
import app.common.util.ViewLayoutUtils
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import app.logging.LogUtils
import app.error.ErrorReporter
import live.lannolor.LannoLorService

/**
 * guestList is a var because updateList replaces it; every position-based lookup reads whichever
 * list is current. type only changes the margins applied in applyMargins.
 */
class KtvSeatAdapter(
    internal var guestList: List<LinkPlayerInfo>,
    internal val seatCallback: RoomListener,
    internal val isSeatEnabled: Boolean,
    private val type: SeatType,
    private val seatAnimManager: SeatAnimationManager,
    private var followHintAnimManager: FollowHintAnimManager
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        // Robust patch redirects of the view holders
        @JvmField
        var emptySeatRedirect: ChangeQuickRedirect? = null
        @JvmField
        var guestSeatRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Only applyMargins reads this: NORMAL_GUEST gives the first seat an 8dp left margin, KTV_HOST
     * gives it none.
     */
    enum class SeatType{
        KTV_HOST,
        NORMAL_GUEST,
    }

    private val seatWidth: Int
    private val fixedWidth: Boolean

    /**
     * Both values are read once per adapter. seatWidth is 0 when widths are not adjustable, and it
     * is only used when fixedWidth is true.
     */
    init {
        fixedWidth = KtvLinkSeatListView.isSupportSeatWidthAdjust
        seatWidth = if(fixedWidth) KtvLinkSeatListView.seatWidth else 0
    }

    override fun getItemCount(): Int {
        // Same pattern as every method here: when the redirect handles the call, its result
        // replaces the method body.
        val patchRedirect = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 25363)
        if (patchRedirect.isSupported) {
            return patchRedirect.result as Int
        }
        return guestList.size
    }

    /**
     * Linear scan that returns the first position whose user id matches; entries with a null user
     * are skipped, and -1 means no seat holds the uid.
     */
    fun indexOfUser(uid: Long): Int {
        val patchRedirect = PatchProxy.proxy(arrayOf<Any?>(uid), this, changeQuickRedirect, false, 25367)
        if (patchRedirect.isSupported) {
            return patchRedirect.result as Int
        }
        for ((index,guest) in guestList.withIndex()) {
            val user = guest.user
            if (user != null && user.id == uid) {
                return index
            }
        }
        return -1
    }

    fun updateList(newList: List<LinkPlayerInfo>) {
        if (PatchProxy.proxy(arrayOf<Any?>(newList), this, changeQuickRedirect, false, 25364).isSupported) {
            return
        }
        // detectMoves is true, so reordered guests become move events. guestList must be replaced
        // before dispatchUpdatesTo, because the notify calls it makes can bind rows at once, and
        // those binds must index the new list.
        val result = DiffUtil.calculateDiff(ChatListDiffCallback(guestList, newList), true)
        guestList = newList
        result.dispatchUpdatesTo(this)
    }

    override fun getItemViewType(position: Int): Int {
        val patchRedirect = PatchProxy.proxy(arrayOf<Any?>(position), this, changeQuickRedirect, false, 25360)
        if (patchRedirect.isSupported) {
            return patchRedirect.result as Int
        }
        // An empty or "0" interact id gives type 0, an empty seat; any other id gives type 1, a
        // guest. For example, "0" gives an EmptySeatHolder and "1024" gives a GuestSeatHolder.
        val seatKey = guestList[position].getInteractId()
        return if (TextUtils.isEmpty(seatKey) || TextUtils.equals(seatKey, "0")) 0 else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Two redirects are checked in turn: the shared AdapterPatchHolder one can take over view
        // creation before the adapter's own redirect is asked.
        val hookRedirect = PatchProxy.proxy(arrayOf<Any?>(parent, viewType), this,
            AdapterPatchHolder.changeQuickRedirect, false, 135350)
        if (hookRedirect.isSupported) {
            return hookRedirect.result as RecyclerView.ViewHolder
        }
        val patchRedirect = PatchProxy.proxy(arrayOf<Any?>(parent, viewType), this, changeQuickRedirect, false, 25361)
        val holder: RecyclerView.ViewHolder
        if (patchRedirect.isSupported) {
            holder = patchRedirect.result as RecyclerView.ViewHolder
        } else if (viewType == 0) {
            // Inflating against the parent without attaching gives the view RecyclerView layout
            // params, which extend MarginLayoutParams, so the cast used to force the fixed seat
            // width holds.
            holder = EmptySeatHolder(LayoutInflater.from(parent.context).inflate(R.layout.garvinia_item_ktv_empty_seat, parent, false).apply {
                if (fixedWidth) {
                    (layoutParams as ViewGroup.MarginLayoutParams).width = seatWidth
                }
            })
        } else {
            holder = GuestSeatHolder(LayoutInflater.from(parent.context).inflate(R.layout.garvinia_item_ktv_guest_seat, parent, false).apply {
                if (fixedWidth) {
                    (layoutParams as ViewGroup.MarginLayoutParams).width = seatWidth
                }
            })
        }
        // Reports item views that are already attached to a parent
        try {
            // Only diagnostics: both branches log, the attached case is also sent to
            // ErrorReporter, and any exception here is printed so the holder is still returned.
            if (holder.itemView.parent != null) {
                val message = StringBuffer().append("onCreateViewHolder getParent() != null crash hook,")
                    .append(" holder ").append(holder.javaClass.name).append(" parent ")
                    .append(parent.javaClass.name).append(" viewType ").append(viewType).toString()
                Logger.w("findViewHolderCrash", message)
                ErrorReporter.report(message)
            } else {
                Logger.w("findViewHolderCrash", "itemView parent is null")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return holder
    }

    /**
     * Holder for a free seat; the adapter reference is exposed through outer.
     */
    inner class EmptySeatHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val guideEffect: HSImageView = itemView.findViewById(R.id.ktv_guide_effect)
        val avatar: ImageView = itemView.findViewById(R.id.avatar)
        internal val joinAnimationHolder: JoinAnimationHolder = JoinAnimationHolder(itemView)
        val outer: KtvSeatAdapter get() = this@KtvSeatAdapter

        fun bind(position: Int) {
            if (PatchProxy.proxy(arrayOf<Any?>(position), this, emptySeatRedirect, false, 25333).isSupported) {
                return
            }
            // The listener is replaced on every bind so the handler carries the current position;
            // debounceClick wraps it.
            itemView.setOnClickListener(debounceClick(onClick = SeatClickHandler(this, position)))
        }

        /** A click on the seat while the invite is ready: the invite is confirmed with the tick. */
        fun onInviteeClick() {
            joinAnimationHolder.showTick()
        }

        /**
         * Clearing the controller releases the guide animation. INVISIBLE rather than GONE keeps
         * the seat's space in the layout. onViewDetachedFromWindow calls this.
         */
        fun hideEffect() {
            if (PatchProxy.proxy(arrayOf<Any?>(), this, emptySeatRedirect, false, 25340).isSupported) {
                return
            }
            guideEffect.controller = null
            UIUtils.setViewVisibility(guideEffect,View.INVISIBLE)
        }
    }

    /**
     * Holder for an occupied seat. It registers itself as the callback for the seat animation and
     * follow-hint views, so their effect, end and emoji events come back to its overrides.
     */
    inner class GuestSeatHolder(itemView: View) : RecyclerView.ViewHolder(itemView), LinkSucAnimationView.Callback2, ActionListener,
        EnlargeListener {

        val seatAvatar: HSImageView = itemView.findViewById(R.id.ktv_seat_avatar)
        /**
         * A corner radius of half the layout width makes a square view circular; a 44px wide view
         * gets a 22px radius.
         */
        val leaveView: AnchorPauseTipsView = itemView.findViewById<AnchorPauseTipsView>(R.id.leave_view).apply {
            hideTitleAndContent()
            setLeaveTipsIcon(R.drawable.garvinia_icon_talk_room_anchor_pause_large, 6f)
            ViewLayoutUtils.setCornerRadius(this,layoutParams.width/2)
        }
        val seatSilenceBg: View = itemView.findViewById(R.id.ktv_seat_silence_bg)
        val seatTalkEffect: HSImageView = itemView.findViewById(R.id.ktv_seat_effect)
        val seatAnimView: SeatAnimationView = itemView.findViewById<SeatAnimationView>(R.id.ktv_seat_anim_view)
        var followHintAnimView: FollowHintAnimationView = itemView.findViewById<FollowHintAnimationView>(R.id.follow_hint_anim_view)
        val seatLabelContainer: FrameLayout = itemView.findViewById(R.id.ktv_seat_label_container)
        val seatTextLabel: TextView = itemView.findViewById(R.id.ktv_seat_text_label)
        val seatIconLabel: ImageView = itemView.findViewById(R.id.ktv_seat_icon_label)
        var hsImageLoader: HSImageLoader? = HSImageLoader(seatTalkEffect)
        val outer: KtvSeatAdapter get() = this@KtvSeatAdapter
        /**
         * When the frequent-call option is on, these settings are read once, when the holder is
         * created, and playTalkEffect uses the cached values. When it is off, they are read again
         * on every call.
         */
        private val isAnimOptEnabled = LivePerfOpt.isFrequentCallOptEnabled()
        private val volumeOptValue = LiveSettingKeys.LINK_ANIM_VOLUME_OPT.value

        private val talkEffectUrl = LiveSettingKeys.LIVE_KTV_ROOM_UI_RESOURCE.value.talkEffect
        private val volumeAnimConfig = LiveConfigSettingKeys.LIVE_KTV_VOLUME_ANIM_CONFIG.value

        /**
         * Configures the hint and seat animation views and points their listeners at this holder;
         * seatAnimView also gets the avatar view it animates.
         */
        init {
            followHintAnimView.inflateHintLayout(9, enlarge = false)
            followHintAnimView.setFollowHintAnimListener(this)
            seatAnimView.setAnimSize(9, enableScale = false)
            seatAnimView.setGuestAvatar(seatAvatar)
            seatAnimView.setLinkSucCallback(this)
            seatAnimView.setEmojiCallback(this)
        }

        fun bind(info: LinkPlayerInfo, position: Int) {
            if (PatchProxy.proxy(arrayOf<Any?>(info, position), this, guestSeatRedirect, false, 25346).isSupported) {
                return
            }
            // guestInfo is set first because refreshAvatar, updateTalkEffect, updateLabel and
            // updateLeaveState all read it rather than the argument.
            guestInfo = info
            // The shared manager is re-pointed on every bind, so its interrupt checker and the
            // seat view bound to this user id follow the recycled holder.
            seatAnimManager.interruptChecker = followHintAnimManager
            seatAnimManager.bindSeatView(info.user.id, seatAnimView)
            val linkUserInfoCenter = ServiceLocator.getService(IInteractService::class.java).linkUserInfoCenter
            if (linkUserInfoCenter is LinkUserInfoCenter) {
                // A user not yet marked linked gets a link-success event and is then marked
                // pending. This branch does not call refreshAvatar; the holder's onEnd callback
                // does. Already-linked users, or an unexpected center type, load the avatar at
                // once.
                if (!linkUserInfoCenter.isUserLinked(info.user.id)) {
                    seatAnimManager.handleSeatEvent(info.user.id, LinkSucFactory.createEvent(info))
                    linkUserInfoCenter.markUserPending(info.user.id)
                } else {
                    refreshAvatar()
                }
            } else {
                refreshAvatar()
            }
            updateTalkEffect()
            val current = guestInfo
            // reported lives on the holder, not on the user, and bind does not reset it, so a
            // holder reports a video-enabled guest's decoration once.
            if (current != null && current.isVideoEnabled() && !reported) {
                GuestHeadDecorateReporter.reportDecorateShow(guestInfo!!.user.id)
                reported = true
            }
            // The silence, label and leave-state updates run in this order: updateLeaveState may
            // hide the label container and then calls updateLabel again to restore it.
            updateSilence(info.silenceStatus)
            itemView.setOnClickListener(debounceClick(onClick = InviteClickHandler(this)))
            updateLabel()
            updateLeaveState(info.isBackground)
            val user = info.user
            if (user != null) {
                followHintAnimManager.bindHintView(user.id, followHintAnimView)
                // The follow hint is bound for every guest with a user, but it is shown only when
                // the manager approves the user's follow status.
                if (followHintAnimManager.shouldShowHint(user.followInfo?.followStatus, user.id)) {
                    followHintAnimManager.showHint(user.id)
                }
            }
        }

        /**
         * Used by payload binds so the per-key updates read the current list entry without a full
         * rebind.
         */
        fun updateGuestInfo(info: LinkPlayerInfo) {
            if (PatchProxy.proxy(arrayOf<Any?>(info), this, guestSeatRedirect, false, 25356).isSupported) {
                return
            }
            guestInfo = info
        }

        /**
         * While an effect plays, the seat animation, the label and the leave overlay are hidden;
         * onEffectEnd restores them.
         */
        override fun onEffectStart() {
            if (PatchProxy.proxy(arrayOf<Any?>(), this, guestSeatRedirect, false, 25355).isSupported) {
                return
            }
            seatAnimView.setVisibilityGone()
            seatLabelContainer.setVisibilityGone()
            leaveView.setVisibilityGone()
        }

        override fun onEffectEnd() {
            if (PatchProxy.proxy(arrayOf<Any?>(), this, guestSeatRedirect, false, 25349).isSupported) {
                return
            }
            // Label and leave state are recomputed from guestInfo rather than simply made visible,
            // so they match the data current when the effect ends.
            updateLabel()
            guestInfo?.run { updateLeaveState(isBackground) }
            seatAnimView.setVisibilityVisible()
        }

        override fun onEnd() {
            if (PatchProxy.proxy(arrayOf<Any?>(), this, guestSeatRedirect, false, 25353).isSupported) {
                return
            }
            refreshAvatar()
        }

        override fun onResult(event: EmojiEvent) {
            if (PatchProxy.proxy(arrayOf<Any?>(event), this, guestSeatRedirect, false, 25348).isSupported) {
                return
            }
            // Avatar-type dynamic emojis enlarge the seat animation to 52dp when they start and
            // shrink it back to 44dp when they end. A random emoji's result is
            // forwarded as a message only on its end event.
            if (event is EmojiEvent.EmojiStartEvent && LannoLorService.isGiftScoreEnabled()
                && event.coreInfo?.dynamicEmoji?.isInteractEmoji == true) {
                seatAnimView.updateSize(ScreenUtils2.dpToPxInt(52f), ScreenUtils2.dpToPxInt(52f))
            }
            if (event is EmojiEvent.EmojiEndEvent) {
                if (LannoLorService.isGiftScoreEnabled()
                    && event.coreInfo?.dynamicEmoji?.isInteractEmoji == true) {
                    seatAnimView.updateSize(ScreenUtils2.dpToPxInt(44f), ScreenUtils2.dpToPxInt(44f))
                }
                // Forwarding a random emoji does not depend on the gift-score switch.
                if (event.coreInfo?.dynamicEmoji?.random == true) {
                    seatCallback.onMessage2(MessageConstructHelper.buildEmojiMessage(event.coreInfo))
                }
            }
        }

        fun refreshAvatar() {
            if (PatchProxy.proxy(arrayOf<Any?>(), this, guestSeatRedirect, false, 25350).isSupported) {
                return
            }
            // With bitmap cropping on, the avatar is requested at 36dp square, matching the avatar
            // size, instead of at full resolution.
            if (LiveSettingKeys.ENABLE_BITMAP_CROP.value) {
                ImageLoader.showModelSized(
                    seatAvatar,
                    guestInfo?.user?.avatarThumb,
                    ScreenUtils2.dpToPxInt(36f),
                    ScreenUtils2.dpToPxInt(36f)
                )
            } else {
                ImageLoader.showModel(seatAvatar, guestInfo?.user?.avatarThumb)
            }
        }

        /**
         * Runs the same loading steps as refreshAvatar; payload binds carrying "avatar_medium"
         * call it.
         */
        fun updateAvatar() {
            if (PatchProxy.proxy(arrayOf<Any?>(), this, guestSeatRedirect, false, 25351).isSupported) {
                return
            }
            if (LiveSettingKeys.ENABLE_BITMAP_CROP.value) {
                ImageLoader.showModelSized(
                    seatAvatar,
                    guestInfo?.user?.avatarThumb,
                    ScreenUtils2.dpToPxInt(36f),
                    ScreenUtils2.dpToPxInt(36f)
                )
            } else {
                ImageLoader.showModel(seatAvatar, guestInfo?.user?.avatarThumb)
            }
        }

        /**
         * Per-holder state: reported gates the decoration report, and guestInfo is the entry last
         * bound or updated, which all the view updates read.
         */
        var reported = false
        var guestInfo: LinkPlayerInfo? = null
        fun updateTalkEffect() {
            if (PatchProxy.proxy(arrayOf<Any?>(), this, guestSeatRedirect, false, 25345).isSupported) {
                return
            }
            val info = guestInfo
            // Only video-enabled guests get the static voice-dress frame. The controller is built
            // only while there is no animatable, so an already loaded animation is not rebuilt;
            // the URI is null when the medium image has no URLs.
            if (info != null && info.isVideoEnabled()) {
                if (seatTalkEffect.controller?.animatable == null) {
                    val controller = Fresco.newDraweeControllerBuilder().setUri(guestInfo?.micDress?.voiceDress?.mediumImg?.urls?.getOrNull(0)?.let { Uri.parse(it) }).setAutoPlayAnimations(false).build()
                    seatTalkEffect.controller = controller
                    seatTalkEffect.visibility = View.VISIBLE
                }
                ((seatTalkEffect.controller)?.animatable as? AnimatedDrawable2)?.apply {
                    seatTalkEffect.visibility = View.VISIBLE
                    stop()
                    jumpToFrame(1)
                }
            }
        }

        fun updateTalkEffectLevel(level: Int) {
            if (PatchProxy.proxy(arrayOf<Any?>(level), this, guestSeatRedirect, false, 25354).isSupported) {
                return
            }
            val info = guestInfo
            // A missing guest or any non-zero silence status hides the effect, whatever the level.
            if (info == null || info.silenceStatus != 0) {
                hideTalkEffect()
                return
            }
            // A positive level plays the effect. At level 0 or below, a non-zero volume option
            // only sets the loader's isDetached flag instead of hiding the effect.
            if (level > 0) {
                playTalkEffect(level)
            } else {
                val volumeOpt = LiveSettingKeys.LINK_ANIM_VOLUME_OPT.value
                if (volumeOpt!=0) {
                    hsImageLoader?.isDetached = true
                } else {
                    hideTalkEffect()
                }
            }
        }

        private fun playTalkEffect(level: Int) {
            if (PatchProxy.proxy(arrayOf<Any?>(level), this, guestSeatRedirect, false, 25343).isSupported) {
                return
            }
            // Cached or freshly read settings are chosen by isAnimOptEnabled, as set in the field
            // initializers.
            val volumeOpt = if (isAnimOptEnabled) volumeOptValue else LiveSettingKeys.LINK_ANIM_VOLUME_OPT.value
            var defTalkEffectUrl = if (isAnimOptEnabled) talkEffectUrl else LiveSettingKeys.LIVE_KTV_ROOM_UI_RESOURCE.value.talkEffect
            if (volumeOpt!=0) {
                val gender = guestInfo?.user?.gender
                val volumeConfig = if (isAnimOptEnabled) volumeAnimConfig else LiveConfigSettingKeys.LIVE_KTV_VOLUME_ANIM_CONFIG.value
                // Gender defaults to 0 when unknown, and a null lookup keeps the room default URL.
                // For example, with volumeOpt 2, no gender and level 3 the call is getAnimation(0,
                // 3, 2), and a null answer falls back to talkEffectUrl.
                val talkEffectUrlByLevel = volumeConfig.getAnimation(gender ?: 0, level, volumeOpt)
                if (talkEffectUrlByLevel != null) {
                    defTalkEffectUrl = talkEffectUrlByLevel
                }
                // Video-enabled guests show their voice-dress image for the level through the
                // loader; others show the level URL.
                if (guestInfo?.isVideoEnabled() == true) {
                    hsImageLoader?.setImage(guestInfo?.micDress?.voiceDress?.getImageForLevel(level))
                } else {
                    hsImageLoader?.setImageUrl(defTalkEffectUrl)
                }
                seatTalkEffect.visibility = View.VISIBLE
            } else {
                // With the volume option off, a single autoplaying animation is loaded; passing
                // the old controller lets Fresco reuse it.
                seatTalkEffect.setController(
                    Fresco.newDraweeControllerBuilder().setUri(Uri.parse(defTalkEffectUrl)).setOldController(seatTalkEffect.controller)
                        .setAutoPlayAnimations(true).build())
                seatTalkEffect.visibility = View.VISIBLE
            }
        }

        fun hideTalkEffect() {
            if (PatchProxy.proxy(arrayOf<Any?>(), this, guestSeatRedirect, false, 25352).isSupported) {
                return
            }
            // Video-enabled guests fall back to the still voice-dress frame instead of an empty
            // view.
            if (guestInfo?.isVideoEnabled() == true) {
                updateTalkEffect()
            } else {
                seatTalkEffect.setController(null)
                seatTalkEffect.visibility = View.INVISIBLE
            }
        }

        fun updateLeaveState(isLeave: Boolean) {
            // The Boolean is passed to PatchProxy as a byte, 1 for true and 0 for false.
            if (PatchProxy.proxy(arrayOf<Any?>(if (isLeave) 1.toByte() else 0.toByte()), this, guestSeatRedirect, false, 25347).isSupported) {
                return
            }
            // While a follow hint is showing, the leave state does not touch the views, so the
            // hint layout is not covered.
            if (followHintAnimManager.isHintActive(guestInfo?.user?.id)) {
                return
            }
            // The leave overlay and its label are shown only when guestInfo is missing or the
            // guest is silenced; a leaving guest who is not silenced leaves the views as they are.
            if (isLeave) {
                val info = guestInfo
                if (info == null || info.silenceStatus != 0) {
                    leaveView.setVisibilityVisible()
                    seatLabelContainer.setVisibilityVisible()
                    seatTextLabel.setVisibilityVisible()
                    seatTextLabel.text = ScreenUtils2.getString(R.string.garvinia_leave)
                }
            } else {
                // Everything is hidden and the text reset first; updateLabel then shows the
                // container again if the guest has a song-order label.
                leaveView.setVisibilityGone()
                seatLabelContainer.setVisibilityGone()
                seatTextLabel.setVisibilityGone()
                seatTextLabel.text = ScreenUtils2.getString(R.string.garvinia_live_ktv_seat_label_sing)
                updateLabel()
            }
        }

        fun isInteractionLocked(): Boolean {
            return false
        }

        fun updateLabel() {
            if (PatchProxy.proxy(arrayOf<Any?>(), this, guestSeatRedirect, false, 25344).isSupported) {
                return
            }
            // Labels are on when either the AB value is exactly "1" (the default is "0") or the
            // seat-label setting is enabled.
            if (!(RoomAbConfig.getAbValue(key = "live_ktv_show_singer_icon", defaultValue = "0")=="1"
                        || LiveConfigSettingKeys.LIVE_KTV_ROOM_SEAT_LABEL_ENABLE.value)) {
                LogUtils.debug("ktv_label", "ktv label disabled")
                return
            }

            val label = userKtvRoomLabel(guestInfo?.user?.id)
            LogUtils.debug("ktv_label", "seat uid ${guestInfo?.user?.id} label = $label")
            // SINGER and NEXT show text labels, and ORDERED shows only the icon.
            when(label) {
                SongOrder.SINGER -> {
                    seatLabelContainer.setVisibilityVisible()
                    seatIconLabel.setVisibilityGone()
                    seatTextLabel.setVisibilityVisible()
                    seatTextLabel.text = ScreenUtils2.getString(R.string.garvinia_live_ktv_seat_label_sing)
                }
                SongOrder.NEXT -> {
                    seatLabelContainer.setVisibilityVisible()
                    seatIconLabel.setVisibilityGone()
                    seatTextLabel.setVisibilityVisible()
                    seatTextLabel.text = ScreenUtils2.getString(R.string.garvinia_live_ktv_seat_label_ready)
                }
                SongOrder.ORDERED -> {
                    seatLabelContainer.setVisibilityVisible()
                    seatIconLabel.setVisibilityVisible()
                    seatTextLabel.setVisibilityGone()
                }
                else -> {
                    // The container is hidden only when isBackground is false. A background guest,
                    // or a null guestInfo (null == false is false), keeps it so the leave label
                    // stays visible.
                    if (guestInfo?.isBackground==false) {
                        seatLabelContainer.setVisibilityGone()
                    }
                }
            }
            // An active follow hint always wins over any label.
            if (followHintAnimManager.isHintActive(guestInfo?.user?.id)) {
                seatLabelContainer.setVisibilityGone()
            }
        }

        fun onSuccess() {}

        /**
         * Any non-zero status counts as silenced. Unsilencing only hides the background; the talk
         * effect returns on the next level update.
         */
        fun updateSilence(thisStatus: Int) {
            if (PatchProxy.proxy(arrayOf<Any?>(thisStatus), this, guestSeatRedirect, false, 25342).isSupported) {
                return
            }
            if (thisStatus != 0){
                seatSilenceBg.visibility = View.VISIBLE
                hideTalkEffect()
            } else {
                seatSilenceBg.visibility = View.GONE
            }
        }
    }


    fun applyMargins(view: View, position: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(view, position), this, changeQuickRedirect, false, 25365).isSupported) {
            return
        }
        (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
            leftMargin = 0
            rightMargin = 0
            // With three seats, position 0 gets 8dp on the left for NORMAL_GUEST, position 1 gets
            // none, and position 2 gets 8dp on the right. A single seat matches only the first
            // branch, so it gets no right margin.
            if (position == 0) {
                if (type == SeatType.NORMAL_GUEST) {
                    leftMargin = ScreenUtils2.dpToPxInt(8f)
                    view.layoutParams = this
                }
            } else if (position == guestList.size - 1) {
                rightMargin = ScreenUtils2.dpToPxInt(8f)
            }
            view.layoutParams = this
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(holder, position), this, changeQuickRedirect, false, 25359).isSupported) {
            return
        }
        // Holders are matched by class rather than by view type; the margins follow the bind so
        // they use the current position.
        if (holder is EmptySeatHolder) {
            holder.bind(position)
        } else if (holder is GuestSeatHolder) {
            holder.bind(guestList[position], position)
        }
        applyMargins(holder.itemView, position)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(holder, position, payloads), this, changeQuickRedirect, false, 25362).isSupported) {
            return
        }
        // Only the first payload is read, and it must be a Bundle. Keys other than the three
        // handled are ignored. Empty-seat rows and empty payloads take the full bind instead.
        if (payloads.isNotEmpty() && holder !is EmptySeatHolder) {
            if (holder is GuestSeatHolder) {
                val payload = payloads[0] as Bundle
                holder.apply {
                    // The list entry is copied into the holder before the keys are applied,
                    // because the update methods read guestInfo.
                    updateGuestInfo(guestList[position])
                    payload.keySet().forEach {
                        when(it){
                            "is_background" -> updateLeaveState(payload.getBoolean("is_background"))
                            "avatar_medium" -> updateAvatar()
                            "silence_status" -> updateSilence(payload.getInt("silence_status"))
                        }
                    }
                }
            }
        } else {
            onBindViewHolder(holder, position)
        }
        // Margins are applied again after a partial bind because inserts or removals elsewhere can
        // change whether this row is first or last.
        applyMargins(holder.itemView, position)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (PatchProxy.proxy(arrayOf<Any?>(holder), this, changeQuickRedirect, false, 25366).isSupported) {
            return
        }
        // Only empty seats release an effect on detach; guest rows keep their views and
        // animations.
        if (holder is EmptySeatHolder) {
            holder.hideEffect()
        }
        super.onViewDetachedFromWindow(holder)
    }
}
