/*
 * Concrete ViewPanel that adds nothing beyond the base class.
 */
package app.chat.panel2

class SimplePanel(initializer: ViewPanel.Initializer) : ViewPanel(initializer)
