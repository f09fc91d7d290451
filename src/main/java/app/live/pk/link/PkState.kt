/*
 * Marker interface for PK states, which the member-less state classes implement.
 */
package app.live.pk.link

interface PkState {
}
