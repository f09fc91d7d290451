package live.player.state

/**
 * 播放状态
 */
interface PlayerState {
}
