/*
 * Event with no members, so its class alone identifies it.
 */
package app.live.event

class EmptyEvent {
}
