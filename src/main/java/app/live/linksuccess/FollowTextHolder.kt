package app.live.linksuccess

import android.view.View
import app.live.seat.animation.EnlargeListener
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.renberex.R
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.facebook.drawee.backends.pipeline.Fresco
import java.util.LinkedList

/**
 * Holds the follow-text views and the animation chosen from live settings when the holder is
 * created.
 */
class FollowTextHolder(view: View?) {
    var webpView: HSImageView?
    var hintStubView: View?
    var isPlaying = false
    var animating: Boolean = false
    var effectSteps: LinkedList<EnlargeListener> =
        LinkedList<EnlargeListener>()

    var animateType: Int
    val animateRes: String

    /**
     * The animation type and resource are read once here, so settings changed later do not reach
     * an existing holder.
     */
    init {
        webpView = view?.findViewById(R.id.follow_text_webp_view)
        hintStubView = view?.findViewById(R.id.follow_hint_text_view_stub)
        animateType = LiveSettingKeys.LIVE_ENTER_FOLLOW_ANIMATE_TYPE.value
        animateRes = LiveSettingKeys.LIVE_ENTER_FOLLOW_ANIMATE_RES.value.getHintUrl(animateType)
    }

    /** Adds [step] to be told when the text effect starts and ends. */
    fun addAnimEffectStep(step: EnlargeListener) {
        effectSteps.add(step)
    }

    /** Plays the text animation once; [FollowTextControllerListener] hides it and tells the steps at its end. */
    fun startAnimation() {
        val view = webpView ?: return
        animating = true
        view.visibility = View.VISIBLE
        view.controller = Fresco.newDraweeControllerBuilder()
            .setUri(animateRes)
            .setControllerListener(FollowTextControllerListener(this))
            .setAutoPlayAnimations(true)
            .build()
        for (step in effectSteps) {
            step.onEffectStart()
        }
    }

    /** Stops a running text animation and hides its view. */
    fun cancelAnim() {
        webpView?.controller?.animatable?.stop()
        webpView?.visibility = View.GONE
        animating = false
    }
}
