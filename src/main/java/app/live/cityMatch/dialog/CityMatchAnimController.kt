/*
 * Drives the two-way transition of a city-match result view, animating child views that are looked
 * up once from the container passed in. Each create method builds one ValueAnimator or AnimatorSet
 * for a single view or group. Its start and end values swap on isEnter, so the same code serves
 * both the enter and the reset direction. animateEnter plays them all together in one AnimatorSet,
 * keeps the animating flag for its span and notifies the optional MatchAnimCallback. Every
 * animator runs through the shared linear FloatEvaluator2, and show and hide toggle visibility at
 * an animator's start or end.
 */
package app.live.cityMatch.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.view.animation.PathInterpolator
import android.widget.ImageView
import android.widget.TextView

import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.renberex.R

import app.common.util.ScreenUtils2

/**
 * Each view field is declared non-null, so if matchResultContainer lacks one of these ids, the
 * null from findViewById makes construction fail with a NullPointerException.
 */
class CityMatchAnimController(matchResultContainer: ViewGroup) {

    val tag: String = "CityMatchAnimController"

    /**
     * Every call comes from an animator listener. onMatchAnimStart and onMatchAnimEnd fire only
     * for the enter direction, and onTipsFadeStart fires when the enter tips animator starts.
     */
    interface MatchAnimCallback {
        fun onMatchAnimStart()

        fun onTipsFadeStart()

        fun onMatchAnimEnd()
    }

    /**
     * When null, the listeners skip every notification.
     */
    var matchCallback: MatchAnimCallback? = null

    /**
     * Ease-out cubic curve: it starts fast and decelerates into the end value. Both y control
     * values lie in 0..1, so it never overshoots.
     */
    val _interpolator: Interpolator = PathInterpolator(0.0f, 0.0f, 0.58f, 1.0f)
    var _matchedAnchorCursor: ImageView = matchResultContainer.findViewById(R.id.iv_matched_anchor_cursor)
    var _anchorAvatar: HSImageView = matchResultContainer.findViewById(R.id.city_match_anchor_avatar)
    var _anchorAvatarBg: ImageView = matchResultContainer.findViewById(R.id.city_match_anchor_avatar_bg)
    var _anchorShadow: ImageView = matchResultContainer.findViewById(R.id.city_match_anchor_shadow)
    var _cityMap: HSImageView = matchResultContainer.findViewById(R.id.city_match_map)
    var _userAvatar: HSImageView = matchResultContainer.findViewById(R.id.city_match_user_avatar)
    var _userAvatarBg: ImageView = matchResultContainer.findViewById(R.id.iv_match_user_avatar_bg)
    var _userSexIcon: ImageView = matchResultContainer.findViewById(R.id.iv_matched_user_sex)
    var _goButton: TextView = matchResultContainer.findViewById(R.id.match_go_btn)
    var _matchedUsersContainer: ViewGroup = matchResultContainer.findViewById(R.id.matched_users_container)
    var _tipsText: TextView = matchResultContainer.findViewById(R.id.tv_city_match_tips)
    var _matchingAnimContainer: ViewGroup = matchResultContainer.findViewById(R.id.city_match_matching_anim)
    var _userInfoContainer: ViewGroup = matchResultContainer.findViewById(R.id.city_match_user_info)

    /**
     * Resizes the anchor avatar by writing the same value to both width and height, so it stays
     * square. It sets no duration and keeps the ValueAnimator default of 300 ms.
     */
    fun createSizeAnimator(from: Float, to: Float): ValueAnimator {
        val valueAnimator = ValueAnimator.ofObject(evaluator, from, to)
        valueAnimator.interpolator = _interpolator
        valueAnimator.addUpdateListener {
            // toInt truncates, so a frame value of 153.7 px is applied as 153 px.
            val dimensionPixel = (it.animatedValue as Float).toInt()

            val lp = _anchorAvatar.layoutParams
            lp.width = dimensionPixel
            lp.height = dimensionPixel
            // Reassigning the layout params is what requests a new layout; changing the fields on
            // lp alone would not resize the view.
            _anchorAvatar.layoutParams = lp
        }
        return valueAnimator
    }

    /**
     * Enter moves the anchor avatar up from 70 dp below to its rest position after a 100 ms delay.
     * Exit moves it from rest to 46 dp below. Both take 300 ms.
     */
    fun createAvatarSlideAnimator(isEnter: Boolean): ValueAnimator {
        val valueAnimator = ValueAnimator.ofObject(evaluator,
            if (isEnter) ScreenUtils2.dpToPx(70f) else 0f,
            if (isEnter) 0f else ScreenUtils2.dpToPx(46f))
        // The second control point's y of 1.55 pushes the curve past 1, so the avatar overshoots
        // its end value and settles back. On enter it briefly rises above its rest position.
        valueAnimator.interpolator = PathInterpolator(0f, 0.0f, 0.56f, 1.55f)

        if (isEnter) {
            valueAnimator.startDelay = 100
        }
        valueAnimator.duration = 300
        valueAnimator.addUpdateListener {
            val value = it.animatedValue as Float
            _anchorAvatar.translationY = value
        }

        valueAnimator.addListener(
            object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator?) {
                    super.onAnimationStart(animation)
                    // Shown at start in both directions, so the avatar is visible from the first
                    // frame of the slide.
                    show(_anchorAvatar)
                    if (isEnter) {
                        _anchorAvatar.scaleX = 1.0f
                        _anchorAvatar.scaleY = 1.0f
                    }
                }

                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)
                }
            }
        )
        return valueAnimator
    }

    /**
     * Zooms the city map to 1.5x on enter and back to 1x on exit, over 300 ms. At fraction 0.5 on
     * enter, the evaluator gives 1.25.
     */
    fun createMapScaleAnimator(isEnter: Boolean): ValueAnimator {
        val valueAnimator = ValueAnimator.ofObject(evaluator, if (isEnter) 1f else 1.5f, if (isEnter) 1.5f else 1f)
        valueAnimator.interpolator = _interpolator
        valueAnimator.duration = 300
        valueAnimator.addUpdateListener {
            val value = it.animatedValue as Float
            _cityMap.scaleX = value
            _cityMap.scaleY = value
        }
        return valueAnimator
    }

    /**
     * Enter fades the go button in over 200 ms after a 100 ms delay. Exit fades it out over 300
     * ms.
     */
    fun createGoButtonAlphaAnimator(isEnter: Boolean): ValueAnimator {
        val valueAnimator = ValueAnimator.ofObject(evaluator, if (isEnter) 0f else 1f, if (isEnter) 1f else 0f)
        valueAnimator.interpolator = _interpolator
        valueAnimator.addUpdateListener {
            val alpha = it.animatedValue as Float
            _goButton.alpha = alpha
        }
        valueAnimator.duration = if (isEnter) 200 else 300
        valueAnimator.startDelay = if (isEnter) 100L else 0L

        valueAnimator.addListener(
            object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    if (isEnter) {
                        // Set before show, so the button becomes visible already transparent
                        // rather than at whatever alpha it last held.
                        _goButton.alpha = 0f
                    }
                    show(_goButton)
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (!isEnter) {
                        // hide uses INVISIBLE, so the faded button keeps its layout space.
                        hide(_goButton)
                    }
                }
            }
        )
        return valueAnimator
    }

    /**
     * Enter drops the users container from 50 dp above, grows it from scale 0 and fades it in
     * after 100 ms. Exit lifts it 10 dp and shrinks it to 0. No child sets a duration, so each
     * runs the 300 ms default, and the enter alpha ends about 100 ms after the others.
     */
    fun createUsersContainerAnimator(isEnter: Boolean): AnimatorSet {
        val translateAnim = ValueAnimator.ofObject(evaluator,
            if (isEnter) -ScreenUtils2.dpToPx(50f) else 0f,
            if (isEnter) 0f else -ScreenUtils2.dpToPx(10f))
        // Enter uses its own curve for the drop; exit reuses the shared ease-out.
        translateAnim.interpolator = if (isEnter) PathInterpolator(0.25f, 0.1f, 0.25f, 1.0f) else _interpolator
        translateAnim.addUpdateListener {
            val value = it.animatedValue as Float
            _matchedUsersContainer.translationY = value
        }

        val scaleAnim = ValueAnimator.ofObject(evaluator, if (isEnter) 0f else 1f, if (isEnter) 1f else 0f)
        scaleAnim.interpolator = _interpolator
        scaleAnim.addUpdateListener {
            val value = it.animatedValue as Float
            _matchedUsersContainer.scaleX = value
            _matchedUsersContainer.scaleY = value
        }

        val animatorSet = AnimatorSet()
        if (isEnter) {
            val alphaAnim = ValueAnimator.ofObject(evaluator, 0f, 1f)
            alphaAnim.interpolator = _interpolator
            alphaAnim.startDelay = 100
            alphaAnim.addUpdateListener {
                val value = it.animatedValue as Float
                _matchedUsersContainer.alpha = value
            }

            animatorSet.playTogether(translateAnim, scaleAnim, alphaAnim)
        } else {
            // Exit leaves alpha untouched, so it stays at its last value (1 after a completed
            // enter) while the container shrinks and is then hidden.
            animatorSet.playTogether(translateAnim, scaleAnim)
        }

        animatorSet.addListener(
            object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator?) {
                    super.onAnimationStart(animation)
                    if (isEnter) {
                        // Shown at start only on enter, so the growth from scale 0 is visible. On
                        // exit the container stays visible until onAnimationEnd hides it.
                        show(_matchedUsersContainer)
                    }
                }

                override fun onAnimationEnd(animation: Animator?) {
                    if (!isEnter) {
                        hide(_matchedUsersContainer)
                    }
                }
            }
        )
        return animatorSet
    }

    /**
     * Enter dims the tips text from alpha 1 to 0.6 over 200 ms after a 100 ms delay. Exit restores
     * it to 1 over 300 ms. The text stays visible in both directions.
     */
    fun createTipsAlphaAnimator(isEnter: Boolean): ValueAnimator {
        val valueAnimator = ValueAnimator.ofObject(evaluator, if (isEnter) 1f else 0.6f, if (isEnter) 0.6f else 1f)
        valueAnimator.interpolator = _interpolator
        valueAnimator.duration = if (isEnter) 200 else 300
        valueAnimator.startDelay = if (isEnter) 100L else 0L
        valueAnimator.addUpdateListener {
            val value = it.animatedValue as Float
            _tipsText.alpha = value
        }
        valueAnimator.addListener(
            object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator?) {
                    super.onAnimationStart(animation)
                    if (isEnter) {
                        matchCallback?.onTipsFadeStart()
                    }
                }
            }
        )
        return valueAnimator
    }

    /**
     * Enter shrinks the matching container to scale 0 and exit grows it back to 1, over 300 ms.
     * Visibility is never changed here, so at scale 0 the view is still VISIBLE but drawn at zero
     * size.
     */
    fun createMatchingScaleAnimator(isEnter: Boolean): ValueAnimator {
        val valueAnimator = ValueAnimator.ofObject(evaluator, if (isEnter) 1f else 0f, if (isEnter) 0f else 1f)
        valueAnimator.interpolator = _interpolator
        valueAnimator.addUpdateListener {
            val value = it.animatedValue as Float
            _matchingAnimContainer.scaleX = value
            _matchingAnimContainer.scaleY = value
        }
        valueAnimator.duration = 300
        return valueAnimator
    }

    /**
     * Both children move in the same direction. Enter takes the user avatar's scale and alpha from
     * 1 down to 0, and exit brings both from 0 back to 1.
     */
    fun createUserAvatarAnimator(isEnter: Boolean): AnimatorSet {
        val valueAnimator = ValueAnimator.ofObject(evaluator, if (isEnter) 1f else 0f, if (isEnter) 0f else 1f)
        valueAnimator.interpolator = _interpolator
        valueAnimator.addUpdateListener {
            val value = it.animatedValue as Float
            _userAvatar.scaleX = value
            _userAvatar.scaleY = value
        }

        val valueAnimator2 = ValueAnimator.ofObject(evaluator, if (isEnter) 1f else 0f, if (isEnter) 0f else 1f)
        valueAnimator2.interpolator = _interpolator
        valueAnimator2.addUpdateListener {
            val value = it.animatedValue as Float
            _userAvatar.alpha = value
        }

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(valueAnimator2, valueAnimator)
        // The set's duration overrides its children's durations, so enter lasts 100 ms and exit
        // 300 ms.
        animatorSet.duration = if (isEnter) 100 else 300
        animatorSet.addListener(
            object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    // Shown at start in both directions. Only the enter run hides it again at the
                    // end, once its alpha has reached 0.
                    show(_userAvatar)
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (isEnter) {
                        hide(_userAvatar)
                    }
                }
            }
        )
        return animatorSet
    }

    /**
     * Enter reshapes the user avatar background from a 72x72 dp square to 166x44 dp while pushing
     * the user info container 92 dp down. Exit reverses both. Width and height run as separate
     * animators, each writing only its own layout param.
     */
    fun createAvatarTransitionAnimator(isEnter: Boolean): AnimatorSet {
        val radiusAnim = ValueAnimator.ofObject(evaluator,
            if (isEnter) ScreenUtils2.dpToPx(36f) else ScreenUtils2.dpToPx(22f),
            if (isEnter) ScreenUtils2.dpToPx(22f) else ScreenUtils2.dpToPx(36f))
        radiusAnim.interpolator = _interpolator
        radiusAnim.addUpdateListener {
            val value = it.animatedValue as Float
            val drawable = _userAvatarBg.background
            if (drawable is GradientDrawable) {
                drawable.cornerRadius = value
                _userAvatarBg.background = drawable
            }
        }

        val sizeXAnim = ValueAnimator.ofObject(evaluator,
            if (isEnter) ScreenUtils2.dpToPx(72f) else ScreenUtils2.dpToPx(166f),
            if (isEnter) ScreenUtils2.dpToPx(166f) else ScreenUtils2.dpToPx(72f))
        sizeXAnim.interpolator = _interpolator
        sizeXAnim.addUpdateListener {
            val value = it.animatedValue as Float
            val lp = _userAvatarBg.layoutParams
            lp.width = value.toInt()
            _userAvatarBg.layoutParams = lp
        }

        val sizeYAnim = ValueAnimator.ofObject(evaluator,
            if (isEnter) ScreenUtils2.dpToPx(72f) else ScreenUtils2.dpToPx(44f),
            if (isEnter) ScreenUtils2.dpToPx(44f) else ScreenUtils2.dpToPx(72f))
        sizeYAnim.interpolator = _interpolator
        sizeYAnim.addUpdateListener {
            val value = it.animatedValue as Float
            val lp = _userAvatarBg.layoutParams
            lp.height = value.toInt()
            _userAvatarBg.layoutParams = lp
        }

        val positionAnim = ValueAnimator.ofObject(evaluator,
            if (isEnter) 0f else ScreenUtils2.dpToPx(92f),
            if (isEnter) ScreenUtils2.dpToPx(92f) else 0f)
        positionAnim.interpolator = _interpolator
        positionAnim.addUpdateListener {
            val value = it.animatedValue as Float
            _userInfoContainer.translationY = value
        }

        // The corner radius animator is not part of the played set.
        val animatorSet = AnimatorSet()
        // Applied to all three played children, which set no duration of their own.
        animatorSet.duration = 300
        animatorSet.playTogether(sizeXAnim, sizeYAnim, positionAnim)
        animatorSet.addListener(NoOpAnimatorListener())

        return animatorSet
    }

    /**
     * Plays the result view's animators together: enter brings the matched anchor, users and go
     * button in over the map; exit (animateReset) takes them back out for a new match. animating
     * is true while it runs; the callback hears the start and end of the enter animation.
     */
    fun animateEnter(isEnter: Boolean) {
        // The set sets no duration, so each of the nine children keeps its own duration and delay,
        // and the set ends with the longest one. On enter, the slide and the users container alpha
        // each take a 100 ms delay plus 300 ms, so the whole run lasts about 400 ms. On exit every
        // child ends at 300 ms.
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(
            createMatchingScaleAnimator(isEnter),
            createAvatarSlideAnimator(isEnter),
            if (isEnter) createSizeAnimator(ScreenUtils2.dpToPx(40f), ScreenUtils2.dpToPx(72f))
            else createSizeAnimator(ScreenUtils2.dpToPx(72f), ScreenUtils2.dpToPx(40f)),
            createAvatarTransitionAnimator(isEnter),
            createGoButtonAlphaAnimator(isEnter),
            createMapScaleAnimator(isEnter),
            createUserAvatarAnimator(isEnter),
            createUsersContainerAnimator(isEnter),
            createTipsAlphaAnimator(isEnter)
        )
        animatorSet.addListener(
            object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    animating = true
                    if (isEnter) {
                        matchCallback?.onMatchAnimStart()
                    }
                }

                override fun onAnimationEnd(animation: Animator) {
                    // onAnimationEnd also runs after cancel(), so the flag clears, and on enter
                    // onMatchAnimEnd fires even for a cancelled run.
                    animating = false
                    if (isEnter) {
                        matchCallback?.onMatchAnimEnd()
                    }
                }
            }
        )
        // Set before start(), so the flag is already true when this call returns, whenever the
        // start listener fires.
        animating = true
        animatorSet.start()
    }

    /**
     * Runs the exit direction. Callbacks stay silent because every notification is gated on
     * isEnter.
     */
    fun animateReset() {
        animateEnter(false)
    }

    internal fun show(view: View?) {
        view?.visibility = View.VISIBLE
    }

    internal fun hide(view: View?) {
        // INVISIBLE keeps the view's layout space, so siblings do not shift when it hides. A null
        // view is ignored.
        view?.visibility = View.INVISIBLE
    }

    // Linear interpolation between two Float values.
    class FloatEvaluator2 : TypeEvaluator<Any> {
        /**
         * Both casts throw ClassCastException unless the values are Float. Example: fraction 0.25
         * from 1 to 0.6 gives 1 + 0.25 × (0.6 − 1) = 0.9.
         */
        override fun evaluate(fraction: Float, startValue: Any?, endValue: Any?): Any {
            val startF = startValue as Float
            return startF + fraction * (((endValue as Float)) - startF)
        }
    }

    /**
     * One instance serves every animator; evaluate holds no state between calls.
     */
    var evaluator = FloatEvaluator2()
    /**
     * True while animateEnter's animators run; callers read it to hold back input meanwhile.
     */
    var animating = false
}
