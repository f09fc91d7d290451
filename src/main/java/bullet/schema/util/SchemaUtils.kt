/*
 * Reads query parameters from a Uri. The result is null for a null or opaque uri, or when the Uri
 * call throws.
 */
package bullet.schema.util

import android.net.Uri

object SchemaUtils {

    @JvmStatic
    fun getQueryParam(uri: Uri?, key: String): String? {
        // Opaque URIs such as mailto:x have no query part, and Uri's query methods throw on them.
        if (uri == null || !uri.isHierarchical) {
            return null
        }
        return try {
            uri.getQueryParameter(key)
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun getQueryParamNames(uri: Uri?): Set<String>? {
        if (uri == null || !uri.isHierarchical) {
            return null
        }
        return try {
            uri.queryParameterNames
        } catch (e: Exception) {
            null
        }
    }
}
