package app.ui.list

/**
 * Receives lists of item indices grouped by the kind of change, so one callback can report several
 * positions at once.
 */
interface IntListCallback {
    /**
     * Called when the changed [items] are inserted.
     *
     * @param items The item indices being changed.
     */
    fun onItemsAdded(items: List<Int>)


    /**
     * Called when the changed [items] are removed.
     *
     * @param items The item indices being changed.
     */
    fun onItemsRemoved(items: List<Int>)


    /**
     * Called when the changed [items] are changed.
     *
     * @param items The item indices being changed.
     */
    fun onItemsChanged(items: List<Int>)


    /**
     * Called when an item is moved.
     *
     * @param items The item indices being changed.
     * @param fromPosition Previous position of the item.
     * @param toPosition New position of the item.
     */
    fun onRangeMoved(items: List<Int>, fromPosition: Int, toPosition: Int)
}
