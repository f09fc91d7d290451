/*
 * Shows the seats of a live co-streaming session in a RecyclerView, one cell per LinkPlayerInfo:
 * an empty or locked seat when the entry has no interactId, otherwise a guest cell. A guest cell
 * shows the avatar, name, silence, gift and media state. In video mode it borrows a shared render
 * view from viewMap, keyed by interactId, and hosts it in its own container. The first time a user
 * is bound, as tracked by the interact service's LinkUserInfoCenter, the cell runs enter
 * animations: a waiting animation loaded through Fresco, then an avatar scale-in. Partial updates
 * arrive as Bundle payloads keyed by field name, and clicks reach GuestActionListener only when
 * mode is 0.
 */
package app.live.interact.anim

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.image.ImageLoader
import app.model.image.ImageRequestUtils
import app.common.util.ScreenUtils2
import app.common.util.dpToPxInt
import app.core.ServiceManager
import app.live.config3.ApplyType
import app.live.datacenter.util.MessageConstructHelper
import app.live.interaction.ActionListener2
import app.live.message.EmojiMessage2
import app.live.player.state2.PlayStateHolder
import app.sytato.model.SeatState
import app.sytato.platform.model.LinkPlayerInfo
import app.sytato.queue.LinkUserInfoCenter
import app.linker.model.CityEffect
import app.monitor.ErrorReporter
import app.ui.util.BlurProcessor
import app.ui.util.debounceClick
import app.ui.util.IntervalTimer
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.live.ui.LinkGuestSendGiftView
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.chatroom.ui.DynamicEmojiView
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.common.utility.Lists
import com.bytedance.common.utility.Logger
import com.facebook.drawee.backends.pipeline.Fresco
import com.meituan.robust.ChangeQuickRedirect
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import fennevan.emoji.state.EmojiMessage

/**
 * 连麦嘉宾列表Adapter
 */
class GuestListAdapter(
    var guestList: List<LinkPlayerInfo>,
    val listener: GuestActionListener? = null,
    var showPosition: Boolean = false,
    var mode: Int = 0,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val pendingItems : ArrayList<SeatState> = ArrayList()
    /**
     * Maps interactId to the render view for that guest; setMediaType reads it in video mode, and
     * while it is null no render view is borrowed.
     */
    var viewMap: Map<String?, View?>? = null

    /**
     * A seat counts as empty when interactId is empty or the literal "0". For example, "0" gives
     * VIEWTYPE_EMPTY and "12345" gives VIEWTYPE_GUEST.
     */
    override fun getItemViewType(position: Int): Int {
        val userId = guestList[position].interactId
        return if (TextUtils.isEmpty(userId) || TextUtils.equals(userId, "0")) {
            VIEWTYPE_EMPTY
        } else {
            VIEWTYPE_GUEST
        }
    }

    /**
     * Each holder keeps a reference to this adapter so it can read mode, listener, viewMap and
     * showPosition when it binds or is clicked.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (viewType == VIEWTYPE_EMPTY) {
            val emptyStub: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.garvinia_item_video_equal_fennevan_window_empty_stub, parent, false)
            holder = EmptyViewHolder(emptyStub, this@GuestListAdapter)
        } else {
            val guestStub: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.garvinia_item_video_equal_fennevan_window_guest_stub, parent, false)
            holder = GuestViewHolder(guestStub, this@GuestListAdapter)
        }

        // send log for crash hook
        try {
            // The view is inflated with attachToRoot false, so it normally has no parent here; if
            // it does, the holder class, parent class and viewType are logged and reported. Any
            // exception thrown while reporting is swallowed so the holder is still returned.
            if (holder.itemView.parent != null) {
                val crashLog = "onCreateViewHolder getParent() != null crash hook," +
                        " holder " + holder.javaClass.name +
                        " parent " + parent.javaClass.name +
                        " viewType " + viewType
                Logger.w("findViewHolderCrash", crashLog)
                ErrorReporter.report(crashLog)
            } else {
                Logger.w("findViewHolderCrash", "itemView parent is null")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return holder
    }

    /**
     * A full bind dispatches on the holder class; each holder stores the item it is given and
     * rebuilds its cell from it.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is EmptyViewHolder) {
            holder.bindData(guestList[position], position)
        } else if (holder is GuestViewHolder) {
            holder.bindData(guestList[position], position)
        }
    }

    /**
     * Payloads that are empty, or aimed at an empty seat, fall back to a full bind. Otherwise only
     * the first payload is read, as a Bundle. setData runs first so each key handler works on the
     * current item and media type. For example, a Bundle holding only "silence_status"=1 shows the
     * silence icon without rerunning the enter animation or the countdown.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any?>) {
        if (Lists.isEmpty(payloads) || holder is EmptyViewHolder) {
            onBindViewHolder(holder, position)
            return
        }
        if (holder is GuestViewHolder) {
            val data = payloads[0] as Bundle
            holder.setData(guestList[position])
            for (key in data.keySet()) {
                if (key == null) {
                    continue
                }
                when (key) {
                    "avatar_medium" -> holder.bindAvatar()
                    "silence_status" -> holder.setSilenceStatus(data.getInt("silence_status"))
                    "media_type" -> holder.setMediaType(data.getInt("media_type"))
                    "fan_ticket_str" -> holder.setFanTicket(data.getString("fan_ticket_str"))
                    else -> {}
                }
            }
        }
    }

    /**
     * Marking the holder detached before the superclass call means later animation steps that
     * check the detached flag do nothing on this cell.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (holder is GuestViewHolder) {
            holder.onDetach()
        }
        super.onViewDetachedFromWindow(holder)
    }

    /**
     * Locked and empty seats are entries too, so the cell count always equals the list size.
     */
    override fun getItemCount(): Int {
        return guestList.size
    }

    /**
     * 连麦监听
     */
    interface GuestActionListener {
        /**
         * 点击连麦者
         */
        fun onGuestClick(guestInfo: LinkPlayerInfo?)

        /**
         * 点击送礼
         */
        fun onSendGiftClick(guestInfo: LinkPlayerInfo?)

        /**
         * 点击空麦位
         */
        fun onEmptySeatClick(position: Int, guestInfo: LinkPlayerInfo?)

        /**
         * 城市动效
         */
        fun onCityInfoClick(cityEffect: CityEffect?)

        /**
         * 互动是否开始
         */
        fun isInteractEnabled(): Boolean

        /**
         * 连麦状态发生变化时
         */
        fun onLinkStateChanged()

        /**
         * 设置静音状态
         */
        fun onSilenceChanged(position: Int, silence: Boolean)

        /**
         * 发送表情包
         */
        fun onEmojiMessage(message: EmojiMessage2?)
    }

    class GuestViewHolder(itemView: View, val outer: GuestListAdapter) : RecyclerView.ViewHolder(itemView) {
        /**
         * Set only by setData and bindData. Click listeners read it at click time, so they report
         * the guest bound at that moment, or null before the first bind.
         */
        var guestInfo: LinkPlayerInfo? = null
            private set
        val avatarView: ImageView
        val bgView: HSImageView
        val bgMaskView: HSImageView
        val nameView: TextView
        val silenceView: View
        val effectView: HSImageView
        val emptyAnimView: HSImageView
        val emptyCityAnimView: HSImageView
        val cityNameView: TextView
        val sendGiftView: LinkGuestSendGiftView?
        val emojiView: DynamicEmojiView?
        val surfaceContainer: FrameLayout
        /**
         * The countdown subscription is disposed at the start of every onBindCountdown, so
         * rebinding a recycled cell never leaves two countdowns running.
         */
        var timer: Disposable? = null
        /**
         * Set by onDetach and cleared by bindData; showWaitingAnimation, showLoadingAnimation and
         * playAvatarEnterAnimation return early while it is true.
         */
        var detached = false
        /**
         * While true, runEnterAnimation and runMatchAnimation bind user info directly instead of
         * starting the waiting animation; onDetach clears it.
         */
        var animating = false

        init {
            avatarView = itemView.findViewById(R.id.guest_avatar)
            bgView = itemView.findViewById(R.id.guest_bg)
            nameView = itemView.findViewById(R.id.guest_name)
            effectView = itemView.findViewById(R.id.radio_effect)
            silenceView = itemView.findViewById(R.id.silence_video)
            sendGiftView = itemView.findViewById(R.id.send_gift_view)
            emojiView = itemView.findViewById(R.id.dynamic_emoji_view)
            surfaceContainer = itemView.findViewById(R.id.surface_container)
            emptyAnimView = itemView.findViewById(R.id.empty_anim_view)
            bgMaskView = itemView.findViewById(R.id.guest_bg_mask_layer)
            emptyCityAnimView = itemView.findViewById(R.id.empty_city_anim_view)
            cityNameView = itemView.findViewById(R.id.city_name)
            // 仅mode为0时响应点击
            if (outer.mode == 0) {
                // The whole cell, the video surface and the avatar all report onGuestClick. The
                // cell uses a plain listener, while the others are wrapped in debounceClick.
                itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        val listener = outer.listener
                        listener?.onGuestClick(guestInfo)
                    }
                })
                surfaceContainer.setOnClickListener(debounceClick{
                    val listener = outer.listener
                    listener?.onGuestClick(guestInfo)
                })
                avatarView.setOnClickListener(debounceClick{
                    val listener = outer.listener
                    listener?.onGuestClick(guestInfo)
                })
                sendGiftView?.setOnClickListener(debounceClick{
                    val listener = outer.listener
                    listener?.onSendGiftClick(guestInfo)
                })
            }

            // Registered whatever the mode; only interact emojis are converted with
            // MessageConstructHelper and passed to the listener.
            emojiView?.setOnEmojiAnimationListener(object : ActionListener2 {
                override fun onAction(msg: EmojiMessage) {
                    if (msg == null || !msg.dynamicEmoji.isInteractEmoji) {
                        return
                    }
                    val listener = outer.listener
                    listener?.onEmojiMessage(MessageConstructHelper.buildEmojiMessage(msg))
                }
            })
            sendGiftView?.setIconSize(12.dpToPxInt(), 9.0f)
        }

        /**
         * Used by the partial bind. It refreshes guestInfo and reapplies the media type, which
         * also reapplies silence, without touching the enter animation, gift state or countdown.
         */
        fun setData(guestInfo: LinkPlayerInfo) {
            this.guestInfo = guestInfo
            setMediaType(guestInfo.mediaType)
        }

        fun bindData(guestInfo: LinkPlayerInfo, position: Int) {
            // guestInfo must be set first, because every helper below reads the field rather than
            // the parameter.
            this.guestInfo = guestInfo
            detached = false
            // 连麦状态修改
            val linkUserInfoCenter =
                ServiceManager.getService<IInteractService>(IInteractService::class.java).linkUserInfoCenter
            // The center remembers which users have already appeared. On the first bind of a user
            // id the enter animation runs and the user is recorded; later binds, such as scrolling
            // back, only show the user info. If the service's center is not a LinkUserInfoCenter,
            // user info is always shown directly.
            if (linkUserInfoCenter is LinkUserInfoCenter) {
                if (!linkUserInfoCenter.containsUser(guestInfo.user.id)) {
                    runEnterAnimation(guestInfo)
                    linkUserInfoCenter.addUser(guestInfo.user.id, guestInfo.user.idStr, guestInfo.status)
                } else {
                    bindUserInfo()
                }
            } else {
                bindUserInfo()
            }
            // 禁言状态
            setSilenceStatus(guestInfo.silenceStatus)
            // 送礼状态
            sendGiftView?.setAllowSendGift(guestInfo.isAllowSendGift)
            sendGiftView?.setFanTicket(guestInfo.fanTicket)
            // 媒体类型
            setMediaType(guestInfo.mediaType)
            // 主播标签
            val tvHostLabel = itemView.findViewById<TextView>(R.id.tv_host_label)
            // The host label is always hidden in this cell.
            tvHostLabel.visibility = View.GONE
            // 倒计时
            onBindCountdown(guestInfo)
        }

        /**
         * Handles the "avatar_medium" payload. It loads the avatar and a blurred copy
         * (BlurProcessor(15)) as the background, and does nothing when there is no user.
         */
        fun bindAvatar() {
            val user = guestInfo?.user
            if (user != null) {
                ImageLoader.showModel(avatarView, user.avatarMedium)
                ImageLoader.showModelHSListener(bgView, user.avatarMedium, BlurProcessor(15))
            }
        }

        /**
         * Unlike bindAvatar, this also sets the nickname, falling back to an empty string, and
         * passes a possibly null avatar straight to the loader.
         */
        fun bindUserInfo() {
            ImageLoader.showModel(avatarView, guestInfo?.user?.avatarMedium)
            val nickName = guestInfo?.user?.nickName ?: ""
            nameView.text = nickName
            ImageLoader.showModelHSListener(bgView, guestInfo?.user?.avatarMedium, BlurProcessor(15))
        }

        /**
         * Value 1 (video) hides the background and the guest container and borrows the render
         * view. Value 2 (audio) shows them again and empties the surface. Any other value leaves
         * the views as they are. Silence is always reapplied because effectView's visibility
         * depends on the media type.
         */
        fun setMediaType(mediaType: Int) {
            if (mediaType == MEDIA_TYPE_VIDEO) {
                // 视频连麦
                bgView.visibility = View.GONE
                val guestContainer = itemView.findViewById<FrameLayout>(R.id.guest_container)
                guestContainer.visibility = View.GONE
                // 借用连麦渲染view
                val viewMap = outer.viewMap
                if (viewMap != null) {
                    // When the map has no entry for this interactId, setRenderView gets null and
                    // leaves the surface unchanged.
                    setRenderView(viewMap[guestInfo?.interactId])
                }
            } else if (mediaType == MEDIA_TYPE_AUDIO) {
                // 语音连麦
                bgView.visibility = View.VISIBLE
                val guestContainer = itemView.findViewById<FrameLayout>(R.id.guest_container)
                guestContainer.visibility = View.VISIBLE
                // 归还RenderView
                releaseRenderView()
            }
            setSilenceStatus(guestInfo?.silenceStatus ?: 0)
        }

        /**
         * 借用连麦渲染view
         */
        private fun setRenderView(view: View?) {
            // If the view is already hosted here, nothing is done, which avoids a remove and
            // re-add on every rebind. Otherwise it is removed from its current parent first, since
            // Android rejects adding a view that already has a parent. The container is then
            // cleared and the view added to fill it.
            if (view == null || view.getParent() == surfaceContainer) {
                return
            }
            (view.getParent() as ViewGroup?)?.removeView(view)
            surfaceContainer.removeAllViews()
            view.setLayoutParams(FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            surfaceContainer.addView(view)
        }

        /**
         * 释放连麦渲染view
         */
        private fun releaseRenderView() {
            // Only empties this container; the removed view is not put back into any other parent
            // here.
            surfaceContainer.removeAllViews()
        }

        /**
         * A null value is ignored. The value is stored on guestInfo so later reads see it. The
         * gift view is shown only when gifting is allowed and is never hidden here.
         */
        fun setFanTicket(fanTicket: String?) {
            if (fanTicket == null) {
                return
            }
            guestInfo?.fanTicketStr = fanTicket
            sendGiftView?.setFanTicket(fanTicket)
            if (sendGiftView?.isAllowSendGift == true) {
                sendGiftView.setVisibility(View.VISIBLE)
            }
        }

        /**
         * Any nonzero status means silenced, and INVISIBLE keeps the icon's layout space.
         * effectView is hidden whenever the media type is not 2 or the guest is silenced. With
         * type 2 and status 0 its visibility is left unchanged. For example, type 1 with status 1
         * shows the silence icon and hides the effect.
         */
        fun setSilenceStatus(silenceStatus: Int) {
            if (silenceStatus != 0) {
                silenceView.visibility = View.VISIBLE
            } else {
                silenceView.visibility = View.INVISIBLE
            }
            if (guestInfo != null && guestInfo!!.mediaType == 2) {
                if (silenceStatus != 0) {
                    effectView.visibility = View.GONE
                }
            } else {
                effectView.visibility = View.GONE
            }
        }

        fun onDetach() {
            detached = true
            animating = false
        }

        /**
         * The countdown runs only for the current user and only while the listener reports
         * interaction enabled. The interval ticks at 0s and then every second, and take(6) stops
         * it after six values (0 to 5). Values go through CountDownMapper, are delivered on the
         * main thread to CountDownConsumer, and errors go to IgnoreErrorConsumer.
         */
        private fun onBindCountdown(guestInfo: LinkPlayerInfo) {
            timer?.dispose()
            val user = guestInfo.user
            if (user != null && user.id == ServiceManager.getService(IUserService::class.java).user().getCurrentUserId()) {
                // 本人，且互动已开始，才进行倒计时
                val listener = outer.listener
                if (listener != null && listener.isInteractEnabled()) {
                    timer = IntervalTimer.interval(0L, 1L, TimeUnit.SECONDS)
                        .take(6)
                        .map(CountDownMapper<Long, Long>())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(CountDownConsumer(this), IgnoreErrorConsumer.INSTANCE)
                }
            }
        }

        /**
         * With the seat-animation setting off, the waiting animation is shown only for the current
         * user's quick match. With it on, any guest with a match effect that has showEffect set
         * gets the waiting animation. Otherwise user info is bound and the city animation is
         * tried.
         */
        private fun runEnterAnimation(guestInfo: LinkPlayerInfo) {
            if (!LiveSettingKeys.LIVE_INTERACT_SEAT_ANIMATION_ENABLE.value) {
                // 不走麦位动效
                runMatchAnimation(guestInfo)
            } else {
                val matchEffect = guestInfo.matchEffect
                if (animating || matchEffect == null || !matchEffect.showEffect) {
                    bindUserInfo()
                    showCityAnimation(guestInfo)
                } else {
                    showWaitingAnimation(guestInfo)
                }
            }
        }

        /**
         * 城市动效
         */
        private fun showCityAnimation(guestInfo: LinkPlayerInfo) {
            if (LiveSettingKeys.LIVE_INTERACT_CITY_INFO_ANIMATION_ENABLE.value &&
                guestInfo.cityEffect != null && guestInfo.isCityInfoEnabled
            ) {
                // Posted to the view's message queue, so NotifyTask runs after the current bind
                // has returned.
                itemView.post(NotifyTask(this, guestInfo))
            }
        }

        /**
         * 本人快速连麦时展示等待动效，否则直接展示用户信息
         */
        private fun runMatchAnimation(guestInfo: LinkPlayerInfo) {
            // A null user is compared as id 0L against the current user id.
            val currentUserId = ServiceManager.getService(IUserService::class.java).user().getCurrentUserId()
            if ((guestInfo.user?.id ?: 0L) == currentUserId && !animating
                && guestInfo.applyType == ApplyType.MATCH.value) {
                // 快速连麦
                showWaitingAnimation(guestInfo)
            } else {
                bindUserInfo()
            }
        }

        /**
         * When the city animation is enabled, a city effect exists, city info is on and
         * PlayStateHolder has pendingPause set, the listener only gets onCityInfoClick and no
         * waiting animation runs. Otherwise gift, emoji and silence are hidden, the loading
         * animation starts, and the name shows the waiting text. That text fades from alpha 0.5 to
         * 0 while moving 30px down over 300ms, and FastMatchFadeListener receives the end events.
         */
        fun showWaitingAnimation(guestInfo: LinkPlayerInfo) {
            if (LiveSettingKeys.LIVE_INTERACT_CITY_INFO_ANIMATION_ENABLE.value &&
                guestInfo.cityEffect != null && guestInfo.isCityInfoEnabled && PlayStateHolder.getInstance().pendingPause) {
                val listener = outer.listener
                listener?.onCityInfoClick(guestInfo.cityEffect)
                return
            }
            if (detached) {
                return
            }
            if (sendGiftView != null) {
                sendGiftView.setVisibility(View.GONE)
            }
            if (emojiView != null) {
                emojiView.setVisibility(View.GONE)
            }
            silenceView.visibility = View.GONE
            showLoadingAnimation()
            nameView.setText(R.string.garvinia_live_radio_interact_waiting)
            val an1 = ObjectAnimator.ofFloat(nameView, "alpha", 0.5f, 0.0f)
            val an2: ObjectAnimator = ObjectAnimator.ofFloat(nameView, "translationY", 0.0f, 30.0f)
            val animation = AnimatorSet()
            animation.playTogether(an1, an2)
            animation.setDuration(300)
            animation.start()
            animation.addListener(FastMatchFadeListener(this))
        }

        // 等待动效，通过Fresco加载
        private fun showLoadingAnimation() {
            if (detached) {
                return
            }
            // INVISIBLE rather than GONE keeps the avatar's measured size, which
            // playAvatarEnterAnimation uses for its pivot. Both background calls clear any
            // previous background.
            avatarView.setVisibility(View.INVISIBLE)
            avatarView.setBackgroundResource(0)
            avatarView.setBackground(null)
            // The match effect resource plays automatically in emptyAnimView, and
            // ImageLoadListener receives the load events for this holder.
            val builder = Fresco.newDraweeControllerBuilder()
            builder.setImageRequest(ImageRequestUtils.createImageRequest(guestInfo?.matchEffect?.effectResource))
            builder.setAutoPlayAnimations(true)
            builder.setControllerListener(ImageLoadListener(this))
            emptyAnimView.setController(builder.build())
            emptyAnimView.setVisibility(View.VISIBLE)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            @JvmStatic
            fun playAvatarEnterAnimation(holder: GuestViewHolder) {
                if (holder.detached) {
                    return
                }
                holder.emptyAnimView.setVisibility(View.GONE)
                holder.avatarView.setVisibility(View.VISIBLE)
                val user = holder.guestInfo?.user
                if (user != null) {
                    ImageLoader.showModel(holder.avatarView, user.avatarThumb)
                }
                holder.avatarView.pivotX = (holder.avatarView.width shr 1).toFloat()
                holder.avatarView.pivotY = (holder.avatarView.height shr 1).toFloat()
                val an1: ObjectAnimator = ObjectAnimator.ofFloat(holder.avatarView, "scaleX", 0f, 0.36f, 0.72f, 1.1f, 1.05f, 1.0f)
                val an2: ObjectAnimator = ObjectAnimator.ofFloat(holder.avatarView, "scaleY", 0f, 0.36f, 0.72f, 1.1f, 1.05f, 1.0f)
                val an3: ObjectAnimator = ObjectAnimator.ofFloat(holder.avatarView, "alpha", 0.2f, 0.5f, 1f)
                val animation = AnimatorSet()
                animation.setDuration(500)
                animation.setInterpolator(DecelerateInterpolator())
                animation.playTogether(an1, an2, an3)
                animation.start()
                animation.addListener(ShowEndListener(holder))
            }
        }
    }

    /**
     * Cell for an open or locked seat; it keeps the bound item only to report it on click.
     */
    class EmptyViewHolder(itemView: View, private val outer: GuestListAdapter) : RecyclerView.ViewHolder(itemView) {
        private var guestInfo: LinkPlayerInfo? = null

        init {
            if (outer.mode == 0) {
                // Reports getLayoutPosition at click time rather than the bind position, so the
                // index stays current after items move.
                itemView.setOnClickListener(debounceClick {
                    val listener = outer.listener
                    listener?.onEmptySeatClick(getLayoutPosition(), guestInfo)
                })
            }
        }

        /**
         * Lock status 1 shows only the lock icon and returns early, leaving the position and tips
         * as they were. Any other status shows the empty-seat container.
         */
        fun bindData(guestInfo: LinkPlayerInfo, position: Int) {
            this.guestInfo = guestInfo
            // 已锁麦
            if (guestInfo.lockStatus == 1) {
                itemView.findViewById<ImageView>(R.id.iv_lock).visibility = View.VISIBLE
                itemView.findViewById<LinearLayout>(R.id.ll_empty_container).visibility = View.GONE
                return
            } else {
                itemView.findViewById<ImageView>(R.id.iv_lock).visibility = View.GONE
                itemView.findViewById<LinearLayout>(R.id.ll_empty_container).visibility = View.VISIBLE
            }
            if (outer.showPosition) {
                // 展示位数
                itemView.findViewById<TextView>(R.id.guest_pos_empty).text = (position + 1).toString()
                itemView.findViewById<TextView>(R.id.guest_pos_empty).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tv_empty_tips).text =  ScreenUtils2.getString(R.string.garvinia_live_radio_interact_invite_link)
            } else {
                // Without position numbers, the plus icon and the waiting text are shown instead
                // of the invite text.
                itemView.findViewById<ImageView>(R.id.plus).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tv_empty_tips).text =  ScreenUtils2.getString(R.string.garvinia_live_radio_interact_waiting)
            }
        }
    }

    companion object {
        /**
         * The view types match getItemViewType. The media types match LinkPlayerInfo.mediaType as
         * setMediaType reads it, with 1 for video and 2 for audio.
         */
        val VIEWTYPE_EMPTY: Int = 0
        val VIEWTYPE_GUEST: Int = 1
        val MEDIA_TYPE_VIDEO: Int = 1
        private val MEDIA_TYPE_AUDIO: Int = 2
    }
}
