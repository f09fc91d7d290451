/*
 * Supplies prefetch fetchers by handing each scheme to ResourceImpl.factory; a patch set through
 * the redirect field can supply the result instead.
 */
package resource.cache

import app.offline.FetcherProvider
import app.offline.PrefetchFetcher
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ResourceProvider : FetcherProvider {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun fetcherFor(scheme: String): PrefetchFetcher? {
        val patch = PatchProxy.proxy(
            arrayOf(scheme),
            this,
            changeQuickRedirect,
            false,
            1411
        )
        if (patch.isSupported) {
            return patch.result as PrefetchFetcher?
        }
        // The scheme passes through unchanged, and the nullable result lets the factory return no
        // fetcher.
        return ResourceImpl.factory(scheme)
    }
}
