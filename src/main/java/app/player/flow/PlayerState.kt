/*
 * A sealed hierarchy of flow states, so a when over PlayerState can cover every case. States with
 * data carry what a handler acts on, such as the model, start position and speed, or a redirected
 * url. Singletons mark moments with no payload. Several states override toString with a fixed
 * short name, which keeps text output compact.
 */
package app.player.flow

import app.feed.ready.PlayAddr

/**
 * 播放器独立于[Player2]的状态
 */
sealed class PlayerState {

  /**
   * 播放[model]
   */
  data class PlayState(val model: PlayAddr, val startPosition: Int,
      val playbackSpeed: Float) : PlayerState() {
    /**
     * The fixed text leaves out the model, position and speed; equality still compares all three
     * fields.
     */
    override fun toString(): String = "Play"
  }

  /**
   * 暂停状态，[notifyUI]用于标记是否需要通知上层UI刷新
   */
  data class PauseState(val notifyUI: Boolean) : PlayerState()

  /**
   * 继续播放
   */
  data class ResumeState(val notifyUI: Boolean, val duration: Int, val
  currentProgress: Int, val playbackSpeed: Float) : PlayerState()

  /**
   * 进入停播
   */
  data class StopState(val reset: Boolean = false) : PlayerState()

  /**
   * 释放播放器
   */
  object ReleaseState : PlayerState() {
    override fun toString(): String = "Release"
  }

  /**
   * 播放完毕
   */
  object CompleteState : PlayerState() {
    override fun toString(): String = "Complete"
  }

  /**
   * 自动恢复播放
   */
  data class AutoState(val duration: Int, val currentProgress: Int, val
  playbackSpeed: Float) : PlayerState()

  /**
   * 播放发生错误
   */
  class ErrorState(val reason: Exception) : PlayerState() {
    /**
     * A plain class, so two ErrorStates with the same reason are not equal.
     */
    override fun toString(): String = "Error"
  }

  /**
   * 播放器准备完毕
   */
  object PlayerPreparedState : PlayerState() {
    override fun toString(): String = "PlayerPrepared"
  }

  /**
   * 第一帧渲染完成
   */
  data class FirstFrameRenderedState(val rendered: Boolean) : PlayerState() {
    /**
     * The rendered flag does not appear in the text.
     */
    override fun toString(): String = "FirstFrameRendered"
  }

  /**
   * 用于进入缓冲
   */
  object EnterBufferState : PlayerState() {
    override fun toString(): String = "EnterBuffer"
  }

  /**
   * 用于退出缓冲
   */
  object LeaveBufferState : PlayerState() {
    override fun toString(): String = "LeaveBuffer"
  }

  /**
   * 用于触发302，用[url]播放
   */
  data class RedirectState(val url:String, val isH265:Boolean, val startFromPosition: Int) : PlayerState()

  /**
   * 用于通知播放器基本数据更新，比如：倍速
   */
  data class BasicInfoChangedState(val playbackSpeed: Float) : PlayerState()

  /**
   * The states of the player's own graph in PlayerController2.kt (IdleStateDefinition and the
   * Started handlers): nothing loaded, started, moving on to the next video, playing, paused.
   */
  object Idle : PlayerState()

  /**
   * Unlike the named singletons above, these objects keep the default toString, which includes an
   * identity hash.
   */
  object Started : PlayerState()

  object PlayingNext : PlayerState()

  object Playing : PlayerState()

  object Paused : PlayerState()

}
