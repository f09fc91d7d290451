/*
 * Marker interface with no members that payload classes implement as one type.
 */
package rifle.bridge.event

interface Payload
