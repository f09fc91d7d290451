/*
 * Lets an element offer one ability for registration; a null implementation registers nothing.
 */
package room.userinfo.element

/**
 * Element提供需要注册的能力类型及其实现。
 */
interface ComponentProvider {

    fun getServices(): Pair<Class<out BackgroundAbility>, BackgroundAbility?>
}
