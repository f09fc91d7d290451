package rifle.settings.model

import com.google.gson.annotations.SerializedName

/**
 * Web view switches; a null flag leaves the web view's own default (callers treat a missing
 * hardware acceleration as on and a missing file access as off).
 */
data class RifleExtraSettings(
    @SerializedName("hardware_acceleration")
    val hardwareAcceleration: Boolean? = null,
    @SerializedName("allow_file_access")
    val allowFileAccess: Boolean? = null
)
