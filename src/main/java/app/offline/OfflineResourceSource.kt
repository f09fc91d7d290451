package app.offline

import com.ss.android.common.applog.GlobalContext
import java.io.IOException
import java.io.InputStream

/**
 * Prefetch configs packed with the app: [open] reads the named file from the app's assets. The
 * channel does not change where it is looked up; a file that is not packed gives null.
 */
class OfflineResourceSource : AssetSource {

    override fun open(name: String, channel: String?): InputStream? {
        val context = GlobalContext.getContext() ?: return null
        return try {
            context.assets.open(name)
        } catch (e: IOException) {
            null
        }
    }
}
