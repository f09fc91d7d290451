/*
 * Fresco controller listener that starts an animated image as soon as its final image is set, so
 * animations play without a separate start call.
 */
package app.live.vs.fans

import android.graphics.drawable.Animatable
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.image.ImageInfo

/**
 * 自动启动图片动画
 */
internal class AnimatableAutoStartListener: BaseControllerListener<ImageInfo>() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
        if (PatchProxy.proxy(arrayOf(id, imageInfo, animatable), this, changeQuickRedirect, false, 49270).isSupported) {
            return
        }
        // A static image arrives with a null animatable and is skipped. An animation that is
        // already running is not started again.
        if (animatable != null && !animatable.isRunning) {
            animatable.start()
        }
    }
}
