/*
 * Gives web pages a string key-value store kept in the private SharedPreferences file named by
 * prefsName. The key comes from CommonHelper.getParam. Action 1 writes "value", action 2 reads the
 * key and action 3 removes it. The reply is {"code":1} on success and {"code":0} for a missing key
 * or an unknown action.
 */
package app.bridge.handler

import android.content.Context
import android.content.SharedPreferences
import app.helper.CommonHelper
import jsbridge.permission.BridgeContext
import jsbridge.permission.CommandMethod
import org.json.JSONObject

class KvStorageMethod : CommandMethod<Any, Any>() {
    val prefsName: String = "live_share_js_kv_methods"

    override fun invoke(params: Any, context: BridgeContext): Any {
        val json = params as JSONObject
        val key = CommonHelper.getParam(json, "params", context, "context", "key")
        // The key is checked before the action, so an empty key returns code 0 whatever the
        // action.
        if (key.isNullOrEmpty()) {
            return codeResult(0) // invalid params
        }

        // optInt returns 0 for an absent or non-numeric action, which falls into the else branch.
        return when (json.optInt("action")) {
            1 -> {
                return run {
                    // optString gives "" when "value" is absent, so the write stores an empty
                    // string.
                    val value = json.optString("value")
                    // commit writes synchronously, so the value is on disk before success is
                    // returned.
                    getEditor(context).putString(key, value).commit()
                    codeResult(1) // success
                }
            }
            2 -> {
                return run {
                    val result = codeResult(1) // success
                    val pref = getPrefs(context)
                    // A missing key reads as "". put returns the same object, giving for example
                    // {"code":1,"value":"abc"}.
                    result.put("value", pref.getString(key, ""))
                }
            }
            3 -> {
                return run {
                    getEditor(context).remove(key).commit()
                    codeResult(1) // success
                }
            }
            else -> {
                codeResult(0) // invalid params
            }
        }
    }

    private fun getPrefs(context: BridgeContext): SharedPreferences {
        return context.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
    }

    fun getEditor(context: BridgeContext): SharedPreferences.Editor {
        return getPrefs(context).edit()
    }

    fun codeResult(code: Int): JSONObject {
        return CommonHelper.jsonWithInt("code", code)
    }
}
