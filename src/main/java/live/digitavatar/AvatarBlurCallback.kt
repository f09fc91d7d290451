/*
 * Blurs a loaded avatar bitmap and hands it to the owning fragment's capture stream as its
 * background. Load failures are only logged, and only when they carry an error. Each callback
 * returns early when PatchProxy reports the call as supported.
 */
package live.digitavatar

import android.graphics.Bitmap
import app.live.image.ImageLoader
import app.logging.LogUtils
import app.ui.util.StackBlurUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class AvatarBlurCallback(private val fragment: VideoAvatarFragment) : ImageLoader.LoadCallback {
    override fun onSuccess(bitmap: Bitmap?) {
        if (PatchProxy.proxy(arrayOf<Any?>(bitmap), this, changeQuickRedirect, false, 16946).isSupported) {
            return
        }
        // A null bitmap counts as nothing loaded, so the background is left as it was and nothing
        // is logged.
        if(bitmap == null) {
            return
        }
        val originalBitmap: Bitmap = bitmap
        // If the fragment has no capture controller, or the controller has no stream, the bitmap
        // is never blurred.
        fragment.videoCaptureController?.let {
            it.getStream()?.let {
                it.setBackGroundPhotoPath(StackBlurUtil.blurBitmap(originalBitmap, 5, 3f))
            }
        }
    }

    override fun onFailure(loadResult: ImageLoader.LoadResult) {
        if (PatchProxy.proxy(arrayOf<Any?>(loadResult), this, changeQuickRedirect, false, 16945).isSupported) {
            return
        }
        val mException: Throwable? = loadResult.error
        if (mException != null) {
            LogUtils.errorWithThrowable(TAG, "生成头像高斯模糊失败", mException)
        }
    }

    companion object {
        private const val TAG = "KtvDigitAvatar"

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
