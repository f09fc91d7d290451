/*
 * Namespace holding a mutable rectangle of integer edges, all starting at zero.
 */
package app.link.event

object BoundsHolder {

    class Bounds {
        var left: Int = 0
        var top: Int = 0
        var right: Int = 0
        var bottom: Int = 0
    }
}
