/*
 * Picks a camera folder path provider once, by device brand, when the object is first used.
 * Callers then call getCameraDir on the shared provider.
 */
package app.rifle.util

import android.content.Context
import android.os.Build
import android.os.Environment
import java.util.Locale

object CameraDirUtils {
    @JvmField
    var provider: DefaultPathProvider?

    init {
        // Brand is upper-cased first, so "vivo" and "Vivo" both select VivoPathProvider.
        provider = if (Build.BRAND.uppercase(Locale.getDefault()) == "VIVO") {
            VivoPathProvider()
        } else {
            DefaultPathProvider()
        }
    }

    class VivoPathProvider : DefaultPathProvider() {
        // overseas or newer vivo ROMs use the standard camera folder
        override fun getCameraDir(context: Context?): String? {
            return if (RippleView.isOverseas()) super.getCameraDir(context) else Environment.getExternalStorageDirectory().toString() + "/相机/"
        }
    }

    open class DefaultPathProvider {
        /**
         * Ignores context; the path is the external storage root plus the DCIM camera folder, with
         * a trailing slash.
         */
        open fun getCameraDir(context: Context?): String? {
            return Environment.getExternalStorageDirectory().toString() + "/DCIM/Camera/"
        }
    }
}
