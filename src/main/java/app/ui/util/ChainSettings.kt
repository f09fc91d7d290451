/*
 * Process-wide holder of one mutable, nullable string, starting null.
 */
package app.ui.util

object ChainSettings {

    var value: String? = null
}
