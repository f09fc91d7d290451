package app.rifle.util

import android.content.Context
import bullet.service.model.resource.gecko.ChannelContext
import java.io.File

/**
 * Where Rifle's offline (gecko) channels lie: one directory per channel under the app's files dir,
 * or under [rootDir] when given. RifleBootstrap calls getGeckoLoader(context, null).
 */
object OfflineResourceConfig {
    @JvmStatic
    fun getGeckoLoader(context: Context, rootDir: String?): ChannelContext {
        val root = if (rootDir != null) File(rootDir) else File(context.filesDir, "rifle_offline")
        return object : ChannelContext {
            override fun getChannelDir(channel: String): File = File(root, channel)
        }
    }
}
