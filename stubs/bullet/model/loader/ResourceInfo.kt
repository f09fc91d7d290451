// Stand-in for the hybrid-container SDK's resource-loader result (ResourceInfo): the resource asked
// for (its uri, the page's uri, gecko channel and bundle, type, version), where it was found, and
// the response a host interceptor answered for it.
package bullet.model.loader

import android.net.Uri
import android.webkit.WebResourceResponse

class ResourceInfo(
    val srcUri: Uri,
    val originUri: Uri?,
    val channel: String?,
    val bundle: String?,
    val type: String?,
    val version: Long,
    var fromBuiltin: Boolean,
    var filePath: String?,
    var inputStreamProvider: (() -> java.io.InputStream?)?,
    var from: String,
    var size: Long
) {
    var response: WebResourceResponse? = null
}
