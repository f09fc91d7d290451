/*
 * A marker interface that declares no members, so implementers supply nothing.
 */
package live.room.player

interface PlayerLayoutBinder
