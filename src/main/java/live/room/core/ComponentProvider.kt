/*
 * Returns a component looked up by class, limited to types attachable to a player client.
 */
package live.room.core

interface ComponentProvider {

    /**
     * 获取组件
     */
    fun <T : PlayerClientAttachable> getComponent(clazz: Class<T>) : T
}
