/*
 * Holds the preload folder path inside the application's cache directory.
 */
package app.preload2

import com.ss.android.ugc.aweme.app.AwemeApplication

object PreloadDirectory {

    var preloadDirectory: String =
        "${AwemeApplication.getApplication().cacheDir.absolutePath}/preload"
}
