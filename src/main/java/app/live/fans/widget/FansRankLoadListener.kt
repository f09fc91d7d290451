/*
 * Fresco controller listener for the award animation that is loaded first. On success it stores
 * the AnimatedDrawable2 in the widget's awardAnim and asks the widget to initialise the webp
 * animation; on failure it resets the award view. FansRankPlayListener plays the award only if
 * awardAnim is already set when its own image arrives.
 */
package app.live.fans.widget

import android.graphics.drawable.Animatable
import com.bytedance.android.livesdk.chatroom.widget.FansRankListAnimationWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.imagepipeline.image.ImageInfo

class FansRankLoadListener(val widget: FansRankListAnimationWidget) : BaseControllerListener<ImageInfo>() {

    override fun onFailure(id: String?, e: Throwable?) {
        if (PatchProxy.proxy(arrayOf<Any?>(id, e), this, changeQuickRedirect, false, 55444).isSupported) {
            return
        }
        widget.resetAwardView()
    }

    override fun onFinalImageSet(id: String?, anyData: ImageInfo?, animatable: Animatable?) {
        // A final image that is not an AnimatedDrawable2, including a null animatable, leaves
        // awardAnim untouched and triggers nothing, not even a reset.
        if (!PatchProxy.proxy(arrayOf<Any?>(id, anyData, animatable), this, changeQuickRedirect, false, 55443).isSupported
            && animatable != null && animatable is AnimatedDrawable2) {
            widget.awardAnim = animatable
            widget.initFansRankAnimationWebp()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
