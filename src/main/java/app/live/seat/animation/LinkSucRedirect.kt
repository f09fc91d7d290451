/*
 * True only when the event has link info with a match effect.
 */
package app.live.seat.animation

fun CityEvent.canShowLinkSucAnim(): Boolean {
  return this.linkSucInfo?.matchEffect != null
}
