/*
 * Gson serializer that writes any CodeEnum as a bare JSON number taken from getCode(), unless a
 * Robust patch answers first.
 */
package app.live.interact

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import java.lang.reflect.Type

class CodeEnumSerializer : JsonSerializer<Any> {

    override fun serialize(
        src: Any,
        typeOfSrc: Type,
        context: JsonSerializationContext,
    ): JsonElement {
        // src must implement CodeEnum, and any other type makes this cast throw ClassCastException
        // before the patch hook runs.
        val codeEnum = src as CodeEnum
        // Hotfix hook: a loaded patch may supply the result instead
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(codeEnum, typeOfSrc, context), this, changeQuickRedirect, false, 5398
        )
        // Without a patch, the code is written as a primitive: for example,
        // ConfirmStatusCode.Success becomes 1 rather than the name "Success".
        return if (result.isSupported) result.result as JsonElement else JsonPrimitive(codeEnum.getCode())
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
