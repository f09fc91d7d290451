/*
 * Converts any value into a Gson JsonElement tree; callers reach it only through the companion's
 * instance, since the constructor is private.
 */
package app.json.node

import com.google.gson.Gson
import com.google.gson.JsonElement

/**
 * JSON转换器，负责将任意对象转换为JsonElement
 * 使用Gson进行序列化，简化对象到JSON的转换过程。
 */
class JsonConverter private constructor() {
    companion object {
        // 饿汉式单例模式
        val instance = JsonConverter()
        /**
         * One Gson shared by every call to toJsonElement.
         */
        private val gson = Gson()
    }

    /**
     * 将任意对象转换为JsonElement
     *
     * @param value 要转换的对象
     * @return JsonElement
     */
    fun <T> toJsonElement(value: T): JsonElement {
        // 当value为null时，gson.toJsonTree会返回JsonNull.INSTANCE
        return gson.toJsonTree(value)
    }
}
