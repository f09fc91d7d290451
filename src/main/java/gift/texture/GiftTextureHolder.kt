/*
 * Owns one GiftTexture that starts empty and invalid and stays the same instance, handed to
 * consumers on request.
 */
package gift.texture

import android.content.Context
import com.bytedance.ies.sdk.widgets.DataCenter
import java.nio.ByteBuffer

class GiftTextureHolder(
    val dataCenter: DataCenter?,
    val context: Context
) {
    val texture = GiftTexture(ByteBuffer.allocate(0), 0, 0, false)

    fun deliverTexture(consumer: TextureConsumer) {
        consumer.accept(texture)
    }
}
