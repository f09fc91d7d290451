package app.monitor

/**
 * Names of the live monitor services: every report goes to the "_all" service, failures also to
 * the "_error" one.
 */
object LiveSlardarConstants {
    @JvmStatic
    fun suffixError(serviceName: String): String = serviceName + "_error"

    @JvmStatic
    fun suffixAll(serviceName: String): String = serviceName + "_all"
}
