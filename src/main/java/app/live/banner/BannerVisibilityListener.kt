/*
 * Callback pair that reports when a banner is hidden and when it is shown.
 */
package app.live.banner

interface BannerVisibilityListener {
	fun onHide()
	fun onShow()
}
