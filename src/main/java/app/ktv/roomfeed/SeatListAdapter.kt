/*
 * Renders a horizontal row of KTV seats as either empty placeholders or occupied guest seats.
 * setGuestData drops the first incoming model, pads the rest to eight with userId 0 placeholders,
 * replaces guestList and triggers a full rebind. getItemViewType uses userId to choose the holder
 * type, and onCreateViewHolder inflates the small-window or normal layout, optionally forcing a
 * width fixed at construction. A guest bind fills the follow hint, avatar and voice-effect image,
 * and every bind ends with applyMargins adding outer spacing to the first and last seats.
 */
package app.ktv.roomfeed

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.image.ImageLoader
import app.common.util.ResUtil
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import app.image.drawee.HSImageLoader
import app.ktv.groupdialog.FollowHintController
import app.monitor.ErrorReporter
import live.ktv.seat.KtvSeatModel
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.base.view.FollowHintAnimationView
import com.bytedance.android.livesdk.ktvimpl.feed.KtvLinkSeatListFeedView
import com.bytedance.common.utility.Lists
import com.bytedance.common.utility.Logger
import com.facebook.drawee.backends.pipeline.Fresco
import java.util.concurrent.CopyOnWriteArrayList

/**
 * KtvLinkSeatListFeedView + RecyclerView Adapter模式：麦位数据、麦位动态宽度
 *
 */

internal class SeatListAdapter(private val isSmallWindow: Boolean, private val followController: FollowHintController?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_EMPTY = 0
        private const val TYPE_GUEST = 1
    }

    /**
     * Both are computed once in init from isSmallWindow; when the width is not adjustable,
     * seatWidth stays 0 and is never applied to a view.
     */
    private val useCustomWidth: Boolean
    private val seatWidth: Int

    /**
     * Only setGuestData mutates this list, by clearing it and adding the whole new list; each
     * mutation copies the backing array.
     */
    private val guestList: CopyOnWriteArrayList<KtvSeatModel> = CopyOnWriteArrayList()

    init {
        useCustomWidth = KtvLinkSeatListFeedView.isSeatWidthAdjustable(isSmallWindow)
        seatWidth = if (useCustomWidth) KtvLinkSeatListFeedView.getAdjustedSeatWidth(isSmallWindow) else 0
    }

    override fun getItemCount(): Int {
        return guestList.size
    }

    /**
     * Any userId of zero or below counts as empty, so the padded placeholders (userId 0) always
     * get TYPE_EMPTY.
     */
    override fun getItemViewType(position: Int): Int {
        // userId==0 默认占位的空麦位
        return if (guestList[position].userId <= 0) TYPE_EMPTY else TYPE_GUEST
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = when (viewType) {
                TYPE_EMPTY -> {
                    val emptyView = LayoutInflater.from(parent.context).inflate(
                            if (isSmallWindow) R.layout.garvinia_item_ktv_empty_seat_feed_small_window else R.layout.garvinia_item_ktv_empty_seat_feed,
                            parent, false)
                    // The cast relies on the layout params created for the parent during
                    // inflation; only the width is overridden, and the height comes from the
                    // layout file.
                    if (useCustomWidth) {
                        val layoutParams = emptyView.layoutParams as ViewGroup.MarginLayoutParams
                        layoutParams.width = seatWidth
                    }
                    EmptySeatViewHolder(emptyView)
                }
                else -> {
                    // Every view type other than TYPE_EMPTY falls into this branch and gets a
                    // guest holder.
                    val guestView = LayoutInflater.from(parent.context).inflate(
                            if (isSmallWindow) R.layout.garvinia_item_ktv_guest_seat_feed_small_window else R.layout.garvinia_item_ktv_guest_seat_feed,
                            parent, false)
                    if (useCustomWidth) {
                        val layoutParams = guestView.layoutParams as ViewGroup.MarginLayoutParams
                        layoutParams.width = seatWidth
                    }
                    GuestSeatViewHolder(guestView)
                }
            }

        // Inflating with attachToRoot false leaves the view without a parent, so a non-null parent
        // is logged and reported with the holder class, parent class and view type; any exception
        // here is swallowed so the holder is still returned.
        try {
            if (holder.itemView.parent != null) {
                val stringBuilder: StringBuilder = StringBuilder().apply {
                    append("onCreateViewHolder getParent() != null crash hook,")
                    append(" holder ").append(holder.javaClass.name)
                    append(" parent ").append(parent.javaClass.name)
                    append(" viewType ").append(viewType)
                }
                val exception = stringBuilder.toString()
                Logger.w("findViewHolderCrash", exception)
                ErrorReporter.report(exception)
            } else {
                Logger.w("findViewHolderCrash","itemView parent is null")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return holder
    }

    /**
     * Dispatches on the holder's class rather than the view type, then always reapplies the edge
     * margins.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is GuestSeatViewHolder -> {
                holder.updateData(guestList[position], position)
            }
            is EmptySeatViewHolder -> {
                holder.updateData(position)
            }
        }
        applyMargins(holder.itemView, position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Empty holders always take the full bind; guest holders with a payload only get their
        // model replaced, with no view redrawn.
        if (payloads.isNotEmpty() && holder !is EmptySeatViewHolder) {
            if (holder is GuestSeatViewHolder) {// 有回调负载时，只更新麦位数据
                val payload = payloads[0] as Bundle
                holder.updateGuestInfo(guestList[position])
            }
        } else {
            // 没有回调负载时就是全量刷新，直接刷新整行数据 (空位和麦位可能会刷新)
            onBindViewHolder(holder, position)
        }
        applyMargins(holder.itemView, position)
    }

    private fun applyMargins(view: View, position: Int) {
        // Margins are reset to zero first because recycled views may carry an edge margin from
        // their previous position.
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.leftMargin = 0
        params.rightMargin = 0

        // With eight seats, position 0 gets the 8dp left margin and position 7 the 8dp right
        // margin; with a single seat the else-if means it gets only the left margin.
        if (position == 0) {
            // 第一个麦位加左间距
            params.leftMargin = ResUtil.dpToPxInt(8f)
            view.layoutParams = params
        } else if (position == guestList.size - 1) {
            // 最后一个麦位加右间距
            params.rightMargin = ResUtil.dpToPxInt(8f)
        }
        view.layoutParams = params
    }

    /**
     * 刷新麦位数据：去掉第一个位置，不足8个时补空麦位；数据为空时清除所有麦位
     */
    fun setGuestData(newList: ArrayList<KtvSeatModel>) {
        // An empty input clears every seat instead of padding to eight placeholders.
        if (Lists.isEmpty(newList)) {
            guestList.clear()
            notifyDataSetChanged()
            return
        }
        // The caller's list is modified in place. Example: 5 models become 4 after this removal,
        // then 4 placeholders are added to reach 8; 10 models become 9 and the loop range is
        // empty, so all 9 are kept.
        newList.removeAt(0)
        // 补空麦位至8个
        for (i in 0 until 8 - newList.size) {
            // userId 0 makes getItemViewType render this entry as an empty seat.
            newList.add(KtvSeatModel(0L, 0, null, "", "", 0, micDress = null, followStatus = null))
        }

        guestList.clear()
        guestList.addAll(newList)
        notifyDataSetChanged()
    }

    /**
     * 空麦位
     */
    internal inner class EmptySeatViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val emptyNumTv: TextView = itemView.findViewById(R.id.empty_num_tv)
        private val joinIcon: ImageView = itemView.findViewById(R.id.join_icon)

        fun updateData(position: Int) {
            // The one-based seat number is written but then hidden; only the join icon is shown.
            emptyNumTv.text = (position + 1).toString()
            emptyNumTv.setVisibilityGone()
            joinIcon.setVisibilityVisible()
        }
    }

    /**
     * 麦位数据
     */
    internal inner class GuestSeatViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val avatarView: HSImageView = itemView.findViewById(R.id.ktv_seat_avatar)
        private val talkEffectView: HSImageView = itemView.findViewById(R.id.ktv_seat_effect)
        private var talkEffectHelper: HSImageLoader = HSImageLoader(talkEffectView)
        /**
         * Nullable because the inflated layout may lack this view; every later use goes through a
         * null check.
         */
        private var followHintView: FollowHintAnimationView? = itemView.findViewById(R.id.follow_hint_anim_view)
        private var talkEffectUrl: String? = null

        var guestInfo: KtvSeatModel? = null

        init {
            // init hintAnimView
            followHintView?.inflateHintView()
        }

        fun updateData(info: KtvSeatModel, position: Int) {
            // guestInfo must be set before the helpers run, since each one reads it.
            guestInfo = info
            updateFollowHint()
            updateAvatar()
            updateTalkEffect()
        }

        /**
         * Only the held model changes; the avatar, hint and effect views keep what the last full
         * bind drew.
         */
        fun updateGuestInfo(guestInfo: KtvSeatModel) {
            this.guestInfo = guestInfo
        }

        private fun updateAvatar() {
            ImageLoader.showModel(avatarView, guestInfo?.avatarMedium)
        }

        private fun updateFollowHint() {
            followHintView?.let { hintAnimView ->
                if (followController?.updateHintState(guestInfo?.followStatus, guestInfo?.userId) == true) {
                    guestInfo?.userId?.let { userId ->
                        followController!!.setViewMap(userId, hintAnimView)
                        followController!!.showFollowHint(userId)
                    }
                }
            }
        }

        private fun updateTalkEffect() {
            // With no voice dress the elvis branch hides the effect view, so a recycled holder
            // never keeps the previous guest's effect.
            guestInfo?.micDress?.voiceDress?.let {
                // The view is hidden below when the seat has no voice dress.
                talkEffectView.setVisibility(View.VISIBLE)
                val effectImageModel = guestInfo?.micDress?.voiceDress?.mediumImg
                //效果语音挂件图片
                val effectUrl = effectImageModel?.urls?.getOrNull(0)
                // A controller is built when none with an animatable exists yet or when the
                // effect URL differs from the one last shown.
                if (talkEffectView.controller?.animatable == null || effectUrl != talkEffectUrl) {
                    // A null or missing first URL yields a null Uri; autoplay is off so the image
                    // does not animate on its own.
                    val controller = Fresco.newDraweeControllerBuilder()
                            .setUri(effectUrl?.let { url -> Uri.parse(url) })
                            .setAutoPlayAnimations(false)
                            .build()

                    talkEffectView.setController(controller)
                    // Storing the URL lets the next bind of the same effect skip rebuilding once
                    // an animatable exists.
                    talkEffectUrl = effectUrl
                }
                val anim = talkEffectView.controller?.animatable
                // An animated drawable is stopped and moved to frame 1, so the seat shows a still
                // frame instead of running the animation.
                if (anim is com.facebook.fresco.animation.drawable.AnimatedDrawable2) {
                    anim.stop()
                    anim.jumpToFrame(1)
                }
            } ?: talkEffectView.setVisibility(View.GONE)
        }
    }
}
