package app.recorder.state

import com.meituan.robust.ChangeQuickRedirect

/**
 * Lifecycle states of a recording task, reported through RecordListener.
 */
enum class RecordState {
    //空闲
    IDLE,
    // 录像已开始
    STARTED,
    //回溯
    BACKTRACK_DOING,
    //预览
    PREVIEWING,

    //超时
    TIMEOUT,

    // 结束
    DONE,
    //录制出错
    ERROR;

    companion object {
        @JvmField
        var `changeQuickRedirect`: ChangeQuickRedirect? = null
    }
}
