/*
 * Forwards log calls to the Logger2 that ServiceLocator returned when this proxy was constructed.
 */
package log.message

import app.service2.ServiceLocator

class LoggerProxy : Logger2 {
  @JvmField
  val delegate = ServiceLocator.getService(Logger2::class.java)

  override fun log(msg: String) {
    delegate.log(msg)
  }
}
