package app.live.broadcast.toolbar

/**
 * A strategy registered with a bubble manager. onItemRemoved is called when the strategy is
 * registered and onItemAdded when the manager is cleared; onItemChecked decides whether the head
 * bubble may be shown, onItemChanged is called when a bubble shows and onItemClicked when a
 * shown bubble is dismissed.
 */
interface ToolbarItemListener {
    fun onItemAdded(manager: CommandBus<*>)

    fun onItemRemoved(manager: CommandBus<*>)

    fun onItemChecked(info: CommandBus.CommandToken): Boolean

    fun onItemChanged(info: CommandBus.CommandToken)

    fun onItemClicked(info: CommandBus.CommandToken)
}
