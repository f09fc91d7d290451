/*
 * Built from a list of highlight strings that is passed only to its constructor.
 */
package app.chat.event

class HighlightPanel(highLightArray: List<String>)
