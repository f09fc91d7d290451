/*
 * Rewrites schema URIs whose url and fallback_url query parameters hold nested URLs. The build
 * methods remove those parameters, append the current room id, anchor id and user id plus the
 * caller's parameters to each nested URL, and add them back at the end of the query.
 * removeQueryParams rebuilds a URI without the given keys while keeping the rest in order, and
 * appendParams and removeParams add to or read the query of any schema.
 */
package app.live.room

import android.net.Uri
import android.text.TextUtils
import app.core.ServiceManager
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.live.user.IUserService
import live.util2.LiveUtils

object SchemaUrlUtils {
    fun buildSchemaUrlWithOptions(
        schema: String?,
        params: MutableMap<String, String> = mutableMapOf(),
        urlList: MutableList<String> = mutableListOf("url", "fallback_url")
    ): String {
        if (schema == null){
            return ""
        }
        val uri = Uri.parse(schema)
        val newUri = uri.removeQueryParams(urlList)
        val builder = newUri.buildUpon()
        for (key in urlList) {
            val mUrl = uri.getQueryParameter(key)?:""
            builder.appendQueryParameter(key, appendDefaultParams( mUrl, params))
        }
        return builder.toString()
    }

    @JvmStatic
    fun buildSchemaUrlWithFallback(schema: String?, params: MutableMap<String, String>): String {
        if (schema == null){
            return ""
        }
        val uri = Uri.parse(schema)
        val mKeys = mutableListOf("url", "fallback_url")
        val newUri = uri.removeQueryParams(mKeys)
        val builder = newUri.buildUpon()
        builder.appendQueryParameter("url", appendDefaultParams(uri.getQueryParameter("url")?:"", params) )
        val fallBack = uri.getQueryParameter("fallback_url")
        if (!TextUtils.isEmpty(fallBack)) {
            val fallbackUri = Uri.parse(fallBack)
            val fallbackUrlParams = mutableListOf("url")
            val fallbackNewUri = fallbackUri.removeQueryParams(fallbackUrlParams)
            val fallbackBuilder = fallbackNewUri.buildUpon()
            fallbackBuilder.appendQueryParameter(
                "url",
                appendDefaultParams(fallbackUri.getQueryParameter("url")?:"", params)
            )
            builder.appendQueryParameter("fallback_url", fallbackBuilder.toString())
        }
        return builder.toString()
    }
    fun buildSchemaUrl(schema: String?): String {
        return buildSchemaUrlWithOptions(schema)
    }
    fun buildSchemaUrlWithParams(schema: String?, room: MutableMap<String,String>): String {
        return buildSchemaUrlWithOptions(schema, room)
    }

//给一个schema,加上一些参数
    fun appendParams(originSchema:String?, params: MutableMap<String,String>):String{
        // Existing keys are not replaced, so a key already in the schema ends up repeated.
        if (originSchema.isNullOrEmpty()){
            return ""
        }
        val uri = Uri.parse(originSchema).buildUpon()
        for((key, value) in params){
            uri.appendQueryParameter(key, value)
        }
        return uri.build().toString()
    }

    /**
     * Returns the query parameters other than the given keys, in order; for a repeated name only
     * its first value is kept, and a null or empty schema gives an empty map.
     */
    fun removeParams(originSchema: String?, keys: List<String>): MutableMap<String, String> {
        val params = LinkedHashMap<String, String>()
        if (originSchema.isNullOrEmpty()) {
            return params
        }
        val uri = Uri.parse(originSchema)
        for (name in uri.queryParameterNames) {
            if (name !in keys) {
                params[name] = uri.getQueryParameter(name) ?: ""
            }
        }
        return params
    }

    private fun appendDefaultParams(originSchema: String?, params: MutableMap<String, String>): String {
        val uri = Uri.parse(originSchema).buildUpon()
        // Room and user parameters come before the caller's, and a key in both is appended twice
        // rather than overwritten.
        getRoomUserParams().forEach {
            uri.appendQueryParameter(it.key, it.value)
        }
        params.forEach {
            uri.appendQueryParameter(it.key, it.value)
        }
        return uri.toString()
    }

    fun getRoomUserParams(): MutableMap<String, String> {
        val iRoomService = ServiceManager.getService(IRoomService::class.java)
        // With no current room, the nullable id turns into the text null via toString.
        val roomId = iRoomService.currentRoom?.id.toString()
        val anchorId = ServiceManager.getService(IRoomService::class.java).currentRoom?.ownerUserId.toString()
        val iUserService = ServiceManager.getService(IUserService::class.java)
        val userId = LiveUtils.currentUserIdString(iUserService)
        return mutableMapOf("room_id" to roomId, "anchor_id" to anchorId, "user_id" to userId)
    }
    /**
     * Returns a copy without the given keys and with the other parameters kept in order. A
     * repeated key keeps all its values.
     */
    private fun Uri.removeQueryParams(keys:MutableList<String>):Uri{
        val params = this.queryParameterNames
        params?.let {
            val builder = this.buildUpon().clearQuery()
            val queryParams = params.filter { it !in keys }
            for (queryParam in queryParams){
                this.getQueryParameters(queryParam).forEach { builder.appendQueryParameter(queryParam, it) }
            }
            return builder.build()
        }
        return this
    }
}
