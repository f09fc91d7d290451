/*
 * Declares an empty marker interface with no members; a type opts in just by implementing it.
 */
package app.overlay.ui

interface OverlayMarker
