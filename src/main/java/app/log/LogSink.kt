/*
 * Service2 logging contract; only error takes a throwable and allows a null tag.
 */
package app.log

import app.service2.Service2

interface LogSink : Service2 {
    fun info(tag : String, msg: String)
    fun debug(tag : String, msg : String)
    fun error(tag : String?, throwable: Throwable?)
}
