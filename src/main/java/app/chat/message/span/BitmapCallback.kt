package app.chat.message.span

import android.graphics.Bitmap
import app.card.CardBase
import app.live.image.ImageLoader
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 位图加载回调
 * 
 * 从 ImageLoader 接收加载的位图，并通过回调接口将副本传递给外部
 * 确保返回的是 ARGB_8888 格式的可修改位图
 * 
 * @param callback 外部回调，用于接收处理后的位图，可为 null
 */
class BitmapCallback(@JvmField val callback: CardBase.BitmapCallback?) : ImageLoader.LoadCallback {
    /**
     * 处理位图加载成功回调
     * 
     * 将接收到的位图复制为 ARGB_8888 格式，然后传递给外部回调
     * 
     * @param bitmap 加载完成的原始位图
     */
    override fun onSuccess(bitmap: android.graphics.Bitmap) {
        // A supported patch consumes the bitmap, and the outer callback is not called.
        if (PatchProxy.proxy(arrayOf<Any?>(bitmap), this, changeQuickRedirect, false, 71881).isSupported) {
            return
        }
        // copy with mutable set to true gives the listener an ARGB_8888 bitmap it can draw into
        // without touching the loader's original.
        val mutableBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        // With no listener the copy is made and then dropped.
        callback?.onBitmapLoaded(mutableBitmap)
    }

    /**
     * 处理加载失败（空实现）
     * 
     * @param error 加载结果，包含失败的具体信息
     */
    override fun onFailure(error: ImageLoader.LoadResult) {
        // 加载失败时不做处理
    }

    /**
     * The patch hook is static and shared by all callbacks.
     */
    companion object {

        /** 补丁修改器对象 */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
