package app.resource.rewrite

import android.net.Uri

/**
 * Where a page's urls may be rewritten to: the remote prefixes of its project assets, the local
 * folder they are unpacked in, and the page's own uri (relative paths resolve against it).
 */
class RewriteInfo(
    val projectAssetsPath: List<String>? = null,
    val untrustedAppDir: String? = null,
    val baseUri: Uri? = null
)
