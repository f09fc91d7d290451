package app.live.seat.animation

/**
 * Shows (visible true) or hides a seat's animation view; the seat manager sends it when the song
 * order changes, showing only the ordered user's seat.
 */
class SeatVisibilityEvent(val visible: Boolean)
