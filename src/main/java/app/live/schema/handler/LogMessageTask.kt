/*
 * Shows its message as a toast whenever the runnable runs.
 */
package app.live.schema.handler

import app.common.util.ToastUtils

class LogMessageTask(@JvmField val message: String) : Runnable {
  override fun run() {
    ToastUtils.showToast(message)
  }
}
