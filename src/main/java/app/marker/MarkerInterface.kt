/*
 * Declares an empty interface with no members, so implementing it adds nothing.
 */
package app.marker

interface MarkerInterface
