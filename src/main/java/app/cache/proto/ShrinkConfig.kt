/*
 * Parses a JSON shrink config into named ShrinkNode trees and resolves the references between them
 * once, at construction. Each top-level key is first parsed into a raw node. resolveNode then
 * rebuilds each node: a "config" string reference is merged with the referenced top-level node,
 * and children and map key/value nodes are resolved recursively. Resolved top-level nodes are
 * stored by name in a cache, which becomes the table getChild reads. The companion passes a
 * channel name and a reader of protobuf/shrink_config.json to the constructor.
 */
package app.cache.proto

import com.google.gson.JsonObject
import java.io.BufferedReader
import live.base.robust.JsonUtils

/**
 * Every top-level key of the shrink config file maps to its resolved [ShrinkNode].
 */

class ShrinkConfig private constructor(
    val name: String,
    reader: BufferedReader,
) {
    /**
     * Holds only resolved nodes, keyed by top-level name.
     */
    private val configs: Map<String, ShrinkNode>

    init {
        val obj = JsonUtils.getJsonParser().parse(reader).asJsonObject
        // linkedMapOf keeps the file's key order, so resolution walks top-level keys in the order
        // they appear.
        val tmpConfigs = obj.keySet().associateWithTo(linkedMapOf()) { k ->
            ShrinkNode.parse(k, obj[k].asJsonObject)
        }
        val cache = linkedMapOf<String, ShrinkNode>()
        for (node in tmpConfigs.values) {
            // A node already resolved as another node's reference target is resolved again here,
            // and its cache entry is overwritten. hasName=true is what stores it under its own
            // key.
            resolveNode(node, tmpConfigs, cache, true)
        }
        this.configs = cache
    }

    /**
     * A null name returns null, and so does an unknown name.
     */
    fun getChild(name: String?): ShrinkNode? {
        if (name == null) {
            return null
        }
        return configs[name]
    }

    companion object : ChannelCache<ShrinkConfig>(
        "protobuf/shrink_config.json",
        { channel, reader -> ShrinkConfig(channel, reader) }
    )

    class ShrinkNode(
        val name: String,
        val keeps: Set<String>,
        val children: Map<String, ShrinkNode>,
        options: Collection<Option<*>>,
    ) {
        // Keyed by runtime class, so at most one option of each kind is kept. parse adds at most
        // one per kind.
        val options: Map<Class<*>, Option<*>> =
            if (options.isEmpty()) emptyMap() else options.associateByTo(linkedMapOf(), { it.javaClass })

        companion object {
            // Nested nodes get fixed placeholder names, because they are never cached by name. For
            // example, {"keep":["a"],"config":"Base"} yields keeps {a} and a single
            // StringOption("Base").
            fun parse(name: String, jsonObject: JsonObject): ShrinkNode {
                val keeps = jsonObject["keep"]?.asJsonArray
                    ?.map { it.asString }
                    ?.toSet() ?: emptySet()
                val children = jsonObject["children"]?.asJsonObject
                    ?.let { obj ->
                        obj.keySet().associateWithTo(linkedMapOf()) { key ->
                            parse("__child_config", obj[key].asJsonObject)
                        }
                    } ?: emptyMap()
                val options = mutableListOf<Option<*>>()
                jsonObject["length"]?.let { options += Option.IntOption(it.asInt) }
                jsonObject["config"]?.asString?.let { options += Option.StringOption(it) }
                jsonObject["map_keys"]?.asJsonObject?.let { options += Option.MapKeyOption(parse("__map_key", it)) }
                jsonObject["map_values"]?.asJsonObject?.let { options += Option.MapValueOption(parse("__map_value", it)) }
                return ShrinkNode(name, keeps, children, options)
            }
        }
    }

    sealed class Option<T> {
        class StringOption(val value: String) : Option<String>()
        class IntOption(val value: Int) : Option<Int>()
        class MapKeyOption(val value: ShrinkNode) : Option<ShrinkNode>()
        class MapValueOption(val value: ShrinkNode) : Option<ShrinkNode>()
    }

    private fun resolveNode(
        node: ShrinkNode,
        map: Map<String, ShrinkNode>,
        cache: MutableMap<String, ShrinkNode>,
        hasName: Boolean,
    ): ShrinkNode {
        // The referenced node comes from the cache or is resolved first. A missing key throws.
        var processedNode = if (node.options[Option.StringOption::class.java] is Option.StringOption) {
            val key = (node.options[Option.StringOption::class.java] as Option.StringOption).value
            val resNode = cache[key]
                ?: resolveNode(
                    map[key] ?: throw IllegalArgumentException("failed to find [$key]"),
                    map, cache, true
                )

            // 构建子节点
            val mergedChildren = (node.children + resNode.children
                .filter { node.children.containsKey(it.key) }
                )
                .mapValues { resolveNode(it.value, map, cache, false) }
            // 构建选项
            val mergedOptions = (node.options + resNode.options
                .filter { node.options.containsKey(it.key) }
                )
                .values
                .mapNotNull { opt -> transformOption(opt, map, cache) }
            // 构建新的节点
            ShrinkNode(
                node.name,
                node.keeps union resNode.keeps,
                mergedChildren,
                mergedOptions
            )
        } else if (node.children.isNotEmpty() || node.options.isNotEmpty()) {
            // With no reference, only nested nodes are resolved. IntOption passes through
            // unchanged.
            val mappedChildren = node.children.mapValues { resolveNode(it.value, map, cache, false) }
            val mappedOptions = node.options.values.mapNotNull { transformOption(it, map, cache) }
            ShrinkNode(node.name, node.keeps, mappedChildren, mappedOptions)
        } else node

        // Only top-level calls cache their result.
        if (hasName) {
            cache[processedNode.name] = processedNode
        }
        return processedNode
    }

    private fun transformOption(
        opt: Option<*>,
        map: Map<String, ShrinkNode>,
        cache: MutableMap<String, ShrinkNode>,
    ): Option<*>? {
        // A StringOption is dropped because its reference has already been merged.
        return when (opt) {
            is Option.StringOption -> null
            is Option.IntOption -> opt
            is Option.MapKeyOption -> Option.MapKeyOption(resolveNode(opt.value, map, cache, false))
            is Option.MapValueOption -> Option.MapValueOption(resolveNode(opt.value, map, cache, false))
        }
    }
}
