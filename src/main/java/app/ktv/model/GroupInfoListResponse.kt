/*
 * Wraps the nullable group_info_list array of GroupInfo; without an equals override, instances
 * compare by identity.
 */
package app.ktv.model

import com.google.gson.annotations.SerializedName

class GroupInfoListResponse {
  @SerializedName("group_info_list")
  var groupInfoList:List<GroupInfo>?=null
}
