/*
 * Resizes the entry view's background to the loaded image's aspect ratio, keeping the layout
 * height it already has.
 */
package app.live.sdk.core.interaction.entry.view

import android.graphics.drawable.Animatable
import com.bytedance.android.livesdk.interactivity.enteranim.view.UserSpecialEntryView
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.image.ImageInfo

class EntryPresenter(val view: UserSpecialEntryView) : BaseControllerListener<ImageInfo>() {

    override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
        val info = imageInfo ?: return
        val icon = view.background
        val params = icon.layoutParams ?: return
        // Zero heights are skipped so nothing divides by zero. For example, a height of 40 with a
        // 300x100 image gives a width of 120.
        if (info.height <= 0 || params.height <= 0) return
        params.width = params.height * info.width / info.height
        icon.layoutParams = params
    }
}
