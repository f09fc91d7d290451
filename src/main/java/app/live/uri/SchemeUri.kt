/*
 * Wraps a Uri so it can be passed as a distinct scheme type.
 */
package app.live.uri

import android.net.Uri

class SchemeUri(@JvmField val uri: Uri)
