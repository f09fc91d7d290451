/*
 * Converts bridge values to JSON text and back, after first letting a hot patch take over.
 * serialize branches on the value's runtime class: Gson tree objects and strings leave through
 * toString, a ResponseBase gets a Gson that writes CodeEnum types with CodeEnumSerializer, and
 * anything else uses the shared Gson from JsonUtils, as deserialize does.
 */
package app.services.stats

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.interact.CodeEnum
import app.live.interact.CodeEnumSerializer
import app.live.interact.ResponseBase
import jsbridge.permission.SettingItem2
import live.base.robust.JsonUtils
import java.lang.reflect.Type

class GsonJsonConverter : SettingItem2 {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun <T : Any> serialize(value: T): String {
        val result = PatchProxy.proxy(
            arrayOf<Any>(value),
            this,
            changeQuickRedirect,
            false,
            27883
        )
        if (result.isSupported) {
            return result.result as String
        }
        val clazz: Class<*> = value.javaClass
        return if (clazz == JsonObject::class.java || clazz == JsonArray::class.java) {
            value.toString() + ""
        } else if (clazz == String::class.java) {
            // A String is returned as it is rather than run through Gson, so it is not wrapped in
            // quotes.
            value.toString() + ""
        } else if (value is ResponseBase) {
            // A new Gson is created on each call, and the hierarchy adapter also covers every
            // CodeEnum subtype inside the response.
            val gsonBuilder: GsonBuilder = JsonUtils.getGsonBuilder()
            gsonBuilder.registerTypeHierarchyAdapter(
                CodeEnum::class.java,
                CodeEnumSerializer()
            )
            gsonBuilder.create()
                .toJson(value)
        } else {
            JsonUtils.getGson().toJson(value)
        }
    }

    override fun <T> deserialize(data: String, type: Type): T {
        val result = PatchProxy.proxy(
            arrayOf<Any>(data, type),
            this,
            changeQuickRedirect,
            false,
            27884
        )
        if (result.isSupported) {
            return result.result as T
        }
        // Passing a Type rather than a Class keeps generic arguments, and the result is cast to T
        // unchecked.
        return JsonUtils.getGson().fromJson(data, type)
    }
}
