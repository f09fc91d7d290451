/*
 * Holds one group's id, avatar, name, population and user_in_group_status as JSON-mapped fields;
 * with no equals override, instances compare by identity.
 */
package app.ktv.model

import com.bytedance.android.live.base.model.ImageModel
import com.google.gson.annotations.SerializedName

class GroupInfo {
  @SerializedName("id")
  var id:Long = 0
  @SerializedName("avatar")
  var avatar:ImageModel?=null
  @SerializedName("name")
  val name:String = ""
  @SerializedName("population")
  var population:Long = 0
  @SerializedName("user_in_group_status")
  var userInGroupStatus:Int = 0

  enum class ApplyStatus(val value:Int ){
    Clear(0),
    Applied(1),
    Engaged(2)
  }
}
