/*
 * Declares a recorder that keeps two separate stages, a publish status and a record status, and
 * reports changes to each through its own listener type. Callers supply an intent, title and cover
 * path, add and remove listeners of both kinds, toggle mute, and query the paused, recording and
 * active states.
 */
package app.live.room.callback

import android.content.Intent

interface PublishRecorder {

    enum class PublishStatus {
        /**
         * 未知
         */
        UNKNOW,

        /**
         * 开始发表
         */
        PUBLISH_START,

        /**
         * 发布进度
         */
        PUBLISH_PROGRESS,

        /**
         * 发布失败
         */
        PUBLISH_FAILED,

        /**
         * 发布完成
         */
        PUBLISH_FINISH,

        /**
         * 保存草稿成功
         */
        SAVE_DRAFT_SUCCESS,

        /**
         * 保存草稿失败
         */
        SAVE_DRAFT_FAILED,

        /**
         * 代录发表成功
         */
        ADMIN_RECORD_ANCHOR_PUBLISH_SUCCESS
    }

    enum class RecordStatus {
        /**
         * 未知
         */
        UNKONW,

        /**
         * 准备拍摄
         */
        READY,

        /**
         * 正在录制画面
         */
        RECORDING,

        /**
         * 视频预览
         */
        PREVIEW,

        /**
         * 录制结束
         */
        FINISH
    }

    fun interface PublishListener {
        /**
         * Progress arrives with every status, not only PUBLISH_PROGRESS, so a listener gets a
         * number for start, failure or finish events as well.
         */
        fun onPublishStatusChanged(status: PublishStatus, progress: Int)
    }

    fun interface RecordStatusListener {
        fun onRecordStatusChanged(status: RecordStatus)
    }

    fun start()

    fun setIntent(intent: Intent?)

    fun getIntent(): Intent?

    fun setTitle(rawTitle: String)

    fun setCoverPath(path: String)

    fun addPublishListener(listener: PublishListener)

    fun removePublishListener(listener: PublishListener)

    fun addStatusListener(listener: RecordStatusListener)

    fun removeStatusListener(listener: RecordStatusListener)

    fun addRecordListener(status: RecordStatus)

    fun setMuted(mute: Boolean)

    fun isPaused(): Boolean

    fun isRecording(): Boolean

    fun isActive(): Boolean

    /**
     * Takes the same status and progress pair that PublishListener.onPublishStatusChanged
     * receives.
     */
    fun changePublishStatus(status: PublishStatus, progress: Int)

    fun release()
}
