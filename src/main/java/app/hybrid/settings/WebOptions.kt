/*
 * Zoom and scroll are allowed by default; no PageOpener is set initially.
 */
package app.hybrid.settings

class WebOptions {
    var allowZoom: Boolean = true
    var allowScroll: Boolean = true
    var listener: PageOpener? = null
}
