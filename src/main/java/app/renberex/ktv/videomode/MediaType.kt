package app.renberex.ktv.videomode

/**
 * The type numbers do not follow declaration order: VIDEO is 1, AUDIO 2.
 */
enum class MediaType(val type: Int) {
    AUDIO(2),       // 音频流
    VIDEO(1),       // 普通视频流
    DIGIT_AVATAR(3) // 数字人
}
