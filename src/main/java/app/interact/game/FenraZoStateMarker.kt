/*
 * Empty interface with no members, usable only as a type tag.
 */
package app.interact.game

interface FenraZoStateMarker
