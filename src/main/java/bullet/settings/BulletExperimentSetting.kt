/*
 * Holds experiment switches read from JSON, with each property bound to its key through
 * @SerializedName.
 */
package bullet.settings

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-arg constructor. Gson can build the
 * object through it, and any key missing from the JSON keeps the default shown here: useWebx stays
 * true and lazyLoadKits stays false, for example.
 */
data class BulletExperimentSetting(
    @SerializedName("enable_auto_bgm")
    val enableAutoPlayBGMParam: Boolean = false,
    @SerializedName("use_s_url_last")
    val useSourceUrlLast: Boolean = false,
    @SerializedName("parse_params_bundle_to_map")
    val convertToMapWhenUsingParamsBundle: Boolean = true,
    @SerializedName("lazy_load_kits")
    val lazyLoadKits: Boolean = false,
    @SerializedName("lazy_load_params")
    val lazyLoadParams: Boolean = true,
    @SerializedName("lazy_bridge_init")
    val lazyBridgesInit: Boolean = true,
    @SerializedName("use_united_init_data")
    val useUnitedInitData: Boolean = false,
    @SerializedName("open_pre_render_view_opt")
    val openPreRenderViewOpt: Boolean = false,
    @SerializedName("open_reuse_view_opt")
    val openReuseViewOpt: Boolean = false,
    @SerializedName("use_web_x")
    val useWebx: Boolean = true,
    @SerializedName("enable_lynx_script_cache")
    val enableLynxScriptCache: Boolean = true
)
