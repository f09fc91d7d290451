/*
 * Shows a gift notice banner inside a container copied from an anchor view's width, building its
 * background, title, subtitle, arrow, gift icon and avatar views once at construction. showMessage
 * either fills those views from a message and starts one animator chain (slide in, three-second
 * hold, slide out), or appends the message to pendingMessages while that chain is still running.
 * The chain is kept in currentAnimator, and its running state is the only thing that decides
 * queuing. Separate listener objects receive the banner and carry out the per-frame alpha, width
 * and visibility updates.
 */
package app.live.notice.popup

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.common.image.ImageLoader
import app.common.util.ResUtil
import app.event3.findViewModel
import app.live.message.ExtraMessage
import app.live.room.LiveRoomViewModel
import app.live.text2.TextPieceHelper
import app.logging.LogUtils
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.room.impl.R
import com.bytedance.common.utility.UIUtils
import live.util2.LiveUtils

/**
 * Construction reads container.layoutParams and anchorView.layoutParams directly, so both views
 * must already have layout params.
 */
class GiftNoticeBanner(val container: FrameLayout, val anchorView: View) {
    /**
     * Messages that arrive while currentAnimator is running are appended here in arrival order;
     * this class itself only adds to the list.
     */
    val pendingMessages = mutableListOf<ExtraMessage>()
    /**
     * Collapsed banner width, excluding the arrow. For example, a 100dp anchor gives 140dp - 17dp
     * = 123dp, and a 200dp anchor gives 200dp - 17dp = 183dp.
     */
    var bannerWidth = 0
    /**
     * The show-hold-hide chain from the last showAnimation call; it stays null until the first
     * message is shown.
     */
    var currentAnimator: AnimatorSet? = null

    lateinit var backgroundView: ImageView
    lateinit var titleView: TextView
    lateinit var subtitleView: TextView
    lateinit var arrowView: ImageView
    lateinit var avatarView: HSImageView
    lateinit var giftIconView: HSImageView

    companion object {
        /**
         * Width the banner gains when expanding, so the expanded width equals the width computed
         * before arrowWidth is subtracted.
         */
        val arrowWidth = ResUtil.dpToPxInt(17.0f)
    }

    /**
     * Children are added in drawing order: the background goes first and lies behind everything,
     * and the avatar goes last and is drawn on top.
     */
    init {
        (container.parent as? ViewGroup)?.bringToFront()
        // Copies the anchor's layout-param width, which may be a MATCH_PARENT/WRAP_CONTENT
        // constant rather than a measured size.
        container.layoutParams.width = anchorView.layoutParams.width
        container.visibility = View.GONE

        backgroundView = ImageView(container.context).apply {
            setBackgroundResource(R.drawable.garvinia_bg_gift_exhibition_lightening_text)
        }
        // -1 is MATCH_PARENT, so the background fills the whole container.
        container.addView(backgroundView, FrameLayout.LayoutParams(-1, -1))

        titleView = TextView(container.context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            // -0x1 is 0xFFFFFFFF, opaque white.
            setTextColor(-0x1)
            alpha = 0.9f
            maxLines = 1
            isSingleLine = true
            gravity = Gravity.END
            // With a single line and no ellipsis, text that is too long is cut off at the edge.
            ellipsize = null
            val params = FrameLayout.LayoutParams(-2, -2)
            params.topMargin = ResUtil.dpToPxInt(3.0f)
            // Title and subtitle share the 38dp left inset and stack at 3dp and 18dp from the top.
            params.leftMargin = ResUtil.dpToPxInt(38.0f)
            container.addView(this, params)
        }

        subtitleView = TextView(container.context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
            setTextColor(-0x1)
            alpha = 0.7f
            maxLines = 1
            isSingleLine = true
            gravity = Gravity.END
            ellipsize = null
            val params = FrameLayout.LayoutParams(-2, -2)
            params.topMargin = ResUtil.dpToPxInt(18.0f)
            params.leftMargin = ResUtil.dpToPxInt(38.0f)
            container.addView(this, params)
        }

        arrowView = ImageView(container.context).apply {
            setBackgroundResource(R.drawable.garvinia_bg_room_push_notify_message_arrow)
            val params = FrameLayout.LayoutParams(-2, -2)
            params.topMargin = ResUtil.dpToPxInt(6.0f)
            params.leftMargin = ResUtil.dpToPxInt(38.0f)
            container.addView(this, params)
        }

        giftIconView = HSImageView(container.context).apply {
            val params = FrameLayout.LayoutParams(ResUtil.dpToPxInt(32.0f), ResUtil.dpToPxInt(32.0f))
            params.topMargin = ResUtil.dpToPxInt(1.0f)
            // updateMessage overwrites this margin using bannerWidth, so this anchor-based value
            // only holds until the first message.
            params.leftMargin = anchorView.width - ResUtil.dpToPxInt(20.0f)
            container.addView(this, params)
        }

        avatarView = HSImageView(container.context).apply {
            val params = FrameLayout.LayoutParams(ResUtil.dpToPxInt(32.0f), ResUtil.dpToPxInt(32.0f))
            params.topMargin = ResUtil.dpToPxInt(1.0f)
            params.leftMargin = ResUtil.dpToPxInt(2.0f)
            container.addView(this, params)
        }
    }

    fun showMessage(message: ExtraMessage) {
        // Queue the message while the banner is still animating
        if (currentAnimator?.isRunning == true) {
            pendingMessages.add(message)
        } else {
            updateMessage(message)
            showAnimation()
        }
    }

    /**
     * Fills every view from the message and recomputes bannerWidth; showAnimation reads that
     * width, so this must run first.
     */
    private fun updateMessage(message: ExtraMessage) {
        var avatarThumb: ImageModel? = null
        (findViewModel(LiveRoomViewModel::class.java) as? LiveRoomViewModel)?.run {
            val room = currentRoom?.value
            if (room != null) {
                avatarThumb = room.owner?.avatarThumb
            }
        }
        titleView.text = message.label
        // Resets the container alpha for each message, since the show and hide listeners may have
        // changed it.
        container.alpha = 0.9f
        val spannable = TextPieceHelper.createSpannable(message.text, "")
        subtitleView.text = spannable
        // Clamps the width to at least 140dp. An anchor of 120dp is raised to 140dp, while a 160dp
        // anchor keeps 160dp.
        val toShortNumber = if (anchorView.width < ResUtil.dpToPxInt(140.0f)) {
            ResUtil.dpToPxInt(140.0f)
        } else {
            anchorView.width
        }
        bannerWidth = toShortNumber
        // Only this second assignment takes effect, storing the collapsed width that the width
        // animators expand from and shrink back to.
        bannerWidth = toShortNumber - arrowWidth
        ImageLoader.showModelWithListener(giftIconView, message.image, GiftImageLoadListener(this, message))
        ImageLoader.showModel(avatarView, avatarThumb)
        // Moves the gift icon relative to the new bannerWidth so it follows banners of different
        // widths.
        UIUtils.updateLayoutMargin(giftIconView, bannerWidth - ResUtil.dpToPxInt(20.0f), ResUtil.dpToPxInt(2.0f), 0, 0)
        // Replaces the previous click listener, so a tap acts on the message currently shown.
        container.setOnClickListener(MessageActionClickListener(message))
    }

    /** Logs that the banner's gift icon came on screen (the show animation started). */
    fun reportGiftIconShow() {
        LogUtils.info("gift_exhibition", "gift icon shown")
    }

    private fun showAnimation() {
        val animatorSet = currentAnimator
        // A second guard against restarting a chain that is still running.
        if (animatorSet == null || !animatorSet.isRunning) {
            val showSet = AnimatorSet()
            // The show phase lasts 200ms in all: each child either runs for 200ms, or starts after
            // a 100ms delay and runs for 100ms.
            val primaryAlphaTransition = ValueAnimator.ofFloat(1.0f, 0.0f).apply {
                duration = 100
                addUpdateListener(ViewAlphaUpdateListener(this@GiftNoticeBanner))
            }
            val primaryContentTransition = ValueAnimator.ofFloat(0.0f, 1.0f).apply {
                duration = 200
                addUpdateListener(FadeViewsUpdateListener(this@GiftNoticeBanner))
                addListener(GiftIconShowListener(this@GiftNoticeBanner))
            }
            // Expands from the collapsed width to the full width between 100ms and 200ms. For a
            // 100dp anchor this is 123dp to 140dp.
            val clipContainer = ValueAnimator.ofInt(bannerWidth, bannerWidth + arrowWidth).apply {
                duration = 100
                startDelay = 100
                // This control-point curve is the standard ease-out curve: it starts fast and
                // slows down at the end.
                interpolator = PathInterpolator(0.0f, 0.0f, 0.58f, 1.0f)
                addUpdateListener(ContainerWidthAnimationUpdater(this@GiftNoticeBanner))
            }
            // Title, subtitle, gift icon and arrow each slide in from 128dp to the left; the
            // avatar does not move.
            val textSequence: ObjectAnimator = ObjectAnimator.ofFloat(titleView, "translationX", *floatArrayOf(ResUtil.dpToPxInt(-128.0f).toFloat(), 0.0f)).apply {
                duration = 200
                interpolator = PathInterpolator(0.0f, 0.0f, 0.58f, 1.0f)
                addUpdateListener(TextClipUpdateListener(this@GiftNoticeBanner))
            }

            val iconClip: ObjectAnimator = ObjectAnimator.ofFloat(subtitleView, "translationX", *floatArrayOf(ResUtil.dpToPxInt(-128.0f).toFloat(), 0.0f)).apply {
                duration = 200
                interpolator = PathInterpolator(0.0f, 0.0f, 0.58f, 1.0f)
                addUpdateListener(IconClipUpdateListener(this@GiftNoticeBanner))
            }
            val giftIconFade = ObjectAnimator.ofFloat(giftIconView, "translationX", *floatArrayOf(ResUtil.dpToPxInt(-128.0f).toFloat(), 0.0f)).apply {
                duration = 200
                LiveUtils.setPathInterpolator2(0.0f, 0.0f, 0.58f, 1.0f, this)
            }
            val avatarShowTransition: ObjectAnimator = ObjectAnimator.ofFloat(arrowView, "translationX", *floatArrayOf(ResUtil.dpToPxInt(-128.0f).toFloat(), 0.0f)).apply {
                duration = 200
                LiveUtils.setPathInterpolator2(0.0f, 0.0f, 0.58f, 1.0f, this)
            }
            showSet.playTogether(primaryAlphaTransition, primaryContentTransition, clipContainer, textSequence, iconClip, giftIconFade, avatarShowTransition)
            val hideSet = AnimatorSet()
            // The hide phase also lasts 200ms, because its longest child starts after 50ms and
            // runs for 150ms.
            val primaryAlphaVisibility = ValueAnimator.ofFloat(1.0f, 0.0f).apply {
                duration = 150
                addUpdateListener(StaggeredFadeUpdateListener(this@GiftNoticeBanner))
            }
            val textIconAlphaTransition = ValueAnimator.ofFloat(0.0f, 1.0f).apply {
                duration = 150
                startDelay = 50
                addUpdateListener(ViewAlphaAnimationUpdater(this@GiftNoticeBanner))
                // HideOnEndListener sits on the longest-running hide child, so it fires when the
                // hide phase finishes.
                addListener(HideOnEndListener(this@GiftNoticeBanner))
            }
            // Reverses the show-phase width change, going from the full width back to the
            // collapsed width.
            val iconWidthTransition = ValueAnimator.ofInt(bannerWidth + arrowWidth, bannerWidth).apply {
                duration = 150
                interpolator = PathInterpolator(0.0f, 0.0f, 0.58f, 1.0f)
                addUpdateListener(ContainerWidthUpdateListener(this@GiftNoticeBanner))
            }
            // During the hide phase, title, subtitle, arrow and gift icon each shift 20dp to the
            // left.
            val giftIconShowTransition = ObjectAnimator.ofFloat(titleView, "translationX", *floatArrayOf(0.0f, ResUtil.dpToPxInt(-20.0f).toFloat())).apply {
                duration = 150
                LiveUtils.setPathInterpolator2(0.0f, 0.0f, 0.58f, 1.0f, this)
            }
            val avatarShowTransitionUpdate = ObjectAnimator.ofFloat(subtitleView, "translationX", *floatArrayOf(0.0f, ResUtil.dpToPxInt(-20.0f).toFloat())).apply {
                duration = 150
                LiveUtils.setPathInterpolator2(0.0f, 0.0f, 0.58f, 1.0f, this)
            }
            val textShowFadeUpdate = ObjectAnimator.ofFloat(arrowView, "translationX", *floatArrayOf(0.0f, ResUtil.dpToPxInt(-20.0f).toFloat())).apply {
                duration = 150
                LiveUtils.setPathInterpolator2(0.0f, 0.0f, 0.58f, 1.0f, this)
            }
            val iconShowFadeUpdate = ObjectAnimator.ofFloat(giftIconView, "translationX", *floatArrayOf(0.0f, ResUtil.dpToPxInt(-20.0f).toFloat())).apply {
                duration = 150
                LiveUtils.setPathInterpolator2(0.0f, 0.0f, 0.58f, 1.0f, this)
            }
            hideSet.playTogether(primaryAlphaVisibility, textIconAlphaTransition, iconWidthTransition, giftIconShowTransition, avatarShowTransitionUpdate, textShowFadeUpdate, iconShowFadeUpdate)
            // Keep the banner shown for three seconds before hiding it
            hideSet.startDelay = 3000
            // Played one after the other, the phases take about 200ms + 3000ms hold + 200ms =
            // 3400ms. AnimationEndChainListener is given both sets.
            val totalSequence = AnimatorSet().apply {
                this.playSequentially(showSet, hideSet)
                addListener(AnimationEndChainListener(this@GiftNoticeBanner, showSet, hideSet))
                start()
            }
            // Stored after start(), so any later showMessage call sees isRunning and queues until
            // the whole chain ends.
            currentAnimator = totalSequence
        }
    }
}
