/*
 * Singleton factory returning a new SpacingItemDecoration on every call.
 */
package app.voicechat.layout

/** 装饰器工厂 */
object DecorationFactory : () -> SpacingItemDecoration {
    override fun invoke(): SpacingItemDecoration = SpacingItemDecoration()
}
