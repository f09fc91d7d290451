/*
 * Built from a list of highlight strings that is passed only to its constructor.
 */
package app.chat.event

class HighlightBanner(highLightArray: List<String>)
