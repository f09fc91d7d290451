/*
 * Marker interface that declares no members.
 */
package live.ktv.seat

interface SeatMarker {

}
