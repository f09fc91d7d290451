package app.ui.reward

/**
 * Item监听器
 *
 */
interface ItemClickListener {
    /**
     * Item点击事件
     *
     * @param position
     */
    fun onItemClick(position: Int)
}
