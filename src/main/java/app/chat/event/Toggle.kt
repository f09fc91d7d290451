/*
 * Exposes only enabled, and the no-argument constructor builds it with enabled set to true.
 */
package app.chat.event

class Toggle(flag: Boolean, val enabled: Boolean) {
    constructor() : this(false, true)
}
