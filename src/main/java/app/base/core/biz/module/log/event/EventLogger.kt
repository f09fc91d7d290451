package app.base.core.biz.module.log.event

import com.ss.android.common.lib.AppLogNewUtils
import com.ss.android.ugc.aweme.profile.model.User
import org.json.JSONObject

/** The follow events of the user lists, to the app log. */
object EventLogger {

    /**
     * Reports "follow" (follow == 1) or "follow_cancel" for [user], with the page it happened on;
     * the empty or null values are sent as empty strings, and [extra] is added as it is.
     */
    fun logFollowEvent(
        follow: Int,
        user: User?,
        enterFrom: String?,
        previousPage: String?,
        enterMethod: String?,
        requestId: String?,
        extra: Map<String, String>?
    ) {
        val params = JSONObject()
        params.put("to_user_id", user?.uid.orEmpty())
        params.put("enter_from", enterFrom.orEmpty())
        params.put("previous_page", previousPage.orEmpty())
        params.put("enter_method", enterMethod.orEmpty())
        params.put("request_id", requestId.orEmpty())
        extra?.forEach { (key, value) -> params.put(key, value) }
        AppLogNewUtils.onEventV3(if (follow == 1) "follow" else "follow_cancel", params)
    }
}
