/*
 * Empty marker interface with no members, usable only as a type.
 */
package app.live.marker2

interface StateMarkerA
