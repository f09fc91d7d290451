/*
 * Callback that receives the shared GiftTexture after each frame or error.
 */
package gift.texture

interface TextureConsumer {
    fun accept(texture: GiftTexture)
}
