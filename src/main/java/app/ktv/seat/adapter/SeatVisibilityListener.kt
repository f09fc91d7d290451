package app.ktv.seat.adapter

/**
 * 座位可见性监听器接口，用于通知显示和隐藏
 */
interface SeatVisibilityListener {
    /**
     * 座位显示时的回调
     * @param animated 是否执行动画
     */
    fun onShow(animated: Boolean)

    /**
     * 座位隐藏时的回调
     * @param animated 是否执行动画
     */
    fun onHide(animated: Boolean)
}
