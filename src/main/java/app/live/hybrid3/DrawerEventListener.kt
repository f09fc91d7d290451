package app.live.hybrid3

import app.io.loader.HttpResponse
import app.io.loader.IoSupplier
import java.io.IOException

/**
 * Stands for a request that could not be made because no network service is registered: asking
 * for its response fails.
 */
class DrawerEventListener : IoSupplier<HttpResponse> {
    override fun get(): HttpResponse {
        throw IOException("no network service")
    }
}
