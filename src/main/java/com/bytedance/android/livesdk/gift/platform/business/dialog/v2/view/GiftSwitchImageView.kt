/*
 * A ConstraintLayout that shows a button for switching gift audio and/or vibration effects on and
 * off, with an optional guide text that precedes the button icon. Callers call bind first to set
 * the icon URLs, switch type and gift id; it also picks the guide text and initial icon. Then
 * startGuide plays the show animation. On a type's first showing, startGuide also plays the guide
 * animation three seconds later and a hide animation near the end of duration. Clicks reach
 * onButtonClick through SwitchClickListener, which flips the switch values held in the gift view
 * model and swaps the icon. The methods share switchType, playing, showGuide and the lazily built
 * view cache.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.PathInterpolator
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.gift.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.common.util.ImageLoader
import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import app.common.util.dpToPxInt
import app.gift.grouplive.anchorlist.GiftSendHelper
import app.gift.helper.GiftViewModels
import app.gift.message3.GiftReporter
import app.live.gift.panel.ButtonImageAlphaUpdater
import app.live.gift.panel.GiftSwitchAlphaListener
import app.live.gift.panel.GuideTextAlphaUpdater
import app.live.gift.panel.SwitchAnimatorListener
import app.live.gift.panel.SwitchClickListener
import app.live.gift.panel.SwitchImageHideListener
import app.live.gift.panel.SwitchImageWidthUpdater

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.util.HashMap
import java.util.concurrent.TimeUnit

/**
 * The guide text and button image both come from the inflated layout and are always fetched
 * through findViewCached.
 */
class GiftSwitchImageView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {
    /**
     * show animator
     */
    private var showAnimator : AnimatorSet? = null
    /**
     * hide animator
     */
    private var hideAnimator : AnimatorSet? = null
    /**
     * guide animator
     */
    private var guideAnimator : AnimatorSet
    /**
     * countdown disposable
     */
    private var countdownDisposable : Disposable? = null
    /**
     * x position when the guide started
     */
    internal var startX : Float = 0f
    /**
     * show guide animation
     */
    private var showGuide = true
    /**
     * is animating
     */
    private var playing = false
    /**
     * Bit flags: bit 0x1 marks an audio switch and bit 0x2 a vibrate switch, so 3 means both; bind
     * sets it to 0 when neither applies, and startGuide then does nothing.
     */
    private var switchType = 1
    /**
     * Passed to GiftReporter with switchType on every show and click.
     */
    var giftId = 0L
    /**
    * current countdown duration
    * to hide after animation
    */
    var duration = 0

    /**
     * Created on the first findViewCached call and maps layout ids to their views.
     */
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Loaded into the button when getState is not 1 (switch on); the close URL is loaded when it
     * is 1; both default to empty until bind.
     */
    private var openIconUrl : String = ""
    private var closeIconUrl : String = ""

    init {
        LayoutInflater.from(context).inflate(R.layout.garvinia_base_gift_switch_view, this)
        val button: HSImageView = findViewCached(R.id.switch_button_image) as HSImageView
        button.setOnClickListener(SwitchClickListener(this))
        openIconUrl = ""
        closeIconUrl = ""
        guideAnimator = AnimatorSet()
        // Holds four animators that run together. The guide text shifts 10dp and fades out within
        // 100ms. The width moves from the guide size to the image size. The button image fades in
        // after a 100ms delay, so the whole guide takes 200ms.
        val animatorArray = arrayOfNulls<Animator>(4)
        val translationAnim = ObjectAnimator.ofInt(findViewCached(R.id.switch_guide_text) as TextView, "translationX", 0, 10.dpToPxInt())
        translationAnim.interpolator = PathInterpolator(0.42F, 0.0F, 0.58F, 1.0F)
        translationAnim.setDuration(100L)
        animatorArray[0] = translationAnim
        // The start value is the wide guide width that the show animation sets when the guide
        // is shown.
        val widthAnimator = ValueAnimator.ofInt(ScreenUtils2.getDimensionInt(R.dimen.garvinia_gift_effect_switch_size), ScreenUtils2.getDimensionInt(R.dimen.garvinia_gift_effect_switch_image_size))
        widthAnimator.interpolator = PathInterpolator(0.42F, 0.0F, 0.58F, 1.0F)
        widthAnimator.addUpdateListener(SwitchImageWidthUpdater(this))
        widthAnimator.setDuration(100L)
        animatorArray[1] = widthAnimator
        // Fades the guide text out through GuideTextAlphaUpdater in step with the translation and
        // width change.
        val alphaAnimatorText = ValueAnimator.ofFloat(1.0F, 0.0F)
        alphaAnimatorText.setDuration(100L)
        alphaAnimatorText.addUpdateListener(GuideTextAlphaUpdater(this))
        animatorArray[2] = alphaAnimatorText
        val alphaAnimatorImage = ValueAnimator.ofFloat(0.0F, 1.0F)
        // The delay equals the text fade's duration, so the image starts appearing only once the
        // text is gone.
        alphaAnimatorImage.startDelay = 100L
        alphaAnimatorImage.setDuration(100L)
        alphaAnimatorImage.addUpdateListener(ButtonImageAlphaUpdater(this))
        animatorArray[3] = alphaAnimatorImage
        // requireNoNulls throws IllegalArgumentException if any slot of the array is left
        // unfilled, so the array size must match the animators added.
        guideAnimator.playTogether(*animatorArray.requireNoNulls())
        // SwitchAnimatorListener receives this view to react to the guide's start and end.
        guideAnimator.addListener(SwitchAnimatorListener(this))
    }

    /**
     * When PatchProxy reports isSupported, its result replaces the body; every method here starts
     * with such a check.
     */
    private fun getState(): Int {
        val result = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 62886)
        if (result.isSupported) {
            return result.result as Int
        }
        // 0 means on and 1 means off. A flag counts as on unless its LiveData value is exactly
        // false, so a missing view model or null value reads as on.
        return when (switchType) {
            1 -> {
                if (GiftViewModels.getGiftViewModel()?.effectAudioSwitch2?.value != false) {
                    return 0
                }
                return 1
            }
            2 -> {
                if (GiftViewModels.getGiftViewModel()?.effectVibrateSwitch2?.value != false) {
                    return 0
                }
                return 1
            }
            else -> {
                if (GiftViewModels.getGiftViewModel()?.effectVibrateSwitch2?.value != false) {
                    return 0
                }
                return if (GiftViewModels.getGiftViewModel()?.effectAudioSwitch2?.value != false) {
                    0
                } else {
                    1
                }
            }
        }
    }

    fun isAudioSwitch(): Boolean {
        // Bit test: type 1 or 3 gives true, type 2 gives false.
        return switchType and 0x1 == 0x1
    }

    fun isVibrateSwitch(): Boolean {
        val result = PatchProxy.proxy(
                arrayOfNulls(0), this,
                changeQuickRedirect, false, 62888
        )
        // Needs bit 0x2 and also returns false whenever GiftSendHelper.isInteractionEnabled() is
        // true, so a type 3 switch may count as audio only.
        return if (result.isSupported) result.result as Boolean else (switchType and 0x2 == 0x2) && !GiftSendHelper.isInteractionEnabled()
    }

    /**
     * play the show animation of the switch
     */
    fun playShowAnimation() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 62891).isSupported) {
            return
        }
        // Reported each time the show animation runs, before it starts.
        GiftReporter.reportGiftModeButtonShow(giftId, switchType)
        // Scales the view from half to full size and fades it in over 150ms, all together.
        val showAnimatorSet = AnimatorSet()
        val animatorArray = arrayOfNulls<Animator>(3)
        val scaleXAnimator = ObjectAnimator.ofFloat(this, "scaleX", 0.5F, 1.0F)
        scaleXAnimator.interpolator = PathInterpolator(0.42F, 0.0F, 0.58F, 1.0F)
        scaleXAnimator.setDuration(150L)
        animatorArray[0] = scaleXAnimator
        val scaleYAnimator = ObjectAnimator.ofFloat(this, "scaleY", 0.5F, 1.0F)
        scaleYAnimator.interpolator = PathInterpolator(0.42F, 0.0F, 0.58F, 1.0F)
        scaleYAnimator.setDuration(150L)
        animatorArray[1] = scaleYAnimator
        val alphaAnimator = ValueAnimator.ofFloat(0.0F, 1.0F)
        alphaAnimator.interpolator = PathInterpolator(0.42F, 0.0F, 0.58F, 1.0F)
        alphaAnimator.setDuration(150L)
        alphaAnimator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                if (PatchProxy.proxy(arrayOf<Any?>(animation), this, changeQuickRedirect, false, 62877).isSupported) {
                    return
                }
                // Writes the animated value straight to this view's alpha.
                alpha = animation.animatedValue as Float
            }
        })
        animatorArray[2] = alphaAnimator
        showAnimatorSet.playTogether(*animatorArray.requireNoNulls())
        showAnimator = showAnimatorSet
        showAnimator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator?) {
                if (PatchProxy.proxy(arrayOf<Any?>(animation), this, changeQuickRedirect, false, 62879).isSupported) {
                    return
                }
                // Visibility 0 is View.VISIBLE and 8 is View.GONE. With the guide, the text shows
                // at full opacity and the view takes the wide guide width; without it, only the
                // button shows at the image width.
                if (showGuide) {
                    (findViewCached(R.id.switch_guide_text) as TextView).visibility = 0
                    (findViewCached(R.id.switch_guide_text) as TextView).alpha = 1.0F
                    (findViewCached(R.id.switch_button_image) as HSImageView).visibility = 8
                    layoutParams.width = ScreenUtils2.getDimensionInt(R.dimen.garvinia_gift_effect_switch_size)
                } else {
                    (findViewCached(R.id.switch_guide_text) as TextView).visibility = 8
                    (findViewCached(R.id.switch_button_image) as HSImageView).visibility = 0
                    layoutParams.width = ScreenUtils2.getDimensionInt(R.dimen.garvinia_gift_effect_switch_image_size)
                }
                alpha = 1.0F
                // The width is changed on the existing layoutParams object, so requestLayout is
                // needed for the new width to apply.
                requestLayout()
            }

            override fun onAnimationEnd(animation: Animator?) {
                if (PatchProxy.proxy(arrayOf<Any?>(animation), this, changeQuickRedirect, false, 62880).isSupported) {
                    return
                }
                // Only when the guide is shown does the guide animation follow, 3000ms after the
                // show animation ends, delivered on the main thread; errors go to
                // SwitchErrorConsumer.
                if (showGuide) {
                    Observable.timer(3000L, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(object : Consumer<Any>{
                                override fun accept(t: Any?) {
                                    if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 62878).isSupported) {
                                        return
                                    }
                                    playGuideAnimation(this@GiftSwitchImageView)
                                }
                            }, SwitchErrorConsumer)
                }
            }
        })
        showAnimator?.start()
    }

    fun startGuide() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 62887).isSupported) {
            return
        }
        // Repeated calls are ignored until playing is cleared by the hide timer below or by
        // setPlaying.
        if (playing) {
            return
        }
        if (switchType == 0) {
            return
        }
        playing = true
        // Records the x position at which the guide started.
        startX = x
        when {
            // The guide is shown once per switch type. The first call marks it shown after
            // starting the animation, and later calls show only the button.
            GiftSendHelper.isSwitchGuideShown(switchType) -> {
                showGuide = false
                playShowAnimation()
            }
            else -> {
                showGuide = true
                playShowAnimation()
                GiftSendHelper.setSwitchGuideShown(switchType)
            }
        }
        // A duration of 0 schedules no hide, so playing stays true until setPlaying(false) is
        // called.
        if (duration != 0) {
            countdownDisposable?.dispose()
            // Any earlier countdown is disposed first. The hide then starts 550ms before duration
            // ends; for example, duration 3000 fires at 2450ms.
            countdownDisposable = Observable.timer(duration - 550L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Consumer<Any>{
                        override fun accept(t: Any?) {
                            if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 62881).isSupported) {
                                return
                            }
                            playHideAnimation(this@GiftSwitchImageView)
                            countdownDisposable?.dispose()
                            // Clearing playing here lets a later startGuide run again.
                            playing = false
                        }
                    }, GuideErrorConsumer)
        }
    }

    fun bind(openIconUrl: String?, closeIconUrl: String?, switchType: Int, giftId: Long) {
        if (PatchProxy.proxy(arrayOf(openIconUrl, closeIconUrl, switchType, giftId), this, changeQuickRedirect, false, 62885).isSupported) {
            return
        }
        // Null URLs become empty strings.
        this.openIconUrl = openIconUrl ?: ""
        this.closeIconUrl = closeIconUrl ?: ""
        this.switchType = switchType
        this.giftId = giftId
        // Audio text takes precedence, so a type 3 switch shows the audio label.
        if (isAudioSwitch()) {
            (findViewCached(R.id.switch_guide_text) as TextView).text = context.getString(R.string.garvinia_gift_audio_gift)
        } else if (isVibrateSwitch()) {
            (findViewCached(R.id.switch_guide_text) as TextView).text = context.getString(R.string.garvinia_gift_vibrate_gift)
        }
        // A type with neither usable flag, such as 2 while interaction is enabled, is reset to 0,
        // which disables startGuide.
        if (!isAudioSwitch() && !isVibrateSwitch()) {
            this.switchType = 0
        }
        // This reads the parameter, not the field, so the guide flag is checked against the type
        // as passed in even when the field was just reset to 0.
        if (GiftSendHelper.isSwitchGuideShown(switchType)) {
            showGuide = false
            (findViewCached(R.id.switch_guide_text) as TextView).visibility = 8
        } else {
            showGuide = true
            (findViewCached(R.id.switch_guide_text) as TextView).visibility = 0
        }
        // The initial icon follows the view model state: close icon when off (1), open icon
        // otherwise.
        if (getState() == 1) {
            ImageLoader.setUrlImageSized(findViewCached(R.id.switch_button_image) as HSImageView, this.closeIconUrl, ScreenUtils2.getDimensionInt(R.dimen.garvinia_gift_effect_switch_image_size), ScreenUtils2.getDimensionInt(R.dimen.garvinia_gift_effect_switch_image_size))
        } else {
            ImageLoader.setUrlImageSized(findViewCached(R.id.switch_button_image) as HSImageView, this.openIconUrl, ScreenUtils2.getDimensionInt(R.dimen.garvinia_gift_effect_switch_image_size), ScreenUtils2.getDimensionInt(R.dimen.garvinia_gift_effect_switch_image_size))
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * switch button click listener
         */
        fun onButtonClick(swtichImageView: GiftSwitchImageView, imageView: HSImageView?) {
            // Two PatchProxy checks run, a static one and then one against the view; either can
            // end the click early.
            if (PatchProxy.proxy(arrayOf(swtichImageView, imageView), null, changeQuickRedirect, true, 62882).isSupported) {
                return
            }
            if (PatchProxy.proxy(arrayOf(imageView), swtichImageView, changeQuickRedirect, false, 62884).isSupported) {
                return
            }
            // A null image view makes the click do nothing.
            imageView?.let {
                // State 0 (on) turns the switch off, and any other state turns it on. The icon
                // changes and the click is logged with "close" or "open" before the view model is
                // updated.
                if (swtichImageView.getState() == 0) {
                    GiftReporter.logGiftModeClick(swtichImageView.giftId, swtichImageView.switchType, "close")
                    ImageLoader.setUrlImageSized(it, swtichImageView.closeIconUrl, ScreenUtils2.getDimensionInt(R.dimen.garvinia_gift_effect_switch_image_size), ScreenUtils2.getDimensionInt(R.dimen.garvinia_gift_effect_switch_image_size))
                    // Type 3 sets both flags at once with a single combined toast. Other types go
                    // through isAudioSwitch and isVibrateSwitch, so a type whose checks both fail
                    // still swaps the icon and logs the click without changing any flag.
                    if (swtichImageView.switchType == 3) {
                        GiftViewModels.getGiftViewModel()?.effectAudioSwitch2?.value = false
                        GiftViewModels.getGiftViewModel()?.effectVibrateSwitch2?.value = false
                        ToastUtils.showResToast(R.string.garvinia_gift_audio_vibrate_switch_off)
                    } else {
                        if (swtichImageView.isAudioSwitch()) {
                            GiftViewModels.getGiftViewModel()?.effectAudioSwitch2?.value = false
                            ToastUtils.showResToast(R.string.garvinia_gift_audio_switch_off)
                        }
                        if (swtichImageView.isVibrateSwitch()) {
                            GiftViewModels.getGiftViewModel()?.effectVibrateSwitch2?.value = false
                            ToastUtils.showResToast(R.string.garvinia_gift_vibrate_switch_off)
                        }
                    }
                } else {
                    GiftReporter.logGiftModeClick(swtichImageView.giftId, swtichImageView.switchType, "open")
                    ImageLoader.setUrlImageSized(it, swtichImageView.openIconUrl, ScreenUtils2.getDimensionInt(R.dimen.garvinia_gift_effect_switch_image_size), ScreenUtils2.getDimensionInt(R.dimen.garvinia_gift_effect_switch_image_size))
                    if (swtichImageView.switchType == 3) {
                        GiftViewModels.getGiftViewModel()?.effectAudioSwitch2?.value = true
                        GiftViewModels.getGiftViewModel()?.effectVibrateSwitch2?.value = true
                        ToastUtils.showResToast(R.string.garvinia_gift_audio_vibrate_switch_on)
                    } else {
                        if (swtichImageView.isAudioSwitch()) {
                            GiftViewModels.getGiftViewModel()?.effectAudioSwitch2?.value = true
                            ToastUtils.showResToast(R.string.garvinia_gift_audio_switch_on)
                        }
                        if (swtichImageView.isVibrateSwitch()) {
                            GiftViewModels.getGiftViewModel()?.effectVibrateSwitch2?.value = true
                            ToastUtils.showResToast(R.string.garvinia_gift_vibrate_switch_on)
                        }
                    }
                }
            }
        }

        /**
         * play the hide animation, scheduled by [GiftSwitchImageView.startGuide]
         */
        private fun playHideAnimation(switchView: GiftSwitchImageView) {
            // Runs from the startGuide countdown on the main thread.
            if (PatchProxy.proxy(arrayOf(switchView), null, changeQuickRedirect, true, 62889).isSupported) {
                return
            }
            if (PatchProxy.proxy(arrayOfNulls(0), switchView, changeQuickRedirect, false, 62893).isSupported) {
                return
            }
            // Mirrors the show animation in reverse: scale 1 to 0.5 and alpha 1 to 0 over 150ms,
            // with alpha applied by GiftSwitchAlphaListener.
            val closeAnimatorSet = AnimatorSet()
            val animatorArray = arrayOfNulls<Animator>(3)
            val scaleXAnimator = ObjectAnimator.ofFloat(switchView, "scaleX", 1.0F, 0.5F)
            scaleXAnimator.interpolator = PathInterpolator(0.42F, 0.0F, 0.58F, 1.0F)
            scaleXAnimator.setDuration(150L)
            animatorArray[0] = scaleXAnimator
            val scaleYAnimator = ObjectAnimator.ofFloat(switchView, "scaleY", 1.0F, 0.5F)
            scaleYAnimator.interpolator = PathInterpolator(0.42F, 0.0F, 0.58F, 1.0F)
            scaleYAnimator.setDuration(150L)
            animatorArray[1] = scaleYAnimator
            val alphaAnimator = ValueAnimator.ofFloat(1.0F, 0.0F)
            alphaAnimator.interpolator = PathInterpolator(0.42F, 0.0F, 0.58F, 1.0F)
            alphaAnimator.setDuration(150L)
            alphaAnimator.addUpdateListener(GiftSwitchAlphaListener(switchView))
            animatorArray[2] = alphaAnimator
            closeAnimatorSet.playTogether(*animatorArray.requireNoNulls())
            // SwitchImageHideListener receives the view to handle the end of the hide.
            closeAnimatorSet.addListener(SwitchImageHideListener(switchView))
            // Stored on the view so hideAnimator always refers to the most recent hide.
            switchView.hideAnimator = closeAnimatorSet
            switchView.hideAnimator?.start()
        }

        private fun playGuideAnimation(switchView: GiftSwitchImageView) {
            if (PatchProxy.proxy(arrayOf(switchView), null, changeQuickRedirect, true, 62894).isSupported) {
                return
            }
            if (PatchProxy.proxy(arrayOfNulls(0), switchView, changeQuickRedirect, false, 62892).isSupported) {
                return
            }
            // Reuses the single set built in init, so every guide run has the same timing.
            switchView.guideAnimator.start()
        }
    }

    /**
     * The setter writes the field directly, without updating the text, icon or guide flag the way
     * bind does.
     */
    var currentSwitchType: Int
    get() = switchType
    set(currentSwitchType) {
        this.switchType = currentSwitchType
    }

    /**
     * Lets outside code clear or set the guard that startGuide checks.
     */
    fun setPlaying(playing: Boolean) {
        this.playing = playing
    }

    /** Whether the switch is showing its animation (see playing). */
    val isPlaying: Boolean
        get() = playing

    /**
     * When PatchProxy reports isSupported, its result is cast to a non-null View.
     */
    fun findViewCached(resId: Int): View? {
        val result = PatchProxy.proxy(arrayOf(resId), this, changeQuickRedirect, false, 62890)
        if (result.isSupported) {
            return result.result as View
        } else {
            var cachedView: View?
            if (viewCache == null) {
                viewCache = hashMapOf()
            }
            cachedView = viewCache!![resId]
            // A null lookup result is stored but not trusted, so a missing id is searched again on
            // the next call.
            if (cachedView == null) {
                cachedView = findViewById(resId)
                viewCache!![resId] = cachedView
            }
            return cachedView
        }
    }
}
