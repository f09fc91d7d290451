/*
 * Resizes a row's user level icon to the loaded image's shape; ManageUserViewHolder.bind passes a
 * new instance whenever the level icon has URLs. Start does nothing, and failure only logs under
 * LiveRoomAdmin. Each callback first lets a patch in changeQuickRedirect take over.
 */
package app.live.roommanage.admin

import android.util.Log
import android.view.ViewGroup
import app.common.util.ImageLoader2
import app.common.util.ScreenUtils2
import com.bytedance.android.live.base.model.ImageModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LevelIconLoadListener(val holder: ManageUserViewHolder) : ImageLoader2.ImageLoadListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    override fun onLoadStart(imageModel: ImageModel) {
        if (PatchProxy.proxy(arrayOf<Any?>(imageModel), this, changeQuickRedirect, false, 41222).isSupported) {
            return
        }
    }
    override fun onLoadFailed(imageModel: ImageModel, e: Exception) {
        if (PatchProxy.proxy(arrayOf<Any?>(imageModel, e), this, changeQuickRedirect, false, 41221).isSupported) {
            return
        }
        Log.d("LiveRoomAdmin", "level icon load failed")
    }
    override fun onLoadSuccess(imageModel: ImageModel, width: Int, height: Int, hasAnim: Boolean) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(imageModel, width, height, (if (hasAnim) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                41220
            ).isSupported
        ) {
            return
        }
        val layoutParams: ViewGroup.LayoutParams = holder.ivUserLevel.layoutParams
        layoutParams.width = ScreenUtils2.dpToPxInt(28f)
        // Width is pinned at 28dp, and height is scaled to keep the aspect ratio, truncated by
        // integer division: a 64x32 image with a 56px width gives 32*56/64 = 28px.
        layoutParams.height = height * layoutParams.width / width
        holder.ivUserLevel.layoutParams = layoutParams
    }
}
