/*
 * An empty class: it has no fields, methods or constructors of its own.
 */
package app.live.misc

class FollowedRoomCloseEvent
