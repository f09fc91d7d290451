/*
 * Marker interface with no members, so implementing it adds only a type.
 */
package app.live.callback

interface SignalMarker
