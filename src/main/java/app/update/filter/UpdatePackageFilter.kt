/*
 * Removes update packages whose channel metadata forbids updating, editing the received list in
 * place, then hands the rest down the filter chain. Metadata is found by access key, first in
 * metaByAccessKey and then via getChannelMetaDataMap, and then by channel.
 */
package app.update.filter

import app.pipeline.ChainFilter
import app.pipeline.FilterChain
import app.update.meta.MetaDataStore
import com.bytedance.geckox.model.UpdatePackage
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class UpdatePackageFilter : ChainFilter<Any, Any>() {

    override fun intercept(chain: FilterChain<Any>, response: Any): Any? {
        @Suppress("UNCHECKED_CAST")
        val packages: MutableList<UpdatePackage> = response as MutableList<UpdatePackage>
        val result = PatchProxy.proxy(arrayOf<Any?>(chain, packages), this, changeQuickRedirect, false, 104088)
        // A supported proxy result replaces the whole method, so no filtering happens.
        if (result.isSupported) {
            return result.result
        }
        // Removing through the list iterator avoids a ConcurrentModificationException during the
        // walk.
        packages.listIterator().run {
            while (hasNext()) {
                val pkg = next()
                val ak = pkg.accessKey
                val token = pkg.channel
                (MetaDataStore.metaByAccessKey.get(ak) ?: MetaDataStore.getChannelMetaDataMap(ak))?.get(token)?.let {
                    // Packages with no metadata found are kept.
                    if (!it.allowUpdate) {
                        remove()
                    }
                }
            }
        }
        // An empty list ends the chain with null instead of proceeding.
        return if (packages.isEmpty()) null else chain.proceed(packages)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
