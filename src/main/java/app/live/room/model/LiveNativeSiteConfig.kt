/*
 * Serializable render settings read by Gson, with every parameter defaulting to null.
 */
package app.live.room.model

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import java.io.Serializable

data class LiveNativeSiteConfig(

    @SerializedName("render_type")
    val renderType:String? = null,

    @SerializedName("gecko_channel")
    val geckoChannel:List<String>? = null,

    @SerializedName("lynx_scheme")
    val lynxScheme:String? = null

) : Serializable {
    companion object {
        var changeQuickRedirect : ChangeQuickRedirect?=null
        /**
         * A companion const compiles to a static field of the outer class, which Java
         * serialization uses as the stream version.
         */
        const val serialVersionUID: Long = 0L
    }
}
