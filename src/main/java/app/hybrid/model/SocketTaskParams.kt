/*
 * Gson model holding a socket task id and a container id.
 */
package app.hybrid.model

import com.google.gson.annotations.SerializedName

class SocketTaskParams {
    @SerializedName("socketTaskID")
    var socketTaskId: String? = null

    @SerializedName("containerID")
    var containerId: String? = null
}
