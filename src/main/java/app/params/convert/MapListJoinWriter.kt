/*
 * Joins the list's elements with the platform file separator, so [a, b] becomes "a/b" on Android,
 * and stores that string in the mutable map passed in.
 */
package app.params.convert

import java.io.File

class MapListJoinWriter(private val key: String) : Function3<Map<String, Any?>, String, Any?, Map<String, Any?>> {
    // 写入构造时给定的键，传入的键不使用
    override fun invoke(builder: Map<String, Any?>, key: String, value: Any?): Map<String, Any?> {
        return (builder as MutableMap<String, Any?>).apply {
            val stringValue = (value as List<*>).joinToString(File.separator)
            put(this@MapListJoinWriter.key, stringValue)
        }
    }
}
