package g.a.a.n.a.lifecycle

/**
 * 生命周期接口
 */
interface LifecycleInfo : ExtraProvider {

    /**
     * When true, reportLifecycle drops every event for this page.
     */
    val isSilent: Boolean

    val args: Map<String, Any?>?

    val pageName: String?
}
