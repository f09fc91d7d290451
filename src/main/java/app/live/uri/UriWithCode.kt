/*
 * Pairs a Uri with an Int code in one immutable holder.
 */
package app.live.uri

import android.net.Uri

class UriWithCode(@JvmField val uri: Uri, @JvmField val code: Int)
