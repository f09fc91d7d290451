/*
 * Logging facade that prefixes each message, so tag "Net" and msg "ok" become
 * "[EffectPlatform#Net]:  ok", then passes it to the held logger.
 */
package app.effect.log

public object EffectLogger {

    /**
     * Every method casts this to DefaultLogger, so it must hold that object.
     */
    private var logger: Logger2 = DefaultLogger

    private fun buildPrefix(tag: String): String {
        return "[EffectPlatform#$tag]:"
    }

    @JvmStatic
    internal fun debug(tag: String, msg: String) {
        val innerMsg = "${buildPrefix(tag)}  $msg"

        (logger as DefaultLogger).debug(innerMsg)
    }

    @JvmStatic
    internal fun error(tag: String, msg: String?) {
        val innerMsg = "${buildPrefix(tag)}  $msg"

        (logger as DefaultLogger).error(innerMsg, null)
    }

    @JvmStatic
    internal fun errorWithCause(tag: String, msg: String?, cause: Throwable?) {
        val innerMsg = "${buildPrefix(tag)}  $msg"

        (logger as DefaultLogger).error(innerMsg, cause)
    }

}
