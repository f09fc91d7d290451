/*
 * Mutable boolean holder whose flag is exposed as a plain Java field.
 */
package app.live.events

class FlagHolder2(
    @JvmField
    var flag: Boolean
)
