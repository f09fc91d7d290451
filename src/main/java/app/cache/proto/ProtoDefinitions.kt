/*
 * Parses a JSON document of message definitions into a map from fully qualified message name to
 * MessageDefinition, and each MessageDefinition holds its fields indexed by field number. The
 * companion object is a ChannelCache over the definitions file, so ProtoDefinitions.loadAll builds
 * one instance per channel through EntryFactory, and getInstance picks one of them. Parsing runs
 * in the constructor: it walks the top-level object key by key, turns each value into a
 * MessageDefinition, and sends each field object inside it through FieldDefinition.fromJson.
 */
package app.cache.proto

import android.util.SparseArray
import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.base.robust.JsonUtils
import java.io.BufferedReader

class ProtoDefinitions(
    val channel: String,
    reader: BufferedReader
) {
    companion object ProtoDefinitionsCache : ChannelCache<ProtoDefinitions>("protobuf/definitions.json", EntryFactory) {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    val definitions: Map<String, MessageDefinition>

    class MessageDefinition(val fqName: String, jsonObject: JsonObject) {
        val fieldsByNumber: SparseArray<FieldDefinition> = SparseArray<FieldDefinition>(jsonObject.size())

        init {
            jsonObject.keySet().asSequence().map { it to jsonObject.getAsJsonObject(it) }
                    .forEach { (name, fieldInfo) ->
                        val field = FieldDefinition.fromJson(name, fieldInfo)
                        // Keyed by the field number from "i"; if two fields share a number,
                        // SparseArray.put keeps the later one.
                        fieldsByNumber.put(field.number, field)
                    }
        }
    }

    open class FieldDefinition(
        val name: String,
        val number: Int,
        val type: Int,
        val repeated: Boolean = false,
        val typeName: String? = null,
        val mapEntry: Pair<MapKeyField, MapValueField>? = null
    ) {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            fun fromJson(name: String, jsonObject: JsonObject): FieldDefinition {
                val patch = PatchProxy.proxy(arrayOf(name, jsonObject), this, changeQuickRedirect, false, 6109)
                if (patch.isSupported) {
                    return patch.result as FieldDefinition
                }
                // For example {"i":3,"t":20,"r":true,"fq":"a.B"} yields number 3, type 20,
                // repeated true, typeName "a.B" and no map entry.
                val number = jsonObject.get("i").asInt
                val type = jsonObject.get("t").asInt
                // A missing "r" key makes get return null, so repeated defaults to false.
                val repeated = jsonObject.get("r")?.asBoolean ?: false
                var typeName: String? = null
                var mapEntry: Pair<MapKeyField, MapValueField>? = null
                when (type) {
                    // type 20 names its type in "fq"
                    20 -> typeName = jsonObject.get("fq").asString
                    // type 21 is a map field whose key and value types are in "k" and "v"
                    21 -> {
                        val keyInfo = jsonObject.get("k").asJsonObject
                        val keyField = MapKeyField(keyInfo.get("t").asInt, keyInfo.get("fq")?.asString)
                        val valueInfo = jsonObject.get("v").asJsonObject
                        val valueField = MapValueField(valueInfo.get("t").asInt, valueInfo.get("fq")?.asString)
                        mapEntry = Pair(keyField, valueField)
                    }
                }
                return FieldDefinition(name, number, type, repeated, typeName, mapEntry)
            }
        }

        /**
         * Key and value take field numbers 1 and 2, as in the protobuf map entry layout, and are
         * never repeated.
         */
        class MapKeyField(type: Int, typeName: String?) : FieldDefinition("_map_key", 1, type, false, typeName)

        class MapValueField(type: Int, typeName: String?) : FieldDefinition("_map_value", 2, type, false, typeName)
    }

    init {
        val jsonObject = JsonUtils.getJsonParser().parse(reader).asJsonObject
        // Each top-level value must be a JSON object, otherwise asJsonObject throws
        // IllegalStateException.
        definitions = jsonObject.keySet().asSequence().map { it to MessageDefinition(it, jsonObject.get(it)!!.asJsonObject) }.toMap()
    }

    fun findMessage(fqName: String): MessageDefinition? {
        val patch = PatchProxy.proxy(arrayOf(fqName), this, changeQuickRedirect, false, 6111)
        if (patch.isSupported) {
            return patch.result as MessageDefinition?
        }
        // Returns null for any name that is not in the parsed document.
        return definitions[fqName]
    }
}
