/*
 * Logs a failed turn-on update under the dialog's tag, after casting the argument to Throwable.
 */
package app.live.anchorlink.dialog

import app.logging.LogUtils
import io.reactivex.functions.Consumer

object LinkTurnOnErrorConsumer : Consumer<Any> {
  override fun accept(throwable: Any) {
    LogUtils.errorThrowable("AnchorLinkSettingDialog", throwable as Throwable)
  }
}
