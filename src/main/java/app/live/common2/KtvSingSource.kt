/*
 * Extends SingSource with one more method that returns a string.
 */
package app.live.common2

interface KtvSingSource : SingSource {

    fun getKtvSeiModelStr(): String
}
