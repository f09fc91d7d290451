/*
 * Shows a singer's end-of-song result card with avatar, nickname, song title, contributor count, a
 * daily or weekly rank label, hot value and rank position, and reacts to taps on its links and
 * follow button. applyConfig fills the views from a KtvSongRankModel and keeps it in info for
 * later clicks. It also asks the presenter for the singer's follow state and logs a show event at
 * most once until the view is next hidden with GONE. The presenter is looked up again from
 * KtvComponent on every use. setLyricsVisible later switches the follow button between an active
 * state and a followed state. Each method first calls PatchProxy.proxy and returns early when that
 * call reports itself supported.
 */
package com.bytedance.android.livesdk.ktvimpl.ktvroom.view.singer

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.widget.GradientTextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.common.util.ScreenUtils2
import app.common.util.ImageRequestBuilder
import app.ktv.conflict.KtvComponent
import app.ktv.music.stats.KtvLogger
import app.ktv.sei.KtvSongRankModel
import app.ktv.room.ui.LyricsViewCallback
import app.ktv.challenge.view.KtvRoomPresenter

class KtvRoomSingEndedFeedbackViewV1(context: Context, attrs: AttributeSet?)
    : ConstraintLayout(context, attrs, 0), View.OnClickListener, LyricsViewCallback {

    init {
        // The layout has to be inflated before the child views below are looked up.
        ViewGroup.inflate(context, R.layout.garvinia_ktv_sing_end_feedback_v1, this)
    }

    val avatarView:HSImageView = findViewById(R.id.singer_avatar)
    val nicknameView:TextView = findViewById(R.id.singer_nickname)
    val singNameView:TextView = findViewById(R.id.singer_sing_name)
    val followButton:TextView = findViewById(R.id.singer_follow_button)

    val contributionLink:TextView = findViewById(R.id.sing_contribution_jump_link)
    val rankLink:TextView = findViewById(R.id.sing_rank_jump_link)
    val hotValueView: GradientTextView = findViewById(R.id.sing_hot_value)
    val singerRankView: GradientTextView = findViewById(R.id.singer_rank)

    /**
     * The model from the last applyConfig call; onClick reads it, so taps before any applyConfig
     * pass null or fall back to defaults.
     */
    var info: KtvSongRankModel? = null
    // Whether the result-show event has been reported since the view was last hidden.
    var reported = false

    /**
     * Both gradient views get the same two-colour gradient style.
     */
    init {
        followButton?.setOnClickListener(this)
        contributionLink?.setOnClickListener(this)
        rankLink?.setOnClickListener(this)
        hotValueView?.setOnClickListener(this)
        hotValueView?.setGradientStyle(
            true,
            Color.parseColor("#FF7B43"),
            Color.parseColor("#FFC163")
        )
        singerRankView?.setOnClickListener(this)
        singerRankView?.setGradientStyle(
            true,
            Color.parseColor("#FF7B43"),
            Color.parseColor("#FFC163")
        )
    }

    /**
     * A null user leaves imageModel null, and the request is only loaded into the view if build
     * returns non-null.
     */
    private fun setSingerAvatar(user: User?) {
        if (PatchProxy.proxy(arrayOf(user), this, changeQuickRedirect, false, 78847).isSupported) {
            return
        }
        val builder = ImageRequestBuilder.with(context)
        builder.imageModel = user?.avatarThumb
        val imageRequest = builder.build()
        imageRequest?.into(avatarView)
    }

    /**
     * Every call hides the follow button; only setLyricsVisible(false) shows it again.
     */
    override fun applyConfig(info: KtvSongRankModel) {
        if (PatchProxy.proxy(arrayOf(info), this, changeQuickRedirect, false, 78845).isSupported) {
            return
        }
        this.info = info
        setSingerAvatar(info?.user)
        nicknameView?.text = info?.user?.nickName
        singNameView?.text = ScreenUtils2.getFormattedString(
            R.string
                .garvinia_ktv_room_feedback_sing_title,
            info?.songTitle
        )
        contributionLink.text = ScreenUtils2.getFormattedString(
            R.string.garvinia_ktv_room_feedback_contributor_count, info?.contributorCount
        )
        // Only rankType 2 picks the daily label; any other value, or a null info, shows the weekly
        // label.
        rankLink.text = if (info?.rankType == 2) {
            ScreenUtils2.getString(R.string.garvinia_ktv_room_feedback_daily_rank_text)
        } else {
            ScreenUtils2.getString(R.string.garvinia_ktv_room_feedback_week_rank_text)
        }
        hotValueView?.text = info?.hot?.toString()
        singerRankView?.text = formatCount(info)
        followButton?.visibility = View.GONE

        val user = info?.user
        // This check has its own PatchProxy id. When it reports supported, only the follow-state
        // query is skipped and the rest of applyConfig still runs. A missing user id is sent as 0.
        if (!PatchProxy.proxy(arrayOf(user), this, changeQuickRedirect, false, 78843).isSupported) {
            (KtvComponent.getInstance()?.ktvRoomWidgetViewModel2?.value as? KtvRoomPresenter)?.apply {
                getSingerFollowState(user?.id ?: 0)
            }
        }

        // The show event is skipped unless a KtvRoomPresenter, info and user are all present.
        // reported still becomes true, so a skipped report is not retried until the view goes
        // GONE.
        if (!reported) {
            (KtvComponent.getInstance()?.ktvRoomWidgetViewModel2?.value as? KtvRoomPresenter)?.let { presenter ->
                info?.let { info ->
                    user?.let { user ->
                        KtvLogger.reportHotScoreResultShow(
                            presenter.room!!.ownerUserId.toString(),
                            presenter.room!!.id.toString(),
                            presenter.getCurrentUserType(),
                            user.id.toString(),
                            presenter.getUserType(user),
                            info.songId.toString(),
                            info.songTitle ?: "",
                            info.hot.toString(),
                            info.contributorCount.toString(),
                            formatCount(info) ?: "99+",
                            "0"
                        )
                    }
                }
            }
            reported = true
        }
    }

    /**
     * Turns the rank into display text. Rank 0 gives "99+", and rank 5 gives "5". A null info or
     * null rank returns null, which the log calls then replace with "99+" as well.
     */
    fun formatCount(info: KtvSongRankModel?): String? {
        val PatchProxyResult = PatchProxy.proxy(arrayOf(info), this, changeQuickRedirect, false, 78846)
        if (PatchProxyResult.isSupported) {
            return PatchProxyResult.result as String?
        }
        return when {
            info?.rank == 0L -> "99+"
            else -> info?.rank?.toString()
        }
    }

    /**
     * Clicks route to the KtvRoomPresenter current at tap time. If the presenter is missing or of
     * another type, the tap does nothing.
     */
    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 78849).isSupported) {
            return
        }
        when (v?.id) {
            // Sends followSinger with the user id, or 0 when unknown, and then logs the follow
            // event only if info is set.
            R.id.singer_follow_button -> {
                (KtvComponent.getInstance()?.ktvRoomWidgetViewModel2
                    ?.value as? KtvRoomPresenter)?.followSinger(info?.user?.id ?: 0)

                (KtvComponent.getInstance()?.ktvRoomWidgetViewModel2
                    ?.value as? KtvRoomPresenter)?.let { presenter ->
                    info?.let { info ->
                        KtvLogger.reportHotScoreResultFollow(
                            presenter.room!!.ownerUserId.toString(),
                            presenter.room!!.id.toString(),
                            presenter.getCurrentUserType(),
                            info.user?.id?.toString(),
                            presenter.getUserType(info.user),
                            info.songId.toString(),
                            info.songTitle ?: "",
                            info.hot.toString(),
                            info.contributorCount.toString(),
                            formatCount(info) ?: "99+"
                        )
                    }
                }
            }

            // The hot value and the contribution link both open the same single contribution rank
            // with the stored info.
            R.id.sing_hot_value -> {
                (KtvComponent.getInstance()?.ktvRoomWidgetViewModel2
                    ?.value as? KtvRoomPresenter)?.openSingleContributionRank(info)
            }

            // 贡献榜
            R.id.sing_contribution_jump_link -> {
                (KtvComponent.getInstance()?.ktvRoomWidgetViewModel2
                    ?.value as? KtvRoomPresenter)?.openSingleContributionRank(info)
            }
            // 排行榜
            R.id.singer_rank, R.id.sing_rank_jump_link -> {
                (KtvComponent.getInstance()?.ktvRoomWidgetViewModel2
                    ?.value as? KtvRoomPresenter)?.openHotRank(info?.rankType ?: 2)
            }
        }
    }

    /**
     * Android also calls this when an ancestor's visibility changes. Only GONE resets reported, so
     * INVISIBLE keeps the show event from being logged again.
     */
    public override fun onVisibilityChanged(changedView: View, visibility: Int) {
        if (PatchProxy.proxy(
                arrayOf(changedView, visibility),
                this,
                changeQuickRedirect,
                false,
                78850
            ).isSupported
        ) {
            return
        }
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == View.GONE) {
            reported = false
        }
    }

    override fun setLyricsVisible(visible: Boolean) {
        // The Boolean argument is passed to PatchProxy as the byte 1 or 0.
        if (PatchProxy.proxy(arrayOf<Any>(if (visible) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, 78851).isSupported) {
            return
        }

        // false shows the follow button with the follow label, makes it clickable, and fades it in
        // over 300 ms. true switches the label to the followed text and disables clicks, but
        // leaves the button's visibility unchanged.
        if (!visible) {
            followButton?.visibility = View.VISIBLE
            followButton?.text = ScreenUtils2.getString(R.string.garvinia_ktv_room_feedback_follow)
            followButton?.setClickable(true)
            ObjectAnimator.ofFloat(followButton, "alpha", 0f, 1f).apply {
                duration = 300
                start()
            }
        } else {
            followButton?.text = ScreenUtils2.getString(R.string.garvinia_ktv_room_feedback_has_followed)
            followButton?.setClickable(false)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
