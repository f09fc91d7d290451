/*
 * Carries the Failure response that caused it, along with a message that may be null.
 */
package app.gift.info

/**
 * The message override can be null, while Exception's own message is left unset.
 */
class PluginException(type: PluginResponse.Intercept.Failure, message : String?) : Exception() {

    val type = type

    override val message = message

}
