/*
 * Contract for supplying an integer width and height.
 */
package app.banner

interface SizeProvider {
    fun getWidth(): Int
    fun getHeight(): Int
}
