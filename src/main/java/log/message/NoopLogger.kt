/*
 * Logger2 whose log ignores every message, so nothing is written.
 */
package log.message

class NoopLogger : Logger2 {
  override fun log(msg: String) {
  }
}
