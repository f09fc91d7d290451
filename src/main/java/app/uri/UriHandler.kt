/*
 * A Service2 contract for handling a URI with a Context, returning a Boolean result.
 */
package app.uri

import android.content.Context
import android.net.Uri
import app.service2.Service2

interface UriHandler : Service2 {
    fun handle(context: Context, uri: Uri): Boolean
}
