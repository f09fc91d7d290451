/*
 * Event class with no members, so the type itself is all it carries.
 */
package app.live.event

class PlaceholderEvent {
}
