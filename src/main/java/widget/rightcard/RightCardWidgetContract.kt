/*
 * Marker interface with no members, implemented here by RightCardWidgetFactory.
 */
package widget.rightcard

interface RightCardWidgetContract
