/*
 * Single check that reports whether showing is currently allowed.
 */
package app.live.panel.check

interface PanelPrecondition {
    fun canShow(): Boolean
}
