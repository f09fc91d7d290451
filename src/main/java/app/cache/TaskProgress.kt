package app.cache

/**
 * Download state of one cached video: state code, byte counts, speed stamp and error.
 */
class TaskProgress {
    @JvmField var state: Int = 0
    @JvmField var downloadSize: Long = 0L
    @JvmField var totalSize: Long = 0L
    @JvmField var speed: Long = 0L
    @JvmField var time: Long = 0L
    @JvmField var errorCode: Int = 0
    @JvmField var videoKey: String? = null
}
