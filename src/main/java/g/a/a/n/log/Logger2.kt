/*
 * Top-level log functions that send each call to one file-private delegate, with a null message
 * turned into "".
 */
package g.a.a.n.log

import g.a.a.n.log.api.LogDelegate
import g.a.a.n.log.impl.DefaultLogDelegate

/**
 * Its methods all do nothing, so these calls produce no output.
 */
private var delegate:LogDelegate = DefaultLogDelegate()

fun verbose(tag:String, msg: String?){
    delegate.verbose(tag,msg ?: "")
}

fun debug(tag:String, msg: String?){
    delegate.debug(tag,msg ?: "")
}

fun info(tag:String, msg: String?){
    delegate.info(tag,msg ?: "")
}

fun warn(tag:String, msg: String?){
    delegate.warn(tag,msg ?: "")
}

fun error(tag:String, msg: String?){
    delegate.error(tag,msg ?: "")
}
