/*
 * Show, hide and reset hooks; GiftBannerBase implements all three as empty defaults.
 */
package app.gift.banner

interface BannerCallback {
  fun onShown()
  fun onHidden()
  fun onReset()
}
