/*
 * Event carrying a card action, identified by its integer type.
 */
package app.event

class CardActionEvent(
    @JvmField val type: Int
)
