/*
 * Draws a View into a bitmap, can cut a rectangle from it, and writes it as a PNG to media
 * storage, returning its Uri. Each of the three helpers first passes its arguments to PatchProxy
 * with a distinct numeric id and the shared changeQuickRedirect field; when the proxy reports
 * support, its result is returned and the body is skipped. clipAndSave runs capture, crop and save
 * in that order.
 */
package app.share.poster

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Environment
import android.view.View
import app.file.BdMediaFileSystem
import app.logging.LogUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object PosterBitmapUtils {
    @JvmField
    val cameraDirectory: String

    /**
     * Runs once when the object is first loaded; the trailing slash lets a file name be appended
     * directly.
     */
    init {
        // 相机文件路径
        val path = buildString {
            append(Environment.getExternalStorageDirectory().path)
            append('/')
            append(Environment.DIRECTORY_DCIM)
            append("/Camera/")
        }
        cameraDirectory = path
    }


    @JvmStatic
    fun captureView(view: View?, scale: Float = 1.0f): Bitmap? {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(
                view,
                scale
            ), null, changeQuickRedirect, true, 84904
        )

        if (result.isSupported) {
            return result.result as Bitmap?
        }
        var bitmap: Bitmap? = null
        if (view != null) {
            // Bitmap size is the view size times scale, truncated: a 200x100 view at 0.5 gives
            // 100x50, and canvas.scale shrinks the drawing to match. A zero-sized, unlaid-out view
            // makes createBitmap throw, which is logged and yields null.
            try {
                // 从View图像获取位图
                val drawn = Bitmap.createBitmap((view.width * scale).toInt(), (view.height * scale).toInt(), Bitmap.Config.ARGB_8888)
                val canvas = Canvas(drawn)
                canvas.scale(scale, scale)
                view.draw(canvas)
                bitmap = drawn
            } catch (e: Exception) {
                LogUtils.debug("garvinia_poster", "draw bitmap failure: ${e.message}")
            }
        }
        return bitmap
    }

    @JvmStatic
    fun saveBitmap(context: Context?, bitmap: Bitmap?, prefix: String?): Uri? {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(
                context,
                bitmap,
                prefix
            ), null, changeQuickRedirect, true, 84896
        )
        if (result.isSupported) {
            return result.result as Uri?
        }
        var uri: Uri? = null
        if (bitmap != null) {
            try {
                // A null prefix becomes the text "null", giving "null_<millis>.png".
                val filename = prefix + "_" + System.currentTimeMillis() + ".png"
                // A null context throws here and is caught, so the method returns null.
                val created = BdMediaFileSystem.createImageUri(context!!, filename)
                val output = context.contentResolver.openOutputStream(created)
                // use closes the stream even if compress throws; PNG is lossless, so 100 has no
                // effect.
                output.use {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, output)
                }
                uri = created
            } catch (e: Exception) {
                LogUtils.debug("garvinia_poster", "save bitmap failure: ${e.message}")
            }
        }
        return uri
    }

    fun cropBitmap(bitmap: Bitmap, x: Int, y: Int, width: Int, height: Int): Bitmap {
        val result = PatchProxy.proxy(
            arrayOf(
                bitmap,
                x,
                y,
                width,
                height
            ), this, changeQuickRedirect, false, 84903
        )
        if (result.isSupported) {
            return result.result as Bitmap
        }
        // Width and height are clamped to the bitmap, so 500 on a 300-wide bitmap becomes 300. x
        // plus width must still fit inside the bitmap, or createBitmap throws, uncaught here.
        return Bitmap.createBitmap(bitmap, x, y, if (width > bitmap.width) bitmap.width else width,
                if (height > bitmap.height) bitmap.height else height)
    }

    /**
     * Draws the view, cuts the given rectangle (pixels) out of it and saves that as an image with
     * the prefix; null when the view could not be drawn or the image not saved.
     */
    fun clipAndSave(context: Context?, prefix: String?, view: View?, x: Int, y: Int, width: Int, height: Int): Uri? {
        // Uses scale 1.0, so the rectangle is in the view's own pixels.
        val bitmap = captureView(view) ?: return null
        return saveBitmap(context, cropBitmap(bitmap, x, y, width, height), prefix)
    }

    /**
     * Null unless set elsewhere; every proxy call reads it.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
