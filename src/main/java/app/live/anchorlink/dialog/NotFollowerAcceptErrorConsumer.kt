/*
 * Logs a failed non-follower update under the dialog's tag, after casting the argument to
 * Throwable.
 */
package app.live.anchorlink.dialog

import app.logging.LogUtils
import io.reactivex.functions.Consumer

object NotFollowerAcceptErrorConsumer : Consumer<Any> {
  override fun accept(throwable: Any) {
    LogUtils.errorThrowable("AnchorLinkSettingDialog", throwable as Throwable)
  }
}
