/*
 * A controller listener that starts playback once the final image is set, so an animated drawer
 * image begins moving as soon as it has loaded.
 */
package app.live.discovery.drawer

import android.graphics.drawable.Animatable
import com.facebook.drawee.controller.BaseControllerListener
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DrawerImageStartListener : BaseControllerListener<Any?>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onFinalImageSet(id: String, imageInfo: Any?, animatable: Animatable?) {
        PatchProxy.proxy(arrayOf<Any?>(id, imageInfo, animatable), this, changeQuickRedirect, false, 31615).apply {
            if (isSupported) return
        }
        // Static images arrive with a null animatable, which the safe call skips.
        animatable?.start()
    }
}
