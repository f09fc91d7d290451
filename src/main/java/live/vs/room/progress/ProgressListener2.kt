package live.vs.room.progress

/**
 * Implementations receive the current position as a Long through onProgress.
 */
interface ProgressListener2 {
    /**
     * 进度回调
     *
     * @param time 当前进度
     */
    fun onProgress(time: Long)
}
