/*
 * A seat event for one user, whose city animation can show only when cityAnim carries a
 * cityEffect.
 */
package app.live.seat.animation

class CityEvent(val seatUserId: Long, var linkSucInfo: LinkSucInfo?, var cityAnim: CityAnimState?) : SeatTaskEvent() {
    fun canShowCityAnim(): Boolean = cityAnim?.cityEffect != null
}
