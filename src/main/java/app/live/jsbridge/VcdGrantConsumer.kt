/*
 * Receives the current user emitted for a ContentGrantMethod call and settles that call by the
 * requested type. For "content" or "relation" it replies {"status_code": -1} at once when the
 * matching grant is already held. If the grant is missing, it shows the host's grant dialog with
 * the page's content, and m.grantListener receives the result. Any other type finishes the call
 * with failure.
 */
package app.live.jsbridge

import com.bytedance.android.live.user.IUserService
import app.user.model2.UserInfo
import app.common.util.ActivityUtils
import app.core.ServiceLocator
import io.reactivex.functions.Consumer
import jsbridge.permission.BridgeContext
import org.json.JSONObject

class VcdGrantConsumer(
        private val m: ContentGrantMethod,
        private val type: String?,
        private val ctx: jsbridge.permission.BridgeContext,
        private val content: String
) : Consumer<Any> {

    override fun accept(result: Any) {
        // The emitted value must be a UserInfo; a wrong type throws ClassCastException, which
        // RxJava passes to the ErrorConsumer that ContentGrantMethod subscribed with.
        val user = result as UserInfo

        when (type) {
            "content" -> {
                // The dialog needs a FragmentActivity from the bridge context. A null activity
                // makes !! throw, which also ends up at the error consumer.
                if (user.isVcdAdversaryContentAuthorized()) {
                    val params = JSONObject()
                    params.put("status_code", -1)
                    ContentGrantMethod.reply(m, params)
                } else {
                    (ServiceLocator.getService(IUserService::class.java)).showVcdContentGrant(
                            ActivityUtils.getFragmentActivity(ctx.context)!!,
                            content,
                            "h5",
                            m.grantListener
                    )
                }
            }

            "relation" -> {
                // Same shape as "content", checking the relation grant and showing the
                // relationship dialog.
                if (user.isVcdAdversaryRelationAuthorized()) {
                    val params = JSONObject()
                    params.put("status_code", -1)
                    ContentGrantMethod.reply(m, params)
                } else {
                    (ServiceLocator.getService(IUserService::class.java)).showVcdRelationshipGrant(
                            ActivityUtils.getFragmentActivity(ctx.context)!!,
                            content,
                            "h5",
                            m.grantListener
                    )
                }
            }

            else -> {
                ContentGrantMethod.finish(m)
            }
        }
    }
}
