/*
 * Holds four fan-club settings that Gson fills by key name or the second constructor decodes from
 * a protobuf stream. That constructor reads tags until nextTag returns -1, mapping tags 1 to 4
 * onto fields and skipping the rest. It then closes the message with the token from beginMessage.
 */
package app.broadcast.resolution

import app.accessibility.live.serialization.protobuf.reader.ProtoHelper
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2
import com.google.gson.annotations.SerializedName
import app.ui.api.ProtoMessage
import java.io.IOException

class FanClubConfig() : ProtoMessage { 

 @SerializedName(value = "cyvalia_type") 
 var cyvaliaType: Int? = 1
 @SerializedName(value = "active_type") 
 var activeType: Int? = null
 @SerializedName(value = "follow_type") 
 var followType: Int? = null
 @SerializedName(value = "allow") 
 var allow: Boolean? = null

 // Reads the fields from a protobuf stream; cyvalia_type falls back to 1
 @Throws(IOException::class)
 constructor(reader: ProtoReader2) : this() { 
  val it = reader.beginMessage()
   while (true) { 
   val nextTag = reader.nextTag()
    // -1 marks the end of this message's fields.
    if (nextTag === -1) {
    break
   }

    // Integer fields arrive as 64-bit values and are narrowed with toInt, so values outside Int
    // range wrap.
    if (nextTag ==1) {allow = ProtoHelper.readBool(reader)
  } else if (nextTag ==2) {followType = ProtoHelper.readInt64(reader).toInt()
  } else if (nextTag ==3) {cyvaliaType = ProtoHelper.readInt64(reader).toInt()
  } else if (nextTag ==4) {activeType = ProtoHelper.readInt64(reader).toInt()
  } else {
   // Skipping unknown tags keeps the reader positioned on the next field.
   ProtoHelper.skipField(reader)
  }
}
 
  // Balances beginMessage, using the token it returned.
  reader.endMessage(it)
  // Guards the rule that cyvalia_type always ends up non-null, with a fallback of 1.
  if (cyvaliaType == null) { 
   cyvaliaType = 1
  }
} 
}
