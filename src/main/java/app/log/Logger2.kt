/*
 * Static logging front that looks up the LogSink from ServiceLocator on each call and forwards to
 * it, so the sink registered at call time gets the message.
 */
package app.log

import app.service2.ServiceLocator

object Logger2 {

    fun debug(tag : String, msg: String){
        ServiceLocator.getService(LogSink::class.java).debug(tag,msg)
    }

    fun info(tag : String, msg: String){
        ServiceLocator.getService(LogSink::class.java).info(tag,msg)
    }

    fun error(tag : String, throwable: Throwable?){
        ServiceLocator.getService(LogSink::class.java).error(tag,throwable)
    }
}
