/*
 * Versioned Gson-mapped layout config with a two-level lookup: Int keys map to LayoutConfigs,
 * whose own Int-keyed map holds SlotLayoutConfig entries, and both maps start empty.
 */
package app.live.config3

import app.live.config.SlotLayoutConfig
import com.google.gson.annotations.SerializedName

class StyleLayoutConfig {
    @SerializedName("version")
    var version: Int = 0

    @SerializedName("style_layout_config_map")
    var styleLayoutConfigMap: HashMap<Int, LayoutConfigs> = hashMapOf()

    class LayoutConfigs {
        @SerializedName("layout_config_map")
        var layoutConfigMap: HashMap<Int, SlotLayoutConfig> = hashMapOf()
    }
}
