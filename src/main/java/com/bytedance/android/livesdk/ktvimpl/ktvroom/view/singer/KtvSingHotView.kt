/*
 * Shows a karaoke singer's live "hot" score as a text label on a gradient background, with a level
 * icon and a top-three rank mask. Updates enter through updateHotRank or updateFromMessage. They
 * set the level thresholds, the rank level and the target total, and can queue a delayed refresh
 * message to SingHotHandler. setTextWithWidth redraws the label, grows its width and recomputes
 * iconLevel, which decides the static icon. The rank level decides whether the fever colours, the
 * animated icon and the scale-up apply. The handler's message ids, the color animators and the
 * flip animator are shared state, and they are released on detach.
 */
package com.bytedance.android.livesdk.ktvimpl.ktvroom.view.singer

import android.animation.AnimatorListenerAdapter
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.ktvimpl.R
import com.facebook.drawee.backends.pipeline.Fresco

import app.ktv.conflict.KtvFeatures
import app.ktv.config.KtvConfigs
import app.ktv.config.alignViewBottom
import app.ktv.config.replaceUrlHost
import app.ktv.room.ui.AnimatedImageListener
import app.ktv.room.ui.FirstColorUpdateListener
import app.ktv.room.ui.SecondColorUpdateListener
import app.ktv.room.ui.SingHotHandler
import app.ui.util.DisplayUtils
import app.live.message.KtvHotMessage
import app.core.AppHolder

class KtvSingHotView(context: Context, attrs: AttributeSet?) :
    RelativeLayout(context, attrs, 0) {

    private val hideDelayMs = 3000L
    private val flipDurationMs = 500L

    /**
     * Receives the delayed messages sent under refreshMsgId and hideMsgId and is given this view;
     * it runs on the main looper, so its work happens on the UI thread.
     */
    private val handler = SingHotHandler(this, Looper.getMainLooper())

    private var paddingStart: Int = 0

    /**
     * The two message ids are consecutive values derived from this view's hash code.
     * removeMessages can then cancel one kind of pending message without touching the other.
     */
    val refreshMsgId = this.hashCode()
    val hideMsgId = refreshMsgId + 1

    private var startColorAnimator: ValueAnimator? = null
    private var endColorAnimator: ValueAnimator? = null

    /**
     * The colour pair that animateColors last chose as its target; it is null until that first
     * runs.
     */
    var tartGetColor: IntArray? = null
    /**
     * The two gradient end colours treated as current. animateColors compares its target against
     * this pair to skip an animation that would change nothing.
     */
    var currentColors: IntArray

    var currentHotValue: Int = 0
    var defaultValue = 1
    /**
     * The highest level passed to updateMaxValue. It is used as iconLevel only while either
     * threshold is still zero.
     */
    private var maxHotValue = 0
    var hotRankTotal = 0
    private var rankLevel = 0
    private var top3MaskShown = false

    private val zeroText = "0 "
    private var baseWidth = 0
    /**
     * A 43dp cap on the first measured label width, so one wide first value cannot set an
     * oversized base width.
     */
    private val maxWidth = DisplayUtils.dpToPx(AppHolder.application, 43f).toInt()

    private var levelLowThreshold: Long = 0L
    private var levelHighThreshold: Long = 0L
    /**
     * -1 marks "not yet computed". It differs from every level setTextWithWidth can assign from
     * the thresholds, so the first computed level always refreshes the icon.
     */
    private var iconLevel = -1

    private var flipAnimator: ValueAnimator? = null

    /**
     * Built once and reused; it auto-plays the configured animated webp icon whenever
     * updateRankIcon attaches it to the rank icon.
     */
    private val draweeController = Fresco.newDraweeControllerBuilder()
        .setUri(KtvConfigs.getSingingHotRankConfig()?.hotIconWebpUrl?.replaceUrlHost())
        .setAutoPlayAnimations(true)
        .setControllerListener(AnimatedImageListener())
        .build()

    /**
     * The label's background, set to a left-to-right linear gradient so two colours can be
     * animated separately.
     */
    val backgroundDrawable = (context.getResources()
        .getDrawable(R.drawable.garvinia_bg_sing_hot_view_bg_normal) as GradientDrawable?)?.apply {
        setOrientation(GradientDrawable.Orientation.LEFT_RIGHT)
        gradientType = GradientDrawable.LINEAR_GRADIENT
        setDither(true)
    }

    val NORMAL_COLOR = "#b9000000".parseColor()
    val FEVER_COLOR_0 = "#cc6292AF".parseColor()
    val FEVER_COLOR_1 = "#ccFF7F4D".parseColor()
    val FEVER_COLOR_2_START = "#FFCF5B".parseColor()
    val FEVER_COLOR_2_END = "#FF607E".parseColor()

    val NORMAL_COLOR_ARRAY = intArrayOf(NORMAL_COLOR, NORMAL_COLOR)
    val ARRAY_FEVER_COLOR_0 = intArrayOf(FEVER_COLOR_0, FEVER_COLOR_0)
    val ARRAY_FEVER_COLOR_1 = intArrayOf(FEVER_COLOR_1, FEVER_COLOR_1)
    val ARRAY_FEVER_COLOR_2 = intArrayOf(FEVER_COLOR_2_START, FEVER_COLOR_2_END)

    private var computedWidth = 0
    private var savedLayoutParams: ViewGroup.LayoutParams? = null

    /**
     * Padding and disabled clipping leave room for the rank icon and label to scale beyond the
     * view's own bounds during playScaleAnimation.
     */
    init {
        paddingStart = DisplayUtils.dpToPx(context, 3f).toInt()
        View.inflate(
            context,
            R.layout.garvinia_sing_hot_view,
            this
        )
        setPadding(paddingStart, 0, 0, 0)
        clipToPadding = false
        clipChildren = false

        findViewById<TextView>(R.id.tv_hotrank)
            .background = backgroundDrawable
        currentColors = intArrayOf(NORMAL_COLOR, NORMAL_COLOR)
    }

    fun showCurrentValue(
        text: CharSequence = " $currentHotValue "
    ) {
        setTextWithWidth(text)
    }

    /**
     * Maps iconLevel to a static drawable: 1 to the level2 image, 2 to the level3 image, and
     * anything else, including -1, 0 and large maxHotValue fallbacks, to the level1 image.
     */
    private fun setBackgroundResource(rankIcon: ImageView) {
        rankIcon.setImageResource(
            when (iconLevel) {
                1 -> R.drawable.garvinia_ktv_sing_hot_icon_level2
                2 -> R.drawable.garvinia_ktv_sing_hot_icon_level3
                else -> R.drawable.garvinia_ktv_sing_hot_icon_level1
            }
        )
    }

    /**
     * Sets the text, starts any colour change, then sizes the label and recomputes the icon level.
     */
    private fun setTextWithWidth(text: CharSequence) {
        val tvHotrank = findViewById<TextView>(R.id.tv_hotrank)
        tvHotrank.text = text
        animateColors()

        // A width of zero means the label has not been laid out yet, so it only wraps its content;
        // the base width is captured on the first call made after layout.
        if (tvHotrank.width == 0) {
            tvHotrank.layoutParams?.apply {
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                tvHotrank.layoutParams = this
            }
        } else {
            if (baseWidth == 0) {
                baseWidth = Math.min(tvHotrank.width, maxWidth)
                savedLayoutParams = tvHotrank.layoutParams
            }
            // Grow the label by how much wider the text is than the "0 " placeholder
            computedWidth = baseWidth + (tvHotrank.paint.measureText(text.toString()) -
                    tvHotrank.paint.measureText(zeroText)).toInt()
            // The width only ever grows. Example: base 60px, text 20px wider than "0 ", so
            // computed is 80; a later value 10px wider gives 70 and leaves 80 in place.
            // savedLayoutParams is the label's own params object.
            if (computedWidth > (savedLayoutParams?.width ?: 0)) {
                savedLayoutParams?.width = computedWidth
                tvHotrank.layoutParams = savedLayoutParams
            }
        }

        // 更新 level
        val oldLevel = iconLevel
        // Example with thresholds 100 and 500: 50 gives 0, 300 gives 1, 500 gives 1 (the
        // comparison is strict), and 600 gives 2.
        if (levelLowThreshold == 0L || levelHighThreshold == 0L) {
            iconLevel = maxHotValue
        } else {
            iconLevel = when {
                currentHotValue < levelLowThreshold -> 0
                currentHotValue > levelHighThreshold -> 2
                else -> 1
            }
        }

        if (oldLevel != iconLevel) {
            updateRankIcon(rankLevel)
        }
    }

    /**
     * Example: total 250 and current 100 give (150)/10 = 15; a gap of 5 gives 0, which is raised
     * to 1.
     */
    fun calculateDefaultValue() {
        defaultValue = maxOf(1, (hotRankTotal - currentHotValue) / 10)
    }

    /**
     * Queues a refresh 40ms later, but only while the displayed value is still below the target
     * total.
     */
    fun scheduleRefresh() {
        if (currentHotValue >= hotRankTotal) {
            return
        }
        handler.sendEmptyMessageDelayed(
            refreshMsgId,
            40L
        )
    }

    fun String.parseColor(): Int {
        return android.graphics.Color.parseColor(this)
    }

    /**
     * The local top3MaskShown shadows the field, which is cleared first, so the mask state is
     * reset whichever branch runs. The flip runs only if the mask was flagged and is actually on
     * screen.
     */
    fun startFlipAnimation() {
        val maskWasShown = top3MaskShown
        top3MaskShown = false
        val top3MaskShown = findViewById<View>(R.id.sing_hot_top3_mask)
        if (top3MaskShown.isShown && maskWasShown) {
            val flipAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                addUpdateListener { animator ->
                    rotationY = animator.animatedFraction * 180f
                    // The mask is hidden past the halfway point, while the view is edge-on at
                    // about 90 degrees, so the swap is not seen.
                    if (animator.animatedFraction > 0.5f) {
                        findViewById<View>(R.id.sing_hot_top3_mask).visibility = View.GONE
                    }
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animator: android.animation.Animator) {
                        findViewById<ImageView>(R.id.sing_hot_rank_icon).visibility = View.INVISIBLE
                        findViewById<TextView>(R.id.tv_hotrank).visibility = View.VISIBLE
                        // A blank text during the flip also runs the width and level logic once
                        // before the real value returns in onAnimationEnd.
                        setTextWithWidth(" ")
                    }
                    override fun onAnimationEnd(animator: android.animation.Animator) {
                        rotationY = 0f
                        showCurrentValue()
                        findViewById<TextView>(R.id.tv_hotrank).visibility = View.VISIBLE
                        findViewById<ImageView>(R.id.sing_hot_rank_icon).visibility = View.VISIBLE
                    }
                })
                duration = flipDurationMs
            }
            this.flipAnimator = flipAnimator
            flipAnimator.start()
        } else {
            findViewById<View>(R.id.sing_hot_top3_mask).visibility = View.GONE
            findViewById<TextView>(R.id.tv_hotrank).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.sing_hot_rank_icon).visibility = View.VISIBLE
        }
    }

    /**
     * Defaults to the rankLevel field; callers pass a level explicitly to test a value that is not
     * yet stored.
     */
    fun isLevelOne(level: Int? = rankLevel): Boolean = level == 1

    fun animateColors() {
        // Returns early only when both animators are running; if only one is running, both are
        // cancelled and restarted.
        if (startColorAnimator?.isRunning == true && endColorAnimator?.isRunning == true) {
            return
        }
        // Above the high threshold the gradient is two-colour; above the low one or below it, it
        // is flat. The choice is overridden to NORMAL unless rankLevel is 1.
        tartGetColor = if (currentHotValue > levelHighThreshold) ARRAY_FEVER_COLOR_2 else if (currentHotValue > levelLowThreshold) ARRAY_FEVER_COLOR_1 else ARRAY_FEVER_COLOR_0
        if (!isLevelOne()) {
            tartGetColor = NORMAL_COLOR_ARRAY
        }

        if (currentColors[0] == tartGetColor?.get(0) && tartGetColor?.get(1) == currentColors[1]) {
            return
        }
        animateColorsInternal(currentColors, tartGetColor ?: NORMAL_COLOR_ARRAY)
    }

    /**
     * Each gradient end gets its own 200ms ARGB animator, and each listener is given this view.
     * Old animators are cancelled first so two animations never drive the same end.
     */
    private fun animateColorsInternal(fromColors: IntArray, toColors: IntArray) {
        startColorAnimator?.cancel()
        endColorAnimator?.cancel()

        startColorAnimator = ValueAnimator.ofObject(ArgbEvaluator(), fromColors[0], toColors[0]).apply {
            addUpdateListener(FirstColorUpdateListener(this@KtvSingHotView))
            duration = 200L
            start()
        }

        endColorAnimator = ValueAnimator.ofObject(ArgbEvaluator(), fromColors[1], toColors[1]).apply {
            addUpdateListener(SecondColorUpdateListener(this@KtvSingHotView))
            duration = 200L
            start()
        }
    }

    /**
     * The animated icon needs level 1 and a value strictly above the high threshold. In the other
     * branch the stop check reads the rankLevel field, not targetLevel.
     */
    fun updateRankIcon(levelFromMessage: Int = rankLevel) {
        val targetLevel = levelFromMessage
        if (isLevelOne(targetLevel) && currentHotValue > levelHighThreshold) {
            val rankIcon = findViewById<HSImageView>(R.id.sing_hot_rank_icon)
            rankIcon.controller = draweeController
            rankIcon.background = null
            draweeController.animatable?.start()
        } else {
            if (!isLevelOne() && draweeController.animatable?.isRunning == true) {
                draweeController.animatable?.stop()
                findViewById<HSImageView>(R.id.sing_hot_rank_icon).controller = null
            }
            val rankIcon = findViewById<HSImageView>(R.id.sing_hot_rank_icon)
            setBackgroundResource(rankIcon)
        }
    }

    /**
     * Posted so the 20dp height is applied after attachment, once the parent has supplied layout
     * params; null params skip it.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        post(object : Runnable {
            override fun run() {
                layoutParams?.apply {
                    height = DisplayUtils.dpToPx(context, 20f).toInt()
                    layoutParams = this
                }
            }
        })
    }

    /**
     * Detaches the controller and stops animations. An unfinished count-up is abandoned by zeroing
     * the total and dropping pending refreshes, which also stops scheduleRefresh from re-queuing.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        findViewById<HSImageView>(R.id.sing_hot_rank_icon).controller = null
        draweeController.animatable?.stop()
        flipAnimator?.cancel()
        if (currentHotValue < hotRankTotal) {
            hotRankTotal = 0
            handler.removeMessages(refreshMsgId)
        }
    }

    /**
     * Keeps the running maximum only; lower values are ignored.
     */
    fun updateMaxValue(currentLevel: Int) {
        if (currentLevel < maxHotValue) return
        maxHotValue = currentLevel
    }

    /**
     * Totals lower than the current target are ignored. If the shown value already meets the
     * target it is drawn at once; otherwise any queued refresh is replaced by a fresh one.
     */
    fun updateHotValue(hotTotalNum: Int) {
        if (hotRankTotal > hotTotalNum)
            return

        hotRankTotal = hotTotalNum
        if (currentHotValue >= hotTotalNum) {
            showCurrentValue()
            return
        }

        handler.removeMessages(refreshMsgId)
        scheduleRefresh()
    }

    /**
     * -1 means no level change. Level 0 is applied only once and bottom-aligns the icon
     * differently. Any nonzero level restarts the 3000ms hide message, so repeated messages keep
     * postponing it.
     */
    fun updateRankLevel(rankLevelInfo: Int) {
        val rankLevelFromMessage = rankLevelInfo

        if (rankLevelFromMessage == -1) {
            return
        }

        if (rankLevelFromMessage == 0) {
            if (rankLevel == 0) {
                return
            }
            rankLevel = rankLevelFromMessage
            alignViewBottom(
                findViewById(R.id.sing_hot_rank_icon),
                false
            )
            playScaleAnimation(rankLevelFromMessage)
            return
        } else {
            // playScaleAnimation runs before rankLevel is assigned, so animateColors inside it
            // still sees the previous rank level.
            if (rankLevel != rankLevelFromMessage) {
                playScaleAnimation(rankLevelFromMessage)
            }

            rankLevel = rankLevelFromMessage
            alignViewBottom(
                findViewById(R.id.sing_hot_rank_icon),
                true
            )

            handler.removeMessages(hideMsgId)
            handler.sendEmptyMessageDelayed(hideMsgId, hideDelayMs)
        }
    }

    /**
     * updateHotValue(0) passes its guard because the total is already 0, then shows " 0 ".
     * updateRankLevel(0) animates back only if the level was nonzero. iconLevel is reset last, so
     * the next text update refreshes the icon.
     */
    fun resetState() {
        top3MaskShown = false
        maxHotValue = 0
        hotRankTotal = 0
        currentHotValue = 0
        updateHotValue(0)
        updateMaxValue(0)
        handler.removeMessages(hideMsgId)
        updateRankLevel(0)
        findViewById<TextView>(R.id.tv_hotrank).layoutParams?.apply {
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            findViewById<TextView>(R.id.tv_hotrank).layoutParams = this
        }
        iconLevel = -1
    }

    /**
     * hotValue.toInt() keeps only the low 32 bits of the Long. While the view is hidden, only the
     * text is updated and thresholds and levels are left untouched.
     */
    fun updateHotRank(
        hotValue: Long,
        maxLevel: Int,
        level: Int,
        levelFirstThreshold: Long,
        levelSecondThreshold: Long,
        needUpdateText: Boolean
    ) {
        if (!KtvFeatures.hotRankEnabled) {
            return
        }
        if (!isShown) {
            setTextWithWidth("${hotValue.toInt()}")
            return
        }
        levelLowThreshold = levelFirstThreshold
        levelHighThreshold = levelSecondThreshold
        // A level of -1 jumps the displayed value straight to hotValue instead of counting up to
        // it.
        if (level == -1) {
            currentHotValue = hotValue.toInt()
        }
        updateRankLevel(level)
        updateHotValue(hotValue.toInt())
        if (maxLevel >= maxHotValue) {
            updateMaxValue(maxLevel)
        }
    }

    /**
     * Follows the same steps as updateHotRank, reading the value, thresholds and levels from the
     * message, but it always calls updateMaxValue.
     */
    fun updateFromMessage(msg: KtvHotMessage, needUpdateText: Boolean) {
        if (!KtvFeatures.hotRankEnabled) {
            return
        }
        if (!isShown) {
            setTextWithWidth(msg.hot.toInt().toString())
            return
        }
        levelLowThreshold = msg.level2Threshold.toLong()
        levelHighThreshold = msg.level3Threshold.toLong()
        if (msg.hotStatus == -1) {
            currentHotValue = msg.hot.toInt()
        }
        updateRankLevel(msg.hotStatus)
        updateHotValue(msg.hot.toInt())
        updateMaxValue(msg.hotLevel)
    }

    /**
     * Level 1 scales the view from 1.0 to 1.3 and the icon 0.6 larger (1.6 to 1.9). Any other
     * level scales both from 1.3 down to 1.0 over 300ms.
     */
    fun playScaleAnimation(rank: Int) {
        val levelOne = isLevelOne(rank)

        if (!levelOne) {
            animateColors()
        }

        updateRankIcon(rank)

        ValueAnimator.ofFloat(0f, 0.3f).apply {
            addUpdateListener { animator ->
                if (levelOne) {
                    val scale = 1 + (animator.animatedValue as Float)
                    scaleY = scale
                    scaleX = scale
                    findViewById<ImageView>(R.id.sing_hot_rank_icon).scaleY = scale + 0.6f
                    findViewById<ImageView>(R.id.sing_hot_rank_icon).scaleX = scale + 0.6f
                } else {
                    val scale = 1.3f - (animator.animatedValue as Float)
                    scaleY = scale
                    scaleX = scale
                    findViewById<ImageView>(R.id.sing_hot_rank_icon).scaleX = scale
                    findViewById<ImageView>(R.id.sing_hot_rank_icon).scaleY = scale
                }
            }
            duration = 300L
            start()
        }
    }

    /**
     * Ranks 1 to 3 choose a mask image. The mask is shown and the label hidden only when the mask
     * was not already flagged, so repeated calls just swap the image. Any other rank removes the
     * mask.
     */
    fun showTop3Mask(ranking: Int) {
        if (!isShown) return
        val maskView = findViewById<View>(R.id.sing_hot_top3_mask)
        when (ranking) {
            1 -> maskView.setBackgroundResource(R.drawable.sing_hot_top1)
            2 -> maskView.setBackgroundResource(R.drawable.sing_hot_top2)
            3 -> maskView.setBackgroundResource(R.drawable.sing_hot_top3)
            else -> {
                maskView.visibility = View.GONE
                findViewById<TextView>(R.id.tv_hotrank).visibility = View.VISIBLE
                top3MaskShown = false
                return
            }
        }
        if (!top3MaskShown) {
            maskView.visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_hotrank).visibility = View.INVISIBLE
        }
        top3MaskShown = true
    }
}
