/*
 * Declares RequestMarker, an empty interface with no members.
 */
package app.message.api

interface RequestMarker
