/*
 * Fills the text cache and then the config cache when run as a Callable, unless a patch installed
 * through the redirect field takes over the call.
 */
package resource.cache

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.concurrent.Callable

class Preloader<V> : Callable<Unit> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        val instance = Preloader<Any?>()
    }

    override fun call() {
        val patch = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            1410
        )
        // A supported patch replaces the whole body, so neither cache is loaded.
        if (patch.isSupported) {
            return
        }
        TextLoader.cache.loadAll()
        ConfigLoader.cache.loadAll()
    }
}
