// Stand-in for the hybrid-container SDK's schema builder: the bullet://bullet uri that wraps a
// page's kit uri ("kit_uri") and the packages it loads with ("packages", comma-separated).
package bullet.schema.params.builder

import android.net.Uri

class SchemaBuilder {
    private var packages: List<String> = emptyList()
    private var kitUri: Uri = Uri.EMPTY

    fun packages(packages: List<String>): SchemaBuilder = apply { this.packages = packages }

    fun kitUri(uri: Uri): SchemaBuilder = apply { kitUri = uri }

    fun buildUriBuilder(): Uri.Builder {
        val builder = Uri.Builder().scheme("bullet").authority("bullet")
        if (packages.isNotEmpty()) builder.appendQueryParameter("packages", packages.joinToString(","))
        if (kitUri != Uri.EMPTY) builder.appendQueryParameter("kit_uri", kitUri.toString())
        return builder
    }
}
