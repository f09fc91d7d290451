/*
 * Holds a list of ActivityRoomSkinInfo entries read from the skins key.
 */
package app.live.model3;

import com.bytedance.android.livesdkapi.depend.model.live.ActivityRoomSkinInfo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RoomSkinList {

    // 皮肤列表
    @SerializedName("skins")
    public List<ActivityRoomSkinInfo> skins;
}
