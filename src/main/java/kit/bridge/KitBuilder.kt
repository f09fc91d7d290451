/*
 * Self-typed builder contract: register returns S so calls chain.
 */
package kit.bridge

/**
 * 环境构造器接口
 *
 */
interface KitBuilder<S : KitBuilder<S, T>, T : Any> {
    fun register(kitClass: Class<*>, isGenerate: Boolean = false): S
}
