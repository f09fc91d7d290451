/*
 * Maps three values from one JSON object, two long ids and an int type, each of which is 0 when
 * its key is missing.
 */
package app.linker.model;

import com.google.gson.annotations.SerializedName;

public class LinkOwnerInfo {
    /* 连麦房间id
     */
    @SerializedName("owner_room_id")
    public long ownerRoomId;

    /* 连麦房间主播id
    */
    @SerializedName("owner_id")
    public long ownerId;

    /* 连麦类型
     */
    @SerializedName("link_type")
    public int linkType;

}
