package app.ads.guide

import app.event.EventReporter

/**
 * Analytics of the sign-in flow. The flow's state (where it was opened from, the source tag, the
 * result code, whether the default method was kept) is kept here and sent along with each event.
 */
object LoginAnalytics {
    /** "1" while the login runs with its default method, "0" once the user switched away from it. */
    @JvmField
    var defaultMethodType = "1"

    /** Result code of the last login attempt; "0" resets it. */
    @JvmField
    var code = "0"

    /** Marks logins started from inside another page (the comment panel sets "1"). */
    @JvmField
    var sourceTag = "0"

    private var loginSource: String? = null
    private var loginSourceDetail: String? = null

    @JvmStatic
    fun setLoginSource(source: String?, detail: String?) {
        loginSource = source
        loginSourceDetail = detail
    }

    /** Whether the login ended with the suggested (default) method, as "1" or "0". */
    @JvmStatic
    fun getSuggestState(): String = defaultMethodType

    /** The login page was shown with the given method. */
    @JvmStatic
    fun report(method: String) {
        send("login_notify", mapOf("login_method" to method))
    }

    /** What opened the login page: "auto" or "click". */
    @JvmStatic
    fun trackTrigger(trigger: String) {
        send("login_trigger", mapOf("trigger" to trigger))
    }

    @JvmStatic
    fun trackSubmit(method: String, params: Map<String, String>?) {
        send("login_submit", mapOf("login_method" to method) + (params ?: emptyMap()))
    }

    @JvmStatic
    fun onSubmitClick(method: String, userId: String?, submitCount: Int) {
        send("login_submit", mapOf("login_method" to method, "user_id" to userId, "submit_count" to submitCount.toString()))
    }

    @JvmStatic
    fun loginSuccess(method: String, userId: String?, submitCount: Int) {
        send("login_success", mapOf("login_method" to method, "user_id" to userId, "submit_count" to submitCount.toString()))
    }

    /** The sign-in succeeded with the given method; extra params (e.g. the env ticket ids used) go along. */
    @JvmStatic
    fun trackLoginSuccess(method: String, params: Map<String, String>?) {
        send("login_success", mapOf("login_method" to method) + (params ?: emptyMap()))
    }

    /** A user action on a login guide, e.g. "click_blank". */
    @JvmStatic
    fun reportEvent(action: String) {
        send("login_guide_click", mapOf("action" to action))
    }

    private fun send(event: String, params: Map<String, String?>) {
        val all = LinkedHashMap<String, String?>(params)
        all["source_tag"] = sourceTag
        all["code"] = code
        all["is_default_method"] = defaultMethodType
        loginSource?.let { all["login_source"] = it }
        loginSourceDetail?.let { all["login_source_detail"] = it }
        EventReporter.reportEvent(event, all)
    }
}
