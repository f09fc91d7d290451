/*
 * Builds a layered avatar picture inside a FrameLayout: a background image stretched over the
 * whole view, then one image per layer, each placed by left and top margins from the top-left
 * corner. Layer and base sizes come from ShortTouchInfo.ImageLayers and pass through dpToPxInt,
 * and images load through LoadRequest with FIT_XY, so each one is stretched to its box.
 */
package app.live.overlay

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import app.common.util.dpToPxInt
import app.common.util.request.LoadRequest
import app.live.base.model.ShortTouchInfo
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class AvatarStackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    init {
        // Default size, kept when bindAvatars gets no layers or a base size that is zero or
        // negative in either dimension.
        layoutParams = ViewGroup.LayoutParams(80.dpToPxInt(), 96.dpToPxInt())
    }

    fun bindAvatars(bgImageUrl: String, imageLayers: ShortTouchInfo.ImageLayers?) {
        // When PatchProxy reports the call as supported, nothing is added.
        if (PatchProxy.proxy(
                arrayOf<Any?>(bgImageUrl, imageLayers),
                this,
                changeQuickRedirect,
                false,
                44292
            ).isSupported
        ) {
            return
        }
        // Children are only ever added here, never removed, so each call stacks a new background
        // and layer set over any earlier ones.
        val bgIv = HSImageView(context)
        bgIv.layoutParams = ViewGroup.LayoutParams(-1, -1)
        LoadRequest.with(bgIv.context).load(bgImageUrl)
            .scaleType(ImageView.ScaleType.FIT_XY)
            .into(bgIv)
        this.addView(bgIv)

        imageLayers?.let {
            // Both dimensions must be positive: a base of 0 by 120, for example, keeps the current
            // size.
            if (it.baseWidth > 0 && it.baseHeight > 0) {
                UIUtils.updateLayout(
                    this,
                    it.baseWidth.dpToPxInt(),
                    it.baseHeight.dpToPxInt()
                )
            }
            // Layers are added in list order, so a later layer draws above earlier ones where they
            // overlap. A null list leaves only the background.
            it.layers?.forEach { layer ->
                val avatarIv = HSImageView(context)
                avatarIv.layoutParams = FrameLayout.LayoutParams(
                    layer.width.dpToPxInt(),
                    layer.height.dpToPxInt()
                ).apply {
                    leftMargin = layer.posX.dpToPxInt()
                    topMargin = layer.posY.dpToPxInt()
                }
                LoadRequest.with(avatarIv.context).load(layer.url)
                    .corner(layer.radius.dpToPxInt())
                    .scaleType(ImageView.ScaleType.FIT_XY)
                    .into(avatarIv)
                addView(avatarIv)
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
