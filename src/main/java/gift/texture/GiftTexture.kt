/*
 * Mutable frame holder of a byte buffer, pixel size and consumable flag; reset invalidates it.
 */
package gift.texture

import java.nio.ByteBuffer

data class GiftTexture(
    var byteBuffer: ByteBuffer,
    var width: Int,
    var height: Int,
    var canConsume: Boolean
) {
    fun rewind() {
        byteBuffer.position(0)
    }

    fun readBytes(): ByteArray {
        // Copies 4 bytes per pixel from position 0; a shorter buffer makes get throw
        // BufferUnderflowException.
        val byteArray = ByteArray(width * height * 4)
        rewind()
        byteBuffer.get(byteArray, 0, byteArray.size)
        rewind()
        return byteArray
    }

    fun isInvalid(): Boolean {
        return !canConsume || width == 0 || height == 0
    }

    fun reset() {
        canConsume = false
        width = 0
        height = 0
        byteBuffer.clear()
    }
}
