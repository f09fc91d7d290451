/*
 * Drives a recording through start, pause, stop, cancel and release, exposing its RecordTask,
 * PlaybackInfo result and file path.
 */
package app.recorder.state

import battle.result.PlaybackInfo

interface Recorder {
    val task: RecordTask

    // 开始录制
    fun start()

    // 暂停录制
    fun pause()

    // 结束录制
    fun stop()

    // 取消录像任务
    fun cancel()

    // 释放录像器资源
    fun release()

    // 获取录像结果
    fun getResult(): PlaybackInfo?

    fun getFilePath(): String?
}
