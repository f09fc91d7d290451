package sdk.shared.hybrid.kit.resource.loader

import android.app.Application
import bullet.model.CacheEntry
import bullet.service.model.resource.gecko.ChannelContext
import com.bytedance.ies.bullet.service.base.IResourceLoaderService
import sdk.shared.hybrid.kit.service.api.resource.config.ResourceConfig
import java.io.File
import java.io.FileNotFoundException

/**
 * The kit's resource loader: finds a resource of an offline channel through the gecko loader it is
 * given (init). A url names a file inside the channel's directory; an empty url asks for the
 * channel directory itself (RifleService preloads its high-priority channels this way).
 */
class XResourceLoaderService(val application: Application?) : IResourceLoaderService {
    private var geckoLoader: ChannelContext? = null

    fun init(geckoLoader: ChannelContext?) {
        this.geckoLoader = geckoLoader
    }

    fun loadAsync(url: String, config: ResourceConfig, resolve: (CacheEntry) -> Unit, reject: (Throwable) -> Unit) {
        val dir = geckoLoader?.getChannelDir(config.channel)
        val file = if (dir == null) null else if (url.isEmpty()) dir else File(dir, url)
        if (file != null && file.exists()) {
            resolve(CacheEntry(config.channel, file))
        } else {
            reject(FileNotFoundException("no offline resource '$url' in channel '${config.channel}'"))
        }
    }
}
