/*
 * Base for tasks run through a TaskGraph: it answers LifecycleInfo with no args, no extras, no
 * page name and not silent, and leaves setParams to subclasses.
 */
package live.room.core

import g.a.a.n.a.lifecycle.LifecycleInfo

/**
 * 直播相关TaskBase
 */
abstract class LiveTaskBase : LifecycleInfo {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var taskGraph: TaskGraph

    override fun getArgs(): Map<String, Any>? {
        return null
    }

    override fun isSilent(): Boolean {
        return false
    }

    override fun getExtras(): Map<String, Any>? {
        return null
    }

    override fun getPageName(): String? {
        return null
    }

    /**
     * 设置参数
     */
    abstract fun setParams(map: Map<String, Any?>)
}
