/*
 * Same effect as BackgroundLoadIdListener, but onFinalImageSet accepts a null id and onFailure
 * keeps the base-class behaviour.
 */
package app.live.degrade

import android.graphics.drawable.Animatable
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.image.ImageInfo

/**
 * Fresco 背景加载监听器，图片设置完成后延迟发送背景展示事件
 */
class BackgroundLoadListener(private val owner: KtvRoomBackground) : BaseControllerListener<ImageInfo>() {
    override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
        KtvRoomBackground.showBackgroundDelayed(owner)
    }
}
