/*
 * Looks the key up with SchemaUtils.getQueryParam and passes any found value through
 * CoroutineUtils.decode. When nothing is found, the result is null.
 */
package app.params.convert

import android.net.Uri
import bullet.schema.util.SchemaUtils
import app.common.util.CoroutineUtils
class UriParamReader : Function2<Uri, String, Any?> {
    override fun invoke(p1: Uri, p2: String): Any? {
        return SchemaUtils.getQueryParam(p1, p2)?.let { CoroutineUtils.decode(it) }
    }
}
