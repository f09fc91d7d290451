/*
 * Checks the shared JsonNode.JsonNodeUtils helpers through Node, a minimal JsonNode over a fixed
 * Gson value with '.' as its path separator. Reading a key path yields a new object that holds
 * only the branch along that path. Empty keys and non-object values come back whole, and a null
 * value yields an empty object.
 */
package app.json.node

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class JsonNodeUtilsTest {

    /** A node over a fixed value that extracts its paths with the shared utilities. */
    private class Node(override val value: JsonElement?) : JsonNode<JsonElement?> {
        override fun toWrapper(): JsonNode<JsonElement?> = this
        override fun pathSeparator(): Char = '.'
        override fun extractPath(paths: List<String>, element: JsonElement): JsonElement =
            JsonNode.JsonNodeUtils.buildNestedJson(this, paths, element)
        override fun key(): String = "node"
        /**
         * Indexing with node[...] calls this get, which passes the key to extractKey.
         */
        override fun get(key: String): JsonElement = JsonNode.JsonNodeUtils.extractKey(this, key)
        override fun extractElement(key: String, jsonElement: JsonElement): JsonElement =
            JsonNode.JsonNodeUtils.extractByKeyPath(this, key, jsonElement)
    }

    private fun json(text: String): JsonElement = JsonParser.parseString(text)

    @Test
    fun keyPathKeepsOnlyTheRequestedBranch() {
        val node = Node(json("""{"a":{"b":1,"c":2},"d":3}"""))
        // Field "c" and field "d" are left out; only the branch a → b is copied.
        assertEquals(json("""{"a":{"b":1}}"""), node["a.b"])
        // A missing field still yields its key, with null as value.
        assertEquals(json("""{"a":{"x":null}}"""), node["a.x"])
        // "d" holds 3, which is not an object, yet the result still nests "e" under "d" with a
        // null value.
        assertEquals(json("""{"d":{"e":null}}"""), node["d.e"])
    }

    @Test
    fun emptyKeyNullValueAndNonObjectsComeBackWhole() {
        val source = json("""{"a":1}""")
        // An empty key returns the very source element, not a copy of it.
        assertSame(source, JsonNode.JsonNodeUtils.extractByKeyPath(Node(source), "", source))
        // A node whose value is null gives an empty object for any key.
        assertEquals(JsonObject(), Node(null)["a"])
        val array = json("[1,2]")
        // An array value is returned as it is, because it has no fields to select.
        assertSame(array, Node(array)["a"])
        // With a null node value, the nested key holds JsonNull rather than the element that was
        // passed in.
        assertEquals(JsonNull.INSTANCE, JsonNode.JsonNodeUtils.buildNestedJson(Node(null), listOf("a"), json("1")).asJsonObject.get("a"))
    }
}
