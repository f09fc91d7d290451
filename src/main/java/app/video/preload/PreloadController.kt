/*
 * Start/shutdown lifecycle for the presenters that PreloadPresenterFactory builds.
 */
package app.video.preload

/**
 * 预加载控制器接口。
 */
interface PreloadController {
    fun start()
    fun shutdown()
}
