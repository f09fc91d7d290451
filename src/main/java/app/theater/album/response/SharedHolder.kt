/*
 * Exposes one shared instance through its companion object.
 */
package app.theater.album.response

class SharedHolder {
    companion object {
        val instance = SharedHolder()
    }
}
