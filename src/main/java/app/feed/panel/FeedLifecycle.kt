/*
 * Adds creation and destruction hooks to the page callbacks feed components receive.
 */
package app.feed.panel

/**
 * Feed 页面组件的生命周期回调。
 */
interface FeedLifecycle : PageLifecycleListener {

    fun onCreate()

    fun onDestroy()
}
