package g.a.a.n.log.api

/**
 * Every method defaults to doing nothing, so implementers override only the levels they need.
 */
interface LogDelegate {
    fun verbose(category: String, message: String) {
        // do nothing
    }

    fun debug(category: String, message: String) {
        // do nothing
    }

    fun info(category: String, message: String) {
        // do nothing
    }

    fun warn(category: String, message: String) {
        // do nothing
    }

    fun error(category: String, message: String) {
        // do nothing
    }

}
