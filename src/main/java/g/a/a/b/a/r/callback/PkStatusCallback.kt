/*
 * Callbacks reporting whether a PK runs, and its start and end.
 */
package g.a.a.b.a.r.callback

interface PkStatusCallback {

    fun isPkRunning(): Boolean

    fun onPkEnd()

    fun onPkStart()
}
