/*
 * Empty marker interface, so implementing types gain no members.
 */
package app.live.widget.marker

interface EventMarker
