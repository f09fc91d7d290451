/*
 * A resolution option pairing display text with a key, both empty by default.
 */
package app.broadcast.resolution

import com.google.gson.annotations.SerializedName
import app.ui.api.ProtoMessage

class ResolutionItem : ProtoMessage { 

 @SerializedName(value = "text") 
            var text: String = ""
 @SerializedName(value = "key") 
            var key: String = ""
}
