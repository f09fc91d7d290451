/*
 * Shared RxJava error handlers for an anchor's mic and camera status streams; each logs the
 * throwable under the PermissionCheck tag.
 */
package unnamed

import app.logging.LogUtils
import io.reactivex.functions.Consumer

object AnchorErrorConsumers {
    @JvmField
    val micError: Consumer<Throwable> = Consumer { LogUtils.error("PermissionCheck", "anchor mic status error: $it") }

    @JvmField
    val cameraError: Consumer<Throwable> = Consumer { LogUtils.error("PermissionCheck", "anchor camera status error: $it") }
}
