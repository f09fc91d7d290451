/*
 * Extends GiftCard with toolbar and cell frame geometry, a local icon string and a recommended
 * flag, and round-trips the card through the JSON string that DiyGiftCache stores. toJsonString
 * writes every field. fromJsonString reads the fields back in the same order and stops at the
 * first failure, which it logs.
 */
package app.gift.diy.cache

import android.text.TextUtils
import app.gift.message2.GiftCard
import app.gift.message2.PluginInfo
import app.live.interact.GiftFrames
import app.log.Logger2
import org.json.JSONArray
import org.json.JSONObject

class DiyGiftCardLocalInfo : GiftCard() {

    var toolbarFrame: GiftFrames.ToolbarFrame? = null
    var cellFrame: GiftFrames.CellFrame? = null
    var localIconBitmap = ""
    var recommended = false

    /** The same card: its plugins match the other's (as the cache matches cards). */
    fun isSameCard(other: DiyGiftCardLocalInfo): Boolean = PluginInfo.helper.isSameList(plugins, other.plugins)

    /**
     * Builds one frame object and writes 0 for any missing coordinate or size.
     */
    fun toFrameJson(
        x: Float?,
        y: Float?,
        width: Float?,
        height: Float?
    ): JSONObject {
        return JSONObject().apply {
            put("x", x ?: 0f)
            put("y", y ?: 0f)
            put("width", width ?: 0f)
            put("height", height ?: 0f)
        }
    }

    fun toJsonString(): String {
        val json = JSONObject()
        json.put("mainText", mainText)
        json.put("subText", subText)
        json.put("plugins", PluginInfo.helper.serialize(plugins, 1))
        json.put("totalDiamonds", totalDiamonds)
        json.put("localIconBitmap", localIconBitmap)
        json.put(
            "giftToolbarFrame",
            toolbarFrame?.let { toFrameJson(it.x, it.y, it.width, it.height) } ?: JSONObject()
        )
        json.put(
            "giftCellFrame",
            cellFrame?.let { toFrameJson(it.x, it.y, it.width, it.height) } ?: JSONObject()
        )
        // The flag is stored as 1 or 0, and fromJsonString treats any value above 0 as true.
        json.put("is_recommend", if (recommended) 1 else 0)
        return json.toString()
    }

    fun fromJsonString(string: String?) {
        // Null or empty input leaves every field as it was.
        if (string == null || TextUtils.isEmpty(string)) {
            return
        }
        // A missing or mistyped key throws and ends parsing there, so fields already read keep
        // their new values and later ones keep their old values.
        try {
            val cardObject = JSONObject(string)
            mainText = cardObject.getString("mainText")
            subText = cardObject.getString("subText")
            // The plugin array is read as text and parsed again into PluginInfo objects.
            val pluginsStr = cardObject.getString("plugins")
            plugins = PluginInfo.helper.parseArray(JSONArray(pluginsStr))
            totalDiamonds = cardObject.getLong("totalDiamonds")
            localIconBitmap = cardObject.getString("localIconBitmap")

            // A fresh frame replaces the old one before its object is read, so a missing
            // giftToolbarFrame key leaves a default frame while cellFrame and the flag keep their
            // old values.
            toolbarFrame = GiftFrames.ToolbarFrame()
            val giftToolbarFrameObject = cardObject.getJSONObject("giftToolbarFrame")
            readToolbarFrame(toolbarFrame!!, giftToolbarFrameObject)

            cellFrame = GiftFrames.CellFrame()
            val giftCellFrameObject = cardObject.getJSONObject("giftCellFrame")
            readCellFrame(cellFrame!!, giftCellFrameObject)
            recommended = cardObject.getInt("is_recommend") > 0
        } catch (e: Exception) {
            Logger2.debug(
                "DIYGiftCardLocalInfo",
                "convertFromString exception: ${e.message} string: $string"
            )
        }
    }

    /**
     * Fills the frame one field at a time; a missing key logs and stops, so earlier fields stay
     * set and later ones keep their previous values.
     */
    fun readCellFrame(cellFrame: GiftFrames.CellFrame, source: JSONObject) {
        try {
            cellFrame.x = source.getDouble("x").toFloat()
            cellFrame.y = source.getDouble("y").toFloat()
            cellFrame.width = source.getDouble("width").toFloat()
            cellFrame.height = source.getDouble("height").toFloat()
        } catch (e: Exception) {
            Logger2.debug(
                "DIYGiftCardLocalInfo",
                "cell frame convertToFrame exception: ${e.message} source: $source"
            )
        }
    }

    fun readToolbarFrame(toolbarFrame: GiftFrames.ToolbarFrame, source: JSONObject) {
        try {
            toolbarFrame.x = source.getDouble("x").toFloat()
            toolbarFrame.y = source.getDouble("y").toFloat()
            toolbarFrame.width = source.getDouble("width").toFloat()
            toolbarFrame.height = source.getDouble("height").toFloat()
        } catch (e: Exception) {
            Logger2.debug(
                "DIYGiftCardLocalInfo",
                "toolbar frame convertToFrame exception: ${e.message} source: $source"
            )
        }
    }

}
