/*
 * Declares refresh, hide and show operations that a banner implementation provides.
 */
package app.live.banner

interface BannerController {
	fun refresh()
	fun hide()
	fun show()
}
