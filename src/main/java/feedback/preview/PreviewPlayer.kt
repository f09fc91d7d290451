package feedback.preview

/**
 * 描述: 预览播放控制
 */
interface PreviewPlayer {
    /**
     * Starts or stops the preview stream for this item.
     */
    fun play()
    fun stop()
}
