/*
 * Binds one group-live anchor row: a status label, an optional background image, an optional
 * avatar frame and, while a show is running, a live countdown with a pulsing avatar and an
 * animated avatar border. bind first tears down what an earlier bind of the same holder left
 * running, then calls setupCountdown, setupBackground and setupPkAvatar in that order. The
 * countdown subscription and the animator are kept in fields so that the next bind can stop them.
 * updateTicketView rewrites only the ticket text.
 */
package app.gift.grouplive.anchorlist

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import app.common.image.ImageLoader
import app.ui.util.IntervalTimer
import app.gift.message2.GroupShowUser
import app.live.gift.ticket.TicketViewModel
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.gift.R
import com.facebook.drawee.backends.pipeline.Fresco
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * 群播列表项：倒计时背景、头像框、倒计时文字
 */
class GroupLiveCountdownHolder(itemView: View, fragment: GroupLiveAnchorDialog) : GiftItemHolder(itemView, fragment) {

    /**
     * The changeQuickRedirect field is passed to every PatchProxy.proxy call below. When that call
     * reports the method as supported, the method returns without doing its own work.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    val backgroundImg: HSImageView
    val countdownText: TextView
    val pkAvatarWebpBorder: HSImageView
    val pkAvatarBorder: HSImageView

    /**
     * Holds the avatar scale animation built by setupBreathAnim. The next bind removes its
     * listeners.
     */
    var animatorSet: AnimatorSet? = null
    /**
     * Holds the running countdown timer. The next bind disposes it, so a timer from an earlier
     * user does not keep driving this row.
     */
    var countdownSubscription: Disposable? = null

    /**
     * Besides this class's own views, init fills the view fields inherited from GiftItemHolder
     * from this row's layout.
     */
    init {
        backgroundImg = itemView.findViewById(R.id.background_img)
        countdownText = itemView.findViewById(R.id.grouplive_count_down_text)
        pkAvatarBorder = itemView.findViewById(R.id.user_on_pk_avatar_border)
        pkAvatarWebpBorder = itemView.findViewById(R.id.user_on_pk_avatar_webp_border)
        avatarView = itemView.findViewById(R.id.user_avatar)
        nameView = itemView.findViewById(R.id.user_name)
        fansCountView = itemView.findViewById(R.id.fans_count)
        musicWave = itemView.findViewById(R.id.music_wave)
        sendGiftButton = itemView.findViewById(R.id.send_gift_btn)
        divider = itemView.findViewById(R.id.split_line)
        giftHintView = itemView.findViewById(R.id.description)
        sendToView = itemView.findViewById(R.id.send_text)
    }

    override fun bind(user: GroupShowUser?, index: Long, ticket: TicketViewModel?) {
        if (PatchProxy.proxy(arrayOf(user, index, ticket), this, changeQuickRedirect, false, 62468).isSupported) {
            return
        }
        super.bind(user, index, ticket)

        // The reset has to run before the null check. A null user then leaves the row with no
        // timer, a stopped border animation, a hidden background and cleared backgrounds.
        countdownSubscription?.dispose()
        animatorSet?.removeAllListeners()
        pkAvatarWebpBorder.controller?.animatable?.stop()
        backgroundImg.visibility = View.GONE
        backgroundImg.background = null
        pkAvatarBorder.background = null

        user?.let {
            setupCountdown(it, ticket)
            setupBackground(it.bgImage)
            setupPkAvatar(it.avatarFrameImage)
        }
    }

    private fun setupCountdown(user: GroupShowUser, ticket: TicketViewModel?) {
        if (PatchProxy.proxy(arrayOf(user, ticket), this, changeQuickRedirect, false, 62469).isSupported) {
            return
        }
        val statusLabel = user.showStatusLabel
        countdownText.text = statusLabel?.labelText
        // The alpha falls back to fully opaque when either the label or its transparency is null.
        countdownText.alpha = statusLabel?.labelTransparency ?: 1.0f
        // Resets the text to normal weight because a reused row may still be bold from an earlier
        // live countdown. Only the live branch sets bold.
        countdownText.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL)
        // Requires the label view's background to be a GradientDrawable, or the cast throws.
        // Color.parseColor throws on a colour string it cannot parse, and an empty string leaves
        // the colour unchanged.
        val bg = countdownText.background as GradientDrawable
        statusLabel?.labelBgColor?.let {
            if (!it.isEmpty()) bg.setColor(Color.parseColor(it))
        }
        // showEndTime is scaled by 1000 to milliseconds. For example, an end time of 1000 gives
        // 1,000,000 ms, and with the clock at 940,000 ms timeStart is 60,000, so the live branch
        // runs.
        val endTime = user.showEndTime * 1000
        val timeStart = endTime - System.currentTimeMillis()
        // Live countdown only for status 1 with time left before the end time.
        if (timeStart > 0 && user.showStatus == 1) {
            setupBreathAnim()
            setupPkWebp()
            countdownText.visibility = View.VISIBLE
            countdownText.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD)
            // The interval ticks every 1000 ms with no initial delay, and each tick is observed on
            // the main thread. The end time in milliseconds goes to CountdownConsumer, and the
            // disposable is stored for the next bind.
            countdownSubscription = IntervalTimer.interval(0, 1000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(CountdownConsumer<Long>(this, endTime))
        } else {
            // Outside a live countdown, the animated border is stopped and hidden in case an
            // earlier bind of this holder showed it.
            pkAvatarWebpBorder.controller?.animatable?.stop()
            pkAvatarWebpBorder.visibility = View.GONE
            // The text is empty only when the label gave none. Status 1 then shows "00:00", and
            // any other status hides the label.
            if (TextUtils.isEmpty(countdownText.text)) {
                if (user.showStatus == 1) {
                    countdownText.text = String.format(Locale.getDefault(), "%02d:%02d", 0, 0)
                } else {
                    countdownText.visibility = View.GONE
                }
            } else {
                countdownText.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 呼吸缩放动画
     */
    private fun setupBreathAnim() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 62472).isSupported) {
            return
        }
        // One cycle lasts 1000 ms: the avatar scales to 94% over 500 ms, then back to full size
        // over 500 ms.
        val grow1 = ObjectAnimator.ofFloat(avatarView, "scaleX", 1f, 0.94f).setDuration(500)
        val grow2 = ObjectAnimator.ofFloat(avatarView, "scaleY", 1f, 0.94f).setDuration(500)
        val growSet = AnimatorSet().apply { playTogether(grow1, grow2) }
        val shrink1 = ObjectAnimator.ofFloat(avatarView, "scaleX", 0.94f, 1f).setDuration(500)
        val shrink2 = ObjectAnimator.ofFloat(avatarView, "scaleY", 0.94f, 1f).setDuration(500)
        val shrinkSet = AnimatorSet().apply { playTogether(shrink1, shrink2) }
        animatorSet = AnimatorSet().apply {
            playSequentially(growSet, shrinkSet)
            addListener(CancelAwareAnimatorListener(this))
        }
        animatorSet?.start()
    }

    private fun setupPkWebp() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 62470).isSupported) {
            return
        }
        pkAvatarWebpBorder.visibility = View.VISIBLE
        // Autoplay starts the animated border once the image loads. The controller is replaced on
        // each live bind.
        pkAvatarWebpBorder.controller = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setUri("static-cdn.example/obj/live-android/garvinia_live_gift_grouplive.webp")
                .setControllerListener(ImageLoadListener(this))
                .build()
    }

    private fun setupBackground(bgImage: ImageModel?) {
        if (PatchProxy.proxy(arrayOf(bgImage), this, changeQuickRedirect, false, 62467).isSupported) {
            return
        }
        // The null-safe check treats a missing image model, a null URL list and an empty URL list
        // the same way, hiding the background.
        if (bgImage?.urls.isNullOrEmpty()) {
            backgroundImg.visibility = View.GONE
            return
        }
        ImageLoader.showModelWithListener(backgroundImg, bgImage, AvatarImageListener(this))
        backgroundImg.visibility = View.VISIBLE
    }

    private fun setupPkAvatar(frameImage: ImageModel?) {
        if (PatchProxy.proxy(arrayOf(frameImage), this, changeQuickRedirect, false, 62471).isSupported) {
            return
        }
        // As with the background, a missing frame model or an empty URL list hides the frame view.
        if (frameImage?.urls.isNullOrEmpty()) {
            pkAvatarBorder.visibility = View.GONE
            return
        }
        ImageLoader.showModelWithListener(pkAvatarBorder, frameImage, VisibilityImageListener(this))
        pkAvatarBorder.visibility = View.VISIBLE
    }

    /**
     * Always true for this row type. updateTicketView passes this value to describeTicket.
     */
    override fun isRankHidden(): Boolean = true

    /** Rewrites the ticket line after the anchor list's ticket switch, without a full rebind. */
    fun updateTicketView(user: GroupShowUser?, ticket: TicketViewModel?) {
        // A null user counts both ticket totals as 0, and a null ticket leaves the hint text null.
        giftHintView?.text = ticket?.describeTicket(
            isRankHidden(), user?.currentRoundFanTicketCount ?: 0L, user?.fanTicketCount ?: 0L
        )
    }
}
