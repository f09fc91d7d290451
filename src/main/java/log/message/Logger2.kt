/*
 * Service2 contract for writing one log message string.
 */
package log.message

import app.service2.Service2

interface Logger2 : Service2 {
  fun log(msg: String)
}
