/*
 * Every directory this IHostWebView reports resolves to the same offline-resource root path, and
 * falls back to an empty string when OfflineFiles gives no root.
 */
package app.host.web

import live.offline.resource.OfflineFiles

class HostWebViewDirs : IHostWebView {
    override fun geckoRootDir(): String = OfflineFiles.rootDir()?.path.orEmpty()

    override fun offlineRootDir(): String = OfflineFiles.rootDir()?.path.orEmpty()

    override val localRes: String
        get() = OfflineFiles.rootDir()?.path.orEmpty()
}
