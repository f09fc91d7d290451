/*
 * Holds a border file path and a duration as a data value.
 */
package app.ceremony.border.model

data class DynamicBorderModel(
    val filePath: String,
    val duration: Long
)
