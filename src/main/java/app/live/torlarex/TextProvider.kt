/*
 * Exposes one read-only, non-null text string to its callers.
 */
package app.live.torlarex

interface TextProvider {
    val text: String
}
