package app.ui.util

import android.content.Context
import android.content.Intent
import app.file.BdMediaFileSystem
import java.io.File
import java.io.FileInputStream

/**
 * Helpers of the picture share dialog: where a captured picture is written, copying it into the
 * device gallery.
 */
object ShareImageUtils {

    /** The app's cache folder, where a capture is kept until it is shared; null when there is none. */
    @JvmStatic
    fun getImageDir(context: Context): String? = context.cacheDir?.absolutePath

    /**
     * Copies the picture at [path] into the gallery under [fileName] and asks the media scanner to
     * index it; the source file is kept so it can be shared again.
     */
    @JvmStatic
    fun insertMedia(context: Context, path: String, fileName: String): Boolean {
        return try {
            val target = BdMediaFileSystem.createImageUri(context, fileName)
            context.contentResolver.openOutputStream(target)?.use { output ->
                FileInputStream(File(path)).use { input -> input.copyTo(output) }
            } ?: return false
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            intent.data = target
            context.sendBroadcast(intent)
            true
        } catch (e: Exception) {
            false
        }
    }
}
