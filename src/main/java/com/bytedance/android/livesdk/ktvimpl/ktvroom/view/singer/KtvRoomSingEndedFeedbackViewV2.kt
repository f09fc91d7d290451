/*
 * Shows the card that appears after a KTV song ends. applyConfig stores a KtvSongRankModel and
 * fills in one of two layouts. When the current user is the singer, the card shows either a
 * publish-video guide or the song title with a rank link. For anyone else, it shows the singer's
 * avatar, nickname, song and rank link. Clicks go to the KtvRoomPresenter taken from KtvComponent,
 * or post a song id to publishKtvVideo2. A show event is logged once per appearance, gated by
 * feedbackReported, which is cleared when the view becomes GONE; setLyricsVisible controls the
 * follow button for non-self viewers.
 */
package com.bytedance.android.livesdk.ktvimpl.ktvroom.view.singer

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.widget.GradientTextView
import app.common.util.ResUtil
import app.common.util.ToastUtils
import app.common.util.ImageRequestBuilder
import app.core.ServiceLocator
import app.ktv.conflict.KtvComponent
import app.ktv.music.stats.KtvLogger
import app.ktv.sei.KtvSongRankModel
import app.ktv.challenge.view.KtvRoomPresenter
import app.ktv.room.ui.LyricsViewCallback

class KtvRoomSingEndedFeedbackViewV2(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0), View.OnClickListener, LyricsViewCallback {

    /**
     * The last model passed to applyConfig; isSingerSelf and every click handler read it, so they
     * always act on the most recently shown song.
     */
    @JvmField
    var singEndedInfo: KtvSongRankModel? = null

    /**
     * Set after the first applyConfig so repeated applyConfig calls don't log the show event
     * again; onVisibilityChanged resets it when the view becomes GONE.
     */
    @JvmField
    var feedbackReported = false

    @JvmField
    val singerAvatar: HSImageView
    @JvmField
    val singerNickname: TextView
    @JvmField
    val singerSingName: TextView
    @JvmField
    val followButton: TextView

    @JvmField
    val songName: TextView
    @JvmField
    val hotTips: TextView
    @JvmField
    val publishVideoGuideButton: TextView
    @JvmField
    val singRankJumpLink: TextView
    @JvmField
    val singHotValue: GradientTextView

    init {
        // Inflation must come first, because the findViewById calls below look up children of the
        // inflated layout.
        inflate(context, R.layout.garvinia_ktv_sing_end_feedback_v2, this)
        singerAvatar = findViewById(R.id.singer_avatar)
        singerNickname = findViewById(R.id.singer_nickname)
        singerSingName = findViewById(R.id.singer_sing_name)
        followButton = findViewById(R.id.singer_follow_button)
        // Only the follow button, publish button, rank link and hot value use this view as their
        // listener; onClick tells them apart by id.
        followButton.setOnClickListener(this)

        songName = findViewById(R.id.song_name)
        hotTips = findViewById(R.id.sing_hot_tips)
        publishVideoGuideButton = findViewById(R.id.publish_video_guide_btn)
        publishVideoGuideButton.setOnClickListener(this)
        singRankJumpLink = findViewById(R.id.sing_rank_jump_link)
        singRankJumpLink.setOnClickListener(this)
        singHotValue = findViewById(R.id.sing_hot_value)
        singHotValue.setOnClickListener(this)

        // Gives the hot value a two-colour gradient text style.
        singHotValue.setGradientStyle(true, Color.parseColor("#FF7B43"), Color.parseColor("#FFC163"))
    }

    /**
     * Builds an image request from the user's avatar thumbnail; a null user leaves the image model
     * null, and if build returns null nothing is loaded.
     */
    private fun setSingerAvatar(user: User?) {
        val builder = ImageRequestBuilder.with(context)
        builder.imageModel = user?.avatarThumb
        val frescoRequest = builder.build()
        frescoRequest?.into(singerAvatar)
    }

    /**
     * A rank of 0 is shown as "99+", and any other rank as its number, e.g. 7 gives "7". A null
     * model gives null, which the logging calls replace with "99+".
     */
    fun formatRankCount(info: KtvSongRankModel?): String? = when {
        info == null -> null
        info.rank == 0L -> "99+"
        else -> info.rank.toString()
    }

    /**
     * True only when a model is stored, it has a user, and that user's id equals the current user
     * id. It depends on singEndedInfo, so it is meaningful only after applyConfig.
     */
    fun isSingerSelf(): Boolean {
        val info = singEndedInfo
        return info != null
                && info.user != null
                && info.user?.id == ServiceLocator.getService(IUserService::class.java).user().currentUserId
    }

    override fun applyConfig(info: KtvSongRankModel) {
        // Stored before the branch because isSingerSelf reads the field rather than the parameter.
        singEndedInfo = info
        if (isSingerSelf()) {
            singerAvatar.visibility = View.GONE
            singerNickname.visibility = View.GONE
            singerSingName.visibility = View.GONE
            followButton.visibility = View.GONE

            singRankJumpLink.visibility = View.GONE
            singRankJumpLink.isClickable = false

            hotTips.visibility = View.VISIBLE
            songName.visibility = View.GONE

            // show publish video guide if satisfied
            var showPublishVideoGuideBtn = false
            // The guide needs a score strictly above 90 (91 passes, 90 does not), indexes that
            // contain 1, and isAudienceLinkEngineOn.
            if (info != null && info.score > 90 && (info.indexes?.contains(1) ?: false)) {
                if (ServiceLocator.getService(IInteractService::class.java).isAudienceLinkEngineOn) {
                    showPublishVideoGuideBtn = true
                    publishVideoGuideButton.visibility = View.VISIBLE
                    publishVideoGuideButton.isClickable = true
                    hotTips.visibility = View.VISIBLE
                    // Hot at or above the configured entrance threshold picks the first tip, lower
                    // hot the second.
                    hotTips.text = if (info.hot >= LiveConfigSettingKeys.LIVE_KTV_VIDEO_GENERATE_ENTRANCE_HOT.value) {
                        ResUtil.getString(R.string.garvinia_ktv_room_hot_tips_1)
                    } else {
                        ResUtil.getString(R.string.garvinia_ktv_room_hot_tips_2)
                    }
                }
            }
            // Runs when any guide condition failed: the tip and guide button are hidden, and the
            // title and rank link are shown instead.
            if (!showPublishVideoGuideBtn) {
                hotTips.visibility = View.GONE

                publishVideoGuideButton.visibility = View.GONE
                publishVideoGuideButton.isClickable = false

                songName.visibility = View.VISIBLE
                singRankJumpLink.visibility = View.VISIBLE
                singRankJumpLink.isClickable = true
                singRankJumpLink.text =
                    if (info != null && info.rankType == 2) {
                        ResUtil.getFormattedString(
                            R.string.garvinia_ktv_room_feedback_daily_rank_text_1,
                            formatRankCount(info)
                        )
                    } else {
                        ResUtil.getFormattedString(
                            R.string.garvinia_ktv_room_feedback_week_rank_text_1,
                            formatRankCount(info)
                        )
                    }
                // The song title is wrapped in 《》 title marks.
                songName.text = "《${info?.songTitle}》"
            }
        } else {
            // The layout for viewers other than the singer.
            singerAvatar.visibility = View.VISIBLE
            singerNickname.visibility = View.VISIBLE
            singerSingName.visibility = View.VISIBLE
            followButton.visibility = View.VISIBLE

            singRankJumpLink.visibility = View.VISIBLE
            singRankJumpLink.isClickable = true

            hotTips.visibility = View.GONE
            publishVideoGuideButton.visibility = View.GONE
            publishVideoGuideButton.isClickable = false
            songName.visibility = View.GONE

            setSingerAvatar(info?.user)
            singerNickname.text = info?.user?.nickName
            singerSingName.text = ResUtil.getFormattedString(
                R.string.garvinia_ktv_room_feedback_sing_title,
                info?.songTitle
            )

            singRankJumpLink.text =
                if (info != null && info.rankType == 2) {
                    ResUtil.getFormattedString(
                        R.string.garvinia_ktv_room_feedback_daily_rank_text_1,
                        formatRankCount(info)
                    )
                } else {
                    ResUtil.getFormattedString(
                        R.string.garvinia_ktv_room_feedback_week_rank_text_1,
                        formatRankCount(info)
                    )
                }
        }

        singHotValue.text = info?.hot?.toString()
        // The follow button is hidden after both branches, whatever they set; only
        // setLyricsVisible(false) shows it again.
        followButton.visibility = View.GONE
        // Asks the presenter for the follow state of the singer, using id 0 when there is no user.
        fetchFollowRelationship(info?.user)

        // The last log argument is "1" when the publish guide is visible. The flag is set even if
        // no presenter or model was found, so that appearance logs nothing.
        if (!feedbackReported) {
            (KtvComponent.getInstance()?.ktvRoomWidgetViewModel2
                ?.value as? KtvRoomPresenter)?.let { ktvRoomPresenter: KtvRoomPresenter ->
                    info?.let {
                        KtvLogger.reportHotScoreResultShow(
                            ktvRoomPresenter.room?.ownerUserId!!.toString(),
                            ktvRoomPresenter.room?.id!!.toString(),
                            ktvRoomPresenter.getCurrentUserType(),
                            info.user?.id?.toString(),
                            ktvRoomPresenter.getUserType(info.user),
                            info.songId.toString(),
                            info.songTitle.orEmpty(),
                            info.hot.toString(),
                            info.contributorCount.toString(),
                            formatRankCount(info) ?: "99+",
                            if (publishVideoGuideButton.visibility == View.GONE) "0" else "1"
                        )
                    }
                }

            feedbackReported = true
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // Follows the stored user (id 0 if none), then disables the button and shows the
            // followed text at once, without waiting for a result, and logs the follow.
            R.id.singer_follow_button -> {
                (KtvComponent.getInstance()?.ktvRoomWidgetViewModel2
                    ?.value as? KtvRoomPresenter)?.followSinger(singEndedInfo?.user?.id ?: 0L)
                followButton.isClickable = false
                followButton.text = ResUtil.getString(R.string.garvinia_ktv_room_feedback_has_followed)

                (KtvComponent.getInstance()?.ktvRoomWidgetViewModel2?.value as? KtvRoomPresenter)?.let { ktvRoomPresenter: KtvRoomPresenter ->
                    singEndedInfo?.let {
                        KtvLogger.reportHotScoreResultFollow(
                            ktvRoomPresenter.room?.ownerUserId!!.toString(),
                            ktvRoomPresenter.room?.id!!.toString(),
                            ktvRoomPresenter.getCurrentUserType(),
                            it.user?.id?.toString(),
                            ktvRoomPresenter.getUserType(it.user),
                            it.songId.toString(),
                            it.songTitle.orEmpty(),
                            it.hot.toString(),
                            it.contributorCount.toString(),
                            formatRankCount(it) ?: "99+"
                        )
                    }
                }
            }
            // The rank link and the hot value open the same hot rank, using the stored rankType,
            // or 2 when no model is stored.
            R.id.sing_rank_jump_link, R.id.sing_hot_value -> {
                (KtvComponent.getInstance()?.ktvRoomWidgetViewModel2?.value as? KtvRoomPresenter)?.openHotRank(singEndedInfo?.rankType ?: 2)
            }
            // When showPauseTip is set, a toast is scheduled for 1500 ms later; the song id (0 if
            // none) is posted to publishKtvVideo2 right away.
            R.id.publish_video_guide_btn -> {
                if (singEndedInfo?.showPauseTip == true) {
                    postDelayed(PauseTipTask, 1500)
                }
                KtvComponent.getInstance()?.publishKtvVideo2?.value = singEndedInfo?.songId ?: 0L
            }
            else -> {}
        }
    }

    /**
     * A singleton object, so the same Runnable instance is posted each time the publish button is
     * clicked.
     */
    private object PauseTipTask : Runnable {
        override fun run() {
            ToastUtils.showResToast(R.string.garvinia_ktv_video_pause_in_sing)
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Only GONE resets the flag, so the next applyConfig logs the show event again; INVISIBLE
        // keeps the flag set.
        if (visibility == View.GONE) {
            feedbackReported = false
        }
    }

    /**
     * Only sends the request; this view does not handle the returned follow state.
     */
    private fun fetchFollowRelationship(user: User?) {
        (KtvComponent.getInstance()?.ktvRoomWidgetViewModel2
            ?.value as? KtvRoomPresenter)?.getSingerFollowState(user?.id ?: 0L)
    }

    override fun setLyricsVisible(visible: Boolean) {
        // The singer's own card never has a follow button, so lyrics changes are ignored for it.
        if (isSingerSelf()) {
            return
        }

        // Hidden lyrics reveal the follow button with the follow text and make it clickable,
        // fading its alpha from 0 to 1 over 300 ms.
        if (!visible) {
            followButton.visibility = View.VISIBLE
            followButton.text = ResUtil.getString(R.string.garvinia_ktv_room_feedback_follow)
            followButton.isClickable = true
            // fade in
            val anim = ObjectAnimator.ofFloat(followButton, "alpha", 0f, 1f)
            anim.duration = 300
            anim.start()
        } else {
            // Visible lyrics show the followed text and disable the button, but leave its
            // visibility as it was.
            followButton.text = ResUtil.getString(R.string.garvinia_ktv_room_feedback_has_followed)
            followButton.isClickable = false
        }
    }
}
