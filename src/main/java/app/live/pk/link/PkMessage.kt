/*
 * Marker interface for PK messages; it declares no members at all.
 */
package app.live.pk.link

interface PkMessage {
}
