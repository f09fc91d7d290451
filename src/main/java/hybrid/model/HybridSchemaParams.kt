/*
 * Mutable inputs for hybrid routing: URL, URI, bundle, and an optional prebuilt parser.
 */
package hybrid.model

import android.net.Uri
import android.os.Bundle
import app.hybrid.param.ParamParser

class HybridSchemaParams(
    var url: String? = null,
    var uri: Uri? = null,
    var bundle: Bundle? = null,
    var extra: ParamParser? = null
)
