/*
 * Holds one tuning effect entry that Gson fills from JSON, where the name "none" marks the
 * no-effect choice.
 */
package app.ktv.tuning.model

import com.bytedance.android.live.base.model.ImageModel
import com.google.gson.annotations.SerializedName

data class TuningEffectItem(
    @SerializedName("name")
    val name: String = "none",
    @SerializedName("title")
    val title: String = "原声",
    @SerializedName("icon")
    val icon: ImageModel = ImageModel(),
    @SerializedName("conf")
    val conf: ImageModel = ImageModel(),
    @SerializedName("version")
    val version: Int = 1
) {
    /**
     * Declared outside the constructor, so copy(), toString() and the overridden equality all
     * leave it out.
     */
    var enabled: Boolean = false

    fun isNone(): Boolean = name == "none"

    override fun equals(other: Any?): Boolean {
        if (other !is TuningEffectItem)
            return false
        // Only name and version decide equality, so items differing only in title, icon or conf
        // are equal, and hashCode hashes the same two fields.
        return name == other.name && version == other.version
    }

    override fun hashCode(): Int = 31 * name.hashCode() + version
}
