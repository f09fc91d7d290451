/*
 * Receives avatar load callbacks from ImageLoader2 for one ManageUserViewHolder, as passed by its
 * bind. Success and start do nothing beyond the PatchProxy check, which lets a patch in
 * changeQuickRedirect handle them. A failed load puts the small default head drawable back on the
 * holder's avatarView.
 */
package app.live.roommanage.admin

import app.common.util.ImageLoader2
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class AvatarLoadListener(val holder: ManageUserViewHolder) : ImageLoader2.ImageLoadListener {
    override fun onLoadSuccess(imageModel: ImageModel, width: Int, height: Int, hasAnim: Boolean) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(imageModel, width, height, (if (hasAnim) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                41214
            ).isSupported
        ) return
    }
    override fun onLoadStart(imageModel: ImageModel) {
        if (PatchProxy.proxy(arrayOf<Any?>(imageModel), this, changeQuickRedirect, false, 41216).isSupported) return
    }
    override fun onLoadFailed(imageModel: ImageModel, e: Exception) {
        if (PatchProxy.proxy(arrayOf<Any?>(imageModel, e), this, changeQuickRedirect, false, 41215).isSupported) return
        // This is the same drawable that bind sets when the user has no avatarThumb.
        holder.avatarView.setImageResource(R.drawable.garvinia_ic_default_head_small)
    }
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
