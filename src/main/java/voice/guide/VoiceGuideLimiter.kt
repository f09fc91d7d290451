package voice.guide

/**
 * 语音引导展示限制器
 */
interface VoiceGuideLimiter {
    /**
     * @return 今日语音引导展示是否还有配额
     */
    fun hasQuotaLeft(): Boolean

    /**
     * 不限次数的样式直接展示；其余样式受每日展示次数限制，
     * 且同一样式在所有样式都展示过之前只展示一次
     */
    fun shouldShow(style: VoiceGuideStyle): Boolean
}
