/*
 * Keeps only url as a mutable property; file and stream are accepted as constructor parameters and
 * are not stored.
 */
package app.resource.source

import java.io.File
import java.io.InputStream

open class ResourceSource(url: String? = null, file: File? = null, stream: InputStream? = null) {
    var url: String? = url
}
