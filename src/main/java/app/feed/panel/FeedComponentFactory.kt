/*
 * Builds the list of lifecycle components for a feed page from its context.
 */
package app.feed.panel

/**
 * Feed页面组件可以通过此接口配置。
 */
interface FeedComponentFactory {

    fun getFeedComponents(feedContext: FeedContext): List<FeedLifecycle>
}
