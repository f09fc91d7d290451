package app.fps.drop

/**
 * 帧率trace
 */
interface FrameTracer {

    /**
     * 记录一次的时长
     */
    fun recordDuration(durationMs: Long)

    /**
     * 结束trace
     */
    fun stop()

    /**
     * 上报自定义属性
     */
    fun addParam(key: String, value: Any?) : FrameTracer

}
