/*
 * Builds first-charge tracking event names by appending suffixes to one shared prefix, exposed as
 * static fields to Java.
 */
package app.live.recharge

/**
 * First-charge event tracking constants.
 */
object FirstChargeConstants {
    @JvmField
    val PREFIX = "garvinia_first_charge"
    @JvmField
    val NOT_LOGIN_EVENT = "${PREFIX}_not_login"
    /** Reported when the first-charge check is requested. */
    @JvmField
    val REQUEST_EVENT = "${PREFIX}_request"
    @JvmField
    var SUCCESS_EVENT: String = "${PREFIX}_success"
    @JvmField
    var ERROR_EVENT: String = "${PREFIX}_error"
    @JvmField
    var BUY_EVENT = "${PREFIX}_buy"
    /**
     * These derived names read BUY_EVENT once at object initialization, so reassigning it
     * afterwards leaves them unchanged.
     */
    @JvmField
    val BUY_SUCCESS_EVENT = "${BUY_EVENT}_success"
    @JvmField
    val BUY_ERROR_EVENT = "${BUY_EVENT}_error"
    @JvmField
    val BUY_CANCEL_EVENT = "${BUY_EVENT}_cancel"
}
