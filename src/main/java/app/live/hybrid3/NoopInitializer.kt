/*
 * Satisfies Initializer with an init that does nothing.
 */
package app.live.hybrid3

import app.lynx.config.Initializer

class NoopInitializer : Initializer {

    override fun init() {}
}
