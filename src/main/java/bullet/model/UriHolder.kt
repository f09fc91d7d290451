/*
 * Mutable box around a nullable Uri that defaults to null; Listener declares no methods.
 */
package bullet.model

import android.net.Uri

class UriHolder(var uri: Uri? = null) {

    interface Listener
}
