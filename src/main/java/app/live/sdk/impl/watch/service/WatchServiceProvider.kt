package app.live.sdk.impl.watch.service

import app.core.ServiceManager

/** Looks up the registered watch service; null while none is registered. */
class WatchServiceProvider {
    companion object {
        fun getService(): IWatchService? = ServiceManager.getService(IWatchService::class.java)
    }
}
