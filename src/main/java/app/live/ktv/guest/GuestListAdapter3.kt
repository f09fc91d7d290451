/*
 * A RecyclerView adapter that lays out a grid of link-mic seats, each either an empty slot or a
 * connected guest. getItemViewType chooses between them, and onCreateViewHolder sizes each
 * inflated layout from itemWidth and itemHeight. updateGuests diffs the new list against the old,
 * and partial rebinds read Bundle payloads that update single fields of a guest holder. A guest
 * holder moves the guest's cached video view from surfaceCache into its own container, runs
 * chained entry animations on the first bind of a user, and switches between video, avatar and
 * "leave" states. Every method first calls PatchProxy.proxy with the shared changeQuickRedirect
 * and returns the proxied result instead whenever isSupported is true.
 */
package app.live.ktv.guest

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.live.ui.LinkGuestSendGiftView
import com.bytedance.android.livesdk.chatroom.ui.DynamicEmojiView
import com.bytedance.android.livesdk.common.AnchorPauseTipsView
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.common.utility.Lists
import com.bytedance.common.utility.Logger
import com.bytedance.common.utility.UIUtils
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.interfaces.DraweeController
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import io.reactivex.disposables.Disposable

import app.util3.AdapterPatchHolder
import app.common.image.ImageLoader
import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import app.common.util.dpToPxInt
import app.common.util.ViewLayoutUtils.setCornerRadius
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityInvisible
import app.common.util.setVisibilityVisible
import app.core.ServiceManager
import app.error.ErrorReporter
import app.flags.LiveFeatureToggles
import app.sytato.platform.model.LinkPlayerInfo
import app.sytato.queue.LinkUserInfoCenter
import app.linker.model.CityEffect
import app.renberex.guest.GuestSeatDiffCallback
import app.live.config3.ApplyType
import app.live.datacenter.util.MessageConstructHelper
import app.live.interaction.ActionListener2
import app.live.ktv.linkutil.KtvLinkHelper
import app.live.message.EmojiMessage2
import app.live.player.state2.LinkPlayerState
import app.ui.util.BlurProcessor
import app.ui.util.debounceClick
import app.ui.util.scaleFontSize
import app.model.image.ImageRequestUtils
import app.live.player.state2.PlayStateHolder
import app.ui.util.TypefaceUtils
import fennevan.emoji.state.EmojiMessage

/**
 * Holds the current seat list and state flags for all holders; surfaceCache is keyed by a guest's
 * interactId and supplies the view that updateStatus attaches. itemWidth and itemHeight are the
 * base sizes that every ratio in onCreateViewHolder scales.
 */
class GuestListAdapter3(
    private var guestList: List<LinkPlayerInfo>,
    internal val callback: GuestActionCallback,
    private val surfaceCache: Map<String, View?>,
    private val isHost: Boolean,
    private val itemWidth: Int,
    private val itemHeight: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read by updateLeaveState: when the mic is enabled and this side is not the host, a
     * background guest with silence status 0 still gets the leave tip.
     */
    @JvmField
    var isMicEnabled = false
    /**
     * Gate for onPaidWaitChanged; while it is false, paid-wait notifications are ignored.
     */
    @JvmField
    var isPendingRefresh = false
    /**
     * Once true, every EmptySlotViewHolder.bind replaces the empty-slot tip with the paid-waiting
     * text. Nothing in this adapter sets it back to false.
     */
    @JvmField
    var isPaidWaiting = false

    /**
     * Without a proxied result, the count is simply the number of guests, empty seats included.
     */
    override fun getItemCount(): Int {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 21192)
        return if (result.isSupported) result.result as Int else guestList.size
    }

    /**
     * Seats with no interactId, or with the literal "0", are empty slots (type 0); any other value
     * is a guest seat (type 1). onCreateViewHolder relies on exactly these two values.
     */
    override fun getItemViewType(position: Int): Int {
        val result = PatchProxy.proxy(arrayOf<Any>(position), this, changeQuickRedirect, false, 21189)
        if (result.isSupported) {
            return result.result as Int
        }
        val key = guestList[position].interactId
        return if (TextUtils.isEmpty(key) || TextUtils.equals(key, "0")) 0 else 1
    }

    /**
     * Scans in list order and returns the first index whose user id matches or, when surfaceKey is
     * non-empty, whose interactId equals surfaceKey; both checks run on each element, so the
     * earliest hit on either wins. Returns -1 when nothing matches or the list is empty.
     */
    fun findGuestPosition(userId: Long, surfaceKey: String?): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(userId, surfaceKey), this, changeQuickRedirect, false, 21191)
        return if (result.isSupported) result.result as Int else {
            for (i in guestList.indices) {
                val guest = guestList[i]
                val user = guest.user
                if (user != null && user.id == userId) {
                    return i
                }
                if (!TextUtils.isEmpty(surfaceKey) && guest.interactId == surfaceKey) {
                    return i
                }
            }
            -1
        }
    }

    /**
     * Only acts while a refresh is pending. It then sets the paid-waiting flag and rebinds every
     * row so empty slots pick up the paid-waiting text.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun onPaidWaitChanged() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 21193).isSupported) {
            return
        }
        if (isPendingRefresh) {
            isPaidWaiting = true
            notifyDataSetChanged()
        }
    }

    /**
     * Null entries are dropped before diffing, so positions refer to the filtered list.
     */
    fun updateGuests(newGuestList: List<LinkPlayerInfo?>) {
        if (PatchProxy.proxy(arrayOf<Any?>(newGuestList), this, changeQuickRedirect, false, 21183).isSupported) {
            return
        }
        val newList = newGuestList.filterNotNull()
        val callback =
            GuestSeatDiffCallback(guestList, newList)
        // The diff must be computed while guestList still holds the old seats, and the true
        // argument asks DiffUtil to detect moved items as well.
        val result = DiffUtil.calculateDiff(callback, true)
        // The list is swapped before the updates are dispatched so that any bind triggered by
        // dispatchUpdatesTo reads the new guests at the new positions.
        guestList = newList
        result.dispatchUpdatesTo(this)
    }

    /**
     * Full bind. Empty slots only need their position, which becomes the seat number shown to the
     * host; guest holders get the LinkPlayerInfo at that position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(holder, position), this, changeQuickRedirect, false, 21179).isSupported) {
            return
        }
        if (holder is EmptySlotViewHolder) {
            holder.bind(position)
        } else if (holder is GuestViewHolder) {
            val guest = guestList[position]
            holder.bind(guest)
        }
    }

    /**
     * Two proxy hooks are consulted in turn, the AdapterPatchHolder one first and then this
     * adapter's own; only if neither supplies a holder is a layout inflated for viewType 0 (empty)
     * or any other value (guest).
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        val hookResult = PatchProxy.proxy(
            arrayOf<Any>(parent, viewType), this, AdapterPatchHolder.changeQuickRedirect, false, 135350
        )
        if (hookResult.isSupported) {
            viewHolder = hookResult.result as RecyclerView.ViewHolder
        } else {
            val result = PatchProxy.proxy(
                arrayOf<Any>(parent, viewType), this, changeQuickRedirect, false, 21190
            )
            if (result.isSupported) {
                viewHolder = result.result as RecyclerView.ViewHolder
            } else {
                if (viewType == 0) {
                    val emptyView = LayoutInflater.from(parent.context)
                        .inflate(
                            R.layout.garvinia_item_video_cameraroom_window_empty_stub,
                            parent, false
                        )
                    // The root is made taller than the seat itself: for itemHeight 340 the root
                    // gets roughly 360 while the inner container below stays at exactly 340.
                    UIUtils.updateLayout(
                        emptyView, itemWidth,
                        (itemHeight * (1 + ERROR_RATIO)).toInt()
                    )
                    UIUtils.updateLayout(
                        emptyView.findViewById(R.id.empty_container),
                        itemWidth, itemHeight
                    )
                    UIUtils.updateLayout(
                        emptyView.findViewById(R.id.garvinia_video_fennevan_effect),
                        itemWidth, itemHeight
                    )
                    viewHolder = EmptySlotViewHolder(emptyView)
                } else {
                    val guestView = LayoutInflater.from(parent.context)
                        .inflate(
                            R.layout.garvinia_item_video_cameraroom_window_guest_stub,
                            parent, false
                        )
                    UIUtils.updateLayout(
                        guestView, itemWidth,
                        (itemHeight * (1 + ERROR_RATIO)).toInt()
                    )
                    UIUtils.updateLayout(
                        guestView.findViewById(R.id.content_container),
                        itemWidth, itemHeight
                    )
                    // The guest container is a square sized from the width only, for example
                    // itemWidth 250 gives 176 by 176.
                    UIUtils.updateLayout(
                        guestView.findViewById(R.id.guest_container),
                        (itemWidth * COMMON_RATIO).toInt(),
                        (itemWidth * COMMON_RATIO).toInt()
                    )
                    // The emoji view is also square on the width, 250 giving 177 after truncation.
                    UIUtils.updateLayout(
                        guestView.findViewById(R.id.dynamic_emoji_view),
                        (itemWidth * 0.71).toInt(),
                        (itemWidth * 0.71).toInt()
                    )
                    // Avatar, leave view and emoji mask share one size, for example 250 by 300
                    // giving 132 by 158. GuestViewHolder's init derives the circular corner radius
                    // from this width, so it must be set before the holder is built.
                    UIUtils.updateLayout(
                        guestView.findViewById(R.id.guest_avatar),
                        (itemWidth * MEASURE_RATIO).toInt(),
                        (itemHeight * MEASURE_RATIO).toInt()
                    )
                    UIUtils.updateLayout(
                        guestView.findViewById(R.id.leave_view),
                        (itemWidth * MEASURE_RATIO).toInt(),
                        (itemHeight * MEASURE_RATIO).toInt()
                    )
                    UIUtils.updateLayout(
                        guestView.findViewById(R.id.emoji_mask_layer),
                        (itemWidth * MEASURE_RATIO).toInt(),
                        (itemHeight * MEASURE_RATIO).toInt()
                    )
                    viewHolder = GuestViewHolder(guestView)
                }
            }
            // Diagnostic only, and it runs for proxied holders too. It logs and reports when the
            // new itemView already has a parent, a state in which RecyclerView cannot attach it;
            // any exception here is printed and swallowed so creation still returns the holder.
            try {
                val itemView: View = viewHolder.itemView
                if (itemView.parent != null) {
                    val message = StringBuffer().append("onCreateViewHolder getParent() != null crash hook,")
                        .append(" holder ").append(viewHolder::class.java.name)
                        .append(" parent ").append(parent::class.java.name)
                        .append(" viewType ").append(viewType).toString()
                    Logger.w("findViewHolderCrash", message)
                    ErrorReporter.report(message)
                } else {
                    Logger.w("findViewHolderCrash", "itemView parent is null")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return viewHolder
    }

    /**
     * Guest holders stop their animation chain and drop pending work, while empty slots stop their
     * effect animation and restore the default tip before the base handling runs.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (PatchProxy.proxy(arrayOf<Any>(holder), this, changeQuickRedirect, false, 21184).isSupported) {
            return
        }
        if (holder is GuestViewHolder) {
            holder.onViewDetached()
        } else if (holder is EmptySlotViewHolder) {
            holder.resetEmptyState()
        }
        super.onViewDetachedFromWindow(holder)
    }

    /**
     * Partial rebind driven by DiffUtil payloads.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any>(holder, position, payloads), this, changeQuickRedirect, false, 21181
            ).isSupported
        ) {
            return
        }
        // An empty payload list means a full rebind, and empty slots ignore payloads entirely.
        if (Lists.isEmpty(payloads) || holder is EmptySlotViewHolder) {
            onBindViewHolder(holder, position)
        } else if (holder is GuestViewHolder) {
            // the latest payload carries the changed fields
            val bundle = payloads[payloads.size - 1] as Bundle
            val guest = guestList[position]
            // The holder's guest is replaced first, which also reapplies the media-type status, so
            // every key handler below reads the new data. Only the keys listed are acted on; other
            // keys in the Bundle are ignored.
            holder.updateGuest(guest)
            for (key in bundle.keySet()) {
                when (key) {
                    "avatar_medium" -> holder.bindAvatarUrl()
                    "silence_status" -> holder.setSilenceVisibility(
                        bundle.getInt(
                            "silence_status"
                        )
                    )

                    "is_background" -> holder.updateLeaveState(
                        bundle.getBoolean(
                            "is_background"
                        ), false
                    )

                    "fan_ticket_str" -> holder.setFanTicket(
                        bundle.getString(
                            "fan_ticket_str"
                        )
                    )

                    "media_type" -> holder.updateStatus(
                        bundle.getInt(
                            "media_type"
                        )
                    )
                }
            }
        }
    }

    /**
     * Events the seat holders send back to the screen that owns this adapter.
     */
    interface GuestActionCallback {
        fun onEmptySlotClicked(position: Int, fromMatch: Boolean)
        fun onGuestClicked(guest: LinkPlayerInfo?)
        fun onSurfaceEvent(cityEffect: CityEffect?)
        fun onGuestSeatChanged(position: Int, enabled: Boolean)
        fun onEmojiMessage(message: EmojiMessage2?)
        fun onGiftRankNotSupported()
        fun onGuestGiftClicked(guest: LinkPlayerInfo?)
    }

    /**
     * Holder for an unoccupied seat; its text depends on whether this side is the host and on the
     * paid-waiting flag.
     */
    inner class EmptySlotViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val emptyTipsView: TextView =
            this.itemView.findViewById(R.id.tv_empty_tips)
        private val effectView: HSImageView =
            this.itemView.findViewById(R.id.garvinia_video_fennevan_effect)

        /**
         * Clicks are debounced. When the cache-optimisation toggle is on, the click shows a
         * not-supported toast and goes no further.
         */
        init {
            this.itemView.setOnClickListener(debounceClick {
                if (PatchProxy.proxy(arrayOf<Any>(it), this, changeQuickRedirect, false, 21175).isSupported) {
                    return@debounceClick
                }
                if (LiveFeatureToggles.isCacheOptEnabled()) {
                    ToastUtils.showResToast(R.string.garvinia_link_mic_not_support)
                    return@debounceClick
                }
                // A click made while the match effect is still animating is reported as coming
                // from matching, and layoutPosition gives the seat's current position.
                val fromMatch = effectView.isAnimating
                callback.onEmptySlotClicked(layoutPosition, fromMatch)
            })
        }

        /**
         * The host sees the seat number and an invite prompt; others see a plus sign and a waiting
         * prompt. resetEmptyState then runs on every bind, so a rebound slot never keeps an old
         * effect animation.
         */
        fun bind(position: Int) {
            if (PatchProxy.proxy(arrayOf<Any>(position), this, changeQuickRedirect, false, 21176).isSupported) {
                return
            }
            UIUtils.setViewVisibility(emptyTipsView, View.VISIBLE)
            val emptyPosView =
                itemView.findViewById<TextView>(R.id.guest_pos_empty)
            emptyPosView.typeface = TypefaceUtils.getTypeface(itemView.context)
            if (isHost) {
                itemView.findViewById<View>(R.id.plus).visibility = View.GONE
                itemView.findViewById<View>(R.id.guest_pos_empty).visibility = View.VISIBLE
                // Positions are zero-based, so the first seat shows "1".
                emptyPosView.text = (position + 1).toString()
                itemView.findViewById<TextView>(R.id.tv_empty_tips)
                    .setText(ScreenUtils2.getString(R.string.garvinia_live_radio_interact_invite_link))
                // -3 keeps the current margin
                UIUtils.updateLayoutMargin(
                    itemView.findViewById(R.id.tv_empty_tips),
                    -3,
                    7.dpToPxInt(), -3,
                    -3
                )
            } else {
                itemView.findViewById<View>(R.id.plus).visibility = View.VISIBLE
                itemView.findViewById<View>(R.id.guest_pos_empty).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tv_empty_tips)
                    .setText(ScreenUtils2.getString(R.string.garvinia_live_radio_interact_waiting))
                UIUtils.updateLayoutMargin(
                    itemView.findViewById(R.id.tv_empty_tips),
                    -3,
                    10.dpToPxInt(),
                    -3,
                    -3
                )
            }
            resetEmptyState()
            // The paid-waiting text overrides the host and guest text set above and by
            // resetEmptyState.
            if (isPaidWaiting) {
                itemView.findViewById<TextView>(R.id.tv_empty_tips)
                    .setText(ScreenUtils2.getString(R.string.garvinia_paid_link_waiting_text))
            }
        }

        /**
         * Also called on detach. Clearing the controller stops the effect animation, which also
         * makes later clicks report fromMatch as false.
         */
        fun resetEmptyState() {
            if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 21178).isSupported) {
                return
            }
            effectView.setController(null)
            UIUtils.setViewVisibility(effectView, View.INVISIBLE)
            if (isHost) {
                emptyTipsView.setText(R.string.garvinia_live_radio_interact_invite_link)
            } else {
                emptyTipsView.setText(R.string.garvinia_live_radio_interact_waiting)
            }
        }
    }

    /**
     * Holder for an occupied seat, covering video, avatar, name, gift, emoji, silence and leave
     * views plus the entry animations.
     */
    inner class GuestViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val avatarView: ImageView = itemView.findViewById(R.id.guest_avatar)
        private val backgroundView: HSImageView = itemView.findViewById(R.id.guest_bg)
        private val nameView: TextView = itemView.findViewById(R.id.guest_name)
        private val effectView: HSImageView = itemView.findViewById(R.id.radio_effect)
        private val leaveView: AnchorPauseTipsView = itemView.findViewById(R.id.leave_view)
        private val maskLayer: ImageView = itemView.findViewById(R.id.emoji_mask_layer)
        private val giftView: LinkGuestSendGiftView? = itemView.findViewById(R.id.send_gift_view)
        private val emojiView: DynamicEmojiView? = itemView.findViewById(R.id.dynamic_emoji_view)
        private val surfaceContainer: FrameLayout = itemView.findViewById(R.id.surface_container)
        private val silenceView: View = itemView.findViewById(R.id.silence_video)
        private val identityView: HSImageView = itemView.findViewById(R.id.iv_identity)
        private val emptyAnimView: HSImageView = itemView.findViewById(R.id.empty_anim_view)
        private val bgMaskView: HSImageView = itemView.findViewById(R.id.guest_bg_mask_layer)
        private val emptyCityAnimView: HSImageView = itemView.findViewById(R.id.empty_city_anim_view)
        private val cityNameView: TextView = itemView.findViewById(R.id.city_name)
        /**
         * Set on detach and cleared on bind; every animation step checks it so that callbacks
         * arriving after the view has left the window change nothing.
         */
        private var isDetached = false
        /**
         * While false, the waiting and match animations may run; detaching resets it so a
         * re-attached holder can animate again.
         */
        internal var hasAnimated = false
        /**
         * Disposed on detach if it is still live.
         */
        private var animationDisposable: Disposable? = null
        /**
         * The guest currently bound; click handlers read it at click time, so before the first
         * bind they pass null.
         */
        internal var guest: LinkPlayerInfo? = null
        /**
         * Gives code that holds only the holder access to the enclosing adapter.
         */
        internal val owner: GuestListAdapter3
            get() = this@GuestListAdapter3

        /**
         * The whole item reacts to taps without debouncing, while the surface and avatar use
         * debounced handlers; all of them report the current guest.
         */
        init {
            fun onGuestClick() {
                if (PatchProxy.proxy(
                        arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 21112
                    ).isSupported
                ) {
                    return
                }
                callback.onGuestClicked(guest)
            }
            itemView.setOnClickListener { onGuestClick() }
            surfaceContainer.setOnClickListener(debounceClick { onGuestClick() })
            avatarView.setOnClickListener(debounceClick { onGuestClick() })
            giftView?.setOnClickListener(debounceClick {
                if (PatchProxy.proxy(arrayOf<Any>(it), this, changeQuickRedirect, false, 21110).isSupported) {
                    return@debounceClick
                }
                // As on empty slots, the cache-optimisation toggle blocks the gift action with a
                // toast.
                if (LiveFeatureToggles.isCacheOptEnabled()) {
                    ToastUtils.showResToast(R.string.garvinia_pk_fans_rank_not_support)
                    return@debounceClick
                }
                callback.onGuestGiftClicked(guest)
            })
            // When an emoji animation reports back, interactive emojis are turned into a message
            // for the callback, and the mask layer is hidden for any emoji that arrives.
            emojiView?.setOnEmojiAnimationListener(object : ActionListener2 {
                override fun onAction(emoji: EmojiMessage) {
                    if (PatchProxy.proxy(
                            arrayOf<Any?>(emoji), this, changeQuickRedirect, false, 21111
                        ).isSupported
                    ) {
                        return
                    }
                    if (emoji != null) {
                        if (emoji.dynamicEmoji.isInteractEmoji) {
                            val emojiMessage = MessageConstructHelper.buildEmojiMessage(emoji)
                            callback.onEmojiMessage(emojiMessage)
                        }
                        maskLayer.setVisibilityGone()
                    }
                }
            })
            leaveView.hideTitleAndContent()
            leaveView.setLeaveTipsIcon(R.drawable.garvinia_icon_talk_room_anchor_pause_large)
            // Half the width set in onCreateViewHolder makes these views circular, for example
            // width 132 gives radius 66.
            setCornerRadius(leaveView, leaveView.layoutParams.width / 2)
            setCornerRadius(maskLayer, maskLayer.layoutParams.width / 2)
        }

        /**
         * Marks the holder as detached, re-arms the entry animation and disposes any running
         * subscription.
         */
        fun onViewDetached() {
            if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 21172).isSupported) {
                return
            }
            isDetached = true
            hasAnimated = false
            if (animationDisposable != null && !animationDisposable!!.isDisposed) {
                animationDisposable?.dispose()
            }
        }

        /**
         * Used by partial rebinds: swaps the bound guest and reapplies the video or avatar state
         * for its media type.
         */
        fun updateGuest(guest: LinkPlayerInfo) {
            if (PatchProxy.proxy(arrayOf<Any>(guest), this, changeQuickRedirect, false, 21170).isSupported) {
                return
            }
            this.guest = guest
            updateStatus(guest.mediaType)
        }

        /**
         * Loads the medium avatar into the avatar view and a blurred copy into the background,
         * only when the guest has a user.
         */
        fun bindAvatarUrl() {
            if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 21151).isSupported) {
                return
            }
            val user = guest?.user
            if (user != null) {
                ImageLoader.showModel(avatarView, user.avatarMedium)
                ImageLoader.showModelHSListener(backgroundView, user.avatarMedium, BlurProcessor(15))
            }
        }

        /**
         * Full bind. The first time a user is seen by the shared LinkUserInfoCenter, the entry
         * animation plays and the user is recorded, so later binds of the same user go straight to
         * avatar and name.
         */
        fun bind(guest: LinkPlayerInfo) {
            if (PatchProxy.proxy(arrayOf<Any>(guest), this, changeQuickRedirect, false, 21164).isSupported) {
                return
            }
            giftView?.setIconSize(scaleFontSize(13f).toInt(), 9f)
            this.guest = guest
            isDetached = false
            // The interact service is dereferenced with !!, so bind throws if ServiceManager
            // returns null.
            val service = ServiceManager.getService(
                IInteractService::class.java
            )
            val queue = service!!.linkUserInfoCenter
            // If the center is not a LinkUserInfoCenter or the guest has no user, no animation is
            // attempted.
            if (queue !is LinkUserInfoCenter || guest.user == null) {
                bindAvatarAndName()
            } else {
                if (!queue.containsUser(guest.user.id)) {
                    playGuestAnimation(guest)
                    queue.addUser(guest.user.id, guest.user.idStr, guest.status)
                } else {
                    bindAvatarAndName()
                }
            }
            setSilenceVisibility(guest.silenceStatus)
            giftView?.setAllowSendGift(guest.isAllowSendGift)
            giftView?.setFanTicket(guest.fanTicket)
            updateStatus(guest.mediaType)
            bindCornerMark(guest.cornerMarkUrl)
            // The leave view is hidden before updateLeaveState runs with init set to true. With
            // the view GONE and init true, a background guest either gets the full leave tip or is
            // left untouched.
            leaveView.setVisibilityGone()
            updateLeaveState(guest.isBackground, true)
        }

        /**
         * A blank or null URL clears the identity badge; otherwise Fresco loads it through a fresh
         * controller.
         */
        fun bindCornerMark(cornerMarkUrl: String?) {
            val controller: DraweeController?
            if (!cornerMarkUrl.isNullOrBlank()) {
                controller =
                    Fresco.newDraweeControllerBuilder().setUri(cornerMarkUrl).build()
                identityView.setController(controller)
            } else {
                identityView.setImageDrawable(null)
            }
        }

        /**
         * The seat-animation setting chooses between the radio entry animation and the fast-link
         * one.
         */
        fun playGuestAnimation(guest: LinkPlayerInfo) {
            if (PatchProxy.proxy(arrayOf<Any>(guest), this, changeQuickRedirect, false, 21160).isSupported) {
                return
            }
            val radioMicAnimationEnable = LiveSettingKeys.LIVE_INTERACT_SEAT_ANIMATION_ENABLE.value
            if (radioMicAnimationEnable) {
                playLinkRadioAnimation(guest)
            } else {
                playFastLinkAnimation(guest)
            }
        }

        fun playFastLinkAnimation(guest: LinkPlayerInfo) {
            if (PatchProxy.proxy(arrayOf<Any>(guest), this, changeQuickRedirect, false, 21165).isSupported) {
                return
            }
            // Only guests whose applyType equals ApplyType.MATCH's value, and only before this
            // holder has animated, get the waiting animation; everyone else is shown directly.
            if (!hasAnimated && guest.applyType == ApplyType.MATCH.value) {
                showWaitingAnimation(guest)
            } else {
                bindAvatarAndName()
            }
        }

        /**
         * Starts the chain that shows a waiting state before the guest appears.
         */
        fun showWaitingAnimation(guest: LinkPlayerInfo) {
            if (PatchProxy.proxy(arrayOf<Any>(guest), this, changeQuickRedirect, false, 21157).isSupported) {
                return
            }
            var matchEnter = false
            val cityAnimationFinished = LiveSettingKeys.LIVE_INTERACT_CITY_INFO_ANIMATION_ENABLE.value
            // When city info is enabled in the setting and for this guest, has a cityEffect, and
            // PlayStateHolder reports a pending pause, the city effect goes to the callback and no
            // waiting animation plays.
            if (cityAnimationFinished && guest.isCityInfoEnabled && guest.cityEffect != null) {
                matchEnter = PlayStateHolder.getInstance().pendingPause
                if (matchEnter) {
                    callback.onSurfaceEvent(guest.cityEffect)
                    return
                }
            }
            // A second proxy check guards the animation part separately from the early city-effect
            // exit.
            if (PatchProxy.proxy(
                    arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 21141
                ).isSupported
            ) {
                return
            }
            if (isDetached) {
                return
            }
            // Gift, emoji and silence views are hidden so that only the effect icon and the
            // waiting text show.
            giftView?.visibility = View.GONE
            emojiView?.visibility = View.GONE
            silenceView.visibility = View.GONE
            setEffectIcon()
            nameView.setText(R.string.garvinia_live_radio_interact_waiting)
            // The waiting text fades from half opacity to invisible while sliding 30 px down over
            // 300 ms, and the listener takes over when it ends.
            val nameAlpha = ObjectAnimator.ofFloat(nameView, "alpha", 0.5f, 0f)
            val nameTranslation = ObjectAnimator.ofFloat(nameView, "translationY", 0f, 30f)
            val nameAnimSet = AnimatorSet()
            nameAnimSet.playTogether(nameAlpha, nameTranslation)
            nameAnimSet.duration = 300
            nameAnimSet.start()
            nameAnimSet.addListener(FastMatchAnimListener(this))
        }

        /**
         * Replaces the avatar with the guest's match-effect animation.
         */
        fun setEffectIcon() {
            if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 21149).isSupported) {
                return
            }
            if (isDetached) {
                return
            }
            avatarView.visibility = View.INVISIBLE
            avatarView.setBackgroundResource(0)
            avatarView.background = null
            // Auto-play starts the effect as soon as it loads, and CityEffectHideListener receives
            // the controller events.
            val controller =
                Fresco.newDraweeControllerBuilder().setImageRequest(
                        ImageRequestUtils.createImageRequest(guest?.matchEffect?.effectResource)
                    ).setAutoPlayAnimations(true).setControllerListener(
                        CityEffectHideListener(this)
                    ).build()
            emptyAnimView.setController(controller)
            emptyAnimView.visibility = View.VISIBLE
        }

        /**
         * An unplayed match effect with showEffect set takes the waiting path. Otherwise the
         * avatar and name are bound immediately, and city info may follow.
         */
        fun playLinkRadioAnimation(guest: LinkPlayerInfo) {
            if (PatchProxy.proxy(arrayOf<Any>(guest), this, changeQuickRedirect, false, 21168).isSupported) {
                return
            }
            val matchEffect = guest.matchEffect

            if (!hasAnimated && matchEffect != null && matchEffect.showEffect) {
                showWaitingAnimation(guest)
                return
            }
            bindAvatarAndName()
            val cityAnimationEnable = LiveSettingKeys.LIVE_INTERACT_CITY_INFO_ANIMATION_ENABLE.value

            // Posting to itemView delays the city update until the current UI work finishes on the
            // main thread.
            if (cityAnimationEnable && guest.isCityInfoEnabled && guest.cityEffect != null) {
                itemView.post(GuestUpdateRunnable(this, guest))
            }

        }

        /**
         * Swaps the effect animation back for the avatar, loaded from the thumbnail, and pops it
         * in.
         */
        fun animateNameChange() {
            if (PatchProxy.proxy(
                    arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 21143
                ).isSupported
            ) {
                return
            }
            if (isDetached) {
                return
            }
            emptyAnimView.visibility = View.GONE
            avatarView.visibility = View.VISIBLE
            val user = guest?.user
            if (user != null) {
                ImageLoader.showModel(avatarView, user.avatarThumb)
            }
            // Scaling pivots on the centre: shr 1 halves the size, so a 132-pixel avatar pivots at
            // 66.
            avatarView.pivotX = (avatarView.width shr 1).toFloat()
            avatarView.pivotY = (avatarView.height shr 1).toFloat()
            // Keyframes 0, 0.36, 0.72, 1.1, 1.05, 1 grow the avatar past full size and settle
            // back, spread over 500 ms with deceleration.
            val scaleAnimX = ObjectAnimator.ofFloat(
                avatarView, "scaleX",
                0F,
                LINEAR_RATIO_0,
                LINEAR_RATIO_1, 1.1f,
                1.05f, 1f
            )
            val scaleAnimY = ObjectAnimator.ofFloat(
                avatarView, "scaleY",
                0F,
                LINEAR_RATIO_0,
                LINEAR_RATIO_1, 1.1f,
                1.05f, 1f
            )
            // Opacity rises from 0.2 through 0.5 to full alongside the scaling.
            val avatarAlpha2 = ObjectAnimator.ofFloat(
                avatarView, "alpha",
                0.2f, 0.5f, 1.0f
            )
            val avatarAnimSet = AnimatorSet()
            avatarAnimSet.duration = 500
            avatarAnimSet.interpolator = DecelerateInterpolator()
            avatarAnimSet.playTogether(scaleAnimX, scaleAnimY, avatarAlpha2)
            avatarAnimSet.start()
            avatarAnimSet.addListener(AnimEndFlagListener(this))
        }

        /**
         * Fades the waiting text out (150 ms, sliding down 20 px) once the match effect has
         * played; the listener then shows the guest's name.
         */
        fun switchNameFromFastMatching() {
            if (isDetached) {
                return
            }
            val nameAlpha = ObjectAnimator.ofFloat(nameView, "alpha", 1.0f, 0.1f)
            val nameTranslation = ObjectAnimator.ofFloat(nameView, "translationY", 0f, 20f)
            val nameAnimSet = AnimatorSet()
            nameAnimSet.playTogether(nameAlpha, nameTranslation)
            nameAnimSet.duration = 150
            nameAnimSet.start()
            nameAnimSet.addListener(CityInfoShowListener(this))
        }

        /**
         * Brings the "fast matching" text back in (100 ms) after the waiting text faded out.
         */
        fun switchNameToFastMatching() {
            if (isDetached) {
                return
            }
            val nameAlpha = ObjectAnimator.ofFloat(nameView, "alpha", 0f, 1.0f)
            val nameTranslation = ObjectAnimator.ofFloat(nameView, "translationY", -20f, 0f)
            val nameAnimSet = AnimatorSet()
            nameAnimSet.playTogether(nameAlpha, nameTranslation)
            nameAnimSet.duration = 100
            nameAnimSet.start()
            nameView.setText(R.string.garvinia_live_fast_matching)
        }

        /**
         * Shows the guest's name and fades it in (200 ms); the listener then reports the city
         * effect.
         */
        fun showCityInfo() {
            if (isDetached) {
                return
            }
            // Uses the remark name when one is set, otherwise the real nickname, formatted by
            // LinkPlayerInfo.
            guest?.user?.let {
                nameView.text = LinkPlayerInfo.formatNickName(it.remarkNameOrRealNickName)
            }
            val nameAlpha = ObjectAnimator.ofFloat(nameView, "alpha", 0.1f, 1.0f)
            val nameTranslation = ObjectAnimator.ofFloat(nameView, "translationY", -10f, 0f)
            val nameAnimSet = AnimatorSet()
            nameAnimSet.playTogether(nameAlpha, nameTranslation)
            nameAnimSet.duration = 200
            nameAnimSet.start()
            nameAnimSet.addListener(CityInfoSettingListener(this))
        }

        /**
         * Loads the avatar and blurred background and shows the formatted nickname. A missing user
         * passes nulls through to the loaders and formatter.
         */
        fun bindAvatarAndName() {
            if (PatchProxy.proxy(
                    arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 21167
                ).isSupported
            ) {
                return
            }
            ImageLoader.showModel(avatarView, guest?.user?.avatarMedium)
            nameView.text = LinkPlayerInfo.formatNickName(guest?.user?.nickName)
            ImageLoader.showModelHSListener(backgroundView, guest?.user?.avatarMedium, BlurProcessor(15))
        }

        /**
         * Media types 1 and 3 show live video when the guest is in the foreground or is the
         * current user; everything else shows the avatar background. For example, type 1 with a
         * background guest who is someone else falls to the avatar branch, and the surface is
         * removed.
         */
        fun updateStatus(mediaType: Int) {
            if (PatchProxy.proxy(arrayOf<Any>(mediaType), this, changeQuickRedirect, false, 21171).isSupported) {
                return
            }
            if ((mediaType == 1 || mediaType == 3) && (guest != null && !guest!!.isBackground || (guest != null && guest!!.user != null && guest!!.user.id == KtvLinkHelper.getCurrentUserId()))) {
                backgroundView.visibility = View.GONE
                val container = itemView.findViewById<FrameLayout>(R.id.guest_container)
                container.visibility = View.GONE
                // The cached view is looked up by interactId and moved only when it is not already
                // inside this container.
                val surface = surfaceCache[guest?.interactId]
                if (surface != null &&
                    !PatchProxy.proxy(arrayOf<Any>(surface), this, changeQuickRedirect, false, 21159).isSupported &&
                    surface.parent != surfaceContainer
                ) {
                    // An Android view can have only one parent, so it is detached from its
                    // previous holder before being added here.
                    if (surface.parent != null) {
                        (surface.parent as ViewGroup).removeView(surface)
                    }
                    val surfaceLastContainer = surfaceContainer
                    // Clearing the container drops any other guest's surface left over from
                    // recycling.
                    surfaceLastContainer.removeAllViews()
                    if (surface.parent != null && surface.parent is ViewGroup) {
                        (surface.parent as ViewGroup).removeView(surface)
                    }
                    surfaceContainer.addView(surface)
                }
                // Both branches finish by refreshing the silence icon, using status 0 when no
                // guest is bound.
                setSilenceVisibility(if (guest == null) 0 else guest!!.silenceStatus)
            } else {
                backgroundView.visibility = View.VISIBLE
                val container = itemView.findViewById<FrameLayout>(R.id.guest_container)
                container.visibility = View.VISIBLE
                clearSurface()
                setSilenceVisibility(if (guest == null) 0 else guest!!.silenceStatus)
            }
        }

        /**
         * Only detaches views; the surface stays in surfaceCache for a later updateStatus to
         * reattach.
         */
        fun clearSurface() {
            if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 21166).isSupported) {
                return
            }
            surfaceContainer.removeAllViews()
        }

        /**
         * Shows or clears the "leave" state for a guest whose app is in the background, or
         * restores the normal view when it comes back.
         */
        fun updateLeaveState(inBackground: Boolean, init: Boolean) {
            if (PatchProxy.proxy(
                    arrayOf<Any>(inBackground, init), this, changeQuickRedirect, false, 21146
                ).isSupported
            ) {
                return
            }
            if (inBackground) {
                // The full leave tip appears unless this is the current user or the guest is
                // unsilenced on a side where the mic is off or that is the host. For example, a
                // non-host with the mic on sees it even for an unsilenced guest, while the host
                // sees it only for silenced guests.
                if (!(guest != null && guest!!.silenceStatus == 0 && (!isMicEnabled || isHost)) &&
                    (guest == null || guest!!.user == null || guest!!.user.id != KtvLinkHelper.getCurrentUserId())
                ) {
                    nameView.text = ScreenUtils2.getString(R.string.garvinia_leave)
                    leaveView.setVisibilityVisible()
                    if (giftView != null) {
                        giftView.visibility = View.INVISIBLE
                    }
                    surfaceContainer.setVisibilityInvisible()
                    backgroundView.setVisibilityVisible()
                    val container = itemView.findViewById<FrameLayout>(R.id.guest_container)
                    container.setVisibilityVisible()
                } else if (init || leaveView.visibility != View.GONE || (guest != null && guest!!.user != null && guest!!.user.id == KtvLinkHelper.getCurrentUserId())) {
                    return
                } else {
                    // Otherwise the video is hidden behind the avatar background, without the
                    // leave text.
                    surfaceContainer.setVisibilityInvisible()
                    backgroundView.setVisibilityVisible()
                    val container = itemView.findViewById<FrameLayout>(R.id.guest_container)
                    container.setVisibilityVisible()
                }
            } else {
                // Returning to the foreground restores the name, and the gift view returns only
                // when gifting is allowed.
                nameView.text = LinkPlayerInfo.formatNickName(guest?.user?.remarkNameOrRealNickName)
                leaveView.setVisibilityGone()
                if (guest != null && guest!!.isAllowSendGift && giftView != null) {
                    giftView.visibility = View.VISIBLE
                }
                surfaceContainer.setVisibilityVisible()
                // Only media type 1 hides the avatar background here; every other type keeps it
                // visible.
                if (guest != null && guest!!.mediaType == 1) {
                    backgroundView.setVisibilityGone()
                    val container = itemView.findViewById<FrameLayout>(R.id.guest_container)
                    container.setVisibilityGone()
                } else {
                    backgroundView.setVisibilityVisible()
                    val container = itemView.findViewById<FrameLayout>(R.id.guest_container)
                    container.setVisibilityVisible()
                }
            }
        }

        /**
         * A null value leaves everything unchanged. Otherwise the text is stored on the guest and
         * shown, and the gift view is revealed only if it allows sending gifts.
         */
        fun setFanTicket(fanTicket: String?) {
            if (PatchProxy.proxy(arrayOf<Any?>(fanTicket), this, changeQuickRedirect, false, 21139).isSupported) {
                return
            }
            if (fanTicket == null) {
                return
            }
            guest?.fanTicketStr = fanTicket
            if (giftView != null) {
                giftView.setFanTicket(fanTicket)
                if (giftView.isAllowSendGift) {
                    giftView.setVisibility(View.VISIBLE)
                }
            }
        }

        /**
         * Any non-zero status shows the silence indicator. The radio effect view is never made
         * visible here: for media type 2 it is hidden only when silenced, and for every other type
         * it is always hidden.
         */
        fun setSilenceVisibility(silenceStatus: Int) {
            if (PatchProxy.proxy(
                    arrayOf<Any>(silenceStatus), this, changeQuickRedirect, false, 21161
                ).isSupported
            ) {
                return
            }
            if (silenceStatus != 0) {
                silenceView.visibility = View.VISIBLE
            } else {
                silenceView.visibility = View.GONE
            }
            if (guest != null && guest!!.mediaType == 2) {
                if (silenceStatus != 0) {
                    effectView.visibility = View.GONE
                }
            } else {
                effectView.visibility = View.GONE
            }
        }
    }

    /**
     * Size ratios for onCreateViewHolder and keyframes for animateNameChange.
     */
    companion object {
        private const val MEASURE_RATIO = 0.528
        private const val COMMON_RATIO = 0.704
        /**
         * Extra height added on top of itemHeight for the root of both item layouts.
         */
        private const val ERROR_RATIO = 0.058823529411764705

        private const val LINEAR_RATIO_0 = 0.36f
        private const val LINEAR_RATIO_1 = 0.72f
        /**
         * Shared hook consulted by every PatchProxy call in the adapter and its holders.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
