/*
 * Wraps a Uri so it can be passed as a distinct link type.
 */
package app.live.uri

import android.net.Uri

class LinkUri(@JvmField val uri: Uri)
