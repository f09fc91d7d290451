/*
 * Marker interface with no members; implementing it adds no behavior.
 */
package app.ktv.sei

interface SeiMarker
