/*
 * Seat view type that adds nothing to SeatBase.
 */
package live.ktv.seat

interface SeatStateView : SeatBase
