package app.params.typed

import android.net.Uri
import app.common.util.UriUtils

/**
 * Reads a [Placement] from a URI query parameter; a missing parameter or unknown text gives null.
 * Registered in ColorParser.
 */
class UriParamValueReader : (Uri, String) -> Any? {
    override fun invoke(uri: Uri, key: String): Any? =
        UriUtils.getQueryParam(uri, key, null)?.let { Placement.parse(it) }
}
