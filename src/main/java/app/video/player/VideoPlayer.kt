/*
 * Declares the long-video player contract. Playback starts from an info string, a container, a
 * start progress and an optional prepared source. It is then controlled through pause, resume,
 * seek, loop, mute and release, alongside tag and config setters.
 */
package app.video.player

import android.widget.FrameLayout
import app.video.model.VideoSource
import com.meituan.robust.ChangeQuickRedirect

interface VideoPlayer {
    fun getPlayEntity(): VideoSource?                    // 获取当前的PlayEntity
    fun play(info: String, container: FrameLayout, progress: Long, videoSource: VideoSource?)   // 播放视频，info为视频信息，container为视频容器，progress为播放进度，videoSource为播放资源
    fun setTag(tag: String, subTag: String)             // 设置播放器tag,subtag
    fun setVideoConfig(config: VideoConfig?)            // 设置视频配置
    fun isPlaying(): Boolean                            // 是否在播放中
    fun setReleaseEngineEnabled(enabled: Boolean)       // 设置是否释放播放器
    fun pause()                                         // 暂停播放
    fun release()                                       // 释放播放器
    fun resume()                                        // 恢复播放
    fun seek(position: Long)                            // 跳转到指定位置
    fun setLoop(loop: Boolean)                          // 设置是否循环播放
    fun setMute(mute: Boolean)                          // 设置是否静音

    /**
     * Holds only the static changeQuickRedirect hook and has no instance members.
     */
    class PatchHolder {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }
}
