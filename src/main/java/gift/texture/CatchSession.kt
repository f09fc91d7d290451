/*
 * Capture session whose endCatch only writes an "end catch" line to the error log under the
 * BEFGiftView tag.
 */
package gift.texture

import android.content.Context
import app.logging.LogUtils
import com.bytedance.ies.sdk.widgets.DataCenter
import java.nio.ByteBuffer

class CatchSession(center: DataCenter?, context: Context) {
    private var byteBuffer = ByteBuffer.allocate(0)

    fun endCatch() {
        LogUtils.error("BEFGiftView", "end catch")
    }
}
