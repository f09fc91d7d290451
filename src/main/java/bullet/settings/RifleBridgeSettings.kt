/*
 * Holds the field names listed under app_info_not_allow_field_list, which is null when the key is
 * absent.
 */
package bullet.settings

import com.google.gson.annotations.SerializedName

data class RifleBridgeSettings(
    @SerializedName("app_info_not_allow_field_list")
    val appInfoNotAllowFieldList: List<String>? = null
)
