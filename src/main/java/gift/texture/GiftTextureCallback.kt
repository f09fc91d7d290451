/*
 * Feeds video frame events into the shared GiftTextureHolder. A frame overwrites the holder's
 * single texture with the new buffer and size and marks it consumable, while an error resets it to
 * an invalid state. Both paths then pass that same texture instance to the consumer, so a later
 * callback changes what an earlier consumer still holds.
 */
package gift.texture

import app.gift.render.StickerGiftUtils
import app.live.widget.VideoFrameListener
import app.logging.LogUtils
import java.nio.ByteBuffer

class GiftTextureCallback(
    private val textureHolder: GiftTextureHolder,
    private val consumer: TextureConsumer
) : VideoFrameListener {
    override fun onError(code: Int?, msg: String?) {
        textureHolder.texture.reset()
        textureHolder.deliverTexture(consumer)
        LogUtils.error("BEFGiftView", "catch error, code: $code, msg: $msg")
    }

    override fun onFrame(byteBuffer: ByteBuffer, width: Int, height: Int) {
        // clear only resets the old buffer's position and limit before the new buffer replaces it.
        textureHolder.texture.byteBuffer.clear()
        textureHolder.texture.byteBuffer = byteBuffer
        textureHolder.texture.width = width
        textureHolder.texture.height = height
        textureHolder.texture.canConsume = true

        LogUtils.error(
            "BEFGiftView",
            "catch success, gift texture width: ${textureHolder.texture.width}, " +
                "height: ${textureHolder.texture.height}, can use: ${!textureHolder.texture.isInvalid()}"
        )
        StickerGiftUtils.updateFrameBufferSize(textureHolder.texture)
        textureHolder.deliverTexture(consumer)
    }
}
