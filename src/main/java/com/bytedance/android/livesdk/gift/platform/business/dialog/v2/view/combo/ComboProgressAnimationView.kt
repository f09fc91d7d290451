/*
 * Animates the gift-combo counter: a progress bar, a count label that climbs as the combo grows,
 * and a pop-up effect image when the count reaches a threshold. Thresholds come from the global
 * combo list in GiftManager, merged with per-gift hint thresholds when the hint setting is on.
 * setComboCount drives each tick. onComboReset and onComboFinish close a sequence. The count, bar
 * and special image each have their own AnimatorSet field, and a new animation on a target always
 * cancels the old one first. Shared flags such as isLastCombo and translationOffset carry state
 * from the tick that set them to later hide and reset calls.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.combo

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.Typeface
import android.os.Vibrator
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.gift.R
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.gift.platform.core.manager.GiftManager

import app.gift.message2.GiftInfo
import app.gift.combo.wave.ComboProgressImageCallback
import app.gift.combo.wave.ComboProgressStartAnimator
import app.gift.combo.wave.ComboProgressEndAnimator
import android.animation.AnimatorListenerAdapter
import app.gift.info.ComboInfo
import app.ui.util.DisplayUtils.dpToPx
import app.common.util.ImageLoader
import app.common.util.ImageLoader2.ImageLoadListener
import android.view.animation.PathInterpolator
import com.meituan.robust.ChangeQuickRedirect
import live.util2.LiveUtils

import java.util.ArrayList
import java.util.Random

class ComboProgressAnimationView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {
    /**
     * Last count passed to setComboCount. A smaller incoming value is treated as the start of a
     * new combo sequence.
     */
    private var comboCount = 0
    /**
     * Highest threshold in the global combo list, read once at construction. It stays 0 if the
     * list was empty then.
     */
    private var lastComboCount = 0
    /**
     * Resting translationY of the special image set by playSpecialComboAnimation: 36dp for the
     * final threshold outside hint mode, else 0. Reset, finish and hide start from it.
     */
    private var translationOffset = 0f
    /**
     * True when the latest non-hint tick hit a global threshold. onComboFinish then hides the
     * count after 100ms instead of 1800ms.
     */
    private var hasComboMatch = false
    /**
     * True when the matched threshold is the last entry of the global list. In that case the
     * effect image stays on screen instead of popping away.
     */
    private var isLastCombo = false
    /**
     * Within this class it is only written, being cleared when startSpecialHide runs.
     */
    var isEndPending = false
    var isRunning = false
    /**
     * Mirrors the inAnimation flag of the last playSpecialComboAnimation call. While it is set,
     * reset and finish leave the special image alone.
     */
    private var isHintMode = false
    private var gift: GiftInfo? = null
    /**
     * Ascending thresholds used for progress and vibration. It holds either a copy of the global
     * list or a merge of it with hint thresholds (see updateComboInfoList).
     */
    private val comboInfoList = ArrayList<ComboInfo>()
    /**
     * Each animator field is owned by its cancel method, which stops it and nulls it before a
     * replacement is built.
     */
    private var countAnimator: AnimatorSet? = null
    private var progressBarAnimator: AnimatorSet? = null
    private var specialAnimator: AnimatorSet? = null

    init {
        // Inflating into this FrameLayout makes every findViewById below resolve inside the
        // inflated layout.
        LayoutInflater.from(context).inflate(R.layout.garvinia_base_gift_combo_progress, this)
        val comboInfos = GiftManager.inst().giftComboInfo
        if (comboInfos.size > 0) {
            lastComboCount = comboInfos[comboInfos.size - 1].comboCount
        }
        // If the font asset fails to load, the error is logged and the three count labels keep
        // their default typeface.
        try {
            val customTypeface = Typeface.createFromAsset(
                context.assets,
                "font/garvinia_base_gift_combo_font.ttf"
            )
            findViewById<TextView>(R.id.combo_count_tv_1)?.typeface = customTypeface
            findViewById<TextView>(R.id.combo_count_tv_2)?.typeface = customTypeface
            findViewById<TextView>(R.id.combo_count_tv_3)?.typeface = customTypeface
        } catch (e: Exception) {
            LiveUtils.logError(
                e,
                LiveUtils.printAndBuild(e, "load font asset exception: ").toString(),
                "ComboProgressAnimationView"
            )
        }
        // The list was just created and is empty, so it is always seeded from the global
        // thresholds. This gives updateCountTranslation data before setGift is called.
        if (comboInfoList.isEmpty()) {
            comboInfoList.addAll(GiftManager.inst().giftComboInfo)
        }
    }

    /**
     * Listeners are removed before cancel so the cancel callback (which sets the count container
     * to GONE) does not fire for an animation being replaced.
     */
    fun cancelCountAnimator() {
        countAnimator?.let {
            if (it.isRunning) {
                it.removeAllListeners()
                it.cancel()
            }
        }
        countAnimator = null
    }

    /**
     * Same pattern as cancelCountAnimator. Dropping the listeners keeps the bar's GONE-on-cancel
     * handler from hiding a bar that is about to animate again.
     */
    fun cancelProgressBarAnimator() {
        progressBarAnimator?.let {
            if (it.isRunning) {
                it.removeAllListeners()
                it.cancel()
            }
        }
        progressBarAnimator = null
    }

    /**
     * Removing listeners also suppresses startSpecialHide's cancel handler, which would otherwise
     * reload the final effect image.
     */
    fun cancelSpecialAnimator() {
        specialAnimator?.let {
            if (it.isRunning) {
                it.removeAllListeners()
                it.cancel()
            }
        }
        specialAnimator = null
    }

    /**
     * Stops all three animations without firing their end or cancel handlers.
     */
    fun release() {
        cancelCountAnimator()
        cancelProgressBarAnimator()
        cancelSpecialAnimator()
    }

    /* -------------------------- Core -------------------------- */

    fun setGift(gift: GiftInfo?) {
        // The merged threshold list is built from the argument itself, so it matches the gift
        // being stored.
        updateComboInfoList(gift)
        this.gift = gift
    }

    fun getGift(): GiftInfo? {
        return gift
    }

    /**
     * Both containers are made visible even when the count is unchanged, so a repeated value
     * restores hidden views without restarting any animation.
     */
    fun setComboCount(realConbo: Int) {
        findViewById<ConstraintLayout>(R.id.combo_progress_bar_container)?.visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.combo_count_container)?.visibility = View.VISIBLE
        if (comboCount == realConbo) {
            return
        }
        // A lower count starts a new sequence, so the final-threshold state is cleared and the
        // effect image collapsed to zero scale.
        if (comboCount > realConbo) {
            isLastCombo = false
            findViewById<HSImageView>(R.id.special_combo_iv)?.scaleX = 0f
            findViewById<HSImageView>(R.id.special_combo_iv)?.scaleY = 0f
        }
        comboCount = realConbo
        // A count of 0 only records the reset; the labels keep their old text.
        if (comboCount == 0) {
            return
        }
        findViewById<TextView>(R.id.combo_count_tv_1)?.text = "$realConbo"
        findViewById<TextView>(R.id.combo_count_tv_2)?.text = "$realConbo"
        findViewById<TextView>(R.id.combo_count_tv_3)?.text = "$realConbo"
        // The first tick grows the progress bar from 20% to full height.
        if (realConbo == 1) {
            startProgressBarShow()
        }
        val isSupportComboHint = LiveSettingKeys.SUPPORT_GIFT_COMBO_HINT.value
        // Hint thresholds take priority. A hint fires when realConbo equals curLeftGiftCount -
        // leftGiftCount + 1. For example, curLeftGiftCount 10 and leftGiftCount 4 match on the 7th
        // tick (10 - 7 + 1 = 4).
        if (isSupportComboHint && gift?.extra != null) {
            for (hintInfo in gift?.extra!!.dataList) {
                if (hintInfo.leftGiftCount == gift?.extra!!.curLeftGiftCount - realConbo + 1) {
                    findViewById<ConstraintLayout>(R.id.combo_count_container)?.visibility =
                        View.GONE
                    ImageLoader.displayModelWithCallback(
                        findViewById<HSImageView>(R.id.special_combo_iv),
                        hintInfo.hintImg,
                        ComboHintImageCallback(gift?.extra!!, hintInfo, this, realConbo)
                    )
                    // The early return skips the global-threshold scan, so hasComboMatch keeps its
                    // value from the previous tick.
                    updateCountTranslation()
                    return
                }
            }
        }
        hasComboMatch = false
        // Matching uses the global list, not comboInfoList, so hint thresholds never set
        // isLastCombo.
        for (i in 0 until GiftManager.inst().giftComboInfo.size) {
            val info = GiftManager.inst().giftComboInfo[i]
            if (realConbo == info.comboCount) {
                hasComboMatch = true
                isLastCombo = i == GiftManager.inst().giftComboInfo.size - 1
                // For the final threshold the count stays visible next to the image; for earlier
                // thresholds the image replaces the count.
                if (!isLastCombo) {
                    findViewById<ConstraintLayout>(R.id.combo_count_container)?.visibility =
                        View.GONE
                }
                ImageLoader.displayModelWithCallback(
                    findViewById<HSImageView>(R.id.special_combo_iv),
                    info.comboEffectImg,
                    object : ImageLoadListener {
                        // If the effect image fails to load, the count is shown again so the tick
                        // is not left blank.
                        override fun onLoadFailed(model: ImageModel?, e: Exception?) {
                            findViewById<ConstraintLayout>(R.id.combo_count_container)?.visibility =
                                View.VISIBLE
                        }

                        override fun onLoadSuccess(
                            model: ImageModel?,
                            width: Int,
                            height: Int,
                            isAnimatable: Boolean
                        ) {
                            // Image loads are asynchronous. If a reset has dropped comboCount
                            // below the first threshold before the image arrives, the pop
                            // animation is skipped.
                            if (GiftManager.inst().giftComboInfo.size > 0 &&
                                comboCount < GiftManager.inst().giftComboInfo[0].comboCount
                            ) {
                                return
                            }
                            if (findViewById<HSImageView>(R.id.special_combo_iv)?.layoutParams is ViewGroup.LayoutParams) {
                                // The image keeps its aspect ratio at a fixed height from
                                // resources. For example, a 200x100 image gets a width of twice
                                // that height.
                                val ratio = 1f * width / height
                                val layoutParams =
                                    findViewById<HSImageView>(R.id.special_combo_iv)?.layoutParams
                                layoutParams?.height = context.resources.getDimension(
                                    R.dimen.garvinia_gift_special_combo_view_height
                                ).toInt()
                                if (layoutParams != null) {
                                    layoutParams.width = (layoutParams.height * ratio).toInt()
                                }
                                findViewById<HSImageView>(R.id.special_combo_iv)?.layoutParams =
                                    layoutParams
                            }
                            // The tilt is -5 degrees for an even draw from 0..9 and +5 otherwise.
                            val offset = if (Random().nextInt(10) % 2 == 0) -5.0f else 5.0f
                            findViewById<HSImageView>(R.id.special_combo_iv)?.rotation = offset
                            playSpecialComboAnimation(false)
                        }

                        override fun onLoadStart(imageModel: ImageModel?) {}
                    }
                )
                break
            }
        }
        // No threshold hit, so the plain count is shown.
        if (!hasComboMatch) {
            findViewById<ConstraintLayout>(R.id.combo_count_container)?.visibility = View.VISIBLE
        }
        updateCountTranslation()
    }

    /**
     * The bar is cancelled without its GONE handler and set back to full height.
     */
    fun onComboReset() {
        cancelProgressBarAnimator()
        findViewById<ConstraintLayout>(R.id.combo_progress_bar_container)?.scaleY = 1.0f
        // Only counts strictly above the last global threshold pin the special image at its
        // resting offset and full scale. Hint mode keeps its own animation running.
        val isSpecialComboCount = comboCount > lastComboCount
        if (isSpecialComboCount && !isHintMode) {
            cancelSpecialAnimator()
            findViewById<HSImageView>(R.id.special_combo_iv)?.translationY = translationOffset
            findViewById<HSImageView>(R.id.special_combo_iv)?.scaleX = 1.0f
            findViewById<HSImageView>(R.id.special_combo_iv)?.scaleY = 1.0f
        }
        // Each entry whose count equals comboCount vibrates for 50ms, so a value that appears
        // twice in the merged list vibrates twice.
        for (comboInfo in comboInfoList) {
            if (comboInfo?.comboCount == comboCount) {
                (context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(50)
            }
        }
    }

    fun onComboFinish() {
        cancelProgressBarAnimator()
        findViewById<ConstraintLayout>(R.id.combo_progress_bar_container)?.scaleY = 1f
        // Unlike onComboReset, this uses >=, so a combo ending exactly on the final threshold also
        // animates the special image away.
        val isSpecialComboCount = comboCount >= lastComboCount
        if (isSpecialComboCount && !isHintMode) {
            findViewById<HSImageView>(R.id.special_combo_iv)?.translationY = translationOffset
            findViewById<HSImageView>(R.id.special_combo_iv)?.scaleX = 1f
            findViewById<HSImageView>(R.id.special_combo_iv)?.scaleY = 1f
            startSpecialHide()
        }
        startProgressBarHide()
        // A count that hit a threshold is already hidden behind the effect image, so it can leave
        // quickly.
        startCountHide(if (hasComboMatch) 100L else 1800L)
        (context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(50)
    }

    /**
     * Moves the count container up 38dp times the progress fraction. The count is cancelled first
     * so an in-flight hide cannot fight the new position.
     */
    fun updateCountTranslation() {
        cancelCountAnimator()
        if (LiveSettingKeys.SUPPORT_GIFT_COMBO_HINT.value) {
            val hintGiftCount = gift?.extra?.dataList?.size ?: 0
            if (hintGiftCount > 0) {
                // Rebuilding here picks up the gift's current curLeftGiftCount, which shifts where
                // the hint thresholds fall.
                updateComboInfoList(gift)
            }
        }
        // Fraction of the way from the previous combo threshold to the next one
        val currentSource = if (isLastCombo) {
            1f
        } else {
            var comboFactor = 1f
            for (i in comboInfoList.indices) {
                if (comboCount < (comboInfoList[i]?.comboCount ?: 0)) {
                    comboFactor = if (i == 0) {
                        comboCount / (comboInfoList[i]?.comboCount?.toFloat() ?: 1f)
                    } else {
                        1f * (comboCount - (comboInfoList[i - 1]?.comboCount ?: 0)) /
                            ((comboInfoList[i]?.comboCount ?: 0) -
                                (comboInfoList[i - 1]?.comboCount ?: 0))
                    }
                    break
                }
            }
            comboFactor
        }
        if (GiftManager.inst().giftComboInfo.size > 0) {
            // The count background is hidden once the count reaches the final global threshold.
            findViewById<View>(R.id.combo_count_bg)?.visibility =
                if (comboCount >= (GiftManager.inst().giftComboInfo[GiftManager.inst().giftComboInfo.size - 1]?.comboCount
                        ?: 0)
                ) View.INVISIBLE else View.VISIBLE
        }
        val offset = dpToPx(this.context, 38f) * currentSource
        findViewById<ConstraintLayout>(R.id.combo_count_container)?.translationY = -offset
    }

    /**
     * A single-value ObjectAnimator animates from the container's current translationY down to
     * 32dp. The container then ends GONE whether the animation finishes or is cancelled from
     * outside.
     */
    fun startCountHide(duration: Long) {
        cancelCountAnimator()
        countAnimator = AnimatorSet()
        val animator1 = ObjectAnimator.ofFloat(
            findViewById<ConstraintLayout>(R.id.combo_count_container),
            "translationY",
            dpToPx(context, 32f)
        )
        countAnimator?.playTogether(animator1)
        countAnimator?.let {
            // All three hide animations share this ease-in curve, which starts slowly and
            // accelerates away.
            it.interpolator = PathInterpolator(0.66f, 0.0f, 0.86f, 0.0f)
        }
        countAnimator?.duration = duration
        countAnimator?.start()
        countAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                findViewById<ConstraintLayout>(R.id.combo_count_container)?.visibility =
                    View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {
                findViewById<ConstraintLayout>(R.id.combo_count_container)?.visibility =
                    View.GONE
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
    }

    fun startProgressBarHide() {
        cancelProgressBarAnimator()
        progressBarAnimator = AnimatorSet()
        // Putting the pivot at the bottom edge makes the bar shrink toward its base. A height of 0
        // (not yet laid out) puts the pivot at the top.
        findViewById<ConstraintLayout>(R.id.combo_progress_bar_container)?.pivotY =
            (findViewById<ConstraintLayout>(R.id.combo_progress_bar_container)?.height ?: 0).toFloat()
        val animator1 = ObjectAnimator.ofFloat(
            findViewById<ConstraintLayout>(R.id.combo_progress_bar_container),
            "scaleY",
            1.0f,
            0.2f
        )
        progressBarAnimator?.playTogether(animator1)
        progressBarAnimator?.let {
            it.interpolator = PathInterpolator(0.66f, 0.0f, 0.86f, 0.0f)
        }
        // 1800ms matches the special image's final-threshold hide and the default count hide
        // delay.
        progressBarAnimator?.duration = 1800L
        // The bar is made visible before shrinking so a bar hidden by an earlier hide still plays
        // this animation.
        findViewById<ConstraintLayout>(R.id.combo_progress_bar_container)?.visibility = View.VISIBLE
        progressBarAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                findViewById<ConstraintLayout>(R.id.combo_progress_bar_container)?.visibility =
                    View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {
                findViewById<ConstraintLayout>(R.id.combo_progress_bar_container)?.visibility =
                    View.GONE
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
        progressBarAnimator?.start()
    }

    private fun startProgressBarShow() {
        cancelProgressBarAnimator()
        progressBarAnimator = AnimatorSet()
        // Unlike the hide, the grow animation uses a fixed 110dp pivot rather than the measured
        // height.
        findViewById<ConstraintLayout>(R.id.combo_progress_bar_container)?.pivotY = dpToPx(
            context,
            110.0f
        )
        val animator = ObjectAnimator.ofFloat(
            findViewById<ConstraintLayout>(R.id.combo_progress_bar_container),
            "scaleY",
            0.2f,
            1.0f
        )
        progressBarAnimator?.playTogether(animator)
        progressBarAnimator?.duration = 200L
        progressBarAnimator?.let {
            it.interpolator = PathInterpolator(0.0f, 0.0f, 0.58f, 1.0f)
        }
        progressBarAnimator?.addListener(ComboProgressStartAnimator(this))
        progressBarAnimator?.start()
    }

    /**
     * For the final threshold, the image sinks from its resting offset to 90dp while shrinking to
     * zero over 1800ms. Otherwise it drops 50dp in 300ms and then shrinks. Both paths clear
     * isHintMode first.
     */
    fun startSpecialHide() {
        cancelSpecialAnimator()
        isHintMode = false
        specialAnimator = AnimatorSet()
        if (isLastCombo) {
            val animator1 = ObjectAnimator.ofFloat(
                findViewById<HSImageView>(R.id.special_combo_iv),
                "translationY",
                translationOffset, dpToPx(this.context, 90.0f)
            )
            val scaleX = PropertyValuesHolder.ofFloat("scaleX", 0.0f)
            val scaleY = PropertyValuesHolder.ofFloat("scaleY", 0.0f)
            val animator2 = ObjectAnimator.ofPropertyValuesHolder(
                findViewById<HSImageView>(R.id.special_combo_iv), scaleX, scaleY
            )
            specialAnimator?.playTogether(animator1, animator2)
            specialAnimator?.let {
                it.interpolator = PathInterpolator(0.66f, 0.0f, 0.86f, 0.0f)
            }
            specialAnimator?.duration = 1800L
        } else {
            val animator1 = ObjectAnimator.ofFloat(
                findViewById<HSImageView>(R.id.special_combo_iv),
                "translationY",
                0.0f,
                dpToPx(this.context, 50.0f)
            )
            val scaleX = PropertyValuesHolder.ofFloat("scaleX", 0.0f)
            val scaleY = PropertyValuesHolder.ofFloat("scaleY", 0.0f)
            val animator2 = ObjectAnimator.ofPropertyValuesHolder(
                findViewById<HSImageView>(R.id.special_combo_iv), scaleX, scaleY
            )
            animator1.duration = 300
            animator1.interpolator = PathInterpolator(0.42f, 0.0f, 1.0f, 1.0f)
            specialAnimator?.playSequentially(animator1, animator2)
        }
        // After a final-threshold hide, the highest threshold's image is reloaded through
        // showSpecialComboImage(false), whether the hide ends or is cancelled.
        specialAnimator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (isLastCombo) {
                    showSpecialComboImage(false)
                }
            }

            override fun onAnimationCancel(animation: Animator) {
                if (isLastCombo) {
                    showSpecialComboImage(false)
                }
            }
        })
        specialAnimator?.start()
        isEndPending = false
    }

    /**
     * Does nothing when the global threshold list is empty. Otherwise it loads the last entry's
     * effect image and hands the flag to the callback.
     */
    fun showSpecialComboImage(inAnimation: Boolean) {
        val count = GiftManager.inst().giftComboInfo.size
        if (count <= 0) {
            return
        }
        ImageLoader.displayModelWithCallback(
            findViewById<HSImageView>(R.id.special_combo_iv),
            GiftManager.inst().giftComboInfo[count - 1].comboEffectImg,
            ComboProgressImageCallback(this, inAnimation)
        )
    }

    fun playSpecialComboAnimation(inAnimation: Boolean) {
        isHintMode = inAnimation
        cancelSpecialAnimator()
        specialAnimator = AnimatorSet()
        // A final-threshold pop outside hint mode rests 36dp lower and, below, skips the hide
        // phase, so the image stays on screen.
        translationOffset = if (isLastCombo && !inAnimation) {
            dpToPx(this.context, 36f)
        } else {
            0f
        }
        // Phase 1: the image rises from 90dp to its offset in 150ms while popping from 0 to 1.3x
        // in 250ms.
        val animator1 = ObjectAnimator.ofFloat(
            findViewById<HSImageView>(R.id.special_combo_iv),
            "translationY",
            dpToPx(this.context, 90.0f), translationOffset
        )
        animator1.duration = 150
        val scaleX1 = PropertyValuesHolder.ofFloat("scaleX", 0.0f, 1.3f)
        val scaleY1 = PropertyValuesHolder.ofFloat("scaleY", 0.0f, 1.3f)
        val animator2 = ObjectAnimator.ofPropertyValuesHolder(
            findViewById<HSImageView>(R.id.special_combo_iv), scaleX1, scaleY1
        )
        animator2.duration = 250
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(animator1, animator2)
        // Phases 2-4 settle the scale 1.3 to 0.9 to 1.02 to 1.0. Each AnimatorSet interpolator is
        // applied to its child animations, and the whole pop lasts 250+200+250+250 = 950ms.
        val scaleX2 = PropertyValuesHolder.ofFloat("scaleX", 1.3f, 0.9f)
        val scaleY2 = PropertyValuesHolder.ofFloat("scaleY", 1.3f, 0.9f)
        val animator3 = ObjectAnimator.ofPropertyValuesHolder(
            findViewById<HSImageView>(R.id.special_combo_iv), scaleX2, scaleY2
        )
        animator3.duration = 200
        val scaleX3 = PropertyValuesHolder.ofFloat("scaleX", 0.9f, 1.02f)
        val scaleY3 = PropertyValuesHolder.ofFloat("scaleY", 0.9f, 1.02f)
        val animator4 = ObjectAnimator.ofPropertyValuesHolder(
            findViewById<HSImageView>(R.id.special_combo_iv), scaleX3, scaleY3
        )
        animator4.duration = 250
        val scaleX4 = PropertyValuesHolder.ofFloat("scaleX", 1.02f, 1.0f)
        val scaleY4 = PropertyValuesHolder.ofFloat("scaleY", 1.02f, 1.0f)
        val animator5 = ObjectAnimator.ofPropertyValuesHolder(
            findViewById<HSImageView>(R.id.special_combo_iv), scaleX4, scaleY4
        )
        animator5.duration = 250
        val scaleAnimator = AnimatorSet()
        scaleAnimator.playSequentially(animatorSet, animator3, animator4, animator5)
        scaleAnimator.interpolator = PathInterpolator(0.42f, 0.0f, 0.58f, 1.0f)

        // The constant alpha 1 to 1 adds no visible change, but it stretches the hide phase to
        // 300ms while the 150ms shrink to zero runs at its start.
        val animator6 =
            ObjectAnimator.ofFloat(findViewById<HSImageView>(R.id.special_combo_iv), "alpha", 1f, 1f)
        animator6.duration = 300
        val scaleX5 = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.0f)
        val scaleY5 = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.0f)
        val animator7 = ObjectAnimator.ofPropertyValuesHolder(
            findViewById<HSImageView>(R.id.special_combo_iv), scaleX5, scaleY5
        )
        animator7.duration = 150
        val hideAnimator = AnimatorSet()
        hideAnimator.playTogether(animator6, animator7)
        hideAnimator.interpolator = PathInterpolator(0.42f, 0.0f, 1.0f, 1.0f)
        if (isLastCombo && !inAnimation) {
            specialAnimator?.playSequentially(scaleAnimator)
        } else {
            specialAnimator?.playSequentially(scaleAnimator, hideAnimator)
        }
        specialAnimator?.addListener(ComboProgressEndAnimator(this, inAnimation))
        specialAnimator?.start()
    }

    /**
     * Without hints, the global list is copied as is. With hints, the two lists are merged like
     * sorted runs, so the result is ascending when both sources are.
     */
    fun updateComboInfoList(giftInfo: GiftInfo?) {
        this.comboInfoList.clear()
        var hintGiftCount = 0
        if (LiveSettingKeys.SUPPORT_GIFT_COMBO_HINT.value) {
            hintGiftCount = giftInfo?.extra?.dataList?.size ?: 0
        }
        if (hintGiftCount > 0) {
            // Merge the gift's combo thresholds with the hint thresholds
            var comboIdx = 0
            var hintIdx = 0
            while (comboIdx < GiftManager.inst().giftComboInfo.size &&
                hintIdx < (giftInfo?.extra?.dataList?.size ?: 0)
            ) {
                val comboInfo = GiftManager.inst().giftComboInfo[comboIdx]
                // Hint threshold = curLeftGiftCount - leftGiftCount + 1, the same rule
                // setComboCount matches against.
                val hintInfoCount = (giftInfo?.extra?.curLeftGiftCount ?: 0) -
                    (giftInfo?.extra?.dataList?.get(hintIdx)?.leftGiftCount ?: 0) +
                    1
                // Example: global [10, 66] and hints giving [7, 20] produce [7, 10, 20, 66]. On a
                // tie the hint is added first and the global entry on a later step.
                if (comboInfo.comboCount < hintInfoCount) {
                    if (comboInfo.comboCount > 0) {
                        comboInfoList.add(comboInfo)
                    }
                    comboIdx++
                } else {
                    val hintInfo = ComboInfo()
                    hintInfo.comboCount = hintInfoCount
                    hintInfo.comboEffectImg =
                        giftInfo?.extra?.dataList?.get(hintIdx)?.hintImg
                    // Thresholds of 0 or below are dropped from both sources during the merge. The
                    // non-hint path at the end keeps them.
                    if (hintInfo.comboCount > 0) {
                        comboInfoList.add(hintInfo)
                    }
                    hintIdx++
                }
            }
            // Remaining global thresholds are appended once the hints run out.
            while (comboIdx < GiftManager.inst().giftComboInfo.size) {
                val comboInfo = GiftManager.inst().giftComboInfo[comboIdx]
                if (comboInfo.comboCount > 0) {
                    comboInfoList.add(comboInfo)
                }
                comboIdx++
            }
            // Remaining hint thresholds are appended once the global thresholds run out.
            while (hintIdx < (giftInfo?.extra?.dataList?.size ?: 0)) {
                val hintInfoCount = (giftInfo?.extra?.curLeftGiftCount ?: 0) -
                    (giftInfo?.extra?.dataList?.get(hintIdx)?.leftGiftCount ?: 0) +
                    1
                val hintInfo = ComboInfo()
                hintInfo.comboCount = hintInfoCount
                hintInfo.comboEffectImg = giftInfo?.extra?.dataList?.get(hintIdx)?.hintImg
                if (hintInfo.comboCount > 0) {
                    comboInfoList.add(hintInfo)
                }
                hintIdx++
            }
            return
        }
        comboInfoList.addAll(GiftManager.inst().giftComboInfo)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Static entry points that let other objects drive this view. Each one forwards straight
         * to a single instance method.
         */
        @JvmStatic
        fun finish(view: ComboProgressAnimationView) {
            view.cancelProgressBarAnimator()
        }

        @JvmStatic
        fun animateEnd(view: ComboProgressAnimationView, animate: Boolean) {
            // The animate flag is not used; the hide always runs.
            view.startSpecialHide()
        }

        @JvmStatic
        fun updateProgress(view: ComboProgressAnimationView, inAnimation: Boolean) {
            view.playSpecialComboAnimation(inAnimation)
        }
    }
}
