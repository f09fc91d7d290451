/*
 * Fresco controller listener whose callbacks do no work of their own. onFinalImageSet only runs
 * the PatchProxy check and onFailure has an empty body, so attaching it adds no behaviour when an
 * image loads or fails.
 */
package app.ktv.room.ui

import android.graphics.drawable.Animatable
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.image.ImageInfo

class ImageLoadListener : BaseControllerListener<ImageInfo>() {
    override fun onFinalImageSet(id: String, info: ImageInfo?, animatable: Animatable?) {
        if (PatchProxy.`proxy`(arrayOf(id, info, animatable), this, changeQuickRedirect, false, 78906).`isSupported`) {
            return
        }
    }

    override fun onFailure(id: String?, throwable: Throwable?) {
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
