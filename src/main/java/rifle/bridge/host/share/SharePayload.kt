/*
 * Marker interface with no members, giving share payloads one common type.
 */
package rifle.bridge.host.share

interface SharePayload
