/*
 * Contract for opening a named asset for a channel as a stream, or null.
 */
package app.offline

import java.io.InputStream

interface AssetSource {
    fun open(name: String, channel: String?): InputStream?
}
