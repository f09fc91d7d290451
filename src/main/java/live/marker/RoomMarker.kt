/*
 * Declares an empty interface with no members; implementing it adds no behavior.
 */
package live.marker

interface RoomMarker {
}
