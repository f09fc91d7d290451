/*
 * Pairs enlarging and reducing with the integer codes 1 and 2 through value.
 */
package app.sytato.scale

enum class ZoomAction(val value: Int) {
    Enlarge(1),
    Reduce(2)
}
