package g.a.a.n.log.impl

import g.a.a.n.log.api.LogDelegate

/**
 * Overrides every level to do nothing, so logging is silent by default.
 */
class DefaultLogDelegate : LogDelegate {


    override fun verbose(tag: String, msg: String) {
        // do nothing
    }


    override fun debug(tag: String, msg: String) {
        // do nothing
    }


    override fun info(tag: String, msg: String) {
        // do nothing
    }


    override fun warn(tag: String, msg: String) {
        // do nothing
    }


    override fun error(tag: String, msg: String) {
        // do nothing
    }
}
