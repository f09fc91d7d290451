/*
 * Pairs a Uri with a boolean enabled flag in an immutable holder.
 */
package live.uri

import android.net.Uri

class UriWithFlag(
  val uri: Uri,
  val enabled: Boolean,
)
