/*
 * Gives the rifle code the shared Gson and a downloads folder path, creating that folder when it
 * is missing.
 */
package app.rifle.util

import android.content.Context
import android.os.Environment
import com.google.gson.Gson
import live.base.robust.JsonUtils
import java.io.File

object OfflineFileUtils {

    @JvmStatic
    fun getGson2(): Gson = JsonUtils.getGson()

    @JvmStatic
    fun getDownloadPath(context: Context): String {
        // When shared external storage is unavailable, getExternalFilesDir returns null and a
        // folder inside internal storage is used instead.
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: File(context.filesDir, "download")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir.absolutePath
    }
}
