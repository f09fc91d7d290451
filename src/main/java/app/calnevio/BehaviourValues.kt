/*
 * Gson-mapped pair of a behaviour type and a comma-separated id string, which parseValueIds turns
 * into a list of Long ids.
 */
package app.calnevio

import com.google.gson.annotations.SerializedName

open class BehaviourValues {

    @SerializedName("behaviour_type")
    var behaviourType: Int = 0

    @SerializedName("values")
    var values: String = ""

    fun parseValueIds(): List<Long> {
        val valueIds = mutableListOf<Long>()
        // Pieces that fail toLong are skipped with a printed trace.
        values.split(",").forEach {
            try {
                valueIds.add(it.toLong())
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
        return valueIds
    }
}
