// Stand-in for the hybrid-container SDK's fallback url builder: the web page a schema falls back to
// (its fallback/url param, else the schema itself), passed through the schema rules in order.
package bullet.schema

import android.net.Uri
import android.os.Bundle
import bullet.model.UriResolver

object FallbackUrlBuilder {
    @JvmStatic
    fun buildFallbackUrl(fallbackUri: Uri, hostUri: Uri, globalProps: Bundle, rules: List<UriResolver>?, nested: Boolean = false): Uri {
        var uri = if (fallbackUri != Uri.EMPTY) fallbackUri else hostUri
        rules?.forEach { rule -> uri = rule.resolve(uri, globalProps) ?: uri }
        return uri
    }
}
