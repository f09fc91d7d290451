/*
 * Exposes one read-only isEnabled flag, which TorlaRexViewModelInterface inherits.
 */
package app.live.torlarex

interface FlagProvider {
    val isEnabled: Boolean
}
