/*
 * Holds a node's value together with its JSON form and answers key-path lookups against that
 * stored JSON, using '.' as the separator. get passes an object to extractElement, which runs the
 * shared JsonNodeUtils split-and-rebuild path; only key() reaches the delegate.
 */
package app.json.node

import com.google.gson.JsonElement

/**
 * 包装的JSON节点实现
 * 持有原节点、节点的值以及值对应的JsonElement，键名委托给原节点
 */
class WrappedJsonNode<T>(
    private val delegate: JsonNode<T>,
    override val value: T,
    private val jsonElement: JsonElement
) : JsonNode<T> {
    override fun pathSeparator(): Char {
        return '.'
    }

    override fun toWrapper(): JsonNode<T> {
        return JsonNode.JsonNodeUtils.wrapNode(this)
    }

    override fun extractPath(paths: List<String>, element: JsonElement): JsonElement {
        return JsonNode.JsonNodeUtils.buildNestedJson(this, paths, element)
    }

    override fun key(): String {
        return delegate.key()
    }

    /**
     * 提取元素的实现
     * @param key 提取路径
     * @param element 源JSON元素
     * @return 提取后的JSON元素
     */
    override fun extractElement(key: String, element: JsonElement): JsonElement {
        return JsonNode.JsonNodeUtils.extractByKeyPath(this, key, element)
    }

    /**
     * 根据键名获取JSON元素
     * @param key 键名
     * @return 对应的JSON元素
     */
    override fun get(key: String): JsonElement {
        // Non-object JSON is returned whole and the key is ignored.
        if (!jsonElement.isJsonObject) return jsonElement
        return extractElement(key, jsonElement)
    }
}
