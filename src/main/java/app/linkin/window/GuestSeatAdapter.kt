package app.linkin.window

import android.content.Context
import android.graphics.PointF
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.image.ImageLoader
import app.common.util.ScreenUtils2
import app.interact.model.FightPlayer
import app.interact.model.GuestBattleInfo
import app.live.config.GuestBattleResources
import app.live.seat.animation.FollowHintAnimManager
import app.live.seat.animation.SeatAnimationManager
import app.logging.LogUtils
import app.sytato.platform.model.LinkPlayerInfo
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.chatroom.chatroom.ui.SeatAnimationView
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.facebook.drawee.backends.pipeline.Fresco

/**
 * The guest seats of the voice chat room (VoiceChatLayoutManager's grid; VoiceChatView's read-only
 * copy): one empty seat, guest seat or team-fight seat per entry of [guestList]. A guest seat
 * shows the avatar, name and mute state and carries the guest-battle crown, rank, score and
 * effects; the empty seat carries the invite guide. Taps go to the [RoomListener]: a guest seat
 * passes its user (onRoomInfo), an empty seat its seat entry (onRoomUpdate).
 * In the 3x3 layout (26) the anchor sits in the grid too, so the anchor's mute state and status
 * are kept here as well.
 */
class GuestSeatAdapter(
    guestList: List<LinkPlayerInfo>,
    private val seatCallback: RoomListener,
    private val isAudio: Boolean,
    private val room: Room,
    private var layoutType: Int,
    private val dataCenter: DataCenter?,
    private val seatAnimManager: SeatAnimationManager?,
    private val followHintAnimManager: FollowHintAnimManager
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TAG = "GuestSeatAdapter"
        const val TYPE_EMPTY = 0
        const val TYPE_GUEST = 1
        const val TYPE_TEAM_FIGHT = 2
        /** The team-fight layout; 24 is the 1 + 8 layout and 26 the 3x3 one. */
        const val LAYOUT_TEAM_FIGHT = 7
    }

    val guestList: MutableList<LinkPlayerInfo> = ArrayList(guestList)

    /** Whether the seats report their talk state (VoiceChatLayoutManager.setStateTrackingEnabled). */
    var stateTrackingEnabled: Boolean = false

    private var supportSendGift: Boolean = false

    fun setLayoutType(type: Int) {
        layoutType = type
    }

    /** Seat views bind to the shared animation manager again on the next bind. */
    fun refreshSeatAnimation() {
        seatAnimManager?.clearSeatViews()
        notifyDataSetChanged()
    }

    fun setSupportSendGift(enable: Boolean) {
        supportSendGift = enable
        notifyDataSetChanged()
    }

    /** The anchor's seat in the grid (3x3 layout) follows the anchor's mute state. */
    fun setAnchorSilence(isSilence: Boolean) {
        val index = indexOfUser(room.ownerUserId)
        if (index < 0) return
        guestList[index].silenceStatus = if (isSilence) 1 else 0
        notifyItemChanged(index)
    }

    fun updateAnchorStatus(status: Int) {
        val index = indexOfUser(room.ownerUserId)
        if (index < 0) return
        guestList[index].status = status
        notifyItemChanged(index)
    }

    /** The first seat whose user has this id, or -1; seats without a user are skipped. */
    fun indexOfUser(uid: Long): Int {
        for ((index, guest) in guestList.withIndex()) {
            val user = guest.user
            if (user != null && user.id == uid) {
                return index
            }
        }
        return -1
    }

    override fun getItemCount(): Int = guestList.size

    override fun getItemViewType(position: Int): Int {
        val user = guestList[position].user
        return when {
            user == null || user.id == 0L -> TYPE_EMPTY
            layoutType == LAYOUT_TEAM_FIGHT -> TYPE_TEAM_FIGHT
            else -> TYPE_GUEST
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val seat = SeatLayout(parent.context)
        return when (viewType) {
            TYPE_EMPTY -> EmptySeatHolder(seat)
            TYPE_TEAM_FIGHT -> TeamFightSeatHolder(seat)
            else -> GuestSeatHolder(seat)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val info = guestList[position]
        when (holder) {
            is EmptySeatHolder -> holder.bind(info, position)
            is GuestSeatHolder -> holder.bind(info)
            is TeamFightSeatHolder -> holder.bind(info)
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        // A guide left running off screen keeps its controller; it is released here.
        if (holder is EmptySeatHolder) {
            holder.stopInviteGuideEffect()
        }
        super.onViewDetachedFromWindow(holder)
    }

    /** One seat: a round avatar (or the empty-seat icon) over a name line, with overlay slots. */
    class SeatLayout(context: Context) : LinearLayout(context) {
        val avatarFrame = FrameLayout(context)
        val avatar = HSImageView(context)
        val muteIcon = ImageView(context)
        val crown = HSImageView(context)
        val rank = TextView(context)
        val guideEffect = HSImageView(context)
        val bigEffect = HSImageView(context)
        val lannoLor = LannoLorView(context)
        val name = TextView(context)
        val score = TextView(context)

        init {
            orientation = VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            val size = ScreenUtils2.getDimensionPixelSize2(R.dimen.garvinia_voice_chat_guest_seat_row_width)
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            avatarFrame.addView(lannoLor, FrameLayout.LayoutParams(size, size, Gravity.CENTER))
            avatarFrame.addView(avatar, FrameLayout.LayoutParams(size, size, Gravity.CENTER))
            avatarFrame.addView(guideEffect, FrameLayout.LayoutParams(size, size, Gravity.CENTER))
            avatarFrame.addView(bigEffect, FrameLayout.LayoutParams(size * 2, size * 2, Gravity.CENTER))
            avatarFrame.addView(muteIcon, FrameLayout.LayoutParams(size / 3, size / 3, Gravity.BOTTOM or Gravity.END))
            avatarFrame.addView(crown, FrameLayout.LayoutParams(size / 2, size / 2, Gravity.TOP or Gravity.CENTER_HORIZONTAL))
            avatarFrame.addView(rank, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.START))
            addView(avatarFrame, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(name, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(score, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            name.maxLines = 1
            name.textSize = 11f
            name.setTextColor(0xFFFFFFFF.toInt())
            score.textSize = 10f
            score.setTextColor(0xCCFFFFFF.toInt())
            rank.textSize = 10f
            rank.setTextColor(0xFFFFFFFF.toInt())
            rank.setBackgroundColor(0x99000000.toInt())
            muteIcon.setImageResource(R.drawable.garvinia_icon_talk_room_silence)
            for (v in listOf<View>(muteIcon, crown, rank, guideEffect, bigEffect, lannoLor, score)) {
                v.visibility = View.GONE
            }
        }
    }

    /** The glow behind a guest-battle winner's avatar: fades in and out while running. */
    class LannoLorView(context: Context) : View(context) {
        init {
            setBackgroundColor(0x66FFD54F)
        }

        fun startEffect() {
            visibility = View.VISIBLE
            startAnimation(AlphaAnimation(1f, 0.3f).apply {
                duration = 600L
                repeatMode = Animation.REVERSE
                repeatCount = Animation.INFINITE
            })
        }

        fun stopEffect() {
            clearAnimation()
            visibility = View.GONE
        }
    }

    inner class EmptySeatHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val seat = itemView as SeatLayout
        val guideEffect: HSImageView = seat.guideEffect

        fun bind(info: LinkPlayerInfo, position: Int) {
            seat.avatar.setImageResource(R.drawable.garvinia_bg_voice_chat_empty_seat)
            seat.name.text = (position + 1).toString()
            itemView.setOnClickListener { seatCallback.onRoomUpdate(info) }
        }

        fun showInviteGuideEffect() {
            guideEffect.setImageResource(R.drawable.garvinia_bg_voice_chat_empty_seat)
            guideEffect.visibility = View.VISIBLE
            guideEffect.startAnimation(ScaleAnimation(1f, 1.2f, 1f, 1.2f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
                duration = 620L
                repeatMode = Animation.REVERSE
                repeatCount = Animation.INFINITE
            })
        }

        fun hideInviteGuideEffect() {
            guideEffect.clearAnimation()
            guideEffect.visibility = View.INVISIBLE
        }

        fun stopInviteGuideEffect() {
            hideInviteGuideEffect()
            guideEffect.controller = null
        }

        /** Back to the plain empty seat: no guide, no battle dimming. */
        fun resetView() {
            stopInviteGuideEffect()
            itemView.alpha = 1f
        }

        /** Empty seats take no part in a guest battle and are dimmed while it runs. */
        fun onGuestBattleStart() {
            itemView.alpha = 0.5f
        }

        fun onGuestBattleEnd() {
            itemView.alpha = 1f
        }
    }

    inner class GuestSeatHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val seat = itemView as SeatLayout
        var playerInfo: LinkPlayerInfo? = null
        @JvmField val battleBigEffectView: HSImageView = seat.bigEffect
        @JvmField val battleLannoLorView: LannoLorView = seat.lannoLor
        private val seatAnimView = SeatAnimationView(itemView.context)
        private var battleResult: GuestBattleInfo.BattleResult? = null

        init {
            seat.avatarFrame.addView(seatAnimView, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            seatAnimView.setGuestAvatar(seat.avatar)
        }

        fun bind(info: LinkPlayerInfo) {
            // A recycled seat showing another user drops the previous user's battle marks.
            if (playerInfo?.user?.id != info.user?.id) {
                resetBattle()
            }
            playerInfo = info
            val user = info.user
            ImageLoader.showModel(seat.avatar, user?.avatarThumb)
            seat.name.text = user?.nickName ?: ""
            seat.muteIcon.visibility = if (info.silenceStatus != 0) View.VISIBLE else View.GONE
            if (user != null) {
                seatAnimManager?.interruptChecker = followHintAnimManager
                seatAnimManager?.bindSeatView(user.id, seatAnimView)
            }
            itemView.setOnClickListener { seatCallback.onRoomInfo(info) }
        }

        /** The avatar's center in screen coordinates. */
        fun getAvatarCenterOnScreen(): PointF {
            val location = IntArray(2)
            seat.avatar.getLocationOnScreen(location)
            return PointF(location[0] + seat.avatar.width / 2f, location[1] + seat.avatar.height / 2f)
        }

        fun getFaceCenterPoint(): PointF = getAvatarCenterOnScreen()

        fun resetBattle() {
            battleResult = null
            seat.crown.visibility = View.GONE
            seat.rank.visibility = View.GONE
            seat.score.visibility = View.GONE
            battleBigEffectView.visibility = View.GONE
            battleLannoLorView.stopEffect()
        }

        /** The winner's seat wears the seat crown; the other seats drop theirs. */
        fun showCrown(battleInfo: GuestBattleInfo) {
            val result = battleInfo.findResultByUser(playerInfo)
            if (result != null && result.isRankFirst) {
                seat.crown.visibility = View.VISIBLE
                loadAnimated(seat.crown, GuestBattleResources.getResources().seatCrownAnimation, null)
            } else {
                seat.crown.visibility = View.GONE
            }
        }

        /**
         * Shows the guest's battle score and rank; with [playEffect], the first and last places
         * play the big crown / poop animation once ([ImageLoadListener]).
         */
        fun bindBattleResult(result: GuestBattleInfo.BattleResult, from: String, playEffect: Boolean) {
            LogUtils.debug(TAG, "bindBattleResult from $from: $result")
            battleResult = result
            val score = result.scoreFuzzy ?: result.score
            seat.score.text = score ?: ""
            seat.score.visibility = if (score.isNullOrEmpty()) View.GONE else View.VISIBLE
            seat.rank.text = if (result.rank > 0) result.rank.toString() else ""
            seat.rank.visibility = if (result.rank > 0) View.VISIBLE else View.GONE
            if (playEffect && result.showFirstEffect && (result.isRankFirst || result.isRankLast)) {
                val resources = GuestBattleResources.getResources()
                val url = if (result.isRankFirst) resources.bigCrownAnimation else resources.bigPoopAnimation
                battleBigEffectView.visibility = View.VISIBLE
                loadAnimated(battleBigEffectView, url, ImageLoadListener(this))
            }
        }

        /** The rank badge pops in; during a layout transition it just appears. */
        fun showRankAnimation(duringTransition: Boolean) {
            if (battleResult?.rank ?: 0 <= 0) return
            seat.rank.visibility = View.VISIBLE
            if (!duringTransition) {
                seat.rank.startAnimation(ScaleAnimation(0f, 1f, 0f, 1f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply { duration = 300L })
            }
        }

        /** Every effect stops except the winner's crown. */
        fun stopNonCrownAnimation(battleInfo: GuestBattleInfo) {
            battleBigEffectView.visibility = View.GONE
            battleLannoLorView.stopEffect()
            seat.rank.clearAnimation()
            showCrown(battleInfo)
        }

        fun updateBattleInfo(battleInfo: GuestBattleInfo) {
            bindBattleResult(battleInfo.findResultByUser(playerInfo) ?: GuestBattleInfo.BattleResult(), "update_info", false)
        }

        /** The first place glows. */
        fun showRankEffect() {
            if (battleResult?.isRankFirst == true) {
                battleLannoLorView.startEffect()
            } else {
                battleLannoLorView.stopEffect()
            }
        }

        /** Progress updates carry new scores only. */
        fun updateBattleProgress(battleInfo: GuestBattleInfo) {
            val result = battleInfo.findResultByUser(playerInfo) ?: return
            val score = result.scoreFuzzy ?: result.score
            seat.score.text = score ?: ""
            seat.score.visibility = if (score.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        private fun loadAnimated(view: HSImageView, url: String?, listener: ImageLoadListener?) {
            if (url.isNullOrEmpty()) return
            view.controller = Fresco.newDraweeControllerBuilder()
                .setUri(url)
                .setAutoPlayAnimations(true)
                .setControllerListener(listener)
                .setOldController(view.controller)
                .build()
        }
    }

    inner class TeamFightSeatHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val seat = itemView as SeatLayout
        var playerInfo: LinkPlayerInfo? = null

        fun bind(info: LinkPlayerInfo) {
            playerInfo = info
            val user = info.user
            ImageLoader.showModel(seat.avatar, user?.avatarThumb)
            seat.name.text = user?.nickName ?: ""
            seat.muteIcon.visibility = if (info.silenceStatus != 0) View.VISIBLE else View.GONE
            itemView.setOnClickListener { seatCallback.onRoomInfo(info) }
        }

        /** A null player (no entry in the fight) clears the seat's score. */
        fun bindFightPlayer(player: FightPlayer?) {
            if (player == null) {
                seat.score.text = ""
                seat.score.visibility = View.GONE
            } else {
                updateFightPlayer(player)
            }
        }

        fun updateFightPlayer(player: FightPlayer) {
            seat.score.text = player.scoreFuzzy ?: player.scoreStr ?: player.score.toString()
            seat.score.visibility = View.VISIBLE
        }
    }
}
