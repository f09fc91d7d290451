/*
 * Declares Marker, an empty interface with no members to implement.
 */
package app.model.payload

interface Marker
