/*
 * Open, empty base class that bounds every panel factory's state type.
 */
package app.cyvalia.panel

open class PanelState
