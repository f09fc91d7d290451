/*
 * Lets a caller move an object to an integer offset, in two variants.
 */
package live.hiboard.slider

interface Offsettable {
    fun setOffset(offset: Int)
    fun updatePosition(offset: Int)
}
