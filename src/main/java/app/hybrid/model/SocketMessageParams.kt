/*
 * Gson model of a message for the socket task named by the "socketTaskID" key.
 */
package app.hybrid.model

import com.google.gson.annotations.SerializedName

class SocketMessageParams {
    @SerializedName("socketTaskID")
    var socketTaskId: String? = null

    @SerializedName("data")
    var data: String? = null

    @SerializedName("dataType")
    var dataType: String? = null
}
