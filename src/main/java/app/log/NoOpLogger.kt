/*
 * LogSink that discards every call; registered as the LogSink service, it silences Logger2.
 */
package app.log

class NoOpLogger: LogSink {

    override fun debug(tag : String, msg: String){
        //NO-OP
    }

    override fun info(tag : String, msg: String){
        //NO-OP
    }

    override fun error(tag : String?, throwable: Throwable?){
        //NO-OP
    }

}
