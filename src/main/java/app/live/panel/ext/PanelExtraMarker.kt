/*
 * Empty marker interface with no members, usable only as a type.
 */
package app.live.panel.ext

interface PanelExtraMarker
