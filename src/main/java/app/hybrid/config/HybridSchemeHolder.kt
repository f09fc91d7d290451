/*
 * An empty singleton object; it declares no members or state.
 */
package app.hybrid.config

object HybridSchemeHolder
