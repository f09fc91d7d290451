/*
 * Holds the follow-eye overlay views and runs its one-shot animation. startAnimation shows the
 * eye, mask and text, loads the configured animation through Fresco with
 * FollowEyeControllerListener, and tells the registered steps of the start. That listener later
 * hides the views and tells the steps of the end, while cancelAnim stops and hides at once.
 */
package app.live.linksuccess

import android.view.View
import android.widget.TextView
import app.live.seat.animation.EnlargeListener
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.renberex.R
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.facebook.drawee.backends.pipeline.Fresco
import java.util.LinkedList

class FollowEyeHolder(view: View?) {
    var effectSteps: LinkedList<EnlargeListener> = LinkedList<EnlargeListener>()
    var eyeWebpView: HSImageView? = view?.findViewById(R.id.follow_eye_webp_view)
    var bgMaskView: HSImageView? = view?.findViewById(R.id.follow_bg_mask_layer)
    var eyeTextView: TextView? = view?.findViewById(R.id.follow_eye_view_text)
    var animating = false
    var finished = false

    var animateType: Int
    val animateRes: String


    init {
        animateType = LiveSettingKeys.LIVE_ENTER_FOLLOW_ANIMATE_TYPE.value
        // animateRes is resolved once here; a later change to animateType does not update it.
        animateRes = LiveSettingKeys.LIVE_ENTER_FOLLOW_ANIMATE_RES.value.getHintUrl(animateType)
    }

    /** Adds [step] to be told when the eye effect starts and ends. */
    fun addAnimEffectStep(step: EnlargeListener) {
        effectSteps.add(step)
    }

    /** Plays the eye animation once over the mask; [FollowEyeControllerListener] hides all at its end. */
    fun startAnimation() {
        // With no eye view nothing is shown, no flag changes and no step is told of a start.
        val view = eyeWebpView ?: return
        animating = true
        // finished stays true until the listener's stop callback or cancelAnim resets it.
        finished = true
        view.visibility = View.VISIBLE
        bgMaskView?.visibility = View.VISIBLE
        eyeTextView?.visibility = View.VISIBLE
        view.controller = Fresco.newDraweeControllerBuilder()
            .setUri(animateRes)
            .setControllerListener(FollowEyeControllerListener(this))
            .setAutoPlayAnimations(true)
            .build()
        for (step in effectSteps) {
            step.onEffectStart()
        }
    }

    /** Stops a running eye animation and hides the eye, mask and text views. */
    fun cancelAnim() {
        eyeWebpView?.controller?.animatable?.stop()
        eyeWebpView?.visibility = View.GONE
        bgMaskView?.visibility = View.GONE
        eyeTextView?.visibility = View.GONE
        animating = false
        finished = false
    }
}
