/*
 * Shows a challenge progress bar: a gift count becomes a 0–100 percentage, and a clipped bar
 * animates forward to it with a highlight image riding on its head. setCurrentNum turns the count
 * into a percentage using targetNum and passes it to setProgress. setProgress either starts
 * animateProgress or, while an animation runs, parks the value in pendingProgress, which is
 * chained when the animation ends. The bar reports its head position back through
 * onPositionChanged, which moves the highlight. initProgress resets this state for a new round,
 * and layoutWithAnchor sizes every part from the stage background width.
 */
package com.bytedance.android.livesdk.ktvimpl.ktvroom.view.challenge

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.bytedance.android.livesdk.ktvimpl.R
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView

import app.ktv.challenge.InfiniteLoopControllerListener

class KtvChallengeProgressView(context:Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0), ClipProgressImageView.ProgressPositionCallback
    {

    // Only changes when an animation ends, so during a run it still holds the start value that
    // setProgress compares against.
    private var currentProgress: Int = 0 // 记录当前动画后的真实进度

    // Holds just the latest value: each newer call overwrites it, so intermediate targets are
    // skipped.
    private var pendingProgress: Int? = null    //缓存动画过程中收到的新进度

    @Volatile
    private var isAnimating = false  //标记进度条动画是否正在执行

        private var currentNum = 0L
        private var targetNum = 0L

        // The single running animator; each new run detaches and cancels the previous one first.
        private var animator: ValueAnimator? = null

        private var hasLightShown = false

    companion object {
            /**
             * Shared by every instance, since it lives in the companion object.
             */
            private var lightImageUrl =
                "http://cdn-static.example/obj/live-android/garvinia_ktv_challenge_progress_light.webp"

            /**
             * Runs a progress update that was posted on [view] (ProgressUpdateRunnable): the bar
             * moves to [progress] as setProgress does, forward only.
             */
            @JvmStatic
            fun updateProgress(progressView: KtvChallengeProgressView, view: View, progress: Int) {
                // The view argument is not read; only progressView is updated.
                progressView.setProgress(progress)
            }
        }

        //进度条
        private var progressView: ClipProgressImageView? = null

        //进度条头部高光效果
        private var lightView: SimpleDraweeView? = null

        //当前礼物个数
        private var currentNumView : TextView? = null

        //目标礼物个数
        private var targetNumView : TextView? = null


    init {
            LayoutInflater.from(context).inflate(R.layout.garvinia_ktv_challenge_progress_view, this, true)

            progressView = findViewById(R.id.progressView)
            lightView = findViewById(R.id.viewLight)
            currentNumView = findViewById(R.id.tvCurrentGiftNum)
            targetNumView = findViewById(R.id.tvTargetGiftNum)

            // Lets the bar call back into onPositionChanged with the x position of its head, which
            // drives the highlight.
            progressView?.setProgressPositionCallback(this)

            // Turned off so the highlight can still be drawn when onPositionChanged lifts it above
            // this layout's bounds with a negative translationY.
            clipChildren = false
            clipToPadding = false

            initLightAnim()
        }

        //设置任务进度条自适应
        fun layoutWithAnchor(seatView: View?, nestScrollViewScrollY: Int) {
            var seatSize = 0

            // If the seat has no parent view, or that parent lacks the stage background, seatSize
            // stays 0 and every size below collapses to 0 or 1 px.
            val stageView = (seatView?.parent as? View)?.findViewById<View>(R.id.ktv_stage_background)
            stageView?.let {
                seatSize =it.width
            }

            // Worked example: a stage width of 1000 and a scroll of 100 give a bottom margin of
            // 304 − 100 = 204 px. Scrolling further lowers the bar, and the margin can become
            // negative.
            val bottomMargin = seatSize * 0.304f - nestScrollViewScrollY

            val lp = this.layoutParams as? MarginLayoutParams ?: MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            lp.bottomMargin = bottomMargin.toInt()
            this.layoutParams = lp

            // With a width of 1000, the bar is 128 + 1 = 129 px tall, the highlight is a 129 px
            // square, and both clip padding and the label margins are 165 px. The +1 keeps each of
            // these sizes at least 1 px.
            val widgetHeight = seatSize * 0.128f
            val insetX = (seatSize * 0.165f)

            progressView?.setClipLeftPadding(insetX.toInt())
            progressView?.setClipRightPadding(insetX.toInt())

            val root = progressView
            if (root != null) {
                root.layoutParams = root.layoutParams?.apply {
                    width = seatSize
                    height = (widgetHeight.toInt() + 1)
                }
            }

            val lightRoot = lightView
            if (lightRoot != null) {
                lightRoot.layoutParams = lightRoot.layoutParams?.apply {
                    width = (widgetHeight.toInt() + 1)
                    height = width
                }
            }

            val tvCurrentLp = currentNumView?.layoutParams as? MarginLayoutParams ?: MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            // Margins are set, not added to, so calling this again leaves the number labels
            // at the same inset.
            tvCurrentLp.leftMargin = insetX.toInt()
            currentNumView?.layoutParams = tvCurrentLp

            val tvTargetLp = targetNumView?.layoutParams as? MarginLayoutParams ?: MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            tvTargetLp.rightMargin = insetX.toInt()
            targetNumView?.layoutParams = tvTargetLp
        }

        private fun initLightAnim() {
            lightView?.apply {
                // Builds a Fresco controller that autoplays the animated highlight image and
                // attaches an InfiniteLoopControllerListener.
                val controller = Fresco.newDraweeControllerBuilder()
                    .setUri(Uri.parse(lightImageUrl))
                    .setAutoPlayAnimations(true)
                    .setControllerListener(InfiniteLoopControllerListener())
                    .build()
                setController(controller)
            }
        }

        private fun setProgress(newProgress: Int) {
            // Values at or below the last finished progress are dropped. A value between the start
            // and end of a running animation is still parked, but it is discarded when the
            // animation ends.
            if (newProgress <= currentProgress) return // 忽略非递增进度

            if (isAnimating) {
                pendingProgress = newProgress // 动画执行中，缓存最新进度
            } else {
                animateProgress(currentProgress, newProgress)
            }
        }

        /**
         * 更新任务进度条和流星光动画
         */
        private fun updateProgressAndLight(progress: Int) {
            progressView?.setProgress(progress)

            // 控制流星光显示/隐藏
            if (progress in 2..98) {
                lightView?.isVisible = true
            } else {
                lightView?.isVisible = false
            }
        }

        private fun animateProgress(fromProgress: Int, toProgress: Int) {
            // Set before the old animator is cancelled, so setProgress calls arriving meanwhile
            // are parked rather than starting a second animation.
            isAnimating = true // 标记动画开始

            // 取消可能存在的正在执行的动画
            animator?.removeAllUpdateListeners()
            // Listeners are removed before cancel() because cancel fires onAnimationEnd. Otherwise
            // the old run would overwrite currentProgress and start its pending chain.
            animator?.removeAllListeners()
            animator?.cancel()

            // 计算动画的总时长
            val duration = (toProgress - fromProgress) / 100.0f * 2000L
            // 初始化动画器
            animator = ValueAnimator.ofInt(fromProgress, toProgress)
            // Duration scales with the distance moved, at 2000 ms per 100 points. For example,
            // going from 30 to 55 takes 25/100 × 2000 = 500 ms.
            animator?.duration = duration.toLong()
            animator?.addUpdateListener { valueAnimator ->
                val progress = valueAnimator.animatedValue as? Int ?: return@addUpdateListener
                updateProgressAndLight(progress)
            }
            animator?.interpolator = AccelerateDecelerateInterpolator()
            animator?.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // Only at this point does the real progress advance, and the end value is
                    // drawn once more in case the last frame stopped short of it.
                    currentProgress = toProgress // 更新当前进度为动画后的真实进度
                    updateProgressAndLight(toProgress)

                    // 检查是否有缓存的进度需要执行
                    pendingProgress?.let { nextProgress ->
                        if (nextProgress > currentProgress) {
                            // isAnimating stays true across the chain, so values arriving during
                            // the follow-up run are parked as well.
                            animateProgress(currentProgress, nextProgress)
                        } else {
                            // 进度已失效，停止动画
                            isAnimating = false
                        }
                        pendingProgress = null
                    } ?: run {
                        isAnimating = false // 无缓存，标记动画结束
                    }
                }
            })
            animator?.start()
        }

        override fun onPositionChanged(progressX: Int) {
            val lightWidth = lightView?.width ?: 0
            val lightHeight = lightView?.height ?: 0
            // Centres the highlight horizontally on the head of the bar.
            val newX = progressX.toFloat() - lightWidth / 2f
            lightView?.translationX =  newX

            val centerX = width / 2f
            val distance = if (progressX >= centerX) {
                progressX - centerX // 右侧时，距离为正（从0到centerX，最大距离为centerX）
            } else {
                centerX - progressX // 左侧时，距离也为正（防止负数）
            }

            // 距离中心线越远，程度越深（0~1 之间）
            val degree = distance / centerX

            // Lifts the highlight by up to a quarter-eighth... more precisely by up to
            // lightHeight/8, in proportion to its distance from the centre. For example, with a
            // width of 400 and the head at 300, the distance is 100 and degree is 0.5; a light
            // height of 80 then gives a lift of −5 px. At either edge the lift is the full −10 px.
            val newY = degree * ( -(lightHeight / 8f)) //测算出能遮盖住进度条最高点 -lightHeight / 8f
            lightView?.translationY =  newY
        }

        /**
         * Keeps the bar [margin] px above the bottom of [anchor], the room view it is shown in
         * (the challenge panel passes 67dp, clear of the lyrics).
         */
        fun bindMargin(anchor: View, margin: Int) {
            val lp = layoutParams as? MarginLayoutParams ?: MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            lp.bottomMargin = margin
            layoutParams = lp
            // The anchor is asked to lay out again so the new margin takes effect.
            anchor.requestLayout()
        }

        /**
         * A new challenge round: the bar starts again from [score] towards [target].
         */
        fun initProgress(score: Long, target: Long) {
            // Listeners are detached before cancel() so the end callback cannot restore the
            // previous round's progress or start its pending value.
            animator?.removeAllUpdateListeners()
            animator?.removeAllListeners()
            animator?.cancel()
            isAnimating = false
            pendingProgress = null
            // Resetting to 0 makes the following setCurrentNum animate up from empty, since
            // setProgress only moves forward.
            currentProgress = 0
            updateProgressAndLight(0)
            // The target must be set before the count: setCurrentNum computes the percentage from
            // targetNum and skips the update entirely while targetNum is 0 or below.
            setTargetNum(target)
            setCurrentNum(score)
        }

        fun setCurrentNum(num: Long) {
            currentNum = num
            // Counts above 100000 are shown as the fixed label instead of the number.
            currentNumView?.text = if (num<=100000) num.toString() else "10w+"
            if (targetNum > 0) {
                val progress = if (currentNum < targetNum) {
                    currentNum.toFloat() / targetNum * 100
                } else {
                    100f // 当前值达到或超过目标值，进度为100%
                }
                // The fraction is truncated rather than rounded. For example, 25 of a target of 80
                // gives 31.25, which becomes 31; counts at or past the target give 100.
                setProgress(progress.toInt())
            }
        }

        fun setTargetNum(num: Long) {
            targetNum = num
            targetNumView?.text = num.toString()
        }

}
