/*
 * Returns the Uri's authority whatever key it is given.
 */
package app.params.convert

import android.net.Uri

object UriAuthorityReader : Function2<Uri, String, String?> {
    override fun invoke(p1: Uri, p2: String): String? {
        return p1.authority
    }
}
