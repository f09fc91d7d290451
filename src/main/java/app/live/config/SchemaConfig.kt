/*
 * A switch that is off by default, plus vertical and horizontal schema strings that start empty.
 */
package app.live.config

import com.google.gson.annotations.SerializedName

class SchemaConfig {

    @SerializedName("enabled")
    var enabled = false

    @SerializedName("vertical_schema")
    var verticalSchema = ""

    @SerializedName("horizontal_schema")
    var horizontalSchema = ""
}
