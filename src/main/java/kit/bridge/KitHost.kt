package kit.bridge

/**
 * 宿主代理基类
 *
 */
abstract class KitHost(depend: KitDependencies) {
    // 用于构造Bridge配置环境的构造器
    var builder: KitEnvironment.Builder = KitEnvironment.Builder()

    /** The builder with this host's services registered (a host adds them here); BulletCoreManager builds the environment from it. */
    open fun createRegistry(): KitEnvironment.Builder = builder
}
