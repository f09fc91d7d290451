/*
 * Runnable singleton that shows a network-error toast asking the user to retry.
 */
package app.live.ui2

import app.common.util.ToastUtils

/**
 * 提示用户网络异常。
 */
object ErrorNotifyTask : Runnable {

    override fun run() {
        ToastUtils.showToast("网络异常，请重新操作")
    }
}
