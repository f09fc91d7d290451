/*
 * Adds timing fields to a session event, each being the session's duration between two named
 * states, and keeps a field only when that duration falls inside the accepted range. Load success,
 * load failure, first web or Lynx start, Lynx first screen and release are measured from the
 * chosen initial state, while the web and Lynx real-load times run between their own start and
 * finish states.
 */
package rifle.monitor

class LoadDurationEvent constructor(session: RifleSession) : SessionEvent(session) {
    override fun getEventName(): String {
        return "rifle_load_duration"
    }

    init {
        // The starting state depends on session.isInit: "init" when true and "real_init"
        // otherwise, and every duration below that begins at initStatus uses it.
        val initStatus = if (session.isInit) {
            "init"
        } else {
            "real_init"
        }

        // 解析参数的耗时
        val resolveDuration = session.durationBetween("start", "resolved")
        // The range is inclusive, so 1 and 100000 are kept while 0, negatives and anything above
        // 100000 are dropped; for example, a difference of 250 is put, and a difference of 0
        // leaves the key absent.
        if (resolveDuration in 1L..100000) {
            put("params_resolve_duration", resolveDuration)
        }

        // 容器实例创建的耗时
        val loaderInstanceCreateDuration = session.durationBetween("start", "created")
        if (loaderInstanceCreateDuration in 1L..100000) {
            put("instance_created_duration", loaderInstanceCreateDuration)
        }

        // 容器加载成功耗时
        val loadSuccessDuration = session.durationBetween(initStatus, "success")
        if (loadSuccessDuration in 1L..100000) {
            put("load_success_duration", loadSuccessDuration)
        }

        // 容器加载失败耗时
        val loadFailDuration = session.durationBetween(initStatus, "failed")
        if (loadFailDuration in 1L..100000) {
            put("load_fail_duration", loadFailDuration)
        }

        // webview首次加载耗时
        val webLoadStartDuration = session.durationBetween(initStatus, "webstart")
        if (webLoadStartDuration in 1L..100000) {
            put("web_page_start_duration", webLoadStartDuration)
        }

        // webview真实加载耗时
        val realWebLoadDuration = session.durationBetween("webstart", "webfinish")
        if (realWebLoadDuration in 1L..100000) {
            put("real_web_load_duration", realWebLoadDuration)
        }

        // lynx首次加载耗时
        val lynxLoadStartDuration = session.durationBetween(initStatus, "lynxstart")
        if (lynxLoadStartDuration in 1L..100000) {
            put("lynx_load_start_duration", lynxLoadStartDuration)
        }

        // lynx首屏加载耗时
        val lynxFirstScreenDuration = session.durationBetween(initStatus, "lynxfinish")
        if (lynxFirstScreenDuration in 1L..100000) {
            put("lynx_first_screen_duration", lynxFirstScreenDuration)
        }

        // lynx真实加载耗时
        val realLynxLoadDuration = session.durationBetween("lynxstart", "lynxfinish")
        if (realLynxLoadDuration in 1L..100000) {
            put("real_lynx_load_duration", realLynxLoadDuration)
        }

        // 从初始化到release的耗时
        val initReleaseDuration = session.durationBetween(initStatus, "release")
        if (initReleaseDuration in 1L..100000) {
            put("init_release_duration", initReleaseDuration)
        }

        // loader策略为activity时, 统计从初始化到start的耗时
        if (session.loaderStrategy == "activity") {
            val launchDuration = session.durationBetween(initStatus, "start")
            if (launchDuration in 1L..100000) {
                put("activity_launch_duration", launchDuration)
            }
        }
    }
}
