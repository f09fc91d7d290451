package bullet.model

import android.net.Uri
import android.os.Bundle
import bullet.model.lifecycle.Lifecycle

/**
 * Implementations also follow Lifecycle. Only the schema rules of resolveUri may be null (its one
 * implementation, SchemaConverter, takes the rest as given and always returns a uri).
 */
interface ConfigurableResolver : Lifecycle {

    /**
     * 这个方法的作用是将输入的uri，根据Bundle以及其他的参数，例如keys，将输入的uri按照resolvers中的标准改成另一个uri
     */
    fun resolveUri(
            originalUri: Uri,//待改的uri
            globalProps: Bundle,//bundle参数
            packages: List<String>,//key的集合
            schemaRules: List<UriResolver>?//UriResolver的集合
    ): Uri

    val config: Config2
}
