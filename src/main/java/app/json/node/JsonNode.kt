/*
 * Describes a node whose value is read as JSON and queried by separator-delimited key paths. In
 * WrappedJsonNode, get and extractElement lead into JsonNodeUtils.extractByKeyPath, which splits
 * the key with pathSeparator and passes the pieces to extractPath. buildNestedJson then copies
 * only the fields on that path into a fresh nested object. extractKey and wrapNode first turn a
 * value that is not a JsonElement into JSON through JsonConverter.instance.
 */
package app.json.node

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject

/**
 * JSON节点接口
 * 提供按键路径从JsonElement中提取子元素的功能
 */
interface JsonNode<T> {
    val value: T

    /**
     * 转换成一个包装后的JsonNode
     */
    fun toWrapper(): JsonNode<T>

    /**
     * 键名路径的分隔符，例如 pointA.pointB.focused 中的 '.'
     */
    fun pathSeparator(): Char

    /**
     * 按路径列表逐级提取，构建嵌套的JSON结构
     *
     * @param paths 提取路径
     * @param element 源JSON元素
     * @return 提取后的JSON元素
     */
    fun extractPath(paths: List<String>, element: JsonElement): JsonElement

    /**
     * 获取当前节点的键名
     *
     * @return 节点的键名
     */
    fun key(): String

    /**
     * 根据键路径获取JSON元素
     *
     * @return 获取的结果
     */
    operator fun get(key: String): JsonElement

    /**
     * 按键路径从jsonElement中提取子JSON，键路径为空时原样返回
     *
     * @param key 获取的键值
     * @param jsonElement 目标提取的JSON
     * @return json对象，此操作并不修改jsonElement
     */
    fun extractElement(key: String, jsonElement: JsonElement): JsonElement

    object JsonNodeUtils {
        /**
         * 使用pathSeparator将key切割成多个路径，再交给extractPath处理
         */
        fun <T> extractByKeyPath(node: JsonNode<T>, key: String, jsonElement: JsonElement): JsonElement {
            // An empty key returns the source element itself, not a new object.
            if (key.isEmpty()) return jsonElement
            // For example, "a.b" with '.' gives ["a", "b"], one nesting level per segment.
            val paths = key.split(node.pathSeparator())
            return node.extractPath(paths, jsonElement)
        }

        /**
         * 从数据节点中提取指定键的JSON元素
         *
         * @param key 要提取的键
         * @return 提取的JSON元素，节点的值为null时返回空JsonObject
         */
        fun <T> extractKey(node: JsonNode<T>, key: String): JsonElement {
            // A null value yields an empty JsonObject; a JsonElement is used as it is, and
            // anything else goes through Gson.
            val jsonElement = node.value?.let { value ->
                when (value) {
                    is JsonElement -> value
                    else -> JsonConverter.instance.toJsonElement(value)
                }
            } ?: return JsonObject()

            // Arrays, primitives and JsonNull are returned whole, since a key path only applies
            // inside an object.
            return if (!jsonElement.isJsonObject) {
                jsonElement
            } else {
                node.extractElement(key, jsonElement)
            }
        }

        /**
         * 根据路径列表逐级提取JSON元素并构建嵌套的JSON结构
         *
         * @param paths 路径列表，表示需要逐级提取的JSON字段
         * @param element 原始的JSON元素
         * @return 嵌套的JSON结构，包含提取的字段
         */
        fun <T> buildNestedJson(node: JsonNode<T>, paths: List<String>, element: JsonElement): JsonElement {
            // 初始化空的 JSON 对象和当前嵌套对象
            val root = JsonObject()
            var nested = root
            var currentElement = element

            // 遍历路径列表，逐级提取并构建嵌套的 JSON 结构
            for ((i, path) in paths.withIndex()) {
                // 如果当前元素是对象，则从该元素中提取指定的字段，字段不存在时取 `JsonNull`
                currentElement = if (currentElement.isJsonObject) {
                    // Missing fields and non-object parents both become JsonNull, so the result
                    // always holds every path segment; for example, paths [a, b] over {"a":1} give
                    // {"a":{"b":null}}.
                    currentElement.asJsonObject.get(path) ?: JsonNull.INSTANCE
                } else {
                    // 如果当前元素不是对象，则取 `JsonNull`
                    JsonNull.INSTANCE
                }

                // 判断是否是路径的最后一级
                if (i == paths.size - 1) {
                    // 如果是最后一级，则直接将提取到的值赋给当前嵌套的对象
                    nested.asJsonObject.add(path, currentElement)
                } else {
                    // 如果不是最后一级，则继续向下创建新的嵌套对象
                    val child = JsonObject()
                    // Intermediate levels get a new empty object, so neither sibling fields nor
                    // the source's own value at that level are carried over.
                    nested.asJsonObject.add(path, child)
                    nested = child
                }
            }
            // 返回构建好的嵌套 JSON 对象
            return root
        }

        /**
         * 将传入的JSON节点包装为WrappedJsonNode
         *
         * @param node 要包装的原始节点
         * @return 包装后的新节点
         */
        fun <T> wrapNode(node: JsonNode<T>): JsonNode<T> {
            // The value is converted once here and stored in the wrapper, whose get then queries
            // it without converting again.
            val value = node.value
            return WrappedJsonNode(node, value, when (value) {
                is JsonElement -> value
                else -> JsonConverter.instance.toJsonElement(value)
            })
        }
    }
}
