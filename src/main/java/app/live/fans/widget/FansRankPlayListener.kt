/*
 * Fresco controller listener for the second award animation. It stores the AnimatedDrawable2 in
 * pkAwardAnim and attaches an AwardAnimationCallback pointing back to this listener. It then shows
 * the combined animation only when pkAwardAnim and awardAnim are both set. Every other outcome,
 * including load failure, resets the award view.
 */
package app.live.fans.widget

import android.graphics.drawable.Animatable
import com.bytedance.android.livesdk.chatroom.widget.FansRankListAnimationWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.imagepipeline.image.ImageInfo

class FansRankPlayListener(val widget : FansRankListAnimationWidget): BaseControllerListener<ImageInfo>() {
    override fun onFinalImageSet(id: String?, anyData: ImageInfo?, animatable: Animatable?) {
        if (PatchProxy.proxy(arrayOf<Any?>(id, anyData, animatable), this, changeQuickRedirect, false, 55446).isSupported) {
            return
        }
        // A non-animated result is not stored, but any pkAwardAnim already on the widget still
        // counts in the check below.
        if (animatable != null && animatable is AnimatedDrawable2) {
            widget.pkAwardAnim = animatable
            animatable.setAnimationListener(AwardAnimationCallback(this))
        }

        // Example: if FansRankLoadListener failed or has not yet set awardAnim, the view is reset
        // even though this animation loaded.
        if (widget.pkAwardAnim != null && widget.awardAnim != null) {
            widget.showFansRankAnimationWebp()
        } else {
            widget.resetAwardView()
        }
    }

    override fun onFailure(id: String?, e: Throwable?) {
        if (PatchProxy.proxy(arrayOf<Any?>(id, e), this, changeQuickRedirect, false, 55447).isSupported) {
            return
        }
        widget.resetAwardView()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
