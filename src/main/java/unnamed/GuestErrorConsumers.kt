/*
 * Shared RxJava error handlers for a guest's speaker and beauty status streams; each logs the
 * throwable under the PermissionCheck tag.
 */
package unnamed

import app.logging.LogUtils
import io.reactivex.functions.Consumer

object GuestErrorConsumers {
    @JvmField
    val speakerError: Consumer<Throwable> = Consumer { LogUtils.error("PermissionCheck", "guest speaker status error: $it") }

    @JvmField
    val beautyError: Consumer<Throwable> = Consumer { LogUtils.error("PermissionCheck", "guest beauty status error: $it") }
}
