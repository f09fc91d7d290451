package app.gift.error

/**
 * 业务使用此接口接收送礼结果回调。
 */
interface GiftResultListener {
    /**
     * 送礼处理结束回调。
     */
    fun onGiftResult(result: GiftResult)
}
