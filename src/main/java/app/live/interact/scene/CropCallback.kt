/*
 * Logs RxJava stream errors at error level under AudioTalkSettingDialog's tag, without rethrowing
 * them.
 */
package app.live.interact.scene

import app.logging.LogUtils
import io.reactivex.functions.Consumer

object CropCallback : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        LogUtils.errorThrowable(AudioTalkSettingDialog.TAG, throwable)
    }
}
