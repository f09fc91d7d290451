/*
 * Defines a lifecycle-aware resolver that rewrites a URI using a bundle, optional keys and a list
 * of UriResolver instances, and exposes its Config2.
 */
package bullet.model

import android.net.Uri
import android.os.Bundle
import bullet.model.lifecycle.Lifecycle

interface ConfigurableResolver : Lifecycle {

    /**
     * 这个方法的作用是将输入的uri，根据Bundle以及其他的参数，例如keys，将输入的uri按照resolvers中的标准改成另一个uri
     */
    fun resolveUri(
            uri: Uri?,//待改的uri
            gecko: Bundle?,//bundle参数
            keys: List<String>?,//key的集合
            resolvers: List<UriResolver>//UriResolver的集合
    ): Uri?

    /**
     * 所需的config
     */
   fun getConfig(): Config2
}
