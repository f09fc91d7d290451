package g.a.a.n.a.lifecycle

/**
 * 生命周期接口
 */
interface LifecycleInfo : ExtraProvider {

    /**
     * When true, reportLifecycle drops every event for this page.
     */
    fun isSilent(): Boolean

    fun getArgs(): Map<String, Any?>?

    fun getPageName(): String?

    /** The screen was captured while this page was tracked. */
    fun onScreenCaptureChange() {}
}
