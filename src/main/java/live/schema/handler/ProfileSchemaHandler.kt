/*
 * Handles a hybrid bridge schema call that asks the app to open a user's profile. call reads the
 * request params, pulls out type and an optional args object, and hands args to handleProfile only
 * for type "profile". handleProfile collects the user id and optional tracking fields and asks the
 * room service's action handler to show the profile. The response "code" ends as 1 only when that
 * call succeeds, and as 0 in the other cases that set it.
 */
package live.schema.handler

import android.content.Context
import android.text.TextUtils
import app.core.ServiceLocator
import com.bytedance.android.live.room.IRoomService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import jsbridge.module.HybridHandler
import app.service.bridge.JsBridge
import jsbridge.legacy.SchemaRequest
import java.lang.ref.WeakReference
import java.util.HashMap
import org.json.JSONObject

class ProfileSchemaHandler(reference: WeakReference<Context>, ready: JsBridge) : HybridHandler {

    companion object {
        private var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun call(request: SchemaRequest, response: JSONObject) {
        if (PatchProxy.proxy(arrayOf(request, response), this, changeQuickRedirect, false, 39554).isSupported) {
            return
        }
        // With no params the response is left without a "code" entry.
        if (request.params == null) {
            return
        }
        response.put("code", 0)
        val schema = request.params
        val type = schema.optString("type")
        if (TextUtils.isEmpty(type)) {
            response.put("code", 0)
            return
        }
        var args: JSONObject? = null
        if (schema.has("args")) {
            // getJSONObject throws JSONException when args is present but is not a JSON object.
            args = schema.getJSONObject("args")
        }
        // Types other than "profile" leave code at 0.
        when(type){
            "profile"->{// 个人资料页
                if (args == null) {
                    args = JSONObject()
                }
                handleProfile(args, response)
            }
        }
    }

    /** 资料卡 */
    private fun handleProfile(args: JSONObject, response: JSONObject) {
        if (PatchProxy.proxy(arrayOf(args, response), this, changeQuickRedirect, false, 39555).isSupported) {
            return
        }
        val userId = args.optString("user_id")
        if (TextUtils.isEmpty(userId)) {
            response.put("code", 0)
            return
        } else {
            // Prefers sec_user_id and falls back to sec_uid when the first is missing or empty.
            val secUid: String = args.optString("sec_user_id").run {
                if (isEmpty()) args.optString("sec_uid")
                else this
            }
            val source = args.optString("source")
            val clickUserPosition = args.optString("click_user_position")
            val followPosition = args.optString("vs_follow_position")

            val mysteryMan = args.optString("mystery_man")
            // Only non-empty values are copied, so absent fields never reach the action handler as
            // empty strings.
            val data = HashMap<String, String>()
            if (!TextUtils.isEmpty(secUid)) data["sec_user_id"] = secUid
            if (!TextUtils.isEmpty(source)) data["source"] = source
            if (!TextUtils.isEmpty(clickUserPosition)) data["click_user_position"] = clickUserPosition
            if (!TextUtils.isEmpty(followPosition)) data["vs_follow_position"] = followPosition
            if (!TextUtils.isEmpty(mysteryMan)) data["mystery_man"] = mysteryMan
            val yes1 = ServiceLocator.getService(IRoomService::class.java)
            val roomActionHandler = yes1.actionHandler()
            // userId must be numeric, since toLong throws NumberFormatException otherwise; the
            // type passed on is the one inside args, not the outer schema type.
            val showUserProfile = roomActionHandler.showUserProfile(userId.toLong(), args.optString("type"), data)
            response.put("code", if (showUserProfile) 1 else 0)
        }
    }

}
