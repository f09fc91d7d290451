package live.player.listener

/**
 * 播放器生命周期监听的基类
 */
abstract class BasePlayerLifecycleListener : PlayerLifecycleListener {
}
