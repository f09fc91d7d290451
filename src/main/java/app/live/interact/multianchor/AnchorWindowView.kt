package app.live.interact.multianchor

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.common.image.ImageLoader
import app.common.util.ScreenUtils2
import app.live.room.config.VideoGrid
import app.sytato.model.SytatoMember
import app.sytato.platform.model.LinkRole
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.renberex.R
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import io.reactivex.disposables.CompositeDisposable

/**
 * One anchor's window in the multi-anchor link: the anchor's render view, an info bar (avatar,
 * name, PK score and rank), a reduced bar with the name only that takes the info bar's place while
 * the room hides interaction, a cover, a mute tag and the dark cover of a paused anchor. MultiAnchorWidget creates one
 * per linked anchor and positions it from the SEI grid ([mSeiRegion]).
 */
class AnchorWindowView(
    context: Context,
    val dataCenter: DataCenter?,
    val interactId: String?,
    linkUser: SytatoMember?,
) : FrameLayout(context) {

    /** The host that MultiAnchorWidget hands to each of its windows. */
    interface Listener

    /**
     * Implemented by the link widget that owns the multi-anchor layout; the layout hands it to
     * each window as the window's host (MultiAnchorWidget.linkView).
     */
    interface Callback : Listener

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    var listener: Listener? = null

    /** The linked member shown in this window; null until the member list names it. */
    var anchorLinkUser: SytatoMember? = linkUser
        private set

    /** The window's user id, or null while no member is bound. */
    val uid: Long?
        get() = anchorLinkUser?.user?.id

    /** Whether the viewer of this window is the anchor of the room, read when a user is tapped. */
    var mIsAnchor: Boolean = dataCenter?.get("data_is_anchor", false) ?: false

    /** The grid of the last SEI that placed this window; null for windows not laid out from SEI. */
    var mSeiRegion: VideoGrid? = null

    /** The PK rank this window shows, 0 before any. */
    var mRank: Int = 0

    /** Subscriptions that live as long as the window is attached. */
    val disposables = CompositeDisposable()

    var windowCount: Int = 0
        private set
    var layoutCount: Int = 0
        private set

    private var pkState: Int = 0

    /** The PK seconds left, as the PK widget last passed them (0 before any). */
    var remainingSeconds: Long = 0L
        private set

    /** The member's link role in the PK (LinkRole's value), null while the member list has none. */
    var role: Int? = null
        private set
    private var scoreLevel: Int? = null
    private var otherScoresZero: Boolean = false

    private val renderContainer = FrameLayout(context)
    private val coverView = View(context)
    private val avatarView = HSImageView(context)
    private val nameView = TextView(context)
    private val scoreView = TextView(context)
    private val rankView = TextView(context)
    private val clearNameView = TextView(context)
    private val muteView = TextView(context)
    private val suspendedView = View(context)

    /** Avatar, name, score and rank; faded out when the room hides interaction. */
    val infoView = LinearLayout(context)

    /** The name alone; shown in place of [infoView] while the room hides interaction. */
    val clearInfoView = LinearLayout(context)

    /** Visibility of the cover laid over the window (the own window in the three-window layout). */
    var coverVisible: Int
        get() = coverView.visibility
        set(value) {
            coverView.visibility = value
        }

    init {
        addView(renderContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        coverView.setBackgroundColor(Color.argb(102, 0, 0, 0))
        coverView.visibility = View.INVISIBLE
        addView(coverView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        val padding = ScreenUtils2.dpToPxInt(4f)
        val avatarSize = ScreenUtils2.dpToPxInt(20f)
        infoView.orientation = LinearLayout.HORIZONTAL
        infoView.gravity = Gravity.CENTER_VERTICAL
        infoView.setPadding(padding, padding, padding, padding)
        infoView.addView(avatarView, LinearLayout.LayoutParams(avatarSize, avatarSize))
        for (text in arrayOf(nameView, scoreView, rankView)) {
            styleText(text, 12f)
            text.setPadding(padding, 0, 0, 0)
            infoView.addView(text, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        }
        nameView.maxEms = 6
        nameView.setSingleLine()
        scoreView.visibility = View.GONE
        rankView.visibility = View.GONE
        addView(infoView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.START))

        clearInfoView.setPadding(padding, padding, padding, padding)
        styleText(clearNameView, 12f)
        clearNameView.maxEms = 6
        clearNameView.setSingleLine()
        clearInfoView.addView(clearNameView)
        clearInfoView.visibility = View.INVISIBLE
        addView(clearInfoView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.START))

        styleText(muteView, 10f)
        muteView.setPadding(padding, padding, padding, padding)
        muteView.setText(R.string.garvinia_live_radio_interact_silence)
        muteView.visibility = View.GONE
        addView(muteView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))

        suspendedView.setBackgroundColor(Color.argb(178, 0, 0, 0))
        suspendedView.visibility = View.GONE
        addView(suspendedView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        bindLinkUser(linkUser, 0)
    }

    private fun styleText(text: TextView, sizeSp: Float) {
        text.setTextColor(Color.WHITE)
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp)
    }

    /** Puts the anchor's render view into the window, in place of any earlier one; null leaves it empty. */
    fun setWrapContent(renderView: SurfaceView?) {
        renderContainer.removeAllViews()
        if (renderView != null) {
            (renderView.parent as? ViewGroup)?.removeView(renderView)
            renderContainer.addView(renderView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
    }

    /** Binds the linked member shown here; [count] is the number of members of the link. */
    fun bindLinkUser(member: SytatoMember?, count: Int) {
        anchorLinkUser = member
        windowCount = count
        bindUser(member?.user, member)
    }

    /** Shows the user's avatar and name; a tap on either opens the user's card. */
    fun bindUser(user: User?, source: SytatoMember?) {
        if (source != null) {
            anchorLinkUser = source
        }
        if (user == null) {
            nameView.text = ""
            clearNameView.text = ""
            avatarView.setOnClickListener(null)
            nameView.setOnClickListener(null)
            return
        }
        ImageLoader.showModelHS(avatarView, user.avatarThumb)
        nameView.text = user.nickName
        clearNameView.text = user.nickName
        avatarView.setOnClickListener(AnchorUserClickListener(this, user))
        nameView.setOnClickListener(ProfileUserClickListener(this, user))
    }

    /** Opens the profile card of [user]; the room's anchor gets no gift button on it. */
    fun handleUserClick(user: User, isAnchor: Boolean) {
        val event = UserProfileEvent(user)
        event.showSendGift = !isAnchor
        dataCenter?.put("cmd_show_user_profile", event)
    }

    /** The PK score; [otherAllZero] tells that every other window still scores 0. */
    fun setScore(score: String, otherAllZero: Boolean) {
        otherScoresZero = otherAllZero
        scoreView.text = score
    }

    /**
     * The score text shown beside the rank (the relative score in a large PK), the rank, and the
     * relative score text appended when there is one.
     */
    fun setScoreInfo(scoreText: String, rank: Int, realRankText: String?) {
        scoreView.text = if (realRankText.isNullOrEmpty()) scoreText else "$scoreText $realRankText"
        rankView.text = if (rank > 0) rank.toString() else ""
        rankView.visibility = if (rank > 0 && pkState != 0) View.VISIBLE else View.GONE
    }

    /** Shows the new rank with a short bounce. */
    fun animateRank(rank: Int) {
        rankView.text = if (rank > 0) rank.toString() else ""
        if (rank <= 0 || pkState == 0) {
            return
        }
        rankView.visibility = View.VISIBLE
        val scaleX = ObjectAnimator.ofFloat(rankView, "scaleX", 1f, 1.3f, 1f)
        val scaleY = ObjectAnimator.ofFloat(rankView, "scaleY", 1f, 1.3f, 1f)
        val set = AnimatorSet()
        set.playTogether(scaleX, scaleY)
        set.duration = 400L
        set.start()
    }

    /**
     * The PK state (0 idle, 1 battle, 2 after the battle) and this window's score level (1 first,
     * 2 behind, 3 no leader). Score and rank show only while a PK is on; after it the leader's rank
     * stays selected.
     */
    fun setAnchorState(state: Int, level: Int?) {
        pkState = state
        scoreLevel = level
        scoreView.visibility = if (state != 0) View.VISIBLE else View.GONE
        rankView.visibility = if (state != 0 && mRank > 0) View.VISIBLE else View.GONE
        rankView.isSelected = state == 2 && level == 1
    }

    /** The PK widget passes each countdown tick to every window. */
    fun updateRemainingSeconds(second: Long) {
        remainingSeconds = second
    }

    /**
     * The member's link role in the PK; a guest takes no part in the battle, so its window shows
     * no score or rank.
     */
    fun setRole(role: Int?) {
        this.role = role
        if (role == LinkRole.GUEST.value) {
            scoreView.visibility = View.GONE
            rankView.visibility = View.GONE
        }
    }

    fun setWindowCount(count: Int) {
        windowCount = count
    }

    /** Three or four windows get the smaller name text. */
    fun setLayoutCount(count: Int) {
        layoutCount = count
        val size = if (count > 2) 10f else 12f
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
        clearNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
    }

    /**
     * Places the info bars for the orientation: at the bottom in portrait, at the top in landscape.
     * In the enlarged layout the small windows (all but the first) drop the avatar.
     */
    fun applyLayout(portrait: Boolean, index: Int, count: Int, scaleMode: ScaleMode) {
        val gravity = (if (portrait) Gravity.BOTTOM else Gravity.TOP) or Gravity.START
        (infoView.layoutParams as? LayoutParams)?.let {
            it.gravity = gravity
            infoView.layoutParams = it
        }
        (clearInfoView.layoutParams as? LayoutParams)?.let {
            it.gravity = gravity
            clearInfoView.layoutParams = it
        }
        avatarView.visibility = if (scaleMode == ScaleMode.Enlarge && index > 0) View.GONE else View.VISIBLE
        setLayoutCount(count)
    }

    fun setMuteAudio(muted: Boolean) {
        muteView.visibility = if (muted) View.VISIBLE else View.GONE
    }

    /** A paused anchor's window is darkened; [count] is the number of windows of the layout. */
    fun setSuspended(suspended: Boolean, count: Int) {
        windowCount = count
        suspendedView.visibility = if (suspended) View.VISIBLE else View.GONE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposables.clear()
    }
}
